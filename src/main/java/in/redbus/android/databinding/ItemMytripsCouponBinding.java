/*
 * Holds direct references to the views of the item_mytrips_coupon layout, whose root is a
 * CardView, so callers can use fields instead of repeated view lookups. A binding comes from
 * inflate, which builds the view tree and passes it to bind, or from bind alone on a tree that
 * already exists. bind looks up every required child in a fixed order. It either builds the
 * binding with all of them or throws an exception naming the first child it could not find. All
 * fields are final and are set once in the constructor.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemMytripsCouponBinding implements ViewBinding {
  /**
   * Top view of the layout and the value getRoot returns; bind passes the same object in as
   * cardView.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView bookingPlace;

  @NonNull
  public final TextView bookingStatus;

  @NonNull
  public final TextView bookingType;

  @NonNull
  public final ImageView businessUnitImg;

  /**
   * Not found by id: bind fills it by casting the root, so this field and rootView refer to one
   * view.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView couponDestination;

  @NonNull
  public final LinearLayout couponSdLayout;

  @NonNull
  public final TextView couponSource;

  @NonNull
  public final LinearLayout dateholder;

  @NonNull
  public final TextView dayHint;

  @NonNull
  public final TextView dayMonth;

  @NonNull
  public final TextView dayWeek;

  @NonNull
  public final ImageView imgFromToSD;

  @NonNull
  public final TextView openTicketValidity;

  @NonNull
  public final TextView rateTrip;

  @NonNull
  public final TextView reschedule;

  @NonNull
  public final TextView timeYear;

  @NonNull
  public final TextView travellersCount;

  /**
   * Stores each view as given without checking it; the NonNull annotations are not enforced at
   * runtime, so only bind guarantees that no field is null.
   */
  public ItemMytripsCouponBinding(@NonNull CardView rootView, @NonNull TextView bookingPlace,
      @NonNull TextView bookingStatus, @NonNull TextView bookingType,
      @NonNull ImageView businessUnitImg, @NonNull CardView cardView,
      @NonNull TextView couponDestination, @NonNull LinearLayout couponSdLayout,
      @NonNull TextView couponSource, @NonNull LinearLayout dateholder, @NonNull TextView dayHint,
      @NonNull TextView dayMonth, @NonNull TextView dayWeek, @NonNull ImageView imgFromToSD,
      @NonNull TextView openTicketValidity, @NonNull TextView rateTrip, @NonNull TextView reschedule,
      @NonNull TextView timeYear, @NonNull TextView travellersCount) {
    this.rootView = rootView;
    this.bookingPlace = bookingPlace;
    this.bookingStatus = bookingStatus;
    this.bookingType = bookingType;
    this.businessUnitImg = businessUnitImg;
    this.cardView = cardView;
    this.couponDestination = couponDestination;
    this.couponSdLayout = couponSdLayout;
    this.couponSource = couponSource;
    this.dateholder = dateholder;
    this.dayHint = dayHint;
    this.dayMonth = dayMonth;
    this.dayWeek = dayWeek;
    this.imgFromToSD = imgFromToSD;
    this.openTicketValidity = openTicketValidity;
    this.rateTrip = rateTrip;
    this.reschedule = reschedule;
    this.timeYear = timeYear;
    this.travellersCount = travellersCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMytripsCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMytripsCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that parent. Attaching is
    // kept off here and done below because inflating with attach on returns the parent rather than
    // the root, and bind needs the root.
    View root = inflater.inflate(R.layout.item_mytrips_coupon, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every returned binding has all of its view fields set, because any absent child ends the
   * method with an exception instead.
   */
  @NonNull
  public static ItemMytripsCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing child can be reported by name.
    int id;
    // Labelled block. A break skips the return and drops to the error path below, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.booking_place;
      TextView bookingPlace = ViewBindings.findChildViewById(rootView, id);
      if (bookingPlace == null) {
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

      // The root is cast rather than searched for. If it is not a CardView, this throws
      // ClassCastException, and the remaining lookups never run.
      CardView cardView = (CardView) rootView;

      id = R.id.couponDestination;
      TextView couponDestination = ViewBindings.findChildViewById(rootView, id);
      if (couponDestination == null) {
        break missingId;
      }

      id = R.id.couponSdLayout;
      LinearLayout couponSdLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponSdLayout == null) {
        break missingId;
      }

      id = R.id.couponSource;
      TextView couponSource = ViewBindings.findChildViewById(rootView, id);
      if (couponSource == null) {
        break missingId;
      }

      id = R.id.dateholder;
      LinearLayout dateholder = ViewBindings.findChildViewById(rootView, id);
      if (dateholder == null) {
        break missingId;
      }

      id = R.id.day_hint;
      TextView dayHint = ViewBindings.findChildViewById(rootView, id);
      if (dayHint == null) {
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

      id = R.id.imgFromToSD;
      ImageView imgFromToSD = ViewBindings.findChildViewById(rootView, id);
      if (imgFromToSD == null) {
        break missingId;
      }

      id = R.id.openTicketValidity;
      TextView openTicketValidity = ViewBindings.findChildViewById(rootView, id);
      if (openTicketValidity == null) {
        break missingId;
      }

      id = R.id.rate_trip;
      TextView rateTrip = ViewBindings.findChildViewById(rootView, id);
      if (rateTrip == null) {
        break missingId;
      }

      id = R.id.reschedule;
      TextView reschedule = ViewBindings.findChildViewById(rootView, id);
      if (reschedule == null) {
        break missingId;
      }

      id = R.id.time_year;
      TextView timeYear = ViewBindings.findChildViewById(rootView, id);
      if (timeYear == null) {
        break missingId;
      }

      id = R.id.travellersCount;
      TextView travellersCount = ViewBindings.findChildViewById(rootView, id);
      if (travellersCount == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view.
      return new ItemMytripsCouponBinding((CardView) rootView, bookingPlace, bookingStatus,
          bookingType, businessUnitImg, cardView, couponDestination, couponSdLayout, couponSource,
          dateholder, dayHint, dayMonth, dayWeek, imgFromToSD, openTicketValidity, rateTrip,
          reschedule, timeYear, travellersCount);
    }
    // For example, if day_hint is absent, id still holds R.id.day_hint, so its full resource name
    // (package, type and entry) goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
