/*
 * Click listener that wraps the given action in an ActionRunnable and posts it to run 500 ms later
 * through the view helper for the owner's holder root; each click schedules its own run.
 */
package app.checkout;

import android.view.View;

import app.ui.helpers.ViewHelpers;

public final class ThrottledClickListener implements View.OnClickListener {
  public final ClickTarget owner;
  public final Runnable action;

  public ThrottledClickListener(ClickTarget owner, Runnable action) {
    this.owner = owner;
    this.action = action;
  }

  @Override public final void onClick(View view) {
    ViewHelpers.postTarget(owner.holder.root).postDelayed(new ActionRunnable(action), 500L);
  }
}
