/*
 * Runnable that leaves checkout. It resets the cart and the application's checkout, finishes the
 * host activity, and starts the main activity with a from extra set to review when a review id is
 * stored and to order otherwise.
 */
package app.checkout;

import android.content.Intent;

import com.belrito.BelritoApplication;

public final class ReturnToMainTask implements Runnable {
  public final CheckoutState host;

  public ReturnToMainTask(CheckoutState host) {
    this.host = host;
  }

  @Override public final void run() {
    NavHelper.resetCart(null);
    BelritoApplication.instance.resetCheckout();
    host.activity.finish();
    Class mainClass = NavHelper.getActivityClass("main", true);
    Intent intent = new Intent(host.activity, mainClass);
    intent.putExtra("from", AppSettings.getReviewId(i.b.l0.k0()) != null ? "review" : "order");
    host.activity.startActivity(intent);
  }
}
