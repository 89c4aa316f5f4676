/*
 * Static getter returning the COROUTINE_SUSPENDED constant typed as plain Object.
 */
package app.coroutines;

abstract class SuspendHelper extends CoroutineRoot {
	public static Object getCoroutineSuspended() {
		return CoroutineState.COROUTINE_SUSPENDED;
	}
}
