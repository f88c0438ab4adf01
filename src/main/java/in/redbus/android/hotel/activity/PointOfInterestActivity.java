/*
 * Shows a Google Map for the hotel held in HotelDataStore, with clustered markers for that hotel
 * and for its Bp Dp points, alternative hotels, sightseeing, restaurants, religious spots and
 * shopping places, plus category filter buttons and a sliding detail panel for a tapped marker.
 * onCreate reads the hotel model and asks for the map, and onMapReady stores it. Each marker goes
 * through addPoiMarker or showCurrentHotelMarker into addClusterItem, which builds the cluster
 * manager, renderer, info window adapter and click listeners on first use. The filter buttons
 * clear the map and add back one category. Tapping an item stores it in selectedItem, the info
 * window adapter then opens the panel, and a map tap or the close button hides it again. Almost
 * every method first asks EvdezoCrashReporter for a patch, and when the patch replaces the body it
 * runs the patch and returns.
 */
package in.redbus.android.hotel.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.squareup.picasso.Picasso;

import in.redbus.android.R;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.model.HotelDetailModel;
import in.redbus.android.hotel.model.poi.AlternativeHotel;
import in.redbus.android.hotel.model.poi.BpDpList;
import in.redbus.android.hotel.model.poi.HotelPoiDetail;
import in.redbus.android.hotel.model.poi.HotelsPointOfInterest;
import in.redbus.android.hotel.model.poi.NearByPlaces;
import in.redbus.android.hotel.model.poi.NearPlaces;
import in.redbus.android.hotel.model.poi.PoiClusterItem;
import in.redbus.android.hotel.utils.HotelUtils;
import in.redbus.android.root.TransactionalActivity;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.List;

@Deprecated
@EvdezoInclude
public class PointOfInterestActivity extends TransactionalActivity
        implements OnMapReadyCallback {

    /**
     * Source of every non-hotel marker. Each add method and both marker-rebuilding click handlers
     * read it, and the click handlers add nothing but the current hotel while it is null.
     */
    private HotelsPointOfInterest pointsOfInterest;

    @BindView(R.id.img_all)
    ImageView imgAll;

    @BindView(R.id.img_bp_dp_list)
    ImageView imgBpDpList;

    @BindView(R.id.img_hotel)
    ImageView imgAlternativeHotel;

    @BindView(R.id.img_sight_seeing)
    ImageView imgSightSeeing;

    @BindView(R.id.img_restaurant)
    ImageView imgRestaurant;

    @BindView(R.id.img_religious_spot)
    ImageView imgReligiousSpot;

    @BindView(R.id.img_shopping_entertainment)
    ImageView imgShoppingEntertainment;

    @BindView(R.id.img_location)
    ImageView imgLocation;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.text_name)
    TextView textName;

    @BindView(R.id.text_address)
    TextView textAddress;

    @BindView(R.id.text_away_distance)
    TextView textAwayDistance;

    @BindView(R.id.progress_dialog)
    ProgressBar progressDialog;

    @BindView(R.id.layout_filter_categories)
    LinearLayout layoutFilterCategories;

    @BindView(R.id.layout_marker_item)
    RelativeLayout layoutMarkerItem;

    private HotelDetailModel hotelDetailModel;

    private GoogleMap googleMap;

    /**
     * Created on the first addClusterItem call and kept for the life of the activity. The map
     * clear paths only call into it when it already exists.
     */
    private ClusterManager<PoiClusterItem> clusterManager;

    /**
     * The item last passed to onPoiItemClicked. The info window adapter and the detail panel read
     * its title, id, category, position and url, so it must be set before an info window is
     * requested.
     */
    private PoiClusterItem selectedItem;

    /**
     * These strings are the category keys shared by markerIconFor, filterMarkers and
     * showMarkerDetail. They must stay final with literal values because they serve as switch case
     * labels, which Java only accepts for constant variables.
     */
    private final String currentHotelFilter = "Current Hotel";

    private final String alternateHotelFilter = "Alternate Hotel";

    private final String bpDpFilter = "Bp Dp Points";

    private final String sightseeingFilter = "Sightseeing";

    private final String restaurantsFilter = "Restaurants";

    private final String religiousSpotsFilter = "Religious Spots";

    private final String shoppingFilter = "Shopping and entertainment";

    private Unbinder unbinder;

    /*-------------------- Click Listeners ---------------------------*/

    @OnClick(R.id.btn_all)
    void onAllMarkerClicked() {
        // Patch hook. The method is looked up by class, the string given and the parameter types.
        // If a patch exists and does not ask for the normal path, the patch runs with this
        // activity and the arguments and the body is skipped. The same pattern opens the methods
        // below.
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "onAllMarkerClicked", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // Clears every marker from the map before rebuilding, so googleMap must already be set by
        // onMapReady or this call fails.
        googleMap.clear();
        if (clusterManager != null) {
            clusterManager.d();
        }
        // With no point-of-interest data only the current hotel marker is drawn, because the next
        // call runs either way.
        if (pointsOfInterest != null) {
            addAllMarkers();
        }
        // The hotel marker is added after the others without moving the camera, so the user's
        // current view is kept.
        showCurrentHotelMarker(false);
    }


    @OnClick(R.id.btn_marker_detail_close)
    void onMarkerDetailCloseClicked() {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "onMarkerDetailCloseClicked", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // Closing the panel only hides it. selectedItem keeps the last item until the next item
        // click.
        hideMarkerItem();
    }
    /*--------------------------------------------------------------*/


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike most hooks, a patch that asks for the normal path here gets only super.onCreate.
        // Layout, view binding and map setup are then skipped, which is why onDestroy checks
        // unbinder for null.
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "onCreate", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState})
                        .toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before views are bound on the next line, or the bound fields
        // would find nothing.
        setContentView(R.layout.activity_point_of_interest);

        // The returned Unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.a(this);

        // Must come before setupMap, which reads the hotel name from this model right away.
        hotelDetailModel = HotelDataStore.getInstance().getHotelDetailModel();
        setupMap();
    }

    @Override
    protected void onDestroy() {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "onDestroy", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        super.onDestroy();
        // unbinder stays null when a patch skipped the normal onCreate body, so it is only unbound
        // when set.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    private void setupMap() {
        // The screen title is the hotel's getHtn value, the same value used as the current hotel
        // marker's title.
        setTitle(hotelDetailModel.getData().getHtn());
        // The layout must hold a SupportMapFragment with id map. getMapAsync later delivers the
        // map to onMapReady on this activity.
        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        fragment.getMapAsync(this);
    }

    /**
     * Map callback requested in setupMap. It only stores and configures the map and adds no
     * markers itself. Markers come later from the click handlers, which is why they need this to
     * have run first.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "onMapReady", GoogleMap.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{googleMap})
                    .toPatchJoinPoint());
            return;
        }
        this.googleMap = googleMap;
        // Zoom buttons are shown and the map toolbar is turned off.
        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        // A tap on empty map area hides the detail panel through mapClickListener.
        this.googleMap.setOnMapClickListener(mapClickListener);
        // The current hotel id comes from the input data in HotelDataStore, not from
        // hotelDetailModel.
        trackFilter(HotelDataStore.getInstance().getHotelInputData().getHotelId());
    }

    /**
     * Jumps the camera without animation to the point at a fixed zoom of 16. It runs only when
     * showCurrentHotelMarker is called with true.
     */
    private void moveCameraTo(LatLng latLng) {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "a", LatLng.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{latLng})
                    .toPatchJoinPoint());
            return;
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));
    }

    /**
     * The filter icon for Bp Dp points and the all icon are made visible only when the list has at
     * least one entry, so an empty or null list leaves both icons as they were.
     */
    private void addBpDpMarkers() {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        List<BpDpList> bpDpList = pointsOfInterest.getBpDpList();
        if (bpDpList != null && bpDpList.size() > 0) {
            imgBpDpList.setVisibility(View.VISIBLE);
            imgAll.setVisibility(View.VISIBLE);

            // Numeric ids become strings so they fit the shared marker path. Address and image are
            // empty, and the category is the Bp Dp key, so showMarkerDetail later builds its panel
            // locally.
            for (BpDpList bpDp : bpDpList) {
                addPoiMarker(String.valueOf(bpDp.getId()), bpDp.getLat(), bpDp.getLon(), bpDp.getName(), "", "",
                        bpDpFilter, 0);
            }
        }
    }

    /**
     * Same shape as addBpDpMarkers. Alternative hotels pass their image so the detail panel can
     * load it, and use the alternate hotel key for their icon.
     */
    private void addAlternativeHotelMarkers() {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        List<AlternativeHotel> alternativeHotels = pointsOfInterest.getAlternativeHotels();
        if (alternativeHotels != null && alternativeHotels.size() > 0) {
            imgAlternativeHotel.setVisibility(View.VISIBLE);
            imgAll.setVisibility(View.VISIBLE);

            for (AlternativeHotel alternativeHotel : alternativeHotels) {
                // The id is passed through as returned. showMarkerDetail opens no panel when it is
                // null or empty.
                addPoiMarker(alternativeHotel.getId(), alternativeHotel.getLat(), alternativeHotel.getLon(),
                        alternativeHotel.getName(), "", alternativeHotel.getImage(),
                        alternateHotelFilter, 0);
            }
        }
    }

    /**
     * Unlike the hotel lists, the category passed on comes from each place itself. Its icon
     * therefore depends on that text exactly matching one of the filter strings, since
     * markerIconFor matches case-sensitively.
     */
    private void addSightseeingMarkers(NearByPlaces nearByPlaces) {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "a", NearByPlaces.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{nearByPlaces})
                    .toPatchJoinPoint());
            return;
        }
        // nearByPlaces is never null here. Both callers check it before calling.
        List<NearPlaces> sightSeeingList = nearByPlaces.getSightseeing();
        if (sightSeeingList != null && sightSeeingList.size() > 0) {
            imgSightSeeing.setVisibility(View.VISIBLE);
            imgAll.setVisibility(View.VISIBLE);

            for (NearPlaces sightSeeing : sightSeeingList) {
                addPoiMarker(sightSeeing.getId(), sightSeeing.getLat(), sightSeeing.getLon(), sightSeeing.getName(),
                        "", sightSeeing.getImage(), sightSeeing.getCategory(), sightSeeing.getRating());
            }
        }
    }

    /**
     * Same flow as addSightseeingMarkers, over the restaurants list and the restaurant filter
     * icon.
     */
    private void addRestaurantMarkers(NearByPlaces nearByPlaces) {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "b", NearByPlaces.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{nearByPlaces})
                    .toPatchJoinPoint());
            return;
        }
        List<NearPlaces> restaurantList = nearByPlaces.getRestaurants();
        if (restaurantList != null && restaurantList.size() > 0) {
            imgRestaurant.setVisibility(View.VISIBLE);
            imgAll.setVisibility(View.VISIBLE);

            for (NearPlaces restaurant : restaurantList) {
                addPoiMarker(restaurant.getId(), restaurant.getLat(), restaurant.getLon(), restaurant.getName(), ""
                        , restaurant.getImage(), restaurant.getCategory(), restaurant.getRating());
            }
        }
    }

    /**
     * Same flow as addSightseeingMarkers, over the religious spots list and its icon.
     */
    private void addReligiousSpotMarkers(NearByPlaces nearByPlaces) {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "c", NearByPlaces.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{nearByPlaces})
                    .toPatchJoinPoint());
            return;
        }
        List<NearPlaces> religiousSpotsList = nearByPlaces.getReligiousSpots();
        if (religiousSpotsList != null && religiousSpotsList.size() > 0) {
            imgReligiousSpot.setVisibility(View.VISIBLE);
            imgAll.setVisibility(View.VISIBLE);

            for (NearPlaces religiousSpot : religiousSpotsList) {
                addPoiMarker(religiousSpot.getId(), religiousSpot.getLat(), religiousSpot.getLon(),
                        religiousSpot.getName(), "", religiousSpot.getImage(), religiousSpot.getCategory(),
                        religiousSpot.getRating());
            }
        }
    }

    /**
     * Same flow as addSightseeingMarkers, over the shopping and entertainment list and its icon.
     */
    private void addShoppingMarkers(NearByPlaces nearByPlaces) {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "d", NearByPlaces.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{nearByPlaces})
                    .toPatchJoinPoint());
            return;
        }
        List<NearPlaces> shoppingList = nearByPlaces.getShoppingAndEntertainment();
        if (shoppingList != null && shoppingList.size() > 0) {
            imgShoppingEntertainment.setVisibility(View.VISIBLE);
            imgAll.setVisibility(View.VISIBLE);

            for (NearPlaces shopping : shoppingList) {
                addPoiMarker(shopping.getId(), shopping.getLat(), shopping.getLon(), shopping.getName(), "",
                        shopping.getImage(), shopping.getCategory(), shopping.getRating());
            }
        }
    }

    /**
     * Adds every category in a fixed order. Bp Dp points and alternative hotels come first because
     * they do not depend on nearByPlaces; the four near-by categories are skipped together when it
     * is null.
     */
    private void addAllMarkers() {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "d", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        addBpDpMarkers();
        addAlternativeHotelMarkers();

        NearByPlaces nearByPlaces = pointsOfInterest.getNearByPlaces();
        if (nearByPlaces != null) {
            addSightseeingMarkers(nearByPlaces);
            addRestaurantMarkers(nearByPlaces);
            addReligiousSpotMarkers(nearByPlaces);
            addShoppingMarkers(nearByPlaces);
        }

        // The only place the progress bar is hidden, so it stays visible until one full add-all
        // pass finishes.
        hideProgress();
    }

    /**
     * The current hotel is added straight through addClusterItem, so the positive-coordinate check
     * in addPoiMarker does not apply to it. Its empty id makes showMarkerDetail return before
     * opening a panel for it.
     */
    private void showCurrentHotelMarker(boolean moveCamera) {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "a", boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Boolean(moveCamera)})
                    .toPatchJoinPoint());
            return;
        }
        // The hotel model exposes its longitude as getLog, and the value is used here as the
        // second LatLng argument.
        LatLng latLng = new LatLng(hotelDetailModel.getData().getLat(), hotelDetailModel.getData().getLog());
        addClusterItem("", latLng, hotelDetailModel.getData().getHtn(), hotelDetailModel.getData().getAdd(), "",
                currentHotelFilter, 0);

        if (moveCamera) {
            moveCameraTo(latLng);
        }
    }

    /**
     * Turns raw point data into a cluster item after replacing null text with empty strings.
     * Points with missing coordinates are dropped without error.
     */
    private void addPoiMarker(String id, Double lat, Double lon, String title, String address, String imageUrl
            , String category, double rating) {
        // Boxed Double and primitive double are distinct in the lookup, so the type list must
        // match the signature exactly.
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "a", String.class, Double.class,
                Double.class, String.class, String.class, String.class, String.class, double.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{id, lat, lon, title, address, imageUrl, category, new Double(rating)})
                    .toPatchJoinPoint());
            return;
        }
        // Null text becomes empty text so later views and the empty-id check never see null title,
        // address or image.
        String name = (title == null) ? "" : title;
        String location = (address == null) ? "" : address;
        String image = (imageUrl == null) ? "" : imageUrl;

        // Only strictly positive latitude and longitude pass. A null, zero or negative value drops
        // the point; for example lat -33.9 with lon 151.2 adds no marker. The null check must come
        // before the comparisons, because comparing a null Double unboxes it and throws.
        if (lat != null && lon != null && lat > 0 && lon > 0) {
            addClusterItem(id, new LatLng(lat, lon), name, location, image, category, rating);
        }
    }

    private void trackFilter(String hotelId) {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "a", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{hotelId})
                    .toPatchJoinPoint());
        }
    }

    /**
     * Null-checked, so an unbound view just leaves nothing to hide.
     */
    private void hideProgress() {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "e", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
    }


    /*-------------------------- Map Related Code -----------------------------------------*/
    private void addClusterItem(String id, LatLng latLng, String title, String address, String imageUrl
            , String category, double rating) {
        // The type list covers the seven parameters of addClusterItem, with LatLng in second
        // place.
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "a", String.class, LatLng.class,
                String.class, String.class, String.class, String.class, double.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{id, latLng, title, address, imageUrl, category, new Double(rating)})
                    .toPatchJoinPoint());
            return;
        }
        // First-use setup. googleMap must already be set, because the manager and the renderer are
        // both built on it.
        if (clusterManager == null) {
            // Assigned before the renderer is created, because the CustomClusterRenderer
            // constructor reads this field.
            clusterManager = new ClusterManager<>(this, googleMap);

            clusterManager.a().a(new MyCustomAdapterForItems());

            clusterManager.a(new CustomClusterRenderer());

            // The cluster manager itself is registered for camera changes and marker clicks.
            // Setting either listener on googleMap later would take those events away from it.
            googleMap.setOnCameraChangeListener(clusterManager);
            googleMap.setOnMarkerClickListener(clusterManager);
            googleMap.setInfoWindowAdapter(clusterManager.c());
            // Item click listener. It records the tapped item, and the info window adapter relies
            // on that.
            clusterManager.a(new ClusterManager.OnClusterItemClickListener() {
                @Override
                public boolean a(ClusterItem clusterItem) {
                    // Anonymous classes look up patches by their own runtime class, not by the
                    // activity class. A replacing patch's result is turned into the boolean
                    // returned.
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", ClusterItem.class);
                    if (patch != null && !patch.callSuper()) {
                        return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[]{clusterItem}).toPatchJoinPoint()));
                    }
                    // Every item added goes in as a PoiClusterItem, so this cast holds.
                    return onPoiItemClicked((PoiClusterItem) clusterItem);
                }

                public boolean onPoiItemClicked(PoiClusterItem poiClusterItem) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", PoiClusterItem.class);
                    if (patch != null && !patch.callSuper()) {
                        return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[]{poiClusterItem}).toPatchJoinPoint()));
                    }
                    // Returns false after storing the item. The result goes back unchanged through
                    // the listener method.
                    selectedItem = poiClusterItem;
                    return false;
                }
            });

            // Cluster click listener. It zooms toward the tapped cluster instead of opening
            // anything.
            clusterManager.a(new ClusterManager.OnClusterClickListener<PoiClusterItem>() {
                @Override
                public boolean a(Cluster<PoiClusterItem> cluster) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", Cluster.class);
                    if (patch != null && !patch.callSuper()) {
                        return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[]{cluster}).toPatchJoinPoint()));
                    } else {
                        // The new zoom is the current zoom plus one, rounded down. For example
                        // 12.4 becomes 13 and 12.0 becomes 13. The camera animates over 300 ms to
                        // the LatLng the cluster returns, and true is returned.
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.a(), (float) Math.floor(googleMap.getCameraPosition().zoom + 1)), 300, null);
                        return true;
                    }
                }
            });
        }

        // Each call makes a new item, even for a point added before. Duplicate ids are not
        // checked.
        PoiClusterItem item = new PoiClusterItem(latLng);
        item.id = id;
        item.title = title;
        item.address = address;
        item.url = imageUrl;
        item.rating = rating;
        item.category = category;
        // The icon resource is resolved once per item from its category key, and stays 0 when the
        // category matches no filter string.
        item.iconDrawable = markerIconFor(category);

        clusterManager.a(item);
        clusterManager.e();
    }
    /*---------------------------------- Custom Renderer -------------------------------------*/

    @EvdezoInclude
    class CustomClusterRenderer extends DefaultClusterRenderer {

        /**
         * Renders marker bitmaps from the inflated hotel_map_marker layout set as its content
         * view.
         */
        private final IconGenerator bubbleIconGenerator;

        private final IconGenerator textIconGenerator;
        private final ImageView markerImage;

        /**
         * Runs inside addClusterItem after clusterManager and googleMap are set, both of which go
         * to the superclass.
         */
        public CustomClusterRenderer() {
            super(PointOfInterestActivity.this, googleMap, clusterManager);

            bubbleIconGenerator = new IconGenerator(PointOfInterestActivity.this);
            textIconGenerator = new IconGenerator(PointOfInterestActivity.this);

            // One marker view is inflated and reused for every marker. Only its image changes
            // between icons.
            View multiProfile = getLayoutInflater().inflate(R.layout.hotel_map_marker, null);
            markerImage = (ImageView) multiProfile.findViewById(R.id.img_marker);
            bubbleIconGenerator.setContentView(multiProfile);
        }

        /**
         * Override of the renderer hook. Without a patch, every item is passed to configureMarker.
         * With a patch that asks for the normal path, the superclass version runs instead.
         */
        @Override
        protected void a(ClusterItem item, MarkerOptions markerOptions) {
            Patch patch = EvdezoCrashReporter.getPatch(CustomClusterRenderer.class, "a", ClusterItem.class,
                    MarkerOptions.class);
            if (patch != null) {
                if (!patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch()).setTarget(this)
                            .setArguments(new Object[]{item, markerOptions}).toPatchJoinPoint());
                } else {
                    super.a(item, markerOptions);
                }
                return;
            }
            configureMarker((PoiClusterItem) item, markerOptions);
        }

        /**
         * Sets the item's drawable on the shared marker image, renders the bubble view to a bitmap
         * for the marker icon, and uses the item title as the marker title.
         */
        protected void configureMarker(PoiClusterItem poiClusterItem, MarkerOptions markerOptions) {
            Patch patch = EvdezoCrashReporter.getPatch(CustomClusterRenderer.class, "a", PoiClusterItem.class,
                    MarkerOptions.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{poiClusterItem, markerOptions}).toPatchJoinPoint());
                return;
            }
            // The bitmap must be made right after the image is set. The view is shared, so the
            // next item overwrites it.
            markerImage.setImageResource(poiClusterItem.iconDrawable);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bubbleIconGenerator.makeIcon())).title(poiClusterItem.title);
        }

        /**
         * Decides whether a group is drawn as one cluster. It is true unless a patch decides, or
         * the patch asks for the superclass result.
         */
        @Override
        protected boolean b(Cluster cluster) {
            boolean renderAsCluster = true;
            Patch patch = EvdezoCrashReporter.getPatch(CustomClusterRenderer.class, "b", Cluster.class);
            if (patch != null) {
                renderAsCluster = !patch.callSuper()
                        ? Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{cluster}).toPatchJoinPoint()))
                        : super.b(cluster);
            } else if (cluster.c() <= 1) {
                // A single item is drawn as its own marker, not as a cluster
                renderAsCluster = false;
            }
            return renderAsCluster;
        }
    }


    /**
     * Info window adapter. It fills a single inflated view with the selected item's title and, as
     * a side effect, opens the detail panel.
     */
    @EvdezoInclude
    class MyCustomAdapterForItems implements GoogleMap.InfoWindowAdapter {

        /**
         * Inflated once in the constructor and returned for every marker, so each window shows
         * whatever title was last set.
         */
        private final View infoWindowView;

        MyCustomAdapterForItems() {
            infoWindowView = getLayoutInflater().inflate(R.layout.dialog_map_info_window, null);
        }

        /**
         * Without a patch this returns null. Because getInfoWindow returns a view, the Maps API
         * uses that view and does not use these contents.
         */
        @Override
        public View getInfoContents(Marker marker) {
            Patch patch = EvdezoCrashReporter.getPatch(MyCustomAdapterForItems.class, "getInfoContents", Marker.class);
            if (patch != null && !patch.callSuper()) {
                return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{marker}).toPatchJoinPoint());
            } else {
                return null;
            }
        }

        /**
         * Builds the window from selectedItem, not from the marker argument, so it shows the item
         * stored by the last item click.
         */
        @Override
        public View getInfoWindow(Marker marker) {
            Patch patch = EvdezoCrashReporter.getPatch(MyCustomAdapterForItems.class, "getInfoWindow", Marker.class);
            if (patch != null && !patch.callSuper()) {
                return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{marker}).toPatchJoinPoint());
            }

            TextView tvTitle = ((TextView) infoWindowView.findViewById(R.id.text_name));
            // When no item has been clicked yet, the view keeps its earlier text and no detail
            // panel opens.
            if (selectedItem != null) {
                tvTitle.setText(selectedItem.title);
                // Opens the detail panel every time an info window is drawn for the selected item.
                showMarkerDetail();
            }
            return infoWindowView;
        }
    }

    /**
     * Maps a category key to its marker drawable. An unmatched category keeps 0.
     */
    private int markerIconFor(String category) {
        // Starts at 0 so both the patch path and an unmatched category return a defined value.
        int id = 0;
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "c", String.class);
        if (patch != null && !patch.callSuper()) {
            id = Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{category}).toPatchJoinPoint()));
        } else {
            // Exact, case-sensitive match. A category of Restaurant instead of Restaurants gets 0.
            // category must not be null, because a switch on a null String throws
            // NullPointerException.
            switch (category) {
                case currentHotelFilter:
                    id = R.drawable.current_hotel_marker;
                    break;
                case alternateHotelFilter:
                    id = R.drawable.alternative_hotels_marker;
                    break;
                case bpDpFilter:
                    id = R.drawable.bp_dp_point_marker;
                    break;
                case sightseeingFilter:
                    id = R.drawable.sight_seeing_marker;
                    break;
                case restaurantsFilter:
                    id = R.drawable.restaurant_marker;
                    break;
                case religiousSpotsFilter:
                    id = R.drawable.religious_places_marker;
                    break;
                case shoppingFilter:
                    id = R.drawable.shopping_entertainment_marker;
                    break;
                default:
                    break;
            }
        }
        return id;
    }

    /*-------------------------- Map Related Code End--------------------------------------*/


    private final GoogleMap.OnMapClickListener mapClickListener = new GoogleMap.OnMapClickListener() {
        // The listener is built on its own anonymous class, so its patch lookup uses that class.
        @Override
        public void onMapClick(LatLng latLng) {
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onMapClick", LatLng.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{latLng})
                        .toPatchJoinPoint());
                return;
            }
            // Any tap on open map area closes the detail panel. Taps on the panel itself never
            // reach here, because touchListener consumes them.
            hideMarkerItem();
        }
    };


    /*-------------------- Filter Click Listeners ---------------------------*/
    @OnClick(R.id.btn_hotel)
    void onAlterNativeHotelClicked() {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "onAlterNativeHotelClicked", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // Each filter button only passes its category key to filterMarkers. The other five
        // handlers follow the same pattern.
        filterMarkers(alternateHotelFilter);
    }

    @OnClick(R.id.btn_bp_dp_list)
    void onBpDpListFilterClicked() {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "onBpDpListFilterClicked", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        filterMarkers(bpDpFilter);
    }

    @OnClick(R.id.btn_sight_seeing)
    void onSightSeeingFilterClicked() {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "onSightSeeingFilterClicked", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        filterMarkers(sightseeingFilter);
    }

    @OnClick(R.id.btn_restaurant)
    void onRestaurantFilterClicked() {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "onRestaurantFilterClicked", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        filterMarkers(restaurantsFilter);
    }

    @OnClick(R.id.btn_religious_spot)
    void onReligiousSpotFilterClicked() {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "onReligiousSpotFilterClicked", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        filterMarkers(religiousSpotsFilter);
    }

    @OnClick(R.id.btn_shopping_entertainment)
    void onShoppingFilterClicked() {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "onShoppingFilterClicked", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        filterMarkers(shoppingFilter);
    }

    /**
     * Rebuilds the map for one category. It clears everything, then draws the current hotel plus
     * that category's markers. The filter icons keep their visibility, because the add methods
     * only ever make icons visible.
     */
    private void filterMarkers(String category) {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "b", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{category})
                    .toPatchJoinPoint());
            return;
        }
        // Same clearing as onAllMarkerClicked. googleMap must be ready.
        googleMap.clear();
        if (clusterManager != null) {
            clusterManager.d();
        }
        // With no data the map stays empty, without even the current hotel marker.
        if (pointsOfInterest == null) {
            return;
        }

        // Every category, including Bp Dp points and alternative hotels, is only drawn when
        // nearByPlaces is present, because the whole switch sits inside this check.
        NearByPlaces nearByPlaces = pointsOfInterest.getNearByPlaces();
        if (nearByPlaces != null) {
            // The hotel marker is redrawn first so it appears under every filter.
            showCurrentHotelMarker(false);

            // There is no default branch. A key that matches no case draws only the current hotel.
            switch (category) {
                case bpDpFilter:
                    addBpDpMarkers();
                    break;
                case alternateHotelFilter:
                    addAlternativeHotelMarkers();
                    break;
                case sightseeingFilter:
                    addSightseeingMarkers(nearByPlaces);
                    break;
                case restaurantsFilter:
                    addRestaurantMarkers(nearByPlaces);
                    break;
                case religiousSpotsFilter:
                    addReligiousSpotMarkers(nearByPlaces);
                    break;
                case shoppingFilter:
                    addShoppingMarkers(nearByPlaces);
                    break;
            }
        }


    }

    /*-------------------- MArker Detail Implementation Starts ---------------------------*/
    private void showMarkerDetail() {
        // Runs from getInfoWindow. It resets the panel, then either fills it locally for Bp Dp
        // points or asks fetchPoiDetail for the rest, and slides it up.
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "f", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // The panel is hidden and cleared first so a previous item's details never show during the
        // slide-up.
        hideMarkerItem();
        resetMarkerDetail();
        // Items with an empty or null id, such as the current hotel, get no panel. The panel has
        // already been hidden and reset when this returns.
        if (selectedItem.id == null || selectedItem.id.isEmpty()) return;

        //If selected poi is BpDp Poi then show adapter basic detail
        if (selectedItem.category.compareToIgnoreCase(bpDpFilter) == 0) {
            // Bp Dp points need no lookup. Their name is the text_rb_bp_point string, a space, and
            // the stored title.
            HotelPoiDetail poiDetail = new HotelPoiDetail();
            poiDetail.setName(getString(R.string.text_rb_bp_point) + " " + selectedItem.title);

            progressDialog.setVisibility(View.GONE);
            showPoiDetail(poiDetail);
        } else {
            fetchPoiDetail();
        }

        // The animation starts before the panel is made visible, and both happen for looked-up and
        // local details alike.
        Animation slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.bottm_to_slide_up);

        layoutMarkerItem.startAnimation(slideUpAnimation);
        layoutMarkerItem.setVisibility(View.VISIBLE);

        // Touches on the panel go to touchListener, which consumes them.
        layoutMarkerItem.setOnTouchListener(touchListener);

    }

    /**
     * Consumes every touch on the panel by returning true, so touches stop at the panel instead of
     * going to views behind it.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onTouch", View.class, MotionEvent.class);
            if (patch != null && !patch.callSuper()) {
                return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{v, event}).toPatchJoinPoint()));
            }
            return true;
        }
    };

    /**
     * Puts the panel in its loading state: the progress indicator is shown, the three texts are
     * emptied and the image is set to the placeholder.
     */
    private void resetMarkerDetail() {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "g", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        progressDialog.setVisibility(View.VISIBLE);

        textName.setText("");
        textAddress.setText("");
        textAwayDistance.setText("");
        imgLocation.setImageResource(R.drawable.ic_placeholder);
    }

    private void fetchPoiDetail() {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "h", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }


    /**
     * Fills the panel from a detail object. The address row is hidden when the address is empty or
     * null, and the distance runs from the current hotel to the selected item.
     */
    private void showPoiDetail(HotelPoiDetail poiDetail) {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "a", HotelPoiDetail.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{poiDetail})
                    .toPatchJoinPoint());
            return;
        }
        // Hides the loading indicator, which resetMarkerDetail showed.
        progressDialog.setVisibility(View.GONE);

        textName.setText(poiDetail.getName());

        if (poiDetail.getAddress() != null && !poiDetail.getAddress().isEmpty()) {
            textAddress.setText(poiDetail.getAddress());
            textAddress.setVisibility(View.VISIBLE);
        } else {
            textAddress.setVisibility(View.GONE);
        }

        // HotelUtils returns the distance as text. It is computed from the hotel model's
        // coordinates and selectedItem's position, so selectedItem must not be null here.
        String distance = HotelUtils.getInstance().distance(hotelDetailModel.getData().getLat(),
                hotelDetailModel.getData().getLog(), selectedItem.getPosition().latitude,
                selectedItem.getPosition().longitude);

        // The distance and the km string are bold HTML, followed by the away-from-location text,
        // and Html.fromHtml renders the markup.
        textAwayDistance.setText(Html.fromHtml("<b>" + distance + " " + getString(R.string.km) + "</b> "
                + getString(R.string.text_away_from_location)));

        // A non-empty url is loaded with Picasso into imgLocation, passing the placeholder
        // drawable twice in the request chain. Otherwise the placeholder is set directly.
        if (selectedItem.url != null && !selectedItem.url.isEmpty()) {
            Picasso.a(this).a(selectedItem.url).a().a(R.drawable.ic_placeholder).b(R.drawable.ic_placeholder).a(imgLocation);
        } else {
            imgLocation.setImageResource(R.drawable.ic_placeholder);
        }
    }

    /**
     * Used by the map tap, the close button and the start of showMarkerDetail. It changes only
     * visibility, not selectedItem.
     */
    private void hideMarkerItem() {
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "i", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        layoutMarkerItem.setVisibility(View.GONE);
    }

    /*-------------------- MArker Detail Implementation End ---------------------------*/

    @Override
    public void onBackPressed() {
        // Only the patch check sits in front of the default back behaviour.
        Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivity.class, "onBackPressed", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        super.onBackPressed();
    }
}
