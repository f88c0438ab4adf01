/*
 * Binds the item_contextual_filter_top layout, whose root is a MaterialCardView, and exposes two
 * images and two text views. inflate creates the tree and calls bind, which looks up each child in
 * a fixed order. bind stops at the first missing child and throws an exception naming it;
 * otherwise it builds the binding with the card as both rootView and itemParent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import in.redbus.android.R;

public final class ItemContextualFilterTopBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imgLeft;

  @NonNull
  public final AppCompatImageView imgRight;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final MaterialCardView itemParent;

  @NonNull
  public final AppCompatTextView textFilterCount;

  @NonNull
  public final AppCompatTextView textFilterName;

  public ItemContextualFilterTopBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imgLeft, @NonNull AppCompatImageView imgRight,
      @NonNull MaterialCardView itemParent, @NonNull AppCompatTextView textFilterCount,
      @NonNull AppCompatTextView textFilterName) {
    this.rootView = rootView;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.itemParent = itemParent;
    this.textFilterCount = textFilterCount;
    this.textFilterName = textFilterName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContextualFilterTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContextualFilterTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the optional addView below decides attachment; with
    // attachToParent true, a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_contextual_filter_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContextualFilterTopBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing child view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgLeft;
      AppCompatImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.imgRight;
      AppCompatImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      // The cast comes after the two image lookups, so a root that lacks imgLeft reports the
      // missing ID rather than a ClassCastException, even when the root is not a card.
      MaterialCardView itemParent = (MaterialCardView) rootView;

      id = R.id.textFilterCount;
      AppCompatTextView textFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (textFilterCount == null) {
        break missingId;
      }

      id = R.id.textFilterName;
      AppCompatTextView textFilterName = ViewBindings.findChildViewById(rootView, id);
      if (textFilterName == null) {
        break missingId;
      }

      // The first argument fills rootView and the fourth fills itemParent, and both receive the
      // same card.
      return new ItemContextualFilterTopBinding(itemParent, imgLeft, imgRight,
          itemParent, textFilterCount, textFilterName);
    }
    // Example: with imgLeft and imgRight present but textFilterCount absent, id was last set to
    // R.id.textFilterCount, so its resource name goes into the message and textFilterName is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
