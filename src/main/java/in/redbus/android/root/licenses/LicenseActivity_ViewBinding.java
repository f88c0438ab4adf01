/*
 * Connects LicenseActivity's rvLicenses field to the recycler view in its window and clears it
 * again on unbind. The one-argument constructor searches the activity's whole decor view.
 */
package in.redbus.android.root.licenses;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

public class LicenseActivity_ViewBinding implements Unbinder {
  public LicenseActivity target;

  @UiThread
  public LicenseActivity_ViewBinding(LicenseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LicenseActivity_ViewBinding(LicenseActivity target, View source) {
    this.target = target;

    target.rvLicenses = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvLicenses'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LicenseActivity target = this.target;
    // The first unbind sets target to null, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLicenses = null;
  }
}
