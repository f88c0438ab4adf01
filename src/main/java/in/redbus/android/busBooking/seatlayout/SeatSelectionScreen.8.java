package in.redbus.android.busBooking.seatlayout;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import com.google.android.material.appbar.AppBarLayout;
import com.lorralin.core.entities.seat.Farelist;
import com.lorralin.core.entities.srp.search.AgeParams;
import com.lorralin.core.panoramaview.PanoramaViewActivity;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.busBooking.custInfo.CustInfoFareBreakup;
import in.redbus.android.busBooking.custInfo.model.BusAdditionalFareInfo;
import in.redbus.android.busBooking.openTicket.OpenTktConfirmRedeemDialogFragment;
import in.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresentor;
import in.redbus.android.busBooking.seatLayoutBottomSheet.BusDetailsPagerAdapter;
import in.redbus.android.busBooking.seatLayoutBottomSheet.CancellationPolicyFragmentV2;
import in.redbus.android.busBooking.seatLayoutBottomSheet.ChildFareCalloutBottomSheet;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.data.objects.seat.SeatCard;
import in.redbus.android.events.BusEvents;
import in.redbus.android.mvp.interfaces.SeatSelectionInterface;
import in.redbus.android.mvp.presenter.SeatSelectionPresenter;
import in.redbus.android.payment.gft.data.model.rebook.RebookTicketStatusResponse;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.BitmapUtils;
import in.redbus.android.util.SvgLoader;
import in.redbus.android.util.Utils;
import in.redbus.android.util.animations.RBAnimationUtils;
import in.redbus.android.view.ViewPagerBottomSheetBehavior;
import in.redbus.android.view.element.MMRImagesActivity;
import in.redbus.android.view.priceployview.PricePloyItemChangeListner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SeatSelectionScreen extends TransactionalActivity implements
        DialogInterface.OnCancelListener,
        ViewPager.OnPageChangeListener,
        SeatSelectionInterface.View,
        AppBarLayout.OnOffsetChangedListener,
        CompoundButton.OnCheckedChangeListener,
        SeatCallback, PricePloyItemChangeListner, FareListner,
        RatingReviewPresentor.MetaCallback, OpenTktConfirmRedeemDialogFragment.OnRedeemConfirmClickListener, BusDetailsSelectedTabCallback, CancellationPolicyFragmentV2.CancellationPolicyViewSeatSelection, CustInfoFareBreakup.FarebreakupCallback, BusPassViewInteractor {

    @BindView(R.id.more_abt_bus)
    TextView btnMoreAbtBus;
    @BindView(R.id.images_count)
    TextView busImageCount;
    public SeatSelectionPresenter seatSelectionPresenter;

    public ViewPagerBottomSheetBehavior bottomSheetBehavior;
    @BindView(R.id.info_holder)
    View mInfoBottomSheet;
    public PopupWindow fareBreakupPopup;
    @BindView(R.id.upperDeck)
    RadioButton upperDeck;
    @BindView(R.id.lowerDeck)
    RadioButton lowerDeck;
    @BindView(R.id.seatInfoLayout)
    LinearLayout seatInfoLayout;
    @BindView(R.id.overlay)
    FrameLayout overlay;
    public List deckList;
    public final String[] colorPalette = {"#40829F", "#138972", "#B85443", "#2B3347", "#C06029", "#009781"};
    public HashMap dataMap;
    public DateOfJourneyData dateOfJourneyData;
    public BusData busData;

    @BindView(R.id.farePager)
    ViewPager mFarePager;

    @BindView(R.id.fare_breakup_tab_text)
    TextView mFareBreakupTabText;

    @BindView(R.id.offer_tab_text)
    TextView mOfferTabText;

    @BindView(R.id.selectedseat_fareinfo_layout)
    ConstraintLayout selectedSeatFareView;

    @BindView(R.id.fare_breakup_container)
    CustInfoFareBreakup seatFareBreakUpView;

    @BindView(R.id.img_deals)
    ImageView dealsInfoBtn;

    @BindView(R.id.panorama)
    ImageButton panorama;

    @BindView(R.id.info_window)
    ImageButton infoWindow;

    public BusDetailsPagerAdapter busDetailsPagerAdapter = null;
    public final ArrayList discountedFares = new ArrayList<>();
    public BookingDataStore bookingDataStore;
    public int maxSeatSelection = 5;
    public Double maxConvenienceFee = 0.0;
    public float convenienceFee;
    public final ArrayList fareBreakupItems = new ArrayList<>();
    public float discountedFare = 0.0F;
    public BitmapUtils bitmapUtils;
    public BusData selectedBus;

    public final String formatImageCount(int count) {
        // Only counts above 1 take the plural string, so 0 and 1 both use the singular.
        if (count > 1) {
            return count + getString(R.string.imagess);
        } else {
            return count + getString(R.string.image);
        }
    }

    public void openPanoramaActivity(Context context) {
        Intent intent = new Intent(context, PanoramaViewActivity.class);
        // The panorama button's tag must hold the image string. A tag of another type fails the
        // cast.
        intent.putExtra("IMAGE", (String) panorama.getTag());
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onStop() {
        // Cached bitmaps are cleared and the shared instance released on every stop, not only when
        // the screen is destroyed.
        if (bitmapUtils != null) {
            bitmapUtils.clearCache();
        }
        BitmapUtils.releaseInstance();
        super.onStop();
        // The screen-open event is sent after super.onStop, so it fires each time the screen
        // stops.
        BusEvents.gaOpenScreen(this.getClass().getSimpleName());
    }

    @OnClick({R.id.unlock, R.id.backButton, R.id.non_refund_tag, R.id.tv_know_more, R.id.offer_tab_text, R.id.fare_breakup_tab_text, R.id.btnDone, R.id.doneButton, R.id.ErrorMsgLayout, R.id.fare_breakup_state, R.id.panorama, R.id.more_abt_bus, R.id.expanded_toolbar_wrapper, R.id.images_count, R.id.info_window, R.id.seatInfoLayout, R.id.img_deals, R.id.textBookOpenTicket, R.id.lowerDeck, R.id.upperDeck})
    public void onViewPress(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                // In the round-trip flow, if the round-trip selection has not started yet, back
                // returns to the search results. Every other case closes this screen with the
                // slide-back animation.
                if (getIntent().getExtras() != null && getIntent().hasExtra("isRoundTripFlow")) {
                    if (!BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection())
                        navigateToSrpScreen(false);
                    else {
                        finish();
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
                break;
            case R.id.ErrorMsgLayout:
                // Tapping the error message hides it and closes the screen.
                setErrorLayoutVisiblity(View.INVISIBLE);
                finish();
                break;
            case R.id.fare_breakup_tab_text:
                // Page 0 holds the fare breakup and page 1 holds the offers. Only the tapped tab
                // keeps a background.
                v.setBackgroundResource(R.drawable.rb_tab_unselected_pressed_holo);
                mOfferTabText.setBackgroundResource(0);
                mFarePager.setCurrentItem(0);
                break;
            case R.id.offer_tab_text:
                v.setBackgroundResource(R.drawable.rb_tab_unselected_pressed_holo);
                mFareBreakupTabText.setBackgroundResource(0);
                mFarePager.setCurrentItem(1);
                break;
            case R.id.textBookOpenTicket:
                seatSelectionPresenter.bookOpenTicketClicked();
                break;
            case R.id.btnDone:
            case R.id.doneButton:
                // Clear the stored discounts first so that discounts from an earlier seat choice
                // never carry into this booking.
                getActiveBookingDataStore().getDiscountedFaresList().clear();
                // A non-empty per-seat list wins. The single discountedFare is used only when the
                // list is empty and the value is above zero. Otherwise the stored list stays
                // empty.
                if (!discountedFares.isEmpty()) {
                    getActiveBookingDataStore().setDiscountedFaresList(discountedFares);
                } else if (discountedFare > 0) {
                    ArrayList<Float> discountedFaresList = new ArrayList<>();
                    discountedFaresList.add(discountedFare);
                    getActiveBookingDataStore().setDiscountedFaresList(discountedFaresList);
                }
                // Only the presence of this extra counts, not its value. Rebooking skips
                // triggerDone and validates the seats against the parcelled rebook data.
                if (getIntent().hasExtra("is_gft_rebooking")) {
                    seatSelectionPresenter.validateSeatAndMoveToGFTScreen((RebookTicketStatusResponse) getIntent().getParcelableExtra("gft_rebook_data"));
                } else {
                    seatSelectionPresenter.triggerDone();
                }
                break;
            case R.id.non_refund_tag:
                final CancellationBottomSheet nonRefundBottomSheetV2 = new CancellationBottomSheet();
                nonRefundBottomSheetV2.show(this.getSupportFragmentManager(), "NonRefundBottomSheet");
                // The non-refundable event needs a selected bus, and its operator and route ids
                // must be non-null for toString.
                if (selectedBus != null) {
                    RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendNonRefundableTapEvent(selectedBus.getSrc(), selectedBus.getDst(), selectedBus.getOperatorId().toString(), selectedBus.getRouteId().toString());
                }
                break;
            case R.id.tv_know_more:
                RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().childFareKnowMoreEvent();
                AgeParams ageParams = seatSelectionPresenter.getSeatLayoutData().getP42().getAgeParams();
                if (ageParams != null) {
                    ChildFareCalloutBottomSheet childFareCalloutBottomSheet = ChildFareCalloutBottomSheet.newInstance(
                            ageParams.getMinChildAge(),
                            ageParams.getMaxChildAge(),
                            ageParams.getMinAdultAge() == ageParams.getMaxChildAge() + 1 ? ageParams.getMinAdultAge() : ageParams.getMaxChildAge() + 1,
                            ((Farelist) seatSelectionPresenter.getSeatLayoutData().getFareList().get(0)).getAmount(),
                            ((Farelist) seatSelectionPresenter.getSeatLayoutData().getFareList().get(0)).getChildFare()
                    );
                    childFareCalloutBottomSheet.show(getSupportFragmentManager(), "ChildFareCalloutBottomSheet");
                }
                break;
            case R.id.fare_breakup_state:
                ImageView viewById = findViewById(R.id.fare_breakup_state);
                // The tag must already hold a Boolean before this tap. A missing tag or one of
                // another type fails when it is cast.
                boolean isFareBreakUpExpanded = (boolean) selectedSeatFareView.getTag();
                if (isFareBreakUpExpanded) {
                    selectedSeatFareView.setTag(!isFareBreakUpExpanded);
                    seatFareBreakUpView.dismissFareBreakup();
                    viewById.setImageDrawable(ContextCompat.getDrawable(this, in.redbus.android.R.drawable.ic_plus_fare_breakup));
                } else {
                    selectedSeatFareView.setTag(!isFareBreakUpExpanded);
                    viewById.setImageDrawable(ContextCompat.getDrawable(this, in.redbus.android.R.drawable.ic_minus_fare_breakup));
                    seatFareBreakUpView.initBusPricePloyDetailedFareBreakUp(
                            bookingDataStore.getSelectedSeats(),
                            this, new BusAdditionalFareInfo(maxConvenienceFee == 0 ? getString(R.string.convenience_fee) : getString(R.string.service_fee_updated), convenienceFee),
                            fareBreakupItems,
                            seatSelectionPresenter.getSeatLayoutData().getIsrbDisc(),
                            seatSelectionPresenter.getSeatLayoutData().getRbDiscAmt(),
                            getIntent().hasExtra("is_gft_rebooking"));
                }
                break;
            case R.id.more_abt_bus:
                // The button text acts as the toggle state. Any other text, including a translated
                // mismatch, takes the "get back to seats" branch.
                if (btnMoreAbtBus != null && btnMoreAbtBus.getText().equals(getResources().getString(R.string.more_abt_bus))) {
                    RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendMoreAboutBusEvent();
                    btnMoreAbtBus.setText(R.string.get_back_seat);
                    if (bottomSheetBehavior != null) {
                        resizeInfoBottomSheet();
                        // The collapse is posted rather than set at once, so it runs on a later
                        // UI-thread pass after the resize.
                        mInfoBottomSheet.post(new Runnable() {
                            @Override
                            public void run() {
                                // collapsed state
                                bottomSheetBehavior.setState(4);
                            }
                        });

                        // The sheet is made visible only when a behavior exists, so without one
                        // the tap just changes the button text.
                        setInfoBottomSheetVisibility(View.VISIBLE);
                    }

                } else {
                    btnMoreAbtBus.setText(R.string.more_abt_bus);
                    busImageCount.setVisibility(View.GONE);
                    bottomSheetBehavior.setHideable(true);
                    // hidden state
                    bottomSheetBehavior.setState(5);
                    RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendGetBackToSeatEvent();

                }
                break;
            case R.id.expanded_toolbar_wrapper:
                // When the bus details feature is on, a toolbar tap opens nothing here. Only the
                // image-count label opens the images then.
                if (!MemCache.getFeatureConfig().getIsBusDetailsEnabled()) {
                    openImages(false, false);
                }
                break;
            case R.id.images_count:
                openImages(false, false);
                break;
            case R.id.lowerDeck:
                // The deck changes only if it is not already shown. The two radio buttons are set
                // by hand so that exactly one stays checked.
                if (!seatSelectionPresenter.isLowerDeckClicked()) {
                    showLowerDeck();
                    lowerDeck.setChecked(true);
                    upperDeck.setChecked(false);
                }
                break;
            case R.id.upperDeck:
                if (!seatSelectionPresenter.isUpperDeckClicked()) {
                    showUpperDeck();
                    lowerDeck.setChecked(false);
                    upperDeck.setChecked(true);
                }
                break;
            case R.id.panorama:
                openPanoramaActivity(this);
                break;
            case R.id.info_window:
            case R.id.seatInfoLayout:
                // The inline legend is used only when seat colouring is enabled and
                // showSeatInfoLayout accepts the deck list. Otherwise the popup is built, but only
                // once layout data exists.
                if (MemCache.getFeatureConfig().isSeatColoringEnabled() && showSeatInfoLayout(deckList)) {
                    infoWindow.setVisibility(View.GONE);
                    seatInfoLayout.setVisibility(View.VISIBLE);
                    showSeatImagesInfo(View.VISIBLE);
                    RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendBusInfoTapEvent();

                } else if (seatSelectionPresenter != null && seatSelectionPresenter.getSeatLayoutData() != null) {
                    final View viewGroup = View.inflate(this, R.layout.seat_info_layout, null);
                    GridView infoGrid = viewGroup.findViewById(R.id.info_gridview);
                    infoGrid.setAdapter(new SeatLayoutInfoAdapter(this, seatSelectionPresenter.getSeatInfoImages(), seatSelectionPresenter.getSeatInfoText()));
                    // Offer seats add a legend entry, so the grid uses five columns instead of
                    // four.
                    if (seatSelectionPresenter.getSeatLayoutData() != null && seatSelectionPresenter.isOfferSeatPresent())
                        infoGrid.setNumColumns(5);
                    else
                        infoGrid.setNumColumns(4);
                    if (seatSelectionPresenter.isPDAvailable()) {
                        ListView priceList = viewGroup.findViewById(R.id.mobile_list);
                        priceList.setVisibility(View.VISIBLE);
                        PriceDescriptionAdapter pdAdapter = new PriceDescriptionAdapter(this,
                                seatSelectionPresenter.getPriceDescription());
                        priceList.setAdapter(pdAdapter);
                    }
                    // The popup is shown at x = 30, so a width of button x + button width - 30
                    // puts its right edge on the button's right edge. For example, x 600 and width
                    // 80 give 650, spanning 30 to 680.
                    final int popupWidth = (int) (infoWindow.getX() + infoWindow.getWidth() - 30.0F);
                    fareBreakupPopup = new PopupWindow(viewGroup, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    fareBreakupPopup.setFocusable(true);
                    fareBreakupPopup.setBackgroundDrawable(new ColorDrawable(0));
                    int[] location = new int[2];
                    infoWindow.getLocationOnScreen(location);
                    // The popup is placed at the button's bottom minus 3dp, so it overlaps the
                    // button slightly.
                    fareBreakupPopup.showAtLocation(viewGroup, 0, 30, location[1] + infoWindow.getHeight() - Utils.dp2px(3));
                    overlay.setVisibility(View.VISIBLE);
                    RBAnimationUtils.popup(viewGroup, 500, popupWidth).start();
                    fareBreakupPopup.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                    fareBreakupPopup.setOutsideTouchable(true);
                    // The popup is resized once to the content's measured size after the first
                    // layout pass. The listener then removes itself so later layouts don't resize
                    // it again.
                    final ViewTreeObserver observer = viewGroup.getViewTreeObserver();
                    if (observer.isAlive()) {
                        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                int width = viewGroup.getMeasuredWidth();
                                int height = viewGroup.getMeasuredHeight();
                                fareBreakupPopup.update(width, height);
                                viewGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        });
                    }
                    // Returning false lets every touch reach the popup as usual. Each touch also
                    // turns off clipping and re-fits the popup to the content's current height.
                    fareBreakupPopup.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            fareBreakupPopup.setClippingEnabled(false);
                            fareBreakupPopup.update(viewGroup, popupWidth, viewGroup.getHeight());
                            v.playSoundEffect(SoundEffectConstants.CLICK);
                            return false;
                        }
                    });
                    // The overlay is shown together with the popup, so every dismiss path,
                    // including an outside touch or the OK button, must hide it again.
                    fareBreakupPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            overlay.setVisibility(View.GONE);
                        }
                    });
                    RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendLegendTapEvent();
                }
                break;
            case R.id.img_deals:
                final SeatCard seatCard = seatSelectionPresenter.getDealsSeatCard();
                // With no deals card there is nothing to show, so no popup or overlay appears.
                if (seatCard == null) {
                    break;
                }
                final View infoLayout = View.inflate(this, R.layout.deals_custom_dialog, null);
                TextView tvTitle = infoLayout.findViewById(R.id.text_title);
                tvTitle.setText(seatCard.getTt());
                TextView tvSubTitle = infoLayout.findViewById(R.id.text_sub_title);
                tvSubTitle.setText(seatCard.getSt());
                TextView tvDesc = infoLayout.findViewById(R.id.text_desc);
                tvDesc.setText(seatCard.getTxt());
                Button btnOk = infoLayout.findViewById(R.id.btn_ok);
                btnOk.setText(seatCard.getBtn());
                // The icon URL is the deals base URL + si + "_SL.svg". It loads asynchronously,
                // and the bitmap is set on the popup's view whenever it arrives, even if that
                // comes after the popup is shown.
                SvgLoader.Companion.parseSvgUrl(MemCache.getURLConfig().getRedDealsSRPBaseUrl()
                        + seatCard.getSi()
                        + "_SL.svg", new SvgLoader.SvgLoaderCallBack() {
                    @Override
                    public void onSuccess(@NonNull Bitmap bitmap) {
                        ImageView ivDetailIcon = infoLayout.findViewById(R.id.iv_detail_icon);
                        ivDetailIcon.setImageBitmap(bitmap);
                    }
                });
                // The width rule is the same as the legend popup: the right edge lines up with the
                // deals button's right edge, since x starts at 30.
                final int mWidth = (int) (dealsInfoBtn.getX() + dealsInfoBtn.getWidth() - 30.0F);

                fareBreakupPopup = new PopupWindow(infoLayout, mWidth, ViewGroup.LayoutParams.WRAP_CONTENT,
                        true);
                fareBreakupPopup.setFocusable(true);

                int[] location = new int[2];
                dealsInfoBtn.getLocationOnScreen(location);
                fareBreakupPopup.showAtLocation(infoLayout, 0, 30, location[1] +
                        dealsInfoBtn.getHeight() - (int) Utils.dp2px(3));
                overlay.setVisibility(View.VISIBLE);
                RBAnimationUtils.popup(infoLayout, 500, mWidth).start();

                fareBreakupPopup.setBackgroundDrawable(App.getContext().getResources().getDrawable(R.drawable.bg_charcoal_grey_rounded));
                fareBreakupPopup.setOutsideTouchable(true);

                final ViewTreeObserver observer = infoLayout.getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int w = infoLayout.getMeasuredWidth();
                            int h = infoLayout.getMeasuredHeight();
                            fareBreakupPopup.update(w, h);
                            infoLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    });
                }
                fareBreakupPopup.setTouchInterceptor(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        fareBreakupPopup.setClippingEnabled(false);
                        fareBreakupPopup.update(infoLayout, mWidth, infoLayout.getHeight());
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        return false;
                    }
                });
                fareBreakupPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        overlay.setVisibility(View.GONE);
                    }
                });

                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing here also fires the dismiss listener, which hides the
                        // overlay.
                        fareBreakupPopup.dismiss();
                    }
                });
                break;
            case R.id.unlock:
                Intent loginIntent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginIntent(this);
                if (MemCache.getFeatureConfig().isLoginBottomSheetEnabled()) {
                    loginIntent.putExtra("featureId", 14);
                }
                RBAnalyticsEventDispatcher.getInstance().getNitroEventsEvents().sendNitroSeatEvents("SL offer login tapped", "NA");
                // The login result returns under request code 101. The featureId extra is added
                // only when the login bottom sheet is enabled.
                startActivityForResult(loginIntent, 101);
                break;
            default:
                break;
        }
    }

    public void openImages(boolean showRatingDialog, boolean isImageSourceBusSafety) {
        // Without bus images, nothing opens and no event is sent.
        if (hasBusImages()) {
            Intent intent = new Intent(this, MMRImagesActivity.class);
            intent.putExtra("bo_response", seatSelectionPresenter.getBoResponse());
            intent.putExtra("user_response", seatSelectionPresenter.getUserResponse());
            intent.putExtra("mmrTitle", busData.getTravelsName());
            intent.putExtra("SafetyBusImg", seatSelectionPresenter.getBoSafetyResponse());
            intent.putExtra("isBusSafetyImagesReq", isImageSourceBusSafety);
            intent.putExtra("globalSafetyImgArrayIndex", seatSelectionPresenter.globalSafetyImgArrayIndex);
            // The image count and base image URL are passed only when images come from the
            // international system.
            if (MemCache.getFeatureConfig().isImagesFromInternationalSystemEnabled()) {
                intent.putExtra("imageCount", busData.getP42().getBusImageCount());
                intent.putExtra("competeImageUrlWithoutIndex", seatSelectionPresenter.getBoImageUrlWithoutIndex());
            }
            if (showRatingDialog) {
                // A result is requested under code 97 only when the rating dialog is wanted.
                // Otherwise the images screen is started without a result.
                startActivityForResult(intent, 97);
            } else {
                startActivity(intent);
            }
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendOperatorPhotosAppearEvent("Clicked");
        }
    }

    // Round-trip selection keeps its own booking store.
    public final BookingDataStore getActiveBookingDataStore() {

        // The round-trip store is used only when both the selection flag and the flow flag are
        // set. If either is off, the shared singleton store is used.
        return (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()
                && BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled()) ?
                BookingDataStore.getRoundTripBookingDataStore() : BookingDataStore.getInstance();
    }

}
