/*
 * Declares scheduling operations: schedule with a time, a dropped-event reason and a string,
 * cancel, and client metrics access.
 */
package app.transport.storage;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public interface Scheduler {
    void cancel();
    ClientMetrics getStore();
    void schedule(long time, LogEventDropped.Reason kind, String str);
}
