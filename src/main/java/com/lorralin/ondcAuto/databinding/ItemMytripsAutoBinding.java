/*
 * Binds the item_mytrips_auto layout: a CardView root plus eleven children looked up by id, namely
 * seven TextViews, two ImageViews, a ConstraintLayout and a LinearLayout. Both inflate overloads
 * delegate to bind. bind checks every required view in a fixed order and builds the binding only
 * when all of them are found. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.lorralin.ondcAuto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorralin.ondcAuto.R;

public final class ItemMytripsAutoBinding implements ViewBinding {
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final TextView bookingArea;

  @NonNull
  public final TextView bookingStatus;

  @NonNull
  public final TextView bookingType;

  @NonNull
  public final ImageView businessUnitImg;

  /**
   * Holds the same object as rootCard, because bind fills it by casting the root view rather than
   * by an id lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView categoryImg;

  @NonNull
  public final ConstraintLayout conditionalConstraint;

  @NonNull
  public final LinearLayout dateholder;

  @NonNull
  public final TextView dayDate;

  @NonNull
  public final TextView dayMonth;

  @NonNull
  public final TextView dayWeek;

  @NonNull
  public final TextView serviceName;

  public ItemMytripsAutoBinding(@NonNull CardView rootView, @NonNull TextView bookingArea,
      @NonNull TextView bookingStatus, @NonNull TextView bookingType,
      @NonNull ImageView businessUnitImg, @NonNull CardView cardView,
      @NonNull ImageView categoryImg, @NonNull ConstraintLayout conditionalConstraint,
      @NonNull LinearLayout dateholder, @NonNull TextView dayDate, @NonNull TextView dayMonth,
      @NonNull TextView dayWeek, @NonNull TextView serviceName) {
    this.rootCard = rootView;
    this.bookingArea = bookingArea;
    this.bookingStatus = bookingStatus;
    this.bookingType = bookingType;
    this.businessUnitImg = businessUnitImg;
    this.cardView = cardView;
    this.categoryImg = categoryImg;
    this.conditionalConstraint = conditionalConstraint;
    this.dateholder = dateholder;
    this.dayDate = dayDate;
    this.dayMonth = dayMonth;
    this.dayWeek = dayWeek;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static ItemMytripsAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMytripsAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent; any attaching happens only through the explicit
    // addView below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mytrips_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMytripsAutoBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup and breaks out on null, so the first absent view in
    // this order is the one reported. For example, if booking_area is found but booking_status is
    // not, id equals R.id.booking_status at the break and the message names that view.
    missingId: {
      id = R.id.booking_area;
      TextView bookingArea = ViewBindings.findChildViewById(rootView, id);
      if (bookingArea == null) {
        break missingId;
      }

      id = R.id.booking_status;
      TextView bookingStatus = ViewBindings.findChildViewById(rootView, id);
      if (bookingStatus == null) {
        break missingId;
      }

      id = R.id.booking_type;
      TextView bookingType = ViewBindings.findChildViewById(rootView, id);
      if (bookingType == null) {
        break missingId;
      }

      id = R.id.business_unit_img;
      ImageView businessUnitImg = ViewBindings.findChildViewById(rootView, id);
      if (businessUnitImg == null) {
        break missingId;
      }

      // No lookup happens here because this field is the root itself. A root that is not a
      // CardView fails with ClassCastException before any later ids are checked.
      CardView cardView = (CardView) rootView;

      id = R.id.category_img;
      ImageView categoryImg = ViewBindings.findChildViewById(rootView, id);
      if (categoryImg == null) {
        break missingId;
      }

      id = R.id.conditional_constraint;
      ConstraintLayout conditionalConstraint = ViewBindings.findChildViewById(rootView, id);
      if (conditionalConstraint == null) {
        break missingId;
      }

      id = R.id.dateholder;
      LinearLayout dateholder = ViewBindings.findChildViewById(rootView, id);
      if (dateholder == null) {
        break missingId;
      }

      id = R.id.day_date;
      TextView dayDate = ViewBindings.findChildViewById(rootView, id);
      if (dayDate == null) {
        break missingId;
      }

      id = R.id.day_month;
      TextView dayMonth = ViewBindings.findChildViewById(rootView, id);
      if (dayMonth == null) {
        break missingId;
      }

      id = R.id.day_week;
      TextView dayWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayWeek == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      // rootView is cast a second time for rootCard, so rootCard and cardView refer to the same
      // CardView.
      return new ItemMytripsAutoBinding((CardView) rootView, bookingArea, bookingStatus,
          bookingType, businessUnitImg, cardView, categoryImg, conditionalConstraint, dateholder,
          dayDate, dayMonth, dayWeek, serviceName);
    }
    // Reached only through a break, when id holds the failed view's id. getResourceName turns that
    // id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
