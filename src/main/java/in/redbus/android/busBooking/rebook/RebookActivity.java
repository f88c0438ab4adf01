/*
 * Runs a rebooking flow from a past journey. It marks the shared booking store as a rebook and
 * opens a calendar dialog for a new date. When a date is picked, it rebuilds an OTB request from
 * the old journey's cities, bus, boarding and dropping points and passengers. It then hands that
 * request to the OTB summary screen and closes. Cancelling the calendar, pressing back, or failing
 * to build the request switches the booking type back to NORMAL before the activity ends.
 */
package in.redbus.android.busBooking.rebook;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorralin.core.entities.common.BoardingPointData;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import com.lorralin.core.entities.common.mytrips.PassengerDetail;
import com.lorralin.core.utils.data.DateOfJourneyData;

import in.redbus.android.R;
import in.redbus.android.busBooking.home.CalendarActivityAsDialog;
import in.redbus.android.busBooking.otbBooking.summary.OTBRequestParams;
import in.redbus.android.busBooking.otbBooking.summary.OTBSummaryActivity;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.events.BusEvents;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.rbfirebase.RbFirebaseRepo;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.ET;
import in.redbus.android.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class RebookActivity extends TransactionalActivity {

    /**
     * Past journey read from the "JourneyDetails" extra; every field copied into the rebuilt
     * request comes from here.
     */
    public JourneyFeatureData journeyDetails;
    /**
     * Business unit from the intent, 0 when the extra is absent; forwarded unchanged to the
     * calendar dialog.
     */
    public int businessUnit;
    /**
     * Starts as today in onCreate and is sent to the calendar as the preselected date; replaced by
     * the picked date on a successful result.
     */
    public DateOfJourneyData boardingDate;
    /**
     * Store obtained from busBookingFlow; supplies the selected bus, receives the OTB params and
     * is reset to NORMAL on back press.
     */
    public BookingDataStore bookingDataStore;
    @BindView(R.id.msg_txt)
    public TextView msgTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this call comes first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rebook_activity);
        // Portrait is locked only when Utils.isOreo() returns false.
        if(!Utils.isOreo()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Binding runs after setContentView so msg_txt already exists in the inflated layout.
        ButterKnife.bind(this);
        // The shared store stays in REBOOK mode while this flow runs; back press, a cancelled
        // calendar and a failed request build reset it to NORMAL.
        BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.REBOOK);
        bookingDataStore = busBookingFlow.getBookingDataStore();
        journeyDetails = getIntent().getParcelableExtra("JourneyDetails");
        businessUnit = getIntent().getIntExtra("BusinessUnit", 0);
        // Default date is the current day, taken from the device locale's calendar.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        boardingDate = new DateOfJourneyData(calendar);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The close event uses the class's simple name, while onStart sends a literal screen name.
        BusEvents.gaCloseScreen(getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        String screenName = "RebookActivity";
        BusEvents.gaOpenScreen(screenName);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving by back press ends rebooking, so the type returns to NORMAL after the default
        // back handling.
        bookingDataStore.setBookingType(BookingDataStore.BookingType.NORMAL);
    }

    @Override
    public void loadScreen() {
        super.loadScreen();
        ET.trackCalendarLaunchEvent();
        Intent intent = new Intent(this, CalendarActivityAsDialog.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("BOARDING_DATE", boardingDate);
        intent.putExtras(bundle);
        intent.putExtra("req_code", 1001);
        intent.putExtra("BusinessUnit", businessUnit);
        startActivityForResult(intent, 1001);
        overridePendingTransition(R.anim.slidein_activity_up, R.anim.slideout_activity_down);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the calendar's request code is handled; a result code other than OK or CANCELED
        // leaves the activity open with nothing changed.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                msgTextView.setVisibility(View.VISIBLE);
                // Each missing extra defaults to 0.
                int date = data.getIntExtra("dayOfMonth", 0);
                int month = data.getIntExtra("month", 0);
                int year = data.getIntExtra("year", 0);
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                // Calendar.set treats month as zero-based, so the dialog must send 0 for January;
                // the DAY_OF_WEEK read back (1 = Sunday through 7 = Saturday) is stored with the
                // date.
                calendar.set(year, month, date);
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                boardingDate = new DateOfJourneyData(date, month, year, dayOfWeek);
                // The date is saved on the singleton store before the request is built, so it
                // stays set even if the build then fails.
                BookingDataStore.getInstance().setDateOfJourneyData(boardingDate);
                OTBRequestParams otbRequestParams = getOTBRequestParams(journeyDetails, boardingDate.getDateOfJourney(3));
                // A null result means no pax-key map was available; the user sees a generic error,
                // rebook mode is cleared and the screen closes.
                if (otbRequestParams == null) {
                    Toast.makeText(this, R.string.oops_something_went_wrong, Toast.LENGTH_LONG).show();
                    BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.NORMAL);
                    finish();
                    return;
                }
                bookingDataStore.setOtbRequestParams(otbRequestParams);
                Intent otbSummaryIntent = new Intent(this, OTBSummaryActivity.class);
                otbSummaryIntent.putExtra("REQUEST_PARAM", otbRequestParams);
                // REBOOK is set again just before the summary screen starts; finishing afterwards
                // removes this screen from the back stack.
                BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.REBOOK);
                startActivity(otbSummaryIntent);
                finish();

            } else if (resultCode == Activity.RESULT_CANCELED) {
                BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.NORMAL);
                finish();
            }
        }
    }

    /**
     * Builds the OTB request from the old journey and the new date string. Source, destination,
     * operator and route ids are parsed from strings, so they must be decimal numbers or parsing
     * throws NumberFormatException. Returns null only when RbFirebaseRepo supplies no pax-key map.
     */
    private OTBRequestParams getOTBRequestParams(JourneyFeatureData journeyDetails, String date) {

        OTBRequestParams requestParams = new OTBRequestParams();

        CityData source = new CityData(Long.parseLong(journeyDetails.getSourceId()), journeyDetails.getSource());
        CityData destination = new CityData(Long.parseLong(journeyDetails.getDestinationId()), journeyDetails.getDestination());
        requestParams.setSource(source);
        requestParams.setDestination(destination);
        requestParams.setDoj(date);

        BusData busData = new BusData();
        busData.setOperatorId(Integer.parseInt(journeyDetails.getOperatorId()));
        busData.setTravelsName(journeyDetails.getTravelsName());
        busData.setRouteId(Integer.parseInt(journeyDetails.getRouteId()));
        busData.setMinfr(journeyDetails.getTicketFare().getAmount());
        busData.setBusTravel(journeyDetails.getBusType());
        busData.setSrc(journeyDetails.getSource());
        busData.setDst(journeyDetails.getDestination());

        // The selected bus's campaign is carried over only in the gft funnel, and only when it
        // exists and reports itself valid.
        if (getIntent().getBooleanExtra("is_from_gft_funnel", false)) {
            if (bookingDataStore.getSelectedBus().getRBPCampaign() != null && bookingDataStore.getSelectedBus().getRBPCampaign().isValid())
                busData.setRBPCampaign(bookingDataStore.getSelectedBus().getRBPCampaign());
        }

        requestParams.setBusData(busData);

        // The boarding point is required here, because getBPDetails() is read without a null
        // check.
        BoardingPointData bpData = new BoardingPointData();
        bpData.setBoardingPointId(journeyDetails.getBPDetails().getId());
        bpData.setName(journeyDetails.getBPDetails().getLocation());
        bpData.setVbpname(journeyDetails.getBPDetails().getLocation());
        bpData.setTimeInString(journeyDetails.getBPDetails().getTime());
        requestParams.setBoardingPoint(bpData);


        // The dropping point is optional: without it none is set, and a null id leaves only the id
        // unset.
        if (journeyDetails.getDPDetails() != null) {
            BoardingPointData dpData = new BoardingPointData();

            if (journeyDetails.getDPDetails().getId() != null) {
                dpData.setBoardingPointId(Integer.valueOf(journeyDetails.getDPDetails().getId()));
            }
            dpData.setName(journeyDetails.getDPDetails().getLocation());
            dpData.setVbpname(journeyDetails.getDPDetails().getLocation());
            dpData.setTimeInString(journeyDetails.getDPDetails().getTime());

            requestParams.setDroppingPoint(dpData);
        }

        // This map turns field names (name, age, male, female, email, mobileno) into the keys
        // under which each passenger's paxMap entries are written.
        requestParams.setmPax(RbFirebaseRepo.getRbFireBaseMPax());
        if (requestParams.getmPax() == null) {
            return null;
        }

        HashMap<String, String> paxMap;
        ArrayList<BusCreteOrderRequest.Passenger> listPassenger = new ArrayList<>();
        // One Passenger is created per journey passenger, in list order, so index i pairs each
        // PassengerDetail with listPassenger.get(i).
        for (int i = 0; i < journeyDetails.getPassengerDetails().size(); i++) {

            paxMap = new HashMap<>();

            PassengerDetail passenger = journeyDetails.getPassengerDetails().get(i);

            listPassenger.add(new BusCreteOrderRequest.Passenger());
            // The first passenger is primary and is the only one that gets the email, mobile and
            // fixed "1000" entries added below.
            if (i == 0) {
                listPassenger.get(i).setIsPrimaryPassenger(true);
            }

            paxMap.put(requestParams.getmPax().get("name"), passenger.getName());
            paxMap.put(requestParams.getmPax().get("age"), String.valueOf(passenger.getAge()));

            // Any non-null gender other than "male" (case-insensitive) writes the female key; null
            // or "male" writes the male key. For example, "FEMALE" gives a female entry and null
            // gives a male entry.
            if (passenger.getGender() != null && !passenger.getGender().equalsIgnoreCase("male"))
                paxMap.put(requestParams.getmPax().get("female"), "Female");
            else
                paxMap.put(requestParams.getmPax().get("male"), "Male");

            if (i == 0) {
                paxMap.put(requestParams.getmPax().get("email"), journeyDetails.getEmailId());
                paxMap.put(requestParams.getmPax().get("mobileno"), journeyDetails.getMobileNo());
                paxMap.put("1000", "+91");
            }
            listPassenger.get(i).setPaxList(paxMap);
        }

        requestParams.setPassengers(listPassenger);

        return requestParams;
    }
}
