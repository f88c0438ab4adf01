/*
 * Wires RebookActivity's msg_txt TextView into its msgTextView field and clears that field on
 * unbind; the one-argument constructor searches from the window's decor view.
 */
package in.redbus.android.busBooking.rebook;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

public class RebookActivity_ViewBinding implements Unbinder {
  public RebookActivity target;

  @UiThread
  public RebookActivity_ViewBinding(RebookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RebookActivity_ViewBinding(RebookActivity target, View source) {
    this.target = target;

    // Throws when msg_txt is missing or is not a TextView.
    target.msgTextView = Utils.findRequiredViewAsType(source, R.id.msg_txt, "field 'msgTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RebookActivity target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgTextView = null;
  }
}
