/*
 * Holds typed references to the views of one adapter_licenses item: a show-more image button, a
 * title container and five text views. The inflate overloads create the item tree, optionally add
 * it to a parent, and pass its root to bind. bind resolves all seven children by id, casts the
 * root to LinearLayout and returns the holder. A missing child ends binding with a
 * NullPointerException that names its resource.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class AdapterLicensesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton imgBtnShowMore;

  @NonNull
  public final LinearLayout linlayTitleContainer;

  @NonNull
  public final TextView txtAuthorName;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtLicenseType;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtUrl;

  /**
   * Takes the views in the same order that bind resolves them; no argument is checked here.
   */
  public AdapterLicensesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imgBtnShowMore, @NonNull LinearLayout linlayTitleContainer,
      @NonNull TextView txtAuthorName, @NonNull TextView txtDescription,
      @NonNull TextView txtLicenseType, @NonNull TextView txtName, @NonNull TextView txtUrl) {
    this.rootView = rootView;
    this.imgBtnShowMore = imgBtnShowMore;
    this.linlayTitleContainer = linlayTitleContainer;
    this.txtAuthorName = txtAuthorName;
    this.txtDescription = txtDescription;
    this.txtLicenseType = txtLicenseType;
    this.txtName = txtName;
    this.txtUrl = txtUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLicensesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root layout params of the
    // parent's type. The view is added only when attachToParent is true, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.adapter_licenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLicensesBinding bind(@NonNull View rootView) {
    int id;
    // All seven lookups share this labelled block, and the first null breaks out with id naming
    // that view. For example, a layout lacking both txtName and txtUrl reports txtName.
    missingId: {
      id = R.id.imgBtnShowMore;
      ImageButton imgBtnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnShowMore == null) {
        break missingId;
      }

      id = R.id.linlay_title_container;
      LinearLayout linlayTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (linlayTitleContainer == null) {
        break missingId;
      }

      id = R.id.txtAuthorName;
      TextView txtAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthorName == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtLicenseType;
      TextView txtLicenseType = ViewBindings.findChildViewById(rootView, id);
      if (txtLicenseType == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtUrl;
      TextView txtUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtUrl == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a LinearLayout.
      return new AdapterLicensesBinding((LinearLayout) rootView, imgBtnShowMore,
          linlayTitleContainer, txtAuthorName, txtDescription, txtLicenseType, txtName, txtUrl);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
