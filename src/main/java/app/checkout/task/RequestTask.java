package app.checkout.task;

// A request that can be run again.
public interface RequestTask extends Runnable {
}
