/*
 * Holds one fixed-size block of semaphore slots in a kotlinx.coroutines segment list, each slot an
 * atomic reference. Its array length and its reported slot count both come from
 * Semaphores.segmentSize(), and a cancelled slot is marked with the shared cancelled symbol.
 */
package sync;

import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlinx.coroutines.internal.Segment;
import kotlinx.coroutines.internal.Symbol;

final class SemaphoreSegment extends Segment {
    private final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        // The array length has to match getNumberOfSlots(), which reads the same value, so slot
        // indexes stay in bounds.
        this.slots = new AtomicReferenceArray(Semaphores.segmentSize());
    }

    @Override
    public int getNumberOfSlots() {
        return Semaphores.segmentSize();
    }

    @Override
    public void onCancellation(int index, Throwable cause, CoroutineContext context) {
        Symbol marker = Semaphores.cancelledSlot();
        // Cancellation only overwrites the slot with the shared cancelled marker and then calls
        // onSlotCleaned(). The cause and context are not used.
        this.getSlots().set(index, marker);
        this.onSlotCleaned();
    }

    public final AtomicReferenceArray getSlots() {
        return this.slots;
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + this.hashCode() + ']';
    }
}
