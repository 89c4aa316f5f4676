/*
 * Immutable value pairing an event's numeric id with its transport context and the event itself.
 * The constructor rejects a null context or event, so later equality, hashing and toString never
 * need null checks. All three use every field.
 */
package app.transport.storage;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

final class AutoValuePersistedEvent extends PersistedEvent {
  private final long eventId;
  private final TransportContext transportContext;
  private final EventInternal event;

    AutoValuePersistedEvent(
      long eventId, TransportContext transportContext, EventInternal event) {
    this.eventId = eventId;
    if (transportContext == null) {
      throw new NullPointerException("Null transportContext");
    }
    this.transportContext = transportContext;
    if (event == null) {
      throw new NullPointerException("Null event");
    }
    this.event = event;
  }
  @Override
  public EventInternal getEvent() {
    return event;
  }

  @Override
  public long getEventId() {
    return eventId;
  }

  @Override
  public TransportContext getTransportContext() {
    return transportContext;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any PersistedEvent and compares it through its getters, so another subclass holding
    // the same three values counts as equal.
    if (o instanceof PersistedEvent) {
        PersistedEvent that = (PersistedEvent) o;
      return (this.eventId == that.getEventId())
           && (this.transportContext.equals(that.getTransportContext()))
           && (this.event.equals(that.getEvent()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and then XORing its hash. The long id is
    // first folded to an int by XORing its high and low halves: id 1 gives 1, so after the first
    // step the hash is 1000003 ^ 1.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (int) ((eventId >>> 32) ^ eventId);
    h$ *= 1000003;
    h$ ^= transportContext.hashCode();
    h$ *= 1000003;
    h$ ^= event.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "PersistedEvent{"
         + "id=" + eventId + ", "
         + "transportContext=" + transportContext + ", "
         + "event=" + event
         + "}";
  }

}
