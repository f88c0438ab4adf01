package in.redbus.android.busBooking.seatlayout;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.seat.SeatMetaInfo;
import com.lorralin.core.entities.seat.StaticOfferPoko;
import com.lorralin.core.entities.srp.search.RBPCampaignDetails;
import com.lorralin.core.utils.currency.CurrencyUtils;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.velrenia.ui.screens.bus.VelreNiaLayoutChangeListener;
import in.redbus.android.busBooking.custInfo.CustInfoFareBreakup;
import in.redbus.android.busBooking.openTicket.OpenTktConfirmRedeemDialogFragment;
import in.redbus.android.busBooking.ratingAndReview.interactor_RatingReview.RatingReviewInteractor;
import in.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresenterImpl;
import in.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresentor;
import in.redbus.android.busBooking.ratingAndReview.presentor.ResultStatus;
import in.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewMetaDetails;
import in.redbus.android.busBooking.ratingAndReview.repository.RatingReviewRepositoryImpl;
import in.redbus.android.busBooking.seatLayoutBottomSheet.CancellationPolicyFragmentV2;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.mvp.interfaces.SeatSelectionInterface;
import in.redbus.android.mvp.presenter.SeatSelectionPresenter;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.Constants;
import in.redbus.android.util.PriceFormatter;
import in.redbus.android.view.ViewPagerBottomSheetBehavior;
import in.redbus.android.view.priceployview.PricePloyItemChangeListner;
import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;

/**
 * Seat layout screen. It is the view side of SeatSelectionPresenter and also receives the rating
 * meta, fare breakup, cancellation policy, open ticket and bus pass callbacks.
 */
public class SeatSelectionScreen extends TransactionalActivity implements
		DialogInterface.OnCancelListener, ViewPager.OnPageChangeListener, SeatSelectionInterface.View,  AppBarLayout.OnOffsetChangedListener,
		CompoundButton.OnCheckedChangeListener,
		SeatCallback, PricePloyItemChangeListner, FareListner,
		RatingReviewPresentor.MetaCallback, OpenTktConfirmRedeemDialogFragment.OnRedeemConfirmClickListener, BusDetailsSelectedTabCallback,
		CancellationPolicyFragmentV2.CancellationPolicyViewSeatSelection, CustInfoFareBreakup.FarebreakupCallback, BusPassViewInteractor {

	@BindView(R.ViewIds.show_fare_breakup_img)
	ImageView mShowFareBreakupImgView;
	@BindView(R.ViewIds.info_holder)
	View mInfoBottomSheet;
	@BindView(R.ViewIds.fare)
	TextView fareTextView;
	@BindView(R.ViewIds.info_window)
	ImageButton infoWindow;
	@BindView(R.ViewIds.seatInfoLayout)
	LinearLayout seatInfoLayout;
	@BindView(R.ViewIds.busDeckSelectionLayout)
	LinearLayout busDeckSelectionLayout;
	@BindView(R.ViewIds.txtStrikeThroughPrice)
	TextView txtStrikeThroughPrice;
	@BindView(R.ViewIds.strike_price)
	TextView txtNewUserStrikeThroughPrice;



	public DateOfJourneyData dateOfJourneyData;
	public Constants.GenderTentativeFailureAction genderTentativeFailureAction;

	public final String[] colorPalette = { "#40829F", "#138972", "#B85443", "#2B3347", "#C06029", "#009781" };

	public List pricePloyCategories;
	public List deckList;

	public SeatSelectionPresenter seatSelectionPresenter;
	public BusData busData;
	public BusData secondaryBusData;
	public boolean hasServiceName;

	public Double maxConvenienceFee = 0.0D;
	public float discountedFare = 0.0f;

	@BindView(R.ViewIds.textBookOpenTicket)
	TextView textBookOpenTicket;
	@BindView(R.ViewIds.component_promo_view)
	ComposeView promoComponent;
	@BindView(R.ViewIds.lastMinPromoView)
	ComposeView lastMinPromoView;

	@BindView(R.ViewIds.placeHolder)
	TextView placeHolder;

	@BindView(R.ViewIds.selectedseat_fareinfo_layout)
	ConstraintLayout selectedSeatFareView;
	@BindView(R.ViewIds.txtTotalPayable)
	TextView txtTotalPayable;

	@BindView(R.ViewIds.screenDetails)
	LinearLayout screenDetailsLayout;
	@BindView(R.ViewIds.appbar_container)
	AppBarLayout appBarLayout;
	public VReviewMetaDetails reviewMetaDetails;
	public String journeyDateText;

	public BookingDataStore bookingDataStore;
	public ViewPagerBottomSheetBehavior bottomSheetBehavior;
	/**
	 * The short route boarding and dropping ids are read only when isFareLoading is set, and are
	 * then passed to the short route seat layout fetch.
	 */
	public int bpIdFromShortRoutes;
	public int dpIdFromShortRoutes;
	public boolean hasShortRouteOption;
	public boolean isFareLoading;



	@Override
	public void redirectToSearch() {

		Toast.makeText(getApplicationContext(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();



		// Carries source, destination and journey date back so search results reopen for the same
		// query; CLEAR_TOP drops screens stacked above an existing search screen.
		Intent intent = new Intent(SeatSelectionScreen.this, Navigator.getSrpScreenClass());
		intent.putExtra("SOURCE", bookingDataStore.getSourceCity());
		intent.putExtra("DESTINATION", bookingDataStore.getDestCity());
		intent.putExtra("DOJ", bookingDataStore.getDateOfJourneyData());
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendSeatLayoutLoadErrorEvent("UnableToLoadSeatLayout");

		// The toast uses the application context, so it stays visible after this activity
		// finishes.
		SeatSelectionScreen.this.finish();
		startActivity(intent);


	}


	@Override
	public void setDiscountedFareText(SpannableStringBuilder offerFareSpannable) {
		fareTextView.setText(offerFareSpannable, TextView.BufferType.EDITABLE);
		// On pass redemption the fare is written but hidden, so the text stays current if the view
		// is shown later.
		if(getActiveBookingDataStore().isPassRedemption()){
			if(fareTextView != null)
				fareTextView.setVisibility(View.GONE);
		}
	}

	@Override
	public void setFareBrkUpImageVisiblity(boolean visible) {
		mShowFareBreakupImgView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void reviewMetaResult(@Nullable ResultStatus resultStatus, @Nullable VReviewMetaDetails data) {

		if (resultStatus != null && (resultStatus.isSuccess())) {
			 this.reviewMetaDetails= data;

		} else {
			// Fallback order: server response message, then error message, else this default.
			String message = "No Meta Found";


			if (resultStatus!=null){
				if (!TextUtils.isEmpty(resultStatus.getResponseMessage())) {
					message = resultStatus.getResponseMessage();
				} else if (!TextUtils.isEmpty(resultStatus.getErrorMessage())) {
					message = resultStatus.getErrorMessage();
				}
			}

			// Analytics receives the raw message; only the default is swapped for the localized
			// "not found" text afterwards.
			RBAnalyticsEventDispatcher.getInstance().getRatingReviewDisplayEvents().sendMetaErrorEvent(message);



			if (message.equals("No Meta Found")) {
				message = getResources().getString(R.string.reviews_not_found);
			}

			journeyDateText = message;



		}
	}

	@Override
	public void seatMetaInfoData(List<SeatMetaInfo> data) {
		// When the legend can be shown inline, the info button is hidden and the price categories
		// and per deck data are kept for it.
		if (showInfoLayout(data)) {
			infoWindow.setVisibility(View.GONE);
			seatInfoLayout.setVisibility(View.VISIBLE);
			pricePloyCategories = data;
			deckList = seatSelectionPresenter.getSeatPricePloyData(data);
		}
	}

	@Override
	public void setErrorLayoutVisiblity(int visibility) {

	}

	@Override
	public void setErrorMessage(String message) {

	}

	@Override
	public void setActionBarTitle(int title) {

	}

	@Override
	public void setActionBarElevation(int elevation) {
		if (getSupportActionBar() != null) {
			getSupportActionBar().setElevation(elevation);
		}
	}

	@Override
	public void setActionBarSubTitle(String subTitle) {
		setSubtitle(subTitle);
	}

	@Override
	public void setActionTextCaption(int seatCount) {

		// The plural form follows seatCount, so 1 and 3 seats get different "ticket" forms.
		textBookOpenTicket.setText(getString(R.string.quick_book) + " " + seatCount + " " +
                getResources().getQuantityString(R.plurals.tickets, seatCount));
	}

	@Override
	public void setBottomSheetAndAppBarForSEA() {

		// Both flags must be on; the app bar and bottom sheet are then collapsed together.
		if(MemCache.getFeatureConfig().isBusDetailsExpanded() && MemCache.getFeatureConfig().getIsBusDetailsEnabled()){

			appBarLayout.setExpanded(false);
			bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		}
	}


	@Override
	public void sendConfirmationScreenLaunchEvent() {

		RBAnalyticsEventDispatcher.getInstance().getOpenTicketEvents().sendConfirmationScreenLaunchEvent();
	}

	@Override
	public void setBackButtonOverRidenInSubClass(boolean sendNextButtonClickEvent) {
		backButtonOverRidenInSubClass = true;

	}


	@Override
	public void setOperatorAndVehicleNo(String operatorName, String vehicleNum) {
		findViewById(R.ViewIds.travelsVehicleNo).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.ViewIds.travelsVehicleNo)).setText(operatorName + " | " + vehicleNum);
	}

	@Override
	public void setPlaceHolderMessage(String content) {
		// Shown only for non-empty content and only when the GFT flow session is empty. Otherwise
		// the current visibility is left unchanged.
		if (content != null && !content.isEmpty() && BookingDataStore.getInstance().getIsGftFlowSession().isEmpty()) {
			placeHolder.setVisibility(View.VISIBLE);
			placeHolder.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY));
			// Needed so links in the HTML content respond to taps.
			placeHolder.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}


	@Override
	public void setBusDeckSelectionLayout(int visibility){
		busDeckSelectionLayout.setVisibility(visibility);
	}


	public final void loadSeatLayout() {
		// The presenter cannot be built without a journey date, so the screen closes instead.
		if(dateOfJourneyData == null){
			showSnackMessage(getString(R.string.oops_something_went_wrong));
			this.finish();
			return;
		}
		seatSelectionPresenter = new SeatSelectionPresenter(this, busData, dateOfJourneyData, genderTentativeFailureAction);
		// Review meta loads when the new rating display is on, or when bus details are enabled and
		// the booking is not an open ticket.
		if (MemCache.getFeatureConfig().getIsNewRatingReviewDisplayEnabled()
				|| (MemCache.getFeatureConfig().getIsBusDetailsEnabled()
				&& !isOpenTicketBooking())) {
			RatingReviewPresenterImpl presentor = new RatingReviewPresenterImpl().buildWith(new RatingReviewInteractor(new RatingReviewRepositoryImpl(getApplicationContext())));
			// With no bus data an empty route id is sent.
			presentor.loadReviewMeta(busData != null ? busData.getRouteId().toString() : "", this, false);
		}

		// Requires the launching intent to carry extras. A missing coupon key leaves the code
		// null, which blocks the offer check below.
		seatSelectionPresenter.setCampaignCouponCode(getIntent().getExtras().getString("couponCodeSeatLayout"));
		seatSelectionPresenter.setCampaignCouponCodeDiscount(getIntent().getExtras().getString("couponCodeDiscountSeatLayout"));


		// Offer validity is checked only for signed-in users, and only on the nitro flow or when
		// both a coupon code and its discount came in.
		if (AuthUtils.isUserSignedIn() &&
				(busData.isNitroFlow() || (seatSelectionPresenter.getCampaignCouponCode() != null && seatSelectionPresenter.getCampaignCouponCodeDiscount() != null))) {
			seatSelectionPresenter.getOfferValidity();
		}

		// The short route fetch replaces the normal fetch; exactly one of them runs.
		if (isFareLoading){
			seatSelectionPresenter.fetchSeatLayoutResponseForSHortRoutes(isFareLoading,hasShortRouteOption,bpIdFromShortRoutes,dpIdFromShortRoutes);
		}else{
			seatSelectionPresenter.fetchSeatLayout();
		}


		ArrayList<SeatData> preSelectedSeats = getPreSelectedSeats();

		// Bus details are fetched only for regular bookings that arrive without preselected seats.
		if(! isOpenTicketBooking() && (preSelectedSeats == null || preSelectedSeats.isEmpty()))
			seatSelectionPresenter.fetchBusDetails();
	}

	@Override
	public void setDiscountedCFFareBreakUp(String totalSeatFare, SpannableStringBuilder discountedFareBreakUpTxt, Float totalConvienceFee, String busId) {
		selectedSeatFareView.setTag(Boolean.FALSE);
		// GFT rebooking always shows a payable amount of zero in the app currency. The convenience
		// fee is still displayed.
		if (getIntent().hasExtra("is_gft_rebooking")) {
			txtTotalPayable.setText(CurrencyUtils.INSTANCE.getCountryFareFormat("0", App.getAppCurrencyUnicode(), true));
		} else {
			txtTotalPayable.setText(discountedFareBreakUpTxt);
		}
		displayConvenienceFee(totalConvienceFee);
	}

	@Override
	public void setDiscountedNewUserPriceBreakup(String newUserOfferFareFareBreakUpTxt, String actualNewUserOfferFareFareBreakUpTxt) {

		// With seat coloring and the legend on, the offer price goes to the selected seat bar.
		// Otherwise it goes to the header fare and its own strike view.
		if (MemCache.getFeatureConfig().isSeatColoringEnabled() && MemCache.getFeatureConfig().isShowSeatLegend()){

				selectedSeatFareView.setTag(Boolean.FALSE);
			if (getIntent().hasExtra("is_gft_rebooking")) {
				txtTotalPayable.setText(CurrencyUtils.INSTANCE.getCountryFareFormat("0", App.getAppCurrencyUnicode(), true));
			} else {
				txtTotalPayable.setText(CurrencyUtils.INSTANCE.getCountryFareFormat(newUserOfferFareFareBreakUpTxt, App.getAppCurrencyUnicode(), true));
			}
				txtStrikeThroughPrice.setVisibility(View.VISIBLE);
				txtStrikeThroughPrice.setText(CurrencyUtils.INSTANCE.getCountryFareFormat(actualNewUserOfferFareFareBreakUpTxt, App.getAppCurrencyUnicode(), true));
				// OR-ing keeps the existing paint flags and adds only the strike-through.
				txtStrikeThroughPrice.setPaintFlags(txtStrikeThroughPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}else {
			fareTextView.setText(CurrencyUtils.INSTANCE.getCountryFareFormat(newUserOfferFareFareBreakUpTxt, App.getAppCurrencyUnicode(), true));

			txtNewUserStrikeThroughPrice.setVisibility(View.VISIBLE);
			txtNewUserStrikeThroughPrice.setText(CurrencyUtils.INSTANCE.getCountryFareFormat(actualNewUserOfferFareFareBreakUpTxt, App.getAppCurrencyUnicode(), true));
			txtNewUserStrikeThroughPrice.setPaintFlags(txtNewUserStrikeThroughPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		}
	}

	@Override
	public void sendSlidToConfirmEvent() {

		RBAnalyticsEventDispatcher.getInstance().getOpenTicketEvents().sendSlidToConfirmEvent();
	}


	@Override
	public void sendSeatLayoutLaunchEvent(String source, String destination, String busId, String operatorId, String dateOfJourney) {
		RBAnalyticsEventDispatcher.getInstance().getOpenTicketEvents().sendSeatLayoutLaunchEvent(source,destination,busId,operatorId,dateOfJourney);

	}

	@Override
	public void setConvenienceFeeFareBreakUp(String totalSeatFareTxt, String totalSeatFareBreakUpTxt, Float totalConvienceFee, String busId) {
		selectedSeatFareView.setTag(Boolean.FALSE);
		if(getIntent().hasExtra("is_gft_rebooking"))
			txtTotalPayable.setText(CurrencyUtils.INSTANCE.getCountryFareFormat("0", App.getAppCurrencyUnicode(), true));
		else
			txtTotalPayable.setText(totalSeatFareBreakUpTxt);
		displayConvenienceFee(totalConvienceFee);
	}


	@Override
	public void setBusPassData(String busId, double busTotalFare, StaticOfferPoko offerPoko) {
		// Pass funnel state is cleared first, so a previous pass choice does not carry into the
		// new dialog.
		BookingDataStore.getInstance().cleanPassInFunnelState();
		showBusPassSelectionDialog(busId, busTotalFare, offerPoko);
	}

	@Override
	public void setFareTextView(String fare) {
		fareTextView.setText(fare);
		if(BookingDataStore.getInstance().isPassRedemption()){
			if(fareTextView != null)
				fareTextView.setVisibility(View.GONE);
		}
	}

	@Override
	public void setFareTextview(String fare) {
		// Blank input leaves the current text. Other input must parse as a number, for example
		// "450" becomes 450.0 before formatting; non-numeric text throws NumberFormatException.
		if (fare != null && !fare.trim().isEmpty()) {
			String formattedFare = PriceFormatter.getInstance().getFormattedFare(Double.valueOf(fare).doubleValue(), true);
			fareTextView.setText(formattedFare);
		}
	}

	public final void setInfoBottomSheetVisibility(int visibility) {
		// Package buses keep the info sheet hidden but laid out
		if (busData.getPackageInfo() != null && busData.getPackageInfo().getId() > 0) {
			mInfoBottomSheet.setVisibility(View.INVISIBLE);
		} else {
			mInfoBottomSheet.setVisibility(visibility);
		}
	}

    @Override
	public void setMaxCF(Double maxConvenienceFee) {
		this.maxConvenienceFee = maxConvenienceFee;
	}

	@Override
	public void setOfferFare(float discFare) {
		this.discountedFare = discFare;
	}


	@Override
	public void setLMRDPromoView(long rdId){
    	// The banner needs the feature flag and a valid campaign on the bus. It then also needs at
    	// least one campaign of type "LASTMIN".
    	if(MemCache.getFeatureConfig().isShowRdAsPromo() && busData!= null && busData.getRBPCampaign()!= null && busData.getRBPCampaign().isValid()) {

			boolean isLastMinFareSet = false;
			if (busData != null && busData.getRBPCampaign() != null && busData.getRBPCampaign().getCmpgList() != null) {
				for (RBPCampaignDetails cmpg : busData.getRBPCampaign().getCmpgList()) {
					if (cmpg.getCampaignType() != null && cmpg.getCampaignType().equals("LASTMIN")) {
						isLastMinFareSet = true;
						break;

					}
				}
			}

			if (isLastMinFareSet) {
					lastMinPromoView.setVisibility(View.VISIBLE);
					LastMinutePromoComponentKt.setContent(lastMinPromoView, true, rdId);
					RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendRedDealLMRDBannerDisplayEvent();
					// The last minute banner takes the place of the screen details row, and this
					// method never shows that row again.
					screenDetailsLayout.setVisibility(View.GONE);
			}else{
				lastMinPromoView.setVisibility(View.GONE);
			}
		} else {
			lastMinPromoView.setVisibility(View.GONE);
		}
	}


	@Override
	public void setRedDealPromoView(String promoDiscountText) {

		// Needs a discount text in addition to the flag and a valid campaign.
		if(MemCache.getFeatureConfig().isShowRdAsPromo() && promoDiscountText!=null && busData!= null && busData.getRBPCampaign()!= null && busData.getRBPCampaign().isValid()) {

			promoComponent.setVisibility(View.VISIBLE);

			// The two strings are joined with a bullet operator.
			CheaperThanCounterComponentKt.setContent(promoComponent, getString(R.string.promo_applied_text) + " \u2219 " + getString(R.string.saved_text, promoDiscountText));
			seatSelectionPresenter.setPromoDiscountText(promoDiscountText);
			promoComponent.addOnLayoutChangeListener(new VelreNiaLayoutChangeListener(this,1));
			RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendRedDealBannerDisplayEvent();
		} else {
			// Clearing the presenter's promo text keeps it in line with the hidden banner.
			seatSelectionPresenter.setPromoDiscountText(null);
			promoComponent.setVisibility(View.GONE);
		}
	}

}
