/*
 * Connects a HotelBookingConfirmationActivity to its layout. bind looks up each required view by
 * resource id, casts it to the type of the matching activity field and stores it there. It then
 * attaches debounced click listeners to the back button and the two call layouts, and these
 * forward to the activity's click handlers. unbind clears the same view fields. Every method, and
 * each click listener, first asks EvdezoCrashReporter for a patch keyed by class, method name and
 * parameter types; when one is found it is applied with the original arguments and the normal body
 * is skipped. Binding needs the activity's content view to be set first, because the lookups
 * search source for the ids.
 */
package in.redbus.android.hotel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class HotelBookingConfirmationActivity$$ViewBinder<T extends HotelBookingConfirmationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder,final T target, Object source) {
      // Binding is guarded twice: once here for the interface method, keyed with Object for the
      // erased type parameter, and again inside bindViews under the name "a". Without a patch
      // here, control falls through to bindViews, which makes its own check.
      Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity$$ViewBinder.class,"bind", ButterKnife.Finder.class, Object.class, Object.class);
      if(patch!=null)
      {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                  .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{finder,target,source})
                  .toPatchJoinPoint());
          return;
      }
    bindViews(finder, target, source);
  }

  @Override
  public void unbind(final T target) {
      // Same guard as in bind, keyed on "unbind" with Object for the erased target type; the
      // clearing itself happens in unbindViews, which has its own check.
      Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity$$ViewBinder.class,"unbind", Object.class);
      if(patch!=null)
      {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                  .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{target})
                  .toPatchJoinPoint());
          return;
      }
    unbindViews(target);
  }

  public void bindViews(final ButterKnife.Finder finder, final T target, Object source) {
    // This lookup is keyed on "a" with parameter types Finder, HotelBookingConfirmationActivity
    // and Object, so it differs from the one in bind. A patch found here replaces all the view
    // lookups and listener wiring below.
    Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity$$ViewBinder.class,"a", ButterKnife.Finder.class, HotelBookingConfirmationActivity.class, Object.class);
    if(patch!=null)
    {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{finder,target,source})
              .toPatchJoinPoint());
      return;
    }
    // Each required lookup throws an IllegalStateException when the id is absent from source, with
    // the quoted description in the message. castView throws when the found view does not fit the
    // field's type. A layout missing any of these ids therefore fails the bind at the first
    // missing one, and fields assigned before it stay assigned.
    View view;
    view = finder.findRequiredView(source, R.id.text_hotel_name, "field 'textHotelName'");
    // castView takes its target type from the field being assigned, here the TextView hotelName.
    // The quoted text only labels the error and is not matched against the field name.
    target.hotelName = finder.castView(view, R.id.text_hotel_name, "field 'textHotelName'");
    view = finder.findRequiredView(source, R.id.text_hotel_address, "field 'textHotelAddress'");
    target.hotelAddress = finder.castView(view, R.id.text_hotel_address, "field 'textHotelAddress'");
    view = finder.findRequiredView(source, R.id.text_phone_no, "field 'textPhoneNo'");
    target.phoneNo = finder.castView(view, R.id.text_phone_no, "field 'textPhoneNo'");
    view = finder.findRequiredView(source, R.id.text_check_in_day, "field 'textCheckInDay'");
    target.checkInDay = finder.castView(view, R.id.text_check_in_day, "field 'textCheckInDay'");
    view = finder.findRequiredView(source, R.id.text_check_in_month, "field 'textCheckInMonth'");
    target.checkInMonth = finder.castView(view, R.id.text_check_in_month, "field 'textCheckInMonth'");
    view = finder.findRequiredView(source, R.id.text_check_in_year, "field 'textCheckInYear'");
    target.checkInYear = finder.castView(view, R.id.text_check_in_year, "field 'textCheckInYear'");
    view = finder.findRequiredView(source, R.id.text_check_out_day, "field 'textCheckOutDay'");
    target.checkOutDay = finder.castView(view, R.id.text_check_out_day, "field 'textCheckOutDay'");
    view = finder.findRequiredView(source, R.id.text_check_out_month, "field 'textCheckOutMonth'");
    target.checkOutMonth = finder.castView(view, R.id.text_check_out_month, "field 'textCheckOutMonth'");
    view = finder.findRequiredView(source, R.id.text_check_out_year, "field 'textCheckOutYear'");
    target.checkOutYear = finder.castView(view, R.id.text_check_out_year, "field 'textCheckOutYear'");
    view = finder.findRequiredView(source, R.id.text_adult_children_count, "field 'textAdultChildrenCount'");
    target.adultChildrenCount = finder.castView(view, R.id.text_adult_children_count, "field 'textAdultChildrenCount'");
    view = finder.findRequiredView(source, R.id.text_customer_name, "field 'textCustomerName'");
    target.customerName = finder.castView(view, R.id.text_customer_name, "field 'textCustomerName'");
    view = finder.findRequiredView(source, R.id.text_customer_detail, "field 'textContactDetail'");
    target.customerDetail = finder.castView(view, R.id.text_customer_detail, "field 'textContactDetail'");
    view = finder.findRequiredView(source, R.id.text_hotel_fare, "field 'textHotelFare'");
    target.hotelFare = finder.castView(view, R.id.text_hotel_fare, "field 'textHotelFare'");
    view = finder.findRequiredView(source, R.id.text_service_charge, "field 'textServiceCharge'");
    target.serviceCharge = finder.castView(view, R.id.text_service_charge, "field 'textServiceCharge'");
    view = finder.findRequiredView(source, R.id.text_offer_applied, "field 'textOfferApplied'");
    target.offerApplied = finder.castView(view, R.id.text_offer_applied, "field 'textOfferApplied'");
    view = finder.findRequiredView(source, R.id.text_total_fare, "field 'textTotalFare'");
    target.totalFare = finder.castView(view, R.id.text_total_fare, "field 'textTotalFare'");
    view = finder.findRequiredView(source, R.id.text_hotel_policy, "field 'textHotelPolicies'");
    target.hotelPolicy = finder.castView(view, R.id.text_hotel_policy, "field 'textHotelPolicies'");
    // The toolbar, content layout, progress bar, error text and app-bar views bound from here on
    // are the ones the activity switches between for its loading states and its collapsing header.
    view = finder.findRequiredView(source, R.id.collasped_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.collasped_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.text_error, "field 'textError'");
    target.errorText = finder.castView(view, R.id.text_error, "field 'textError'");
    view = finder.findRequiredView(source, R.id.tool_title, "field 'collaspedTitle'");
    target.toolbarTitle = finder.castView(view, R.id.tool_title, "field 'collaspedTitle'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'collaspedSubtitle'");
    target.toolbarSubtitle = finder.castView(view, R.id.subtitle, "field 'collaspedSubtitle'");
    view = finder.findRequiredView(source, R.id.layout_expanded_toolbar, "field 'toolBarImgWrapper'");
    target.expandedToolbar = finder.castView(view, R.id.layout_expanded_toolbar, "field 'toolBarImgWrapper'");
    view = finder.findRequiredView(source, R.id.appbar_container, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appbar_container, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.title_one, "field 'titleOne'");
    target.titleOne = finder.castView(view, R.id.title_one, "field 'titleOne'");
    view = finder.findRequiredView(source, R.id.title_two, "field 'titleTwo'");
    target.titleTwo = finder.castView(view, R.id.title_two, "field 'titleTwo'");
    view = finder.findRequiredView(source, R.id.title_three, "field 'titleThree'");
    target.titleThree = finder.castView(view, R.id.title_three, "field 'titleThree'");
    // The three remaining lookups assign no field. Each view only receives a click listener, and
    // the description text appears only in a lookup error.
    view = finder.findRequiredView(source, R.id.backButton, "method 'backPressed'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier click from any such
    // listener has not yet been re-enabled by its posted runnable, so a double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          // this.getClass() is the anonymous listener class, so the lookup is keyed on that class
          // and the name "a", and the patch receives the listener, not the activity, as its
          // target. Each of the three listeners is its own anonymous class and so has its own key.
          Patch patch = EvdezoCrashReporter.getPatch(this.getClass(),"a", View.class);
          if(patch!=null)
          {
              patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                      .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v})
                      .toPatchJoinPoint());
              return;
          }
        // target is the final parameter captured by the listener, so the click reaches the
        // activity instance that was bound.
        target.onBackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_call_hotel, "method 'callHotelier'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          Patch patch = EvdezoCrashReporter.getPatch(this.getClass(),"a", View.class);
          if(patch!=null)
          {
              patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                      .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v})
                      .toPatchJoinPoint());
              return;
          }
        // The activity dials only after its booking details have loaded and contain a non-empty
        // phone number.
        target.onCallHotelClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_call_redbus, "method 'callCustomerCare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          Patch patch = EvdezoCrashReporter.getPatch(this.getClass(),"a", View.class);
          if(patch!=null)
          {
              patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                      .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v})
                      .toPatchJoinPoint());
              return;
          }
        // The activity handler dials a fixed number whether or not the voucher loaded.
        target.onCallCustomerCareClicked();
      }
    });
  }

  public void unbindViews(T target) {
      // Keyed on "a" with the activity class as its only parameter type, which separates it from
      // the bindViews lookup of the same name that lists three parameter types.
      Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity$$ViewBinder.class,"a", HotelBookingConfirmationActivity.class);
      if(patch!=null)
      {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                  .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{target})
                  .toPatchJoinPoint());
          return;
      }
    // Clears every view field that bindViews assigned, in the same order, so the activity no
    // longer holds these views after unbind. The click listeners stay attached to the views
    // themselves.
    target.hotelName = null;
    target.hotelAddress = null;
    target.phoneNo = null;
    target.checkInDay = null;
    target.checkInMonth = null;
    target.checkInYear = null;
    target.checkOutDay = null;
    target.checkOutMonth = null;
    target.checkOutYear = null;
    target.adultChildrenCount = null;
    target.customerName = null;
    target.customerDetail = null;
    target.hotelFare = null;
    target.serviceCharge = null;
    target.offerApplied = null;
    target.totalFare = null;
    target.hotelPolicy = null;
    target.toolbar = null;
    target.layoutContent = null;
    target.progressBar = null;
    target.errorText = null;
    target.toolbarTitle = null;
    target.toolbarSubtitle = null;
    target.expandedToolbar = null;
    target.appBarLayout = null;
    target.titleOne = null;
    target.titleTwo = null;
    target.titleThree = null;
  }
}
