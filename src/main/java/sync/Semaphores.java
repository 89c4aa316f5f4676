package sync;

import kotlinx.coroutines.internal.Symbol;

/** Shared values of the semaphore segments (as kotlinx.coroutines' semaphore). */
abstract class Semaphores {
    private static final int SEGMENT_SIZE = Integer.getInteger("kotlinx.coroutines.semaphore.segmentSize", 16);
    private static final Symbol CANCELLED = new Symbol("CANCELLED");

    /** Slots per segment. */
    static int segmentSize() {
        return SEGMENT_SIZE;
    }

    /** The marker a cancelled waiter's slot holds. */
    static Symbol cancelledSlot() {
        return CANCELLED;
    }
}
