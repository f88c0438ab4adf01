package in.redbus.android.busBooking.seatlayout;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.google.android.material.appbar.AppBarLayout;
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.seat.SeatLayoutData;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.currency.CurrencyUtils;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.feature.seatlayout.entities.states.NoSeatLayoutData;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.custInfo.CustInfoFareBreakup;
import in.redbus.android.busBooking.openTicket.OpenTktConfirmRedeemDialogFragment;
import in.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresentor;
import in.redbus.android.busBooking.seatLayoutBottomSheet.CancellationPolicyFragmentV2;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.GenericPromotion;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.mvp.interfaces.SeatSelectionInterface;
import in.redbus.android.mvp.presenter.SeatSelectionPresenter;
import in.redbus.android.payment.gft.data.model.rebook.RebookResponse;
import in.redbus.android.payment.gft.ui.navigator.GFTNavigator;
import in.redbus.android.payment.paymentv3.ui.bottomsheet.RebookBottomSheetDialog;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.seatAssuranceView.SeatAssuranceView;
import in.redbus.android.util.BitmapUtils;
import in.redbus.android.util.Constants;
import in.redbus.android.util.Utils;
import in.redbus.android.view.RBQuoteLoader;
import in.redbus.android.view.RbSnackbar;
import in.redbus.android.view.element.SeatLargeView;
import in.redbus.android.view.priceployview.PricePloyItemChangeListner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.jetbrains.annotations.Nullable;

public class SeatSelectionScreen extends TransactionalActivity implements DialogInterface.OnCancelListener,
        ViewPager.OnPageChangeListener, SeatSelectionInterface.View,
        AppBarLayout.OnOffsetChangedListener, CompoundButton.OnCheckedChangeListener, SeatCallback, PricePloyItemChangeListner,
        FareListner, RatingReviewPresentor.MetaCallback,
        OpenTktConfirmRedeemDialogFragment.OnRedeemConfirmClickListener, BusDetailsSelectedTabCallback,
        CancellationPolicyFragmentV2.CancellationPolicyViewSeatSelection, CustInfoFareBreakup.FarebreakupCallback,
        BusPassViewInteractor {
    /**
     * getList() hands this list out as ArrayList<Float>, so only Float values belong in it.
     */
    public final ArrayList discountedFares = new ArrayList<>();
    public boolean blockFemaleDoubleSeat = false;
    protected SeatLargeView upperDeckView, lowerDeckView;
    public boolean isBusDetailsVisible;
    public SeatSelectionPresenter seatSelectionPresenter;
    @BindView(R.id.panorama)
    ImageButton panorama;
    @BindView(R.id.info_window)
    ImageButton infoWindow;
    @BindView(R.id.upperDeck)
    RadioButton upperDeck;
    @BindView(R.id.seatLayoutUpper)
    RelativeLayout seatLayoutUpper;
    @BindView(R.id.seatLayout)
    RelativeLayout seatLayout;
    @BindView(R.id.limousinePlusButton)
    ImageView limousinePlusButton;
    @BindView(R.id.noSlSelectionView)
    ComposeView noSlSelectionView;
    @BindView(R.id.noSlDoneButton)
    Button noSlDoneButton;
    @BindView(R.id.noSlLimbousineSelectionView)
    ComposeView noSlLimbousineView;
    @BindView(R.id.layout_referral_reward_amount)
    CardView referralRewardLayout;
    @BindView(R.id.sl_legend_container)
    ConstraintLayout sl_legend_container;
    @BindView(R.id.txtExtraFareAmount)
    TextView txtExtraFareAmount;
    @BindView(R.id.ladies_toggle)
    Switch ladiesToggle;
    public String errorMessage;
    public BookingDataStore bookingDataStore;
    @BindView(R.id.travel_quotes_loader)
    RBQuoteLoader mTravelQuoteHolder;
    @BindView(R.id.seatAssuranceView)
    SeatAssuranceView seatAssuranceView;
    public ProgressDialog progressDialog;
    public String allowedForcedSeats;
    public String referralRewardAmount;
    public boolean genderFailError, hasShortRouteOption;
    public int bpIdFromShortRoutes, dpIdFromShortRoutes;
    public float fareFilter, convenienceFee;
    public boolean isBpOfferShown, isOpenTicketService;
    public BitmapUtils bitmapUtils;
    public BusData busData;
    public Constants.GenderTentativeFailureAction genderTentativeFailureAction;
    /**
     * With the default of 0, displayConvenienceFee always hides the fee label until a positive cap
     * is assigned.
     */
    public Double maxConvenienceFee = 0.0;
    public int upperDeckSeatCount = 0;
    public boolean isLastMinDealShown = false;

    @Override
    public void createUpperSeatDeckView(List<SeatData> deck2layou, List<SeatData> deck2alldata, int vg_h, int seatViewContainerHeight, RelativeLayout.LayoutParams seatLayoutParams,
                                        ArrayList<SeatData> earlierSelectedSeats, int nSeats, HashMap<Integer, String> failreasonmap) {
        upperDeckView = new SeatLargeView(this, deck2layou, deck2alldata, vg_h, seatViewContainerHeight,
                seatLayoutParams.width, 1, nSeats, bitmapUtils, genderTentativeFailureAction, earlierSelectedSeats, this,
                seatSelectionPresenter.getBookingType(),
                seatSelectionPresenter.getSeatLayoutData().isOOSeatFareBrkUp(), seatSelectionPresenter.getSeatLayoutData().getFareList(), seatSelectionPresenter.getSeatLayoutData().getIsrbDisc(),
                seatSelectionPresenter.getSeatLayoutData().getRbDiscAmt(),
                seatSelectionPresenter.getSeatLayoutData(), failreasonmap);

        if (genderFailError) {
            // After a gender-based failure, the deck is limited to the seats listed in
            // allowedForcedSeats.
            upperDeckView.showOnlyForcedReservedSeats(genderFailError, allowedForcedSeats);
        }
        upperDeckView.blockFemaleDoubleSeats(blockFemaleDoubleSeat);
        if (seatSelectionPresenter.getSeatLayoutData().getP42() != null) {
            // The distancing message is enabled only when P42 marks social distancing and its type
            // is exactly "DYNAMIC". When P42 is null, the deck view is not told either way.
            boolean isSDAnn = seatSelectionPresenter.getSeatLayoutData().getP42().isSocialDistanceSeat()
                    && seatSelectionPresenter.getSeatLayoutData().getP42().getSocialDistanceType() != null && seatSelectionPresenter.getSeatLayoutData().getP42().getSocialDistanceType().equals("DYNAMIC");
            upperDeckView.socialDistancingMsgRequired(isSDAnn);
        }

        upperDeckView.addListner(this);
        upperDeckView.calculateAndDisplaySeatFare();

        seatLayoutUpper.addView(upperDeckView);
        seatLayoutUpper.setLayoutParams(seatLayoutParams);

        // The seat count is appended to the upper-deck label only when it is non-zero and no fare
        // filter is active, e.g. "Upper (12)".
        if (upperDeckSeatCount != 0 && fareFilter == 0)
            upperDeck.setText(getString(R.string.upper) + " (" + upperDeckSeatCount + ")");

        // Pre-selected seats are marked only after the deck view has been built, wired and added
        // to its container.
        markPreSelectedSeats(deck2layou, upperDeckView);
    }

    public void displayConvenienceFee(Float convenienceFee) {
        // Both the cap and the incoming fee must be positive. Otherwise the label is hidden and
        // the stored convenienceFee keeps its previous value.
        if (maxConvenienceFee <= 0 || convenienceFee <= 0) {
            txtExtraFareAmount.setVisibility(View.GONE);
            return;
        }
        // The shown fee never exceeds the cap: a fee of 50 with a cap of 30 stores and displays
        // 30.
        this.convenienceFee = Math.min(convenienceFee, maxConvenienceFee.floatValue());

        txtExtraFareAmount.setVisibility(View.VISIBLE);
        txtExtraFareAmount.setText(App.getContext().getString(R.string.convenience_fee_added_new, CurrencyUtils.getCountryFareFormat(String.valueOf(this.convenienceFee), AppUtils.INSTANCE.getAppCurrencyName(), true)));
    }

    @Override
    public void displayDealBusMsg() {
        if (MemCache.getFeatureConfig().isSeatSelectMessagingEnabled())
            RbSnackbar.displaySnackbarPositive(mTravelQuoteHolder, getString(R.string.seat_selction_message), 2000);
    }

    @Override
    public void displayFareBreakupLayout() {
        updateSeatFareBreakup(0);
    }

    @Override
    public void displayInfoTab() {
        // When the is_gft_rebooking extra is present, neither the assurance banner nor the tabs
        // are set up here, whatever its value.
        if (!getIntent().hasExtra("is_gft_rebooking")) {
            if (MemCache.getFeatureConfig().isSeatAssuranceEnabled()) {
                seatAssuranceView.setVisibility(View.VISIBLE);
                seatAssuranceView.setVisibilityOfTopBorder(true);
                // After 3000 ms the assurance banner gives way to the tabs. If something else has
                // already set it to GONE, the runnable returns early, so this path does not call
                // setupBusDetailsTabs().
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (seatAssuranceView.getVisibility() == View.GONE) {
                            return;
                        }
                        seatAssuranceView.setVisibility(View.GONE);
                        setupBusDetailsTabs();
                    }
                }, 3000);
            } else {
                seatAssuranceView.setVisibility(View.GONE);
                setupBusDetailsTabs();
            }
        }
    }

    @Override
    public void displayLadiesToggle() {
        // An error message combined with stored single-ladies availability forces the toggle on.
        // The other branch instead copies the toggle's current state into bookingDataStore.
        if (errorMessage != null && bookingDataStore.isSingleLadiesAvail()) {
            ladiesToggle.setVisibility(View.VISIBLE);
            ladiesToggle.setChecked(true);
        } else if (this.busData != null && this.busData.getP42().getBoReqParm().get(0).isSingleLadies()) {
            ladiesToggle.setVisibility(View.VISIBLE);
            bookingDataStore.setSingleLadiesAvail(ladiesToggle.isChecked());
        }
        // The listener is attached after setChecked(true), so the programmatic check above does
        // not reach onCheckedChanged.
        ladiesToggle.setOnCheckedChangeListener(this);
    }

    @Override
    public void displayLegend() {
        // The info button and isBusDetailsVisible are set only when seat colouring is off.
        // Otherwise both keep their current values.
        if (!MemCache.getFeatureConfig().isSeatColoringEnabled()) {
            isBusDetailsVisible = true;
            infoWindow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void displayLimbousineNoSLSelection() {
        seatLayout.setVisibility(View.GONE);
        sl_legend_container.setVisibility(View.GONE);
        noSlSelectionView.setVisibility(View.GONE);
        noSlLimbousineView.setVisibility(View.VISIBLE);

        HashMap<Integer, String> failReasonMap = new HashMap<>();

        // 6 is both the default and the upper bound for the limousine seat count.
        int maxSeats = 6;
        // This caps the limousine selection at 6. A per-transaction limit of 10 gives 6, and a
        // limit of 4 gives 4. Values of 6 or less, including 0, pass through unchanged.
        if (seatSelectionPresenter.getSeatLayoutData().getMaxSeatsPerTransaction() <= 6) {
            maxSeats = seatSelectionPresenter.getSeatLayoutData().getMaxSeatsPerTransaction();
        }

        RLimbousineViewKt.setLimousineContent(noSlLimbousineView, seatSelectionPresenter.getSeatLayoutData().getFareList(), maxSeats,
                new FareBreakupUpdater(maxSeats, this, failReasonMap));

        limousinePlusButton.setOnClickListener(v -> {
            seatSelectionPresenter.onLimbousinePlusClicked();
        });

    }

    public String getGenderForcedSeatsString(String deviceGender) {
        String forcedSeats = null;
        if (seatSelectionPresenter.getSeatLayoutData() != null && seatSelectionPresenter.getSeatLayoutData().getP42() != null) {
            forcedSeats = seatSelectionPresenter.getSeatLayoutData().getP42().getforcedSeats();
            if (forcedSeats != null) {
                // forced seats come as "<female seats>@<male seats>"
                if (deviceGender.equals("FEMALE")) {
                    // The limit of 2 splits only at the first '@', so "A1,A2@B1@B2" gives "A1,A2"
                    // for FEMALE and "B1@B2" for every other value. The string must contain an '@'
                    // for the non-female branch, and deviceGender must be non-null.
                    forcedSeats = forcedSeats.split("@", 2)[0];
                } else {
                    forcedSeats = forcedSeats.split("@", 2)[1];
                }
            }
        }
        return forcedSeats;
    }

    @Override
    public void displayNoSLSelection() {
        seatLayout.setVisibility(View.GONE);
        sl_legend_container.setVisibility(View.GONE);
        noSlSelectionView.setVisibility(View.VISIBLE);

        // This takes the smaller of available seats and 6: 10 available gives 6, and 4 available
        // gives 4.
        int preFilledSeats = busData.getNoOfSeatsAvailable() > 6 ? 6 : busData.getNoOfSeatsAvailable();
        int maxSeats = preFilledSeats;
        int initialPassengerCount = 0;
        if (isReschedulable()) {
            // This assumes the RESCHEDULEDATA extra is present whenever isReschedulable() is true.
            // A missing extra makes data null.
            CancellationReschedulableData data = getIntent().getParcelableExtra("RESCHEDULEDATA");
            if (data.getLstPassengerInfo() != null) {
                initialPassengerCount = data.getLstPassengerInfo().size();
                // When rescheduling, the seat cap becomes the original passenger count, even when
                // that count is 0. The Done button appears only for a positive count.
                maxSeats = data.getLstPassengerInfo().size();
                if (initialPassengerCount > 0) {
                    noSlDoneButton.setVisibility(View.VISIBLE);
                    setInfoBottomSheetVisibility(View.GONE);
                    // The count is copied into a local that is never reassigned, because the
                    // anonymous listener can only capture effectively final locals.
                    // initialPassengerCount is reassigned above.
                    int finalRescheduledSeats = initialPassengerCount;
                    noSlDoneButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmNoSlSeats(finalRescheduledSeats, null);
                        }
                    });
                }
            }
        }
        // This is the same capture rule as above. The count passed on is the value settled after
        // the reschedule branch.
        int finalInitialPassengerCount = initialPassengerCount;
        NoSlClickCallback callback = new NoSlClickCallback(this, maxSeats);
        NoSeatSelectionViewKt.setContent(noSlSelectionView, new NoSeatLayoutData(true, 0.0, maxSeats, 0f, finalInitialPassengerCount, finalInitialPassengerCount > 0, null, -1, null, null, false, null)
                , seatSelectionPresenter.getSeatLayoutData().getP42().getSeatPrefList(),
                callback, new SeatSelectionTextCallback(this));
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendNoSLDisplayed();
    }

    @Override
    public void displayPanoramaImage(String panoramaImage) {
        panorama.setVisibility(View.VISIBLE);
        panorama.setTag(panoramaImage);
    }

    @Override
    public void displayToast(String msg) {
        Utils.showToast(getApplicationContext(), msg);
    }

    @Override
    public void endProgress() {

    }

    @Override
    public void finishSeatScreenAndDisplayError() {
        // The screen shows the message and then closes itself, so nothing else runs on this screen
        // afterwards.
        Toast.makeText(SeatSelectionScreen.this, getString(R.string.bpdp_empty), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public String getDestinationCity() {
        return getIntent().getStringExtra("DESTINATION_CITY");
    }

    @Override
    public void getFareSelected(float fare) {
        fareFilter = fare;
        // A fare of 0 means no fare filter, so the deck labels revert to their unfiltered form.
        if (fareFilter == 0) {
            updateDeckLabels(null, 0);
            return;
        }
        // The category key is the float's string form, so a filter of 450f looks up "450.0". A
        // category missing from the map yields null here.
        PriceCatData priceCategory = seatSelectionPresenter.getCategoryInfo().get(fareFilter + "");
        updateDeckLabels(priceCategory, fare);
    }

    @Override
    public GenericPromotion getGenericPromotion() {
        return getIntent().getParcelableExtra("genericPromotion");
    }

    @Override
    public ArrayList<SeatData> getHigherDeckSeats() {
        // This returns null, not an empty list, when no upper deck view has been created.
        if (upperDeckView != null) {
            return upperDeckView.getSelectedSeats();
        } else
            return null;
    }

    @Override
    public ArrayList<Float> getList() {
        return discountedFares;
    }

    @Override
    @Nullable
    public String getLocalizedString(int resId) {
        return getString(resId);
    }

    @Override
    public ArrayList<SeatData> getLowerDeckSeats() {
        // This returns null, not an empty list, when no lower deck view has been created.
        if (lowerDeckView != null) {
            return lowerDeckView.getSelectedSeats();
        } else
            return null;
    }

    @Override
    public String getOpenPassId() {
        return getIntent().getExtras().getString("order_id", "");
    }

    @Override
    @Deprecated
    public int getOpenTicketPaxCount() {
        return getIntent().getIntExtra("paxCount", 0);
    }

    @Override
    public DateOfJourneyData getOpenTktDoj() {
        return getIntent().getParcelableExtra("Doj");
    }

    @Override
    public ArrayList<SeatData> getPreSelectedSeats() {
        return getIntent().getParcelableArrayListExtra("preSelectedSeats");
    }

    @Override
    public int getPrevSeatNo() {
        return getIntent().getIntExtra("previous_seats", 0);
    }

    @Override
    public float getPrevTotal() {
        return getIntent().getExtras().getFloat("previous_total");
    }

    @Override
    public int getReschedulableMaxSeats() {
        RBAnalyticsEventDispatcher.getInstance().getRescheduleScreenEvents().sendRescheduleFromSeat();
        // The reschedule cap is the original passenger count when that list exists, and otherwise
        // the layout's per-transaction limit. The analytics event above is sent on every call.
        CancellationReschedulableData data = getIntent().getParcelableExtra("RESCHEDULEDATA");
        if (data.getLstPassengerInfo() != null) {
            // An empty passenger list yields 0 here rather than falling back to the
            // per-transaction limit.
            return data.getLstPassengerInfo().size();
        } else return seatSelectionPresenter.getSeatLayoutData().getMaxSeatsPerTransaction();
    }

    @Override
    public String getSourceCity() {
        return getIntent().getStringExtra("SOURCE_CITY");
    }

    @Override
    public String getVehicleNo() {
        return getIntent().getExtras().getString("vehicleNumber", "");
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void hideGenericPromotionMsg() {
        findViewById(R.id.textGenericPromotion).setVisibility(View.GONE);
    }

    @Override
    public void hideGif_ProgressBar() {
        mTravelQuoteHolder.stopQuotes();
    }

    @Override
    public void hideProgressBar() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void hideSnackBar() {
        RbSnackbar.dismiss();
    }

    @Override
    public void hideSnackMessage() {

    }

    @Override
    public void initFromBundle(Bundle bundle) {
        busData = bundle.getParcelable("SELECTED_BUS");
        isLastMinDealShown = bundle.getBoolean("RESUME_BOOKING", false);
        isBpOfferShown = bundle.getBoolean("is_short_routes", false);
        hasShortRouteOption = bundle.getBoolean("is_exact_match", false);
        isOpenTicketService = bundle.getBoolean("is_open_tkt_service", false);
        bpIdFromShortRoutes = bundle.getInt("bp_id_from_short_routes", 0);
        dpIdFromShortRoutes = bundle.getInt("dp_id_from_short_routes", 0);
        bundle.getInt("BookingFlow", -1);
        SeatLayoutData seatLayoutData = bundle.getParcelable("SEAT_LAYOUT");
        // A bundle without SEAT_LAYOUT leaves the presenter's existing layout data in place.
        if (seatLayoutData != null) {
            seatSelectionPresenter.setSeatLayoutData(seatLayoutData);
        }
        genderTentativeFailureAction = Constants.GenderTentativeFailureAction.NO_ACTION;
        if (bundle.containsKey("gender_tentative_error")) {
            // The stored int is used as an enum ordinal, so it must lie in 0..values().length-1.
            // If the key is absent, the action stays NO_ACTION and errorMessage is left unchanged.
            genderTentativeFailureAction = Constants.GenderTentativeFailureAction.values()[bundle.getInt("gender_tentative_error")];
            errorMessage = bundle.getString("ERROR_MSG");
        }
        if (getIntent().hasExtra("is_gft_retry_booking") && getIntent().getBooleanExtra("is_gft_retry_booking", false)) {
            GFTNavigator.showGFTRedirectionDialog((RebookResponse) getIntent().getParcelableExtra("gft_retry_booking_data"), false, getSupportFragmentManager());
        }
        if (getIntent().hasExtra("is_gft_rebooking")) {
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendGFTRebookSeatLayoutEvent();
        }
        if (bundle.containsKey("inputParams")) {
            RebookBottomSheetDialog.InputParams inputParams = bundle.getParcelable("inputParams");
            if (inputParams != null) {
                RebookBottomSheetDialog dialog = RebookBottomSheetDialog.newInstance(inputParams);
                dialog.show(getSupportFragmentManager(), "RebookBottomSheetDialog");
            }
        }
        referralRewardAmount = bundle.getString("referralRewardAmount");
        // The referral card is shown only for a non-null, non-empty amount. It is otherwise left
        // in its current visibility.
        if (referralRewardAmount != null && !referralRewardAmount.isEmpty()) {
            referralRewardLayout.setVisibility(View.VISIBLE);
            TextView tv_ReferralRewardAmount = referralRewardLayout.findViewById(R.id.tvReferralRewardAmount);
            tv_ReferralRewardAmount.setText(Utils.getDecodedString(App.getContext().getString(R.string.referral_reward, referralRewardAmount)));
        }

        // When multi-seat support is on, the info window is hidden here regardless of its earlier
        // state.
        if (MemCache.getFeatureConfig().isMultiSeatSupportEnabled()) {
            infoWindow.setVisibility(View.GONE);
        }

    }

}
