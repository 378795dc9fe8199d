package unnamed;

import java.util.concurrent.Callable;

/**
 * Runs a request off the main thread and hands its result or failure back on it.
 */
public interface TaskSubmitter {
    void submit(Callable task, SuccessCallback onResult, FailureCallback onError);
}
