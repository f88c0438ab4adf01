/*
 * Binds the thank_you_pass_summary layout: a CardView root holding six text views, two icons, a
 * plain separator view, a guideline and two ConstraintLayout containers. Both inflate overloads
 * create the root and pass it to bind. bind looks up twelve children by id in field order, reuses
 * the root itself as passDetails and constructs the binding. The first child not found stops bind
 * with an exception naming that id, so a partly filled binding is never returned.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ThankYouPassSummaryBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final TextView header;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final TextView notiveTv;

  @NonNull
  public final ConstraintLayout passDetailContainer;

  /**
   * Same object as rootView; bind assigns it from the root, not from a child.
   */
  @NonNull
  public final CardView passDetails;

  @NonNull
  public final TextView purchaseAgain;

  @NonNull
  public final AppCompatImageView purchaseIcon;

  @NonNull
  public final TextView rideLeft;

  /**
   * Typed as a plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final TextView validity;

  @NonNull
  public final TextView viewDetails;

  @NonNull
  public final AppCompatImageView viewDetailsIcon;

  /**
   * Parameters follow field order. With six TextView parameters, swapping two of them still
   * compiles and binds the wrong views.
   */
  public ThankYouPassSummaryBinding(@NonNull CardView rootView,
      @NonNull Guideline guidelineCenter, @NonNull TextView header,
      @NonNull ConstraintLayout infoContainer, @NonNull TextView notiveTv,
      @NonNull ConstraintLayout passDetailContainer, @NonNull CardView passDetails,
      @NonNull TextView purchaseAgain, @NonNull AppCompatImageView purchaseIcon,
      @NonNull TextView rideLeft, @NonNull View seperator, @NonNull TextView validity,
      @NonNull TextView viewDetails, @NonNull AppCompatImageView viewDetailsIcon) {
    this.rootView = rootView;
    this.guidelineCenter = guidelineCenter;
    this.header = header;
    this.infoContainer = infoContainer;
    this.notiveTv = notiveTv;
    this.passDetailContainer = passDetailContainer;
    this.passDetails = passDetails;
    this.purchaseAgain = purchaseAgain;
    this.purchaseIcon = purchaseIcon;
    this.rideLeft = rideLeft;
    this.seperator = seperator;
    this.validity = validity;
    this.viewDetails = viewDetails;
    this.viewDetailsIcon = viewDetailsIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ThankYouPassSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThankYouPassSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater. As a result, the
    // view returned by inflate is always the card itself, and parent must be non-null when
    // attaching.
    View root = inflater.inflate(R.layout.thank_you_pass_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThankYouPassSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each sets id first. If only view_details_icon were absent,
    // all eleven earlier lookups would succeed and the error would name view_details_icon.
    missingId: {
      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.info_container;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.notive_tv;
      TextView notiveTv = ViewBindings.findChildViewById(rootView, id);
      if (notiveTv == null) {
        break missingId;
      }

      id = R.id.pass_detail_container;
      ConstraintLayout passDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (passDetailContainer == null) {
        break missingId;
      }

      // The root card serves as pass_details, so it is cast rather than searched for and cannot
      // cause the missing-view error.
      CardView passDetails = (CardView) rootView;

      id = R.id.purchase_again;
      TextView purchaseAgain = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAgain == null) {
        break missingId;
      }

      id = R.id.purchase_icon;
      AppCompatImageView purchaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (purchaseIcon == null) {
        break missingId;
      }

      id = R.id.ride_left;
      TextView rideLeft = ViewBindings.findChildViewById(rootView, id);
      if (rideLeft == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.validity;
      TextView validity = ViewBindings.findChildViewById(rootView, id);
      if (validity == null) {
        break missingId;
      }

      id = R.id.view_details;
      TextView viewDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewDetails == null) {
        break missingId;
      }

      id = R.id.view_details_icon;
      AppCompatImageView viewDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsIcon == null) {
        break missingId;
      }

      // The root was already cast to CardView for passDetails, so a root of another type fails
      // there with a ClassCastException before reaching this call.
      return new ThankYouPassSummaryBinding((CardView) rootView, guidelineCenter, header,
          infoContainer, notiveTv, passDetailContainer, passDetails, purchaseAgain, purchaseIcon,
          rideLeft, seperator, validity, viewDetails, viewDetailsIcon);
    }
    // getResourceName turns the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
