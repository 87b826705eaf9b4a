package unnamed;

/**
 * A start-up step: the application runs each one once while it starts.
 */
public abstract class AbstractPipeLine {

    public abstract void run();
}
