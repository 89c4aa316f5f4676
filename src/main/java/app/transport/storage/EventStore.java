package app.transport.storage;

import java.io.Closeable;

import transport.TransportContext;
import transport.TransportEvent;

/**
 * Extends Closeable, so a store must be closed when finished; the Iterables are raw and unchecked
 * at compile time.
 */
public interface EventStore extends Closeable {
    int cleanUp();
    void deleteEvents(Iterable persistedEvents);
    boolean hasPendingEvents(TransportContext transportContext);
    Iterable loadActiveContexts();
    long getNextCallTime(TransportContext transportContext);
    Iterable loadEvents(TransportContext transportContext);
    PersistedEvent persist(TransportContext transportContext, TransportEvent event);
    void recordFailure(Iterable persistedEvents);
    void recordNextCallTime(TransportContext transportContext, long time);
}
