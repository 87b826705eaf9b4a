package unnamed;

/**
 * A JSON text that does not fit the asked type.
 */
public class JsonConvertException extends Exception {

    public JsonConvertException(String message, Throwable cause) {
        super(message, cause);
    }
}
