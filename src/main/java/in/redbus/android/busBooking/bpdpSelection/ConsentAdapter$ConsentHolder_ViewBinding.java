/*
 * ButterKnife binding that looks up the row's radio button and text view on construction and
 * clears both on unbind.
 */
package in.redbus.android.busBooking.bpdpSelection;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

public class ConsentAdapter$ConsentHolder_ViewBinding implements Unbinder {
  public ConsentAdapter.ConsentHolder target;

  @UiThread
  public ConsentAdapter$ConsentHolder_ViewBinding(ConsentAdapter.ConsentHolder target, View source) {
    this.target = target;

    // Required lookups: a missing view or a wrong type fails here, naming the field.
    target.rowcheck = Utils.findRequiredViewAsType(source, R.id.rowcheck, "field 'rowcheck'", RadioButton.class);
    target.rowText = Utils.findRequiredViewAsType(source, R.id.rowtext, "field 'rowText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsentAdapter.ConsentHolder target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rowcheck = null;
    target.rowText = null;
  }
}
