/*
 * Gives typed access to the views of the activity_otbsummary layout, a RelativeLayout whose
 * descendants include cards, buttons, text views, two LocationDetailView, a SeatPreview and an
 * RBQuoteLoader. Callers get an instance from inflate, which builds the view tree and hands its
 * root to bind, or they call bind directly on a root inflated elsewhere. bind resolves each
 * required child by resource ID in a fixed order. It either returns a binding with every field set
 * or throws, naming the first ID it could not find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.otbBooking.view.LocationDetailView;
import in.redbus.android.busBooking.seatlayout.SeatPreview;
import in.redbus.android.view.RBQuoteLoader;

public final class ActivityOtbsummaryBinding implements ViewBinding {
  /**
   * Always the same object as otbSummaryContainer, because bind fills both from the root it is
   * given.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView boarding;

  @NonNull
  public final CardView bpDpCard;

  @NonNull
  public final Button bpDpEdit;

  @NonNull
  public final LinearLayout custInfo;

  @NonNull
  public final CardView custInfoCard;

  @NonNull
  public final Button custInfoEdit;

  @NonNull
  public final Button editSeat;

  @NonNull
  public final LinearLayout errorMessage;

  /**
   * Typed only as View, so a view of any class with this ID satisfies the lookup in bind.
   */
  @NonNull
  public final View fbSeparator;

  @NonNull
  public final TextView fbSumAmount;

  @NonNull
  public final LocationDetailView fbSumBp;

  @NonNull
  public final TextView fbSumBusType;

  @NonNull
  public final TextView fbSumDoj;

  @NonNull
  public final LocationDetailView fbSumDp;

  @NonNull
  public final RelativeLayout fbSumHeader;

  @NonNull
  public final TextView fbSumRating;

  @NonNull
  public final TextView fbSumSourceDestTxt;

  @NonNull
  public final TextView fbSumTravelsName;

  @NonNull
  public final View mid;

  @NonNull
  public final Button otbConitnue;

  @NonNull
  public final RBQuoteLoader otbLoader;

  @NonNull
  public final ScrollView otbScroll;

  @NonNull
  public final TextView otbSeatNo;

  /**
   * Not found by a child lookup: bind casts the root to fill this, so it is the root view itself.
   */
  @NonNull
  public final RelativeLayout otbSummaryContainer;

  @NonNull
  public final RelativeLayout otbSummarySuccessContainer;

  @NonNull
  public final CardView seatCard;

  @NonNull
  public final SeatPreview seatPreview;

  @NonNull
  public final TextView seatText;

  @NonNull
  public final TextView travellerText;

  public ActivityOtbsummaryBinding(@NonNull RelativeLayout rootView, @NonNull TextView boarding,
      @NonNull CardView bpDpCard, @NonNull Button bpDpEdit, @NonNull LinearLayout custInfo,
      @NonNull CardView custInfoCard, @NonNull Button custInfoEdit, @NonNull Button editSeat,
      @NonNull LinearLayout errorMessage, @NonNull View fbSeparator, @NonNull TextView fbSumAmount,
      @NonNull LocationDetailView fbSumBp, @NonNull TextView fbSumBusType,
      @NonNull TextView fbSumDoj, @NonNull LocationDetailView fbSumDp,
      @NonNull RelativeLayout fbSumHeader, @NonNull TextView fbSumRating,
      @NonNull TextView fbSumSourceDestTxt, @NonNull TextView fbSumTravelsName, @NonNull View mid,
      @NonNull Button otbConitnue, @NonNull RBQuoteLoader otbLoader, @NonNull ScrollView otbScroll,
      @NonNull TextView otbSeatNo, @NonNull RelativeLayout otbSummaryContainer,
      @NonNull RelativeLayout otbSummarySuccessContainer, @NonNull CardView seatCard,
      @NonNull SeatPreview seatPreview, @NonNull TextView seatText,
      @NonNull TextView travellerText) {
    this.rootView = rootView;
    this.boarding = boarding;
    this.bpDpCard = bpDpCard;
    this.bpDpEdit = bpDpEdit;
    this.custInfo = custInfo;
    this.custInfoCard = custInfoCard;
    this.custInfoEdit = custInfoEdit;
    this.editSeat = editSeat;
    this.errorMessage = errorMessage;
    this.fbSeparator = fbSeparator;
    this.fbSumAmount = fbSumAmount;
    this.fbSumBp = fbSumBp;
    this.fbSumBusType = fbSumBusType;
    this.fbSumDoj = fbSumDoj;
    this.fbSumDp = fbSumDp;
    this.fbSumHeader = fbSumHeader;
    this.fbSumRating = fbSumRating;
    this.fbSumSourceDestTxt = fbSumSourceDestTxt;
    this.fbSumTravelsName = fbSumTravelsName;
    this.mid = mid;
    this.otbConitnue = otbConitnue;
    this.otbLoader = otbLoader;
    this.otbScroll = otbScroll;
    this.otbSeatNo = otbSeatNo;
    this.otbSummaryContainer = otbSummaryContainer;
    this.otbSummarySuccessContainer = otbSummarySuccessContainer;
    this.seatCard = seatCard;
    this.seatPreview = seatPreview;
    this.seatText = seatText;
    this.travellerText = travellerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout with no parent, so the root gets no parent LayoutParams and is attached
   * nowhere; the caller must place it.
   */
  @NonNull
  public static ActivityOtbsummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtbsummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. The inflater then returns the layout's own root
    // rather than the parent and uses the parent only to build LayoutParams. Attaching happens by
    // hand below.
    View root = inflater.inflate(R.layout.activity_otbsummary, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root of this layout, freshly inflated or not. It throws instead of returning a
   * partial binding.
   */
  @NonNull
  public static ActivityOtbsummaryBinding bind(@NonNull View rootView) {
    // Written just before each lookup, so after a break it holds the ID that failed.
    int id;
    // Labelled block: any failed lookup breaks out to the error path after it, so the return at
    // the block's end is reached only when every lookup succeeds.
    missingId: {
      id = R.id.boarding;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the ID. The target type comes from the assignment, so a view of another
      // class with this ID throws ClassCastException instead of returning null.
      TextView boarding = ViewBindings.findChildViewById(rootView, id);
      if (boarding == null) {
        break missingId;
      }

      id = R.id.bp_dp_card;
      CardView bpDpCard = ViewBindings.findChildViewById(rootView, id);
      if (bpDpCard == null) {
        break missingId;
      }

      id = R.id.bp_dp_edit;
      Button bpDpEdit = ViewBindings.findChildViewById(rootView, id);
      if (bpDpEdit == null) {
        break missingId;
      }

      id = R.id.cust_info;
      LinearLayout custInfo = ViewBindings.findChildViewById(rootView, id);
      if (custInfo == null) {
        break missingId;
      }

      id = R.id.cust_info_card;
      CardView custInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (custInfoCard == null) {
        break missingId;
      }

      id = R.id.cust_info_edit;
      Button custInfoEdit = ViewBindings.findChildViewById(rootView, id);
      if (custInfoEdit == null) {
        break missingId;
      }

      id = R.id.edit_seat;
      Button editSeat = ViewBindings.findChildViewById(rootView, id);
      if (editSeat == null) {
        break missingId;
      }

      id = R.id.error_message;
      LinearLayout errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.fb_separator;
      View fbSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fbSeparator == null) {
        break missingId;
      }

      id = R.id.fb_sum_amount;
      TextView fbSumAmount = ViewBindings.findChildViewById(rootView, id);
      if (fbSumAmount == null) {
        break missingId;
      }

      id = R.id.fb_sum_bp;
      // The view declared under this ID must be a LocationDetailView or a subclass of it;
      // otherwise the assignment cast fails.
      LocationDetailView fbSumBp = ViewBindings.findChildViewById(rootView, id);
      if (fbSumBp == null) {
        break missingId;
      }

      id = R.id.fb_sum_bus_type;
      TextView fbSumBusType = ViewBindings.findChildViewById(rootView, id);
      if (fbSumBusType == null) {
        break missingId;
      }

      id = R.id.fb_sum_doj;
      TextView fbSumDoj = ViewBindings.findChildViewById(rootView, id);
      if (fbSumDoj == null) {
        break missingId;
      }

      id = R.id.fb_sum_dp;
      LocationDetailView fbSumDp = ViewBindings.findChildViewById(rootView, id);
      if (fbSumDp == null) {
        break missingId;
      }

      id = R.id.fb_sum_header;
      RelativeLayout fbSumHeader = ViewBindings.findChildViewById(rootView, id);
      if (fbSumHeader == null) {
        break missingId;
      }

      id = R.id.fb_sum_rating;
      TextView fbSumRating = ViewBindings.findChildViewById(rootView, id);
      if (fbSumRating == null) {
        break missingId;
      }

      id = R.id.fb_sum_source_dest_txt;
      TextView fbSumSourceDestTxt = ViewBindings.findChildViewById(rootView, id);
      if (fbSumSourceDestTxt == null) {
        break missingId;
      }

      id = R.id.fb_sum_travels_name;
      TextView fbSumTravelsName = ViewBindings.findChildViewById(rootView, id);
      if (fbSumTravelsName == null) {
        break missingId;
      }

      id = R.id.mid;
      View mid = ViewBindings.findChildViewById(rootView, id);
      if (mid == null) {
        break missingId;
      }

      id = R.id.otb_conitnue;
      Button otbConitnue = ViewBindings.findChildViewById(rootView, id);
      if (otbConitnue == null) {
        break missingId;
      }

      id = R.id.otb_loader;
      RBQuoteLoader otbLoader = ViewBindings.findChildViewById(rootView, id);
      if (otbLoader == null) {
        break missingId;
      }

      id = R.id.otb_scroll;
      ScrollView otbScroll = ViewBindings.findChildViewById(rootView, id);
      if (otbScroll == null) {
        break missingId;
      }

      id = R.id.otb_seat_no;
      TextView otbSeatNo = ViewBindings.findChildViewById(rootView, id);
      if (otbSeatNo == null) {
        break missingId;
      }

      // The root doubles as this container, so there is no lookup and no null check. A root that
      // is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout otbSummaryContainer = (RelativeLayout) rootView;

      // Looked up as a child, so this ID must be on a descendant of the root, not on the root
      // itself.
      id = R.id.otbSummarySuccessContainer;
      RelativeLayout otbSummarySuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (otbSummarySuccessContainer == null) {
        break missingId;
      }

      id = R.id.seat_card;
      CardView seatCard = ViewBindings.findChildViewById(rootView, id);
      if (seatCard == null) {
        break missingId;
      }

      id = R.id.seat_preview;
      SeatPreview seatPreview = ViewBindings.findChildViewById(rootView, id);
      if (seatPreview == null) {
        break missingId;
      }

      id = R.id.seat_text;
      TextView seatText = ViewBindings.findChildViewById(rootView, id);
      if (seatText == null) {
        break missingId;
      }

      id = R.id.traveller_text;
      TextView travellerText = ViewBindings.findChildViewById(rootView, id);
      if (travellerText == null) {
        break missingId;
      }

      // The root is cast again for rootView, which makes rootView and otbSummaryContainer one
      // object.
      return new ActivityOtbsummaryBinding((RelativeLayout) rootView, boarding, bpDpCard,
          bpDpEdit, custInfo, custInfoCard, custInfoEdit, editSeat, errorMessage, fbSeparator,
          fbSumAmount, fbSumBp, fbSumBusType, fbSumDoj, fbSumDp, fbSumHeader, fbSumRating,
          fbSumSourceDestTxt, fbSumTravelsName, mid, otbConitnue, otbLoader, otbScroll, otbSeatNo,
          otbSummaryContainer, otbSummarySuccessContainer, seatCard, seatPreview, seatText,
          travellerText);
    }
    // Reached only through a break. id still holds the failed ID; for example, a layout lacking
    // fb_sum_dp yields its name in the package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, so the missing view can be traced to its layout
    // entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
