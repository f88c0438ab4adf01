package in.redbus.android.busBooking.seatlayout;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorralin.core.entities.seat.SeatLayoutHotDealsMeta;
import com.lorralin.core.entities.seat.SeatMetaInfo;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.MemCache;
import com.squareup.picasso.Picasso;
import in.redbus.android.R;
import in.redbus.android.R.ViewIds;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.custInfo.CustInfoFareBreakup;
import in.redbus.android.busBooking.openTicket.OpenTktConfirmRedeemDialogFragment;
import in.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresentor;
import in.redbus.android.busBooking.seatLayoutBottomSheet.CancellationPolicyFragmentV2;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.data.objects.seat.OpenTktEducateResponse;
import in.redbus.android.data.objects.seat.SeatCard;
import in.redbus.android.data.objects.seat.SeatPricePloyDescriptionData;
import in.redbus.android.events.BusEvents;
import in.redbus.android.mvp.interfaces.SeatSelectionInterface;
import in.redbus.android.mvp.presenter.SeatSelectionPresenter;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.PicassoUtils;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.SlidingUpPanelLayout;
import in.redbus.android.util.Utils;
import in.redbus.android.view.RBQuoteLoader;
import in.redbus.android.view.ViewPagerBottomSheetBehavior;
import in.redbus.android.view.priceployview.PricePloyItemChangeListner;
import java.util.ArrayList;
import java.util.List;

public class SeatSelectionScreen extends TransactionalActivity
        implements DialogInterface.OnCancelListener,
        ViewPager.OnPageChangeListener,
        SeatSelectionInterface.View,
        AppBarLayout.OnOffsetChangedListener,
        CompoundButton.OnCheckedChangeListener,
        RatingReviewPresentor.MetaCallback,
        OpenTktConfirmRedeemDialogFragment.OnRedeemConfirmClickListener,
        BusPassViewInteractor,
        FareListner,
        BusDetailsSelectedTabCallback,
        CancellationPolicyFragmentV2.CancellationPolicyViewSeatSelection,
        CustInfoFareBreakup.FarebreakupCallback,
        PricePloyItemChangeListner,
        SeatCallback {

    public SeatSelectionPresenter seatSelectionPresenter;
    public DateOfJourneyData dateOfJourneyData;
    public BusData selectedBus;
    public BusData busData;
    @BindView(ViewIds.appbar_container)
    AppBarLayout appBarLayout;
    @BindView(ViewIds.new_bus_details_tab)
    TabLayout busDetailTabLayout;

    public ViewPagerBottomSheetBehavior bottomSheetBehavior;

    @BindView(ViewIds.refundableTag)
    TextView mNonRefundableTextView;

    @BindView(ViewIds.non_refund_tag)
    TextView nonRefundTag;

    @BindView(ViewIds.noSmokingRestRoomView)
    ComposeView noSmokingRestRoomView;

    @BindView(ViewIds.lowerDeck)
    RadioButton lowerDeck;
    @BindView(ViewIds.upperDeck)
    RadioButton upperDeck;

    @BindView(ViewIds.seatLayoutLower)
    RelativeLayout seatLayoutLower;
    @BindView(ViewIds.seatLayoutUpper)
    RelativeLayout seatLayoutUpper;
    @BindView(ViewIds.child_fare_concession_view)
    ConstraintLayout childFareConcessionView;

    @BindView(ViewIds.info_window)
    ImageButton infoWindow;

    @BindView(ViewIds.legendView)
    ConstraintLayout legendView;

    public ProgressDialog progressDialog;

    public boolean isOpenTicketSelected = false;


    @BindView(ViewIds.ladies_toggle)
    Switch ladiesToggle;

    @BindView(ViewIds.seatsSelected)
    TextView seatsSelectedTextView;

    public float averageRating;

    @BindView(ViewIds.screenDetails)
    LinearLayout screenDetailsLayout;

    @BindView(ViewIds.seatSelectionHeaderMargin)
    View seatSelectionHeaderMargin;

    @BindView(ViewIds.sl_legend_container)
    ConstraintLayout sl_legend_container;

    @BindView(ViewIds.recyclerView_SLLegends)
    RecyclerView recyclerView_SL_legends;

    public boolean isBpOfferShown;
    public final String[] colorPalette = {"#40829F", "#138972", "#B85443", "#2B3347", "#C06029", "#009781"};

    /**
     * Holds one legend row: its drawable, its label and the seat type string it stands for.
     */
    public class SeatLegend {
        public final int imageId;

        public final String legendName;
        public final String seatType;

        public SeatLegend(int imageId, String legendName, String seatType) {
            this.imageId = imageId;
            this.legendName = legendName;
            this.seatType = seatType;
        }

        public int getImageId() {
            return imageId;
        }

        public String getLegendName() {
            return legendName;
        }

        public String getSeatType() {
            return seatType;
        }

    }

    @Override
    public void setSelectedTab(int position) {
        // The tab layout may not be bound yet. The call moves the indicator and updates the
        // selected text without firing a tab selection.
        if (busDetailTabLayout != null) {
            busDetailTabLayout.setScrollPosition(position, 0f, true);
        }
    }

    @Override
    public void setSingleSeatLadiesToggle(boolean isFemale) {
        ladiesToggle.setChecked(isFemale);
    }

    @Override
    public void setSeatSelectedTextView(String text) {
        seatsSelectedTextView.setText(text);

    }

    @Override
    public void setSeatTextView(String text) {
        seatsSelectedTextView.setText(text);
    }

    @Override
    public void setSeatLegends(List<String> legends) {
        // The legend strip is built when seats are available or the no-layout feature is off. Only
        // when both fail is the container hidden.
        if (busData.getIsSeatAvailable() || !MemCache.getFeatureConfig().isIdnNoSLEnabled()) {

            screenDetailsLayout.setVisibility(View.VISIBLE);
            infoWindow.setVisibility(View.GONE);

            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendEnhancedSLDisplayed();

            // Anchoring the header margin below the legend container keeps the content under it
            // from overlapping the legend strip. The params are set back after addRule so the new
            // rule takes effect in layout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) seatSelectionHeaderMargin.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, ViewIds.sl_legend_container);
            seatSelectionHeaderMargin.setLayoutParams(lp);


            legendView.setVisibility(View.GONE);
            sl_legend_container.setVisibility(View.VISIBLE);

            // The layout manager uses the application context, while the adapter below uses the
            // view context.
            Context context = getApplicationContext();

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


            // Booked and selected always lead the list. Available types follow in the order given
            // by legends. Unknown strings add nothing, and a repeated string adds a repeated
            // entry.
            ArrayList<SeatLegend> legs = new ArrayList<>();
            String bookedString = getResources().getString(R.string.booked);
            SeatLegend legend = new SeatLegend(R.drawable.nor_bkd_seater_with_background, bookedString, "SEATER");
            legs.add(legend);
            String selectedString = getResources().getString(R.string.selected);
            SeatLegend legend2 = new SeatLegend(R.drawable.nor_std_seater_with_background, selectedString, "SEATER");
            legs.add(legend2);

            for (String legendSrc : legends) {
                switch (legendSrc) {
                    case "SEATER":
                        SeatLegend legend3;
                        String seaterString = getResources().getString(R.string.available_seater);
                        legend3 = new SeatLegend(R.drawable.nor_avl_seater_color, seaterString, "SEATER");
                        legs.add(legend3);
                        break;
                    case "LEGREST":
                        SeatLegend legend4;
                        String singleLegString = getResources().getString(R.string.single_legrest);
                        legend4 = new SeatLegend(R.drawable.nor_avl_legrest_color, singleLegString, "LEGREST");
                        legs.add(legend4);
                        break;
                    case "DLEGREST":
                        SeatLegend legend5;
                        String doubleLegString = getResources().getString(R.string.double_legrest);
                        legend5 = new SeatLegend(R.drawable.nor_avl_dlegrest_color, doubleLegString, "DLEGREST");
                        legs.add(legend5);
                        break;
                    case "CAPSEAT":
                        SeatLegend legend6;
                        String captainSeatString = getResources().getString(R.string.captain_seat);
                        legend6 = new SeatLegend(R.drawable.nor_avl_cseater_color, captainSeatString, "CAPSEAT");
                        legs.add(legend6);
                        break;
                    case "CAPSEATLEGREST":
                        SeatLegend legend7;
                        String clegrest = getResources().getString(R.string.captain_single_legrest);
                        // This entry stores seat type "LEGREST", the same as the single legrest
                        // entry, not its own case key.
                        legend7 = new SeatLegend(R.drawable.nor_avl_clegrest_color, clegrest, "LEGREST");
                        legs.add(legend7);
                        break;
                    case "CAPSEATDLEGREST":
                        SeatLegend legend8;
                        String cdlegrest = getResources().getString(R.string.captain_double_legrest);
                        legend8 = new SeatLegend(R.drawable.nor_avl_cdlegrest_color, cdlegrest, "CAPSEATDLEGREST");
                        legs.add(legend8);
                        break;
                    case "SLEEPER":
                        SeatLegend legend9;
                        String sleeper = getResources().getString(R.string.Sleeper);
                        legend9 = new SeatLegend(R.drawable.long_avl_highlight_min, sleeper, "SLEEPER");
                        legs.add(legend9);
                        break;
                }
            }
            Context viewContext = getViewContext();
            SeatLegendAdapter adapter = new SeatLegendAdapter(legs, viewContext);

            recyclerView_SL_legends.setAdapter(adapter);
            recyclerView_SL_legends.setLayoutManager(linearLayoutManager);
        } else {
            sl_legend_container.setVisibility(View.GONE);
        }
    }

    @BindView(ViewIds.images_count)
    TextView busImageCount;

    @BindView(ViewIds.payment_sliding_layout)
    SlidingUpPanelLayout mSeatSelectionBottomBarSliding;

    @BindView(ViewIds.travel_quotes_loader)
    RBQuoteLoader mTravelQuoteHolder;

    @BindView(ViewIds.img_deals)
    ImageView dealsInfoBtn;

    @BindView(ViewIds.item_hotdeals_layout)
    ConstraintLayout hotDealsLayout;

    /**
     * Returns true at the first entry that has a non-empty seat image list and a non-empty image
     * base URL. A null or empty list gives false.
     */
    public boolean showInfoLayout(List<SeatMetaInfo> InfoList) {
        boolean flag = false;
        if (InfoList != null && !InfoList.isEmpty()) {
            for (int i = 0; i < InfoList.size(); i++) {
                if (InfoList.get(i).getFareDescriptionMediaData() != null && InfoList.get(i).getFareDescriptionMediaData().getSeatImageList() != null
                        && !InfoList.get(i).getFareDescriptionMediaData().getSeatImageList().isEmpty()
                        && InfoList.get(i).getImageBaseURL() != null && !InfoList.get(i).getImageBaseURL().isEmpty()) {
                    flag = true;
                    break;
                }
            }
        }

        return flag;
    }

    /**
     * Returns true at the first entry whose description, seat properties and image link are all
     * non-null. Empty values still count, unlike the image checks in showInfoLayout.
     */
    public boolean showSeatInfoLayout(List<SeatPricePloyDescriptionData> list) {
        boolean flag = false;
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getDescription() != null && list.get(i).getSeatProperties() != null
                        && list.get(i).getBusSeatImageLink() != null) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    @Override
    public void showGenericPromotionMsg(String message) {
        findViewById(ViewIds.textGenericPromotion).setVisibility(View.VISIBLE);
        ((TextView) findViewById(ViewIds.textGenericPromotion)).setText(Utils.getFormattedGenericPromotionMessage(message));
    }

    @Override
    public void showProgressBar() {

        String cancelText = getResources().getString(R.string.seat_recheck);

        // A new dialog is created on every call and replaces the field. Cancelling it by back
        // press or outside touch reaches this activity's onCancel.
        progressDialog = new ProgressDialog(this);
        progressDialog.setOnCancelListener(this);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(cancelText);
        progressDialog.show();
    }

    @Override
    public void showFareErrorAndFinish() {
        Toast.makeText(this, getString(R.string.unable_to_proceed_with_seat_selection), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showLowerDeck() {
        L.d("show lower deck");
        seatLayoutLower.setVisibility(View.VISIBLE);
        seatLayoutUpper.setVisibility(View.GONE);
        // Either flag selects the dusky blue scheme, and otherwise the brand colour scheme is
        // used. In both, the lower deck is highlighted and the upper deck dimmed.
        if (Utils.isNewRedDealsSRPV4Enabled() || MemCache.getFeatureConfig().isSeatColoringEnabled()) {
            lowerDeck.setBackgroundColor(ContextCompat.getColor(this, R.color.dusky_blue));
            lowerDeck.setTextColor(ContextCompat.getColor(this, R.color.white));
            upperDeck.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_e3));
            upperDeck.setTextColor(ContextCompat.getColor(this, R.color.steel_color));
        } else {
            lowerDeck.setBackgroundColor(ContextCompat.getColor(this, R.color.brand_color));
            lowerDeck.setTextColor(ContextCompat.getColor(this, R.color.white));
            upperDeck.setBackgroundColor(ContextCompat.getColor(this, R.color.l_grey));
            upperDeck.setTextColor(Color.BLACK);
        }

        // The presenter is told about the switch only after the deck views and colours are
        // updated.
        seatSelectionPresenter.toggleDeckClicked(true, false);
    }

    @Override
    public void setSlidingPanelLayoutEnabled(boolean enabled) {
        mSeatSelectionBottomBarSliding.setSlidingEnabled(enabled);
    }

    @Override
    public void setUpChildFareCallout() {
        childFareConcessionView.setVisibility(View.VISIBLE);
        appBarLayout.setExpanded(false);
        bottomSheetBehavior.setState(4);
    }

    @Override
    public void showConfirmationDialog() {
        OpenTktConfirmRedeemDialogFragment oftrd = new OpenTktConfirmRedeemDialogFragment();
        oftrd.show(getSupportFragmentManager(), "confirm_dialog");
    }

    @Override
    public void showBOImages(String szImgUrl, int imgCount) {
        // Only spaces are percent-encoded before the URL goes to Picasso. Other characters pass
        // through unchanged.
        szImgUrl = szImgUrl.replace(" ", "%20");
        findViewById(ViewIds.image_wrapper).setVisibility(View.VISIBLE);
        busImageCount.setText(formatImageCount(imgCount));
        Picasso.with(this).load(szImgUrl).fit().centerCrop().into((ImageView) findViewById(ViewIds.toolbar_background));
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendOperatorPhotosAppearEvent("Displayed");

    }

    @Override
    public void showHideNoSmokingRoomView(boolean isSmoking, boolean isRooom) {
        // The view appears only when the persuasion tag feature is on and at least one of the two
        // flags is set. Each set flag sends its own display event.
        if ((MemCache.getFeatureConfig().isShowSlAmenityPersuasionTag() && (isSmoking || isRooom))) {
            noSmokingRestRoomView.setVisibility(View.VISIBLE);
            NoSmokingRoomComponentKt.setContent(noSmokingRestRoomView, isSmoking, isRooom);
            if (isSmoking)
                RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendNoSmokingRoomDisplayEvent();
            if (isRooom)
                RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendNoRestRoomDisplayEvent();
        } else {
            noSmokingRestRoomView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLowRatedSnackIfApplicable() {
        // The low-rated event fires only for a non-grouped bus with a rating whose total is above
        // 0 and at most 2.75, with the feature enabled. For example, 2.5 sends the event, while
        // 3.0, 0, or a missing rating shows the deal message instead.
        if ((busData.isGroupedElement() || busData.getBusRating() == null || busData.getBusRating().getTotRt() <= 0)
                || ((busData.getBusRating().getTotRt() > 2.75) || !MemCache.getFeatureConfig().isLowRatedMsgEnabled())) {
            displayDealBusMsg();

        } else {
            BusEvents.gaLowRatedMessage();

        }


    }

    @Override
    public void showNonRefundableTagIfApplicable() {


        if (MemCache.getFeatureConfig().isRefundableMessageShown()) {
            mNonRefundableTextView.setVisibility(View.VISIBLE);
            // The text follows the presenter's cancellation warning flag. The seat layout data
            // must already be loaded when this runs.
            if (seatSelectionPresenter.getSeatLayoutData().isCancellationWarningMessageShown()) {
                mNonRefundableTextView.setText(getString(R.string.nonrefundable));
            } else {
                mNonRefundableTextView.setText(getString(R.string.refundable_seatlayout));
            }

        } else {
            mNonRefundableTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGif_ProgessBar() {
        mTravelQuoteHolder.startQuotes(this);
    }

    @Override
    public void setUpDealsInfoView(SeatCard seatCard) {
        dealsInfoBtn.setVisibility(View.VISIBLE);
        // The image URL is the base URL, then the seat card's si value, then "_SL.png". For si
        // "abc" it ends in "abc_SL.png".
        PicassoUtils.loadUrl(dealsInfoBtn, MemCache.getURLConfig().getRedDealsSRPBaseUrl() + seatCard.getSi() + "_SL.png");
    }

    @Override
    public void setUpHotDealsHeaderView(SeatLayoutHotDealsMeta seatLayoutHotDealsMeta, int hotDealResponseStatusCode) {

        TextView offerTextView = hotDealsLayout.findViewById(ViewIds.offerText);
        TextView seatCountTextView = hotDealsLayout.findViewById(ViewIds.seatCountText);

        // Status 1 with meta present: a positive seat count shows "Seats left at N% OFF:" and the
        // count, zero shows the all-gone text, and a negative count hides the header. Status 2
        // shows the all-gone text only for nitro type 1, even when the meta is null.
        if (seatLayoutHotDealsMeta != null && hotDealResponseStatusCode == 1) {
            hotDealsLayout.setVisibility(View.VISIBLE);
            if (seatLayoutHotDealsMeta.getSeatCount() > 0) {
                offerTextView.setText("Seats left at " + seatLayoutHotDealsMeta.getDiscountPer() + "% OFF:");
                // Concatenating with "" makes this a String. Passing the int directly would call
                // setText(int), which treats the number as a string resource id.
                seatCountTextView.setText("" + seatLayoutHotDealsMeta.getSeatCount());
                offerTextView.setVisibility(View.VISIBLE);
                seatCountTextView.setVisibility(View.VISIBLE);
            } else if (seatLayoutHotDealsMeta.getSeatCount() == 0) {
                seatCountTextView.setVisibility(View.GONE);
                showNitroAllSeatsGone(offerTextView);
            } else {
                hotDealsLayout.setVisibility(View.GONE);
            }

        } else if (hotDealResponseStatusCode == 2 && busData.getNitroType() == 1) {
            hotDealsLayout.setVisibility(View.VISIBLE);
            seatCountTextView.setVisibility(View.GONE);
            showNitroAllSeatsGone(offerTextView);
        } else {
            hotDealsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUpNitroOfferView(boolean showOffer) {
        // The nitro view takes priority. The campaign coupon view appears only when the nitro view
        // is not shown, the offer is valid, and both coupon code and discount are non-null. The
        // showOffer argument is not read.
        if (seatSelectionPresenter.shouldShowNitroOfferView()) {
            showNitroOfferView(seatSelectionPresenter.isNitroOfferValid());
        } else if (seatSelectionPresenter.isNitroOfferValid() && seatSelectionPresenter.getCampaignCouponCode() != null
                && seatSelectionPresenter.getCampaignCouponCodeDiscount() != null) {
            showCampaignCouponView(seatSelectionPresenter.getCampaignCouponCode(), seatSelectionPresenter.getCampaignCouponCodeDiscount());
        }
    }

    @Override
    public void showOpenTktDialog(OpenTktEducateResponse openTktEducateResponse) {
        // The flexibility dialog needs both the boarding point offer to have been shown and open
        // ticket to be enabled.
        if (isBpOfferShown && Utils.isOpenTicketEnabled()) {
            double maxFare = 0;
            // minFare starts high so the first fare always replaces it. For fares 450.0 and 600.0
            // the dialog gets "450.0". With an empty fare list, minFare stays at Integer.MAX_VALUE
            // and that value is passed on.
            double minFare = Integer.MAX_VALUE;
            for (double i : busData.getFareList()) {
                if (maxFare < i) {
                    maxFare = i;
                }
                if (minFare > i) {
                    minFare = i;
                }
            }
            SeatFlexibilitySelectionDialog.newInstance(openTktEducateResponse, String.valueOf(minFare))
                    .show(getSupportFragmentManager(), "SeatFlexibilityBottomSheet");

        }
    }

    @Override
    public void showRefundableTag(boolean isCancellationAllowed) {
        // The tag is changed only when there is no upcoming boarding point name. Otherwise neither
        // visibility nor isOpenTicketSelected is touched.
        if (seatSelectionPresenter.getUpcomingBpName() == null) {
            if (isCancellationAllowed) {
                nonRefundTag.setVisibility(View.GONE);
            } else {
                // non-refundable tag is shown for trip
                if (selectedBus != null) {
                    // Analytics is skipped when selectedBus is null, but the tag is still shown.
                    // The operator and route ids must be non-null here because toString is called
                    // on them.
                    RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendNonRefundableDisplayEvent(selectedBus.getSrc(), selectedBus.getDst(), selectedBus.getOperatorId().toString(), selectedBus.getRouteId().toString());
                }


                nonRefundTag.setVisibility(View.VISIBLE);
                // The non-refundable case is the only place shown that sets this flag to true.
                isOpenTicketSelected = true;
            }
        }
    }

    @Override
    public void showOpenTicketErrorScreen() {
        finish();
    }

    @Override
    public void showSeatLayoutDeckToolTip(boolean isLowerDeck, boolean hasUpperDeck) {
        // the deck tooltip is shown at most twice
        if (SharedPreferenceManager.getSeatLayoutToolTipShownCount() < 2) {
            if (isLowerDeck) {
                showDeckToolTip(R.string.select_lower_deck, lowerDeck);
            } else {
                showDeckToolTip(R.string.select_upper_deck, upperDeck);
            }
            // The count is read again and incremented after the tooltip is shown, so each call
            // below the limit adds exactly one.
            SharedPreferenceManager.setSeatLayoutToolTipShownCount(SharedPreferenceManager.getSeatLayoutToolTipShownCount() + 1);
        }
    }

}
