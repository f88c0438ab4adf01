/*
 * Shows a trip's summary card on the bus payment screen, with a collapsed short summary and an
 * expandable long summary that lists passengers and the fare breakup. onFinishInflate binds every
 * child view and creates the inner controller, so both setData overloads work only after
 * inflation. The one-argument setData fills the short summary. The three-argument setData fills
 * the long summary, registers the controller as a fare breakup observer, and animates the payable
 * amount. Tapping the card swaps the two summaries with animations. The open-ticket flow (an
 * intent extra on the hosting PaymentBaseActivity) and the airport-transfer flow (flags on the
 * travel detail) decide which rows are shown or hidden.
 */
package in.redbus.android.payment.bus.customerDetails;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.Passenger;
import in.redbus.android.payment.bus.BusPaymentFragment;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.payment.common.FareBreakUp;
import in.redbus.android.payment.common.InsuranceRemoveListner;
import in.redbus.android.payment.common.PaymentBaseActivity;
import in.redbus.android.payment.common.SimpleLinearListAdapter;
import in.redbus.android.util.PriceFormatter;
import in.redbus.android.util.Utils;
import in.redbus.android.util.animations.RBAnimationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The view handles its own taps and implements BoardingDetailsView, so callers fill it through
 * setData while the toggle logic stays inside.
 */
public class CustomerBoardingDetailsView extends LinearLayout implements View.OnClickListener, BoardingDetailsView{

	private TextView shortSummaryDOJ;
	private TextView shortSummaryPrice;
	private TextView shortSummaryTravelName;
	private TextView duration;
	private TextView textDroppingPointName;
	private TextView shortSummaryPassengerName;

	private TextView payableAmount;
	private TextView travelDateText;
	private TextView busOperatorTitle;
	private LinearLayout longTravelSummary;
	private ImageView dropDownIcon;
	private TextView busType;
	private TextView boardingPoint;
	private TextView droppingPoint;
	private LinearLayout shortTravelSummary;
	private LinearListView fareBreakupLinearListView;
	private InsuranceRemoveListner insuranceRemoveListner;
	/**
	 * Last amount text written by setAmountPay, shared by the animation update listener and the
	 * non-animated path.
	 */
	private String formattedFare;
	private TextView rescheduleNoteTV;
	/**
	 * Airport transfer blocks, one in the short summary and one in the long summary.
	 */
	private LinearLayout airportTransferRootLayout, airportTransferRootLayoutLong;

	private TextView tripTypeTV;
	private TextView tripValidityTV;

	private TextView tripTypeTVLong;
	private TextView tripValidityTVLong;

	private TextView passengerCountLong;

	private LinearLayout passengerCountLayout;

	/**
	 * Fills only the short summary. The controller is created in onFinishInflate, so calling this
	 * earlier throws a NullPointerException.
	 */
	@Override
	public void setData(CustomerTravelDetail travelDetail){
		mCustomerBoardingDetailsController.fillShortSummary(travelDetail);
	}

	@Override
	public void  setData(CustomerTravelDetail travelDetail, FareBreakUp fareBreakUp,InsuranceRemoveListner insuranceRemoveListner){
		// Stored before filling the summary because setFareBreakUp and later onFareBreakUpChanged
		// pass this listener to each new fare adapter.
		this.insuranceRemoveListner=insuranceRemoveListner;
		mCustomerBoardingDetailsController.fillDetailSummary(travelDetail, fareBreakUp);
		// The reschedule note needs both a tentative reschedule on the fare and the feature flag;
		// otherwise it is removed from layout.
		if (fareBreakUp.isRescheduleTentative() && MemCache.getFeatureConfig().isReschduleMessageShown()) {
			rescheduleNoteTV.setVisibility(View.VISIBLE);
		} else {
			rescheduleNoteTV.setVisibility(View.GONE);
		}
	}

	public CustomerBoardingDetailsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);		
	}

	public CustomerBoardingDetailsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	} 

	public CustomerBoardingDetailsView(Context context) {
		super(context);
	} 

	/**
	 * Shrinks the long summary from its current height to the short summary's height. Visibility
	 * is swapped and the background reset only when the animation ends.
	 */
	private void collapseAnim(){

		RBAnimationUtils.collapse(longTravelSummary.getHeight(), shortTravelSummary.getHeight(), longTravelSummary, new RBAnimationUtils.AnimatorListener() {

			@Override
			public void onAnimationComplete(View view) {
			}

			@Override
			public void animationStart(Animator animation) {

			}

			@Override
			public void animationEnd(Animator animation) {
				shortTravelSummary.setVisibility(VISIBLE);
				longTravelSummary.setVisibility(GONE);
				shortTravelSummary.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.card_background));
			}
		});
	}

	/**
	 * Grows the long summary from the short summary's height. The short summary is hidden at the
	 * start so only the long one is seen animating.
	 */
	private void expandAnim(){
		RBAnimationUtils.expand(shortTravelSummary.getHeight(), longTravelSummary, new RBAnimationUtils.AnimatorListener() {

			@Override
			public void onAnimationComplete(View view) {

			}

			@Override
			public void animationStart(Animator animation) {
				shortTravelSummary.setVisibility(GONE);

			}

			@Override
			public void animationEnd(Animator animation) {
				// Re-checked at the end so the short summary stays hidden even if something made
				// it visible during the animation.
				if(shortTravelSummary.getVisibility()==VISIBLE)
					shortTravelSummary.setVisibility(GONE);
				longTravelSummary.setVisibility(VISIBLE);
				longTravelSummary.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.card_background));
			}
		});

	}

	/**
	 * isShown is also false when any ancestor is hidden or the view is detached, so this can
	 * report collapsed in those cases.
	 */
	public boolean isExpanded(){
		return longTravelSummary.isShown();
	}

	@Override
	public void onClick(View v) {

		// The click listener is this view itself, so v is this view and the toggle works only when
		// the layout gives it the id travel_summary_layout.
		if (v.getId() == R.id.travel_summary_layout) {
			if (longTravelSummary.isShown()) {
				// Icon rotation 0 marks collapsed and 180 marks expanded. The analytics event is
				// sent only on expand.
				dropDownIcon.setRotation(0);
				collapseAnim();
			} else {
				dropDownIcon.setRotation(180);
				expandAnim();
				RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBusPaymentExpandPassengerDetailsEvent();
			}
		}
	}

	/**
	 * Looks up children by id. Any id missing from the inflated layout leaves its field null and
	 * fails later when the controller writes to it.
	 */
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();

		shortSummaryDOJ = (TextView) findViewById(R.id.short_date_of_journey);
		shortSummaryPrice = (TextView) findViewById(R.id.price);
		shortSummaryTravelName = (TextView) findViewById(R.id.short_travels_name);
		duration=(TextView) findViewById(R.id.duration);
		textDroppingPointName=(TextView) findViewById(R.id.shortDroppingPointName);
		shortSummaryPassengerName = (TextView) findViewById(R.id.short_passengerName);
		payableAmount = (TextView) findViewById(R.id.payable_amount_text);
		travelDateText = (TextView) findViewById(R.id.text_caption);
		busOperatorTitle = (TextView) findViewById(R.id.text_travels_name);
		longTravelSummary = (LinearLayout) findViewById(R.id.holder_details);
		dropDownIcon = (ImageView) findViewById(R.id.cust_details_drop_down);
		busType = (TextView) findViewById(R.id.text_travels_bus_type);
		boardingPoint = (TextView) findViewById(R.id.text_boarding);
		droppingPoint = (TextView) findViewById(R.id.text_dropping);
		shortTravelSummary = (LinearLayout) findViewById(R.id.holder_travel_short);
		rescheduleNoteTV = (TextView) findViewById(R.id.reschedule_note);
		airportTransferRootLayout = (LinearLayout) findViewById(R.id.airportTransferLayout);
		tripTypeTV = (TextView) findViewById(R.id.tripType);
		tripValidityTV = (TextView) findViewById(R.id.tripValidity);
		airportTransferRootLayoutLong = (LinearLayout) findViewById(R.id.airportTransferLayoutLong);
		tripTypeTVLong = (TextView) findViewById(R.id.tripTypeLong);
		tripValidityTVLong = (TextView) findViewById(R.id.tripValidityLong);
		passengerCountLong=(TextView) findViewById(R.id.passengerCountTV);
		passengerCountLayout = (LinearLayout) findViewById(R.id.passengerCountLayout);

		CustomerBoardingDetailsView touchLayout = (CustomerBoardingDetailsView) findViewById(R.id.travel_summary_layout);
		// Created here, so it exists once inflation is done and before any setData call coming
		// from the hosting screen.
		mCustomerBoardingDetailsController = new CustomerBoardingDetailsController();
		setOnClickListener(CustomerBoardingDetailsView.this);
	}

	/**
	 * Reads the open-ticket passengers from the hosting activity's intent, keyed by the Passenger
	 * class name. The cast requires the context to be a PaymentBaseActivity. Returns null when the
	 * extra is absent.
	 */
	private ArrayList<Passenger> getOpenTicketPaxDetail(){
		ArrayList<Passenger> paxList = ((PaymentBaseActivity) getContext()).getIntent().getParcelableArrayListExtra(Passenger.class.getName());
		if(paxList != null)
			return paxList;
		else
			return null;
	}

	private boolean isOpenTicketBookingFlow() {

		// The extra defaults to false, so an intent without it follows the normal booking flow.
		boolean isOpenTkt = ((PaymentBaseActivity) getContext()).getIntent().getBooleanExtra("isOpenTicketBooking", false);
		return isOpenTkt;
	}

	/**
	 * Runs after setShortTravelSummary has written the boarding and dropping rows. For airport
	 * transfers it overwrites them without times and hides the duration.
	 */
	private void setAirportTransferDetails(CustomerTravelDetail travelDetail){
		if(travelDetail.isAirportTransfer()){
			airportTransferRootLayout.setVisibility(VISIBLE);
			tripTypeTV.setText(travelDetail.isAirportTransferRoundTrip() ?
					getContext().getString(R.string.round_trip_payment) :
					getContext().getString(R.string.one_way_payment));
			duration.setVisibility(View.GONE);
			// Round-trip validity is shown as given. One-way validity is inserted into the
			// at_validity format string.
			if(travelDetail.isAirportTransferRoundTrip()){
				tripValidityTV.setText(travelDetail.getAirportTransferValidity());
			}else{
				String at_validity = String.format(getContext().getString(R.string.at_validity), travelDetail.getAirportTransferValidity());
				tripValidityTV.setText(at_validity);
			}
			if(travelDetail.getBoardingPointName() != null && !travelDetail.getBoardingPointName().isEmpty()) {
				String boardingPointText = App.getContext().getString(R.string.boarding_point) + " : " + travelDetail.getBoardingPointName();
				shortSummaryPassengerName.setText(boardingPointText);
				shortSummaryPassengerName.setVisibility(VISIBLE);
			}else {
				shortSummaryPassengerName.setVisibility(View.GONE);
			}
			if(travelDetail.getDroppingPointName() != null && !travelDetail.getDroppingPointName().isEmpty()) {
				String droppingPointText = App.getContext().getString(R.string.dropping_point) + " : " + travelDetail.getDroppingPointName();
				textDroppingPointName.setText(droppingPointText);
				textDroppingPointName.setVisibility(VISIBLE);
			}else {
				textDroppingPointName.setVisibility(View.GONE);
			}
		}else{
			airportTransferRootLayout.setVisibility(GONE);
		}
	}

	/**
	 * Long-summary counterpart of setAirportTransferDetails. It also shows the airport-transfer
	 * passenger count and hides that row for other bookings.
	 */
	private void setLongAirportTransferDetails(CustomerTravelDetail travelDetail) {
		if(travelDetail.isAirportTransfer()){
			airportTransferRootLayoutLong.setVisibility(VISIBLE);
			tripTypeTVLong.setText(travelDetail.isAirportTransferRoundTrip() ?
					getContext().getString(R.string.round_trip_payment) :
					getContext().getString(R.string.one_way_payment));
			// This is the short-summary duration view, hidden again here for airport transfers.
			duration.setVisibility(View.GONE);
			if(travelDetail.isAirportTransferRoundTrip()){
				tripValidityTVLong.setText(travelDetail.getAirportTransferValidity());
			}else{
				String at_validity = String.format(getContext().getString(R.string.at_validity), travelDetail.getAirportTransferValidity());
				tripValidityTVLong.setText(at_validity);
			}
			passengerCountLong.setText(String.valueOf(travelDetail.getPassengerCountForAirportTransfer()));
			passengerCountLayout.setVisibility(VISIBLE);
		}else{
			airportTransferRootLayoutLong.setVisibility(GONE);
			passengerCountLayout.setVisibility(GONE);
		}
	}

	private CustomerBoardingDetailsController mCustomerBoardingDetailsController ;
	/**
	 * Does the actual filling of the card's views. Once fillDetailSummary registers it with the
	 * FareBreakUp, fare changes come back through onFareBreakUpChanged.
	 */
	public class CustomerBoardingDetailsController implements BusPaymentFragment.FareBreakUpObserver {

		/**
		 * Parcel support here carries no state: the Parcel constructor reads nothing and
		 * writeToParcel writes nothing.
		 */
		public final Parcelable.Creator<CustomerBoardingDetailsController> CREATOR = new Parcelable.Creator<CustomerBoardingDetailsController>() {
			@Override
			public CustomerBoardingDetailsController createFromParcel(Parcel in) {
				return new CustomerBoardingDetailsController(in);
			}

			@Override
			public CustomerBoardingDetailsController[] newArray(int size) {
				return new CustomerBoardingDetailsController[size];
			}
		};

		public CustomerBoardingDetailsController(Parcel in) {
		}

		public CustomerBoardingDetailsController() {
		}

		// Lead passenger's name followed by the number of other passengers
		private String getPassengerName(List<BusCreteOrderRequest.Passenger> passengers) {
			// Uses the first passenger only, so the list must not be empty. With key "4" holding a
			// name and three passengers in all, the result is that name followed by " + 2".
			Map<String, String> paxList = passengers.get(0).getPaxList();
			String name;
			if (paxList.containsKey("4")) {
				name = paxList.get("4");
			} else if (paxList.containsKey("27")) {
				name = paxList.get("27");
				if (paxList.containsKey("28")) {
					name = name + " " + paxList.get("28");
				}
			} else {
				name = "";
			}
			// A single passenger gets the bare name with no count suffix.
			if (passengers.size() > 1) {
				return name + " + " + (passengers.size() - 1);
			}
			return name;
		}

		/**
		 * Order matters. setFareBreakUp stores the list view that onFareBreakUpChanged later
		 * reuses, so the controller is registered as an observer only after that field is set.
		 * setAmountPay then replaces the price set by setShortSummaryPrice.
		 */
		public void fillDetailSummary(CustomerTravelDetail travelDetail, FareBreakUp fareBreakUp) {
			setShortSummaryPrice(fareBreakUp);
			setLongTravelSummary(travelDetail);
			setPassengerData(travelDetail);
			setFareBreakUp(fareBreakUp);
			fareBreakUp.addObserver(this);
			setAmountPay(fareBreakUp.getAmountToPay(),fareBreakUp);
		}

		public void fillShortSummary(CustomerTravelDetail travelDetail) {
			setShortTravelSummary(travelDetail);
		}

		/**
		 * Three layouts. Open ticket shows a name and gender summary from the intent, airport
		 * transfer hides the traveller list, and the normal flow fills the traveller list from the
		 * travel detail.
		 */
		private void setPassengerData(CustomerTravelDetail travelDetail) {
			if (isOpenTicketBookingFlow()) {
				findViewById(R.id.travellers_list).setVisibility(View.GONE);
				findViewById(R.id.layoutOpenTktPaxDetail).setVisibility(VISIBLE);

				ArrayList<Passenger> paxList = getOpenTicketPaxDetail();

				String paxNamesWithCount = "";
				String genderDetails = "";
				// Example: two males and one female make passengerCount 3, giving the first name
				// plus " +2" with the plural for 2, and gender text "2 <male>, 1 <female>".
				// Passengers with any other gender set only the first name and are not counted.
				if(paxList!=null && !paxList.isEmpty()){
					int mCount = 0, fCount = 0;
					for (Passenger pax : paxList) {
						if (paxNamesWithCount.isEmpty()) {
							paxNamesWithCount = pax.getUserName();
						}

						if (pax.getGender().equalsIgnoreCase("Female")) {
							fCount++;
						} else if (pax.getGender().equalsIgnoreCase("Male")) {
							mCount++;
						}
					}

					// Only Male and Female passengers contribute, so the "+N" suffix can be
					// smaller than the list size.
					int passengerCount = mCount + fCount;
					if (passengerCount > 1) {
						paxNamesWithCount += " +" + (passengerCount - 1) + " " + App.getContext().getResources().getQuantityString(R.plurals.plural_traveller, passengerCount - 1);
					}

					if (mCount > 0)
						genderDetails = mCount + " " + App.getContext().getString(R.string.MALE_GENDER);

					if (fCount > 0) {
						if (mCount > 0)
							genderDetails += ", ";

						genderDetails += fCount + " " + App.getContext().getString(R.string.FEMALE_GENDER);
					}
				}
				((TextView) findViewById(R.id.layoutOpenTktPaxDetail).findViewById(R.id.textPaxNameAndCount)).setText(paxNamesWithCount);
				((TextView) findViewById(R.id.layoutOpenTktPaxDetail).findViewById(R.id.textPaxGenderDetail)).setText(genderDetails);
			}else if(travelDetail.isAirportTransfer()) {
				LinearListView passengerListView = (LinearListView) findViewById(R.id.travellers_list);
				passengerListView.setVisibility(View.GONE);
			} else {
				LinearListView passengerListView = (LinearListView) findViewById(R.id.travellers_list);
				passengerListView.setVisibility(View.VISIBLE);
				findViewById(R.id.layoutOpenTktPaxDetail).setVisibility(View.GONE);
				PassengersLinearListAdapter passAdap = new PassengersLinearListAdapter(getContext(), travelDetail.getPassengersList());
				passengerListView.setAdapter(passAdap);
			}
		}

		/**
		 * Shows the payable amount right away and bounces the short summary so the price is
		 * visible before any later amount animation.
		 */
		private void setShortSummaryPrice(FareBreakUp fareBreakUp) {

			String amount = PriceFormatter.getInstance().getFormattedFare(fareBreakUp.getAmountToPay(), true);
			shortSummaryPrice.setText(App.getAppCurrencyUnicode() +" "+ amount);

			shortSummaryPrice.setVisibility(View.VISIBLE);
			RBAnimationUtils.bounce(shortTravelSummary);
		}

		/**
		 * Keeps the list view in a field so onFareBreakUpChanged can swap adapters without looking
		 * it up again.
		 */
		private void setFareBreakUp(FareBreakUp fareBreakUp) {
			fareBreakupLinearListView = (LinearListView) findViewById(R.id.fare_break_up_list);
			SimpleLinearListAdapter simpleLineAdatper=new SimpleLinearListAdapter(getContext(), fareBreakUp.getCompleteFareBreakUpList());
			simpleLineAdatper.addInsuranceRemoveListner(insuranceRemoveListner);
			fareBreakupLinearListView.setAdapter(simpleLineAdatper);
		}

		private void setShortTravelSummary(CustomerTravelDetail travelDetail) {
			shortSummaryDOJ.setText(getShortFormattedDate(travelDetail));
			shortSummaryTravelName.setText(travelDetail.getBusOperatorName());

			// Boarding row reads "<label> (<time>): <point>" when a time exists, "<label>:
			// <point>" otherwise, and is removed when there is no point name.
			if(travelDetail.getBoardingPointName() != null && travelDetail.getBoardingPointName().length() > 0) {
				if (travelDetail.getBoardingTime() != null && travelDetail.getBoardingTime().length() > 0) {
					shortSummaryPassengerName.setText(getContext().getString(R.string.boarding_point) + " (" + travelDetail.getBoardingTime() + "): " + travelDetail.getBoardingPointName());
				}
				else{
					shortSummaryPassengerName.setText(getContext().getString(R.string.boarding_point) + ": " + travelDetail.getBoardingPointName());
				}
				shortSummaryPassengerName.setVisibility(View.VISIBLE);
			}else {
				shortSummaryPassengerName.setVisibility(View.GONE);
			}
			// Duration is shown only for a positive minute count and formatted into hours by
			// Utils.
			if (travelDetail.getDuration()>0) {
				duration.setVisibility(View.VISIBLE);
				duration.setText(App.getContext().getString(R.string.text_duration)+": "+Utils.convertMinstoHrs(travelDetail.getDuration(),getContext()));
			}else{
				duration.setVisibility(View.GONE);
			}

			if(travelDetail.getDroppingPointName() != null && travelDetail.getDroppingPointName().length() != 0){
				if(travelDetail.getDroppingTimeTime()!=null&&travelDetail.getDroppingTimeTime().length()>0 ) {
					try {
						String droopingTimeTime = travelDetail.getDroppingTimeTime();
						// When the time text contains parentheses, only the part before the first
						// space is kept. For example "22:30 (Tue)" becomes "22:30". If anything
						// throws, the full text is used.
						if (droopingTimeTime.contains("(") && droopingTimeTime.contains(")")) {
							droopingTimeTime = droopingTimeTime.split(" ")[0];
							textDroppingPointName.setText(App.getContext().getString(R.string.dropping_point) + " (" + droopingTimeTime + "): " + travelDetail.getDroppingPointName());
						} else {
							textDroppingPointName.setText(App.getContext().getString(R.string.dropping_point) + " (" + travelDetail.getDroppingTimeTime() + "): " + travelDetail.getDroppingPointName());
						}
					} catch (Exception e) {
						textDroppingPointName.setText(App.getContext().getString(R.string.dropping_point) + " (" + travelDetail.getDroppingTimeTime() + "): " + travelDetail.getDroppingPointName());
					}
				}else{
					textDroppingPointName.setText(App.getContext().getString(R.string.dropping_point) + ": " + travelDetail.getDroppingPointName());
				}
				textDroppingPointName.setVisibility(View.VISIBLE);
			}else{
				textDroppingPointName.setVisibility(View.GONE);
			}

			// Applied after the generic rows so that airport-transfer text and visibility take
			// precedence.
			setAirportTransferDetails(travelDetail);

			// Runs last, so for open tickets it hides the boarding, dropping, operator and
			// duration rows whatever the earlier steps set, and shows the source and destination
			// block.
			if (isOpenTicketBookingFlow()) {
				textDroppingPointName.setVisibility(View.GONE);
				shortSummaryPassengerName.setVisibility(View.GONE);
				findViewById(R.id.openTktShortSDShort).setVisibility(View.VISIBLE);
				findViewById(R.id.short_travels_name).setVisibility(View.GONE);
				findViewById(R.id.duration).setVisibility(View.GONE);
				setOpenTicketDetail((RelativeLayout) findViewById(R.id.openTktShortSDShort), travelDetail);

			}else{
				findViewById(R.id.openTktShortSDShort).setVisibility(View.GONE);
			}
		}

		/**
		 * Open tickets show the date with ", till 11:59 PM", airport transfers show the date
		 * alone, and other trips show the date with the localized "at" and the boarding time.
		 */
		private String getShortFormattedDate(CustomerTravelDetail travelDetail) {
			if (isOpenTicketBookingFlow()) {
				return travelDetail.getDateOfTravel() + ", till 11:59 PM";
			} else {
				if (travelDetail.isAirportTransfer()) {
					return travelDetail.getDateOfTravel();
				} else {
					return travelDetail.getDateOfTravel() + " " + getResources().getString(R.string.at) + " " + travelDetail.getBoardingTime();
				}
			}

		}

		/**
		 * Open tickets replace the operator, bus type and points with the source and destination
		 * block. Other flows fill those rows and then apply the airport-transfer rows.
		 */
		private void setLongTravelSummary(CustomerTravelDetail travelDetail) {
			travelDateText.setText(getShortFormattedDate(travelDetail));
			if (isOpenTicketBookingFlow()) {
				busType.setVisibility(View.GONE);
				boardingPoint.setVisibility(View.GONE);
				droppingPoint.setVisibility(View.GONE);
				busOperatorTitle.setVisibility(View.GONE);
				findViewById(R.id.openTktLongSDShort).setVisibility(View.VISIBLE);
				setOpenTicketDetail((RelativeLayout) findViewById(R.id.openTktLongSDShort), travelDetail);
			} else {
				findViewById(R.id.openTktLongSDShort).setVisibility(View.GONE);
				busType.setText(travelDetail.getBusType());
				boardingPoint.setText(getContext().getString(R.string.boarding_point) + ": " + travelDetail.getBoardingPointName());
				droppingPoint.setText(getContext().getString(R.string.dropping_point) + ": " + travelDetail.getDroppingPointName());
				busOperatorTitle.setText(travelDetail.getBusOperatorName());
				setLongAirportTransferDetails(travelDetail);
			}
		}

		/**
		 * Fills the given short or long open-ticket block with its title, source and destination
		 * cities, and tints the route icon grey.
		 */
		private void setOpenTicketDetail(RelativeLayout view, CustomerTravelDetail travelDetail) {
			((TextView) view.findViewById(R.id.open_tkt_title)).setText(getResources().getString(R.string.open_ticket) + " : ");
			((TextView) view.findViewById(R.id.textOpenTktSource)).setText(travelDetail.getSourceCity());
			((TextView) view.findViewById(R.id.textOpenTktDest)).setText(travelDetail.getDestCity());

			((ImageView) view.findViewById(R.id.imgFromToSD)).setColorFilter(ContextCompat.getColor(getContext(), R.color.otg_grey_text));
		}

		/**
		 * Rebuilds the fare adapter, then remeasures the long summary and sets an explicit height
		 * so the expanded card fits the changed row count. Finally it animates to the new amount.
		 * It relies on setFareBreakUp having set fareBreakupLinearListView.
		 */
		@Override
		public void onFareBreakUpChanged(FareBreakUp fareBreakUp) {

			SimpleLinearListAdapter simpleLineAdatper = new SimpleLinearListAdapter(getContext(), fareBreakUp.getCompleteFareBreakUpList());
			simpleLineAdatper.addInsuranceRemoveListner(insuranceRemoveListner);
			fareBreakupLinearListView.setAdapter(simpleLineAdatper);
			LinearLayout.LayoutParams params=(LayoutParams) longTravelSummary.getLayoutParams();
			params.height=RBAnimationUtils.getMeasuredHeight(longTravelSummary);
			longTravelSummary.setLayoutParams(params);
			setAmountPay(fareBreakUp.getAmountToPay(),fareBreakUp);


		}

		/**
		 * Animates from the fare's previous amount to the new one over 1000 ms, writing both the
		 * payable text and the short price on each frame. A previous amount of exactly 0 skips the
		 * animation and writes the final value at once.
		 */
		private void setAmountPay(double payable_amount ,final FareBreakUp fareBreakUp){

			double start=fareBreakUp.getPreviousAmount();
			double end=payable_amount;
			ValueAnimator splashAnimation=new ValueAnimator();
			splashAnimation.setObjectValues(start, end);
			splashAnimation.setEvaluator(new TypeEvaluator<Double>() {
				@Override
				public Double evaluate(float fraction, Double startValue, Double endValue) {
					// Linear interpolation. From 500 to 650 at fraction 0.5 this gives 575.
					return (endValue - startValue) * fraction + startValue;
				}
			});
			splashAnimation.setDuration(1000);
			splashAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					formattedFare = PriceFormatter.getInstance().getFormattedFare((double) animation.getAnimatedValue(), true);
					String currency = App.getAppCurrencyUnicode();
					payableAmount.setText(currency+" "+formattedFare);
					shortSummaryPrice.setText(currency+" "+formattedFare);
				}
			});
			if(start!=0) {
				splashAnimation.start();
			}else {
				formattedFare = PriceFormatter.getInstance().getFormattedFare(end, true);
				String currency = App.getAppCurrencyUnicode();
				payableAmount.setText(currency+" "+formattedFare);
				shortSummaryPrice.setText(currency+" "+formattedFare);
			}

		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Writes nothing, so a parcelled controller is rebuilt empty through CREATOR.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
		}

	}

}
