/*
 * Declares hooks that run Kotlin function objects with a Continuation and read back a result.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface TaskRunner {
    Object execute(Object recv, Function2 method, Continuation continuation);
    Object getResult();
    Object start(Function1 recv, Continuation continuation);
}
