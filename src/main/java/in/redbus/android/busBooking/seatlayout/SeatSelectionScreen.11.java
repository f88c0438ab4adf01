package in.redbus.android.busBooking.seatlayout;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.google.android.material.appbar.AppBarLayout;
import com.lorralin.core.entities.common.PackageInfo;
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.seat.SeatLayoutData;
import com.lorralin.core.entities.seat.SeatLayoutDataV2;
import com.lorralin.core.entities.seat.StaticOfferPoko;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.custInfo.CustInfoFareBreakup;
import in.redbus.android.busBooking.openTicket.OpenTktConfirmRedeemDialogFragment;
import in.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresentor;
import in.redbus.android.busBooking.seatLayoutBottomSheet.CancellationPolicyFragmentV2;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.MMRUserResponse;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.data.objects.seat.Banner;
import in.redbus.android.mvp.interfaces.SeatSelectionInterface;
import in.redbus.android.mvp.presenter.SeatSelectionPresenter;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.Utils;
import in.redbus.android.util.splitInstallManager.OnDemandModuleDownload;
import in.redbus.android.util.splitInstallManager.SplitManagerUtils;
import in.redbus.android.view.RbSnackbar;
import in.redbus.android.view.ViewPagerBottomSheetBehavior;
import in.redbus.android.view.element.SeatLargeView;
import in.redbus.android.view.priceployview.PricePloyItemChangeListner;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;

public class SeatSelectionScreen extends TransactionalActivity implements DialogInterface.OnCancelListener, ViewPager.OnPageChangeListener, SeatSelectionInterface.View, AppBarLayout.OnOffsetChangedListener, CompoundButton.OnCheckedChangeListener, SeatCallback, PricePloyItemChangeListner, FareListner, RatingReviewPresentor.MetaCallback, OpenTktConfirmRedeemDialogFragment.OnRedeemConfirmClickListener, BusDetailsSelectedTabCallback, CancellationPolicyFragmentV2.CancellationPolicyViewSeatSelection, CustInfoFareBreakup.FarebreakupCallback, BusPassViewInteractor {


    @BindView(R.id.lowerDeck)
    RadioButton lowerDeck;

    @BindView(R.id.upperDeck)
    RadioButton upperDeck;




    @BindView(R.id.seatLayoutLower)
    RelativeLayout seatLayoutLower;

    @BindView(R.id.seatLayoutUpper)
    RelativeLayout seatLayoutUpper;

    @BindView(R.id.collasped_toolbar)
    Toolbar collapseToolbar;

    @BindView(R.id.appbar_container)
    AppBarLayout appBarLayout;


    @BindView(R.id.ladies_toggle)
    Switch ladiesToggle;

    @BindView(R.id.images_count)
    TextView busImageCount;




    @BindView(R.id.fare_breakup_layout)
    LinearLayout mFareBreakUpView;



    @BindView(R.id.upcomingBp)
    TextView upcomingBp;



    protected SeatLargeView lowerDeckView;
    protected SeatLargeView upperDeckView;
    public BookingDataStore mActiveBookingDataStore;
    public DateOfJourneyData dateOfJourneyData;
    public SeatSelectionPresenter seatSelectionPresenter;
    public ViewPagerBottomSheetBehavior mBottomSheetBehavior;


    public boolean isDeckSwitched, hasServiceName;
    public boolean isBusDetailsVisible;
    public PopupWindow fareBreakupPopup;
    public int selectedTabIndex;
    public BusData busData;

    @Override
    public void showSnackBar(String statusMessage,String actionMessage,boolean isRescheduleSnackBack,boolean unlockSeatsButtonVisible,boolean isWalletNotUsedSnack) {
        // Only one snackbar is shown. The unlock-seats case wins over reschedule, and reschedule
        // wins over wallet-not-used.
        if(unlockSeatsButtonVisible) {
            RbSnackbar.displaySnackBarWithActionAtTopOfView(mFareBreakUpView, statusMessage, actionMessage,
                    R.color.refer_blue, R.color.wallet_yellow, R.color.white, new RbSnackbar.SnackActionListener() {
                        @Override
                        public void onSnackActionPerformed() {
                            // The action hides the social distancing message on both decks. Either
                            // deck view can be null, hence the checks.
                            RbSnackbar.dismiss();
                            if (lowerDeckView != null)
                                lowerDeckView.socialDistancingMsgRequired(false);
                            if (upperDeckView != null)
                                upperDeckView.socialDistancingMsgRequired(false);
                        }
                    });
        }else if(isRescheduleSnackBack) {
            RbSnackbar.displaySnackBarWithAction(mFareBreakUpView, statusMessage, actionMessage, view -> RbSnackbar.dismiss(), R.color.reschedule_bg, R.color.voucher_background_color, R.color.black_3e);
        }else if (isWalletNotUsedSnack){
            RbSnackbar.displaySnackBarWithActionAtTopOfView(mFareBreakUpView, statusMessage, actionMessage, R.color.refer_blue, R.color.voucher_background_color, R.color.black_3e, new RbSnackbar.SnackActionListener() {
                @Override
                public void onSnackActionPerformed() {
                    RbSnackbar.dismiss();
                }
            });
        }else {
            RbSnackbar.displaySnackBar(mFareBreakUpView, statusMessage, 0, R.color.voucher_background_color, R.color.black_3e);
        }
    }
    /**
     * Shows a seat-unavailable toast and restarts this screen.
     */
    @Override
    public void showToastAndFinishActivity() {
        // Restarts the screen with the same intent and extras, so the layout reloads with the
        // original search. The toast uses the application context so it still shows after this
        // activity finishes.
        Utils.showToast(getApplicationContext(), getString(R.string.seat_not_available_error));
        finish();
        startActivity(getIntent());
    }

    @Override
    public void startProgress() {

    }

    @Override
    public void stopInteraction(boolean state) {

    }

    /**
     * Shows message in custom layout for upcomingBP
     *
     * @param bpText upcoming BP with name
     */
    @Override
    public void showUpcomingBp(String bpText) {
        upcomingBp.setVisibility(View.VISIBLE);
        // The prefix and bpText are joined with no separator, so any spacing must come from the
        // resource string.
        upcomingBp.setText(getResources().getString(R.string.lmb_upcoming_seat) + bpText);
    }

    @Override
    public void showUpperDeck() {
        L.d("show upper deck");

        seatLayoutLower.setVisibility(View.GONE);
        seatLayoutUpper.setVisibility(View.VISIBLE);
        // Same flag check as applyThemeColors, so the deck tabs match the toolbar theme.
        if(Utils.isNewRedDealsSRPV4Enabled() || MemCache.getFeatureConfig().isSeatColoringEnabled()){
            lowerDeck.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_e3));
            lowerDeck.setTextColor(ContextCompat.getColor(this, R.color.steel_color));
            upperDeck.setBackgroundColor(ContextCompat.getColor(this, R.color.dusky_blue));
            upperDeck.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            lowerDeck.setBackgroundColor(ContextCompat.getColor(this, R.color.l_grey));
            lowerDeck.setTextColor(Color.BLACK);
            upperDeck.setBackgroundColor(ContextCompat.getColor(this, R.color.brand_color));
            upperDeck.setTextColor(ContextCompat.getColor(this, R.color.white));
        }



        // The presenter is told only after the visible deck and tab colours have switched.
        seatSelectionPresenter.toggleDeckClicked(false, true);
    }


    @Override
    public void showUserImages(MMRUserResponse data, boolean collapsedToolbar) {
        // Nothing changes when the response or its image list is null or empty, so the count keeps
        // its previous text.
        if (data == null || (data != null && (data.getImageData() == null || (data.getImageData() != null && data.getImageData().size() <= 0)))) {
            return;
        }

        // The collapsed toolbar counts only user images. The expanded view adds the operator's
        // image paths, so 3 user images and 5 operator images give formatImageCount(8).
        if (collapsedToolbar) {
            busImageCount.setText(formatImageCount(data.getImageData().size()));
        } else {
            if (data.getImageData() != null) {
                int size = data.getImageData().size();
                if (seatSelectionPresenter.getBoResponse() != null && seatSelectionPresenter.getBoResponse().getImagePath() != null) {
                    size = size + seatSelectionPresenter.getBoResponse().getImagePath().size();
                }
                busImageCount.setText(formatImageCount(size));
            }
        }
    }

    /**
     * True only if some banner has id 1. A null or empty banner list gives false.
     */
    public final boolean hasBanner(){
        if(seatSelectionPresenter.getBusDetails() != null && seatSelectionPresenter.getBusDetails().getBanners() != null && !seatSelectionPresenter.getBusDetails().getBanners().isEmpty()){
            for (int i=0;i<seatSelectionPresenter.getBusDetails().getBanners().size();i++){
                if (((Banner) seatSelectionPresenter.getBusDetails().getBanners().get(i)).getId()== 1){
                    return true;
                }
            }
        }
        return false;
    }
    @Override
    public void toggleRadioCheck(boolean check1, boolean check2) {
        // check1 drives the lower deck and check2 the upper deck.
        lowerDeck.setChecked(check1);
        upperDeck.setChecked(check2);
    }



    @Override
    public void triggerSeatSelected() {
        // The ladies toggle state is stored before the reschedule check, so it is saved even when
        // that check fails.
        mActiveBookingDataStore.setSingleLadiesAvail(ladiesToggle.isChecked());
        // When rescheduling, the selected seat count must equal the original passenger count. For
        // example, 2 passengers and 3 seats shows the error and stops here, with no navigation and
        // no transition.
        CancellationReschedulableData reschedulableData = this.getIntent().getParcelableExtra("RESCHEDULEDATA");
        if (reschedulableData != null) {
            if (reschedulableData.getMPaxData().size() != seatSelectionPresenter.getSelectedSeats().size()) {
                Toast.makeText(this, getString(R.string.reschedule_error_seats), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // When started for a result, this returns to the caller and never enters the booking flow.
        // Gift rebooking returns result code 20. A seat count mismatch returns RESULT_OK with a
        // warning. Otherwise no result is set here.
        if (this.getCallingActivity() != null) {
            if (getIntent().hasExtra("is_gft_rebooking")) {
                setResult(20);
            } else if (BookingDataStore.getInstance().getSelectedSeats().size() != BookingDataStore.getInstance().getSelectedSeatsCount()) {
                Toast.makeText(App.getContext(), getString(R.string.seat_selected_warning), Toast.LENGTH_SHORT).show();
                setResult(Activity.RESULT_OK);
            }
            finish();
        }else {
            busBookingFlow.onSeatSelected(this, SeatLayoutDataV2.getSeatLayoutDataV2(seatSelectionPresenter.getSeatLayoutData()), seatSelectionPresenter.getSelectedSeats(),  busData, hasBanner(), seatSelectionPresenter.getBusDetails(), seatSelectionPresenter.getPromoDiscountText());
        }


        // Runs on both the return-to-caller path and the booking-flow path, but not after the
        // reschedule mismatch return.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public final void showBusPassSelectionDialog(String toolTip, double farePriceAmount, StaticOfferPoko staticOfferConfig) {

        // Only starts the module download screen. The dialog below is added either way, without
        // waiting for the download.
        if (!SplitManagerUtils.isModuleAvailable("busPass", this)) {
            Intent intent = new Intent(this, OnDemandModuleDownload.class);
            Bundle bundle = new Bundle();
            bundle.putString("moduleName", "busPass");
            bundle.putString("destination", null);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        // The fare is passed as text, so 450.0 becomes "450.0".
        SeatFlexibilityBusPassSelectionDialog seatFlexibilityBusPassSelectionDialog = new SeatFlexibilityBusPassSelectionDialog(this, toolTip, String.valueOf(farePriceAmount), staticOfferConfig);
        // Allowing state loss lets the add go through even after the activity has saved its state,
        // instead of throwing. The dialog may then be missing after a restore.
        getSupportFragmentManager().beginTransaction().add(seatFlexibilityBusPassSelectionDialog, "BusPassInFunnelFlowBottomSheet").commitAllowingStateLoss();

    }


    public final void confirmNoSlSeats(int fare,HashMap hashMap){
        // The pair's first element is the seat list and the second is the layout data.
        // boardingPointId may still be null here.
        Pair<ArrayList<SeatData>, SeatLayoutData> pair = seatSelectionPresenter.getNoSlSeatsSelected(fare, boardingPointId, hashMap);
        busBookingFlow.onSeatSelected(this, SeatLayoutDataV2.getSeatLayoutDataV2(pair.getSecond()),pair.getFirst(), busData,  hasBanner(),seatSelectionPresenter.getBusDetails(), seatSelectionPresenter.getPromoDiscountText());
    }

    public final void sendSeatLayoutAnalytics() {
        // Any exception drops the remaining events without notice. Events go out in order: init,
        // seat layout open, product detail, then the date-change launch when reschedulable.
        try {
            BookingDataStore busDataStore = getActiveBookingDataStore();
            String routeIdStr = busDataStore.getSelectedBus().getRouteId().toString();
            String srcCity = busDataStore.getSourceCity().getName();
            String dstCity = busDataStore.getDestCity().getName();
            String doj = busDataStore.getDateOfJourneyData().getDateOfJourney(1);
            PackageInfo packageInfo = busDataStore.getSelectedBus().getPackageInfo();
            // A package counts only when its id is above 0 and the pilgrimage package feature is
            // on.
            boolean packageAvailable = packageInfo != null && packageInfo.getId() > 0 && MemCache.getFeatureConfig().isPilgrimagePackageEnabled();
            Bundle bundle = new Bundle();
            // A 3-night, 4-day package gives "Src/Dst/3N4D". Otherwise the name is "Src - Dst".
            String productName = packageAvailable ? srcCity + "/" + dstCity + "/" + packageInfo.getNight() + "N" + packageInfo.getDay() + "D" : srcCity + " - " + dstCity;
            bundle.putString("name", productName);
            // The id is the package id for packages, otherwise the route id.
            bundle.putString("id", packageAvailable ? "" + packageInfo.getId() : routeIdStr);
            bundle.putString("price", busDataStore.getSelectedBus().getMinfr().toString());
            bundle.putString("brand", busDataStore.getSelectedBus().getTravelsName());
            bundle.putString("category", packageAvailable ? "Packages" : busDataStore.getSelectedBus().getType());
            bundle.putString("variant", busDataStore.getDateOfJourneyData().getDateOfJourney(3));
            bundle.putString("currency", AppUtils.INSTANCE.getAppCurrencyName());
            bundle.putString("language", AppUtils.INSTANCE.getAppLanguage());
            ArrayList<Bundle> products = new ArrayList<>();
            products.add(bundle);
            RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().init(routeIdStr, srcCity, dstCity, doj);
            RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendSeatLayoutOpenEvent();
            RBAnalyticsEventDispatcher.getInstance().getEnhancedEcomEvents().sendProductDetailEvent();
            if (isReschedulable()) {
                RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendDateChangeSeatLayoutLaunch();
            }
        }catch (Exception e){}
    }
    // Toolbar colours and the matching darker status bar colours, by index
    public final String[] primaryColors=  {"#54ACD2", "#1ABC9C", "#EB6B56", "#475577", "#F37934", "#00CAAD"};
    public final String[] colorPalette=  {"#40829F", "#138972", "#B85443", "#2B3347", "#C06029", "#009781"};
    public final ArrayList<BusDetailsTabHolder> busDetailsTabHolders = new ArrayList<>();
    public final ArrayList seatLegends = new ArrayList<>();
    public int currentPosition = 0;
    public String boardingPointId = null;
    /**
     * name is a string resource id, kept both as resolved text and as the id. Tabs keep the order
     * in which they are added.
     */
    public final void addBusDetailsTab(int name, @DrawableRes int iconSelected, int id) {
        final BusDetailsTabHolder busDetailsTabHolder = new BusDetailsTabHolder();
        busDetailsTabHolder.setTabName(App.getContext().getString(name));
        busDetailsTabHolder.setSelectedTabIcon(iconSelected);
        busDetailsTabHolder.setTabId(id);
        busDetailsTabHolder.setTabNameResId(name);
        busDetailsTabHolders.add(busDetailsTabHolder);
    }

    /**
     * colorIndex indexes both primaryColors and colorPalette, so it must be 0 to 5 and the arrays
     * must stay the same length. Otherwise the lookup throws ArrayIndexOutOfBoundsException.
     */
    public final void applyThemeColors(int colorIndex){
        // With either flag on, a fixed white theme is used and colorIndex is ignored.
        if(Utils.isNewRedDealsSRPV4Enabled() || MemCache.getFeatureConfig().isSeatColoringEnabled()) {
            appBarLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            collapseToolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.brand_color_dark));
        }else {
            appBarLayout.setBackgroundColor(Color.parseColor(primaryColors[colorIndex]));
            collapseToolbar.setBackgroundColor(Color.parseColor(primaryColors[colorIndex]));
            getWindow().setStatusBarColor(Color.parseColor(colorPalette[colorIndex]));
        }
    }
    public final void setTextViewDrawable(TextView textView, @DrawableRes int left, int padding) {
        Drawable drawable = AppCompatResources.getDrawable(textView.getContext(), left);
        // Sets only the left drawable and clears the other three sides.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        textView.setCompoundDrawablePadding(Utils.dpToPx(0, textView.getContext()));
    }

    /**
     * An inner, non-static class, so each legend holds a reference to this activity.
     */
    public class SeatLegend {
        public final int imageId;
        public final String legendName, seatType;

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

}
