/*
 * Looks up the seven child views of one license row inside the given item view, stores them in the
 * holder's fields and sets every one of them back to null on unbind. LicensesViewHolder's
 * constructor reaches this class through ButterKnife.bind, so the fields are set as soon as the
 * holder exists.
 */
package in.redbus.android.root.licenses;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

public class LicenseAdapter$LicensesViewHolder_ViewBinding implements Unbinder {
  public LicenseAdapter.LicensesViewHolder target;

  @UiThread
  public LicenseAdapter$LicensesViewHolder_ViewBinding(LicenseAdapter.LicensesViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks the id or holds a view of another type.
    // The quoted field name is used in that error.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtAuthorName = Utils.findRequiredViewAsType(source, R.id.txtAuthorName, "field 'txtAuthorName'", TextView.class);
    target.txtLicenseType = Utils.findRequiredViewAsType(source, R.id.txtLicenseType, "field 'txtLicenseType'", TextView.class);
    target.txtUrl = Utils.findRequiredViewAsType(source, R.id.txtUrl, "field 'txtUrl'", TextView.class);
    target.linlayTitleContainer = Utils.findRequiredViewAsType(source, R.id.linlay_title_container, "field 'linlayTitleContainer'", LinearLayout.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.imgBtnShowMore = Utils.findRequiredViewAsType(source, R.id.imgBtnShowMore, "field 'imgBtnShowMore'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LicenseAdapter.LicensesViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtAuthorName = null;
    target.txtLicenseType = null;
    target.txtUrl = null;
    target.linlayTitleContainer = null;
    target.txtDescription = null;
    target.imgBtnShowMore = null;
  }
}
