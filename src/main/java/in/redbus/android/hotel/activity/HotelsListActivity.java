/*
 * Shows the hotel list fragment. When launched with launch_hotel_search_by_doj, it also seeds the
 * shared HotelDataStore with a search built from the bus journey passed as bus_journey_data. In
 * that case onCreate clears the stored hotel detail, partner and search state. Then
 * a(JourneyFeatureData) derives a one-night stay starting a day after the journey, and a(int)
 * turns the seat count into room entries, all before the fragment is committed with the same two
 * extras. The launchByDoj flag set in onCreate later makes back and up navigation also open a
 * fresh home screen task. Every method first asks EvdezoCrashReporter for a patch and runs it in
 * place of its own body when one exists.
 */
package in.redbus.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import in.redbus.android.R;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.events.hotels.HotelAnalytics;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.fragment.HotelsListFragment;
import in.redbus.android.hotel.model.RoomsInputDetail;
import in.redbus.android.hotel.utils.HotelUtils;
import in.redbus.android.root.HomeScreen;
import in.redbus.android.root.TransactionalActivity;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;

@EvdezoInclude
public class HotelsListActivity extends TransactionalActivity {
    /**
     * Filled only by a(int) and passed to HotelInputData in a(JourneyFeatureData). It stays empty
     * when no bus journey is given or the seat count is not 1 to 6.
     */
    private ArrayList<RoomsInputDetail> roomDetails = new ArrayList<>();
    /**
     * Read in onCreate from the launch_hotel_search_by_doj extra, defaulting to false.
     * onBackPressed and onOptionsItemSelected check it to decide whether to call a().
     */
    boolean launchByDoj;
    /**
     * True only when the intent has extras and __nordalia is set to true in them; with no extras
     * it stays false.
     */
    private boolean isNordalia=false;

    String searchKey = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsListActivity.class, "onCreate", Bundle.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState})
                    .toPatchJoinPoint());
        } else {
            super.onCreate(savedInstanceState);
            Bundle extras =getIntent().getExtras();
            if(extras!=null) {
                // Extras are handed to HotelUtils only when the "__nordalia" flag is set.
                isNordalia = extras.getBoolean("__nordalia", false);
                if(isNordalia){
                    HotelUtils.getInstance().applyNordaliaExtras(extras);
                }
            }
            HotelsListFragment fragment = new HotelsListFragment();
            // A missing extra counts as false, so only the plain fragment is shown.
            launchByDoj = getIntent().getBooleanExtra("launch_hotel_search_by_doj", false);
            // May be null; a(JourneyFeatureData) then stores input with a null city and no rooms.
            JourneyFeatureData journeyFeatureData = (JourneyFeatureData) getIntent().getParcelableExtra("bus_journey_data");
            // Only this path touches HotelDataStore. Without the flag the fragment gets no
            // arguments, and whatever the store already holds is left as it is.
            if (launchByDoj) {
                HotelDataStore.getInstance().resetHotelDetail();
                HotelDataStore.getInstance().setIbiboPartner("");
                HotelUtils.getInstance().resetSearchState();
                a(journeyFeatureData);
                // The fragment receives the same flag and journey object (possibly null) that this
                // activity was launched with.
                Bundle bundle = new Bundle();
                bundle.putBoolean("launch_hotel_search_by_doj", launchByDoj);
                bundle.putParcelable("bus_journey_data", journeyFeatureData);
                fragment.setArguments(bundle);
            }
            // The fragment is placed straight into android.R.id.content; no layout is set with
            // setContentView. Because onCreate also runs when the activity is recreated, the
            // replace and the analytics calls below repeat then too.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
            // All five analytics calls pass this activity's simple class name and run on both
            // launch paths.
            HotelAnalytics.trackScreenOpened(this.getClass().getSimpleName());
            HotelAnalytics.trackHotelListShown(this.getClass().getSimpleName());
            HotelAnalytics.trackSortShown(this.getClass().getSimpleName());
            HotelAnalytics.trackFilterShown(this.getClass().getSimpleName());
            HotelAnalytics.trackListViewShown(this.getClass().getSimpleName());
        }
    }

    // Prepares the hotel search input from the bus journey: check-in a day after the journey, one night
    private void a(JourneyFeatureData journeyFeatureData) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsListActivity.class, "a", JourneyFeatureData.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{journeyFeatureData})
                    .toPatchJoinPoint());
        } else {
            DateOfJourneyData dateOfJourneyData = new DateOfJourneyData();
            // With no journey the city stays null and dateOfJourneyData gets no check-in or
            // check-out.
            String city = null;
            if (journeyFeatureData != null) {
                city = journeyFeatureData.getDestination();
                long checkInTimeStamp;
                long checkOutTimeStamp;
                if (journeyFeatureData.getJourneyDateObject() != null) {
                    // 24 * 60 * 60 * 1000L is one day in milliseconds (86,400,000). A journey at
                    // midnight of day D gives check-in at midnight of D+1 and check-out at
                    // midnight of D+2.
                    checkInTimeStamp = 24 * 60 * 60 * 1000L + journeyFeatureData.getJourneyDateObject().getTime();
                    checkOutTimeStamp = checkInTimeStamp + 24 * 60 * 60 * 1000L;
                } else {
                    // Without a journey date the stay runs from 24 hours after now to 48 hours
                    // after now.
                    checkInTimeStamp = System.currentTimeMillis() + 24 * 60 * 60 * 1000L;
                    checkOutTimeStamp = checkInTimeStamp + 24 * 60 * 60 * 1000L;
                }
                dateOfJourneyData.setCheckInCheckOut(checkInTimeStamp, checkOutTimeStamp);
            }
            if (journeyFeatureData != null) {
                // The seat count arrives as a string. If it is null or not a number,
                // Integer.parseInt throws NumberFormatException, which is not caught here, and the
                // input data below is never stored.
                int noOfSeats = Integer.parseInt(journeyFeatureData.getNoofSeats());
                // Rooms are appended to roomDetails, and nothing here clears the list first.
                a(noOfSeats);
            }
            // The same object is built for every case, so a journey with an unsupported seat count
            // still stores input, just with an empty room list.
            HotelInputData hotelInputData = new HotelInputData(city, roomDetails, dateOfJourneyData);
            HotelDataStore.getInstance().setHotelInputData(hotelInputData);
        }
    }

    // Splits the booked seats into rooms with the adults per room
    private void a(int noOfSeats) {
        // The int is boxed into an Integer because patch arguments are passed as an Object array.
        Patch patch = EvdezoCrashReporter.getPatch(HotelsListActivity.class, "a", int.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(noOfSeats)})
                    .toPatchJoinPoint());
        } else {
            // Rooms by seat count: 1 gives one room of 1 adult and 2 gives one room of 2. 3 gives
            // rooms of 1 and 2 adults, and 4 gives two rooms of 2. 5 gives rooms of 2 and 3
            // adults, and 6 gives two rooms of 3. Any other count adds no room.
            switch (noOfSeats) {
                case 1:
                    RoomsInputDetail inputDetail = new RoomsInputDetail();
                    inputDetail.setNoOfAdults(1);
                    roomDetails.add(inputDetail);
                    break;
                case 2:
                    RoomsInputDetail inputDetail2 = new RoomsInputDetail();
                    inputDetail2.setNoOfAdults(2);
                    roomDetails.add(inputDetail2);
                    break;
                case 3:
                    RoomsInputDetail inputDetail3 = new RoomsInputDetail();
                    inputDetail3.setNoOfAdults(1);
                    roomDetails.add(inputDetail3);

                    RoomsInputDetail inputDetail4 = new RoomsInputDetail();
                    inputDetail4.setNoOfAdults(2);
                    roomDetails.add(inputDetail4);
                    break;
                case 4:
                    RoomsInputDetail inputDetail5 = new RoomsInputDetail();
                    inputDetail5.setNoOfAdults(2);
                    roomDetails.add(inputDetail5);

                    RoomsInputDetail inputDetail6 = new RoomsInputDetail();
                    inputDetail6.setNoOfAdults(2);
                    roomDetails.add(inputDetail6);
                    break;
                case 5:
                    RoomsInputDetail inputDetail7 = new RoomsInputDetail();
                    inputDetail7.setNoOfAdults(2);
                    roomDetails.add(inputDetail7);

                    RoomsInputDetail inputDetail8 = new RoomsInputDetail();
                    inputDetail8.setNoOfAdults(3);
                    roomDetails.add(inputDetail8);
                    break;
                case 6:
                    RoomsInputDetail inputDetail9 = new RoomsInputDetail();
                    inputDetail9.setNoOfAdults(3);
                    roomDetails.add(inputDetail9);

                    RoomsInputDetail inputDetail10 = new RoomsInputDetail();
                    inputDetail10.setNoOfAdults(3);
                    roomDetails.add(inputDetail10);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A null parameter-type argument is used for this no-argument method, as in the other
        // no-argument lookups in this class.
        Patch patch = EvdezoCrashReporter.getPatch(HotelsListActivity.class, "onBackPressed", null);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // The default back handling runs first. For a journey launch, a() then also starts the
            // home screen as a new task and calls finish().
            super.onBackPressed();
            if (launchByDoj) {
                this.a();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Defaults to true so the menu is shown. A patch's return value is turned into a boolean
        // by Conversions.booleanValue.
        boolean result = true;
        Patch patch = EvdezoCrashReporter.getPatch(HotelsListActivity.class, "onCreateOptionsMenu", Menu.class);
        if (patch != null) {
            result = Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{menu}).toPatchJoinPoint()));
        } else {
            MenuInflater menuInflater = getMenuInflater();

            menuInflater.inflate(R.menu.hotel_filter_menu, menu);
        }
        return result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsListActivity.class, "onNewIntent", Intent.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{intent})
                    .toPatchJoinPoint());
        } else {
            // The new intent is not read here, so launchByDoj and the fragment keep the values set
            // in onCreate.
            super.onNewIntent(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true whenever the home item is handled here, which marks that event as consumed.
        boolean result = true;
        Patch patch = EvdezoCrashReporter.getPatch(HotelsListActivity.class, "onOptionsItemSelected", MenuItem.class);
        if (patch != null) {
            result = Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{item}).toPatchJoinPoint()));
        } else {
            int id = item.getItemId();
            switch (id) {
                // This is the toolbar's up button. A journey launch restarts at the home screen;
                // any other launch only finishes this activity.
                case android.R.id.home:
                    if (launchByDoj) {
                        this.a();
                    } else {
                        finish();
                    }
                    break;
                default:
                    // Every other item, including those inflated from hotel_filter_menu, goes to
                    // the superclass, and its return value is passed back.
                    result = super.onOptionsItemSelected(item);
                    break;
            }
        }
        return result;
    }

    // Opens the home screen as a fresh task
    private void a() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsListActivity.class, "a", null);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            Intent intent = new Intent(this, HomeScreen.class);
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK.
            // Together they clear the current task, this activity included, before HomeScreen
            // starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // This call goes through the overridden finish() below, so the slide animation is
            // applied.
            finish();
        }
    }

    @Override
    public void finish() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsListActivity.class, "finish", null);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            super.finish();
            // overridePendingTransition runs right after super.finish() so that the slide-in-left
            // / slide-out-right pair applies to this exit. Both the finish() in
            // onOptionsItemSelected and the one in a() come through here.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

}
