/*
 * Assigns the header TextView into GoogleHeaderHolder.textView from a given root view and clears
 * it on unbind. There is only a two-argument constructor, so callers must supply the root.
 */
package in.redbus.android.busBooking.reststop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

public class GoogleHeaderHolder_ViewBinding implements Unbinder {
  public GoogleHeaderHolder target;

  @UiThread
  public GoogleHeaderHolder_ViewBinding(GoogleHeaderHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.reststops_header_txt, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoogleHeaderHolder target = this.target;
    // Unbinding twice throws, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
