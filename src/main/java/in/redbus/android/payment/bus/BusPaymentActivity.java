/*
 * Hosts the bus payment step. onCreate restores BookingDataStore, reads flow flags from the intent
 * extras, sends analytics and attaches a BusPaymentFragment, reusing the one found by tag after a
 * recreation. The fragment calls back through the launch methods, which pack the order id,
 * form-post URL, post data, remaining time and instrument details into a Bundle and start the web
 * view or UPI activity. Back presses and timeouts open UserInputSelectionDialogs, and their button
 * callbacks, keyed by dialog id, decide whether to stay, reselect seats, fetch offers or leave.
 * The busBookingFlow chosen in onCreate handles payment timeout for regular bookings.
 */
package in.redbus.android.payment.bus;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.a_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.airporttransfers.views.AirportTransSearchActivity;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.BusBookingFlow;
import in.redbus.android.busBooking.BusBookingFlowInterface;
import in.redbus.android.busBooking.rbnow.RebookFlow;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.events.BusEvents;
import in.redbus.android.payment.bhim.UPIPaymentActivity;
import in.redbus.android.payment.common.GenericPaymentData;
import in.redbus.android.payment.common.PaymentBaseActivity;
import in.redbus.android.payment.common.SelectedPaymentItemData;
import in.redbus.android.payment.polling.PollingTimeOutActivity;
import in.redbus.android.util.Utils;
import in.redbus.android.util.animations.RBAnimationUtils;
import in.redbus.android.view.UserInputSelectionDialog;

import java.net.URL;

@Deprecated
public class BusPaymentActivity extends PaymentBaseActivity implements BusPaymentFragment.BusPaymentCallBack,
		UserInputSelectionDialog.InputSelectionButtonClickListener {

	/**
	 * Request code for the web view started in launchBusPaymentWebView. A non-cancelled result
	 * with this code dismisses infoDialog in onActivityResult.
	 */
	public static final int WEBVIEW_REQ_CODE = 11;
	/**
	 * The request codes from 556 to 559 also serve as dialog ids that the button-click switches
	 * match on, so they must stay distinct from one another.
	 */
	final int OFFER_REQ_CODE = 556;
	/**
	 * Set in onCreate; sendGaSpeedEvents measures elapsed load time from this value.
	 */
	private long startTime;
	public boolean isTentativeLoaded = false;
	public boolean isPaymentLoaded = false;
	/**
	 * Comes from the "IsAirportTransferFlow" extra; when true, back presses and timeouts lead to
	 * the airport transfer search instead of seat selection.
	 */
	public boolean isAirportTransfer;
	final int CONFIRM_REQ_CODE = 557;
	final int AIRPORT_CONFIRM_REQ_CODE = 558;
	final int OPEN_TICKET_REQ_CODE = 559;

	@BindView(R.id.img_close)
	ImageView imgClose;

	/**
	 * Banner that attachOTGView shows or hides and that detachOTG animates away.
	 */
	@BindView(R.id.otg_banner)
	ConstraintLayout mConstraintLayout;

	/**
	 * Comes from the "rbprogram_555" extra (default 0); a value of 2 sends an extra selected-bus
	 * analytics event in onCreate.
	 */
	public int rbProgram;
	private long endTime;
	ProgressDialog mProgressDialog;
	/**
	 * Looked up by tag or created in onCreate. Activity results, offer requests and sub-type
	 * confirmations are forwarded to it, so it must be set before any of them arrive.
	 */
	BusPaymentFragment fragment;
	/**
	 * infoDialog keeps the most recent back, confirm or open-ticket dialog so that
	 * onActivityResult can dismiss it; the offers prompt is kept separately in offerDialog.
	 */
	private UserInputSelectionDialog infoDialog, offerDialog;
	/**
	 * Chosen in onCreate from the booking type; onTimeOut calls it for regular bookings.
	 */
	private BusBookingFlowInterface busBookingFlow;
	@BindView(R.id.customAppBarLayout)
	AppBarLayout customerAppBarLayout;
	
	/**
	 * Relies on ButterKnife.bind having run, because mConstraintLayout is a bound view. A shown
	 * event is logged only when the banner is made visible.
	 */
	private void attachOTGView(){
		if(Utils.shouldOTGBannerShow()){
			mConstraintLayout.setVisibility(View.VISIBLE);
			RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendOTGShownEvent();
		}else{
			mConstraintLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Animates the banner away and logs the close tap.
	 */
	@OnClick(R.id.img_close)
	public void detachOTG(){
		RBAnimationUtils.hideViewWithShrinkAnim(mConstraintLayout,800,0);
		RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendOTGCloseTapEvent();
	}

	/**
	 * True only when the remote payment-text config exists and both its title and its message are
	 * non-null and non-empty; otherwise the back dialog falls back to string resources.
	 */
	private boolean isDialogDynamicEnabled() {
		return MemCache.getFeatureConfig().getPaymentTexts() != null &&
				MemCache.getFeatureConfig().getPaymentTexts().getTitle() != null &&
				!MemCache.getFeatureConfig().getPaymentTexts().getTitle().isEmpty()
				&& MemCache.getFeatureConfig().getPaymentTexts().getMessage() != null &&
				!MemCache.getFeatureConfig().getPaymentTexts().getMessage().isEmpty();
	}

	/**
	 * Stays at 0 until setClientID is called.
	 */
	private int clientId;
	
	public int getClientId() {
		return clientId;
	}

	/**
	 * Builds the title as source name, the to_lower_case string and destination name joined by
	 * spaces, so cities "A" and "B" give "A <to_lower_case> B". If the store or either city is
	 * null, the generic payment title is used instead.
	 */
	public String getCustomTitle() {
		if (BookingDataStore.getInstance() != null && BookingDataStore.getInstance().getSourceCity() != null
				&& BookingDataStore.getInstance().getDestCity() != null)

			return BookingDataStore.getInstance().getSourceCity().getName() + " "
					+ getString(R.string.to_lower_case)+" " + BookingDataStore.getInstance().getDestCity().getName();
		else
			return getString(R.string.payment_option_tittle);
	}

	/**
	 * Shows a short toast and starts nothing.
	 */
	@Override
	public void launchAmazonPayFlow(String orderId, String formPostUrl, String token, String postData, int pgTypeId,
									String chosenFormPost, String offerCode, String onwardItemUuid) {
		Toast.makeText(this, "Not available", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Starts UPIPaymentActivity without waiting for a result. formPostUrl must be non-null because
	 * toString is called on it. pi_name and pi_type default to empty strings, PgTypeId is added
	 * only when genericPaymentData is non-null, and "Insurance" is the string "true" or "false"
	 * depending on whether an insurance_id extra is present.
	 */
	@Override
	public void launchBoostWalletApp(String orderId, GenericPaymentData genericPaymentData,
									 String postData, URL formPostUrl, String token) {
		Intent intent = new Intent(this, UPIPaymentActivity.class);
		Bundle bundle = a_2.a("order_id", orderId);
		bundle.putString("form_post_url", formPostUrl.toString());
		bundle.putString("post_data", postData);
		bundle.putString("token", token);
		bundle.putLong("remaining_time", getDurationInMilliSeconds());
		bundle.putParcelable(GenericPaymentData.class.getName(), genericPaymentData);
		String paymentInstrumentName = "";
		if(genericPaymentData!=null && genericPaymentData.getPaymentInstrumentName()!=null){
			paymentInstrumentName = genericPaymentData.getPaymentInstrumentName();
		}
		bundle.putString("pi_name", paymentInstrumentName);
		String piType = "";
		// pi_type is filled only for SelectedPaymentItemData, from its parent instrument name.
		if(genericPaymentData!=null && genericPaymentData instanceof SelectedPaymentItemData){
			if(((SelectedPaymentItemData)genericPaymentData).getParentInstrumentName()!=null)
				piType = ((SelectedPaymentItemData)genericPaymentData).getParentInstrumentName();
		}
		bundle.putString("pi_type", piType);
		if(genericPaymentData != null){
			bundle.putInt("PgTypeId", genericPaymentData.getPgTypeId());
		}
		bundle.putLong("offline_duration", getOfflineBlockDuration());
		bundle.putString("Insurance",getIntent().getStringExtra("insurance_id") != null ? "true" : "false");
		bundle.putBoolean("isOpenTicketBooking", getIntent().getBooleanExtra("isOpenTicketBooking", false));
		intent.putExtras(bundle);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * Started for a result with WEBVIEW_REQ_CODE so that onActivityResult sees the outcome. Beyond
	 * the common keys, this method adds chosen_form_post, offerCode and onwardItemuuId, and it
	 * copies genericPromotion from the launching intent only when that extra is present. Here
	 * formPostUrl arrives as a String and is stored as it is.
	 */
	@Override
	public void launchBusPaymentWebView(String orderId, String formPostUrl, String token, String postData,
										GenericPaymentData genericPaymentData, String chosenFormPost, String offerCode,String onwardItemUuid) {
		Intent intent = new Intent(this, BusPaymentWebViewActivity.class);
		Bundle bundle = a_2.b("order_id", orderId, "form_post_url", formPostUrl);
		bundle.putString("post_data", postData);
		bundle.putString("onwardItemuuId", onwardItemUuid);
		bundle.putString("token", token);
		String paymentInstrumentName = "";
		if(genericPaymentData!=null && genericPaymentData.getPaymentInstrumentName()!=null){
			paymentInstrumentName = genericPaymentData.getPaymentInstrumentName();
		}
		bundle.putString("pi_name", paymentInstrumentName);
		String piType = "";
		if(genericPaymentData!=null && genericPaymentData instanceof SelectedPaymentItemData){
			if(((SelectedPaymentItemData)genericPaymentData).getParentInstrumentName()!=null)
				piType = ((SelectedPaymentItemData)genericPaymentData).getParentInstrumentName();
		}
		bundle.putString("pi_type", piType);
		if(genericPaymentData != null){
			bundle.putInt("PgTypeId", genericPaymentData.getPgTypeId());
		}
		bundle.putString("chosen_form_post", chosenFormPost);
		bundle.putString("offerCode", offerCode);
		bundle.putLong("offline_duration", getOfflineBlockDuration());
		bundle.putLong("remaining_time", getDurationInMilliSeconds());
		bundle.putParcelable(GenericPaymentData.class.getName(), genericPaymentData);
		bundle.putString("Insurance",getIntent().getStringExtra("insurance_id") != null ? "true" : "false");
		if (getIntent().getParcelableExtra("genericPromotion") != null) {
			bundle.putParcelable("genericPromotion",getIntent().getParcelableExtra("genericPromotion"));
		}
		intent.putExtras(bundle);
		startActivityForResult(intent, WEBVIEW_REQ_CODE);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * Packs a smaller bundle than the other wallet launches, with no token, pi_name, pi_type,
	 * PgTypeId or offline_duration.
	 */
	@Override
	public void launchGoPay(String orderId, GenericPaymentData genericPaymentData, String postData, URL formPostUrl) {
		Intent intent = new Intent(this, UPIPaymentActivity.class);
		Bundle bundle = a_2.a("order_id", orderId);
		bundle.putString("form_post_url", formPostUrl.toString());
		bundle.putString("post_data", postData);
		bundle.putLong("remaining_time", getDurationInMilliSeconds());
		bundle.putParcelable(GenericPaymentData.class.getName(), genericPaymentData);
		bundle.putString("Insurance",getIntent().getStringExtra("insurance_id") != null ? "true" : "false");
		bundle.putBoolean("isOpenTicketBooking", getIntent().getBooleanExtra("isOpenTicketBooking", false));
		intent.putExtras(bundle);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * Puts the same keys into the bundle as launchBoostWalletApp, and it also requires a non-null
	 * formPostUrl.
	 */
	@Override
	public void launchTnGWalletApp(String orderId, GenericPaymentData genericPaymentData, String postData,
								   URL formPostUrl, String token) {
		Intent intent = new Intent(this, UPIPaymentActivity.class);
		Bundle bundle = a_2.a("order_id", orderId);
		bundle.putString("form_post_url", formPostUrl.toString());
		bundle.putString("post_data", postData);
		bundle.putString("token", token);
		bundle.putLong("remaining_time", getDurationInMilliSeconds());
		bundle.putParcelable(GenericPaymentData.class.getName(), genericPaymentData);
		String paymentInstrumentName = "";
		if(genericPaymentData!=null && genericPaymentData.getPaymentInstrumentName()!=null){
			paymentInstrumentName = genericPaymentData.getPaymentInstrumentName();
		}
		bundle.putString("pi_name", paymentInstrumentName);
		String piType = "";
		if(genericPaymentData!=null && genericPaymentData instanceof SelectedPaymentItemData){
			if(((SelectedPaymentItemData)genericPaymentData).getParentInstrumentName()!=null)
				piType = ((SelectedPaymentItemData)genericPaymentData).getParentInstrumentName();
		}
		bundle.putString("pi_type", piType);
		if(genericPaymentData != null){
			bundle.putInt("PgTypeId", genericPaymentData.getPgTypeId());
		}
		bundle.putLong("offline_duration", getOfflineBlockDuration());
		bundle.putString("Insurance",getIntent().getStringExtra("insurance_id") != null ? "true" : "false");
		bundle.putBoolean("isOpenTicketBooking", getIntent().getBooleanExtra("isOpenTicketBooking", false));
		intent.putExtras(bundle);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * The form-post URL arrives as a String and goes into the bundle as it is.
	 */
	@Override
	public void launchUPIFlow(String orderId, String formPostUrl, String postData, GenericPaymentData
			genericPaymentData) {
		Intent intent = new Intent(this, UPIPaymentActivity.class);
		Bundle bundle = a_2.b("order_id", orderId, "form_post_url", formPostUrl);
		bundle.putString("post_data", postData);
		bundle.putLong("remaining_time", getDurationInMilliSeconds());
		bundle.putParcelable(GenericPaymentData.class.getName(), genericPaymentData);
		bundle.putString("Insurance",getIntent().getStringExtra("insurance_id") != null ? "true" : "false");
		bundle.putBoolean("isOpenTicketBooking", getIntent().getBooleanExtra("isOpenTicketBooking", false));
		intent.putExtras(bundle);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}	
	
	/**
	 * A cancelled result returns early and is not forwarded to the fragment. A successful web view
	 * result first dismisses any back-confirmation dialog still on screen. Every other
	 * non-cancelled result reaches the fragment.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_CANCELED) {
			return;
		}

		if (requestCode == WEBVIEW_REQ_CODE) {
			DialogFragment infoDialog = this.infoDialog;
			if (infoDialog != null) {
				infoDialog.dismiss();
			}
		}
		fragment.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Does not call super, so back never finishes the screen directly; it always goes through the
	 * dialogs in showDialog.
	 */
	@Override
	public void onBackPressed() {
		showDialog();
	}

	/**
	 * The launching intent must carry extras, because bundle is read without a null check.
	 * BookingDataStore is restored before the layout and fragment are set up, since the analytics
	 * and the fragment read it. ButterKnife.bind must run before initialiseToolBar and
	 * attachOTGView, which use bound views.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		startTime = System.currentTimeMillis();
		BookingDataStore.getInstance().handleOnRestoreSavedInstance(savedInstanceState);
		setContentView(R.layout.activity_bus_payment);
		Bundle bundle = getIntent().getExtras();
		isAirportTransfer = bundle.getBoolean("IsAirportTransferFlow", false);
		rbProgram = bundle.getInt("rbprogram_555", 0);
		ButterKnife.bind(this);
		BusEvents.gaOpenScreen(getClass().getSimpleName());
		setTitle(getCustomTitle());
		// Labels the current step with a fixed prefix; a screen_payment string of "Payment" would
		// give "5. Payment".
		initialiseToolBar(customerAppBarLayout, getString(R.string.screen_customer_info),
				String.format("5. %1$s", getString(R.string.screen_payment)), getString(R.string.screen_ticket_details));	
		isAirportTransfer = bundle.getBoolean("IsAirportTransferFlow", false);
		// Any exception raised here, for example from a missing selected bus or journey date, is
		// swallowed, so the screen still opens without these analytics events.
		try{
			if (rbProgram == 2) {
				RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().selectedBusEventFor555(BookingDataStore.getInstance().getSelectedBus().getSrc(),
						 BookingDataStore.getInstance().getSelectedBus().getDst(),
						 BookingDataStore.getInstance().getSelectedBus().getRouteId(),
						 BookingDataStore.getInstance().getSelectedBus().getTravelsName(),
						 BookingDataStore.getInstance().getDateOfJourneyData().getDateOfJourney(1));
			}
			RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().init(Integer.toString(BookingDataStore.getInstance().getSelectedBus().getRouteId()),
					 BookingDataStore.getInstance().getSelectedBus().getSrc(),
					 BookingDataStore.getInstance().getSelectedBus().getDst(),
					 BookingDataStore.getInstance().getDateOfJourneyData().getDateOfJourney(1));
			RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendPaymentScreenOpenEvent();
			// The package payment event is sent only when the selected bus has package info whose
			// id is greater than 0.
			if(BookingDataStore.getInstance().getSelectedBus()!=null && BookingDataStore.getInstance().getSelectedBus().getPackageInfo()!=null && BookingDataStore.getInstance().getSelectedBus().getPackageInfo().getId()>0){
				RBAnalyticsEventDispatcher.getInstance().getPackageEvents().packagePaymentEvent();
			}
		}catch (Exception e){
			
		}

		// The tag is the activity's class name, so after a recreation the fragment restored by the
		// FragmentManager is reused rather than a second one being added. A new fragment gets the
		// whole intent extras as its arguments.
		fragment = (BusPaymentFragment) getSupportFragmentManager().findFragmentByTag(getClass().getName());
		if (fragment == null) {
			fragment = new BusPaymentFragment();
			fragment.setArguments(bundle);
			getSupportFragmentManager().beginTransaction().add(R.id.payment_container, fragment, getClass().getName())
					.commit();
		}
		setPaymentOptionConfirmationListener(fragment);
		// Uses the "remaining_time" extra, which is 0 when the extra is absent.
		setTimerTextView(bundle.getLong("remaining_time"));

		// Open-ticket and rebooking both use RebookFlow, and every other booking uses
		// BusBookingFlow.
		if (BookingDataStore.getInstance().isOTBBooking()){
			busBookingFlow =  RebookFlow.getInstance();	
		}else if(BookingDataStore.getInstance().isReBooking()){
			busBookingFlow =  RebookFlow.getInstance();	
		}else{
			busBookingFlow =  BusBookingFlow.getInstance();	
		}
		attachOTGView();
	}

	/**
	 * For most dialogs only analytics are logged. Declining the offers prompt (OFFER_REQ_CODE)
	 * goes on to the back-confirmation dialog. Unknown ids do nothing.
	 */
	@Override
	public void onDialogNegativeButtonClick(int dialogId) {
		switch (dialogId) {
			case AIRPORT_CONFIRM_REQ_CODE:
				RBAnalyticsEventDispatcher.getInstance().getAirportTransferScreenEvents().onPaymentBackDialogNegativeClicked();
				break;
			case CONFIRM_REQ_CODE:
				RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendOnOfferDialogCancelTapped();
				break;
			case OFFER_REQ_CODE:
				showBackNavigationConfirmMessage();
				RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBusPaymentNoDealSeekerEvent();
				break;
			case OPEN_TICKET_REQ_CODE:
				RBAnalyticsEventDispatcher.getInstance().getOpenTicketEvents().openTktPaymentDialogCancelTapEvent();
				break;
		}

	}

	/**
	 * Confirming a back dialog finishes this screen, clears the stored card data and relaunches
	 * seat selection. Accepting the offers prompt asks the fragment for offers. Confirming an
	 * open-ticket exit only finishes the screen.
	 */
	@Override
	public void onDialogPositiveButtonClick(int dialogId) {
		switch (dialogId) {
			case AIRPORT_CONFIRM_REQ_CODE:
				navigateToATSearch();
				break;
			case CONFIRM_REQ_CODE:
				RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendOnOfferDialogOkTapped();
				finish();
				BookingDataStore.getInstance().clearUserCardData();
				launchSeatSelection();
				RBAnalyticsEventDispatcher.getInstance().getEnhancedEcomEvents().pushRemoveFromCartEvent();
				break;
			case OFFER_REQ_CODE:
				// The instanceof test is also false when fragment is null, which skips the offer
				// request.
				if (fragment instanceof BusPaymentFragment) {
					mProgressDialog = new ProgressDialog(App.getContext());
					mProgressDialog.setMessage("FetchingOffers");
					fragment.onOfferRequested();
					RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBusPaymentDealSeekerEvent();
				}
				break;
			case OPEN_TICKET_REQ_CODE:
				finish();
				break;
		}
	}

	/**
	 * Neutral clicks are ignored for every dialog id.
	 */
	@Override
	public void onNeutralButtonClick(int dialogId) {

	}

	@Override
	public void onNonPopularPaymentWithSubTypesConfirmed(SelectedPaymentItemData selectedPaymentItemData, String method) {
		fragment.onNonPopularPaymentWithSubTypesConfirmed(selectedPaymentItemData, method);
	}

	/**
	 * The toolbar home button is routed to onBackPressed so it shows the same dialogs. Other items
	 * call super but return false whatever super returns.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				super.onOptionsItemSelected(item);
		}
		return false;
	}

	/**
	 * Pairs with handleOnRestoreSavedInstance in onCreate so that booking state survives the
	 * activity being recreated.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		BookingDataStore.getInstance().handleOnSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
		BusEvents.gaCloseScreen(getClass().getSimpleName());
	}

	/**
	 * The timeout event is always logged, and nothing else happens while the activity is
	 * finishing. Airport transfers go straight back to search without a dialog. Open-ticket
	 * bookings show only a timeout dialog. Other bookings show a dialog and also notify
	 * busBookingFlow.
	 */
	@Override
	public void onTimeOut() {
		RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBusPaymentTimeoutEvent();
		if (!isFinishing()) {
			if (isAirportTransfer) {
				navigateToATSearch();
			} else if (getIntent() != null && getIntent().getBooleanExtra("isOpenTicketBooking", false)) {
				showTimeOutDialog(R.string.open_tkt_time_out_message);
			} else {
				showTimeOutDialog(R.string.bus_time_out_message);
				busBookingFlow.onPaymentTimeOut(this);
			}
		}
	}
	
	/**
	 * Open-ticket bookings just close this screen; every other booking returns to seat selection.
	 */
	@Override
	public void onTimeOutInfoDialogClick() {
		if (getIntent() != null && getIntent().getBooleanExtra("isOpenTicketBooking", false)) {
			finish();
		} else {
			launchSeatSelection();
		}
	}

	/**
	 * tin and errorMsg are not used; the timeout screen is shown and this activity finishes.
	 */
	@Override
	public void openFailureScreen(String tin, String errorMsg) {
		startActivity(new Intent(this, PollingTimeOutActivity.class));
		finish();
	}

	/**
	 * CLEAR_TOP returns to an existing search activity and removes the activities above it.
	 * Source, destination and journey date are passed so the search starts pre-filled. The
	 * positive-click analytics event is logged on the timeout path too.
	 */
	private void navigateToATSearch() {
		RBAnalyticsEventDispatcher.getInstance().getAirportTransferScreenEvents().onPaymentBackDialogPositiveClicked();
		Intent intent = new Intent(this, AirportTransSearchActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("source", BookingDataStore.getInstance().getSourceCity());
		intent.putExtra("destination", BookingDataStore.getInstance().getDestCity());
		intent.putExtra("dateOfJourneyData", BookingDataStore.getInstance().getDateOfJourneyData());
		startActivity(intent);
		finish();
	}

	/**
	 * With dynamic text, the remote title and message are used with go-back and stay-here buttons,
	 * and the fragment is registered to receive offer clicks. Otherwise fixed strings are used.
	 * Both variants use CONFIRM_REQ_CODE, so the positive button leads back to seat selection.
	 */
	private void showBackNavigationConfirmMessage() {
		String title, message;
		boolean isTextDynamic = isDialogDynamicEnabled();
		int positiveButton, negativeButton;
		if (isTextDynamic) {
			title = MemCache.getFeatureConfig().getPaymentTexts().getTitle();
			message = MemCache.getFeatureConfig().getPaymentTexts().getMessage();
			positiveButton = R.string.go_back;
			negativeButton = R.string.stay_here;
		} else {
			title = getString(R.string.want_to_go_back);
			message = getString(R.string.reselect_seat);
			positiveButton = R.string.ok_text;
			negativeButton = R.string.cancel;
		}

		infoDialog = UserInputSelectionDialog.newInstance(positiveButton, negativeButton, title, message,
				CONFIRM_REQ_CODE, isTextDynamic);
		if (isTextDynamic) {
			if (fragment!=null) {
				infoDialog.addOnOfferClickedListner(fragment);
			}
		}
		infoDialog.setInputButtonClickListener(this);
		infoDialog.show(getFragmentManager(), getClass().getName());
	}

	/**
	 * The checks run in order, and the first match wins: airport transfer, then open ticket, then
	 * the feature config. The offers prompt appears only when the reschedule flag is off and
	 * offers are enabled; all remaining cases show the back confirmation.
	 */
	private void showDialog() {
		if (isAirportTransfer) {
			infoDialog = UserInputSelectionDialog.newInstance(R.string.ok_text, R.string.cancel,
					getString(R.string.want_to_go_back), "", AIRPORT_CONFIRM_REQ_CODE, false);
			infoDialog.setInputButtonClickListener(this);
			infoDialog.show(getFragmentManager(), getClass().getName());

		} else if (getIntent() != null && getIntent().getBooleanExtra("isOpenTicketBooking", false)) {
			showOpenTktDialog();

		} else {
			if (MemCache.getFeatureConfig().isReschduleWalletOrOfferShown()) {
				showBackNavigationConfirmMessage();
			} else if(MemCache.getFeatureConfig().isOffersDialogEnabled()) {
				showOffersDialog();
			}else {
				showBackNavigationConfirmMessage();
			}
		}
	}

	/**
	 * Stored in offerDialog, not infoDialog, so onActivityResult does not dismiss it.
	 */
	private void showOffersDialog() {
		offerDialog = UserInputSelectionDialog.newInstance(R.string.show_offers, R.string.no,
				getString(R.string.looking_for_offers), "", OFFER_REQ_CODE, false);
		offerDialog.setInputButtonClickListener(this);
		offerDialog.show(getFragmentManager(), getClass().getName());
	}

	private void showOpenTktDialog() {
		infoDialog = UserInputSelectionDialog.newInstance(R.string.ok_text, R.string.cancel,
				getString(R.string.want_to_go_back), "", OPEN_TICKET_REQ_CODE, false);
		infoDialog.setInputButtonClickListener(this);
		infoDialog.show(getFragmentManager(), getClass().getName());
	}

	/**
	 * Reports the milliseconds elapsed since onCreate; a start of 1000 and an end of 3500 report
	 * 2500.
	 */
	public void sendGaSpeedEvents() {
		this.endTime = System.currentTimeMillis();
		BusEvents.gaPaymentFetchSpeedEvent(this.endTime - this.startTime);
		L.d("Load Time: " + (endTime - startTime));
	}

	public void setClientID(int clientID) {
		clientId = clientID;
	}
}
