/*
 * Contract for a closeable event store keyed by TransportContext. Events are persisted and loaded
 * per context, then deleted or recorded as failed. Next call times and the set of active contexts
 * are also tracked per context.
 */
package app.transport.storage;

import java.io.Closeable;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public interface EventStore extends Closeable {
    int cleanUp();
    void deleteEvents(Iterable persistedEvents);
    boolean hasPendingEvents(TransportContext transportContext);
    Iterable loadActiveContexts();
    long getNextCallTime(TransportContext transportContext);
    Iterable loadEvents(TransportContext transportContext);
    PersistedEvent persist(TransportContext transportContext, EventInternal event);
    void recordFailure(Iterable persistedEvents);
    void recordNextCallTime(TransportContext transportContext, long time);
}
