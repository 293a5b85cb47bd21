/*
 * Click listener that runs the given action 500 ms after a click, wrapped in a
 * DeferredActionRunnable and posted through the view helper for the owner's holder root.
 */
package app.checkout;

import android.view.View;

import app.ui.helpers.ViewHelpers;

public final class DeferredClickListener implements View.OnClickListener {
  public final ClickTarget owner;
  public final Runnable action;

  public DeferredClickListener(ClickTarget owner, Runnable action) {
    this.owner = owner;
    this.action = action;
  }

  @Override public final void onClick(View view) {
    ViewHelpers.postTarget(owner.holder.root).postDelayed(new DeferredActionRunnable(action), 500L);
  }
}
