/*
 * Runnable that, when notify is true, reports the placed order and then either posts an
 * OrderCompletedEvent on the default EventBus or, depending on a setting, shows a completion
 * screen whose action runs ReturnToMainTask.
 */
package app.checkout;

import app.model.bus.OrderCompletedEvent;

import com.belrito.BelritoApplication;

import org.greenrobot.eventbus.EventBus;

public final class CheckoutFinishTask implements Runnable {
  public final CheckoutHost host;
  public final boolean notify;

  public CheckoutFinishTask(CheckoutHost host, boolean notify) {
    this.host = host;
    this.notify = notify;
  }

  @Override public final void run() {
    if (notify) {
      CheckoutState state = host.state;
      // Reporting, which also clears the cart, happens before either branch and does not depend on
      // completionHandled.
      AnalyticsTracker.getInstance().trackOrderPlaced(BelritoApplication.instance.checkout);
      if (AppSettings.getSettings(i.b.l0.k0()).shouldPostOrderEvent()) {
        EventBus.getDefault().post(new OrderCompletedEvent());
      } else {
        // Show the completion screen only once
        if (!state.completionHandled) {
          new ClickTarget(state.activity).show(new ReturnToMainTask(state));
        }
        // Set after the check, so the first run shows the screen and every later run on the same
        // state skips it.
        state.completionHandled = true;
      }
    }
  }
}
