/*
 * Runs its RequestTask again each time it is run.
 */
package app.checkout.task;

public class RetryAction implements Runnable {
    private final RequestTask task;

    public RetryAction(RequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
