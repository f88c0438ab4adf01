/*
 * Connects the views of one inflated screen layout to typed final fields so callers can reach them
 * without looking up ids themselves. inflate builds the view tree from the layout resource and
 * hands its root to bind. bind looks up every required id under that root in a fixed order and
 * stops at the first one it cannot find, reporting that id by resource name. Two of the ids hold
 * included sub-layouts, and these are wrapped in their own binding objects rather than stored as
 * plain views. Only when every lookup succeeds does bind call the constructor, so a returned
 * instance has a reference for every field.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.R;

/**
 * Holds references only: every field is final and assigned once in the constructor, so one
 * instance describes one inflated tree and must be rebuilt through bind or inflate if the views
 * are inflated again.
 */
public final class ActivityNewBusPaymentFailureBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout there; getRoot returns this exact object,
   * and it is the view a caller attaches or sets as content.
   */
  public final ConstraintLayout rootView;

  /**
   * Fields, constructor parameters and the lookups in bind all follow the same order, and adding
   * or removing a view means changing all three in step; the field name is kept exactly as written
   * here, capital letter included.
   */
  @NonNull
  public final TextView DepTxt;

  @NonNull
  public final ConstraintLayout bpDpDetails;

  @NonNull
  public final TextView bpName;

  @NonNull
  public final TextView breakUpTxt;

  @NonNull
  public final TextView dateTxt;

  @NonNull
  public final TextView destinationGft;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView downIcon;

  @NonNull
  public final TextView dpName;

  /**
   * Not a view but a nested binding: bind finds the included view by id and wraps it with
   * OnwardFareBreakupBinding.bind, so its inner views are reached through this object.
   */
  @NonNull
  public final OnwardFareBreakupBinding fareBreakUpGft;

  @NonNull
  public final AppBarLayout gftAppBarLayout;

  @NonNull
  public final ConstraintLayout gftInfo;

  /**
   * This and guidelineCentre are two separate views bound from two separate ids, guideline_center
   * and guideline_centre; both must exist in the layout, and renaming either in the layout makes
   * bind fail.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineCentre;

  @NonNull
  public final ImageButton imageButtonBackIcon;

  @NonNull
  public final NestedScrollView nestedScrollGftDetail;

  @NonNull
  public final ConstraintLayout onwardJourneyDetails;

  @NonNull
  public final TextView price;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rBreakUpTxt;

  /**
   * Like the pair above, this and rGuidelineCentre come from the distinct ids r_guideline_center
   * and r_guideline_centre, and each is required.
   */
  @NonNull
  public final Guideline rGuidelineCenter;

  @NonNull
  public final Guideline rGuidelineCentre;

  @NonNull
  public final TextView rTDepTxt;

  @NonNull
  public final View rViewDivide;

  @NonNull
  public final View rViewDivide1;

  @NonNull
  public final View rViewDivide3;

  @NonNull
  public final TextView refundTxt;

  @NonNull
  public final ConstraintLayout returnBpDpDetails;

  @NonNull
  public final ConstraintLayout returnJourneyDetails;

  @NonNull
  public final TextView returnTripTxt;

  @NonNull
  public final TextView rtBpName;

  @NonNull
  public final TextView rtDateTxt;

  @NonNull
  public final TextView rtDestinationGft;

  @NonNull
  public final ImageView rtDownIcon;

  @NonNull
  public final TextView rtDpName;

  /**
   * A second nested binding, of a different type from fareBreakUpGft, built in bind by
   * ReturnFareBreakupGftBinding.bind on the view found under R.id.rtFareBreakUpGft.
   */
  @NonNull
  public final ReturnFareBreakupGftBinding rtFareBreakUpGft;

  @NonNull
  public final TextView rtSeatInfo;

  @NonNull
  public final TextView rtSource;

  @NonNull
  public final TextView rtTimeTxt;

  @NonNull
  public final TextView rtTotalAmount;

  @NonNull
  public final TextView rtTotalAmountTxt;

  @NonNull
  public final TextView rtTravelTxt;

  @NonNull
  public final ConstraintLayout rtViewBrkButton;

  @NonNull
  public final View rtViewDivide2;

  @NonNull
  public final TextView seatInfo;

  @NonNull
  public final TextView source;

  /**
   * Found under R.id.source_refund_button; the snake_case id becomes the camelCase field name, as
   * with every underscored id in this class.
   */
  @NonNull
  public final AppCompatButton sourceRefundButton;

  @NonNull
  public final TextView timeTxt;

  @NonNull
  public final Toolbar toolbarTicketDetail;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView totalAmountTxt;

  @NonNull
  public final TextView travelTxt;

  @NonNull
  public final TextView tripTxt;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final ConstraintLayout viewBrkButton;

  @NonNull
  public final View viewDivide;

  @NonNull
  public final View viewDivide1;

  @NonNull
  public final View viewDivide2;

  @NonNull
  public final View viewDivide3;

  /**
   * Last field, matching the last lookup in bind; any click handling for it is attached by code
   * that holds this binding, not here.
   */
  @NonNull
  public final AppCompatButton walletRebookButton;

  public ActivityNewBusPaymentFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView DepTxt, @NonNull ConstraintLayout bpDpDetails, @NonNull TextView bpName,
      @NonNull TextView breakUpTxt, @NonNull TextView dateTxt, @NonNull TextView destinationGft,
      @NonNull View divider1, @NonNull View divider2, @NonNull ImageView downIcon,
      @NonNull TextView dpName, @NonNull OnwardFareBreakupBinding fareBreakUpGft,
      @NonNull AppBarLayout gftAppBarLayout, @NonNull ConstraintLayout gftInfo,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineCentre,
      @NonNull ImageButton imageButtonBackIcon, @NonNull NestedScrollView nestedScrollGftDetail,
      @NonNull ConstraintLayout onwardJourneyDetails, @NonNull TextView price,
      @NonNull ProgressBar progressBar, @NonNull TextView rBreakUpTxt,
      @NonNull Guideline rGuidelineCenter, @NonNull Guideline rGuidelineCentre,
      @NonNull TextView rTDepTxt, @NonNull View rViewDivide, @NonNull View rViewDivide1,
      @NonNull View rViewDivide3, @NonNull TextView refundTxt,
      @NonNull ConstraintLayout returnBpDpDetails, @NonNull ConstraintLayout returnJourneyDetails,
      @NonNull TextView returnTripTxt, @NonNull TextView rtBpName, @NonNull TextView rtDateTxt,
      @NonNull TextView rtDestinationGft, @NonNull ImageView rtDownIcon, @NonNull TextView rtDpName,
      @NonNull ReturnFareBreakupGftBinding rtFareBreakUpGft, @NonNull TextView rtSeatInfo,
      @NonNull TextView rtSource, @NonNull TextView rtTimeTxt, @NonNull TextView rtTotalAmount,
      @NonNull TextView rtTotalAmountTxt, @NonNull TextView rtTravelTxt,
      @NonNull ConstraintLayout rtViewBrkButton, @NonNull View rtViewDivide2,
      @NonNull TextView seatInfo, @NonNull TextView source,
      @NonNull AppCompatButton sourceRefundButton, @NonNull TextView timeTxt,
      @NonNull Toolbar toolbarTicketDetail, @NonNull TextView totalAmount,
      @NonNull TextView totalAmountTxt, @NonNull TextView travelTxt, @NonNull TextView tripTxt,
      @NonNull TextView txtMsg, @NonNull ConstraintLayout viewBrkButton, @NonNull View viewDivide,
      @NonNull View viewDivide1, @NonNull View viewDivide2, @NonNull View viewDivide3,
      @NonNull AppCompatButton walletRebookButton) {
    this.rootView = rootView;
    this.DepTxt = DepTxt;
    this.bpDpDetails = bpDpDetails;
    this.bpName = bpName;
    this.breakUpTxt = breakUpTxt;
    this.dateTxt = dateTxt;
    this.destinationGft = destinationGft;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.downIcon = downIcon;
    this.dpName = dpName;
    this.fareBreakUpGft = fareBreakUpGft;
    this.gftAppBarLayout = gftAppBarLayout;
    this.gftInfo = gftInfo;
    this.guidelineCenter = guidelineCenter;
    this.guidelineCentre = guidelineCentre;
    this.imageButtonBackIcon = imageButtonBackIcon;
    this.nestedScrollGftDetail = nestedScrollGftDetail;
    this.onwardJourneyDetails = onwardJourneyDetails;
    this.price = price;
    this.progressBar = progressBar;
    this.rBreakUpTxt = rBreakUpTxt;
    this.rGuidelineCenter = rGuidelineCenter;
    this.rGuidelineCentre = rGuidelineCentre;
    this.rTDepTxt = rTDepTxt;
    this.rViewDivide = rViewDivide;
    this.rViewDivide1 = rViewDivide1;
    this.rViewDivide3 = rViewDivide3;
    this.refundTxt = refundTxt;
    this.returnBpDpDetails = returnBpDpDetails;
    this.returnJourneyDetails = returnJourneyDetails;
    this.returnTripTxt = returnTripTxt;
    this.rtBpName = rtBpName;
    this.rtDateTxt = rtDateTxt;
    this.rtDestinationGft = rtDestinationGft;
    this.rtDownIcon = rtDownIcon;
    this.rtDpName = rtDpName;
    this.rtFareBreakUpGft = rtFareBreakUpGft;
    this.rtSeatInfo = rtSeatInfo;
    this.rtSource = rtSource;
    this.rtTimeTxt = rtTimeTxt;
    this.rtTotalAmount = rtTotalAmount;
    this.rtTotalAmountTxt = rtTotalAmountTxt;
    this.rtTravelTxt = rtTravelTxt;
    this.rtViewBrkButton = rtViewBrkButton;
    this.rtViewDivide2 = rtViewDivide2;
    this.seatInfo = seatInfo;
    this.source = source;
    this.sourceRefundButton = sourceRefundButton;
    this.timeTxt = timeTxt;
    this.toolbarTicketDetail = toolbarTicketDetail;
    this.totalAmount = totalAmount;
    this.totalAmountTxt = totalAmountTxt;
    this.travelTxt = travelTxt;
    this.tripTxt = tripTxt;
    this.txtMsg = txtMsg;
    this.viewBrkButton = viewBrkButton;
    this.viewDivide = viewDivide;
    this.viewDivide1 = viewDivide1;
    this.viewDivide2 = viewDivide2;
    this.viewDivide3 = viewDivide3;
    this.walletRebookButton = walletRebookButton;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, typed as ConstraintLayout rather than
   * plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no layout params from a container; use the
   * three-argument form when the result will be placed in a known ViewGroup.
   */
  @NonNull
  public static ActivityNewBusPaymentFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewBusPaymentFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false even when attaching, because with true
    // LayoutInflater returns the parent instead of the layout root, and bind would then search and
    // cast the wrong view; passing parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.activity_new_bus_payment_failure, parent, false);
    // attachToParent true requires a non-null parent, otherwise the addView call throws before
    // bind runs; the root is added only after inflation so the returned object is always the
    // layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view in the freshly inflated layout surfaces here as the exception thrown by
    // bind, so inflate never returns a partial binding.
    return bind(root);
  }

  /**
   * Works on a view tree that is already inflated, for example one produced by a Fragment or
   * adapter, and throws instead of returning null when a required view is absent.
   */
  @NonNull
  public static ActivityNewBusPaymentFailureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out of it, skipping the return, and falls through
    // to the error code below with id still holding the id that failed.
    missingId: {
      id = R.id.DepTxt;
      // findChildViewById returns a generic type inferred from the variable, so a view found with
      // this id but of another class fails with ClassCastException at this assignment rather than
      // with the missing-view message.
      TextView DepTxt = ViewBindings.findChildViewById(rootView, id);
      if (DepTxt == null) {
        break missingId;
      }

      id = R.id.bpDpDetails;
      ConstraintLayout bpDpDetails = ViewBindings.findChildViewById(rootView, id);
      if (bpDpDetails == null) {
        break missingId;
      }

      id = R.id.bpName;
      TextView bpName = ViewBindings.findChildViewById(rootView, id);
      if (bpName == null) {
        break missingId;
      }

      id = R.id.breakUpTxt;
      TextView breakUpTxt = ViewBindings.findChildViewById(rootView, id);
      if (breakUpTxt == null) {
        break missingId;
      }

      id = R.id.dateTxt;
      TextView dateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dateTxt == null) {
        break missingId;
      }

      // The layout id is destination_gft while the field is destinationGft; searching the code by
      // field name will not find the id.
      id = R.id.destination_gft;
      TextView destinationGft = ViewBindings.findChildViewById(rootView, id);
      if (destinationGft == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.downIcon;
      ImageView downIcon = ViewBindings.findChildViewById(rootView, id);
      if (downIcon == null) {
        break missingId;
      }

      id = R.id.dpName;
      TextView dpName = ViewBindings.findChildViewById(rootView, id);
      if (dpName == null) {
        break missingId;
      }

      id = R.id.fareBreakUpGft;
      // Looked up as a plain View because it is the root of an included layout; it is checked for
      // null before being wrapped, so the nested bind never receives null.
      View fareBreakUpGft = ViewBindings.findChildViewById(rootView, id);
      if (fareBreakUpGft == null) {
        break missingId;
      }
      // Runs in the middle of the lookup sequence, so the nested layout is bound before the
      // remaining ids are searched; anything it throws is not caught here and passes straight to
      // the caller.
      OnwardFareBreakupBinding binding_fareBreakUpGft = OnwardFareBreakupBinding.bind(fareBreakUpGft);

      id = R.id.gft_app_bar_layout;
      AppBarLayout gftAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (gftAppBarLayout == null) {
        break missingId;
      }

      id = R.id.gftInfo;
      ConstraintLayout gftInfo = ViewBindings.findChildViewById(rootView, id);
      if (gftInfo == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guideline_centre;
      Guideline guidelineCentre = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCentre == null) {
        break missingId;
      }

      // Mixed-case id imageButton_backIcon maps to imageButtonBackIcon; the id keeps its original
      // casing and must be referred to as R.id.imageButton_backIcon.
      id = R.id.imageButton_backIcon;
      ImageButton imageButtonBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBackIcon == null) {
        break missingId;
      }

      id = R.id.nestedScroll_gft_detail;
      NestedScrollView nestedScrollGftDetail = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollGftDetail == null) {
        break missingId;
      }

      id = R.id.onwardJourneyDetails;
      ConstraintLayout onwardJourneyDetails = ViewBindings.findChildViewById(rootView, id);
      if (onwardJourneyDetails == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // From here the r_ ids are checked; a layout holding only the first set of ids still fails
      // at the first of these, so every id in this method is required, none optional.
      id = R.id.r_breakUpTxt;
      TextView rBreakUpTxt = ViewBindings.findChildViewById(rootView, id);
      if (rBreakUpTxt == null) {
        break missingId;
      }

      id = R.id.r_guideline_center;
      Guideline rGuidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (rGuidelineCenter == null) {
        break missingId;
      }

      id = R.id.r_guideline_centre;
      Guideline rGuidelineCentre = ViewBindings.findChildViewById(rootView, id);
      if (rGuidelineCentre == null) {
        break missingId;
      }

      id = R.id.rTDepTxt;
      TextView rTDepTxt = ViewBindings.findChildViewById(rootView, id);
      if (rTDepTxt == null) {
        break missingId;
      }

      id = R.id.r_view_divide;
      View rViewDivide = ViewBindings.findChildViewById(rootView, id);
      if (rViewDivide == null) {
        break missingId;
      }

      id = R.id.r_view_divide1;
      View rViewDivide1 = ViewBindings.findChildViewById(rootView, id);
      if (rViewDivide1 == null) {
        break missingId;
      }

      id = R.id.r_view_divide3;
      View rViewDivide3 = ViewBindings.findChildViewById(rootView, id);
      if (rViewDivide3 == null) {
        break missingId;
      }

      id = R.id.refundTxt;
      TextView refundTxt = ViewBindings.findChildViewById(rootView, id);
      if (refundTxt == null) {
        break missingId;
      }

      id = R.id.returnBpDpDetails;
      ConstraintLayout returnBpDpDetails = ViewBindings.findChildViewById(rootView, id);
      if (returnBpDpDetails == null) {
        break missingId;
      }

      id = R.id.returnJourneyDetails;
      ConstraintLayout returnJourneyDetails = ViewBindings.findChildViewById(rootView, id);
      if (returnJourneyDetails == null) {
        break missingId;
      }

      id = R.id.returnTripTxt;
      TextView returnTripTxt = ViewBindings.findChildViewById(rootView, id);
      if (returnTripTxt == null) {
        break missingId;
      }

      id = R.id.rtBpName;
      TextView rtBpName = ViewBindings.findChildViewById(rootView, id);
      if (rtBpName == null) {
        break missingId;
      }

      id = R.id.rtDateTxt;
      TextView rtDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (rtDateTxt == null) {
        break missingId;
      }

      id = R.id.rt_destination_gft;
      TextView rtDestinationGft = ViewBindings.findChildViewById(rootView, id);
      if (rtDestinationGft == null) {
        break missingId;
      }

      id = R.id.rtDownIcon;
      ImageView rtDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (rtDownIcon == null) {
        break missingId;
      }

      id = R.id.rtDpName;
      TextView rtDpName = ViewBindings.findChildViewById(rootView, id);
      if (rtDpName == null) {
        break missingId;
      }

      // Same pattern as fareBreakUpGft: find the included view, stop if absent, then wrap it in
      // its own binding type.
      id = R.id.rtFareBreakUpGft;
      View rtFareBreakUpGft = ViewBindings.findChildViewById(rootView, id);
      if (rtFareBreakUpGft == null) {
        break missingId;
      }
      ReturnFareBreakupGftBinding binding_rtFareBreakUpGft = ReturnFareBreakupGftBinding.bind(rtFareBreakUpGft);

      id = R.id.rtSeatInfo;
      TextView rtSeatInfo = ViewBindings.findChildViewById(rootView, id);
      if (rtSeatInfo == null) {
        break missingId;
      }

      id = R.id.rtSource;
      TextView rtSource = ViewBindings.findChildViewById(rootView, id);
      if (rtSource == null) {
        break missingId;
      }

      id = R.id.rtTimeTxt;
      TextView rtTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (rtTimeTxt == null) {
        break missingId;
      }

      id = R.id.rtTotalAmount;
      TextView rtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (rtTotalAmount == null) {
        break missingId;
      }

      id = R.id.rtTotalAmountTxt;
      TextView rtTotalAmountTxt = ViewBindings.findChildViewById(rootView, id);
      if (rtTotalAmountTxt == null) {
        break missingId;
      }

      id = R.id.rtTravelTxt;
      TextView rtTravelTxt = ViewBindings.findChildViewById(rootView, id);
      if (rtTravelTxt == null) {
        break missingId;
      }

      id = R.id.rtViewBrkButton;
      ConstraintLayout rtViewBrkButton = ViewBindings.findChildViewById(rootView, id);
      if (rtViewBrkButton == null) {
        break missingId;
      }

      id = R.id.rt_view_divide2;
      View rtViewDivide2 = ViewBindings.findChildViewById(rootView, id);
      if (rtViewDivide2 == null) {
        break missingId;
      }

      id = R.id.seatInfo;
      TextView seatInfo = ViewBindings.findChildViewById(rootView, id);
      if (seatInfo == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      // For a button the lookup also relies on the inferred type, so replacing it in the layout
      // with a widget that is not an AppCompatButton fails at this assignment.
      id = R.id.source_refund_button;
      AppCompatButton sourceRefundButton = ViewBindings.findChildViewById(rootView, id);
      if (sourceRefundButton == null) {
        break missingId;
      }

      id = R.id.timeTxt;
      TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      id = R.id.toolbar_ticket_detail;
      Toolbar toolbarTicketDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTicketDetail == null) {
        break missingId;
      }

      id = R.id.totalAmount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.totalAmountTxt;
      TextView totalAmountTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTxt == null) {
        break missingId;
      }

      id = R.id.travelTxt;
      TextView travelTxt = ViewBindings.findChildViewById(rootView, id);
      if (travelTxt == null) {
        break missingId;
      }

      id = R.id.tripTxt;
      TextView tripTxt = ViewBindings.findChildViewById(rootView, id);
      if (tripTxt == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.viewBrkButton;
      ConstraintLayout viewBrkButton = ViewBindings.findChildViewById(rootView, id);
      if (viewBrkButton == null) {
        break missingId;
      }

      id = R.id.view_divide;
      View viewDivide = ViewBindings.findChildViewById(rootView, id);
      if (viewDivide == null) {
        break missingId;
      }

      id = R.id.view_divide1;
      View viewDivide1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivide1 == null) {
        break missingId;
      }

      id = R.id.view_divide2;
      View viewDivide2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivide2 == null) {
        break missingId;
      }

      id = R.id.view_divide3;
      View viewDivide3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivide3 == null) {
        break missingId;
      }

      // Final lookup; reaching the return below means every one of the ids above was found under
      // rootView.
      id = R.id.wallet_rebook_button;
      AppCompatButton walletRebookButton = ViewBindings.findChildViewById(rootView, id);
      if (walletRebookButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // though all lookups passed; many arguments share the type TextView or View, so a reordered
      // argument still compiles but wires the wrong view to a field.
      return new ActivityNewBusPaymentFailureBinding((ConstraintLayout) rootView, DepTxt,
          bpDpDetails, bpName, breakUpTxt, dateTxt, destinationGft, divider1, divider2, downIcon,
          dpName, binding_fareBreakUpGft, gftAppBarLayout, gftInfo, guidelineCenter, guidelineCentre,
          imageButtonBackIcon, nestedScrollGftDetail, onwardJourneyDetails, price, progressBar,
          rBreakUpTxt, rGuidelineCenter, rGuidelineCentre, rTDepTxt, rViewDivide, rViewDivide1,
          rViewDivide3, refundTxt, returnBpDpDetails, returnJourneyDetails, returnTripTxt,
          rtBpName, rtDateTxt, rtDestinationGft, rtDownIcon, rtDpName, binding_rtFareBreakUpGft,
          rtSeatInfo, rtSource, rtTimeTxt, rtTotalAmount, rtTotalAmountTxt, rtTravelTxt,
          rtViewBrkButton, rtViewDivide2, seatInfo, source, sourceRefundButton, timeTxt,
          toolbarTicketDetail, totalAmount, totalAmountTxt, travelTxt, tripTxt, txtMsg,
          viewBrkButton, viewDivide, viewDivide1, viewDivide2, viewDivide3, walletRebookButton);
    }
    // Reached only through a break, so id is the first missing id in lookup order; getResourceName
    // gives the full package:type/entry form, for example a name ending in id/price if the price
    // view were absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind and passed unchanged through inflate, so the caller gets no binding at all;
    // only the first missing id is named even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
