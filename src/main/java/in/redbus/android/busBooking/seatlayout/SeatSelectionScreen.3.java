package in.redbus.android.busBooking.seatlayout;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData;
import com.lorralin.core.entities.common.postbooking.LstPassengerInfo;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.seat.StaticOfferPoko;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.custInfo.CustInfoFareBreakup;
import in.redbus.android.busBooking.openTicket.OpenTktConfirmRedeemDialogFragment;
import in.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresentor;
import in.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewMetaDetails;
import in.redbus.android.busBooking.seatLayoutBottomSheet.BusDetailsPagerAdapter;
import in.redbus.android.busBooking.seatLayoutBottomSheet.CancellationPolicyFragmentV2;
import in.redbus.android.buspass.data.BusPassPoko;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.data.objects.seat.BusDetailPrograms;
import in.redbus.android.data.objects.seat.BusDetails;
import in.redbus.android.events.BusEvents;
import in.redbus.android.hotel.view.tooltip.SimpleTooltip;
import in.redbus.android.mvp.interfaces.SeatSelectionInterface;
import in.redbus.android.mvp.presenter.SeatSelectionPresenter;
import in.redbus.android.pokus.Pokus;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.BitmapUtils;
import in.redbus.android.util.Constants;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;
import in.redbus.android.view.SeatImagesInfoBottomSheet;
import in.redbus.android.view.ViewPagerBottomSheetBehavior;
import in.redbus.android.view.element.SeatLargeView;
import in.redbus.android.view.priceployview.PricePloyItemChangeListner;
import in.redbus.android.view.priceployview.PricePloyView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.jetbrains.annotations.Nullable;

public class SeatSelectionScreen extends TransactionalActivity implements DialogInterface.OnCancelListener, ViewPager.OnPageChangeListener,
        SeatSelectionInterface.View, AppBarLayout.OnOffsetChangedListener, CompoundButton.OnCheckedChangeListener, SeatCallback, PricePloyItemChangeListner,
        FareListner, RatingReviewPresentor.MetaCallback, OpenTktConfirmRedeemDialogFragment.OnRedeemConfirmClickListener, BusDetailsSelectedTabCallback, CancellationPolicyFragmentV2.CancellationPolicyViewSeatSelection, CustInfoFareBreakup.FarebreakupCallback, BusPassViewInteractor {

    @BindView(R.id.info_holder)
    View mInfoBottomSheet;
    @BindView(R.id.priceployview)
    PricePloyView priceCategoryHolder;

    @BindView(R.id.collasped_toolbar)
    Toolbar collapseToolbar;

    @BindView(R.id.bus_pass_banner)
    ConstraintLayout PassSelectedLayout;
    @BindView(R.id.days_rides_txt)
    TextView daysRidesTxt;
    @BindView(R.id.view_btn)
    TextView passViewBtn;

    public ViewPagerBottomSheetBehavior bottomSheetBehavior;

    @BindView(R.id.busDeckSelectionLayout)
    LinearLayout busDeckSelectionLayout;

    @BindView(R.id.lowerDeck)
    RadioButton lowerDeck;
    @BindView(R.id.fare)
    TextView fareTextView;

    /**
     * Canvas Views
     */
    protected SeatLargeView lowerDeckView;

    @BindView(R.id.new_bus_details_tab)
    TabLayout busDetailTabLayout;
    @BindView(R.id.appbar_container)
    AppBarLayout appBarLayout;
    @BindView(R.id.seatLayoutLower)
    RelativeLayout seatLayoutLower;

    public final ArrayList<BusDetailsTabHolder> busDetailsTabHolders = new ArrayList<>();
    public List deckList;
    public List pricePloyCategories;
    public BusDetailsPagerAdapter busDetailsPagerAdapter = null;
    public float averageRating;
    @Nullable
    public VReviewMetaDetails reviewMetaDetails;
    @Nullable
    public HashMap dataMap;
    public BusData selectedBus;
    public DateOfJourneyData dateOfJourneyData;
    public String journeyDateText;
    public Constants.GenderTentativeFailureAction genderTentativeFailureAction;
    public String allowedForcedSeats;
    public boolean showOnlyForcedSeats;
    public BitmapUtils bitmapUtils;

    public float fareFilter;

    public SeatSelectionPresenter seatSelectionPresenter;
    public BusData busData;
    public boolean isLadiesSeatEnabled;
    /**
     * Starts at 5. createBusDetailsAdapter uses it as the number of bus-detail tabs and adds one
     * each for the safety image and the price breakup.
     */
    public int maxSeatSelection = 5;
    public boolean blockFemaleDoubleSeat = false;
    public boolean busSafetyImageRequired = false;
    public boolean isPriceBreakupShown = false;
    public boolean hasServiceName;


    public int upperDeckSeatCount = 0;
    public int lowerDeckSeatCount = 0;
    public boolean isDeckSwitched;
    public final String[] colorPalette = {"#40829F", "#138972", "#B85443", "#2B3347", "#C06029", "#009781"};
    public int selectedTabIndex;
    public int bpIdFromShortRoutes;

    /**
     * Any failure while building or showing the tooltip is swallowed. The stored tooltip-shown
     * count is then set to 2 instead of the exception propagating.
     */
    public final void showDeckTooltip(int textId, RadioButton radioButton) {
        try {
            new SimpleTooltip.Builder(this)
                    .anchorView(radioButton)
                    .text(textId)
                    .gravity(Gravity.BOTTOM)
                    .animated(false)
                    .showArrow(true)
                    .margin(getResources().getDimension(R.dimen._2sdp))
                    .arrowHeight(getResources().getDimension(R.dimen._8sdp))
                    .arrowColor(getResources().getColor(R.color.charcoal_grey))
                    .textColor(getResources().getColor(R.color.white))
                    .backgroundColor(getResources().getColor(R.color.charcoal_grey))
                    .build().show();
        } catch (Exception e) {
            SharedPreferenceManager.setSeatLayoutToolTipShownCount(2);
        }
    }

    public final void showSeatImagesInfo(int position) {
        SeatImagesInfoBottomSheet seatImagesInfoBottomSheet = new SeatImagesInfoBottomSheet();

        Bundle args = new Bundle();
        // Unchecked cast: pricePloyCategories must be an ArrayList whose elements are Parcelable,
        // or building the arguments fails.
        args.putParcelableArrayList("seatMetaInfo", (ArrayList<? extends Parcelable>) pricePloyCategories);
        args.putInt("position", position);

        seatImagesInfoBottomSheet.setArguments(args);
        seatImagesInfoBottomSheet.show(getSupportFragmentManager(), "SeatImagesInfoBottomSheet");
    }

    /**
     * Sheet height is screen height minus a top bar minus 20dp. The app bar is subtracted when the
     * deck has been switched, and the collapsed toolbar otherwise.
     */
    public final void resizeInfoBottomSheet() {
        try {

            int screentHeight = 0;
            if (isDeckSwitched)
                screentHeight = (int) Utils.getScreenWidthAndHeight(this)[1] - appBarLayout.getHeight() - Utils.dp2px(20);
            else
                screentHeight = (int) Utils.getScreenWidthAndHeight(this)[1] - collapseToolbar.getHeight() - Utils.dp2px(20);

            mInfoBottomSheet.getLayoutParams().height = screentHeight;

            // When bus details are enabled, the collapsed-toolbar height always wins, whatever
            // isDeckSwitched says.
            if (MemCache.getFeatureConfig().getIsBusDetailsEnabled()) {
                mInfoBottomSheet.getLayoutParams().height = (int) Utils.getScreenWidthAndHeight(SeatSelectionScreen.this)[1] - collapseToolbar.getHeight() - Utils.dp2px(20);
            }

            mInfoBottomSheet.requestLayout();
        } catch (Exception e) {
            L.e(e);
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    @Override
    public void addDiscountedPricePloyCat(final List<Double> categories, List<Double> discountedCategories) {

        priceCategoryHolder.inflateDiscountedPricePloy(discountedCategories, categories, this, deckList);

    }

    @Override
    public void addPricePloyCat(final List<Double> categories) {
        // Impression and appear events fire on every call, before the categories are inflated. The
        // appear event carries the category count.
        BusEvents.gaPricePloyImpressions();
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendPricePloyAppearEvent(categories.size());
        priceCategoryHolder.inflatePricePloy(categories, this, deckList);

    }

    @Override
    public void busPassDataToSeatLayout(@Nullable BusPassPoko.Pass pass, int ploySelectedIndex, String passId, String fare, StaticOfferPoko staticOfferPoko) {
        // This local view shadows the bound field of the same name.
        View busDeckSelectionLayout = findViewById(R.id.busDeckSelectionLayout);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) busDeckSelectionLayout.getLayoutParams();
        // With a pass, the fare text gives way to the pass banner, and the deck selector is placed
        // below the banner with an 8sdp top margin. Without a pass, it gets a 5dp top margin.
        if (pass != null) {
            fareTextView.setVisibility(View.GONE);
            PassSelectedLayout.setVisibility(View.VISIBLE);
            lp.addRule(RelativeLayout.BELOW, PassSelectedLayout.getId());
            lp.setMargins(0, (int) getResources().getDimension(R.dimen._8sdp), 0, 0);
            busDeckSelectionLayout.setLayoutParams(lp);

            daysRidesTxt.setText(pass.getRides() + " " + getResources().getQuantityString(R.plurals.plurals_ride_text, pass.getRides()) + " / " + pass.getDays() + " " + getResources().getString(R.string.days_camel));
            passViewBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The fare string is parsed only on click, so a non-numeric value throws at
                    // that point rather than when the banner is set up.
                    double fareAmount = Double.parseDouble(fare);
                    showBusPassSelectionDialog(passId, fareAmount, staticOfferPoko);
                }
            });

        } else {
            PassSelectedLayout.setVisibility(View.GONE);
            fareTextView.setVisibility(View.VISIBLE);
            lp.setMargins(0, (int) getResources().getDimension(R.dimen.margin_5dp), 0, 0);
            busDeckSelectionLayout.setLayoutParams(lp);

        }
        // Runs for both branches, so a null pass is also stored.
        BookingDataStore.getInstance().setBusPassDataForInFunnel(pass, ploySelectedIndex);
    }

    @Override
    public void createBusDetailsAdapter() {
        // Amenities are replaced only when the layout data has a non-empty list. Boarding and
        // dropping points are replaced whenever layout data exists, even if those lists are null.
        if (seatSelectionPresenter.getSeatLayoutData() != null && seatSelectionPresenter.getSeatLayoutData().getBusAmenities() != null && seatSelectionPresenter.getSeatLayoutData().getBusAmenities().size() > 0) {
            selectedBus.setAmenitiesList(seatSelectionPresenter.getSeatLayoutData().getBusAmenities());
        }
        if (seatSelectionPresenter.getSeatLayoutData() != null) {
            selectedBus.setBoardingPointsList(seatSelectionPresenter.getSeatLayoutData().getBoardingPoints());
            selectedBus.setDroppingPointsList(seatSelectionPresenter.getSeatLayoutData().getDroppingPoints());
            selectedBus.setBpDpCleanUpRule(seatSelectionPresenter.getSeatLayoutData().getBpDpCleanUpRule());
        }
        // dataMap keeps its previous value unless route notes are present.
        if (seatSelectionPresenter.getSeatLayoutData() != null && seatSelectionPresenter.getSeatLayoutData().getRouteNotes() != null) {
            dataMap = seatSelectionPresenter.getSeatLayoutData().getRouteNotes();
        }
        // isLadiesSeatEnabled is only ever set to true here, on the first program whose title
        // equals the Primo label. Its value then selects the Primo tab arrays below.
        if (!Pokus.isPrimoHideABEnabled()) {

            BusDetails busDetail = seatSelectionPresenter.getBusDetails();
            if (busDetail != null && busDetail.getProgramsList() != null) {
                for (int i = 0; i < busDetail.getProgramsList().size(); i++) {
                    if (((BusDetailPrograms) busDetail.getProgramsList().get(i)).getTitle().equals(getResources().getString(R.string.primo_label))) {
                        isLadiesSeatEnabled = true;
                        break;
                    }
                }
            }
        }

        // Return values are ignored. These run before the tab loop, which reads
        // busSafetyImageRequired and isPriceBreakupShown.
        isBusSafetyImageRequired();
        isRouteSectionRequired();
        if (selectedBus != null && selectedBus.getP42() != null && selectedBus.getP42().getRestStopList() != null && selectedBus.getP42().getRestStopList().size() > 0) {
            if (busSafetyImageRequired) {
                maxSeatSelection++;
            }
            if (isPriceBreakupShown) {
                maxSeatSelection++;
            }
            // Each tab slot maps to an index into the static name and icon arrays. The index
            // starts one higher when no safety image is shown, and skips one more slot past the
            // threshold when no price breakup is shown. With both flags false and no Primo or
            // recommended bus, i runs 0..4 and index takes 1, 3, 4, 5, 6, so every array read here
            // must be long enough for that highest index.
            for (int i = 0; i < maxSeatSelection; i++) {
                Boolean isPrimoBusEnabled = isLadiesSeatEnabled;

                int index;
                if (!busSafetyImageRequired)
                    index = i + 1;
                else
                    index = i;
                if (!isPriceBreakupShown && index >= (isPrimoBusEnabled || Boolean.valueOf(busData.isPerzRecommendedBus()) ? 3 : 2)) {
                    index += 1;
                }
                if (isPrimoBusEnabled) {
                    addBusDetailsTab(BusDetailsTabHolder.tabNamesForPrimoBuses[index], BusDetailsTabHolder.tabIconsForPrimoBuses[index], i);
                    // Reads back holder i, so addBusDetailsTab must have appended exactly one
                    // holder per iteration to a list that started empty.
                    busDetailTabLayout.addTab(busDetailTabLayout.newTab().setText(busDetailsTabHolders.get(i).getTabName()));
                } else {
                    if (Boolean.valueOf(busData.isPerzRecommendedBus())) {
                        if (i == 1) {
                            // This writes into a shared static array, so the replaced icon stays
                            // for every later read of that array in the process. The perz branch
                            // keys this on i, while the pay-at-bus branch keys on index.
                            BusDetailsTabHolder.tabIconsForPrimoBuses[i] = R.drawable.ic_perz_recommendation_busdetails;
                        }
                        addBusDetailsTab(BusDetailsTabHolder.tabNamesForPrimoBuses[index], BusDetailsTabHolder.tabIconsForPrimoBuses[index], i);
                        busDetailTabLayout.addTab(busDetailTabLayout.newTab().setText(busDetailsTabHolders.get(i).getTabName()));
                    } else {
                        addBusDetailsTab(BusDetailsTabHolder.tabNamesWithRestStop[index], BusDetailsTabHolder.tabSelectedIconsWithRestStop[index], i);
                        busDetailTabLayout.addTab(busDetailTabLayout.newTab().setText(busDetailsTabHolders.get(i).getTabName()));
                    }
                }
            }
        } else {
            if (busSafetyImageRequired) {
                maxSeatSelection++;
            }
            if (isPriceBreakupShown) {
                maxSeatSelection++;
            }
            // Same slot mapping as the rest-stop branch, but the skip threshold is fixed at 3.
            // With both flags false, i runs 0..4 and index takes 1, 2, 4, 5, 6.
            for (int i = 0; i < maxSeatSelection; i++) {
                Boolean isPrimoBusEnabled = isLadiesSeatEnabled;
                int index;
                if (!busSafetyImageRequired)
                    index = i + 1;
                else
                    index = i;
                if (!isPriceBreakupShown && index >= 3) {
                    index += 1;
                }
                if (isPrimoBusEnabled) {
                    addBusDetailsTab(BusDetailsTabHolder.tabNamesWithoutRestStop[index], BusDetailsTabHolder.tabIconsForPrimoBusesWithoutRestStop[index], i);
                    busDetailTabLayout.addTab(busDetailTabLayout.newTab().setText(busDetailsTabHolders.get(i).getTabName()));
                } else {
                    boolean isPayAtBusAvailable = seatSelectionPresenter.getBusDetails() != null && seatSelectionPresenter.getBusDetails().getFeatureCard() != null && seatSelectionPresenter.getBusDetails().getFeatureCard().getPayAtBus() != null;
                    if (isPayAtBusAvailable) {
                        if (index == 1) {
                            // Also a write into a shared static array, so the pay-at-bus icon
                            // persists beyond this screen.
                            BusDetailsTabHolder.tabIconsForPrimoBusesWithoutRestStop[index] = R.drawable.ic_pay_at_bus_detail_icon;
                        }
                        addBusDetailsTab(BusDetailsTabHolder.tabNamesWithoutRestStop[index], BusDetailsTabHolder.tabIconsForPrimoBusesWithoutRestStop[index], i);
                        busDetailTabLayout.addTab(busDetailTabLayout.newTab().setText(busDetailsTabHolders.get(i).getTabName()));
                    } else if (Boolean.valueOf(busData.isPerzRecommendedBus())) {
                        if (i == 1) {
                            BusDetailsTabHolder.tabIconsForPrimoBuses[i] = R.drawable.ic_perz_recommendation_busdetails;
                        }
                        addBusDetailsTab(BusDetailsTabHolder.tabNamesForPrimoBuses[index], BusDetailsTabHolder.tabIconsForPrimoBuses[index], i);
                        busDetailTabLayout.addTab(busDetailTabLayout.newTab().setText(busDetailsTabHolders.get(i).getTabName()));
                    } else {
                        addBusDetailsTab(BusDetailsTabHolder.tabNamesWithoutRestStop[index], BusDetailsTabHolder.tabSelectedIconsWithoutRestStop[index], i);
                        busDetailTabLayout.addTab(busDetailTabLayout.newTab().setText(busDetailsTabHolders.get(i).getTabName()));
                    }
                }
            }
        }
        final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Converts pixels to dp. For example, 1080 px at density 2.625 gives 411 dp, which is at
        // most 445, so the tabs scroll instead of filling the width.
        final int deviceWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        if (deviceWidth > 445) {
            busDetailTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            busDetailTabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else
            busDetailTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The boolean argument is true only when the booking type is exactly the string "2".
        busDetailsPagerAdapter = new BusDetailsPagerAdapter(getSupportFragmentManager(), selectedBus, seatSelectionPresenter.getBusDetails(), dataMap, dateOfJourneyData, reviewMetaDetails, journeyDateText,
                averageRating, isLadiesSeatEnabled, SeatSelectionScreen.this, seatSelectionPresenter.getBookingType().equals("2"), null);

    }

    @Override
    public void createLowerSeatDeckView(final List<SeatData> lowerDeckList, List<SeatData> upperDeckList, final int rowSize, final int colSize, final RelativeLayout.LayoutParams lp, final ArrayList<SeatData> nonBookableSeats, int adapterColumnsCount, final HashMap<Integer, String> legends) {

        lowerDeckView = new SeatLargeView(this, lowerDeckList, upperDeckList, rowSize, colSize, lp.width, 0, adapterColumnsCount, bitmapUtils, genderTentativeFailureAction, nonBookableSeats, this, seatSelectionPresenter.getBookingType(), seatSelectionPresenter.getSeatLayoutData().isOOSeatFareBrkUp(), seatSelectionPresenter.getSeatLayoutData().getFareList(), seatSelectionPresenter.getSeatLayoutData().getIsrbDisc(), seatSelectionPresenter.getSeatLayoutData().getRbDiscAmt(), seatSelectionPresenter.getSeatLayoutData(), legends);
        // The initial forced-seat filter comes from the fields; the reschedule branch below may
        // apply it again with a derived value.
        if (showOnlyForcedSeats) {
            lowerDeckView.showOnlyForcedReservedSeats(showOnlyForcedSeats, allowedForcedSeats);
        }
        lowerDeckView.blockFemaleDoubleSeats(blockFemaleDoubleSeat);
        // The social-distancing message is requested only for the "DYNAMIC" type. When P42 is
        // null, the view is left at its default.
        if (seatSelectionPresenter.getSeatLayoutData().getP42() != null) {
            lowerDeckView.socialDistancingMsgRequired(seatSelectionPresenter.getSeatLayoutData().getP42().isSocialDistanceSeat() && seatSelectionPresenter.getSeatLayoutData().getP42().getSocialDistanceType() != null && seatSelectionPresenter.getSeatLayoutData().getP42().getSocialDistanceType().equals("DYNAMIC"));
        }
        // For a reschedule with exactly one passenger, the forced-seat string is re-derived from
        // that passenger's sex and replaces the field value. It is reapplied only when non-empty.
        // The intent must carry RESCHEDULEDATA, because it is dereferenced without a check.
        if (isReschedulable()) {
            CancellationReschedulableData reschedulabledata = (CancellationReschedulableData) getIntent().getParcelableExtra("RESCHEDULEDATA");
            if (reschedulabledata.getLstPassengerInfo().size() == 1) {
                allowedForcedSeats = getGenderForcedSeatsString(((LstPassengerInfo) reschedulabledata.getLstPassengerInfo().get(0)).getSex());
                if (allowedForcedSeats != null && !allowedForcedSeats.equals("")) {
                    lowerDeckView.showOnlyForcedReservedSeats(true, allowedForcedSeats);
                }
            }
        }
        lowerDeckView.addListner(this);
        lowerDeckView.calculateAndDisplaySeatFare();
        seatLayoutLower.addView(lowerDeckView);
        seatLayoutLower.setLayoutParams(lp);
        // Counts are reset before summing, so rebuilding the deck does not add to earlier totals.
        lowerDeckSeatCount = 0;
        upperDeckSeatCount = 0;
        for (String key : seatSelectionPresenter.getCategoryInfo().keySet()) {
            PriceCatData priceCatData = (PriceCatData) seatSelectionPresenter.getCategoryInfo().get(key);
            if (priceCatData != null) {
                lowerDeckSeatCount += priceCatData.getAvailableSeatCountInLowerDeck();
                upperDeckSeatCount += priceCatData.getAvailableSeatCountInUpperDeck();
            }
        }
        // The seat count is added to the label only when some lower-deck seats are available and
        // no fare filter is set. For example, categories with 3 and 4 lower-deck seats give the
        // lower label followed by " (7)".
        if (lowerDeckSeatCount != 0 && fareFilter == 0.0f)
            lowerDeck.setText(getString(R.string.lower) + " (" + lowerDeckSeatCount + ")");
        markPreSelectedSeats(lowerDeckList, lowerDeckView);

    }


}
