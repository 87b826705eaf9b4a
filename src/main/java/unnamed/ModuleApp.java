package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * A module of the app: it is registered when the app starts and receives the app's routes and events.
 */
public abstract class ModuleApp {

    public abstract void route(Context context, String uri, Bundle urlParams, int requestCode);

    public abstract void invokeEvent(String eventName, Bundle eventInfo);
}
