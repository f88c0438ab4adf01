/*
 * Binds the item_infunnel_info_know_more layout, a ConstraintLayout root with a description text,
 * an AppCompatImageView and two Guidelines. The inflate overloads inflate the layout without
 * attaching, attach on request, and then call bind; bind may also be given a root inflated
 * elsewhere. bind returns a binding only after all four ids resolve, so no field of the result is
 * null.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemInfunnelInfoKnowMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final AppCompatImageView imgBusPassIcon;

  /**
   * Guideline is a ConstraintLayout helper used for positioning, but it is still a view, so it is
   * looked up and required like the other children.
   */
  @NonNull
  public final Guideline marginEndGuideline;

  @NonNull
  public final Guideline marginStartGuideline;

  public ItemInfunnelInfoKnowMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTv, @NonNull AppCompatImageView imgBusPassIcon,
      @NonNull Guideline marginEndGuideline, @NonNull Guideline marginStartGuideline) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.imgBusPassIcon = imgBusPassIcon;
    this.marginEndGuideline = marginEndGuideline;
    this.marginStartGuideline = marginStartGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfunnelInfoKnowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfunnelInfoKnowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params even though
    // attachment is deferred to addView below.
    View root = inflater.inflate(R.layout.item_infunnel_info_know_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfunnelInfoKnowMoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.descriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.imgBusPassIcon;
      AppCompatImageView imgBusPassIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgBusPassIcon == null) {
        break missingId;
      }

      // The resource id is margin_end_guideline while the field is marginEndGuideline. Lookups use
      // the id, so renaming the id means changing it here too.
      id = R.id.margin_end_guideline;
      Guideline marginEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (marginEndGuideline == null) {
        break missingId;
      }

      id = R.id.margin_start_guideline;
      Guideline marginStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (marginStartGuideline == null) {
        break missingId;
      }

      // Casting rootView assumes the top view is a ConstraintLayout; any other root type fails
      // with ClassCastException after all children were found.
      return new ItemInfunnelInfoKnowMoreBinding((ConstraintLayout) rootView, descriptionTv,
          imgBusPassIcon, marginEndGuideline, marginStartGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
