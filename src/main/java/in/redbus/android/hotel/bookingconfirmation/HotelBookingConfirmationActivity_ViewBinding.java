/*
 * Binds the views of the booking confirmation screen to fields of
 * HotelBookingConfirmationActivity, sends their clicks to its handler methods, and undoes both on
 * unbind. The constructor looks up every view by id under the given source view and assigns it to
 * the matching activity field. For seven clickable views it installs a debouncing click listener
 * and keeps the view in a private field of this binding. Each click handler, and unbind, first
 * asks EvdezoCrashReporter for a patch; if one comes back whose callSuper() is false, the patch is
 * applied instead of the normal body. unbind can succeed at most once per binding: it nulls every
 * activity field the constructor set and detaches the seven listeners.
 */
package in.redbus.android.hotel.bookingconfirmation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class HotelBookingConfirmationActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views and click calls. unbind sets it to null, and that null
   * is how a second unbind call is detected.
   */
  private HotelBookingConfirmationActivity target;

  /**
   * This and the six View fields below hold the views that were given click listeners. They exist
   * so that unbind can remove those listeners; the activity never sees these fields.
   */
  private View phoneNoView;

  private View tryAgainView;

  private View cancelBookingView;

  /**
   * Layout view that also triggers callHotel, like the phone number view above, so two separate
   * views lead to the same handler.
   */
  private View callHotelView;

  private View sixAmCheckInView;

  /**
   * The back button and the redBus call layout are bound for clicks only, with no activity field,
   * so these two private fields are the only references this binding keeps to them.
   */
  private View backButtonView;

  private View callRedBusView;

  /**
   * Must run on the UI thread, as the annotation states. Each Butter Knife lookup fails at once if
   * the id is absent under source or the view is not of the requested class, and the quoted
   * description names the field or method in the error. A layout that drops or retypes any of
   * these ids therefore breaks construction instead of leaving a null field.
   */
  @UiThread
  public HotelBookingConfirmationActivity_ViewBinding(final HotelBookingConfirmationActivity target,
      View source) {
    this.target = target;

    // Reused for every clickable view: it is found once as a plain View, then cast for the
    // activity field and given a listener. The same object therefore ends up in both the activity
    // field and the private field.
    View view;
    target.walletRefundLabel = Utils.findRequiredViewAsType(source, R.id.wallet_refund_label, "field 'walletRefundLabel'", TextView.class);
    target.walletRefundAmount = Utils.findRequiredViewAsType(source, R.id.wallet_refund_amount, "field 'walletRefundAmount'", TextView.class);
    target.walletRefundContainer = Utils.findRequiredViewAsType(source, R.id.wallet_refund_container, "field 'walletRefundContainer'", RelativeLayout.class);
    target.refundDetailsContainer = Utils.findRequiredViewAsType(source, R.id.refund_details_container, "field 'refundDetailsContainer'", RelativeLayout.class);
    target.textHotelName = Utils.findRequiredViewAsType(source, R.id.text_hotel_name, "field 'textHotelName'", TextView.class);
    target.textHotelAddress = Utils.findRequiredViewAsType(source, R.id.text_hotel_address, "field 'textHotelAddress'", TextView.class);
    // text_phone_no is both a field and a click target, and its handler calls callHotel.
    view = Utils.findRequiredView(source, R.id.text_phone_no, "field 'textPhoneNo' and method 'callHotel'");
    target.textPhoneNo = Utils.castView(view, R.id.text_phone_no, "field 'textPhoneNo'", TextView.class);
    phoneNoView = view;
    // Butter Knife's DebouncingOnClickListener forwards a click to doClick and drops further
    // clicks until it re-enables itself, so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        // The patch is looked up by this anonymous listener's own class, the method name and its
        // parameter type. If a patch is returned and its callSuper() is false, it runs with this
        // listener as target and the clicked view as its only argument, and callHotel is skipped.
        // With no patch, or a patch that asks for the normal path, control falls through to
        // callHotel.
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if(patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {p0}).toPatchJoinPoint());
          return;
        }
        target.callHotel();
      }
    });
    target.textCheckInDay = Utils.findRequiredViewAsType(source, R.id.text_check_in_day, "field 'textCheckInDay'", TextView.class);
    target.textCheckInMonth = Utils.findRequiredViewAsType(source, R.id.text_check_in_month, "field 'textCheckInMonth'", TextView.class);
    target.textCheckInYear = Utils.findRequiredViewAsType(source, R.id.text_check_in_year, "field 'textCheckInYear'", TextView.class);
    target.textCheckOutDay = Utils.findRequiredViewAsType(source, R.id.text_check_out_day, "field 'textCheckOutDay'", TextView.class);
    target.textCheckOutMonth = Utils.findRequiredViewAsType(source, R.id.text_check_out_month, "field 'textCheckOutMonth'", TextView.class);
    target.textCheckOutYear = Utils.findRequiredViewAsType(source, R.id.text_check_out_year, "field 'textCheckOutYear'", TextView.class);
    target.textAdultChildrenCount = Utils.findRequiredViewAsType(source, R.id.text_adult_children_count, "field 'textAdultChildrenCount'", TextView.class);
    target.textCustomerName = Utils.findRequiredViewAsType(source, R.id.text_customer_name, "field 'textCustomerName'", TextView.class);
    target.textContactDetail = Utils.findRequiredViewAsType(source, R.id.text_customer_detail, "field 'textContactDetail'", TextView.class);
    target.textHotelFare = Utils.findRequiredViewAsType(source, R.id.text_hotel_fare, "field 'textHotelFare'", TextView.class);
    target.textServiceCharge = Utils.findRequiredViewAsType(source, R.id.text_service_charge, "field 'textServiceCharge'", TextView.class);
    target.textOfferApplied = Utils.findRequiredViewAsType(source, R.id.text_offer_applied, "field 'textOfferApplied'", TextView.class);
    target.textTotalFare = Utils.findRequiredViewAsType(source, R.id.text_total_fare, "field 'textTotalFare'", TextView.class);
    target.textHotelPolicies = Utils.findRequiredViewAsType(source, R.id.text_hotel_policy, "field 'textHotelPolicies'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.collasped_toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.textError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'textError'", TextView.class);
    target.collaspedTitle = Utils.findRequiredViewAsType(source, R.id.tool_title, "field 'collaspedTitle'", TextView.class);
    target.collaspedSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'collaspedSubtitle'", TextView.class);
    target.toolBarImgWrapper = Utils.findRequiredViewAsType(source, R.id.layout_expanded_toolbar, "field 'toolBarImgWrapper'", FrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_container, "field 'appBarLayout'", AppBarLayout.class);
    target.titleOne = Utils.findRequiredViewAsType(source, R.id.title_one, "field 'titleOne'", TextView.class);
    target.titleTwo = Utils.findRequiredViewAsType(source, R.id.title_two, "field 'titleTwo'", TextView.class);
    target.titleThree = Utils.findRequiredViewAsType(source, R.id.title_three, "field 'titleThree'", TextView.class);
    target.cancelledLabel = Utils.findRequiredViewAsType(source, R.id.cancelled_label, "field 'cancelledLabel'", TextView.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.include_no_internet_layout, "field 'noInternetLayout'", RelativeLayout.class);
    // button_try_again is bound both as the tryAgain Button and as the trigger for
    // onTryAgainButtonClick. Its listener makes the same patch check as the phone number listener.
    view = Utils.findRequiredView(source, R.id.button_try_again, "field 'tryAgain' and method 'onTryAgainButtonClick'");
    target.tryAgain = Utils.castView(view, R.id.button_try_again, "field 'tryAgain'", Button.class);
    tryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if(patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {p0}).toPatchJoinPoint());
          return;
        }
        target.onTryAgainButtonClick();
      }
    });
    target.textCheckOutTime = Utils.findRequiredViewAsType(source, R.id.text_check_out_time, "field 'textCheckOutTime'", TextView.class);
    target.textCheckInTime = Utils.findRequiredViewAsType(source, R.id.text_check_in_time, "field 'textCheckInTime'", TextView.class);
    // The activity has a RelativeLayout field and a method that are both named cancelBooking. The
    // assignment sets the field, and the listener calls the method.
    view = Utils.findRequiredView(source, R.id.layout_cancel_booking, "field 'cancelBooking' and method 'cancelBooking'");
    target.cancelBooking = Utils.castView(view, R.id.layout_cancel_booking, "field 'cancelBooking'", RelativeLayout.class);
    cancelBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if(patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {p0}).toPatchJoinPoint());
          return;
        }
        target.cancelBooking();
      }
    });
    // A second required view wired to callHotel. Both this view and text_phone_no must stay in the
    // layout, because a missing id makes the constructor fail.
    view = Utils.findRequiredView(source, R.id.layout_call_hotelier, "field 'callHotel' and method 'callHotel'");
    target.callHotel = Utils.castView(view, R.id.layout_call_hotelier, "field 'callHotel'", RelativeLayout.class);
    callHotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if(patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {p0}).toPatchJoinPoint());
          return;
        }
        target.callHotel();
      }
    });
    // text_call_redbus is only a field here. Clicks for redBus customer care come from
    // layout_call_redbus, which is bound at the end of the constructor.
    target.callRedBus = Utils.findRequiredViewAsType(source, R.id.text_call_redbus, "field 'callRedBus'", TextView.class);
    target.refundTrackingCard = Utils.findRequiredViewAsType(source, R.id.refund_details, "field 'refundTrackingCard'", CardView.class);
    target.refundText = Utils.findRequiredViewAsType(source, R.id.refund_text, "field 'refundText'", TextView.class);
    // Clicks on the six-am check-in layout go to onInfoClicked.
    view = Utils.findRequiredView(source, R.id.layout_six_am_check_in, "field 'layoutSixAmCheckIn' and method 'onInfoClicked'");
    target.layoutSixAmCheckIn = Utils.castView(view, R.id.layout_six_am_check_in, "field 'layoutSixAmCheckIn'", RelativeLayout.class);
    sixAmCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if(patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {p0}).toPatchJoinPoint());
          return;
        }
        target.onInfoClicked();
      }
    });
    // From here to the add-on layout the views are fields only, with no listeners; unbind clears
    // them together with the rest.
    target.walletWrapper = Utils.findRequiredViewAsType(source, R.id.wallet_wrapper, "field 'walletWrapper'", RelativeLayout.class);
    target.walletCharge = Utils.findRequiredViewAsType(source, R.id.wallet_charge, "field 'walletCharge'", TextView.class);
    target.refundProgressBar = Utils.findRequiredViewAsType(source, R.id.refund_progress, "field 'refundProgressBar'", ProgressBar.class);
    target.backToSourceContainer = Utils.findRequiredViewAsType(source, R.id.back_to_source_container, "field 'backToSourceContainer'", RelativeLayout.class);
    target.backToSourceAmt = Utils.findRequiredViewAsType(source, R.id.back_to_source_refund_amt, "field 'backToSourceAmt'", TextView.class);
    target.mLayoutRedHotel = Utils.findRequiredViewAsType(source, R.id.view_red_hotel, "field 'mLayoutRedHotel'", LinearLayout.class);
    target.textAddOnCharge = Utils.findRequiredViewAsType(source, R.id.text_addon_charge, "field 'textAddOnCharge'", TextView.class);
    target.layoutAddOnDetail = Utils.findRequiredViewAsType(source, R.id.layoutAddOnDetail, "field 'layoutAddOnDetail'", RelativeLayout.class);
    // Only the method name appears in the description because no activity field receives this
    // view.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'backPressed'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if(patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {p0}).toPatchJoinPoint());
          return;
        }
        target.backPressed();
      }
    });
    // Last listener installed. After this line all seven private view fields are non-null, and
    // unbind relies on that.
    view = Utils.findRequiredView(source, R.id.layout_call_redbus, "method 'callRedBusCustomerCare'");
    callRedBusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if(patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {p0}).toPatchJoinPoint());
          return;
        }
        target.callRedBusCustomerCare();
      }
    });
  }

  /**
   * Releases everything the constructor set up. The patch check comes first, so an applied patch
   * replaces the whole body, including the already-cleared check, the nulling of fields and the
   * listener removal.
   */
  @Override
  @CallSuper
  public void unbind() {

    // Unlike the listeners, this lookup uses the binding class itself and passes null for the
    // parameter type, since unbind takes no arguments. A patch runs with this binding as target
    // and an empty argument array.
    Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity_ViewBinding.class, "unbind", null);
    if(patch != null && !patch.callSuper()) {
       patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
      return;
    }
    // target is copied to a local and this.target is cleared before any field is touched. A second
    // unbind then finds null and throws IllegalStateException instead of running the body twice.
    HotelBookingConfirmationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field assigned in the constructor is reset here, which drops the activity's
    // references to the old views. A field added to the constructor needs a matching line in this
    // list.
    target.walletRefundLabel = null;
    target.walletRefundAmount = null;
    target.walletRefundContainer = null;
    target.refundDetailsContainer = null;
    target.textHotelName = null;
    target.textHotelAddress = null;
    target.textPhoneNo = null;
    target.textCheckInDay = null;
    target.textCheckInMonth = null;
    target.textCheckInYear = null;
    target.textCheckOutDay = null;
    target.textCheckOutMonth = null;
    target.textCheckOutYear = null;
    target.textAdultChildrenCount = null;
    target.textCustomerName = null;
    target.textContactDetail = null;
    target.textHotelFare = null;
    target.textServiceCharge = null;
    target.textOfferApplied = null;
    target.textTotalFare = null;
    target.textHotelPolicies = null;
    target.toolbar = null;
    target.layoutContent = null;
    target.progressBar = null;
    target.textError = null;
    target.collaspedTitle = null;
    target.collaspedSubtitle = null;
    target.toolBarImgWrapper = null;
    target.appBarLayout = null;
    target.titleOne = null;
    target.titleTwo = null;
    target.titleThree = null;
    target.cancelledLabel = null;
    target.noInternetLayout = null;
    target.tryAgain = null;
    target.textCheckOutTime = null;
    target.textCheckInTime = null;
    target.cancelBooking = null;
    target.callHotel = null;
    target.callRedBus = null;
    target.refundTrackingCard = null;
    target.refundText = null;
    target.layoutSixAmCheckIn = null;
    target.walletWrapper = null;
    target.walletCharge = null;
    target.refundProgressBar = null;
    target.backToSourceContainer = null;
    target.backToSourceAmt = null;
    target.mLayoutRedHotel = null;
    target.textAddOnCharge = null;
    target.layoutAddOnDetail = null;

    // Removing each listener stops later clicks from reaching the activity through the anonymous
    // listeners, which keep a reference to target. None of these views is null here, because the
    // constructor sets all seven before it returns.
    phoneNoView.setOnClickListener(null);
    phoneNoView = null;
    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
    cancelBookingView.setOnClickListener(null);
    cancelBookingView = null;
    callHotelView.setOnClickListener(null);
    callHotelView = null;
    sixAmCheckInView.setOnClickListener(null);
    sixAmCheckInView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    callRedBusView.setOnClickListener(null);
    callRedBusView = null;
  }
}
