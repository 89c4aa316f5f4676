package app.transport.storage;

import transport.TransportContext;
import transport.TransportEvent;

public abstract class PersistedEvent {
    /**
     * Throws NullPointerException for a null context or event; the id is not checked.
     */
    public static PersistedEvent create(long eventId, TransportContext transportContext, TransportEvent event) {
        return new AutoValuePersistedEvent(eventId, transportContext, event);
    }

    public abstract TransportEvent getEvent();

    public abstract long getEventId();

    public abstract TransportContext getTransportContext();
}
