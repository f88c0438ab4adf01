/*
 * Binds the paymentv3_trust_markers layout: nine children whose ids end in 0, 1 or 2, three for
 * each suffix (a ConstraintLayout, an ImageView and a TextView), plus the root. inflate builds the
 * tree and passes its root to bind. bind finds the nine children by id and calls the constructor
 * only after all are found. The fields are separate and not held in an array, so code that works
 * by index must choose the field for each suffix itself.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Paymentv3TrustMarkersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutTrustMarker0;

  @NonNull
  public final ConstraintLayout constraintLayoutTrustMarker1;

  @NonNull
  public final ConstraintLayout constraintLayoutTrustMarker2;

  @NonNull
  public final ImageView imagePaymentTrustMarker0;

  @NonNull
  public final ImageView imagePaymentTrustMarker1;

  @NonNull
  public final ImageView imagePaymentTrustMarker2;

  @NonNull
  public final TextView textPaymentTrustMarker0;

  @NonNull
  public final TextView textPaymentTrustMarker1;

  @NonNull
  public final TextView textPaymentTrustMarker2;

  public Paymentv3TrustMarkersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutTrustMarker0,
      @NonNull ConstraintLayout constraintLayoutTrustMarker1,
      @NonNull ConstraintLayout constraintLayoutTrustMarker2,
      @NonNull ImageView imagePaymentTrustMarker0, @NonNull ImageView imagePaymentTrustMarker1,
      @NonNull ImageView imagePaymentTrustMarker2, @NonNull TextView textPaymentTrustMarker0,
      @NonNull TextView textPaymentTrustMarker1, @NonNull TextView textPaymentTrustMarker2) {
    // Each final field is assigned exactly once, so a binding always points at the views it was
    // built with. Inflating the layout again needs a new binding.
    this.rootView = rootView;
    this.constraintLayoutTrustMarker0 = constraintLayoutTrustMarker0;
    this.constraintLayoutTrustMarker1 = constraintLayoutTrustMarker1;
    this.constraintLayoutTrustMarker2 = constraintLayoutTrustMarker2;
    this.imagePaymentTrustMarker0 = imagePaymentTrustMarker0;
    this.imagePaymentTrustMarker1 = imagePaymentTrustMarker1;
    this.imagePaymentTrustMarker2 = imagePaymentTrustMarker2;
    this.textPaymentTrustMarker0 = textPaymentTrustMarker0;
    this.textPaymentTrustMarker1 = textPaymentTrustMarker1;
    this.textPaymentTrustMarker2 = textPaymentTrustMarker2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Paymentv3TrustMarkersBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Paymentv3TrustMarkersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned View is the layout's own root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.paymentv3_trust_markers, parent, false);
    // If attaching is requested, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Paymentv3TrustMarkersBinding bind(@NonNull View rootView) {
    // The first child that cannot be found breaks out with its id for the error message.
    int id;
    // Lookups are grouped by view type, not by suffix: the three ConstraintLayouts first, then the
    // three ImageViews, then the three TextViews. For example, if both
    // constraintLayout_trust_marker_2 and text_payment_trust_marker_0 are missing, id is left at
    // constraintLayout_trust_marker_2 because it is checked third, and the error names it.
    missingId: {
      id = R.id.constraintLayout_trust_marker_0;
      ConstraintLayout constraintLayoutTrustMarker0 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTrustMarker0 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_trust_marker_1;
      ConstraintLayout constraintLayoutTrustMarker1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTrustMarker1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_trust_marker_2;
      ConstraintLayout constraintLayoutTrustMarker2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTrustMarker2 == null) {
        break missingId;
      }

      id = R.id.image_payment_trust_marker_0;
      ImageView imagePaymentTrustMarker0 = ViewBindings.findChildViewById(rootView, id);
      if (imagePaymentTrustMarker0 == null) {
        break missingId;
      }

      id = R.id.image_payment_trust_marker_1;
      ImageView imagePaymentTrustMarker1 = ViewBindings.findChildViewById(rootView, id);
      if (imagePaymentTrustMarker1 == null) {
        break missingId;
      }

      id = R.id.image_payment_trust_marker_2;
      ImageView imagePaymentTrustMarker2 = ViewBindings.findChildViewById(rootView, id);
      if (imagePaymentTrustMarker2 == null) {
        break missingId;
      }

      id = R.id.text_payment_trust_marker_0;
      TextView textPaymentTrustMarker0 = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentTrustMarker0 == null) {
        break missingId;
      }

      id = R.id.text_payment_trust_marker_1;
      TextView textPaymentTrustMarker1 = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentTrustMarker1 == null) {
        break missingId;
      }

      id = R.id.text_payment_trust_marker_2;
      TextView textPaymentTrustMarker2 = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentTrustMarker2 == null) {
        break missingId;
      }

      // The root cast comes after all nine lookups succeed, so a non-ConstraintLayout root fails
      // with ClassCastException only when every child was found.
      return new Paymentv3TrustMarkersBinding((ConstraintLayout) rootView,
          constraintLayoutTrustMarker0, constraintLayoutTrustMarker1, constraintLayoutTrustMarker2,
          imagePaymentTrustMarker0, imagePaymentTrustMarker1, imagePaymentTrustMarker2,
          textPaymentTrustMarker0, textPaymentTrustMarker1, textPaymentTrustMarker2);
    }
    // The numeric id left in id becomes a readable resource name, so the exception message names
    // the missing view as the layout does.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported by throwing, so bind never returns a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
