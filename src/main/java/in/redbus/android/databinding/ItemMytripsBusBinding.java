/*
 * Binds the R.layout.item_mytrips_bus card, giving callers typed, non-null references to the root
 * CardView and thirty child views found by id. inflate builds the view tree from that layout and
 * always finishes in bind, which can also be called on a view inflated elsewhere. bind looks the
 * ids up in a fixed order inside one labeled block. The first absent id ends the search and is
 * reported by resource name in a NullPointerException, so a returned binding has every field set.
 * The cardView field is not searched for but is the root itself.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.RatingView;

public final class ItemMytripsBusBinding implements ViewBinding {
  /**
   * Same object as cardView; getRoot exposes it to code that sees this only as a ViewBinding.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView addonsAdded;

  @NonNull
  public final TextView boardingRoom;

  @NonNull
  public final TextView bookingArea;

  @NonNull
  public final TextView bookingPlace;

  @NonNull
  public final TextView bookingStatus;

  @NonNull
  public final TextView bookingType;

  @NonNull
  public final ImageView businessUnitImg;

  /**
   * bind sets this to the root itself, so it never differs from rootView, and a change made
   * through one field shows through the other.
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
  public final ImageView flexiLogo;

  @NonNull
  public final ImageView imgFromToSD;

  @NonNull
  public final LinearLayout layoverBookingArea;

  @NonNull
  public final TextView layoverDestination;

  @NonNull
  public final LinearLayout layoverDetailsLayout;

  @NonNull
  public final TextView layoverDetailsSubtitle;

  @NonNull
  public final TextView layoverSource;

  @NonNull
  public final TextView openTicketValidity;

  @NonNull
  public final TextView rateTrip;

  /**
   * Typed as RatingView, so the view carrying rating_count must be that class or extend it.
   */
  @NonNull
  public final RatingView ratingCount;

  @NonNull
  public final TextView ratingTitle;

  @NonNull
  public final TextView rebook;

  @NonNull
  public final TextView reschedule;

  @NonNull
  public final TextView timeYear;

  @NonNull
  public final TextView travellersCount;

  /**
   * As with every typed field, a view of another class under trip_rating_container causes a
   * ClassCastException in bind rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout tripRatingContainer;

  /**
   * Accepts the views without checking them. Only bind ensures that none is null and that cardView
   * is the root, so a direct caller takes on both duties.
   */
  public ItemMytripsBusBinding(@NonNull CardView rootView, @NonNull TextView addonsAdded,
      @NonNull TextView boardingRoom, @NonNull TextView bookingArea,
      @NonNull TextView bookingPlace, @NonNull TextView bookingStatus,
      @NonNull TextView bookingType, @NonNull ImageView businessUnitImg,
      @NonNull CardView cardView, @NonNull TextView couponDestination,
      @NonNull LinearLayout couponSdLayout, @NonNull TextView couponSource,
      @NonNull LinearLayout dateholder, @NonNull TextView dayHint, @NonNull TextView dayMonth,
      @NonNull TextView dayWeek, @NonNull ImageView flexiLogo, @NonNull ImageView imgFromToSD,
      @NonNull LinearLayout layoverBookingArea, @NonNull TextView layoverDestination,
      @NonNull LinearLayout layoverDetailsLayout, @NonNull TextView layoverDetailsSubtitle,
      @NonNull TextView layoverSource, @NonNull TextView openTicketValidity,
      @NonNull TextView rateTrip, @NonNull RatingView ratingCount,
      @NonNull TextView ratingTitle, @NonNull TextView rebook, @NonNull TextView reschedule,
      @NonNull TextView timeYear, @NonNull TextView travellersCount,
      @NonNull ConstraintLayout tripRatingContainer) {
    this.rootView = rootView;
    this.addonsAdded = addonsAdded;
    this.boardingRoom = boardingRoom;
    this.bookingArea = bookingArea;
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
    this.flexiLogo = flexiLogo;
    this.imgFromToSD = imgFromToSD;
    this.layoverBookingArea = layoverBookingArea;
    this.layoverDestination = layoverDestination;
    this.layoverDetailsLayout = layoverDetailsLayout;
    this.layoverDetailsSubtitle = layoverDetailsSubtitle;
    this.layoverSource = layoverSource;
    this.openTicketValidity = openTicketValidity;
    this.rateTrip = rateTrip;
    this.ratingCount = ratingCount;
    this.ratingTitle = ratingTitle;
    this.rebook = rebook;
    this.reschedule = reschedule;
    this.timeYear = timeYear;
    this.travellersCount = travellersCount;
    this.tripRatingContainer = tripRatingContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build layout params from, so the root's layout_
   * attributes are not applied until the card is added to a container.
   */
  @NonNull
  public static ItemMytripsBusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMytripsBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated card, not the parent, as the value passed to bind, while parent
    // still supplies layout params. Attaching is done below only on request, so attachToParent
    // true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_mytrips_bus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMytripsBusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For instance, if addons_added and boarding_room are found but booking_area is not, the break
    // leaves id as R.id.booking_area. The message then names that id, and none of the later ids
    // are checked.
    missingId: {
      // Lookups follow the constructor's parameter order, though only the reported id depends on
      // that order.
      id = R.id.addons_added;
      TextView addonsAdded = ViewBindings.findChildViewById(rootView, id);
      if (addonsAdded == null) {
        break missingId;
      }

      id = R.id.boarding_room;
      TextView boardingRoom = ViewBindings.findChildViewById(rootView, id);
      if (boardingRoom == null) {
        break missingId;
      }

      id = R.id.booking_area;
      TextView bookingArea = ViewBindings.findChildViewById(rootView, id);
      if (bookingArea == null) {
        break missingId;
      }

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

      // The root is reused instead of searched for, so this step can't hit the missing-view path.
      // A root that is not a CardView fails here with ClassCastException.
      CardView cardView = (CardView) rootView;

      // Ids are written exactly as R.id declares them, in camelCase and snake_case alike. Renaming
      // an id in the layout stops this line from compiling until it is changed to match.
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

      id = R.id.flexi_logo;
      ImageView flexiLogo = ViewBindings.findChildViewById(rootView, id);
      if (flexiLogo == null) {
        break missingId;
      }

      id = R.id.imgFromToSD;
      ImageView imgFromToSD = ViewBindings.findChildViewById(rootView, id);
      if (imgFromToSD == null) {
        break missingId;
      }

      id = R.id.layover_booking_area;
      LinearLayout layoverBookingArea = ViewBindings.findChildViewById(rootView, id);
      if (layoverBookingArea == null) {
        break missingId;
      }

      id = R.id.layover_destination;
      TextView layoverDestination = ViewBindings.findChildViewById(rootView, id);
      if (layoverDestination == null) {
        break missingId;
      }

      id = R.id.layover_details_layout;
      LinearLayout layoverDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoverDetailsLayout == null) {
        break missingId;
      }

      id = R.id.layover_details_subtitle;
      TextView layoverDetailsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (layoverDetailsSubtitle == null) {
        break missingId;
      }

      id = R.id.layover_source;
      TextView layoverSource = ViewBindings.findChildViewById(rootView, id);
      if (layoverSource == null) {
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

      id = R.id.rating_count;
      // The result is cast to RatingView on assignment, so a different class under rating_count
      // throws ClassCastException rather than yielding null.
      RatingView ratingCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      id = R.id.rating_title;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.rebook;
      TextView rebook = ViewBindings.findChildViewById(rootView, id);
      if (rebook == null) {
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

      id = R.id.trip_rating_container;
      // Last lookup; reaching the return below means all thirty ids were found.
      ConstraintLayout tripRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripRatingContainer == null) {
        break missingId;
      }

      // Arguments must stay in constructor parameter order. Many share a type, so a swap would
      // still compile and bind the wrong views. rootView and cardView receive the same object.
      return new ItemMytripsBusBinding((CardView) rootView, addonsAdded, boardingRoom, bookingArea,
          bookingPlace, bookingStatus, bookingType, businessUnitImg, cardView, couponDestination,
          couponSdLayout, couponSource, dateholder, dayHint, dayMonth, dayWeek, flexiLogo,
          imgFromToSD, layoverBookingArea, layoverDestination, layoverDetailsLayout,
          layoverDetailsSubtitle, layoverSource, openTicketValidity, rateTrip, ratingCount,
          ratingTitle, rebook, reschedule, timeYear, travellersCount, tripRatingContainer);
    }
    // Only reached via a break, so id holds the failed lookup. getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
