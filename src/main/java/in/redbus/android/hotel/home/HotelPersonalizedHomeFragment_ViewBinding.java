/*
 * Connects HotelPersonalizedHomeFragment to the views of an inflated layout and later releases
 * them. The constructor looks up each required view by resource id and stores it in a fragment
 * field. For twelve of those views it also installs a debouncing click listener that passes the
 * clicked view to the fragment's onViewClicked. Each listener, and unbind, first asks
 * EvdezoCrashReporter for a Patch and runs it instead of the built-in body when the patch exists
 * and its callSuper() is false. unbind nulls the fragment fields, detaches the listeners and
 * throws if it is called a second time.
 */
package in.redbus.android.hotel.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.redbus.android.R;
import in.redbus.android.util.HorizontalDottedProgress;
import in.redbus.android.view.PagerIndicatorScrolling;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * Implements Unbinder so the owner can release all bindings with a single unbind() call. One
 * instance serves one fragment and one root view.
 */
@EvdezoInclude
public class HotelPersonalizedHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set in the constructor and nulled in unbind, where
   * a null value marks the bindings as already cleared. The click listeners do not read this
   * field: they capture the constructor parameter of the same name, which shadows it.
   */
  private HotelPersonalizedHomeFragment fragment;

  /**
   * Each View field from here down holds a view that received a click listener, so unbind can
   * detach that listener later. They are kept here rather than read back from the fragment because
   * two of them have no fragment field at all.
   */
  private View btnHotelSearchView;

  private View editDateView;

  private View editAdultView;

  private View editCompleteDetailsView;

  private View textSignInView;

  private View textCheckOutTimeView;

  /**
   * Holds the same object the fragment gets as view_layover, used here only for removing its
   * listener.
   */
  private View viewLayoverView;

  private View textCallHotelView;

  private View textPrintVoucherView;

  private View textBookNowView;

  /**
   * Bound only for its click. The fragment never receives a reference to this container, so this
   * field is the only handle unbind has on it.
   */
  private View linlaySearchBtnContainerView;

  /**
   * Like the search container above, this view has no fragment field and exists here only so its
   * listener can be removed.
   */
  private View textRedSupportView;

  /**
   * Must run on the UI thread. Utils.findRequiredView throws IllegalStateException if an id is
   * absent from the view tree, and castView and findRequiredViewAsType throw if the view has
   * another type. As a result, a layout missing any listed id fails here instead of leaving a null
   * field. The quoted description strings serve only to name the field and method in those
   * exception messages.
   */
  @UiThread
  public HotelPersonalizedHomeFragment_ViewBinding(HotelPersonalizedHomeFragment fragment,
      View view) {
    // Stored first so unbind can later find and clear this fragment.
    this.fragment = fragment;
    fragment.topHotelDealsPager = Utils.findRequiredViewAsType(view, R.id.vp_top_hotel_deals, "field 'topHotelDealsPager'", ViewPager.class);
    fragment.nested_scroll = Utils.findRequiredViewAsType(view, R.id.nested_scroll, "field 'nested_scroll'", NestedScrollView.class);
    fragment.pagerPromoImages = Utils.findRequiredViewAsType(view, R.id.pager_promo_images, "field 'pagerPromoImages'", ViewPager.class);
    fragment.layoutFirstTimeOfferTile = Utils.findRequiredViewAsType(view, R.id.layout_first_time_offer_tile, "field 'layoutFirstTimeOfferTile'", LinearLayout.class);
    fragment.cvDetailsContainer = Utils.findRequiredViewAsType(view, R.id.cv_details_container, "field 'cvDetailsContainer'", CardView.class);
    // Each clickable view follows the same steps. It is fetched untyped into target, cast for the
    // fragment field, kept in a binding field, then given a listener. The local target is reused
    // for each such view in turn.
    View target = Utils.findRequiredView(view, R.id.btn_hotel_search, "field 'btnHotelSearch' and method 'onViewClicked'");
    fragment.btnHotelSearch = Utils.castView(target, R.id.btn_hotel_search, "field 'btnHotelSearch'", Button.class);
    // Kept so unbind can still remove the listener after the fragment field has been nulled.
    btnHotelSearchView = target;
    // DebouncingOnClickListener shares one enabled flag across all its instances and turns it back
    // on through a post to the main thread. Two clicks in the same frame, even on different views
    // bound here, therefore reach doClick only once.
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // getClass() here returns this anonymous listener's own class, so each of the twelve
        // listeners is looked up separately. The key is that class plus the method name doClick
        // with a single View parameter.
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        // A patch whose callSuper() is true is never applied; the built-in call to onViewClicked
        // runs alone. The same built-in path runs when no patch is found.
        if (patch != null && !patch.callSuper()) {
          // The join point targets the listener itself, not the fragment, and carries the clicked
          // view as its only argument.
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clickedView}).toPatchJoinPoint());
        } else
          fragment.onViewClicked(clickedView);
      }
    });
    // Same pattern as the search button. Every handler forwards to the one onViewClicked, so the
    // clicked view is the only argument it receives to tell the twelve sources apart.
    target = Utils.findRequiredView(view, R.id.edit_Date, "field 'editDate' and method 'onViewClicked'");
    fragment.editDate = Utils.castView(target, R.id.edit_Date, "field 'editDate'", TextView.class);
    editDateView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clickedView}).toPatchJoinPoint());
        } else
          fragment.onViewClicked(clickedView);
      }
    });
    target = Utils.findRequiredView(view, R.id.edit_Adult, "field 'editAdult' and method 'onViewClicked'");
    fragment.editAdult = Utils.castView(target, R.id.edit_Adult, "field 'editAdult'", TextView.class);
    editAdultView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // This listener body is a copy of the others. A change to the dispatch rule must be
        // repeated in all twelve copies to keep their behaviour identical.
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clickedView}).toPatchJoinPoint());
        } else
          fragment.onViewClicked(clickedView);
      }
    });
    target = Utils.findRequiredView(view, R.id.edit_complete_details, "field 'edit_complete_details' and method 'onViewClicked'");
    fragment.edit_complete_details = Utils.castView(target, R.id.edit_complete_details, "field 'edit_complete_details'", TextView.class);
    editCompleteDetailsView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clickedView}).toPatchJoinPoint());
        } else
          fragment.onViewClicked(clickedView);
      }
    });
    // Views with no click handler are bound in one step: findRequiredViewAsType finds and casts
    // together.
    fragment.editInputDetail = Utils.findRequiredViewAsType(view, R.id.edit_input_detail, "field 'editInputDetail'", TextView.class);
    // The cast fails at bind time if the layout places a view of any other class under this id.
    fragment.pagerIndicatorImage = Utils.findRequiredViewAsType(view, R.id.squiggles_PagerIndicator, "field 'pagerIndicatorImage'", PagerIndicatorScrolling.class);
    fragment.coordinator_layout_hotel_home = Utils.findRequiredViewAsType(view, R.id.coordinator_layout_hotel_home, "field 'coordinator_layout_hotel_home'", CoordinatorLayout.class);
    fragment.textHotelName = Utils.findRequiredViewAsType(view, R.id.text_hotel_name, "field 'textHotelName'", TextView.class);
    fragment.textHotelLocation = Utils.findRequiredViewAsType(view, R.id.text_hotel_location, "field 'textHotelLocation'", TextView.class);
    // The sign-in text is both stored on the fragment and made clickable.
    target = Utils.findRequiredView(view, R.id.text_sign_in, "field 'textSignIn' and method 'onViewClicked'");
    fragment.textSignIn = Utils.castView(target, R.id.text_sign_in, "field 'textSignIn'", TextView.class);
    textSignInView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clickedView}).toPatchJoinPoint());
        } else
          fragment.onViewClicked(clickedView);
      }
    });
    fragment.textCheckInDay = Utils.findRequiredViewAsType(view, R.id.text_check_in_day, "field 'textCheckInDay'", TextView.class);
    fragment.textCheckInMonth = Utils.findRequiredViewAsType(view, R.id.text_check_in_month, "field 'textCheckInMonth'", TextView.class);
    fragment.textCheckInYear = Utils.findRequiredViewAsType(view, R.id.text_check_in_year, "field 'textCheckInYear'", TextView.class);
    fragment.textCheckInTime = Utils.findRequiredViewAsType(view, R.id.text_check_in_time, "field 'textCheckInTime'", TextView.class);
    // The field name and the id differ here. The lookup uses only the id, so search by id when
    // editing the layout.
    fragment.imageSixAm = Utils.findRequiredViewAsType(view, R.id.img_six_am_check_in, "field 'imageSixAm'", ImageView.class);
    fragment.textCheckOutDay = Utils.findRequiredViewAsType(view, R.id.text_check_out_day, "field 'textCheckOutDay'", TextView.class);
    fragment.textCheckOutMonth = Utils.findRequiredViewAsType(view, R.id.text_check_out_month, "field 'textCheckOutMonth'", TextView.class);
    fragment.textCheckOutYear = Utils.findRequiredViewAsType(view, R.id.text_check_out_year, "field 'textCheckOutYear'", TextView.class);
    // Unlike the check-in time bound above, the check-out time is clickable.
    target = Utils.findRequiredView(view, R.id.text_check_out_time, "field 'textCheckOutTime' and method 'onViewClicked'");
    fragment.textCheckOutTime = Utils.castView(target, R.id.text_check_out_time, "field 'textCheckOutTime'", TextView.class);
    textCheckOutTimeView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clickedView}).toPatchJoinPoint());
        } else
          fragment.onViewClicked(clickedView);
      }
    });
    // No cast: the fragment field receives the plain View, so any view type under this id is
    // accepted.
    target = Utils.findRequiredView(view, R.id.view_layover, "field 'view_layover' and method 'onViewClicked'");
    fragment.view_layover = target;
    viewLayoverView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clickedView}).toPatchJoinPoint());
        } else
          fragment.onViewClicked(clickedView);
      }
    });
    fragment.mLayoutUpcomingHotelBooking = Utils.findRequiredViewAsType(view, R.id.layout_upcoming_hotel_booking, "field 'mLayoutUpcomingHotelBooking'", LinearLayout.class);
    fragment.mLayoutUpcomingBusBooking = Utils.findRequiredViewAsType(view, R.id.layout_upcoming_bus_booking, "field 'mLayoutUpcomingBusBooking'", LinearLayout.class);
    fragment.mTextDpReachMsg = Utils.findRequiredViewAsType(view, R.id.text_dp_reach_msg, "field 'mTextDpReachMsg'", TextView.class);
    fragment.mTextDpReachTime = Utils.findRequiredViewAsType(view, R.id.text_dp_reach_date_time, "field 'mTextDpReachTime'", TextView.class);
    fragment.mTextDpName = Utils.findRequiredViewAsType(view, R.id.text_dp_name, "field 'mTextDpName'", TextView.class);
    fragment.mLayoutSixAmDpName = Utils.findRequiredViewAsType(view, R.id.layout_six_am_dp_name, "field 'mLayoutSixAmDpName'", RelativeLayout.class);
    // The call-hotel text is clickable. The neighbouring view_call below is bound without a
    // listener.
    target = Utils.findRequiredView(view, R.id.text_call_hotel, "field 'mTextCallHotel' and method 'onViewClicked'");
    fragment.mTextCallHotel = Utils.castView(target, R.id.text_call_hotel, "field 'mTextCallHotel'", TextView.class);
    textCallHotelView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clickedView}).toPatchJoinPoint());
        } else
          fragment.onViewClicked(clickedView);
      }
    });
    // Plain View, found without a type check and without a listener.
    fragment.view_call = Utils.findRequiredView(view, R.id.view_call, "field 'view_call'");
    // The print-voucher text follows the usual clickable pattern.
    target = Utils.findRequiredView(view, R.id.text_print_voucher, "field 'mTextPrintVoucher' and method 'onViewClicked'");
    fragment.mTextPrintVoucher = Utils.castView(target, R.id.text_print_voucher, "field 'mTextPrintVoucher'", TextView.class);
    textPrintVoucherView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clickedView}).toPatchJoinPoint());
        } else
          fragment.onViewClicked(clickedView);
      }
    });
    fragment.mLayoutPersonalizedBottom = Utils.findRequiredViewAsType(view, R.id.layout_personalized_bottom, "field 'mLayoutPersonalizedBottom'", LinearLayout.class);
    fragment.appbar_hotel_home = Utils.findRequiredViewAsType(view, R.id.appbar_hotel_home, "field 'appbar_hotel_home'", AppBarLayout.class);
    fragment.collapsing_toolbar = Utils.findRequiredViewAsType(view, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    fragment.mTextResumeBooking = Utils.findRequiredViewAsType(view, R.id.text_resume_booking, "field 'mTextResumeBooking'", TextView.class);
    fragment.mTextAvailableRoomsCount = Utils.findRequiredViewAsType(view, R.id.text_available_rooms_count, "field 'mTextAvailableRoomsCount'", TextView.class);
    fragment.mLayoutResumeBooking = Utils.findRequiredViewAsType(view, R.id.layout_resume_booking, "field 'mLayoutResumeBooking'", FrameLayout.class);
    fragment.mTextHotelNameResume = Utils.findRequiredViewAsType(view, R.id.text_hotel_name_resume, "field 'mTextHotelNameResume'", TextView.class);
    fragment.mTextHotelLocationResume = Utils.findRequiredViewAsType(view, R.id.text_hotel_location_resume, "field 'mTextHotelLocationResume'", TextView.class);
    fragment.mTextDiscountFare = Utils.findRequiredViewAsType(view, R.id.text_discount_fare, "field 'mTextDiscountFare'", TextView.class);
    fragment.mTextRoomPrice = Utils.findRequiredViewAsType(view, R.id.text_room_price, "field 'mTextRoomPrice'", TextView.class);
    fragment.mTextRoomOfferPrice = Utils.findRequiredViewAsType(view, R.id.text_room_offer_price, "field 'mTextRoomOfferPrice'", TextView.class);
    // The field name and the id differ again (offer_price_info feeds mImagePriceInfo). Only the id
    // drives the lookup.
    fragment.mImagePriceInfo = Utils.findRequiredViewAsType(view, R.id.offer_price_info, "field 'mImagePriceInfo'", ImageView.class);
    fragment.mImageHotel = Utils.findRequiredViewAsType(view, R.id.image_hotel, "field 'mImageHotel'", ImageView.class);
    fragment.mTextInstructionForUser = Utils.findRequiredViewAsType(view, R.id.text_instruction_for_user, "field 'mTextInstructionForUser'", TextView.class);
    // The last clickable view that also gets a fragment field.
    target = Utils.findRequiredView(view, R.id.text_book_now, "field 'mTextBookNow' and method 'onViewClicked'");
    fragment.mTextBookNow = Utils.castView(target, R.id.text_book_now, "field 'mTextBookNow'", TextView.class);
    textBookNowView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clickedView}).toPatchJoinPoint());
        } else
          fragment.onViewClicked(clickedView);
      }
    });
    fragment.mLayoutDiscountWrapper = Utils.findRequiredViewAsType(view, R.id.layout_discount_wrapper, "field 'mLayoutDiscountWrapper'", LinearLayout.class);
    fragment.mLinearLayoutContainerOne = Utils.findRequiredViewAsType(view, R.id.layout_container_one, "field 'mLinearLayoutContainerOne'", LinearLayout.class);
    fragment.mLinearLayoutContainerTwo = Utils.findRequiredViewAsType(view, R.id.layout_container_two, "field 'mLinearLayoutContainerTwo'", LinearLayout.class);
    fragment.mLinearLayoutContainerThree = Utils.findRequiredViewAsType(view, R.id.layout_container_three, "field 'mLinearLayoutContainerThree'", LinearLayout.class);
    // The id view_separator feeds mViewUpcomingBusSeprator, spelled as declared on the fragment.
    // It is fetched as a plain View with no cast.
    fragment.mViewUpcomingBusSeprator = Utils.findRequiredView(view, R.id.view_separator, "field 'mViewUpcomingBusSeprator'");
    // Likewise, the id text_fifty_per_off feeds mTextFirstTimeUserMsg. Renaming either side
    // requires matching the other by hand.
    fragment.mTextFirstTimeUserMsg = Utils.findRequiredViewAsType(view, R.id.text_fifty_per_off, "field 'mTextFirstTimeUserMsg'", TextView.class);
    fragment.mTextFirstUserAdditionalMsg = Utils.findRequiredViewAsType(view, R.id.text_additional_msg, "field 'mTextFirstUserAdditionalMsg'", TextView.class);
    fragment.editLayouts = Utils.findRequiredViewAsType(view, R.id.edit_layouts, "field 'editLayouts'", LinearLayout.class);
    fragment.mLayoutParent = Utils.findRequiredViewAsType(view, R.id.layout_parent, "field 'mLayoutParent'", FrameLayout.class);
    fragment.layoutError = Utils.findRequiredViewAsType(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    // HorizontalDottedProgress is an app view class, checked by the cast like the others.
    fragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_home_screen, "field 'progressBar'", HorizontalDottedProgress.class);
    fragment.layoutDataError = Utils.findRequiredViewAsType(view, R.id.layout_data_error_layout, "field 'layoutDataError'", LinearLayout.class);
    // Method-only binding: the view is found but neither cast nor stored on the fragment. That is
    // why the description names just the method.
    target = Utils.findRequiredView(view, R.id.linlay_search_btn_container, "method 'onViewClicked'");
    linlaySearchBtnContainerView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clickedView}).toPatchJoinPoint());
        } else
          fragment.onViewClicked(clickedView);
      }
    });
    // Same as above: the red support view is kept only in textRedSupportView so its listener can
    // be removed.
    target = Utils.findRequiredView(view, R.id.text_red_support, "method 'onViewClicked'");
    textRedSupportView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clickedView}).toPatchJoinPoint());
        } else
          fragment.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The lookup uses the binding class explicitly, with null parameter types for this no-argument
    // method. The listeners, by contrast, are looked up by their own anonymous classes.
    Patch patch = EvdezoCrashReporter.getPatch(HotelPersonalizedHomeFragment_ViewBinding.class, "unbind", null);
    if (patch != null && !patch.callSuper()) {
      // When a replacing patch runs, none of the clearing below happens. this.fragment stays set,
      // so a later unbind can still clear it.
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
    } else {
      // Read into a local first so the field can be nulled before the fragment's own fields are
      // cleared.
      HotelPersonalizedHomeFragment fragment = this.fragment;
      // A second call finds null here and throws, because the first call nulled the field.
      if (fragment == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      // Nulling the field before anything else is what makes a repeat call throw above.
      this.fragment = null;
      // Drops the fragment's references into the view tree, so the fragment no longer holds the
      // old views. Code that reads these fields after unbind sees null.
      fragment.topHotelDealsPager = null;
      fragment.nested_scroll = null;
      fragment.pagerPromoImages = null;
      fragment.layoutFirstTimeOfferTile = null;
      fragment.cvDetailsContainer = null;
      fragment.btnHotelSearch = null;
      fragment.editDate = null;
      fragment.editAdult = null;
      fragment.edit_complete_details = null;
      fragment.editInputDetail = null;
      fragment.pagerIndicatorImage = null;
      fragment.coordinator_layout_hotel_home = null;
      fragment.textHotelName = null;
      fragment.textHotelLocation = null;
      fragment.textSignIn = null;
      fragment.textCheckInDay = null;
      fragment.textCheckInMonth = null;
      fragment.textCheckInYear = null;
      fragment.textCheckInTime = null;
      fragment.imageSixAm = null;
      fragment.textCheckOutDay = null;
      fragment.textCheckOutMonth = null;
      fragment.textCheckOutYear = null;
      fragment.textCheckOutTime = null;
      fragment.view_layover = null;
      fragment.mLayoutUpcomingHotelBooking = null;
      fragment.mLayoutUpcomingBusBooking = null;
      fragment.mTextDpReachMsg = null;
      fragment.mTextDpReachTime = null;
      fragment.mTextDpName = null;
      fragment.mLayoutSixAmDpName = null;
      fragment.mTextCallHotel = null;
      fragment.view_call = null;
      fragment.mTextPrintVoucher = null;
      fragment.mLayoutPersonalizedBottom = null;
      fragment.appbar_hotel_home = null;
      fragment.collapsing_toolbar = null;
      fragment.mTextResumeBooking = null;
      fragment.mTextAvailableRoomsCount = null;
      fragment.mLayoutResumeBooking = null;
      fragment.mTextHotelNameResume = null;
      fragment.mTextHotelLocationResume = null;
      fragment.mTextDiscountFare = null;
      fragment.mTextRoomPrice = null;
      fragment.mTextRoomOfferPrice = null;
      fragment.mImagePriceInfo = null;
      fragment.mImageHotel = null;
      fragment.mTextInstructionForUser = null;
      fragment.mTextBookNow = null;
      fragment.mLayoutDiscountWrapper = null;
      fragment.mLinearLayoutContainerOne = null;
      fragment.mLinearLayoutContainerTwo = null;
      fragment.mLinearLayoutContainerThree = null;
      fragment.mViewUpcomingBusSeprator = null;
      fragment.mTextFirstTimeUserMsg = null;
      fragment.mTextFirstUserAdditionalMsg = null;
      fragment.editLayouts = null;
      fragment.mLayoutParent = null;
      fragment.layoutError = null;
      fragment.progressBar = null;
      fragment.layoutDataError = null;

      // Listeners are detached only after the fragment fields are cleared. This step is what stops
      // clicks: the listeners call the fragment captured from the constructor parameter, not
      // this.fragment, so nulling the field alone would not keep onViewClicked from running.
      btnHotelSearchView.setOnClickListener(null);
      // These held views cannot be null here, because the constructor would have thrown for any
      // missing view. Clearing them releases the binding's own reference.
      btnHotelSearchView = null;
      editDateView.setOnClickListener(null);
      editDateView = null;
      editAdultView.setOnClickListener(null);
      editAdultView = null;
      editCompleteDetailsView.setOnClickListener(null);
      editCompleteDetailsView = null;
      textSignInView.setOnClickListener(null);
      textSignInView = null;
      textCheckOutTimeView.setOnClickListener(null);
      textCheckOutTimeView = null;
      viewLayoverView.setOnClickListener(null);
      viewLayoverView = null;
      textCallHotelView.setOnClickListener(null);
      textCallHotelView = null;
      textPrintVoucherView.setOnClickListener(null);
      textPrintVoucherView = null;
      textBookNowView.setOnClickListener(null);
      textBookNowView = null;
      // The two method-only views are detached the same way as the rest.
      linlaySearchBtnContainerView.setOnClickListener(null);
      linlaySearchBtnContainerView = null;
      // Last of the twelve. Adding a clickable view means adding its field, its constructor block
      // and a matching pair of lines here.
      textRedSupportView.setOnClickListener(null);
      textRedSupportView = null;
    }
  }
}
