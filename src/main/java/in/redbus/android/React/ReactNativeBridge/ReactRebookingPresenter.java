/*
 * Exposes a React Native module named "Rebooking" with two JavaScript-callable actions.
 * initiateRebookFlow keeps the JavaScript Callback in a field and starts a FetchOrderDetails
 * request with this object as its listener. The listener methods then report the outcome through
 * that stored Callback, and on a usable response they open the rebook flow with journey data built
 * from the order. intiateSRP fills the shared BookingDataStore with source, destination and travel
 * date, then opens SearchBuses. Each method first checks EvdezoCrashReporter for a Patch and, when
 * one exists with callSuper() false, runs its apply() instead of the body.
 */
package in.redbus.android.React.ReactNativeBridge;

import android.content.Intent;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import in.redbus.android.busBooking.search.SearchBuses;
import in.redbus.android.data.objects.BookingDataStore;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.data.objects.orderdetails.OrderDetails;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.network.FetchOrderDetails;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class ReactRebookingPresenter extends ReactContextBaseJavaModule implements FetchOrderDetails.FetchOrderDetailsCallback {

    /**
     * Holds the Callback from the most recent initiateRebookFlow call. A second call before the
     * first response replaces it, so whichever result arrives next is reported to the newer
     * callback.
     */
    private Callback callback;

    public ReactRebookingPresenter(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        Patch patch = EvdezoCrashReporter.getPatch(ReactRebookingPresenter.class, "getName", null);
        // This string is the name JavaScript uses to reach the module through NativeModules, so
        // changing it breaks existing JavaScript callers.
        return patch != null && !patch.callSuper()
                ? (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                .setArguments(new Object[0]).toPatchJoinPoint()) : "Rebooking";
    }

    @ReactMethod
    public void initiateRebookFlow(String orderId,Callback callback) {
        Patch patch = EvdezoCrashReporter.getPatch(ReactRebookingPresenter.class, "initiateRebookFlow", String.class,
                Callback.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{orderId, callback})
                    .toPatchJoinPoint());
        } else {
            // Stored before fetch starts, because the response methods read this field rather than
            // receiving the callback as an argument.
            this.callback=callback;
            // Results come back through this object's FetchOrderDetailsCallback methods, since
            // this is passed as the listener.
            new FetchOrderDetails(orderId, this).fetch(2);
        }

    }

    @ReactMethod
    public void intiateSRP(int sourceCityID,int destCityID,String dateOfJourney,String sourceCityName,String destCityName) {
        // The lookup lists int.class for the primitive parameters, while the join point needs them
        // boxed as Integer.
        Patch patch = EvdezoCrashReporter.getPatch(ReactRebookingPresenter.class, "intiateSRP", int.class, int.class,
                String.class, String.class, String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(sourceCityID), new Integer(destCityID), dateOfJourney,
                            sourceCityName, destCityName}).toPatchJoinPoint());
        } else {
            // The IDs and names from JavaScript go into CityData as received.
            CityData sourceCity = new CityData(sourceCityID,sourceCityName);
            CityData destCity = new CityData(destCityID,destCityName);
            Intent srpIntent = new Intent(getCurrentActivity(), SearchBuses.class);
            // BookingDataStore is a shared singleton, so these setters change state seen outside
            // this module. They run before startActivity, so route and date are in place before
            // the search screen is launched.
            BookingDataStore bookingDataStore = BookingDataStore.getInstance();
            bookingDataStore.setSourceCity(sourceCity);
            bookingDataStore.setDestCity(destCity);
            // The JavaScript date string is converted by DateUtils.convertReactToDateFormat before
            // it is stored. The accepted input format is whatever that method parses.
            bookingDataStore.setDateOfJourneyData(DateUtils.convertReactToDateFormat(dateOfJourney));
            getCurrentActivity().startActivity(srpIntent);
        }
    }

    /**
     * A React Native Callback may be invoked only once, so each request should end in just one of
     * these handler calls. Failures reach JavaScript as a message plus false.
     */
    public void orderDetailsErrorObject(int requestId, Object data) {
        Patch patch = EvdezoCrashReporter.getPatch(ReactRebookingPresenter.class, "orderDetailsErrorObject", int.class,
                Object.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(requestId), data}).toPatchJoinPoint());
        } else {
            callback.invoke("Error getting order details",false);
        }
    }

    @Override
    public void orderDetailsError(int requestId, int errorCode) {
        Patch patch = EvdezoCrashReporter.getPatch(ReactRebookingPresenter.class, "orderDetailsError", int.class,
                int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(requestId), new Integer(errorCode)}).toPatchJoinPoint());
        } else {
            callback.invoke("Error getting order details",false);
        }
    }

    @Override
    public void orderDetailsResponse(int requestId, OrderDetails orderDetails) {
        Patch patch = EvdezoCrashReporter.getPatch(ReactRebookingPresenter.class, "orderDetailsResponse", int.class,
                OrderDetails.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(requestId), orderDetails}).toPatchJoinPoint());
        } else if(orderDetails != null && orderDetails.getOrderdetails()!=null
                && orderDetails.getOrderdetails().getOrderid()!=null) {
            // Success is reported with an empty message and true before the rebook screen is
            // opened.
            callback.invoke("",true);
            startRebookFlow(getJourneyFeatureData(orderDetails));
        } else {
            callback.invoke("Error getting order details",false);
        }
    }

    @Override
    public void onNoNetwork(int requestId) {
        Patch patch = EvdezoCrashReporter.getPatch(ReactRebookingPresenter.class, "onNoNetwork", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(requestId)}).toPatchJoinPoint());
        } else {
            // A distinct message lets JavaScript tell missing connectivity apart from other
            // failures. The flag is false in both cases.
            callback.invoke("Make sure you have active internet connection",false);
        }

    }

    private void startRebookFlow(JourneyFeatureData item) {
        Patch patch = EvdezoCrashReporter.getPatch(ReactRebookingPresenter.class, "startRebookFlow",
                JourneyFeatureData.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{item})
                    .toPatchJoinPoint());
        } else {
            // Opens from the React context's current activity, passing the journey data built by
            // getJourneyFeatureData.
            Navigator.openRebookFlow(getCurrentActivity(), item, false);
        }
    }

    private JourneyFeatureData getJourneyFeatureData(OrderDetails orderDetails) {
        Patch patch = EvdezoCrashReporter.getPatch(ReactRebookingPresenter.class, "getJourneyFeatureData",
                OrderDetails.class);
        // Without a patch, the order response is converted by
        // Utils.composeJourneyDataFromOrderResponse. It is called only after orderDetailsResponse
        // has checked the order id.
        return patch != null && !patch.callSuper()
                ? (JourneyFeatureData) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                .setArguments(new Object[]{orderDetails}).toPatchJoinPoint())
                : Utils.composeJourneyDataFromOrderResponse(orderDetails);
    }


}
