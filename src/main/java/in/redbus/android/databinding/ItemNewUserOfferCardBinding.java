/*
 * Exposes the children of the item_new_user_offer_card layout as typed fields, with a
 * ConstraintLayout as root. inflate builds the tree and passes it to bind, which can also be
 * called on its own on an existing tree. bind checks each required child in a fixed order and
 * stops at the first one missing by throwing an exception that names it. Otherwise it returns a
 * binding with every field filled.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemNewUserOfferCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView copy;

  /**
   * Typed as a plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView offerCode;

  @NonNull
  public final ConstraintLayout offerCodeContainer;

  /**
   * Set by casting the root instead of by a lookup, so it is the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout offerContainer;

  @NonNull
  public final AppCompatImageView offerImage;

  @NonNull
  public final ConstraintLayout offerLayout;

  @NonNull
  public final AppCompatTextView offerSubTitle;

  @NonNull
  public final AppCompatTextView offerTitle;

  /**
   * Stores the given views without checks; only bind ensures that none of them is null.
   */
  public ItemNewUserOfferCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView copy,
      @NonNull View divider, @NonNull AppCompatTextView offerCode,
      @NonNull ConstraintLayout offerCodeContainer, @NonNull ConstraintLayout offerContainer,
      @NonNull AppCompatImageView offerImage, @NonNull ConstraintLayout offerLayout,
      @NonNull AppCompatTextView offerSubTitle, @NonNull AppCompatTextView offerTitle) {
    this.rootView = rootView;
    this.copy = copy;
    this.divider = divider;
    this.offerCode = offerCode;
    this.offerCodeContainer = offerCodeContainer;
    this.offerContainer = offerContainer;
    this.offerImage = offerImage;
    this.offerLayout = offerLayout;
    this.offerSubTitle = offerSubTitle;
    this.offerTitle = offerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewUserOfferCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not tied to
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewUserOfferCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the root's layout params suit it; attaching is kept off so
    // inflate returns the root that bind needs.
    View root = inflater.inflate(R.layout.item_new_user_offer_card, parent, false);
    // With attachToParent true, a null parent fails here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewUserOfferCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing child can be reported by name.
    int id;
    // The first null lookup breaks out to the exception below, with id left on the view that was
    // not found.
    missingId: {
      id = R.id.copy;
      ImageView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.offerCode;
      AppCompatTextView offerCode = ViewBindings.findChildViewById(rootView, id);
      if (offerCode == null) {
        break missingId;
      }

      id = R.id.offerCodeContainer;
      ConstraintLayout offerCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerCodeContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the first four
      // lookups have already succeeded.
      ConstraintLayout offerContainer = (ConstraintLayout) rootView;

      id = R.id.offerImage;
      AppCompatImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      id = R.id.offerLayout;
      ConstraintLayout offerLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerLayout == null) {
        break missingId;
      }

      id = R.id.offerSubTitle;
      AppCompatTextView offerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerSubTitle == null) {
        break missingId;
      }

      id = R.id.offerTitle;
      AppCompatTextView offerTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as offerContainer.
      return new ItemNewUserOfferCardBinding((ConstraintLayout) rootView, copy, divider, offerCode,
          offerCodeContainer, offerContainer, offerImage, offerLayout, offerSubTitle, offerTitle);
    }
    // For example, a layout without offerTitle passes every earlier lookup and then reports
    // offerTitle's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
