/*
 * Asks the user whether they are at the boarding point of a booked trip and, if they agree,
 * collects their location for a crowd-sourcing question. onCreate reads the ticket id from the
 * intent and the cached question with q_id 1000 through QuestionsModel, and falls back to
 * openVelreNia when either is missing. A "yes" swaps the question view for a permission view. That
 * view's yes button checks GPS, then location permission, and then enqueues
 * UpdatedLocationRetriever with the ticket, auth token and question id. A "no", a denied
 * permission, or GPS still off on the 1999 result leads to openVelreNia, which replaces the task
 * with the trip details screen.
 */
package in.redbus.android.crowdSourcing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.LatLng;
import com.lorralin.core.entities.common.TicketSummary;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.core.utils.location.MPermission;
import com.lorralin.core.utils.location.MPermissionListener;

import in.redbus.android.R;
import in.redbus.android.base.BaseActivityK;
import in.redbus.android.busBooking.velrenia.ui.VelreNiaV3Activity;
import in.redbus.android.data.objects.crowdSourcing.Questions;
import in.redbus.android.events.BusEvents;
import in.redbus.android.myBookings.busBooking.OldVelreNiaActivity;
import in.redbus.android.persistance.TicketsHelper;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.UserLocUpdates;
import in.redbus.android.util.UtilityGPSLocation;

public class CrowdSourcingActivity extends BaseActivityK implements View.OnClickListener, MPermissionListener {

    /**
     * Shows the boarding point on the permission view once the user answers yes.
     */
    public TextView boardingLocationView;
    /**
     * q_id of the cached question, set in onCreate and sent along with the location work.
     */
    public int questionId;
    public UtilityGPSLocation gpsLocation;
    /**
     * Boarding point of the ticket. onClick ignores a "yes" while it is null, which happens when
     * no ticket summary was found in onCreate.
     */
    public String bpLocation;
    public String ticketId;
    public String authToken;
    public String countryName;
    public MPermission permission;
    public LinearLayout mainView;
    public LinearLayout permissionView;

    /**
     * Reports only whether the GPS provider is on, not whether location permission is granted.
     */
    public final boolean isGpsEnabled() {
        LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
        return service.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    /**
     * Does nothing once the activity is finishing. It picks VelreNiaV3Activity when the feature
     * config enables the new screen or the pilgrimage package, and OldVelreNiaActivity otherwise.
     * CLEAR_TASK together with NEW_TASK clears the current task, so this screen does not stay on
     * the back stack.
     */
    public final void openVelreNia() {
        if (!isFinishing()) {
            Toast.makeText(this, getString(R.string.view_trip_details_here), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(CrowdSourcingActivity.this, OldVelreNiaActivity.class);
            if (MemCache.getFeatureConfig() != null && (MemCache.getFeatureConfig().isNewVelreNiaEnabled() || MemCache.getFeatureConfig().isPilgrimagePackageEnabled())) {
                intent = new Intent(CrowdSourcingActivity.this, VelreNiaV3Activity.class);
            }
            intent.putExtra("isFromMyTrips", true);
            intent.putExtra("ticket_id", ticketId);
            intent.putExtra("Country_Name", countryName);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);


        }
    }

    /**
     * The extra keys are the same strings that AnswerPresenter and AnswerUploadTask use for the
     * ticket, token and question id. No location is put in here.
     */
    public final void enqueueLocationRetrieval() {
        Bundle bundle = new Bundle();
        bundle.putString("ticket_id", ticketId);
        bundle.putString("AuthToken", authToken);
        bundle.putInt("Crowd sourcing question id", questionId);

        Intent work = new Intent(Intent.ACTION_SYNC);
        work.putExtras(bundle);

        UpdatedLocationRetriever.enqueueWork(this, work);
    }
    /**
     * Runs only when location permission is already granted. It applies the same guards as
     * AnswerPresenter.uploadAnswer: Play services available, a non-empty ticket and token, and a
     * current location known to UserLocUpdates. The fetched LatLng is only checked for null; it is
     * not passed on.
     */
    public final void checkAndEnqueueLocation() {
        if (permission.onlyCheckPermission(MPermission.Permission.LOCATION)) {
            LatLng location = UserLocUpdates.getInstance(this).getUserCurrentLocation();
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext()) != ConnectionResult.SUCCESS) {
                return;
            }
            if (ticketId == null || ticketId.isEmpty()) {
                return;
            }
            if (authToken == null || authToken.isEmpty()) {
                return;
            }
            if (location == null) {
                return;
            }

            enqueueLocationRetrieval();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1999 is answered by checking GPS again. With GPS on, work is enqueued only
        // if the permission check returns true; with GPS still off, trip details open.
        if(requestCode == 1999) {
            if (isGpsEnabled()) {
                MPermission mPermission = new MPermission(this);
                if(mPermission.checkAndRequestPermission(MPermission.Permission.LOCATION)) {
                    // This path enqueues directly, without the Play services, token and location
                    // guards in checkAndEnqueueLocation.
                    enqueueLocationRetrieval();
                }
            }
            else {
                openVelreNia();
            }
        }
    }

    @Override
    public void onClick(View view) {


        // Looked up before the switch on every click. It is null when no summary exists for
        // ticketId.
        TicketSummary tripDetailBos = TicketsHelper.getBusTicketSummaryUsingTin(ticketId, this);

        switch (view.getId()) {
            case R.id.answer_yes:

                // Ignores the tap once the activity is finishing, or when onCreate found no
                // boarding point.
                if (bpLocation == null || isFinishing()) {
                    return;
                }



                if(tripDetailBos != null) {
                    BusEvents.sendCrowdSourcingAtBpYes(tripDetailBos.getBPLocation(), tripDetailBos.getTravelsName());
                }

                mainView.setVisibility(View.GONE);
                permissionView.setVisibility(View.VISIBLE);
                // Shows the boarding point from the freshly loaded summary on the permission view.
                String text = tripDetailBos.getBPLocation();
                boardingLocationView.setText(text);

                break;

            case R.id.answer_no:

                openVelreNia();

                if(tripDetailBos != null) {
                    BusEvents.sendCrowdSourcingAtBpNo(tripDetailBos.getBPLocation(), tripDetailBos.getTravelsName());
                }

                break;

            case R.id.yesPermission:

                boolean gpsenabled = isGpsEnabled();

                BusEvents.sendCrowdSourcingAtBpDialogYes(gpsenabled);

                // With GPS off, only enableGPS runs and nothing is enqueued on this tap.
                if (!gpsenabled) {
                    gpsLocation.enableGPS();

                }
                else {
                    // When checkAndRequestPermission returns true, fine and coarse location must
                    // both also be granted before enqueueing. The return leaves the switch in
                    // either case.
                    if (permission.checkAndRequestPermission(MPermission.Permission.LOCATION)) {
                        if(ContextCompat.checkSelfPermission(this,
                                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(this,
                                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                            checkAndEnqueueLocation();
                        }
                        return;
                    }
                }

                break;
            case R.id.noPermission:

                boolean gpsEnabled = isGpsEnabled();

                BusEvents.sendCrowdSourcingAtBpDialogNo(gpsEnabled);


                openVelreNia();
                break;
        }


    }

    @Override
    public void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.crowd_sourcing_questions);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.upcomingtrips));

        TextView questionView = findViewById(R.id.question_text);
        TextView yesView = findViewById(R.id.answer_yes);
        TextView noView = findViewById(R.id.answer_no);
        TextView boardingDetailsView = findViewById(R.id.boarding_details);

        mainView = findViewById(R.id.main_view);
        mainView.setVisibility(View.VISIBLE);

        permission = new MPermission(this);
        gpsLocation = new UtilityGPSLocation(this);
        boardingLocationView = findViewById(R.id.boarding_location);
        TextView yesPermissionView = findViewById(R.id.yesPermission);
        TextView noPermissionView = findViewById(R.id.noPermission);

        permissionView = findViewById(R.id.permission_view);
        permissionView.setVisibility(View.GONE);



        yesView.setOnClickListener(this);
        noView.setOnClickListener(this);

        // getQuestions starts an asynchronous download whose result is written on the main thread
        // after onCreate ends. The read below therefore sees only the questions file saved by an
        // earlier download.
        String questionsurl = MemCache.getCountryServerConfiguration().getURLConfig().getCrowdSourcingQuestionsUrl();

        QuestionsModel questionsModel = new QuestionsModel();
        questionsModel.getQuestions(questionsurl);



        // Null when no cached question of type "01" holds an entry with q_id 1000.
        Questions.Qentries qentries = questionsModel.getBpLatLOngQuestionEntry();

        ticketId = getIntent().getStringExtra("ticket_id");
        getIntent().getStringExtra("boarding time");
        countryName = getIntent().getStringExtra("Country_Name");



        yesPermissionView.setOnClickListener(this);
        noPermissionView.setOnClickListener(this);

        new AnswerPresenter();

        // Null when no token is saved in shared preferences, which later stops
        // checkAndEnqueueLocation from enqueueing.
        authToken = AppUtils.INSTANCE.getCommonSharedPrefs().getString("AuthToken", null);

        // Without a ticket id or a cached question there is nothing to ask, so trip details open
        // right away.
        if (ticketId == null || ticketId.isEmpty() || qentries == null) {
            openVelreNia();
        } else {

            questionId = qentries.q_id;

            TicketSummary busTicketSummaryUsingTin = TicketsHelper.getBusTicketSummaryUsingTin(ticketId, this);
            // A ticket with no stored summary also falls back to trip details.
            if (busTicketSummaryUsingTin != null) {
                String boardingTimeInHouurs = getString(R.string.boarding_details, busTicketSummaryUsingTin.getBPLocation(), DateUtils.getBoardingTimeInHouurs(busTicketSummaryUsingTin.getBpTime()));
                boardingDetailsView.setText(boardingTimeInHouurs);
                setTitle(busTicketSummaryUsingTin.getSource() + " " + getString(R.string.to) + " " + busTicketSummaryUsingTin.getDestination());


            } else {
                openVelreNia();
            }
            questionView.setText(qentries.q_desc);

            if(busTicketSummaryUsingTin != null)
                bpLocation = busTicketSummaryUsingTin.getBPLocation();
            else
                openVelreNia();
        }
    }

    /**
     * Any denied permission type, not only location, leads to trip details.
     */
    @Override
    public void onDenied(MPermission.Permission type) {
        openVelreNia();
    }

    /**
     * Only LOCATION is handled; other permission types are ignored.
     */
    @Override
    public void onGranted(MPermission.Permission type) {
        switch (type) {
            case LOCATION:
                checkAndEnqueueLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded to MPermission's static handler so it can process the grant results.
        MPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
