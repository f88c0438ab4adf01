/*
 * Lets the user pick a place in the destination city and a bus dropping point near it, then saves
 * that choice for the ticket. onCreate reads the city, ticket number and journey data from the
 * intent, builds the views and starts fetching dropping points. The fetch callback and onMapReady
 * can arrive in either order; whichever runs second draws the point markers. Picking an
 * autocomplete address makes it the destination, computes each point's distance to it, sorts the
 * list nearest first and shows the nearest point in the panel header; tapping a row replaces that
 * choice. The done button posts the shown point to the server and, on success, stores it locally
 * and shows a confirmation dialog. The steps share state through fields such as droppingPoints,
 * selectedAddress and selectedDroppingPoint.
 */
package in.redbus.android.myBookings.busBooking;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tagmanager.DataLayer;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import in.redbus.android.R;
import in.redbus.android.data.objects.DroppingPointInfo;
import in.redbus.android.data.objects.dao.DroppingPointInfoDao;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.events.EventConstants;
import in.redbus.android.events.Events;
import in.redbus.android.network.CallbackWithObject;
import in.redbus.android.network.FetchDroppingPoints;
import in.redbus.android.network.SaveDroppingPoint;
import in.redbus.android.network.networklayer.VolleyNetworkCallback;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.util.ET;
import in.redbus.android.util.L;
import in.redbus.android.util.SlidingUpPanelLayout;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

@EvdezoInclude
public class DroppingPoints extends RedbusActionBarActivity implements View.OnClickListener,AdapterView.OnItemClickListener,OnMapReadyCallback {
    /**
     * Null until onMapReady runs; the fetch callback checks it before drawing.
     */
    private GoogleMap googleMap;
    /**
     * Set only when an address is picked from the autocomplete list.
     */
    private LatLng destinationLatLng;
    private View headerView;
    private ListView dropList;
    private AutoCompleteTextView searchView;
    /**
     * Starts empty, is replaced by the fetched list filtered to the destination city, and is later
     * sorted in place by distance; the list adapter reads this field directly.
     */
    private List<DroppingPointInfo> droppingPoints = new ArrayList<DroppingPointInfo>();
    private DroppingPointListAdapter droppingPointAdapter;
    private JourneyFeatureData journeyData;
    /**
     * Backs the autocomplete dropdown and is replaced by each filter result.
     */
    private List<Address> addressList;
    private TextView dpNameView;
    private TextView dpEtaView;
    private TextView dpDistanceView;
    private String destinationCity;
    private String ticketNumber;
    private SupportMapFragment mapFragment;
    private LinearLayout dragLayout;
    private TextView doneButton;
    /**
     * Starts as an empty DroppingPointInfo and is replaced whenever showDroppingPoint runs, so the
     * done button saves whatever the header shows.
     */
    private DroppingPointInfo selectedDroppingPoint = new DroppingPointInfo();
    private LocationSelectionAdapter locationAdapter;
    /**
     * Centre of the destination city as geocoded in onMapReady.
     */
    private double latitude;
    private double longitude;
    private SlidingUpPanelLayout slidingLayout;
    private Address selectedAddress;
    private Geocoder geocoder;
    private TextView footerView;
    /**
     * Green marker added when an address is picked; the search field's touch listener passes it to
     * a call before clearing the text.
     */
    private Marker destinationMarker;

    /**
     * The header is hidden and the sliding panel has zero height until a destination address is
     * chosen.
     */
    private void initViews() {
        setContentView(R.layout.activity_dropping_points);
        getSupportActionBar().hide();
        dropList = (ListView) findViewById(R.id.drop_list);
        searchView = (AutoCompleteTextView) findViewById(R.id.edt_dropping_location_search);
        slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        // Inflating against dropList without attaching gives the header the list's layout params;
        // it is added as a header later in onCreate.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_dropping_point_list, dropList, false);
        headerView.setVisibility(View.GONE);
        dpNameView = (TextView) headerView.findViewById(R.id.dp_name);
        dpEtaView = (TextView) headerView.findViewById(R.id.dp_eta);
        dpDistanceView = (TextView) headerView.findViewById(R.id.db_distance);
        dragLayout = (LinearLayout) headerView.findViewById(R.id.layout_drag_plane);
        doneButton = (TextView) headerView.findViewById(R.id.txt_done_dp_selection);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.Dropping_point_map);
        // onMapReady is called later, so the map cannot be used until then.
        mapFragment.getMapAsync(this);

        // An empty TextView of fixed height that leaves space below the last list row.
        footerView = new TextView(this);
        footerView.setHeight(getResources().getDimensionPixelSize(R.dimen.location_footer_view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        Events.getInstance().trackEvent(EventConstants.OPEN_SCREEN,
                DataLayer.mapOf(EventConstants.DLV_SCREEN_NAME,
                        getClass().getSimpleName()));

        // Without extras, destinationCity and ticketNumber stay null.
        if (getIntent().getExtras() != null) {
            destinationCity = getIntent().getExtras().getString("DESTINATION_CITY");
            ticketNumber = getIntent().getExtras().getString("TICKET_NUMBER");
            journeyData = (JourneyFeatureData) getIntent().getParcelableExtra("JF");
        }

        searchView.setHint(getResources().getString(R.string.autocomplete_dropping_point_hint) + " " + destinationCity + "?");

        droppingPointAdapter = new DroppingPointListAdapter();
        // The header is added before any adapter is set, and passing false keeps it from being
        // selectable; list click positions count it, which getItemAtPosition accounts for.
        dropList.addHeaderView(headerView, null, false);
        dropList.setOnItemClickListener(dropPointClickListener);
        // Zero height keeps the panel hidden; the address click raises it to 72dp.
        slidingLayout.setPanelHeight(0);
        slidingLayout.setDragView(dragLayout);
        slidingLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelExpanded(View panel) {
                // substring(4) drops the first four characters of the ticket number before
                // tracking, e.g. "ABCD1234" becomes "1234".
                ET.trackDPViewDPList(ticketNumber.substring(4, ticketNumber.length()));
            }

            @Override
            public void onPanelCollapsed(View panel) {

            }

            @Override
            public void onPanelAnchored(View panel) {

            }
        });
        dragLayout.setOnClickListener(this);
        dropList.addFooterView(footerView, null, false);

        geocoder = new Geocoder(this);
        addressList = new ArrayList<Address>();
        locationAdapter = new LocationSelectionAdapter(this, R.layout.location_item);
        // Address lookups start once two characters have been typed.
        searchView.setThreshold(2);
        searchView.setAdapter(locationAdapter);
        searchView.setOnItemClickListener(this);
        doneButton.setOnClickListener(this);
        dpDistanceView.setOnClickListener(this);
        // Returning false lets the field handle the touch normally; the text is cleared so a new
        // query starts from empty.
        searchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (destinationMarker != null) {
                    destinationMarker.a();
                }
                searchView.setText("");
                return false;
            }
        });

        // Results arrive in the callback field below.
        new FetchDroppingPoints(callback, ticketNumber).execute();
    }

    /**
     * Keeps only points whose city equals destinationCity ignoring case, then attaches the list
     * adapter; onFailure leaves droppingPoints empty. The result object is cast to a list and
     * shrunk in place, so it must support removal.
     */
    CallbackWithObject callback = new CallbackWithObject() {

        @Override
        public void onResult(Object obj) {
            droppingPoints = (List<DroppingPointInfo>) obj;
            // Removing through the iterator avoids the ConcurrentModificationException a for-each
            // loop would raise.
            ListIterator iter = droppingPoints.listIterator();
            while (iter.hasNext()) {
                DroppingPointInfo dp = (DroppingPointInfo) iter.next();
                if (!dp.getCity().equalsIgnoreCase(destinationCity)) {
                    iter.remove();
                }
            }
            // The adapter is attached only here, so the list shows no rows until the fetch
            // succeeds.
            dropList.setAdapter(droppingPointAdapter);
            // If the map is not ready yet, onMapReady draws these markers instead.
            if (googleMap != null) {
                addDroppingPointMarkers();
                fitMapToPoints(droppingPoints);
            }
        }

        @Override
        public void onFailure() {
        }
    };

    /**
     * Selects a dropping point from the list and redraws the map markers
     */
    AdapterView.OnItemClickListener dropPointClickListener = new AdapterView.OnItemClickListener() {
        // Selects the tapped point, zooms to it and collapses the panel. The map is then cleared,
        // which also removes destinationMarker, and the green destination marker and every red
        // point marker are redrawn, the red ones now carrying a distance snippet.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ET.trackDPChangeDP(ticketNumber.substring(4, ticketNumber.length()));
            selectedDroppingPoint = (DroppingPointInfo) parent.getItemAtPosition(position);
            showDroppingPoint(selectedDroppingPoint);
            ArrayList<DroppingPointInfo> selectedPoints = new ArrayList<DroppingPointInfo>();
            selectedPoints.add(selectedDroppingPoint);
            // With one point, the bounds hold that point plus the selected address when it passes
            // fitMapToPoints' address-line check.
            fitMapToPoints(selectedPoints);
            slidingLayout.collapsePanel();
            googleMap.clear();
            googleMap.addMarker(new MarkerOptions().position(destinationLatLng)
                    .title("Destination")
                    .snippet(selectedAddress.getAddressLine(0))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_green_min)));
            for (DroppingPointInfo point : droppingPoints) {
                googleMap.addMarker(new MarkerOptions().position(new LatLng(point.getLat(), point.getLng()))
                        .title(point.getDisplay_name())
                        .snippet(point.getDistance() + " Km")
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_red_min))).e();
            }
        }
    };

    /**
     * Handles a pick from the address autocomplete. The address becomes the destination, the
     * camera centres on it with a green marker, and the list header and a 72dp panel appear.
     * Distances are computed before sorting because the comparator reads them.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ET.trackDPEnterDestination(ticketNumber.substring(4, ticketNumber.length()));

        Utils.hideKeyboard(this);
        selectedAddress = (Address) parent.getItemAtPosition(position);
        destinationLatLng = new LatLng(selectedAddress.getLatitude(), selectedAddress.getLongitude());

        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(destinationLatLng).a(14.0F).build());
        googleMap.moveCamera(update);
        destinationMarker = googleMap.addMarker(new MarkerOptions().position(destinationLatLng)
                .title("Destination")
                .snippet(selectedAddress.getAddressLine(0))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_green_min)));

        searchView.setText(formatAddress(selectedAddress));
        dropList.setVisibility(View.VISIBLE);
        headerView.setVisibility(View.VISIBLE);
        slidingLayout.setPanelHeight(Utils.dp2px(72));
        // Must run before the sort below, which compares getDistance values.
        calculateDistances();
        fitMapToPoints(droppingPoints);

        // Ascending order, e.g. distances 3.2, 1.5 and 7 become 1.5, 3.2, 7, so row 0 is the
        // nearest point.
        Collections.sort(droppingPoints, new Comparator() {

            @Override
            public int compare(Object lhs, Object rhs) {
                return compareDistance((DroppingPointInfo) lhs, (DroppingPointInfo) rhs);
            }

            public int compareDistance(DroppingPointInfo lhs, DroppingPointInfo rhs) {
                return lhs.getDistance().compareTo(rhs.getDistance());
            }
        });
        // The adapter reads the sorted field, so a notify is enough to redraw rows in the new
        // order.
        droppingPointAdapter.notifyDataSetChanged();
        // Skipped when no points survived the city filter.
        if (droppingPoints.size() > 0 && droppingPointAdapter.getItem(0) != null)
            showDroppingPoint((DroppingPointInfo) droppingPointAdapter.getItem(0));
    }

    /**
     * Shows dropping point details on screen
     */
    void showDroppingPoint(DroppingPointInfo info) {
        // Updating the field keeps the done button and the directions link in step with the
        // header.
        selectedDroppingPoint = info;
        dpNameView.setText(info.getDisplay_name());
        dpEtaView.setText(getResources().getString(R.string.dp_eta, DroppingPointInfo.getFormattedTime(info.getTime())));
        dpDistanceView.setText(info.getDistance() + " " + getString(R.string.km));
    }

    /**
     * Needs selectedAddress set; each point's distance is measured from that address with
     * Utils.calculateDistance.
     */
    private void calculateDistances() {
        for (DroppingPointInfo point : droppingPoints) {
            point.setDistance(Utils.calculateDistance(selectedAddress.getLatitude(), selectedAddress.getLongitude(), point.getLat(), point.getLng()));
        }
    }

    /**
     * The parameter hides the field, so callers choose which points are framed; only points in
     * destinationCity count. Bounds get 140 pixels of padding.
     */
    private void fitMapToPoints(List<DroppingPointInfo> droppingPoints) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (DroppingPointInfo point : droppingPoints)
            if (point.getCity().equalsIgnoreCase(destinationCity)) {
                builder.include(new LatLng(point.getLat(), point.getLng()));
            }

        // The address is included unless its highest address-line index is exactly 0.
        if (selectedAddress != null && selectedAddress.getMaxAddressLineIndex() != 0)
            builder.include(new LatLng(selectedAddress.getLatitude(), selectedAddress.getLongitude()));
        // LatLngBounds.Builder.build throws IllegalStateException when nothing was included; that
        // and any camera error are caught and logged.
        try {
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 140);
            googleMap.animateCamera(cu);
        } catch (Exception e) {
            L.print(e);
        }
    }

    /**
     * Adapter used by list used to select / display Destination point
     */
    @EvdezoInclude
    private class DroppingPointListAdapter extends BaseAdapter {
        /**
         * Reads the outer droppingPoints field on every call, so both reassigning it in the
         * callback and sorting it in place show up after a notify.
         */
        @Override
        public int getCount() {
            return droppingPoints.size();
        }

        @Override
        public Object getItem(int position) {
            return droppingPoints.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(DroppingPoints.this).inflate(R.layout.location_item, null);
            TextView addressTv = (TextView) view.findViewById(R.id.txt_dropping_address);
            TextView timeTv = (TextView) view.findViewById(R.id.txt_dropping_time);
            // Row text is the display name followed by the distance and the km string in brackets.
            addressTv.setText(droppingPoints.get(position).getDisplay_name() + " (" + droppingPoints.get(position).getDistance() + " " + getString(R.string.km) + ")");
            timeTv.setText(DroppingPointInfo.getFormattedTime(droppingPoints.get(position).getTime()));
            return view;
        }
    }

    /**
     * Geocodes the city name for at most one result inside the box whose lower-left corner is
     * (7.71, 69.7) and upper-right corner is (35.0, 91.4), then centres the camera on it. No
     * result makes get(0) throw, which is caught along with geocoder errors.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        try {
            googleMap = map;
            List<Address> errorList = geocoder.getFromLocationName(destinationCity, 1, 7.71, 69.7, 35.0, 91.4);
            Address destination = errorList.get(0);
            latitude = destination.getLatitude();
            longitude = destination.getLongitude();
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(latitude, longitude)).a(14.0F).build());
            googleMap.moveCamera(cameraUpdate);
        } catch (Exception e) {
            L.print(e);
        }
        // Outside the try, so markers are drawn even when geocoding fails; with no points yet
        // fetched it adds nothing.
        addDroppingPointMarkers();
        // With no points the camera stays on the city centre.
        if (!droppingPoints.isEmpty())
            fitMapToPoints(droppingPoints);
    }

    /**
     * Adds a red marker titled with its display name for every dropping point. Used both when the
     * points arrive and when the map becomes ready.
     */
    private void addDroppingPointMarkers() {
        // Unlike the markers drawn after a row tap, these carry no distance snippet.
        for (DroppingPointInfo point : droppingPoints) {
            googleMap.addMarker(new MarkerOptions().position(new LatLng(point.getLat(), point.getLng()))
                    .title(point.getDisplay_name())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_red_min)));
        }
    }

    /**
     * Opens map directions to destination
     */
    void openDirections() {
        // saddr is the selected dropping point and daddr the chosen address, e.g.
        // saddr=12.90,77.60&daddr=12.95,77.64; selectedAddress must already be set.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?saddr="
                        + selectedDroppingPoint.getLat() + ","
                        + selectedDroppingPoint.getLng() + "&daddr="
                        + selectedAddress.getLatitude() + "," + selectedAddress.getLongitude()));
        startActivity(intent);
        // Zero resources turn off the transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // First back press collapses an open panel; only a press with the panel closed is tracked
        // and leaves the screen.
        if (slidingLayout.isPanelExpanded())
            slidingLayout.collapsePanel();
        else {
            ET.trackDPbackPressed(ticketNumber.substring(4, ticketNumber.length()));
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // dragLayout also sends clicks here, but no case matches its id, so they do nothing in
        // this switch.
        switch (view.getId()) {
            case R.id.db_distance:
                openDirections();
                break;
            case R.id.txt_done_dp_selection:
                final ProgressDialog dialog = ProgressDialog.show(this, "", getString(R.string.saving_dp));
                // The server is called first; the local save and confirmation happen only in
                // onResponse, so on error nothing is stored.
                SaveDroppingPoint.saveDroppingPoint(journeyData, selectedDroppingPoint.getBdng_point_id(), new VolleyNetworkCallback() {
                    @Override
                    public void onResponse(Object response) {
                        dialog.dismiss();
                        // This also shows the confirmation dialog.
                        saveDroppingPoint();
                        Crouton.a(DroppingPoints.this, R.string.saving_dp_success, Style.INFO, R.id.contentView).b();
                    }

                    @Override
                    public void onError(int errorCode) {
                        dialog.dismiss();
                        Crouton.a(DroppingPoints.this, R.string.saving_dp_failed, Style.INFO, R.id.contentView).b();
                    }

                    @Override
                    public void onProgress() {

                    }
                });

                break;
        }
    }

    /**
     * Saves dropping point to sqlite db
     */
    private void saveDroppingPoint() {
        // The row id is the ticket number's hashCode, so saves for the same ticket share one id.
        selectedDroppingPoint.setId(ticketNumber.hashCode());
        DroppingPointInfoDao dpDao = new DroppingPointInfoDao(this);
        try {
            selectedDroppingPoint.setDestination(formatAddress(selectedAddress));
            // If the insert breaks a database constraint, for example a row with this id already
            // exists, the row is updated instead.
            dpDao.insert(selectedDroppingPoint);
        } catch (SQLiteConstraintException e) {
            dpDao.update(selectedDroppingPoint);
            L.print(e);
        } catch (Exception e) {
            L.print(e);
        }
        // Shown whether or not the database write succeeded.
        showConfirmation();

        try {
            // Saving the first row, the nearest once an address was picked, is tracked as
            // proceeding; any other row as a change. An empty list makes get(0) throw, which is
            // caught.
            if (selectedDroppingPoint.getBdng_point_id() == droppingPoints.get(0).getBdng_point_id())
                ET.trackDPProceed(ticketNumber.substring(4, ticketNumber.length()));
            else
                ET.trackDPChangedSelected(ticketNumber.substring(4, ticketNumber.length()));
        } catch (Exception e) {
            L.print(e);
        }
    }

    /**
     * Shows confirmation dialog
     */
    private void showConfirmation() {
        // Opens the dialog for the saved point under the tag "fragment_edit_name".
        FragmentManager fm = getSupportFragmentManager();
        DroppingPointConfirmationFragment confirmationDialog = new DroppingPointConfirmationFragment(selectedDroppingPoint);
        confirmationDialog.show(fm, "fragment_edit_name");
    }

    /**
     * Adapter used by AutoCompleteTextView to search and select destination location
     */
    @EvdezoInclude
    private class LocationSelectionAdapter extends ArrayAdapter {
        /**
         * Count, items and rows all come from the outer addressList field rather than
         * ArrayAdapter's own storage; getFilter fills that field with geocoder results.
         */
        int layoutResId;

        @Override
        public Object getItem(int position) {
            return getAddressAt(position);
        }

        public LocationSelectionAdapter(Context context, int resource) {
            super(context, resource);
            layoutResId = resource;
        }

        @Override
        public int getCount() {
            return addressList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public Address getAddressAt(int position) {
            return addressList.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(DroppingPoints.this).inflate(layoutResId, null);
            TextView addressLine = (TextView) view.findViewById(R.id.txt_dropping_address);
            addressLine.setText(formatAddress(addressList.get(position)));
            return view;
        }

        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    if (constraint != null) {

                        // Defaults to the current list, so a geocoder error keeps the previous
                        // suggestions.
                        List<Address> found = addressList;
                        try {
                            // Asks the geocoder for at most five addresses matching the typed
                            // text.
                            found = geocoder.getFromLocationName(constraint.toString(), 5);
                        } catch (Exception e) {
                            L.d(e.getMessage());
                        }
                        filterResults.values = found;
                        filterResults.count = found.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    if (results != null && results.values != null) {
                        addressList = (List<Address>) results.values;
                    }
                    // Invalidating when the count is 0 tells the dropdown there is nothing to
                    // show.
                    if (results != null && results.count > 0) {
                        // filtered data found
                        LocationSelectionAdapter.this.notifyDataSetChanged();
                    } else {
                        // no data found
                        LocationSelectionAdapter.this.notifyDataSetInvalidated();
                    }
                }
            };
            return filter;
        }
    }

    String formatAddress(Address address) {
        String addressString = "";
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            addressString += " ," + address.getAddressLine(i);
        }
        addressString = addressString.replaceFirst(",", "");
        return addressString;
    }
}
