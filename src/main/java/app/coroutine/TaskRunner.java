package app.coroutine;

import continuation.Continuation;
import functions.TaskBlock;
import functions.TaskFunction;

/**
 * Every entry point receives the Continuation the task runs against.
 */
public interface TaskRunner {
    Object execute(Object recv, TaskFunction method, Continuation continuation);
    Object getResult();
    Object start(TaskBlock recv, Continuation continuation);
}
