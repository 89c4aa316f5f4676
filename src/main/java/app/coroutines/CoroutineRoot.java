package app.coroutines;

/** Root of the coroutine helper chain (SuspendHelper, SuspendMarker); it holds no members. */
abstract class CoroutineRoot {
}
