package wrapper;

import android.content.Context;
import android.content.ContextWrapper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Wraps an activity's base context so ViewPump (Calligraphy fonts) inflates its views.
 */
public final class ContextWrappers {
    private ContextWrappers() {
    }

    public static ContextWrapper wrap(Context base) {
        return ViewPumpContextWrapper.wrap(base);
    }
}
