/*
 * Shows a fixed map preview of the hotel held in HotelDataStore, with its address text and a
 * marker titled with the hotel name, and opens the points-of-interest screen when the map or the
 * near-by text is tapped. onCreateView inflates the layout and drives the MapView. Once the map is
 * ready, which happens asynchronously, the marker and camera are set, and only then are both click
 * listeners attached. The lifecycle overrides pass resume, pause and destroy on to the MapView.
 * Each method first asks EvdezoCrashReporter for a patch, and when one is found whose callSuper()
 * is false, it hands its arguments to that patch instead of running the body.
 */
package in.redbus.android.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.hotel.activity.PointOfInterestActivityNew;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.model.HotelDetailModel;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class HotelMapFragment extends Fragment {

    /**
     * Set in onCreateView; it gets its click listener only inside onMapReady, so taps before the
     * map is ready do nothing.
     */
    private TextView nearByText;

    /**
     * Null before onCreateView and after onDestroyView, which is why every lifecycle override
     * checks it.
     */
    private MapView mapView;

    private final View.OnClickListener nearByClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getClass() here is the anonymous listener's class, so the patch lookup is keyed on
            // that class rather than on HotelMapFragment.
            final Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
            } else {
                openPointsOfInterest();
            }
        }
    };

    /**
     * Any tap on the map, wherever it lands, opens the same screen; the tapped LatLng is only
     * passed on to a patch.
     */
    private final GoogleMap.OnMapClickListener mapClickListener = new GoogleMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            final Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onMapClick", LatLng.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{latLng}).toPatchJoinPoint());
            } else {
                openPointsOfInterest();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater lf, @Nullable ViewGroup vg, @Nullable Bundle bs)
    {
        final Patch patch = EvdezoCrashReporter.getPatch(HotelMapFragment.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        if (patch != null) {
            // A patch whose callSuper() is true still skips the body below and returns the default
            // view from super.onCreateView.
            return !patch.callSuper() ? (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{lf, vg, bs}).toPatchJoinPoint()) : (View) super.onCreateView(lf, vg, bs);
        } else {

            // Inflated with no parent; the fragment container attaches the returned view later.
            View view = lf.inflate(R.layout.fragment_hotel_map, null);
            nearByText = (TextView) view.findViewById(R.id.text_near_by);
            TextView locationText = (TextView) view.findViewById(R.id.location_text);
            mapView = (MapView) view
                    .findViewById(R.id.hotels_map_view);
            // MapView needs onCreate with the saved state before any other lifecycle call or
            // getMapAsync.
            mapView.onCreate(bs);
            // When the fragment is not attached, the address and map setup are skipped, but the
            // view is still returned.
            if (isAdded()) {
                // Expects HotelDataStore to already hold a detail model with data; no null check
                // is made here.
                locationText
                        .setText(HotelDataStore.getInstance().getHotelDetailModel()
                                .getData().getAdd());
                // Resumes the map at once so it renders even if the fragment's own onResume has
                // already run.
                mapView.onResume();
                // The callback runs later, once the map is ready, so the marker and both listeners
                // only ever act on a usable GoogleMap.
                mapView.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap map) {
                        final Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onMapReady", GoogleMap.class);
                        if (patch != null && !patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{map}).toPatchJoinPoint());
                        } else {

                            showHotelMarker(map);
                            nearByText.setOnClickListener(nearByClickListener);
                            map.setOnMapClickListener(mapClickListener);
                        }
                    }
                });
            }
            return view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            // Passes the fragment's resume on to the map after super, keeping the map in step with
            // the fragment.
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            // Pauses the map before the fragment pauses, the reverse of the resume order.
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mapView != null) {
            // Destroys the map while the view still exists and clears the field, so a later
            // onResume or onPause skips it.
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroyView();
    }

    private void showHotelMarker(GoogleMap map)
    {
        final Patch patch = EvdezoCrashReporter.getPatch(HotelMapFragment.class, "a", GoogleMap.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{map}).toPatchJoinPoint());
        } else {

            // Reads lat, log and htn from the stored detail model to place and title the marker,
            // then frames that spot.
            HotelDetailModel hotelDetailModel = HotelDataStore.getInstance().getHotelDetailModel();

            LatLng latLng = new LatLng(hotelDetailModel.getData().getLat(), hotelDetailModel.getData().getLog());
            MarkerOptions markerOptions = new MarkerOptions().position(
                    latLng).title(
                    hotelDetailModel.getData().getHtn());
            map.addMarker(markerOptions);

            moveCameraToHotel(map, latLng);
        }

    }

    private void openPointsOfInterest() {
        final Patch patch = EvdezoCrashReporter.getPatch(HotelMapFragment.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Starts PointOfInterestActivityNew from the host activity, then records the visit
            // through the analytics dispatcher.
            startActivity(new Intent(getActivity(), PointOfInterestActivityNew.class));
            RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendPointOfInterestEvent();
        }
    }

    private void moveCameraToHotel(GoogleMap map, LatLng latLng)
    {
        final Patch patch = EvdezoCrashReporter.getPatch(HotelMapFragment.class, "a", GoogleMap.class, LatLng.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{map,latLng}).toPatchJoinPoint());
        } else {

            // Example: the camera jumps to zoom 15 on the hotel, starts a one-level zoom-in toward
            // 16, then animates to level 15 over 2000 ms with no completion callback.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            map.animateCamera(CameraUpdateFactory.zoomIn());
            map.animateCamera(
                    CameraUpdateFactory.zoomTo(15), 2000,
                    null);

            // Turning gestures off keeps the preview fixed on the hotel, while map taps still
            // reach mapClickListener; the map toolbar buttons are hidden as well.
            map.getUiSettings().setAllGesturesEnabled(false);
            map.getUiSettings().setMapToolbarEnabled(false);
        }
    }
}
