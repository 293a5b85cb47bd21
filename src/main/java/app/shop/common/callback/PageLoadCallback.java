package app.shop.common.callback;

import java.util.concurrent.atomic.AtomicInteger;

import b.t.c.u;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

// Counts the pages still loading; the last one completes the page services.
public class PageLoadCallback {
    public final Theme1ProductDetailActivity activity;
    private final u<AtomicInteger> remaining;
    private final PageServicesCompleteCallback onComplete;

    public PageLoadCallback(Theme1ProductDetailActivity activity, u<AtomicInteger> remaining, PageServicesCompleteCallback onComplete) {
        this.activity = activity;
        this.remaining = remaining;
        this.onComplete = onComplete;
    }

    public void onPageLoaded() {
        if (remaining.a.decrementAndGet() == 0) {
            onComplete.onComplete(true);
        }
    }
}
