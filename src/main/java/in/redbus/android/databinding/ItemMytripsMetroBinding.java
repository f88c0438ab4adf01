/*
 * Keeps typed references to the children of the item_mytrips_metro layout, whose root is a
 * CardView. inflate creates the tree and hands it to bind, and bind can also be called on a tree
 * that is already inflated. bind finds each required child in turn. It either returns a binding
 * holding all of them or throws an exception naming the first one that is absent.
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

public final class ItemMytripsMetroBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it, and it is the same object stored in cardView.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView boardingRoom;

  @NonNull
  public final TextView bookingArea;

  @NonNull
  public final TextView bookingStatus;

  @NonNull
  public final TextView bookingType;

  @NonNull
  public final ImageView businessUnitImg;

  /**
   * Filled by casting the root, not by an id lookup, so it always equals rootView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout dateholder;

  @NonNull
  public final TextView dayHint;

  @NonNull
  public final TextView dayMonth;

  @NonNull
  public final TextView dayWeek;

  @NonNull
  public final TextView timeYear;

  @NonNull
  public final TextView travellersCount;

  /**
   * Assigns the views without validation; bind is the path that guarantees every argument is
   * non-null.
   */
  public ItemMytripsMetroBinding(@NonNull CardView rootView, @NonNull TextView boardingRoom,
      @NonNull TextView bookingArea, @NonNull TextView bookingStatus, @NonNull TextView bookingType,
      @NonNull ImageView businessUnitImg, @NonNull CardView cardView,
      @NonNull LinearLayout dateholder, @NonNull TextView dayHint, @NonNull TextView dayMonth,
      @NonNull TextView dayWeek, @NonNull TextView timeYear, @NonNull TextView travellersCount) {
    this.rootView = rootView;
    this.boardingRoom = boardingRoom;
    this.bookingArea = bookingArea;
    this.bookingStatus = bookingStatus;
    this.bookingType = bookingType;
    this.businessUnitImg = businessUnitImg;
    this.cardView = cardView;
    this.dateholder = dateholder;
    this.dayHint = dayHint;
    this.dayMonth = dayMonth;
    this.dayWeek = dayWeek;
    this.timeYear = timeYear;
    this.travellersCount = travellersCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMytripsMetroBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMytripsMetroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off lets the parent build the root's layout params while inflate
    // still returns the root itself, which bind requires.
    View root = inflater.inflate(R.layout.item_mytrips_metro, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called on the parent
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMytripsMetroBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing child can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the exception below; the return at the end is
    // reached only when all eleven lookups succeed.
    missingId: {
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

      // The root is used directly. A root that is not a CardView throws ClassCastException at this
      // point, part way through the lookups.
      CardView cardView = (CardView) rootView;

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

      // The root is passed twice, once as rootView and once as cardView.
      return new ItemMytripsMetroBinding((CardView) rootView, boardingRoom, bookingArea,
          bookingStatus, bookingType, businessUnitImg, cardView, dateholder, dayHint, dayMonth,
          dayWeek, timeYear, travellersCount);
    }
    // Only the first failure is reported. If boarding_room and time_year are both absent, the
    // message names boarding_room, and time_year shows up only once the first is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
