package sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A lock that can be taken with an optional owner token.
 */
public interface Lock {
    public boolean isLocked();

    public boolean tryLock(Object owner);

    public Object lock(Object owner, Continuation<? super Unit> continuation);

    public void unlock(Object owner);

    /**
     * Bridges for calls with default arguments: bit 0 of the mask means the owner was omitted.
     */
    public abstract class LockDefaults {
        /**
         * A non-null marker signals a super call and is rejected. Otherwise mask bit 0 replaces
         * the owner with null, so mask 1 calls tryLock(null). Other mask bits are ignored.
         */
        public static boolean tryLock(Lock instance, Object owner, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryLock");
            } else {
                if ((mask & 1) != 0) {
                    owner = null;
                }

                return instance.tryLock(owner);
            }
        }

        /**
         * Same rule as tryLock: a non-null marker throws, and mask 1 unlocks with a null owner.
         */
        public static void unlock(Lock instance, Object owner, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            } else {
                if ((mask & 1) != 0) {
                    owner = null;
                }

                instance.unlock(owner);
            }
        }
    }
}
