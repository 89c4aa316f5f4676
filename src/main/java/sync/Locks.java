/*
 * Static helpers for creating a mutex in a chosen initial state and for reading the shared
 * no-owner symbol.
 */
package sync;

import kotlinx.coroutines.internal.Symbol;

public abstract class Locks {
    private static final Symbol noOwner = new Symbol("NO_OWNER");
    private static final Symbol alreadyLockedByOwner = new Symbol("ALREADY_LOCKED_BY_OWNER");

    public static final Lock createMutex(boolean locked) {
        return new LockImpl(locked);
    }

    // Default-argument bridge: bit 0 of the mask means "locked" was omitted.
    public static Lock createMutex(boolean locked, int mask, Object marker) {
        // Example: mask 1 with locked true still yields an unlocked mutex.
        if ((mask & 1) != 0) {
            locked = false;
        }

        return createMutex(locked);
    }

    public static final Symbol getNoOwner() {
        return noOwner;
    }
}
