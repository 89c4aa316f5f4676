/*
 * Public empty subclass through which SuspendHelper's static getter is reachable outside the
 * package.
 */
package app.coroutines;

public abstract class SuspendMarker extends SuspendHelper {
}
