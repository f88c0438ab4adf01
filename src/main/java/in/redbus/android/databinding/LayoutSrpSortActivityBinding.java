/*
 * Binds the layout_srp_sort_activity layout, whose root is a LinearLayout, to seven required
 * children: a close image, a label, a toolbar, a radio group and three radio buttons. inflate
 * builds the tree and passes the root to bind. bind finds each child by ID, in declaration order,
 * and throws a NullPointerException naming the first one it cannot find. Each child is found
 * separately from the root, so bind checks only that every ID exists below the root and has the
 * expected class, not how the views nest.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutSrpSortActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgCross;

  @NonNull
  public final TextView labelSortBy;

  @NonNull
  public final AppCompatRadioButton radioBusAvailable;

  @NonNull
  public final AppCompatRadioButton radioDistance;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton radioPrice;

  @NonNull
  public final Toolbar toolbar;

  public LayoutSrpSortActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCross, @NonNull TextView labelSortBy,
      @NonNull AppCompatRadioButton radioBusAvailable,
      @NonNull AppCompatRadioButton radioDistance, @NonNull RadioGroup radioGroup,
      @NonNull AppCompatRadioButton radioPrice, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imgCross = imgCross;
    this.labelSortBy = labelSortBy;
    this.radioBusAvailable = radioBusAvailable;
    this.radioDistance = radioDistance;
    this.radioGroup = radioGroup;
    this.radioPrice = radioPrice;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSrpSortActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSrpSortActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root even when a parent is
    // given for LayoutParams.
    View root = inflater.inflate(R.layout.layout_srp_sort_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSrpSortActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, which is the missing one on a break.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming exactly the child that was
    // not found.
    missingId: {
      id = R.id.imgCross;
      ImageView imgCross = ViewBindings.findChildViewById(rootView, id);
      if (imgCross == null) {
        break missingId;
      }

      id = R.id.labelSortBy;
      TextView labelSortBy = ViewBindings.findChildViewById(rootView, id);
      if (labelSortBy == null) {
        break missingId;
      }

      id = R.id.radioBusAvailable;
      AppCompatRadioButton radioBusAvailable = ViewBindings.findChildViewById(rootView, id);
      if (radioBusAvailable == null) {
        break missingId;
      }

      id = R.id.radioDistance;
      AppCompatRadioButton radioDistance = ViewBindings.findChildViewById(rootView, id);
      if (radioDistance == null) {
        break missingId;
      }

      // The group is looked up like the buttons; bind does not check that the buttons are inside
      // it.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioPrice;
      AppCompatRadioButton radioPrice = ViewBindings.findChildViewById(rootView, id);
      if (radioPrice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The field type is the AppCompat Toolbar, so a platform Toolbar with this ID would fail
      // with ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires a LinearLayout root.
      return new LayoutSrpSortActivityBinding((LinearLayout) rootView, imgCross, labelSortBy,
          radioBusAvailable, radioDistance, radioGroup, radioPrice, toolbar);
    }
    // The name comes from the root's resources, so the message reads as a resource name rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
