/*
 * Shows a Google map with a bus marker and moves that marker to new positions using three-second
 * animations, either straight to a point or step by step along a road route fetched over the
 * network. onAttach creates the message handler and binds the socket service, whose connection
 * callback registers for tracking; the service then posts Messages back through a Messenger
 * wrapping that handler, which parses position payloads and toasts connection states. onCreateView
 * adds a map fragment whose onMapReady places the first marker at a fixed default centre.
 * routePoints and routeIndex are shared between the network callback, animateToNextPoint and
 * onAnimationEnd, which together chain one marker animation per route point. Most view-interface
 * methods have no body beyond their patch lookup.
 */
package in.redbus.android.yourbus;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.PolyUtil;

import in.redbus.android.R;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.LiveTrackingData;
import com.lorralin.core.entities.velrenia.LiveTrackingPoko.LiveTrackingData.General.Di;
import in.redbus.android.data.objects.yourbus.OSRMResponse;
import in.redbus.android.data.objects.yourbus.Route;
import in.redbus.android.data.objects.yourbus.YBLocMod;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.network.yb.YBSocketConnectionService;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Map screen that animates a bus marker toward reported positions. Every method first asks
 * EvdezoCrashReporter for a patch, and when one exists and callSuper() is false the patch runs
 * instead of the body. When callSuper() is true, onCreate, onCreateView, onAttach and
 * handleMessage run only their super call and skip their own setup, while the other methods run
 * their full body.
 */
@EvdezoInclude
public class LiveTrackFragmentV2J extends Fragment implements Animator.AnimatorListener, OnMapReadyCallback, YBLiveTrackingFullScreenInterface.View {

    /**
     * Created once in onCreateView and added through the activity's fragment manager; the null
     * check there keeps a later onCreateView from adding another copy.
     */
    private SupportMapFragment mapFragment;
    /**
     * Null until onMapReady runs; moveBusMarker and updateBusPosition skip marker creation while
     * it is null, and zoomToIncludeBus dereferences it directly.
     */
    private GoogleMap map;
    /**
     * Set only on the unpatched onCreate path and used by onMapReady as both camera target and
     * starting marker position.
     */
    private LatLng defaultCenter;
    /**
     * The single marker every animation moves; getBusPosition and zoomToIncludeBus read it without
     * a null check.
     */
    private Marker busMarker;
    /**
     * animateMarker does nothing when this is null, so it is assigned together with busMarker each
     * time the marker is created.
     */
    private LatLongInterpolator interpolator;
    /**
     * Stays null until the first marker animation ends, and discoverWayPointsToTarget picks its
     * branch on that null check: null means a straight move, non-null means a route request. After
     * that the same list object is cleared and refilled by each route response.
     */
    private List<LatLng> routePoints = null;
    /**
     * Index into routePoints of the point the marker is heading to; reset to 0 for each new route
     * and advanced by onAnimationEnd.
     */
    private int routeIndex = 0;
    /**
     * Must exist before bindSocketService wraps it in a Messenger.
     */
    private Handler messageHandler;
    private YBSocketConnectionService socketService;
    /**
     * True only between onServiceConnected with a non-null binder and onServiceDisconnected;
     * registerForBusTracking checks it along with socketService.
     */
    private boolean serviceConnected = false;
    /**
     * Kept so onDestroy can unbind the same connection; set back to null after unbinding.
     */
    private ServiceConnection serviceConnection;
    /**
     * Created lazily by the first route request and disposed in onDestroy, which ends any pending
     * route callbacks.
     */
    private CompositeDisposable disposables;
    /**
     * Filled by field injection; the route branch of discoverWayPointsToTarget calls it without a
     * null check.
     */
    @Inject
    public YbRouteNetworkManager ybRouteNetworkManager;

    /**
     * Builds a LiveTrackFragmentV2 with no arguments rather than an instance of this class, unless
     * a patch supplies the result.
     */
    public static LiveTrackFragmentV2 newInstance() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "newInstance", null);
        if (patch != null && !patch.callSuper()) {
            return (LiveTrackFragmentV2) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(LiveTrackFragmentV2J.class).setArguments(new Object[0]).toPatchJoinPoint());
        }
        return new LiveTrackFragmentV2();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "onCreate", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
        } else {
            super.onCreate(savedInstanceState);
            // Fixed starting point for the camera and first marker; onCreate runs before
            // onCreateView asks for the map, so onMapReady finds it assigned.
            defaultCenter = new LatLng(20.5937, 78.9629);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        View returnValue;
        if (patch != null) {
            if (!patch.callSuper()) {
                returnValue = (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
            } else {
                returnValue = super.onCreateView(inflater, container, savedInstanceState);
            }
        } else {
            // attachToRoot is false because the framework adds the returned view to container
            // itself.
            returnValue = inflater.inflate(R.layout.fragment_live_track_advanced, container, false);

            // getActivity() is needed for the fragment manager; when it is null no map fragment is
            // made and mapFragment stays null, so a later onCreateView tries again.
            if (mapFragment == null && getActivity() != null){
                mapFragment = SupportMapFragment.newInstance();
                // The callback is registered before the fragment is added; onMapReady runs once
                // the map behind this fragment is ready.
                mapFragment.getMapAsync(this);
                // No transaction is begun for a finishing activity; mapFragment is still set, so
                // later onCreateView calls do not add it either.
                if(!getActivity().isFinishing()) {
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.map_holder, mapFragment);
                    // commitAllowingStateLoss does not throw when the activity has already saved
                    // its state; the add may then be lost if that state is restored.
                    transaction.commitAllowingStateLoss();
                }
            }
        }
        return returnValue;
    }

    /**
     * Order matters: initMessageHandler must run before bindSocketService, because the binding
     * intent carries a Messenger built around messageHandler.
     */
    @Override
    public void onAttach(Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "onAttach", Context.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{context}).toPatchJoinPoint());
            } else {
                super.onAttach(context);
            }
        } else {
            super.onAttach(context);
            initMessageHandler();
            bindSocketService();
        }

    }

    /**
     * Releases network subscriptions and the service binding; super.onDestroy sits after the
     * if/else, so it runs whether or not a patch handled the rest.
     */
    @Override
    public void onDestroy() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "onDestroy", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            if (disposables != null) {
                disposables.dispose();
            }
            // Unbinding needs the activity that bound; nulling the field afterwards means a
            // repeated onDestroy skips the unbind.
            if (serviceConnection != null && getActivity() != null) {
                getActivity().unbindService(serviceConnection);
                serviceConnection = null;
            }
        }
        super.onDestroy();
    }
    /**
     * Stores the map, centres the camera on defaultCenter at zoom level 14 and places the bus
     * marker there, so later moves animate away from that point. A null map leaves busMarker and
     * interpolator null.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "onMapReady", GoogleMap.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{googleMap}).toPatchJoinPoint());
        } else {
            this.map = googleMap;
            if (this.map != null) {
                this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultCenter, 14));
                Marker dummy_marker = map.addMarker(new MarkerOptions().position(defaultCenter).icon(BitmapDescriptorFactory.fromResource(R.drawable.bus_min)).title("Bus location"));
                busMarker = dummy_marker;
                // Assigned here because animateMarker does not run without an interpolator.
                interpolator = new LatLongInterpolator.Spherical();
            }
        }


    }

    /**
     * Animates marker from its current position to toPosition, computing each frame through
     * latLongInterpolator, and registers this fragment as listener so onAnimationEnd can chain the
     * next route point. Does nothing when marker or interpolator is null.
     */
    private void animateMarker(final Marker marker, final LatLng toPosition,
                               final LatLongInterpolator latLongInterpolator) {

        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "a", Marker.class, LatLng.class, LatLongInterpolator.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{marker, toPosition, latLongInterpolator}).toPatchJoinPoint());
        } else {
            if (marker != null && latLongInterpolator != null) {
                TypeEvaluator<LatLng> typeEvaluator = new TypeEvaluator<LatLng>() {
                    @Override
                    public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
                        // getClass() here is the anonymous evaluator class, so its patch is looked
                        // up under that class and the evaluator itself is the patch target.
                        Patch evaluatePatch = EvdezoCrashReporter.getPatch(getClass(), "evaluate", float.class, Object.class, Object.class);
                        if (evaluatePatch != null && !evaluatePatch.callSuper()) {
                            return (LatLng) evaluatePatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(evaluatePatch.getClassForPatch()).setMethod(evaluatePatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{fraction, startValue, endValue}).toPatchJoinPoint());
                        }
                        return interpolate(fraction, startValue, endValue);
                    }

                    public LatLng interpolate(float fraction, LatLng startValue, LatLng endValue) {

                        Patch interpolatePatch = EvdezoCrashReporter.getPatch(getClass(), "a", float.class, LatLng.class, LatLng.class);
                        if (interpolatePatch != null && !interpolatePatch.callSuper()) {
                            return (LatLng) interpolatePatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(interpolatePatch.getClassForPatch()).setMethod(interpolatePatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{fraction, startValue, endValue}).toPatchJoinPoint());
                        }

                        // fraction runs from 0 to 1 over the animation; the spherical interpolator
                        // turns it into a point between startValue and endValue.
                        return latLongInterpolator.interpolate(fraction, startValue, endValue);
                    }
                };

                // Property.of finds the marker's position accessors by reflection, so the animator
                // can read the current position and call setPosition on every frame.
                Property<Marker, LatLng> property = Property.of(Marker.class, LatLng.class, "position");
                // Only an end value is given, so the animator takes its start value from the
                // marker's current position when it starts.
                ObjectAnimator animator = ObjectAnimator.ofObject(marker, property, typeEvaluator, toPosition);
                // 3000 ms per step, so a 20-point route takes about a minute to traverse.
                animator.setDuration(3000);
                // The fragment hears the end of every marker animator, whether it came from a
                // route step or a direct move, and each end advances routeIndex while a route is
                // loaded.
                animator.addListener(this);
                animator.start();
            }
        }

    }

    @Override
    public void onAnimationStart(Animator animation) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "onAnimationStart", Animator.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{animation}).toPatchJoinPoint());
        }
    }

    /**
     * Drives the route chain: with a non-empty route, routeIndex moves forward and the next point
     * is animated while the index is still in range. For a 3-point route, ends after points 0, 1
     * and 2 raise the index to 1, 2 and 3; 3 is not below 3, so the chain stops. Android's
     * animator also calls this after a cancel, so a cancelled step advances the chain too.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "onAnimationEnd", Animator.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{animation}).toPatchJoinPoint());
        } else {
            if (routePoints != null && routePoints.size() > 0) {
                routeIndex++;
                if (routeIndex < routePoints.size()) {
                    animateToNextPoint();
                }
            }
            // Creating the empty list on the first animation end is what switches
            // discoverWayPointsToTarget from straight moves to route requests for every later
            // call.
            if (routePoints == null) {
                routePoints = new ArrayList<>();
            }
        }


    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "onAnimationCancel", Animator.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{animation}).toPatchJoinPoint());
        }

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "onAnimationRepeat", Animator.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{animation}).toPatchJoinPoint());
        }

    }

    /**
     * Animates toward routePoints[routeIndex]; handleRoute sets the index to 0 on a list it just
     * filled and onAnimationEnd checks the bound first, and an empty list makes this a no-op.
     */
    private void animateToNextPoint() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            if (routePoints != null && routePoints.size() > 0) {
                moveBusMarker(routePoints.get(routeIndex));
            }

        }

    }

    /**
     * Creates the marker at the target when none exists yet, so that first animation starts and
     * ends on the same point, then animates toward position. If map is also null, busMarker stays
     * null and animateMarker does nothing.
     */
    private void moveBusMarker(LatLng position) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "a", LatLng.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{position}).toPatchJoinPoint());
        } else {
            if (busMarker == null && map != null) {
                Marker dummy_marker = map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.bus_min)).position(position).title("Bus location"));
                busMarker = dummy_marker;
                interpolator = new LatLongInterpolator.Spherical();
            }
            animateMarker(busMarker, position, interpolator);

        }

    }

    /**
     * Same lazy marker creation and animation as moveBusMarker, taking the target as boxed
     * latitude and longitude.
     */
    private void updateBusPosition(Double latitude, Double longitude) {

        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "a", Double.class, Double.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{latitude, longitude}).toPatchJoinPoint());
        } else {
            // The LatLng constructor unboxes both values, so a null latitude or longitude throws
            // NullPointerException here.
            LatLng position = new LatLng(latitude, longitude);
            if (busMarker == null && map != null) {
                Marker dummy_marker = map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.bus_min)).position(position).title("Bus location"));
                busMarker = dummy_marker;
                interpolator = new LatLongInterpolator.Spherical();
            }
            animateMarker(busMarker, position, interpolator);

        }

    }

    /**
     * Accepts the payload of a code-1 socket message and reads latitude and longitude strings from
     * it; anything that is not LiveTrackingData, including null, is ignored.
     */
    private void handleLiveTrackingData(Object o) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "a", Object.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{o}).toPatchJoinPoint());
        } else {
            if (o != null && o instanceof LiveTrackingData) {
                LiveTrackingData data = (LiveTrackingData) o;
                // Double.parseDouble throws NumberFormatException for non-numeric text and
                // NullPointerException for null, and either would propagate out of handleMessage.
                Double lat = Double.parseDouble((data.getData()).getLt());
                Double lon = Double.parseDouble((data.getData()).getLongitude());
            }

        }

    }

    /**
     * Moves the bus toward (lt, lg). While routePoints is null the camera frames bus and target
     * and the marker moves in one straight animation; afterwards a road route from the bus's
     * current position is requested and the marker follows it point by point.
     */
    public void discoverWayPointsToTarget(final double lt,final double lg){
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "discoverWayPointsToTarget", double.class, double.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{lt, lg}).toPatchJoinPoint());
        } else {
            final LatLng targetPoint = new LatLng(lt, lg);
            if (routePoints != null) {
                // Created on first use so onDestroy can dispose every pending route request at
                // once.
                if (disposables == null) {
                    disposables = new CompositeDisposable();
                }
                // getBusPosition needs busMarker set, so this branch relies on onMapReady or an
                // earlier move having created the marker. Adding the subscription to disposables
                // lets onDestroy drop the callback.
                disposables.add(ybRouteNetworkManager.getRouteBetweenPoints(getBusPosition(), new LatLng(lt,lg), new LatLng(lt, lg), false).subscribeWith(new NetworkCallSingleObserver() {
                    @Override
                    public void onCallSuccess(Object o) {
                        Patch successPatch = EvdezoCrashReporter.getPatch(getClass(), "onCallSuccess", Object.class);
                        if (successPatch != null && !successPatch.callSuper()) {
                            successPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(successPatch.getClassForPatch()).setMethod(successPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{o}).toPatchJoinPoint());
                        } else{
                            handleRoute((OSRMResponse) o);
                        }

                    }

                    // Replaces the route with the decoded geometry of the first returned route,
                    // frames bus and target, and restarts the chain at index 0. Clearing and
                    // refilling keeps the same list object that onAnimationEnd reads.
                    public void handleRoute(OSRMResponse o){
                        Patch routePatch = EvdezoCrashReporter.getPatch(getClass(), "a", OSRMResponse.class);
                        if (routePatch != null && !routePatch.callSuper()) {
                            routePatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(routePatch.getClassForPatch()).setMethod(routePatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{o}).toPatchJoinPoint());
                        } else {
                            OSRMResponse response = (OSRMResponse) o;
                            // PolyUtil.decode expands an encoded polyline string into its LatLng
                            // vertices; get(0) requires at least one route in the response.
                            List<LatLng> latLongList = PolyUtil.decode(((Route) response.getRoutes().get(0)).getGeometry());
                            routePoints.clear();
                            routePoints.addAll(latLongList);
                            // Framing happens before the new animation starts, while busMarker
                            // still sits at its pre-route position.
                            zoomToIncludeBus(targetPoint);
                            routeIndex = 0;
                            animateToNextPoint();
                        }

                    }

                    // A network failure only shows a short toast, and only while the fragment has
                    // an activity; the current route and marker are left as they are.
                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        Patch errorPatch = EvdezoCrashReporter.getPatch(getClass(), "onNetworkError", NetworkErrorType.class);
                        if (errorPatch != null && !errorPatch.callSuper()) {
                            errorPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(errorPatch.getClassForPatch()).setMethod(errorPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{networkErrorType}).toPatchJoinPoint());
                        } else {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(),"Error occured",Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                    // Without a patch, having no internet produces no toast and no change to the
                    // route.
                    @Override
                    public void onNoInternet() {
                        Patch noInternetPatch = EvdezoCrashReporter.getPatch(getClass(), "onNoInternet", null);
                        if (noInternetPatch != null && !noInternetPatch.callSuper()) {
                            noInternetPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(noInternetPatch.getClassForPatch()).setMethod(noInternetPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                        }

                    }

                }));
        } else {
                // busMarker and map must already exist here, since zoomToIncludeBus dereferences
                // both; the camera is framed from the marker's position before updateBusPosition
                // begins the move.
                zoomToIncludeBus(new LatLng(lt, lg));
                updateBusPosition(lt, lg);
            }
        }

    }




    /**
     * Animates the camera to the smallest bounds holding the bus and targetPoint; needs busMarker
     * and map non-null.
     */
    private void zoomToIncludeBus(LatLng targetPoint) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "b", LatLng.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{targetPoint}).toPatchJoinPoint());
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(busMarker.getPosition());
            builder.include(targetPoint);
            // Utils.dp2px converts the 60 dp padding to pixels so the bus and target are kept
            // clear of the map edges.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), Utils.dp2px(60));
            map.animateCamera(cu);
            // Each call installs a fresh camera-move listener, replacing any earlier one; its body
            // only checks for a patch.
            map.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                @Override
                public void onCameraMove() {
                    Patch cameraPatch = EvdezoCrashReporter.getPatch(getClass(), "onCameraMove", null);
                    if (cameraPatch != null && !cameraPatch.callSuper()) {
                        cameraPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(cameraPatch.getClassForPatch()).setMethod(cameraPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                    }
                }

            });

        }

    }


    /**
     * View hook that only runs a patch; with no patch, bus info updates are dropped.
     */
    public void updateBusInfo(@org.jetbrains.annotations.Nullable Object data) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "updateBusInfo", Object.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{data}).toPatchJoinPoint());
        }

    }



    /**
     * Returns a new LatLng with the marker's current coordinates, used as the route request's
     * start; throws NullPointerException when busMarker is null.
     */
    private LatLng getBusPosition() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            return (LatLng) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
        LatLng position = busMarker.getPosition();
        double lat = position.latitude;
        double lon = position.longitude;
        return new LatLng(lat, lon);
    }

    /**
     * MessageHandler's no-argument Handler constructor ties it to the looper of the calling
     * thread, which from onAttach is the main thread, so socket messages are handled where UI work
     * is allowed.
     */
    private void initMessageHandler() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            messageHandler = new MessageHandler();
        }

    }

    /**
     * Patch-only hook: without a patch it returns without doing anything.
     */
    public void updateCheckPoints() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "updateCheckPoints", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }

    }

    /**
     * Patch-only hook, like updateCheckPoints; the route status argument is ignored without a
     * patch.
     */
    public void updateOnRouteStatus(Object o) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "updateOnRouteStatus", Object.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{o}).toPatchJoinPoint());
        }

    }

    /**
     * Shows stateMessage as a short toast and is called from MessageHandler for every handled
     * event code; the int state does not change the output.
     */
    @Override
    public void updateConnectionState(String stateMessage, int state) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "updateConnectionState", String.class, int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{stateMessage,state}).toPatchJoinPoint());
        } else {
            Toast.makeText(getActivity(),stateMessage,Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Patch-only; without a patch the camera is framed only by zoomToIncludeBus.
     */
    public void centerMapToIncludeAllMarkers() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "centerMapToIncludeAllMarkers", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }

    }

    public void showProcessing(String message) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "showProcessing", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{message}).toPatchJoinPoint());
        }

    }

    public void hideProcessing() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "hideProcessing", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }

    }

    public void showAlert(int actioncode, String message) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "showAlert", int.class, String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{actioncode,message}).toPatchJoinPoint());
        }

    }

    /**
     * Patch-only; no polyline is drawn here without a patch, in line with shouldDrawPolyline
     * answering false.
     */
    @Override
    public void drawPolyLineFromLocToBPonListRecieced(@NotNull List<LatLng> points, boolean redraw) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "drawPolyLineFromLocToBPonListRecieced", List.class, boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{points, redraw}).toPatchJoinPoint());
        }

    }

    public void setTitle(@org.jetbrains.annotations.Nullable String title) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "setTitle", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{title}).toPatchJoinPoint());
        }

    }

    /**
     * Patch-only; way points passed in are not stored without a patch.
     */
    @Override
    public void updateWayPoints(@NotNull List<? extends YBLocMod> wayPoints, @NotNull LatLng destinationPoint) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "updateWayPoints", List.class, LatLng.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{wayPoints,destinationPoint}).toPatchJoinPoint());
        }

    }

    /**
     * Returns false unless a patch answers; Conversions.booleanValue turns the patch's Object
     * result into a primitive boolean.
     */
    @Override
    public boolean shouldDrawPolyline() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "shouldDrawPolyline", null);
        if (patch != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
        }
        return false;
    }

    @Override
    public void updatePolyLineLatLong() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "updatePolyLineLatLong", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }

    }



    /**
     * Receives the full bus status from the tracking view contract, but without a patch nothing is
     * drawn; marker movement here goes through discoverWayPointsToTarget.
     */
    @Override
    public void updateBusLocation(@NotNull YBLocMod currentLatLng, @org.jetbrains.annotations.Nullable String source, @org.jetbrains.annotations.Nullable String destination, @org.jetbrains.annotations.Nullable String sourceId, @NotNull String busNo, @org.jetbrains.annotations.Nullable Double speed, int currentStopId, @org.jetbrains.annotations.Nullable String busState, @NotNull String busStoppedDuration, @NotNull List<? extends Di> wayPoints, int countOfStopsPassed, @NotNull String timestamp) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "updateBusLocation", YBLocMod.class, String.class, String.class, String.class, String.class, Double.class, int.class, String.class, String.class, List.class, int.class, String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{currentLatLng, source, destination, sourceId, busNo, speed, currentStopId, busState, busStoppedDuration, wayPoints, countOfStopsPassed, timestamp}).toPatchJoinPoint());
        }

    }



    /**
     * Binds the socket service and hands it a Messenger so the service can post Messages back to
     * messageHandler. BIND_AUTO_CREATE starts the service if it is not already running, and the
     * binding lasts until onDestroy unbinds it.
     */
    private void bindSocketService() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "d", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            Intent serviceIntent = new Intent(getActivity(), YBSocketConnectionService.class);
            // The Messenger travels in the intent extras under this key and wraps messageHandler,
            // which is why onAttach creates the handler first.
            serviceIntent.putExtra("YB_BRIDGE_MESSENGER", new Messenger(messageHandler));
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    Patch connectedPatch = EvdezoCrashReporter.getPatch(getClass(), "onServiceConnected", ComponentName.class, IBinder.class);
                    if (connectedPatch != null && !connectedPatch.callSuper()) {
                        connectedPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(connectedPatch.getClassForPatch()).setMethod(connectedPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{name,service}).toPatchJoinPoint());
                    } else{
                        // A null binder leaves socketService unset and serviceConnected false, so
                        // no tracking registration happens.
                        if (service != null) {
                            // The cast expects the service's own YBSocketConnectionBinder, through
                            // which the service object is reached directly.
                            socketService = ((YBSocketConnectionService.YBSocketConnectionBinder) service).getService();
                            serviceConnected = true;
                            registerForBusTracking();
                        }
                    }

                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    Patch disconnectedPatch = EvdezoCrashReporter.getPatch(getClass(), "onServiceDisconnected", ComponentName.class);
                    if (disconnectedPatch != null && !disconnectedPatch.callSuper()) {
                        disconnectedPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(disconnectedPatch.getClassForPatch()).setMethod(disconnectedPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{name}).toPatchJoinPoint());
                    } else{
                        // Clearing both fields makes registerForBusTracking a no-op until the
                        // service connects again.
                        socketService = null;
                        serviceConnected = false;
                    }

                }
            };
            // getActivity() is used without a null check; onAttach, the caller here, runs once the
            // fragment has a host.
            getActivity().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }

    }

    /**
     * Registers for live updates of one fixed tracking identifier, only while the service is
     * bound; otherwise the call does nothing.
     */
    private void registerForBusTracking() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackFragmentV2J.class, "e", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            if (serviceConnected && socketService != null) {
                socketService.registerForLiveBusTracking("AENERN-HYD");
            }

        }

    }

    /**
     * Inner class holding a reference to the enclosing fragment, so it calls the fragment's
     * methods directly.
     */
    @EvdezoInclude
    public class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            Patch patch = EvdezoCrashReporter.getPatch(MessageHandler.class, "handleMessage", Message.class);
            if (patch != null) {
                if (!patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{msg}).toPatchJoinPoint());
                } else {
                    super.handleMessage(msg);
                }
            } else {
                // arg1 carries the socket event code sent by the service
                switch (msg.arg1) {
                    // Code 1 carries a tracking payload in msg.obj, parsed before the toast; codes
                    // 2 to 5 only toast a connection state, each passing the same state value 1.
                    case 1:
                        handleLiveTrackingData(msg.obj);
                        updateConnectionState("Data received", 1);
                        break;
                    case 2:
                        updateConnectionState("Connected", 1);
                        break;
                    case 3:
                        updateConnectionState("Disconnected", 1);
                        break;
                    case 4:
                        updateConnectionState("Error", 1);
                        break;
                    case 5:
                        updateConnectionState("Reconnecting", 1);
                        break;
                    // Unknown codes are dropped silently.
                    default:
                        break;
                }

            }

        }
    }

}
