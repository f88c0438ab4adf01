/*
 * Binds the seat selection screen's view fields to widgets looked up by resource id under one root
 * view, and sends clicks on twenty of those widgets to the screen's single onViewPress handler.
 * The constructor does all lookups in one pass, casting each widget to the declared field type and
 * failing at once if an id is missing or the widget has the wrong class. Every widget that gets a
 * click listener is also kept in a field of this object, so unbind can detach the listeners after
 * it has nulled the screen's own fields. Build it once, after the screen's layout is in place, and
 * call unbind once; a second call throws.
 */
package in.redbus.android.busBooking.seatlayout;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import in.redbus.android.R;
import in.redbus.android.busBooking.custInfo.CustInfoFareBreakup;
import in.redbus.android.seatAssuranceView.SeatAssuranceView;
import in.redbus.android.util.SlidingUpPanelLayout;
import in.redbus.android.view.GifMovieView;
import in.redbus.android.view.RBQuoteLoader;
import in.redbus.android.view.SelectedSeatFareBreakUpView;
import in.redbus.android.view.priceployview.PricePloyView;

public class SeatSelectionScreen_ViewBinding implements Unbinder {
  /**
   * Screen whose fields this object fills and whose onViewPress receives the clicks. unbind sets
   * it to null, and that null is how a repeated unbind is detected.
   */
  public SeatSelectionScreen target;

  /**
   * This field and the ones below hold each widget that got a click listener, so unbind can later
   * set that listener to null. They are set only in the constructor.
   */
  public View fareBreakupTabView;

  public View offerTabView;

  public View doneButtonView;

  public View lowerDeckView;

  public View upperDeckView;

  public View moreAboutBusView;

  public View imagesCountView;

  public View nonRefundTagView;

  public View backButtonView;

  public View expandedToolbarWrapperView;

  public View infoWindowView;

  public View panoramaView;

  public View textBookOpenTicketView;

  public View dealsInfoButtonView;

  public View seatInfoLayoutView;

  /**
   * This widget and the four below are bound only for their click handler and are never assigned
   * to a screen field, so these fields are this object's only handle for detaching their
   * listeners.
   */
  public View errorMsgLayoutView;

  public View btnDoneView;

  public View fareBreakupStateView;

  public View unlockView;

  public View knowMoreView;

  /**
   * Uses the window's decor view as the search root, so the screen's content view must already be
   * set; otherwise the first required lookup throws and binding stops partway.
   */
  @UiThread
  public SeatSelectionScreen_ViewBinding(SeatSelectionScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Finds every widget under source in a fixed order. If any required lookup fails, the exception
   * leaves the binding partly done: earlier screen fields are set and earlier listeners are
   * attached, but the constructor never returns an object that could unbind them.
   */
  @UiThread
  public SeatSelectionScreen_ViewBinding(final SeatSelectionScreen target, View source) {
    this.target = target;

    // Reused for each widget that needs both a field and a click listener, so that it is looked up
    // only once.
    View view;
    // findRequiredViewAsType throws IllegalStateException if no widget has this id or if its class
    // does not fit the requested type. The quoted description appears only in that error text.
    target.fareTextView = Utils.findRequiredViewAsType(source, R.id.fare, "field 'fareTextView'", TextView.class);
    target.txtNewUserStrikeThroughPrice = Utils.findRequiredViewAsType(source, R.id.strike_price, "field 'txtNewUserStrikeThroughPrice'", TextView.class);
    target.mTravelQuoteHolder = Utils.findRequiredViewAsType(source, R.id.travel_quotes_loader, "field 'mTravelQuoteHolder'", RBQuoteLoader.class);
    // The lookup and the cast are split here because the same widget is needed twice: as a typed
    // field on the screen and as the target of a listener. The description names both uses, so an
    // error message points at the field and at the handler method.
    view = Utils.findRequiredView(source, R.id.fare_breakup_tab_text, "field 'mFareBreakupTabText' and method 'onViewPress'");
    // castView checks the widget against TextView and reports a mismatch with the field
    // description instead of a bare ClassCastException.
    target.mFareBreakupTabText = Utils.castView(view, R.id.fare_breakup_tab_text, "field 'mFareBreakupTabText'", TextView.class);
    // Kept so unbind can remove the listener attached next.
    fareBreakupTabView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable it posts after the
    // previous click has run. A quick double tap therefore calls onViewPress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every bound click goes to this one method, so onViewPress must tell the widgets apart,
        // for example by clickedView.getId(). Adding a new clickable id here means adding a branch
        // there.
        target.onViewPress(clickedView);
      }
    });
    // Bound like the fare-breakup tab above: typed field, stored handle and the shared handler.
    view = Utils.findRequiredView(source, R.id.offer_tab_text, "field 'mOfferTabText' and method 'onViewPress'");
    target.mOfferTabText = Utils.castView(view, R.id.offer_tab_text, "field 'mOfferTabText'", TextView.class);
    offerTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewPress(clickedView);
      }
    });
    // Fields with no click handler are looked up and cast in one call, and this object keeps no
    // reference to them.
    target.seatsSelectedTextView = Utils.findRequiredViewAsType(source, R.id.seatsSelected, "field 'seatsSelectedTextView'", TextView.class);
    // Both loaders are bound as GifMovieView, and both must exist in the layout even if the screen
    // shows only one of them.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.redbusLoadingView, "field 'progressBar'", GifMovieView.class);
    target.indiaProgressBar = Utils.findRequiredViewAsType(source, R.id.redbusNewLoadingView, "field 'indiaProgressBar'", GifMovieView.class);
    // The button with id doneButton. It is a different widget from btnDone, which is bound near
    // the end with a handler and no field, and both go to onViewPress.
    view = Utils.findRequiredView(source, R.id.doneButton, "field 'done' and method 'onViewPress'");
    target.done = Utils.castView(view, R.id.doneButton, "field 'done'", Button.class);
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewPress(clickedView);
      }
    });
    target.mShowFareBreakupImgView = Utils.findRequiredViewAsType(source, R.id.show_fare_breakup_img, "field 'mShowFareBreakupImgView'", ImageView.class);
    // From here the deck container, the three seat layout containers and the spacer below them are
    // bound as typed fields with no listener.
    target.busDeckSelectionLayout = Utils.findRequiredViewAsType(source, R.id.busDeckSelectionLayout, "field 'busDeckSelectionLayout'", LinearLayout.class);
    target.mFareBreakUpView = Utils.findRequiredViewAsType(source, R.id.fare_breakup_layout, "field 'mFareBreakUpView'", LinearLayout.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.noInternetErrorLayout, "field 'noInternetLayout'", RelativeLayout.class);
    target.seatLayout = Utils.findRequiredViewAsType(source, R.id.seatLayout, "field 'seatLayout'", RelativeLayout.class);
    target.seatLayoutLower = Utils.findRequiredViewAsType(source, R.id.seatLayoutLower, "field 'seatLayoutLower'", RelativeLayout.class);
    target.seatLayoutUpper = Utils.findRequiredViewAsType(source, R.id.seatLayoutUpper, "field 'seatLayoutUpper'", RelativeLayout.class);
    target.seatLayoutBottomSpace = Utils.findRequiredViewAsType(source, R.id.seatLayoutBottomSpace, "field 'seatLayoutBottomSpace'", Space.class);
    // A click listener, not a checked-change listener, is attached to each deck radio button.
    // onViewPress runs on a user tap, while a call to setChecked from code does not reach it.
    view = Utils.findRequiredView(source, R.id.lowerDeck, "field 'lowerDeck' and method 'onViewPress'");
    target.lowerDeck = Utils.castView(view, R.id.lowerDeck, "field 'lowerDeck'", RadioButton.class);
    lowerDeckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewPress(clickedView);
      }
    });
    // Upper deck is wired the same way as lower deck, so onViewPress has to tell the two deck
    // buttons apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.upperDeck, "field 'upperDeck' and method 'onViewPress'");
    target.upperDeck = Utils.castView(view, R.id.upperDeck, "field 'upperDeck'", RadioButton.class);
    upperDeckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewPress(clickedView);
      }
    });
    // Compose hosts are bound as ComposeView only. Their content is set elsewhere and is not
    // touched here.
    target.noSlSelectionView = Utils.findRequiredViewAsType(source, R.id.noSlSelectionView, "field 'noSlSelectionView'", ComposeView.class);
    target.noSlLimbousineView = Utils.findRequiredViewAsType(source, R.id.noSlLimbousineSelectionView, "field 'noSlLimbousineView'", ComposeView.class);
    // noSlDoneButton is bound as a Button but gets no listener from this object, so any click
    // handling for it must be attached by the screen.
    target.noSlDoneButton = Utils.findRequiredViewAsType(source, R.id.noSlDoneButton, "field 'noSlDoneButton'", Button.class);
    target.noSmokingRestRoomView = Utils.findRequiredViewAsType(source, R.id.noSmokingRestRoomView, "field 'noSmokingRestRoomView'", ComposeView.class);
    target.priceCategoryHolder = Utils.findRequiredViewAsType(source, R.id.priceployview, "field 'priceCategoryHolder'", PricePloyView.class);
    target.mSeatSelectionBottomBarSliding = Utils.findRequiredViewAsType(source, R.id.payment_sliding_layout, "field 'mSeatSelectionBottomBarSliding'", SlidingUpPanelLayout.class);
    target.mFarePager = Utils.findRequiredViewAsType(source, R.id.farePager, "field 'mFarePager'", ViewPager.class);
    target.mNonRefundableTextView = Utils.findRequiredViewAsType(source, R.id.refundableTag, "field 'mNonRefundableTextView'", TextView.class);
    target.busDetailTabLayout = Utils.findRequiredViewAsType(source, R.id.new_bus_details_tab, "field 'busDetailTabLayout'", TabLayout.class);
    // findRequiredView without a type returns a plain View, so the screen's field can hold any
    // widget class that the layout declares for info_holder.
    target.mInfoBottomSheet = Utils.findRequiredView(source, R.id.info_holder, "field 'mInfoBottomSheet'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_container, "field 'appBarLayout'", AppBarLayout.class);
    target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collasped_toolbar, "field 'collapseToolbar'", Toolbar.class);
    target.dateTitle = Utils.findRequiredViewAsType(source, R.id.datetitle_text, "field 'dateTitle'", TextView.class);
    target.busTitle = Utils.findRequiredViewAsType(source, R.id.bustitle_text, "field 'busTitle'", TextView.class);
    target.busMetaTitle = Utils.findRequiredViewAsType(source, R.id.busmetatitle_text, "field 'busMetaTitle'", TextView.class);
    // The widgets from here through panorama carry the bus title area's click targets. Each one is
    // stored in a field so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.more_abt_bus, "field 'btnMoreAbtBus' and method 'onViewPress'");
    target.btnMoreAbtBus = Utils.castView(view, R.id.more_abt_bus, "field 'btnMoreAbtBus'", TextView.class);
    moreAboutBusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewPress(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.images_count, "field 'busImageCount' and method 'onViewPress'");
    target.busImageCount = Utils.castView(view, R.id.images_count, "field 'busImageCount'", TextView.class);
    imagesCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewPress(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.non_refund_tag, "field 'nonRefundTag' and method 'onViewPress'");
    target.nonRefundTag = Utils.castView(view, R.id.non_refund_tag, "field 'nonRefundTag'", TextView.class);
    nonRefundTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewPress(clickedView);
      }
    });
    target.upcomingBp = Utils.findRequiredViewAsType(source, R.id.upcomingBp, "field 'upcomingBp'", TextView.class);
    // The back button is handled in onViewPress like every other bound widget. No separate
    // back-press path is set up here.
    view = Utils.findRequiredView(source, R.id.backButton, "field 'back_button' and method 'onViewPress'");
    target.back_button = Utils.castView(view, R.id.backButton, "field 'back_button'", ImageButton.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewPress(clickedView);
      }
    });
    // A clickable LinearLayout. Clicks on its children that have no listener of their own bubble
    // up to it, so they too end in onViewPress.
    view = Utils.findRequiredView(source, R.id.expanded_toolbar_wrapper, "field 'expanded_toolbar_wrapper' and method 'onViewPress'");
    target.expanded_toolbar_wrapper = Utils.castView(view, R.id.expanded_toolbar_wrapper, "field 'expanded_toolbar_wrapper'", LinearLayout.class);
    expandedToolbarWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewPress(clickedView);
      }
    });
    target.collaspedTitle = Utils.findRequiredViewAsType(source, R.id.tool_title, "field 'collaspedTitle'", TextView.class);
    target.collaspedSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'collaspedSubtitle'", TextView.class);
    target.toolBarImgWrapper = Utils.findRequiredViewAsType(source, R.id.image_wrapper, "field 'toolBarImgWrapper'", FrameLayout.class);
    // The info and panorama buttons are bound as ImageButton, so a change in the layout to another
    // widget class fails at the cast here.
    view = Utils.findRequiredView(source, R.id.info_window, "field 'infoWindow' and method 'onViewPress'");
    target.infoWindow = Utils.castView(view, R.id.info_window, "field 'infoWindow'", ImageButton.class);
    infoWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewPress(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.panorama, "field 'panorama' and method 'onViewPress'");
    target.panorama = Utils.castView(view, R.id.panorama, "field 'panorama'", ImageButton.class);
    panoramaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewPress(clickedView);
      }
    });
    target.overlay = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'overlay'", FrameLayout.class);
    target.mFareProgress = Utils.findRequiredViewAsType(source, R.id.fare_progress, "field 'mFareProgress'", ProgressBar.class);
    target.mInfoPager = Utils.findRequiredViewAsType(source, R.id.bus_info_pager, "field 'mInfoPager'", ViewPager.class);
    // The ladies toggle is bound with no listener here, so any response to its state must come
    // from code the screen adds itself.
    target.ladiesToggle = Utils.findRequiredViewAsType(source, R.id.ladies_toggle, "field 'ladiesToggle'", Switch.class);
    target.seatAssuranceView = Utils.findRequiredViewAsType(source, R.id.seatAssuranceView, "field 'seatAssuranceView'", SeatAssuranceView.class);
    target.screenDetailsLayout = Utils.findRequiredViewAsType(source, R.id.screenDetails, "field 'screenDetailsLayout'", LinearLayout.class);
    // Bound untyped, like mInfoBottomSheet, because only View behaviour is needed from it.
    target.showMoreView = Utils.findRequiredView(source, R.id.view_divider, "field 'showMoreView'");
    target.tvMoreAboutBus = Utils.findRequiredViewAsType(source, R.id.tv_more_about_bus, "field 'tvMoreAboutBus'", TextView.class);
    target.nudgeGenericView = Utils.findRequiredViewAsType(source, R.id.nudge_generic_view, "field 'nudgeGenericView'", ConstraintLayout.class);
    target.hotDealsNudgeView = Utils.findRequiredViewAsType(source, R.id.hot_deals_nudge_view, "field 'hotDealsNudgeView'", ConstraintLayout.class);
    // The open ticket text is a click target that reaches the shared handler, unlike the seat
    // count and placeholder texts next to it.
    view = Utils.findRequiredView(source, R.id.textBookOpenTicket, "field 'textBookOpenTicket' and method 'onViewPress'");
    target.textBookOpenTicket = Utils.castView(view, R.id.textBookOpenTicket, "field 'textBookOpenTicket'", TextView.class);
    textBookOpenTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewPress(clickedView);
      }
    });
    target.openTktSeatsCount = Utils.findRequiredViewAsType(source, R.id.selectedSeatNo, "field 'openTktSeatsCount'", TextView.class);
    target.placeHolder = Utils.findRequiredViewAsType(source, R.id.placeHolder, "field 'placeHolder'", TextView.class);
    // Another untyped binding. The field may hold whatever widget the layout declares for this id.
    target.busDeatilsBottomTabView = Utils.findRequiredView(source, R.id.busdetails_bottom_tab_view, "field 'busDeatilsBottomTabView'");
    target.selectedSeatFareView = Utils.findRequiredViewAsType(source, R.id.selectedseat_fareinfo_layout, "field 'selectedSeatFareView'", ConstraintLayout.class);
    target.txtTotalPayable = Utils.findRequiredViewAsType(source, R.id.txtTotalPayable, "field 'txtTotalPayable'", TextView.class);
    target.txtStrikeThroughPrice = Utils.findRequiredViewAsType(source, R.id.txtStrikeThroughPrice, "field 'txtStrikeThroughPrice'", TextView.class);
    target.txtExtraFareAmount = Utils.findRequiredViewAsType(source, R.id.txtExtraFareAmount, "field 'txtExtraFareAmount'", TextView.class);
    // The fare breakup container is cast to CustInfoFareBreakup, so that class must be the widget
    // declared for this id in the layout.
    target.seatFareBreakUpView = Utils.findRequiredViewAsType(source, R.id.fare_breakup_container, "field 'seatFareBreakUpView'", CustInfoFareBreakup.class);
    target.gftRebook = Utils.findRequiredViewAsType(source, R.id.gft_rebook_banner, "field 'gftRebook'", ConstraintLayout.class);
    target.gftTxt = Utils.findRequiredViewAsType(source, R.id.gft_banner, "field 'gftTxt'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.seat_layout_nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.seatSelectionHeader = Utils.findRequiredViewAsType(source, R.id.seatSelectionHeader, "field 'seatSelectionHeader'", RelativeLayout.class);
    target.seatLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.seatLayoutScrollView, "field 'seatLayoutScrollView'", ScrollView.class);
    // Both header variants are required, so the layout must contain both ids even when only one
    // header is shown.
    target.headerV3View = Utils.findRequiredViewAsType(source, R.id.header_v3_view, "field 'headerV3View'", ConstraintLayout.class);
    target.headerV4View = Utils.findRequiredViewAsType(source, R.id.header_v4_view, "field 'headerV4View'", RelativeLayout.class);
    target.textBusName = Utils.findRequiredViewAsType(source, R.id.text_bus_name, "field 'textBusName'", TextView.class);
    target.textDeptTime = Utils.findRequiredViewAsType(source, R.id.text_dept_time, "field 'textDeptTime'", TextView.class);
    target.textArrivalTime = Utils.findRequiredViewAsType(source, R.id.text_arrival_time, "field 'textArrivalTime'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.textCityName = Utils.findRequiredViewAsType(source, R.id.text_city_name, "field 'textCityName'", TextView.class);
    target.textAvgRating = Utils.findRequiredViewAsType(source, R.id.text_averg_rating, "field 'textAvgRating'", TextView.class);
    target.textRatingCount = Utils.findRequiredViewAsType(source, R.id.text_rating_count, "field 'textRatingCount'", TextView.class);
    target.headerBottomView = Utils.findRequiredViewAsType(source, R.id.header_bottom_view, "field 'headerBottomView'", RelativeLayout.class);
    // The deals image is an ImageView that reaches onViewPress through its click listener.
    view = Utils.findRequiredView(source, R.id.img_deals, "field 'dealsInfoBtn' and method 'onViewPress'");
    target.dealsInfoBtn = Utils.castView(view, R.id.img_deals, "field 'dealsInfoBtn'", ImageView.class);
    dealsInfoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewPress(clickedView);
      }
    });
    // A whole LinearLayout is the click target here, which works the same way as the toolbar
    // wrapper above.
    view = Utils.findRequiredView(source, R.id.seatInfoLayout, "field 'seatInfoLayout' and method 'onViewPress'");
    target.seatInfoLayout = Utils.castView(view, R.id.seatInfoLayout, "field 'seatInfoLayout'", LinearLayout.class);
    seatInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewPress(clickedView);
      }
    });
    target.selectedSeatFareBreakUpView = Utils.findRequiredViewAsType(source, R.id.layout_seat_images_farebreakup, "field 'selectedSeatFareBreakUpView'", SelectedSeatFareBreakUpView.class);
    target.connectingRoutesSeatInfo = Utils.findRequiredViewAsType(source, R.id.connectingRoutesSeatInfo, "field 'connectingRoutesSeatInfo'", TextView.class);
    target.PassSelectedLayout = Utils.findRequiredViewAsType(source, R.id.bus_pass_banner, "field 'PassSelectedLayout'", ConstraintLayout.class);
    target.daysRidesTxt = Utils.findRequiredViewAsType(source, R.id.days_rides_txt, "field 'daysRidesTxt'", TextView.class);
    target.passViewBtn = Utils.findRequiredViewAsType(source, R.id.view_btn, "field 'passViewBtn'", TextView.class);
    target.hotDealsLayout = Utils.findRequiredViewAsType(source, R.id.item_hotdeals_layout, "field 'hotDealsLayout'", ConstraintLayout.class);
    target.legendView = Utils.findRequiredViewAsType(source, R.id.legendView, "field 'legendView'", ConstraintLayout.class);
    target.referralRewardLayout = Utils.findRequiredViewAsType(source, R.id.layout_referral_reward_amount, "field 'referralRewardLayout'", CardView.class);
    target.promoComponent = Utils.findRequiredViewAsType(source, R.id.component_promo_view, "field 'promoComponent'", ComposeView.class);
    target.rebook_msg_container = Utils.findRequiredViewAsType(source, R.id.rebook_msg_container, "field 'rebook_msg_container'", ConstraintLayout.class);
    target.connectingRoutesSeatInfoLayout = Utils.findRequiredViewAsType(source, R.id.connectingRoutesSeatInfoLayout, "field 'connectingRoutesSeatInfoLayout'", LinearLayoutCompat.class);
    target.recyclerView_SL_legends = Utils.findRequiredViewAsType(source, R.id.recyclerView_SLLegends, "field 'recyclerView_SL_legends'", RecyclerView.class);
    target.sl_legend_container = Utils.findRequiredViewAsType(source, R.id.sl_legend_container, "field 'sl_legend_container'", ConstraintLayout.class);
    // Bound untyped, like the other plain View fields.
    target.seatSelectionHeaderMargin = Utils.findRequiredView(source, R.id.seatSelectionHeaderMargin, "field 'seatSelectionHeaderMargin'");
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.textBusDetailsPhotos = Utils.findRequiredViewAsType(source, R.id.textBusDetailsPhotos, "field 'textBusDetailsPhotos'", TextView.class);
    target.layoutMoreAboutBus = Utils.findRequiredViewAsType(source, R.id.layout_more_about_bus, "field 'layoutMoreAboutBus'", RelativeLayout.class);
    target.childFareConcessionView = Utils.findRequiredViewAsType(source, R.id.child_fare_concession_view, "field 'childFareConcessionView'", ConstraintLayout.class);
    target.bestPriceOfferView = Utils.findRequiredViewAsType(source, R.id.bpOfferView, "field 'bestPriceOfferView'", ComposeView.class);
    target.bestPriceOfferLogo = Utils.findRequiredViewAsType(source, R.id.bpImageView, "field 'bestPriceOfferLogo'", ImageView.class);
    target.bpLinearLayout = Utils.findRequiredViewAsType(source, R.id.bpOfferLinearLayout, "field 'bpLinearLayout'", LinearLayout.class);
    target.lastMinDealBP = Utils.findRequiredViewAsType(source, R.id.lastMinReadDealAlertBP, "field 'lastMinDealBP'", TextView.class);
    target.priceContainer = Utils.findRequiredViewAsType(source, R.id.priceContainer, "field 'priceContainer'", ConstraintLayout.class);
    target.priceBreakupComponent = Utils.findRequiredViewAsType(source, R.id.priceBreakupComponent, "field 'priceBreakupComponent'", LinearLayout.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.priceText, "field 'priceText'", TextView.class);
    target.limousinePlusButton = Utils.findRequiredViewAsType(source, R.id.limousinePlusButton, "field 'limousinePlusButton'", ImageView.class);
    target.seatNumbers = Utils.findRequiredViewAsType(source, R.id.seatNumbers, "field 'seatNumbers'", TextView.class);
    target.lastMinPromoView = Utils.findRequiredViewAsType(source, R.id.lastMinPromoView, "field 'lastMinPromoView'", ComposeView.class);
    // The description mentions only the method, because the screen has no field for this widget.
    // The stored handle is the only reference, and unbind uses it.
    view = Utils.findRequiredView(source, R.id.ErrorMsgLayout, "method 'onViewPress'");
    errorMsgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewPress(clickedView);
      }
    });
    // Handler-only binding for btnDone, distinct from the doneButton field bound earlier.
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'onViewPress'");
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewPress(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fare_breakup_state, "method 'onViewPress'");
    fareBreakupStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewPress(clickedView);
      }
    });
    // unlock and tv_know_more are wired the same way, with no screen field and only a stored
    // handle for unbind.
    view = Utils.findRequiredView(source, R.id.unlock, "method 'onViewPress'");
    unlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewPress(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_know_more, "method 'onViewPress'");
    knowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewPress(clickedView);
      }
    });
  }

  /**
   * Marked CallSuper, so an override must call this method to clear the fields and detach the
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the screen can still be reached after this.target is cleared on the
    // next lines.
    SeatSelectionScreen target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so even if a later step throws, a retry fails fast
    // instead of running the teardown twice.
    this.target = null;

    // Drops every widget reference the constructor gave the screen, typed and untyped alike.
    // Screen code that reads these fields after unbind gets null.
    target.fareTextView = null;
    target.txtNewUserStrikeThroughPrice = null;
    target.mTravelQuoteHolder = null;
    target.mFareBreakupTabText = null;
    target.mOfferTabText = null;
    target.seatsSelectedTextView = null;
    target.progressBar = null;
    target.indiaProgressBar = null;
    target.done = null;
    target.mShowFareBreakupImgView = null;
    target.busDeckSelectionLayout = null;
    target.mFareBreakUpView = null;
    target.noInternetLayout = null;
    target.seatLayout = null;
    target.seatLayoutLower = null;
    target.seatLayoutUpper = null;
    target.seatLayoutBottomSpace = null;
    target.lowerDeck = null;
    target.upperDeck = null;
    target.noSlSelectionView = null;
    target.noSlLimbousineView = null;
    target.noSlDoneButton = null;
    target.noSmokingRestRoomView = null;
    target.priceCategoryHolder = null;
    target.mSeatSelectionBottomBarSliding = null;
    target.mFarePager = null;
    target.mNonRefundableTextView = null;
    target.busDetailTabLayout = null;
    // mInfoBottomSheet is cleared like the typed fields, even though it was bound as a plain View.
    target.mInfoBottomSheet = null;
    target.appBarLayout = null;
    target.collapseToolbar = null;
    target.dateTitle = null;
    target.busTitle = null;
    target.busMetaTitle = null;
    target.btnMoreAbtBus = null;
    target.busImageCount = null;
    target.nonRefundTag = null;
    target.upcomingBp = null;
    target.back_button = null;
    target.expanded_toolbar_wrapper = null;
    target.collaspedTitle = null;
    target.collaspedSubtitle = null;
    target.toolBarImgWrapper = null;
    target.infoWindow = null;
    target.panorama = null;
    target.overlay = null;
    target.mFareProgress = null;
    target.mInfoPager = null;
    target.ladiesToggle = null;
    target.seatAssuranceView = null;
    target.screenDetailsLayout = null;
    target.showMoreView = null;
    target.tvMoreAboutBus = null;
    target.nudgeGenericView = null;
    target.hotDealsNudgeView = null;
    target.textBookOpenTicket = null;
    target.openTktSeatsCount = null;
    target.placeHolder = null;
    target.busDeatilsBottomTabView = null;
    target.selectedSeatFareView = null;
    target.txtTotalPayable = null;
    target.txtStrikeThroughPrice = null;
    target.txtExtraFareAmount = null;
    target.seatFareBreakUpView = null;
    target.gftRebook = null;
    target.gftTxt = null;
    target.nestedScrollView = null;
    target.seatSelectionHeader = null;
    target.seatLayoutScrollView = null;
    target.headerV3View = null;
    target.headerV4View = null;
    target.textBusName = null;
    target.textDeptTime = null;
    target.textArrivalTime = null;
    target.textDate = null;
    target.textCityName = null;
    target.textAvgRating = null;
    target.textRatingCount = null;
    target.headerBottomView = null;
    // The clickable widgets' screen fields are cleared here as well. Their listeners stay attached
    // until the block below.
    target.dealsInfoBtn = null;
    target.seatInfoLayout = null;
    target.selectedSeatFareBreakUpView = null;
    target.connectingRoutesSeatInfo = null;
    target.PassSelectedLayout = null;
    target.daysRidesTxt = null;
    target.passViewBtn = null;
    target.hotDealsLayout = null;
    target.legendView = null;
    target.referralRewardLayout = null;
    target.promoComponent = null;
    target.rebook_msg_container = null;
    target.connectingRoutesSeatInfoLayout = null;
    target.recyclerView_SL_legends = null;
    target.sl_legend_container = null;
    target.seatSelectionHeaderMargin = null;
    target.lottieAnimationView = null;
    target.textBusDetailsPhotos = null;
    target.layoutMoreAboutBus = null;
    target.childFareConcessionView = null;
    target.bestPriceOfferView = null;
    target.bestPriceOfferLogo = null;
    target.bpLinearLayout = null;
    target.lastMinDealBP = null;
    target.priceContainer = null;
    target.priceBreakupComponent = null;
    target.priceText = null;
    target.limousinePlusButton = null;
    target.seatNumbers = null;
    // Last screen field. The five handler-only widgets have no screen field, so none is cleared
    // for them here.
    target.lastMinPromoView = null;

    // Each listener holds the final target from the constructor, so it would keep calling
    // onViewPress on a screen whose fields are now null. Setting it to null stops that, and
    // nulling the handle lets this object let go of the widget.
    fareBreakupTabView.setOnClickListener(null);
    fareBreakupTabView = null;
    offerTabView.setOnClickListener(null);
    offerTabView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    lowerDeckView.setOnClickListener(null);
    lowerDeckView = null;
    upperDeckView.setOnClickListener(null);
    upperDeckView = null;
    moreAboutBusView.setOnClickListener(null);
    moreAboutBusView = null;
    imagesCountView.setOnClickListener(null);
    imagesCountView = null;
    nonRefundTagView.setOnClickListener(null);
    nonRefundTagView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    expandedToolbarWrapperView.setOnClickListener(null);
    expandedToolbarWrapperView = null;
    infoWindowView.setOnClickListener(null);
    infoWindowView = null;
    panoramaView.setOnClickListener(null);
    panoramaView = null;
    textBookOpenTicketView.setOnClickListener(null);
    textBookOpenTicketView = null;
    dealsInfoButtonView.setOnClickListener(null);
    dealsInfoButtonView = null;
    seatInfoLayoutView.setOnClickListener(null);
    seatInfoLayoutView = null;
    // The handler-only widgets follow. This is the only place their listeners are removed.
    errorMsgLayoutView.setOnClickListener(null);
    errorMsgLayoutView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    fareBreakupStateView.setOnClickListener(null);
    fareBreakupStateView = null;
    unlockView.setOnClickListener(null);
    unlockView = null;
    // The last listener is detached, so no bound widget still points at the screen through this
    // object.
    knowMoreView.setOnClickListener(null);
    knowMoreView = null;
  }
}
