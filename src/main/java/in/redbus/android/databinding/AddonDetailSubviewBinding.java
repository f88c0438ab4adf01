/*
 * Binds the addon_detail_subview layout to typed fields. inflate builds the view tree, optionally
 * adds it to a parent, and hands the root to bind. bind looks up the three required children by ID
 * and returns an instance holding the root and those children, or throws if any child is absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class AddonDetailSubviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addonDetailPoints;

  @NonNull
  public final TextView addonSubTitle;

  @NonNull
  public final TextView addonSubTitleDetail;

  public AddonDetailSubviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addonDetailPoints, @NonNull TextView addonSubTitle,
      @NonNull TextView addonSubTitleDetail) {
    this.rootView = rootView;
    this.addonDetailPoints = addonDetailPoints;
    this.addonSubTitle = addonSubTitle;
    this.addonSubTitleDetail = addonSubTitleDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonDetailSubviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonDetailSubviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so the parent only supplies layout parameters and the call
    // returns the inflated root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.addon_detail_subview, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument inflate passes null with
    // false, so its root stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonDetailSubviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // child not found; later lookups are skipped.
    missingId: {
      id = R.id.addon_detail_points;
      LinearLayout addonDetailPoints = ViewBindings.findChildViewById(rootView, R.id.addon_detail_points);
      if (addonDetailPoints == null) {
        break missingId;
      }

      id = R.id.addon_sub_title;
      TextView addonSubTitle = ViewBindings.findChildViewById(rootView, R.id.addon_sub_title);
      if (addonSubTitle == null) {
        break missingId;
      }

      id = R.id.addon_sub_title_detail;
      TextView addonSubTitleDetail = ViewBindings.findChildViewById(rootView, R.id.addon_sub_title_detail);
      if (addonSubTitleDetail == null) {
        break missingId;
      }

      return new AddonDetailSubviewBinding((ConstraintLayout) rootView, addonDetailPoints,
          addonSubTitle, addonSubTitleDetail);
    }
    // For example, if addon_sub_title is absent, id holds R.id.addon_sub_title and the exception
    // message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
