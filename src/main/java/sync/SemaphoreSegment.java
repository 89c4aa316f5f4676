package sync;

import bd.g_2;

import java.util.concurrent.atomic.AtomicReferenceArray;

import zd.b0_2;
import zd.e0_2;

final class SemaphoreSegment extends b0_2 {
    private final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        // The slot count equals segmentSize(), which n() also reports, so any index passed to o()
        // must be below it.
        this.slots = new AtomicReferenceArray(Semaphores.segmentSize());
    }

    @Override
    public int n() {
        return Semaphores.segmentSize();
    }

    @Override
    public void o(int index, Throwable cause, g_2 context) {
        e0_2 marker = Semaphores.cancelledSlot();
        // Cancellation only overwrites the slot with the shared cancelled marker and then calls
        // p(). The cause and context are not used.
        this.getSlots().set(index, marker);
        this.p();
    }

    public final AtomicReferenceArray getSlots() {
        return this.slots;
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + this.c + ", hashCode=" + this.hashCode() + ']';
    }
}
