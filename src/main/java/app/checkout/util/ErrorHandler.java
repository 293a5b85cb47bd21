/*
 * Contract for reporting a failed RequestTask with its exception, a state code and a retry action.
 */
package app.checkout.util;

import app.checkout.task.RequestTask;
import app.checkout.task.RetryAction;

public interface ErrorHandler {
    void handleError(RequestTask target, Exception e, int state, RetryAction retry);
}
