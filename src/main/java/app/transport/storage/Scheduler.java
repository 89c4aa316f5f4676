package app.transport.storage;

import metrics.MetricsEntry;
import metrics.MetricsStore;

/**
 * Scheduling contract that also exposes its MetricsStore through getStore().
 */
public interface Scheduler {
    void cancel();
    MetricsStore getStore();
    void schedule(long time, MetricsEntry.Kind kind, String str);
}
