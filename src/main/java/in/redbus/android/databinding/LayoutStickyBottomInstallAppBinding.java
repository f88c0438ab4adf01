/*
 * Binds the layout_sticky_bottom_install_app layout to its button and title text. inflate builds
 * the tree and passes the root to bind. bind requires both children and a ConstraintLayout root,
 * and throws a NullPointerException naming the first missing ID.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutStickyBottomInstallAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addService;

  @NonNull
  public final TextView title;

  public LayoutStickyBottomInstallAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addService, @NonNull TextView title) {
    this.rootView = rootView;
    this.addService = addService;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStickyBottomInstallAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStickyBottomInstallAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView does so when asked, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_sticky_bottom_install_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStickyBottomInstallAppBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, which is the missing one on a break.
    int id;
    missingId: {
      // The layout ID is add_service, while the field is addService.
      id = R.id.add_service;
      AppCompatButton addService = ViewBindings.findChildViewById(rootView, id);
      if (addService == null) {
        break missingId;
      }

      // Checked after the button, so when both are missing only the button's ID is reported.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The constructor does not check its arguments; only this path through bind guarantees
      // non-null fields.
      return new LayoutStickyBottomInstallAppBinding((ConstraintLayout) rootView, addService, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException, not an IllegalStateException, so callers
    // catching failures must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
