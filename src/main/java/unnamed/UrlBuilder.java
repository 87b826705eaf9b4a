package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * A route: the screen that it names (its target) and the extras that it hands on.
 */
public class UrlBuilder {

    final Context context;
    final String target;
    final Bundle extras = new Bundle();

    public UrlBuilder(Context context, String target) {
        this.context = context;
        this.target = target;
    }

    public UrlBuilder withExtras(Bundle bundle) {
        extras.putAll(bundle);
        return this;
    }
}
