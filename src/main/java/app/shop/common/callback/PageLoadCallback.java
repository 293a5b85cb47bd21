/*
 * Instances built with the same counter share it. Each loaded page decrements the counter
 * atomically, so loads finishing on different threads still count correctly.
 */
package app.shop.common.callback;

import java.util.concurrent.atomic.AtomicInteger;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import kotlin.jvm.internal.Ref;

// Counts the pages still loading; the last one completes the page services.
public class PageLoadCallback {
    public final Theme1ProductDetailActivity activity;
    private final Ref.ObjectRef<AtomicInteger> remaining;
    private final PageServicesCompleteCallback onComplete;

    public PageLoadCallback(Theme1ProductDetailActivity activity, Ref.ObjectRef<AtomicInteger> remaining, PageServicesCompleteCallback onComplete) {
        this.activity = activity;
        this.remaining = remaining;
        this.onComplete = onComplete;
    }

    public void onPageLoaded() {
        // Only the call that lands exactly on zero fires onComplete. Example: starting at 2, the
        // first call leaves 1, the second reaches 0 and completes, and a third would give -1 and
        // do nothing.
        if (remaining.element.decrementAndGet() == 0) {
            onComplete.onComplete(true);
        }
    }
}
