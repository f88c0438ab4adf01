/*
 * Keeps direct references to every view of the ticket detail item layout, so callers can fill the
 * views without looking them up again. An instance is built by inflate, which inflates
 * R.layout.item_bus_buddy_ticket_detail and passes the root to bind, or by calling bind directly
 * on a view inflated elsewhere. bind looks up each child by id in a fixed order and binds three
 * included sub-layouts through their own binding classes. It then either builds the instance from
 * all of them or throws, naming the first id it could not find. Every field is final and is set
 * once by the constructor.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.customviews.TicketView;

/**
 * Implements ViewBinding so that generic code can reach the layout root through getRoot. Instances
 * come from bind, either directly or through inflate, unless a caller passes every view to the
 * public constructor.
 */
public final class ItemVelreNiaTicketDetailBinding implements ViewBinding {
  /**
   * Outer root of the inflated layout. bind casts the view it receives to FrameLayout, so a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView bottomLine;

  @NonNull
  public final TextView dropLocation;

  @NonNull
  public final TextView fareCf;

  @NonNull
  public final TextView flexiCancellation;

  /**
   * A ConstraintLayout Guideline. It is never drawn and only gives other views in the layout an
   * anchor to constrain to.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView imageEnd;

  @NonNull
  public final ImageView imageFreeDateChange;

  @NonNull
  public final ImageView imageQrCode;

  @NonNull
  public final ImageView imageStart;

  @NonNull
  public final ImageView imgQrCode;

  /**
   * A ConstraintLayout Barrier. Its position follows the outermost edge of the views it references
   * in the layout, so views constrained to it move when those views change size or visibility.
   */
  @NonNull
  public final Barrier journeyDetailsBarrier;

  /**
   * A ConstraintLayout Group. A visibility set on it is applied to every view it references on the
   * next layout pass, which can override a visibility set directly on one of those member views.
   */
  @NonNull
  public final Group journeyDetailsExpandedGroup;

  @NonNull
  public final TextView labelCf;

  @NonNull
  public final TextView labelFare;

  @NonNull
  public final TextView labelPnr;

  @NonNull
  public final TextView labelQrCode;

  @NonNull
  public final TextView labelSeatNumber;

  @NonNull
  public final TextView labelTicketNumber;

  @NonNull
  public final TextView labelTripId;

  /**
   * A binding for an included sub-layout, not a plain view. bind finds the include's root by id
   * and passes it to ItemVelreNiaCrPnrDetailBinding.bind, so the child views of that sub-layout
   * are reached through this object.
   */
  @NonNull
  public final ItemVelreNiaCrPnrDetailBinding layoutConnectingRoutesPnrs;

  /**
   * The first and second legs use the same binding class but are two separate includes found by
   * different ids. Each object therefore refers to its own set of child views.
   */
  @NonNull
  public final LayoverJourneyDetailsItemBinding layoutFirstlegJourneyDetailExpanded;

  @NonNull
  public final LayoverJourneyDetailsItemBinding layoutSecondlegJourneyDetailExpanded;

  @NonNull
  public final AppCompatImageView layoverIcon;

  /**
   * A second Group, separate from journeyDetailsExpandedGroup. Each Group affects only the views
   * that its own layout entry references.
   */
  @NonNull
  public final Group layoverJourneyDetailsExpandedGroup;

  @NonNull
  public final TextView pickupLocation;

  /**
   * The binding only holds this reference. The caller must set an adapter and a layout manager
   * before the RecyclerView shows any rows.
   */
  @NonNull
  public final RecyclerView recyclerViewSeatInfo;

  @NonNull
  public final TextView textBp;

  @NonNull
  public final TextView textBusType;

  @NonNull
  public final TextView textDayOfJourney;

  @NonNull
  public final TextView textDestination;

  @NonNull
  public final TextView textDp;

  @NonNull
  public final TextView textFare;

  @NonNull
  public final TextView textJourneyDuration;

  @NonNull
  public final TextView textJourneyStartDate;

  @NonNull
  public final TextView textPnr;

  @NonNull
  public final TextView textSource;

  @NonNull
  public final TextView textStartEndTime;

  @NonNull
  public final TextView textTicketNumber;

  @NonNull
  public final TextView textTravelsName;

  @NonNull
  public final TextView textTripId;

  @NonNull
  public final TextView textViewQr;

  /**
   * Found by id below the outer FrameLayout, so it is a different view from rootView, which
   * getRoot returns.
   */
  @NonNull
  public final TicketView ticketRootView;

  @NonNull
  public final AppCompatImageView topLine;

  @NonNull
  public final AppCompatTextView tvLayOverInfo;

  @NonNull
  public final View viewDivider0;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewDivider4;

  @NonNull
  public final View viewLine;

  public ItemVelreNiaTicketDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView bottomLine, @NonNull TextView dropLocation,
      @NonNull TextView fareCf, @NonNull TextView flexiCancellation, @NonNull Guideline guideline1,
      @NonNull ImageView imageEnd, @NonNull ImageView imageFreeDateChange,
      @NonNull ImageView imageQrCode, @NonNull ImageView imageStart, @NonNull ImageView imgQrCode,
      @NonNull Barrier journeyDetailsBarrier, @NonNull Group journeyDetailsExpandedGroup,
      @NonNull TextView labelCf, @NonNull TextView labelFare, @NonNull TextView labelPnr,
      @NonNull TextView labelQrCode, @NonNull TextView labelSeatNumber,
      @NonNull TextView labelTicketNumber, @NonNull TextView labelTripId,
      @NonNull ItemVelreNiaCrPnrDetailBinding layoutConnectingRoutesPnrs,
      @NonNull LayoverJourneyDetailsItemBinding layoutFirstlegJourneyDetailExpanded,
      @NonNull LayoverJourneyDetailsItemBinding layoutSecondlegJourneyDetailExpanded,
      @NonNull AppCompatImageView layoverIcon, @NonNull Group layoverJourneyDetailsExpandedGroup,
      @NonNull TextView pickupLocation, @NonNull RecyclerView recyclerViewSeatInfo,
      @NonNull TextView textBp, @NonNull TextView textBusType, @NonNull TextView textDayOfJourney,
      @NonNull TextView textDestination, @NonNull TextView textDp, @NonNull TextView textFare,
      @NonNull TextView textJourneyDuration, @NonNull TextView textJourneyStartDate,
      @NonNull TextView textPnr, @NonNull TextView textSource, @NonNull TextView textStartEndTime,
      @NonNull TextView textTicketNumber, @NonNull TextView textTravelsName,
      @NonNull TextView textTripId, @NonNull TextView textViewQr,
      @NonNull TicketView ticketRootView, @NonNull AppCompatImageView topLine,
      @NonNull AppCompatTextView tvLayOverInfo, @NonNull View viewDivider0,
      @NonNull View viewDivider1, @NonNull View viewDivider2, @NonNull View viewDivider3,
      @NonNull View viewDivider4, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.dropLocation = dropLocation;
    this.fareCf = fareCf;
    this.flexiCancellation = flexiCancellation;
    this.guideline1 = guideline1;
    this.imageEnd = imageEnd;
    this.imageFreeDateChange = imageFreeDateChange;
    this.imageQrCode = imageQrCode;
    this.imageStart = imageStart;
    this.imgQrCode = imgQrCode;
    this.journeyDetailsBarrier = journeyDetailsBarrier;
    this.journeyDetailsExpandedGroup = journeyDetailsExpandedGroup;
    this.labelCf = labelCf;
    this.labelFare = labelFare;
    this.labelPnr = labelPnr;
    this.labelQrCode = labelQrCode;
    this.labelSeatNumber = labelSeatNumber;
    this.labelTicketNumber = labelTicketNumber;
    this.labelTripId = labelTripId;
    this.layoutConnectingRoutesPnrs = layoutConnectingRoutesPnrs;
    this.layoutFirstlegJourneyDetailExpanded = layoutFirstlegJourneyDetailExpanded;
    this.layoutSecondlegJourneyDetailExpanded = layoutSecondlegJourneyDetailExpanded;
    this.layoverIcon = layoverIcon;
    this.layoverJourneyDetailsExpandedGroup = layoverJourneyDetailsExpandedGroup;
    this.pickupLocation = pickupLocation;
    this.recyclerViewSeatInfo = recyclerViewSeatInfo;
    this.textBp = textBp;
    this.textBusType = textBusType;
    this.textDayOfJourney = textDayOfJourney;
    this.textDestination = textDestination;
    this.textDp = textDp;
    this.textFare = textFare;
    this.textJourneyDuration = textJourneyDuration;
    this.textJourneyStartDate = textJourneyStartDate;
    this.textPnr = textPnr;
    this.textSource = textSource;
    this.textStartEndTime = textStartEndTime;
    this.textTicketNumber = textTicketNumber;
    this.textTravelsName = textTravelsName;
    this.textTripId = textTripId;
    this.textViewQr = textViewQr;
    this.ticketRootView = ticketRootView;
    this.topLine = topLine;
    this.tvLayOverInfo = tvLayOverInfo;
    this.viewDivider0 = viewDivider0;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.viewDivider4 = viewDivider4;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that bind received. This is the view to attach to a parent or to hand
    // back as a list item's view.
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against any container, and
    // the view is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflating with true would return the parent
    // instead of the layout root, and bind would then search the wrong view. Passing the parent
    // still lets it supply LayoutParams for the root.
    View root = inflater.inflate(R.layout.item_bus_buddy_ticket_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null. The root
    // is added after inflation so that bind still receives the root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaTicketDetailBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    // The labeled block lets a failed lookup jump past the return straight to the error code, with
    // id still holding the id that failed. Reaching the return means every required view was
    // found.
    missingId: {
      id = R.id.bottom_line;
      // findChildViewById searches below the root for the id and returns null when nothing
      // matches. The result is cast to the variable's type, so a view of another class with this
      // id throws ClassCastException instead of being reported as missing.
      AppCompatImageView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent only the first one in
      // the sequence is reported. For example, if both dropLocation and text_fare are missing, the
      // error names dropLocation.
      id = R.id.dropLocation;
      TextView dropLocation = ViewBindings.findChildViewById(rootView, id);
      if (dropLocation == null) {
        break missingId;
      }

      id = R.id.fare_cf;
      TextView fareCf = ViewBindings.findChildViewById(rootView, id);
      if (fareCf == null) {
        break missingId;
      }

      id = R.id.flexi_cancellation;
      TextView flexiCancellation = ViewBindings.findChildViewById(rootView, id);
      if (flexiCancellation == null) {
        break missingId;
      }

      id = R.id.guideline_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.image_end;
      ImageView imageEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageEnd == null) {
        break missingId;
      }

      id = R.id.image_free_date_change;
      ImageView imageFreeDateChange = ViewBindings.findChildViewById(rootView, id);
      if (imageFreeDateChange == null) {
        break missingId;
      }

      id = R.id.image_qr_code;
      ImageView imageQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imageQrCode == null) {
        break missingId;
      }

      id = R.id.image_start;
      ImageView imageStart = ViewBindings.findChildViewById(rootView, id);
      if (imageStart == null) {
        break missingId;
      }

      id = R.id.img_qr_code;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.journey_details_barrier;
      Barrier journeyDetailsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (journeyDetailsBarrier == null) {
        break missingId;
      }

      id = R.id.journey_details_expanded_group;
      Group journeyDetailsExpandedGroup = ViewBindings.findChildViewById(rootView, id);
      if (journeyDetailsExpandedGroup == null) {
        break missingId;
      }

      id = R.id.label_cf;
      TextView labelCf = ViewBindings.findChildViewById(rootView, id);
      if (labelCf == null) {
        break missingId;
      }

      id = R.id.label_fare;
      TextView labelFare = ViewBindings.findChildViewById(rootView, id);
      if (labelFare == null) {
        break missingId;
      }

      id = R.id.label_pnr;
      TextView labelPnr = ViewBindings.findChildViewById(rootView, id);
      if (labelPnr == null) {
        break missingId;
      }

      id = R.id.label_qr_code;
      TextView labelQrCode = ViewBindings.findChildViewById(rootView, id);
      if (labelQrCode == null) {
        break missingId;
      }

      id = R.id.label_seatNumber;
      TextView labelSeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelSeatNumber == null) {
        break missingId;
      }

      id = R.id.label_ticketNumber;
      TextView labelTicketNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelTicketNumber == null) {
        break missingId;
      }

      id = R.id.label_tripId;
      TextView labelTripId = ViewBindings.findChildViewById(rootView, id);
      if (labelTripId == null) {
        break missingId;
      }

      id = R.id.layout_connecting_routes_pnrs;
      // Include roots are fetched as plain View, because only the nested binding class works with
      // their concrete contents.
      View layoutConnectingRoutesPnrs = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectingRoutesPnrs == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it throws is not caught
      // here, so it leaves this method before the later ids are checked.
      ItemVelreNiaCrPnrDetailBinding binding_layoutConnectingRoutesPnrs = ItemVelreNiaCrPnrDetailBinding.bind(layoutConnectingRoutesPnrs);

      id = R.id.layout_firstleg_journey_detail_expanded;
      View layoutFirstlegJourneyDetailExpanded = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstlegJourneyDetailExpanded == null) {
        break missingId;
      }
      // Both legs are bound with the same class but from different include roots, which gives two
      // independent sets of child views.
      LayoverJourneyDetailsItemBinding binding_layoutFirstlegJourneyDetailExpanded = LayoverJourneyDetailsItemBinding.bind(layoutFirstlegJourneyDetailExpanded);

      id = R.id.layout_secondleg_journey_detail_expanded;
      View layoutSecondlegJourneyDetailExpanded = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondlegJourneyDetailExpanded == null) {
        break missingId;
      }
      LayoverJourneyDetailsItemBinding binding_layoutSecondlegJourneyDetailExpanded = LayoverJourneyDetailsItemBinding.bind(layoutSecondlegJourneyDetailExpanded);

      id = R.id.layover_icon;
      AppCompatImageView layoverIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoverIcon == null) {
        break missingId;
      }

      id = R.id.layover_journey_details_expanded_group;
      Group layoverJourneyDetailsExpandedGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoverJourneyDetailsExpandedGroup == null) {
        break missingId;
      }

      id = R.id.pickupLocation;
      TextView pickupLocation = ViewBindings.findChildViewById(rootView, id);
      if (pickupLocation == null) {
        break missingId;
      }

      id = R.id.recyclerView_seatInfo;
      RecyclerView recyclerViewSeatInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSeatInfo == null) {
        break missingId;
      }

      id = R.id.text_bp;
      TextView textBp = ViewBindings.findChildViewById(rootView, id);
      if (textBp == null) {
        break missingId;
      }

      id = R.id.text_bus_type;
      TextView textBusType = ViewBindings.findChildViewById(rootView, id);
      if (textBusType == null) {
        break missingId;
      }

      id = R.id.text_day_of_journey;
      TextView textDayOfJourney = ViewBindings.findChildViewById(rootView, id);
      if (textDayOfJourney == null) {
        break missingId;
      }

      id = R.id.text_destination;
      TextView textDestination = ViewBindings.findChildViewById(rootView, id);
      if (textDestination == null) {
        break missingId;
      }

      id = R.id.text_dp;
      TextView textDp = ViewBindings.findChildViewById(rootView, id);
      if (textDp == null) {
        break missingId;
      }

      id = R.id.text_fare;
      TextView textFare = ViewBindings.findChildViewById(rootView, id);
      if (textFare == null) {
        break missingId;
      }

      id = R.id.text_journey_duration;
      TextView textJourneyDuration = ViewBindings.findChildViewById(rootView, id);
      if (textJourneyDuration == null) {
        break missingId;
      }

      id = R.id.text_journey_start_date;
      TextView textJourneyStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textJourneyStartDate == null) {
        break missingId;
      }

      id = R.id.text_pnr;
      TextView textPnr = ViewBindings.findChildViewById(rootView, id);
      if (textPnr == null) {
        break missingId;
      }

      id = R.id.text_source;
      TextView textSource = ViewBindings.findChildViewById(rootView, id);
      if (textSource == null) {
        break missingId;
      }

      id = R.id.text_start_end_time;
      TextView textStartEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textStartEndTime == null) {
        break missingId;
      }

      id = R.id.text_ticketNumber;
      TextView textTicketNumber = ViewBindings.findChildViewById(rootView, id);
      if (textTicketNumber == null) {
        break missingId;
      }

      id = R.id.text_travels_name;
      TextView textTravelsName = ViewBindings.findChildViewById(rootView, id);
      if (textTravelsName == null) {
        break missingId;
      }

      id = R.id.text_tripId;
      TextView textTripId = ViewBindings.findChildViewById(rootView, id);
      if (textTripId == null) {
        break missingId;
      }

      id = R.id.text_view_qr;
      TextView textViewQr = ViewBindings.findChildViewById(rootView, id);
      if (textViewQr == null) {
        break missingId;
      }

      id = R.id.ticket_root_view;
      // Searched among the root's descendants only, so ticket_root_view must sit inside the
      // FrameLayout and cannot be the root itself.
      TicketView ticketRootView = ViewBindings.findChildViewById(rootView, id);
      if (ticketRootView == null) {
        break missingId;
      }

      id = R.id.top_line;
      AppCompatImageView topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvLayOverInfo;
      AppCompatTextView tvLayOverInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLayOverInfo == null) {
        break missingId;
      }

      id = R.id.view_divider_0;
      View viewDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider0 == null) {
        break missingId;
      }

      id = R.id.view_divider_1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider_2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = R.id.view_divider_3;
      View viewDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider3 == null) {
        break missingId;
      }

      id = R.id.view_divider_4;
      View viewDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider4 == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only here, after all child lookups, so a wrong root type
      // is found only after every child has been checked. The three sub-bindings are passed in
      // place of their raw include views.
      return new ItemVelreNiaTicketDetailBinding((FrameLayout) rootView, bottomLine, dropLocation,
          fareCf, flexiCancellation, guideline1, imageEnd, imageFreeDateChange, imageQrCode,
          imageStart, imgQrCode, journeyDetailsBarrier, journeyDetailsExpandedGroup, labelCf,
          labelFare, labelPnr, labelQrCode, labelSeatNumber, labelTicketNumber, labelTripId,
          binding_layoutConnectingRoutesPnrs, binding_layoutFirstlegJourneyDetailExpanded,
          binding_layoutSecondlegJourneyDetailExpanded, layoverIcon, layoverJourneyDetailsExpandedGroup,
          pickupLocation, recyclerViewSeatInfo, textBp, textBusType, textDayOfJourney, textDestination,
          textDp, textFare, textJourneyDuration, textJourneyStartDate, textPnr, textSource,
          textStartEndTime, textTicketNumber, textTravelsName, textTripId, textViewQr, ticketRootView,
          topLine, tvLayOverInfo, viewDivider0, viewDivider1, viewDivider2, viewDivider3, viewDivider4,
          viewLine);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:type/entry, so the message names the missing view instead of giving a number. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never receives a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
