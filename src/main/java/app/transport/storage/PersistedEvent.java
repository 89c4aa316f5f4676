/*
 * Abstract value type pairing a stored event with its id and transport context. create is the only
 * factory; it builds AutoValuePersistedEvent, which rejects a null context or event.
 */
package app.transport.storage;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public abstract class PersistedEvent {
    public static PersistedEvent create(long eventId, TransportContext transportContext, EventInternal event) {
        return new AutoValuePersistedEvent(eventId, transportContext, event);
    }

    public abstract EventInternal getEvent();

    public abstract long getEventId();

    public abstract TransportContext getTransportContext();
}
