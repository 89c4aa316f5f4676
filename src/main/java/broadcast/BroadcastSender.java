/*
 * Same behaviour as LocalBroadcaster under another name; each getInstance builds a fresh wrapper
 * over the process-wide manager.
 */
package broadcast;

import android.content.Context;

/**
 * The same local broadcasts as LocalBroadcaster.
 */
public class BroadcastSender extends LocalBroadcaster {
    private BroadcastSender(Context context) {
        super(context);
    }

    public static BroadcastSender getInstance(Context context) {
        return new BroadcastSender(context);
    }
}
