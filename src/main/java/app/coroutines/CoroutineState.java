/*
 * Three coroutine states, with getEntries returning a Kotlin EnumEntries list built once from
 * values().
 */
package app.coroutines;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CoroutineState {
	COROUTINE_SUSPENDED, UNDECIDED, RESUMED;

	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

	public static EnumEntries getEntries() {
		return $ENTRIES;
	}
}
