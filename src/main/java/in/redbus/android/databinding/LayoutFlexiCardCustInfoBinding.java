/*
 * Binds the layout_flexi_card_cust_info layout to typed final fields along an inflate-then-bind
 * path. inflate creates the view tree and passes its root to bind. bind resolves eleven children
 * by id, reuses the root itself as parentFlexiTicketCard, and then calls the constructor. A
 * missing child stops bind with a NullPointerException that names the first id not found.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutFlexiCardCustInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAmenity;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final RelativeLayout layoutBpDpTime;

  @NonNull
  public final RelativeLayout layoutFlexiTag;

  /**
   * Not looked up: bind sets it from the root view, so it and rootView always refer to the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout parentFlexiTicketCard;

  @NonNull
  public final TextView textBpTime;

  @NonNull
  public final TextView textCurrencyPrice;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDpTime;

  @NonNull
  public final TextView textFlexiTicket;

  @NonNull
  public final TextView textFlexibleTicket;

  @NonNull
  public final TextView textSourceDestination;

  /**
   * Stores the views without checks. Parameter order matches the fields, and bind passes the root
   * twice, once as rootView and once as parentFlexiTicketCard.
   */
  public LayoutFlexiCardCustInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAmenity, @NonNull ImageView imgRightArrow,
      @NonNull RelativeLayout layoutBpDpTime, @NonNull RelativeLayout layoutFlexiTag,
      @NonNull ConstraintLayout parentFlexiTicketCard, @NonNull TextView textBpTime,
      @NonNull TextView textCurrencyPrice, @NonNull TextView textDate, @NonNull TextView textDpTime,
      @NonNull TextView textFlexiTicket, @NonNull TextView textFlexibleTicket,
      @NonNull TextView textSourceDestination) {
    this.rootView = rootView;
    this.imgAmenity = imgAmenity;
    this.imgRightArrow = imgRightArrow;
    this.layoutBpDpTime = layoutBpDpTime;
    this.layoutFlexiTag = layoutFlexiTag;
    this.parentFlexiTicketCard = parentFlexiTicketCard;
    this.textBpTime = textBpTime;
    this.textCurrencyPrice = textCurrencyPrice;
    this.textDate = textDate;
    this.textDpTime = textDpTime;
    this.textFlexiTicket = textFlexiTicket;
    this.textFlexibleTicket = textFlexibleTicket;
    this.textSourceDestination = textSourceDestination;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlexiCardCustInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlexiCardCustInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root, not the parent, is returned for bind, while
    // the parent still supplies layout params. The root is added to the parent only when
    // requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_flexi_card_cust_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlexiCardCustInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id holding the failing view's id and skips the
    // constructor, so the first missing view in order is the one reported.
    missingId: {
      id = R.id.imgAmenity;
      ImageView imgAmenity = ViewBindings.findChildViewById(rootView, id);
      if (imgAmenity == null) {
        break missingId;
      }

      id = R.id.imgRightArrow;
      ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.layoutBpDpTime;
      RelativeLayout layoutBpDpTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutBpDpTime == null) {
        break missingId;
      }

      id = R.id.layoutFlexiTag;
      RelativeLayout layoutFlexiTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlexiTag == null) {
        break missingId;
      }

      // The root's own id is never searched for, because findChildViewById looks only beneath the
      // root. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // remaining lookups run.
      ConstraintLayout parentFlexiTicketCard = (ConstraintLayout) rootView;

      id = R.id.textBpTime;
      TextView textBpTime = ViewBindings.findChildViewById(rootView, id);
      if (textBpTime == null) {
        break missingId;
      }

      id = R.id.textCurrencyPrice;
      TextView textCurrencyPrice = ViewBindings.findChildViewById(rootView, id);
      if (textCurrencyPrice == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textDpTime;
      TextView textDpTime = ViewBindings.findChildViewById(rootView, id);
      if (textDpTime == null) {
        break missingId;
      }

      id = R.id.textFlexiTicket;
      TextView textFlexiTicket = ViewBindings.findChildViewById(rootView, id);
      if (textFlexiTicket == null) {
        break missingId;
      }

      id = R.id.textFlexibleTicket;
      TextView textFlexibleTicket = ViewBindings.findChildViewById(rootView, id);
      if (textFlexibleTicket == null) {
        break missingId;
      }

      id = R.id.textSourceDestination;
      TextView textSourceDestination = ViewBindings.findChildViewById(rootView, id);
      if (textSourceDestination == null) {
        break missingId;
      }

      return new LayoutFlexiCardCustInfoBinding((ConstraintLayout) rootView, imgAmenity,
          imgRightArrow, layoutBpDpTime, layoutFlexiTag, parentFlexiTicketCard, textBpTime,
          textCurrencyPrice, textDate, textDpTime, textFlexiTicket, textFlexibleTicket,
          textSourceDestination);
    }
    // Example: if only textDate is missing, the break leaves id as R.id.textDate, and
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
