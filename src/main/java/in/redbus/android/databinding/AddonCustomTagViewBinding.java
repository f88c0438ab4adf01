/*
 * Binds the addon_custom_tag_view layout, a ConstraintLayout whose single required child is a
 * CustomTagView, and exposes that child as a typed field. inflate and bind both end in one lookup.
 * If no view with the customTagView id is found, a NullPointerException names it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.addonsVariantB.ui.CustomTagView;

public final class AddonCustomTagViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTagView customTagView;

  public AddonCustomTagViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTagView customTagView) {
    this.rootView = rootView;
    this.customTagView = customTagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonCustomTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonCustomTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only lends layout params. addView does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.addon_custom_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonCustomTagViewBinding bind(@NonNull View rootView) {
    // The lookup records its id so a missing view can be named in the exception.
    int id;
    // With only one lookup, a break here always means the customTagView id was not found.
    missingId: {
      id = R.id.customTagView;
      CustomTagView customTagView = ViewBindings.findChildViewById(rootView, id);
      if (customTagView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after the tag
      // view has been found.
      return new AddonCustomTagViewBinding((ConstraintLayout) rootView, customTagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
