/*
 * Restores the booking state held in the static Model fields from shared preferences, then shows a
 * summary of the journey, one row per passenger and the total fare, and offers credit card, debit
 * card, net banking and cash on delivery as payment choices. Each choice records a payment type,
 * saves it right away and opens the next screen. The cash-on-delivery option stays hidden until a
 * FindHDAvailabilityOperation reports back through isHDAllowedCallback with true. onPause writes
 * the Model fields back as JSON under the same keys that onCreate and onResume read, so the static
 * Model and the preferences are shared state with the other screens.
 */
package in.redbus.android.activity;

import in.redbus.android.data.model.ModelUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.redbus.android.R;
import in.redbus.android.data.model.Model;
import in.redbus.android.data.objects.BoardingPointData;
import in.redbus.android.data.objects.BusData;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.data.objects.PassengerData;
import com.lorralin.core.entities.seat.SeatData;
import in.redbus.android.network.Callback;
import in.redbus.android.network.FindHDAvailabilityOperation;
import in.redbus.android.util.Utils;

import java.lang.reflect.Type;
import java.util.List;

public class PaymentOptionsScreen extends Activity {

    private RelativeLayout paymentOptionsLayout;
    private ImageButton back, overflow, backErrorLayout, overFlowButtonErrorLayout;
    private TextView title, subTitle, journeyDetails, travelsDetails, noOfTravellers, travellerDetails, totalFare;
    private RelativeLayout payByCreditCard, payByDebitCard, payByNetBanking, payByCashOnDelivery, noInternetLayout;
    private LayoutInflater inflater;
    private LinearLayout travellersList;
    private ImageView genderImage;
    private ProgressBar progressBar;
    private Button tryAgain;
    /**
     * Built once in onCreate and handed to every availability query, both the first one and each
     * retry, so progress and results always land on the same progress bar and cash-on-delivery
     * row.
     */
    private Callback isHDAllowedCallback;
    /**
     * Holds the booking state as JSON strings and the payment type as an int, under keys that this
     * screen and the screens it opens read and write.
     */
    private SharedPreferences mprefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_screen);

        mprefs = getSharedPreferences("SharedPrefsCommonSharedPreferences", Context.MODE_PRIVATE);

        // Fills the bank list when it is absent, because resetBankSelections walks Model.banks
        // whenever debit card or net banking is picked.
        if(Model.banks==null)
            ModelUtils.updateBankList();

        // Starts the screen with no payment method chosen and commits -1 at once. onResume runs
        // after onCreate and copies the saved payment type only when it is not -1, so on first
        // display the value stays -1.
        Model.paymentType=-1;
        SharedPreferences.Editor prefsEditor = mprefs.edit();
        prefsEditor.putInt("PrefPaymentType",Model.paymentType);
        prefsEditor.commit();

        if (mprefs!=null) {
            Gson gson=new Gson();
            String json;
            json = mprefs.getString("PrefSource", "");
            // Reads each Model field back from the JSON that onPause saved under the same key.
            if(mprefs.getString("PrefSource", "")!="")
                Model.source = gson.fromJson(json, CityData.class);

            json = mprefs.getString("PrefDestination", "");
            if(mprefs.getString("PrefDestination", "")!="")
                Model.destination = gson.fromJson(json, CityData.class);

            json = mprefs.getString("PrefSelectedSeats", "");
            if(json!="") {
                // A TypeToken carries the full generic type, so Gson builds SeatData elements
                // rather than plain maps for the list.
                Type type = new TypeToken<List<SeatData>>(){}.getType();
                Model.selectedSeats = gson.fromJson(json, type);
            }

            json = mprefs.getString("PrefDateOfJourneyString", "");
            if(json!="")
                Model.dateOfJourney = gson.fromJson(json, DateOfJourneyData.class);

            if(mprefs.getString("PrefTentativeBookingNumber", "")!="")
                Model.tentativeBookingNumber=mprefs.getString("PrefTentativeBookingNumber", "");

            json = mprefs.getString("PrefSelectedBus", "");
            if(json!="")
                Model.selectedBus = gson.fromJson(json, BusData.class);

            json = mprefs.getString("PrefSelectedBoardingPoint", "");
            if(json!="")
                Model.selectedBoardingPoint = gson.fromJson(json, BoardingPointData.class);

            json = mprefs.getString("PrefPassengers", "");
            if(json!="") {
                Type type = new TypeToken<List<PassengerData>>(){}.getType();
                Model.passengers = gson.fromJson(json,type);
            }
        }
        // All views are looked up before any listener is set, since the listeners and the summary
        // code below use these fields.
        paymentOptionsLayout = (RelativeLayout) findViewById(R.id.paymentOptionsLayout);

        back = (ImageButton) findViewById(R.id.back);
        overflow = (ImageButton) findViewById(R.id.overflowButton);
        title = (TextView) findViewById(R.id.title);
        subTitle = (TextView) findViewById(R.id.subTitle);

        payByCreditCard = (RelativeLayout) findViewById(R.id.creditLayout);
        payByDebitCard = (RelativeLayout) findViewById(R.id.debitLayout);
        payByNetBanking = (RelativeLayout) findViewById(R.id.netBankingLayout);
        payByCashOnDelivery = (RelativeLayout) findViewById(R.id.cashOnDeliveryLayout);

        journeyDetails = (TextView) findViewById(R.id.journeyDetails);
        travelsDetails = (TextView) findViewById(R.id.travelsDetails);
        noOfTravellers = (TextView) findViewById(R.id.noOfTravellers);
        travellersList = (LinearLayout) findViewById(R.id.travellersList);
        totalFare = (TextView) findViewById(R.id.totalFare);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        noInternetLayout = (RelativeLayout) findViewById(R.id.noInternetErrorLayout);



        // Handles onClick event on back button
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        // Handles onClick event on overflow button
        overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the overflow popup, anchored on the activity's root content view.
                ModelUtils.initiatePopUp(PaymentOptionsScreen.this, getWindow().getDecorView().findViewById(android.R.id.content));
            }
        });

        title.setTypeface(Utils.getMedium(this));
        title.setText(R.string.title_activity_payment_screen);

        subTitle.setTypeface(Utils.getLight(this));
        subTitle.setText(R.string.sub_title_activity_payment_screen);


        payByCreditCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each payment choice clears the tentative booking number before moving on, so the
                // next screen does not start from an earlier booking attempt.
                Model.tentativeBookingNumber="";
                // Payment type codes set on this screen: 1 is credit card, 0 is debit card, 2 is
                // net banking, and -1 means none chosen.
                Model.paymentType=1;
                // commit() writes synchronously, so the booking number and payment type are saved
                // before the next activity starts, well ahead of this screen's onPause.
                committingPaymentType();
                Intent creditCardScreen = new Intent(PaymentOptionsScreen.this,CreditCardScreen.class);
                PaymentOptionsScreen.this.startActivity(creditCardScreen);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        payByDebitCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any bank picked earlier, so the bank selection screen opens with nothing
                // selected.
                resetBankSelections();
                Model.tentativeBookingNumber="";
                // Debit card and net banking open the same bank selection screen, and only this
                // payment type value tells them apart.
                Model.paymentType=0;
                committingPaymentType();
                Intent bankSelectionScreen = new Intent(PaymentOptionsScreen.this, BankSelectionScreen.class);
                PaymentOptionsScreen.this.startActivity(bankSelectionScreen);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });



        payByNetBanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetBankSelections();
                Model.tentativeBookingNumber="";
                Model.paymentType=2;
                committingPaymentType();
                Intent bankSelectionScreen = new Intent(PaymentOptionsScreen.this, BankSelectionScreen.class);
                PaymentOptionsScreen.this.startActivity(bankSelectionScreen);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        payByCashOnDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler leaves Model.paymentType as it stands and saves whatever value it
                // currently holds.
                Model.tentativeBookingNumber="";
                committingPaymentType();
                Intent cashOnDeliveryScreen = new Intent(PaymentOptionsScreen.this,CashOnDeliveryScreen.class);
                PaymentOptionsScreen.this.startActivity(cashOnDeliveryScreen);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });


        /**
         * Journey details
         * Route, date, travels and timings
         */
        journeyDetails.setText(Model.source.getCity() + " to " + Model.destination.getCity() + ", " + Model.dateOfJourney.getDateOfJourney(4));
        travelsDetails.setText(Model.selectedBus.getTravels() + " at " + Model.selectedBus.getDepartureTime() + "-" + Model.selectedBus.getArrivalTime());

        // Counts seats, not passengers. One seat gives "1 person travelling", three give "3 people
        // travelling", and zero falls into the singular branch.
        if (Model.selectedSeats.size() > 1) {
            noOfTravellers.setText(Model.selectedSeats.size() + " " + "people travelling");
        } else {
            noOfTravellers.setText(Model.selectedSeats.size() + " " + "person travelling");
        }


        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates one row per passenger and appends it to travellersList. The travellerDetails
        // and genderImage fields are reassigned for each row, so once the loop ends they point at
        // the last row only.
        for (int i = 0; i < Model.passengers.size(); i++) {
            // With a null parent and false, the row is not attached at inflation, and addView
            // below attaches it.
            View travellerDetailView = inflater.inflate(R.layout.traveller_row, null, false);
            travellerDetails = (TextView) travellerDetailView.findViewById(R.id.travellerDetails);
            genderImage = (ImageView) travellerDetailView.findViewById(R.id.genderImage);

            PassengerData tempPassenger = Model.passengers.get(i);

            // Only the exact lowercase string "male" gives the male icon, and any other value,
            // such as "Male", shows the female icon.
            if (tempPassenger.getGender().equals("male"))
                genderImage.setImageResource(R.drawable.male);
            else
                genderImage.setImageResource(R.drawable.female);

            // For example, title "Mr", a full name and age 30 give "Mr. <full name>, 30 years".
            travellerDetails.setText(tempPassenger.getTitle() + ". " + tempPassenger.getFullName() + ", " + tempPassenger.getAge() + " " + "years");

            travellersList.addView(travellerDetailView);
        }

        // Adds up the fare of each selected seat. Seats of 450.0 and 500.0 give 950.0, which is
        // shown after the rupee symbol as "950.0" and kept in Model.totalFare for later screens.
        float totalFareForJourney = 0.0f;
        for (int i = 0; i < Model.selectedSeats.size(); i++) {
            totalFareForJourney = totalFareForJourney + Model.selectedSeats.get(i).getFare();
        }
        totalFare.setText(getApplicationContext().getResources().getString(R.string.rupees) + totalFareForJourney);
        Model.totalFare=totalFareForJourney;

        // Cash on delivery stays hidden until the availability callback returns true.
        payByCashOnDelivery.setVisibility(View.GONE);
        isHDAllowedCallback = new Callback() {
            @Override
            public void onResult(Boolean result) {
                // Both outcomes hide the progress bar, and only true reveals the cash-on-delivery
                // row. A false result leaves it hidden.
                if (result) {
                    payByCashOnDelivery.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onProgress() {
                // Called while the availability query is running, so the spinner shows until
                // onResult hides it.
                progressBar.setVisibility(View.VISIBLE);
            }
        };
        // These views belong to the no-internet layout, which is shown when the first availability
        // query cannot run.
        backErrorLayout = (ImageButton) findViewById(R.id.backErrorLayout);
        overFlowButtonErrorLayout = (ImageButton) findViewById(R.id.overflowButtonErrorLayout);
        tryAgain = (Button) findViewById(R.id.pleaseTryAgainButton);

        // Handles onClick event on back button
        backErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        // Handles onClick event on overflow button
        overFlowButtonErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ModelUtils.initiatePopUpInternetError(PaymentOptionsScreen.this, getWindow().getDecorView().findViewById(android.R.id.content));
            }
        });

        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the network again on each tap. When it is back, the screen swaps the
                // error layout for the payment layout and runs the same availability query as
                // onCreate, with the same callback.
                if (Utils.isNetworkAvailable(PaymentOptionsScreen.this)) {
                    paymentOptionsLayout.setVisibility(View.VISIBLE);
                    noInternetLayout.setVisibility(View.INVISIBLE);

                    // The query takes the journey date, the boarding point value and the bus
                    // operator id from Model, so those fields must already be restored.
                    Callback callback = isHDAllowedCallback;
                    String date = Model.dateOfJourney.getDateOfJourney(2);
                    Integer boardingPointId = Model.selectedBoardingPoint.getDepartureTime();
                    int operatorId = Model.selectedBus.operatorId;

                    FindHDAvailabilityOperation findHDAvailabilityOperation = new FindHDAvailabilityOperation(callback, date, boardingPointId, operatorId);
                    findHDAvailabilityOperation.execute("");
                } else {
                    // If the network is still down, the error layout stays and a short toast
                    // explains why.
                    Toast toast = Toast.makeText(PaymentOptionsScreen.this, "Oops! You still don't seem to have an active internet connection.", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });

        // The first availability query runs only after every view and listener is set up, because
        // its callback and the error layout's buttons rely on them.
        if (Utils.isNetworkAvailable(this)) {
            Callback callback = isHDAllowedCallback;
            String date = Model.dateOfJourney.getDateOfJourney(2);
            Integer boardingPointId = Model.selectedBoardingPoint.getDepartureTime();
            int operatorId = Model.selectedBus.operatorId;

            FindHDAvailabilityOperation findHDAvailabilityOperation = new FindHDAvailabilityOperation(callback, date, boardingPointId, operatorId);
            findHDAvailabilityOperation.execute("");
        } else {
            // With no network, the payment options are hidden and the error layout with its
            // try-again button takes their place.
            paymentOptionsLayout.setVisibility(View.INVISIBLE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets isSelected to false on every bank in Model.banks, and expects the list to be non-null
     * as onCreate and onResume try to ensure.
     */
    private void resetBankSelections()
    {
        for(int i=0;i<Model.banks.size();i++)
        {
            if(Model.banks.get(i).isSelected)
                Model.banks.get(i).setIsSelected(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Serializes each Model field to JSON under the keys that onCreate and onResume read back,
        // plus the booking number and payment type as plain values, and commits them
        // synchronously.
        SharedPreferences.Editor prefsEditor = mprefs.edit();
        Gson gson = new Gson();
        prefsEditor.putString("PrefSource", gson.toJson(Model.source));
        prefsEditor.putString("PrefDestination", gson.toJson(Model.destination));
        prefsEditor.putString("PrefSelectedSeats", gson.toJson(Model.selectedSeats));
        prefsEditor.putString("PrefDateOfJourneyString", gson.toJson(Model.dateOfJourney));
        prefsEditor.putString("PrefSelectedBus", gson.toJson(Model.selectedBus));
        prefsEditor.putString("PrefTentativeBookingNumber", Model.tentativeBookingNumber);
        prefsEditor.putInt("PrefPaymentType", Model.paymentType);
        prefsEditor.putString("PrefSelectedBoardingPoint", gson.toJson(Model.selectedBoardingPoint));
        prefsEditor.putString("PrefPassengers", gson.toJson(Model.passengers));
        prefsEditor.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Does the same restore as onCreate, plus the payment type. That lets a method picked on a
        // later screen and saved through committingPaymentType carry over when the user comes back
        // here.
        if(Model.banks==null)
            ModelUtils.updateBankList();

        if (mprefs!=null) {
            Gson gson=new Gson();
            String json;
            json = mprefs.getString("PrefSource", "");
            if(mprefs.getString("PrefSource", "")!="")
                Model.source = gson.fromJson(json, CityData.class);

            json = mprefs.getString("PrefDestination", "");
            if(mprefs.getString("PrefDestination", "")!="")
                Model.destination = gson.fromJson(json, CityData.class);

            json = mprefs.getString("PrefSelectedSeats", "");
            if(json!="") {
                Type type = new TypeToken<List<SeatData>>(){}.getType();
                Model.selectedSeats = gson.fromJson(json, type);
            }

            json = mprefs.getString("PrefDateOfJourneyString", "");
            if(json!="")
                Model.dateOfJourney = gson.fromJson(json, DateOfJourneyData.class);

            if(mprefs.getString("PrefTentativeBookingNumber", "")!="")
                Model.tentativeBookingNumber=mprefs.getString("PrefTentativeBookingNumber", "");

            // Uses -1 as the default and skips the copy when the stored value is -1, so a saved
            // "none chosen" never overwrites Model.paymentType.
            if(mprefs.getInt("PrefPaymentType", -1)!=-1)
                Model.paymentType=mprefs.getInt("PrefPaymentType", -1);

            json = mprefs.getString("PrefSelectedBus", "");
            if(json!="")
                Model.selectedBus = gson.fromJson(json, BusData.class);

            json = mprefs.getString("PrefSelectedBoardingPoint", "");
            if(json!="")
                Model.selectedBoardingPoint = gson.fromJson(json, BoardingPointData.class);

            json = mprefs.getString("PrefPassengers", "");
            if(json!="") {
                Type type = new TypeToken<List<PassengerData>>(){}.getType();
                Model.passengers = gson.fromJson(json,type);
            }
        }
    }

    /**
     * Saves only the booking number and payment type, and runs on each payment choice before its
     * next screen starts. The full state is saved later in onPause.
     */
    private void committingPaymentType()
    {
        SharedPreferences.Editor prefsEditor = mprefs.edit();
        prefsEditor.putString("PrefTentativeBookingNumber", Model.tentativeBookingNumber);
        prefsEditor.putInt("PrefPaymentType",Model.paymentType);
        prefsEditor.commit();
    }
}
