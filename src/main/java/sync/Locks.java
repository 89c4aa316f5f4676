package sync;

import zd.e0_2;

public abstract class Locks {
    private static final e0_2 noOwner = new e0_2("NO_OWNER");
    private static final e0_2 alreadyLockedByOwner = new e0_2("ALREADY_LOCKED_BY_OWNER");

    public static final Lock createMutex(boolean locked) {
        return new LockImpl(locked);
    }

    // Default-argument bridge: bit 0 of the mask means "locked" was omitted.
    public static Lock createMutex(boolean locked, int mask, Object marker) {
        // Other mask bits are ignored. Mask 1 yields an unlocked mutex even when true was passed.
        if ((mask & 1) != 0) {
            locked = false;
        }

        return createMutex(locked);
    }

    public static final e0_2 getNoOwner() {
        return noOwner;
    }
}
