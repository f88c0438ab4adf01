/*
 * Binds the toolbar_tab_item layout: a collapsed background view, a divider, an expanded
 * background LinearLayoutCompat, an image and a text view, all children of a ConstraintLayout
 * root. Both inflate overloads end in bind, which looks up the five children by ID in a fixed
 * order and builds the binding only if every one is found. Otherwise it throws a
 * NullPointerException naming the first missing ID, so no field of a returned binding is null.
 */
package in.redbus.android.commonhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.commonhome.R;

public final class ToolbarTabItemBinding implements ViewBinding {
  @NonNull

  public final ConstraintLayout rootView;
  @NonNull
  public final View itemCollapsedBg;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final LinearLayoutCompat itemExpandedBg;

  @NonNull
  public final AppCompatImageView itemImage;

  @NonNull
  public final AppCompatTextView itemText;

  public ToolbarTabItemBinding(@NonNull ConstraintLayout rootView,
                @NonNull View itemCollapsedBg, @NonNull View itemDivider,
                @NonNull LinearLayoutCompat itemExpandedBg, @NonNull AppCompatImageView itemImage,
                @NonNull AppCompatTextView itemText) {
    this.rootView =  rootView;
    this.itemCollapsedBg =  itemCollapsedBg;
    this.itemDivider =  itemDivider;
    this.itemExpandedBg =  itemExpandedBg;
    this.itemImage =  itemImage;
    this.itemText =  itemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below, not by inflate, whose attach flag is
    // always false here.
    View root = inflater.inflate(R.layout.toolbar_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_collapsed_bg;
      // itemCollapsedBg and itemDivider are typed as plain View, so any view class carrying these
      // IDs satisfies the lookup.
      View itemCollapsedBg = ViewBindings.findChildViewById(rootView, id);
      if (itemCollapsedBg == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.item_expanded_bg;
      // The result is assigned to a LinearLayoutCompat, so the view with this ID must be of that
      // type or the assignment throws ClassCastException.
      LinearLayoutCompat itemExpandedBg = ViewBindings.findChildViewById(rootView, id);
      if (itemExpandedBg == null) {
        break missingId;
      }

      id = R.id.item_image;
      AppCompatImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_text;
      AppCompatTextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new ToolbarTabItemBinding((ConstraintLayout) rootView, itemCollapsedBg, itemDivider,
          itemExpandedBg, itemImage, itemText);
    }
    // If item_collapsed_bg through item_image are all present but item_text is absent, id is
    // R.id.item_text and the message reports that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
