package sync;

import kotlinx.coroutines.sync.MutexImpl;

/** The mutex behind {@link Locks#createMutex}: kotlinx's suspending mutex seen as a {@link Lock}. */
final class LockImpl extends MutexImpl implements Lock {
    LockImpl(boolean locked) {
        super(locked);
    }
}
