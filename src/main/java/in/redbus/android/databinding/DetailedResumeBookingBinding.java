/*
 * Resolves the views of the detailed_resume_booking layout into final fields for direct access:
 * operator, bus type, date, time, price and route texts, two dividers, two images, a message and
 * an inner ConstraintLayout. Both inflate overloads end in bind, which checks each required child
 * in a fixed order and throws on the first one missing. The root is a DetailedResumeBooking view,
 * stored in both rootView and detailedResumeBooking, and getRoot returns it with that type so
 * callers need no cast.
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
import in.redbus.android.busBooking.searchv3.view.custom_view.DetailedResumeBooking;

public final class DetailedResumeBookingBinding implements ViewBinding {
  @NonNull
  public final DetailedResumeBooking rootView;

  @NonNull
  public final TextView busOperatorText;

  @NonNull
  public final TextView busType;

  @NonNull
  public final TextView continueBookingText;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final TextView dateText;

  /**
   * Same instance as rootView; bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final DetailedResumeBooking detailedResumeBooking;

  /**
   * Declared as plain View, so a view of any type carrying this id is accepted without a cast to a
   * specific widget.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView icGreenImg;

  @NonNull
  public final TextView msgTxt;

  @NonNull
  public final ConstraintLayout newResumeBookingLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView sdDsImg;

  @NonNull
  public final TextView sourceDestText;

  @NonNull
  public final TextView timeText;

  /**
   * Stores the references without checks; bind is the path that verifies each one was found before
   * calling this.
   */
  public DetailedResumeBookingBinding(@NonNull DetailedResumeBooking rootView,
      @NonNull TextView busOperatorText, @NonNull TextView busType,
      @NonNull TextView continueBookingText, @NonNull TextView continueText,
      @NonNull TextView dateText, @NonNull DetailedResumeBooking detailedResumeBooking,
      @NonNull View divider1, @NonNull View divider2, @NonNull ImageView icGreenImg,
      @NonNull TextView msgTxt, @NonNull ConstraintLayout newResumeBookingLayout,
      @NonNull TextView priceText, @NonNull ImageView sdDsImg, @NonNull TextView sourceDestText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.busOperatorText = busOperatorText;
    this.busType = busType;
    this.continueBookingText = continueBookingText;
    this.continueText = continueText;
    this.dateText = dateText;
    this.detailedResumeBooking = detailedResumeBooking;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.icGreenImg = icGreenImg;
    this.msgTxt = msgTxt;
    this.newResumeBookingLayout = newResumeBookingLayout;
    this.priceText = priceText;
    this.sdDsImg = sdDsImg;
    this.sourceDestText = sourceDestText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public DetailedResumeBooking getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailedResumeBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailedResumeBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; parent only supplies layout params, and a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.detailed_resume_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailedResumeBookingBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which missing id is reported: if both busType and timeText are absent,
    // the error names busType because it is searched first.
    missingId: {
      id = R.id.bus_operator_text;
      TextView busOperatorText = ViewBindings.findChildViewById(rootView, R.id.bus_operator_text);
      if (busOperatorText == null) {
        break missingId;
      }

      id = R.id.busType;
      TextView busType = ViewBindings.findChildViewById(rootView, R.id.busType);
      if (busType == null) {
        break missingId;
      }

      id = R.id.continue_booking_text;
      TextView continueBookingText = ViewBindings.findChildViewById(rootView, R.id.continue_booking_text);
      if (continueBookingText == null) {
        break missingId;
      }

      id = R.id.continue_text;
      TextView continueText = ViewBindings.findChildViewById(rootView, R.id.continue_text);
      if (continueText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, R.id.date_text);
      if (dateText == null) {
        break missingId;
      }

      // This cast sits between lookups and needs no null check, but it throws ClassCastException
      // if the root is some other view type.
      DetailedResumeBooking detailedResumeBooking = (DetailedResumeBooking) rootView;

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, R.id.divider1);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, R.id.divider2);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.ic_greenImg;
      ImageView icGreenImg = ViewBindings.findChildViewById(rootView, R.id.ic_greenImg);
      if (icGreenImg == null) {
        break missingId;
      }

      id = R.id.msgTxt;
      TextView msgTxt = ViewBindings.findChildViewById(rootView, R.id.msgTxt);
      if (msgTxt == null) {
        break missingId;
      }

      id = R.id.new_resume_booking_layout;
      // The generic lookup result is cast to ConstraintLayout at this assignment, so a view with
      // this id of another type fails with ClassCastException.
      ConstraintLayout newResumeBookingLayout = ViewBindings.findChildViewById(rootView, R.id.new_resume_booking_layout);
      if (newResumeBookingLayout == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, R.id.price_text);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.sdDsImg;
      ImageView sdDsImg = ViewBindings.findChildViewById(rootView, R.id.sdDsImg);
      if (sdDsImg == null) {
        break missingId;
      }

      id = R.id.source_dest_text;
      TextView sourceDestText = ViewBindings.findChildViewById(rootView, R.id.source_dest_text);
      if (sourceDestText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, R.id.time_text);
      if (timeText == null) {
        break missingId;
      }

      // The first and seventh arguments are the same root view, one for getRoot and one for the
      // detailedResumeBooking field.
      return new DetailedResumeBookingBinding((DetailedResumeBooking) rootView, busOperatorText,
          busType, continueBookingText, continueText, dateText, detailedResumeBooking, divider1,
          divider2, icGreenImg, msgTxt, newResumeBookingLayout, priceText, sdDsImg, sourceDestText,
          timeText);
    }
    // The message carries the resource entry name, for example package:id/price_text when
    // priceText is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
