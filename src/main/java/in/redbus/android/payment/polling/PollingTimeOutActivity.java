/*
 * Shows a post-payment screen with a trip summary from BookingDataStore, a retry button and a link
 * to raise a complaint. The complaint runs in two network steps: networkManager2 fetches an access
 * token, then networkManager registers the case with that token as a bearer header, while a
 * non-cancelable progress dialog stays up. A returned case id replaces the failure card with the
 * success card; errors end with a toast.
 */
package in.redbus.android.payment.polling;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.sf.CaseRegistrationResponse;
import in.redbus.android.data.objects.sf.SFAComplaintRequest;
import in.redbus.android.data.objects.sf.SFAResponse;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.payment.bus.BusPaymentFailureBaseActivity;
import in.redbus.android.rbfirebase.RbFirebaseRepo;

import java.util.HashMap;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class PollingTimeOutActivity extends BusPaymentFailureBaseActivity implements
		View.OnClickListener {
	@BindView(R.id.retry_booking)
	public Button retryBooking;

	@BindView(R.id.let_us_know_link)
	public TextView letUsKnowLink;

	@BindView(R.id.failure_card)
	public RelativeLayout failureCard;

	@BindView(R.id.failure_card_api_success)
	public RelativeLayout failureCardApiSuccess;

	@BindView(R.id.src_dst_txt)
	public TextView srcDstTxt;

	@BindView(R.id.doj)
	public TextView dateOfJourney;

	@BindView(R.id.travel_name)
	public TextView travelsName;

	@BindView(R.id.travel_type_text)
	public TextView travelsType;

	@BindView(R.id.fare)
	public TextView fare;

	/**
	 * Created in onCreate; shown for the whole complaint flow and cancelled by whichever callback
	 * ends it.
	 */
	private ProgressDialog progressDialog;

	@BindView(R.id.let_us_know_layout)
	RelativeLayout letUsKnowLayout;

	@BindView(R.id.failure_referenceno)
	TextView caseIdTv;

	@Inject
	PollingTimeoutNetworkManager networkManager;

	@Inject
	PollingTimeoutNetworkManager2 networkManager2;

	private BookingDataStore bookingDataStore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_polling_time_out);
		// Injection has to run before any click can reach submitQuery, which uses both network
		// managers.
		App.getAppComponent().inject(this);
		initiateTimer();
		if (timer != null)
			timer.start();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.please_wait));
		// Non-cancelable, so back or an outside tap cannot dismiss it while a request is in
		// flight.
		progressDialog.setCancelable(false);
		// Binding needs the content view set above; the listener and visibility calls below would
		// hit null views if this ran after them.
		ButterKnife.bind(this);
		retryBooking.setOnClickListener(this);
		letUsKnowLink.setOnClickListener(this);
		bookingDataStore = BookingDataStore.getInstance();
		// Starts with the failure card visible and the let-us-know layout hidden;
		// showApiConfirmationLayout later swaps in the success card.
		showPaymentUnknownStatus();
		setUpTravelData();
		if (isLaunchForHotelPayment()) {
			findViewById(R.id.failure_separator).setVisibility(View.GONE);
			letUsKnowLayout.setVisibility(View.GONE);
			failureCardApiSuccess.setVisibility(View.GONE);
		}

	}

	private boolean isLaunchForHotelPayment() {
		return false;
	}

	/**
	 * Builds the summary as source, connector word, destination; the date from
	 * getDateOfJourney(2); bus name and type; and the total fare after the app currency string and
	 * a space. Any exception, such as a null city or bus, is caught and dropped, so views filled
	 * before it keep their text and later ones keep layout values.
	 */
	private void setUpTravelData() {
		try {
			srcDstTxt.setText(bookingDataStore.getSourceCity().getName() + " "
					+ getString(R.string.to_lower_case) + " "
					+ bookingDataStore.getDestCity().getName());
			dateOfJourney.setText(bookingDataStore.getDateOfJourneyData()
					.getDateOfJourney(2));
			travelsName.setText(bookingDataStore.getSelectedBus()
					.getTravelsName());
			travelsType.setText(bookingDataStore.getSelectedBus()
					.getBusTravel());
			fare.setText(App.getAppCurrencyUnicode()
					+ " "
					+ bookingDataStore.getTransactionFare()
							.getTotalFare());
		} catch (Exception e) {

		}
	}

	/**
	 * One listener serves both buttons, told apart by view id; clicks from any other view do
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.let_us_know_link) {
			submitQuery();
		} else if (id == R.id.retry_booking) {
			if (isLaunchForHotelPayment()) {
				finish();
			} else {
				navigateUserToCorrectPage();
			}
		}
	}

	private void showPaymentUnknownStatus() {
		failureCard.setVisibility(View.VISIBLE);
		letUsKnowLayout.setVisibility(View.GONE);
	}

	private void showApiConfirmationLayout(String caseId) {
		letUsKnowLayout.setVisibility(View.GONE);
		caseIdTv.setText(getString(R.string.transaction_no, caseId));
		failureCardApiSuccess.setVisibility(View.VISIBLE);
		failureCard.setVisibility(View.GONE);
	}

	/**
	 * First step: shows the progress dialog and asks networkManager2 for a token; the callback
	 * either continues to initiateSFAEntry or cancels the dialog.
	 */
	private void submitQuery() {
		if (progressDialog != null) {
			progressDialog.show();
		}
		networkManager2.initiateSFTokenFetch(new PollingTimeoutNetworkManager2.PollingTokenCallback() {
			// Network errors and lost connectivity both cancel the dialog and show a long toast
			// with a matching message.
			@Override
			public void onFetchNetworkError(@Nullable NetworkErrorType e) {
				if (progressDialog != null) {
					progressDialog.cancel();
					if (PollingTimeOutActivity.this != null) {
						Toast.makeText(
								PollingTimeOutActivity.this,
								PollingTimeOutActivity.this
										.getString(R.string.oops_something_went_wrong),
								Toast.LENGTH_LONG).show();
					}
				}
			}

			@Override
			public void onNoInternet() {
				if (progressDialog != null) {
					progressDialog.cancel();
					if (PollingTimeOutActivity.this != null) {
						Toast.makeText(
								PollingTimeOutActivity.this,
								PollingTimeOutActivity.this
										.getString(R.string.internet_error),
								Toast.LENGTH_LONG).show();
					}
				}
			}

			@Override
			public void onResponse(@Nullable SFAResponse response) {
				// With a token the dialog stays up, since initiateSFAEntry's callbacks cancel it;
				// a null response or token cancels it with no message.
				if (response != null && response.getAccessToken() != null) {
					initiateSFAEntry(response.getAccessToken());
				} else if (progressDialog != null) {
					progressDialog.cancel();
				}
			}
		});

	}

	/**
	 * Second step: fills the complaint with the first passenger's email and phone, looked up
	 * through the keys getRbFireBaseMPax maps, referenceNo as trip id and fixed issue and category
	 * text, then registers it.
	 */
	private void initiateSFAEntry(String token) {
		try {
			SFAComplaintRequest request = new SFAComplaintRequest();
			String emailKey = RbFirebaseRepo.getRbFireBaseMPax().get("email");
			// get(0) throws IndexOutOfBoundsException when there are no passengers, which the
			// catch below handles.
			String emailId = bookingDataStore
					.getPassengerDatas().get(0).getPaxList().get(emailKey);
			String mobileKey = RbFirebaseRepo.getRbFireBaseMPax()
					.get("mobileno");
			String phoneNo = bookingDataStore
					.getPassengerDatas().get(0).getPaxList().get(mobileKey);
			request.setEmailId(emailId);
			request.setPhoneNo(phoneNo);
			request.setTripId(referenceNo);
			request.setIssue("eDNC Failed Transaction");
			request.setCategory("eDNC Refund Request");
			new JSONObject(
					App.provideGson().toJson(request));
			HashMap<String, String> headerMap = new HashMap<>();
			headerMap.put("Authorization", "Bearer " + token);
			networkManager.registerSFAComplaint(request,
					new PollingTimeoutNetworkManager.PollingCallback() {
						// Each failure callback cancels the dialog first, then shows a toast only
						// while the activity is not finishing.
						@Override
						public void onFetchNetworkError(
								@Nullable NetworkErrorType e) {
							if (progressDialog != null) {
								progressDialog.cancel();
							}
							if (!isFinishing() && PollingTimeOutActivity.this != null) {
								Toast.makeText(
										PollingTimeOutActivity.this,
										PollingTimeOutActivity.this
												.getString(R.string.oops_something_went_wrong),
										Toast.LENGTH_LONG).show();
							}
						}

						@Override
						public void onNoInternet() {
							if (progressDialog != null) {
								progressDialog.cancel();
							}
							if ( !isFinishing() && PollingTimeOutActivity.this != null) {
								Toast.makeText(
										PollingTimeOutActivity.this,
										PollingTimeOutActivity.this
												.getString(R.string.internet_error),
										Toast.LENGTH_LONG).show();
							}
						}

						@Override
						public void onResponse(
								@Nullable CaseRegistrationResponse response) {
							if (progressDialog != null) {
								progressDialog.cancel();
							}
							// A null response closes the dialog but leaves the failure card in
							// place.
							if (!isFinishing()) {
								if (response != null) {
									showApiConfirmationLayout(response.getCaseId());
								}
							}
						}
					}, headerMap);

		} catch (JSONException e) {
			L.e(e);
		} catch (IndexOutOfBoundsException e) {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
		}

	}

}
