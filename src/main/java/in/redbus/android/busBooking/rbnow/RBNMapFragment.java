/*
 * Shows bus services as markers on a map around a boarding point, with one bus highlighted and its
 * details in a card below. The user can move through the buses with buttons, with horizontal
 * flings on the card or by tapping a marker. The map arrives asynchronously through onMapReady,
 * and showBuses draws on googleMap directly, so it relies on that callback having run.
 * currentIndex into busList is the shared cursor: the navigation methods move it and then redraw
 * the markers, the card and the button state from it, while markerServices resolves a tapped
 * marker back to its position in the list.
 */
package in.redbus.android.busBooking.rbnow;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.rbnow.BpListDatum;
import in.redbus.android.data.objects.rbnow.ServiceInfo;
import in.redbus.android.root.RedbusFragment;
import in.redbus.android.util.UserLocUpdates;
import in.redbus.android.util.Utils;
import in.redbus.android.util.animations.RBAnimationUtils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.LinkedHashMap;
import java.util.List;

@EvdezoInclude
public class RBNMapFragment extends RedbusFragment implements OnMapReadyCallback {
    private Activity activity;

    /**
     * Set by showBuses; its order is the paging order and the total in the counter text.
     */
    private List<ServiceInfo> busList;
    /**
     * Index in busList of the bus shown in the card; the navigation methods keep it between 0 and
     * size - 1.
     */
    private int currentIndex;
    private CardView busItemCard;
    private ImageView nextBusButton;
    private ImageView prevBusButton;

    /**
     * Marker currently drawn with the red icon; onMarkerSelected resets it to the grey icon before
     * highlighting another.
     */
    private Marker selectedMarker;
    private LatLng boardingLatLng;
    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;
    private LinearLayout myLocButton;
    /**
     * Holds only bus markers, never the my-location or boarding-point markers, so lookups for
     * those return null; drawMarkers rebuilds it each time.
     */
    private LinkedHashMap<Marker, ServiceInfo> markerServices;
    /**
     * Service shown in the card, which the info-window click passes to the activity.
     */
    private ServiceInfo selectedService;
    private RelativeLayout busItemContainer;
    private RelativeLayout traverseHolder;
    private TextView timeText;
    /**
     * Computed once when the class loads; for example, a 1080 px wide screen gives a minimum fling
     * travel of 135 px.
     */
    private static final int swipeThreshold = (int) Utils.getScreenWidthAndHeight((App.getContext()))[0] / 8; //--12.5% of screen width is considered for swipe

    public RBNMapFragment() {
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.activity_rbnmap, null);
        // Looked up in the child fragment manager, because the map fragment is nested in this
        // fragment's layout.
        mapFragment = (SupportMapFragment)  getChildFragmentManager().findFragmentById(R.id.rbn_map);
        busItemCard = (CardView) layout.findViewById(R.id.rbn_bus_item);
        nextBusButton = (ImageView) layout.findViewById(R.id.rbn_map_nextBus);
        prevBusButton = (ImageView) layout.findViewById(R.id.rbn_map_prevBus);
        myLocButton = (LinearLayout) layout.findViewById(R.id.my_loc_btn);
        busItemContainer = (RelativeLayout) layout.findViewById(R.id.bus_item_container);
        traverseHolder = (RelativeLayout) layout.findViewById(R.id.rbn_map_traverse_holder);
        timeText = (TextView) layout.findViewById(R.id.time_txt);
        // googleMap stays null until onMapReady runs.
        mapFragment.getMapAsync(this);
        markerServices = new LinkedHashMap<>();
        final GestureDetector detector=new GestureDetector(getContext(), new GestureListener());
        // Returning true consumes every touch on the card, so its click listener only fires
        // through performClick in GestureListener.onSingleTapUp.
        busItemContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                return true;
            }
        });
        myLocButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recentres on the user's current location while passing in the existing camera
                // zoom.
                CameraPosition position = new CameraPosition.Builder()
                        .target(UserLocUpdates.getInstance(activity).getUserCurrentLocation())
                        .a(googleMap.getCameraPosition().zoom)
                        .build();
                googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(position));
            }
        });

        return layout;
    }

    @Override public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    /**
     * The activity is used for string resources, for the location lookup and as the target of
     * bus-click callbacks.
     */
    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * list must hold at least one entry because list.get(0) is read, and the boarding coordinates
     * must parse as doubles. updateNavigationButtons resets the cursor to 0 and shows the first
     * card before the markers are drawn.
     */
    public void showBuses(BpListDatum bpListDatum, List<ServiceInfo> list) {
        this.busList = list;
        updateNavigationButtons();

        boardingLatLng = new LatLng(Double.parseDouble(bpListDatum.getBoardingLat()), Double.parseDouble(bpListDatum.getBoardingLongitutde()));
        drawMarkers(list, list.get(0));

        CameraPosition position = new CameraPosition.Builder()
                .target(boardingLatLng)
                .a(10)
                .build();
        // Issued after drawMarkers, so this camera move replaces the per-marker moves that
        // addBusMarker starts.
        googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(position));
        // An empty listener, which replaces any camera listener set earlier.
        googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override public void onCameraChange(CameraPosition cameraPosition) {
            }
        });
    }

    /**
     * Resets paging to the first bus. Prev is GONE because the index is 0, and next is GONE when
     * there is only one bus. A null or empty list hides the card instead.
     */
    private void updateNavigationButtons() {
        prevBusButton.setVisibility(View.GONE);
        nextBusButton.setVisibility(View.VISIBLE);
        if (busList != null && busList.size() > 0) {
            currentIndex = 0;
            if (busList.size() == 1) {
                nextBusButton.setVisibility(View.GONE);
            }
            showBusCard(busList.get(0), true);

        } else {
            busItemCard.setVisibility(View.GONE);

        }

        prevBusButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

                showPreviousBus();
            }
        });

        nextBusButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

                showNextBus();
            }
        });
    }

    /**
     * At index 0 nothing moves, but the button visibility is still refreshed. A move slides the
     * card in from the left.
     */
    private void showPreviousBus() {
        if (currentIndex > 0) {
            currentIndex--;
            drawMarkers(busList, busList.get(currentIndex));
            showBusCard(busList.get(currentIndex), false);
        }
        updateNavButtonVisibility();
    }

    /**
     * On the last bus nothing moves. Otherwise the card slides in from the right.
     */
    private void showNextBus() {
        if (currentIndex < busList.size() - 1) {
            currentIndex++;
            drawMarkers(busList, busList.get(currentIndex));
            showBusCard(busList.get(currentIndex), true);
        }
        updateNavButtonVisibility();
    }

    /**
     * Uses INVISIBLE so the buttons keep their space. For example, with 3 buses at index 2, prev
     * shows and next hides. With one bus, both hide.
     */
    private void updateNavButtonVisibility() {
        nextBusButton.setVisibility(View.VISIBLE);
        prevBusButton.setVisibility(View.VISIBLE);
        if (currentIndex == 0) {
            prevBusButton.setVisibility(View.INVISIBLE);
        }
        if (currentIndex == busList.size() - 1) {
            nextBusButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Wipes the map and markerServices, then adds the user marker, the boarding marker, every
     * other bus with the grey icon and finally the selected bus with the red icon.
     */
    private void drawMarkers(List<ServiceInfo> list, final ServiceInfo selectedBus) {
        googleMap.clear();
        markerServices.clear();

        MarkerOptions options = new MarkerOptions()
                .position(UserLocUpdates.getInstance(activity).getUserCurrentLocation())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.my_location_min))
                .title(activity.getString(R.string.my_location));
        googleMap.addMarker(options);

        options = new MarkerOptions()
                .position(boardingLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.bp_selected_pin_min))
                .title(activity.getString(R.string.boardingPointText));
        googleMap.addMarker(options);

        for (ServiceInfo info : list) {
            // Bus coordinates arrive as strings; a non-numeric value throws NumberFormatException.
            LatLng busLatLng = new LatLng(Double.parseDouble(info.getBlat()), Double.parseDouble(info.getBlng()));
            options = new MarkerOptions();
            // The bus whose getOidSid matches is skipped here because addSelectedBusMarker adds it
            // last.
            if (info.getOidSid() != selectedBus.getOidSid()) {
                options.position(busLatLng)
                        .title(info.getSInfo().getTravelsName())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.bus_map_min));

                addBusMarker(info, options, false);
            }
        }
        addSelectedBusMarker(selectedBus);
    }

    /**
     * Each call pans the camera to the new marker, so after drawMarkers the camera has moved to
     * the selected bus. The map-wide click listeners are set again on every call, and each call
     * replaces the previous ones with equivalent listeners.
     */
    private void addBusMarker(ServiceInfo info, MarkerOptions options, boolean showInfo) {
        Marker marker = googleMap.addMarker(options);
        if (showInfo) {
            selectedMarker = marker;
            marker.e();
        }
        CameraPosition position = new CameraPosition.Builder()
                .target(options.getPosition())
                .a(googleMap.getCameraPosition().zoom)
                .build();
        googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(position));
        googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override public void onCameraChange(CameraPosition cameraPosition) {
            }
        });
        // Lets onMarkerSelected map a tapped marker back to its ServiceInfo.
        markerServices.put(marker, info);
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override public boolean onMarkerClick(Marker marker) {
                onMarkerSelected(marker);
                // Returning false keeps the map's default marker-click handling after the card
                // updates.
                return false;
            }
        });

        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override public void onInfoWindowClick(Marker marker) {
                // Taps on the two fixed markers are filtered out by their titles. For any other
                // marker it opens selectedService, the bus in the card, not the marker that was
                // tapped.
                if (!marker.c().equalsIgnoreCase(activity.getString(R.string.my_location))
                        && !marker.c().equalsIgnoreCase(activity.getString(R.string.boardingPointText))) {
                    ((RBNowBusAdapter.BusClickListener) activity).onBusClick(selectedService);
                }
            }
        });
    }

    private void addSelectedBusMarker(ServiceInfo selectedService) {
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(Double.parseDouble(selectedService.getBlat()), Double.parseDouble(selectedService.getBlng())))
                .title(selectedService.getSInfo().getTravelsName())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.bus_red_min));
        addBusMarker(selectedService, options, true);
    }

    private void onMarkerSelected(Marker marker) {
        // Fixed markers are recognised by their titles, since markerServices cannot identify them.
        if (!marker.c().equalsIgnoreCase(activity.getString(R.string.my_location))
                && !marker.c().equalsIgnoreCase(activity.getString(R.string.boardingPointText))) {
            if (selectedMarker != null) {
                selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.bus_map_min));
            }
            selectedMarker = marker;
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.bus_red_min));
            ServiceInfo serviceInfo = markerServices.get(marker);
            if (serviceInfo != null) {
                // indexOf finds the list position through equals, and the card is always animated
                // in from the right.
                currentIndex = busList.indexOf(serviceInfo);
                updateNavButtonVisibility();
                showBusCard(serviceInfo, true);
            }
        }
    }

    private void showBusCard(final ServiceInfo selectedService, boolean swipeRight) {
        this.selectedService = selectedService;
        // A new holder is built and bound to the same container on each call.
        RBNViewHolder holder = new RBNViewHolder(busItemContainer, false);
        holder.bind(selectedService, 0);
        if (swipeRight) {
            // Slides the card from one full screen width off to the right (or left below) back to
            // x = 0 over 300 ms.
            ObjectAnimator.ofFloat(busItemContainer, "x", RBAnimationUtils.getScreenSize(getActivity())[0], 0).setDuration(300).start();
        } else {
            ObjectAnimator.ofFloat(busItemContainer, "x", -(RBAnimationUtils.getScreenSize(getActivity())[0]), 0).setDuration(300).start();
        }
        busItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (activity instanceof RBNowBusAdapter.BusClickListener) {
                    ((RBNowBusAdapter.BusClickListener) activity).onBusClick(selectedService);
                }
            }
        });

        if (busList.size()>1) {
            // For example, index 1 of 3 shows "2/3 Buses", and a single bus shows "1/1 Bus".
            timeText.setText((currentIndex + 1) + "/" + busList.size() + " Buses");
        }
        else {
            timeText.setText((currentIndex + 1) + "/" + busList.size() + " Bus");
        }

    }

  /**
   * Turns horizontal flings on the card into paging and turns single taps into card clicks.
   */
  @EvdezoInclude
  private class GestureListener extends GestureDetector.SimpleOnGestureListener {



    private GestureListener() {
        super();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A leftward fling pages forward. For example, with a 135 px threshold, going from x = 600
        // to x = 400 at -900 px/s calls showNextBus, while a rightward fling of the same size
        // calls showPreviousBus.
        if (e1.getX() - e2.getX() > swipeThreshold && Math.abs(velocityX) > 500) {
                if (busList.size() > 1) {
                    showNextBus();
                }
            }
            else if (e2.getX() - e1.getX() > swipeThreshold && Math.abs(velocityX) > 500) {
                if (busList.size()>1) {
                    showPreviousBus();
                }
        }
        // Returning false does not affect the result, because the touch listener ignores the
        // detector's return value.
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Needed because the touch listener consumes events, which would otherwise stop the
        // container's click listener from firing.
        busItemContainer.performClick();
        return super.onSingleTapUp(e);
    }
}
}
