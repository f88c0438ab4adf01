/*
 * Connects the four annotated views of MpaxCheckBoxWithValues to its fields by id, and releases
 * them again when unbinding.
 */
package in.redbus.android.busBooking.custInfo.template;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

public class MpaxCheckBoxWithValues_ViewBinding implements Unbinder {
  public MpaxCheckBoxWithValues target;

  @UiThread
  public MpaxCheckBoxWithValues_ViewBinding(MpaxCheckBoxWithValues target) {
    // The view itself is the source searched for the ids.
    this(target, target);
  }

  @UiThread
  public MpaxCheckBoxWithValues_ViewBinding(MpaxCheckBoxWithValues target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or of another type.
    target.rucCheckBox = Utils.findRequiredViewAsType(source, R.id.ruc_checkBox, "field 'rucCheckBox'", CheckBox.class);
    target.rucText = Utils.findRequiredViewAsType(source, R.id.ruc_text, "field 'rucText'", TextView.class);
    target.checkBoxContainer = Utils.findRequiredViewAsType(source, R.id.check_box_container, "field 'checkBoxContainer'", LinearLayout.class);
    target.rucValuesContainer = Utils.findRequiredViewAsType(source, R.id.ruc_values_container, "field 'rucValuesContainer'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MpaxCheckBoxWithValues target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields become null, so the view must not use them after detaching.
    target.rucCheckBox = null;
    target.rucText = null;
    target.checkBoxContainer = null;
    target.rucValuesContainer = null;
  }
}
