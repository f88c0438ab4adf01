/*
 * Binds the include_contact_select_all layout: a RelativeLayout root holding a select-all CheckBox
 * and a nested RelativeLayout container. inflate creates the tree and bind resolves both children
 * by id, throwing a NullPointerException with the resource name of the first one missing. Fields
 * are final, so one instance stays tied to one inflated tree.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class IncludeContactSelectAllBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox chkboxAll;

  @NonNull
  public final RelativeLayout chkbxContainer;

  public IncludeContactSelectAllBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox chkboxAll, @NonNull RelativeLayout chkbxContainer) {
    this.rootView = rootView;
    this.chkboxAll = chkboxAll;
    this.chkbxContainer = chkbxContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeContactSelectAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeContactSelectAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params resolve against it; attachment is left to
    // the branch below.
    View root = inflater.inflate(R.layout.include_contact_select_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeContactSelectAllBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.chkbox_all;
      CheckBox chkboxAll = ViewBindings.findChildViewById(rootView, id);
      if (chkboxAll == null) {
        break missingId;
      }

      id = R.id.chkbx_container;
      RelativeLayout chkbxContainer = ViewBindings.findChildViewById(rootView, id);
      if (chkbxContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a RelativeLayout, and chkbxContainer
      // is a separate child of it.
      return new IncludeContactSelectAllBinding((RelativeLayout) rootView, chkboxAll,
          chkbxContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
