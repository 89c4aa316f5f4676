/*
 * Same behaviour as LocalBroadcaster under another name; each getInstance builds a fresh wrapper
 * over the process-wide manager.
 */
package broadcast;

import android.content.Context;

/**
 * The same local broadcasts as LocalBroadcaster.
 */
public class BroadcastHelper extends LocalBroadcaster {
    private BroadcastHelper(Context context) {
        super(context);
    }

    public static BroadcastHelper getInstance(Context context) {
        return new BroadcastHelper(context);
    }
}
