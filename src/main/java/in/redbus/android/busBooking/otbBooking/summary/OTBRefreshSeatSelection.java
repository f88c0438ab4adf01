/*
 * Sends a select-seat request built from separate ids and a date through OTBSeatSelectionAPI. It
 * hands the raw response or error straight to an OTBRefreshSeatSelectionListener and never writes
 * to BookingDataStore. The public six-argument a builds the request with b and starts the call,
 * and the api then reports back through the three listener overrides. Each method first asks
 * EvdezoCrashReporter for a Patch keyed by class, name and parameter types, and runs that Patch in
 * place of its own body when one is returned.
 */
package in.redbus.android.busBooking.otbBooking.summary;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.busBooking.otbBooking.model.OTBSeatResponse;
import in.redbus.android.busBooking.otbBooking.model.OTBSeatSelectionRequest;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.rbfirebase.RbFirebaseRepo;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * This calls select-seat api and notifies the parent callback after getting success/error response from api.
 * Unlike {@link OTBController}, the request is built from raw ids instead of a card.
 * Evdezo patches are looked up by method name and parameter types, so method names must match those lookups.
 */
@EvdezoInclude
public class OTBRefreshSeatSelection implements OTBSeatSelectionAPI.OTBSeatSelectionAPIListener {
    /**
     * Receives every outcome of the request; it is fixed at construction.
     */
    private final OTBRefreshSeatSelectionListener listener;
    /**
     * Replaced on each call of the six-argument a, so only the latest request is held. Earlier
     * ones are not cancelled here.
     */
    private OTBSeatSelectionAPI seatSelectionApi;
    private OTBSeatSelectionRequest seatRequest;

    public OTBRefreshSeatSelection(OTBRefreshSeatSelectionListener listener) {
        this.listener = listener;
    }

    public interface OTBRefreshSeatSelectionListener {
        /**
         * Called after getting seat response
         *
         * @param response
         */
        void onSeatResponse(OTBSeatResponse response);

        /**
         * Called when api returned an error or there is no internet.
         *
         * @param e
         */
        void onError(ErrorObject e);
    }

    /**
     * Each call builds a new request and starts it.
     */
    public void a(int boardingPointId, int droppingPointId, String doj, int fareType, int routeId, int opId) {
        // Integer.TYPE is int.class, so this key matches the six-argument signature. The int
        // arguments are boxed before being handed to the patch.
        Patch patch = EvdezoCrashReporter.getPatch(OTBRefreshSeatSelection.class, "a", Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(boardingPointId), new Integer(droppingPointId), doj, new Integer(fareType), new Integer(routeId), new Integer(opId)}).toPatchJoinPoint());
        } else {
            seatRequest = b(boardingPointId, droppingPointId, doj, fareType, routeId, opId);
            // This object is the api's listener, so results arrive at the overrides below.
            seatSelectionApi = new OTBSeatSelectionAPI(OTBRefreshSeatSelection.this, seatRequest);
            seatSelectionApi.getData(1);
        }
    }

    @Override
    public void a(OTBSeatResponse response) {
        Patch patch = EvdezoCrashReporter.getPatch(OTBRefreshSeatSelection.class, "a", OTBSeatResponse.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{response}).toPatchJoinPoint());
        } else {
            // The response is passed on unchanged, with no copying into shared booking state.
            listener.onSeatResponse(response);
        }
    }

    @Override
    public void a(ErrorObject e) {
        Patch patch = EvdezoCrashReporter.getPatch(OTBRefreshSeatSelection.class, "a", ErrorObject.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{e}).toPatchJoinPoint());
        } else {
            listener.onError(e);
        }
    }

    @Override
    public void a(int request) {
        // Integer.TYPE here is the same key type as int.class in OTBController's matching method.
        Patch patch = EvdezoCrashReporter.getPatch(OTBRefreshSeatSelection.class, "a", Integer.TYPE);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(request)}).toPatchJoinPoint());
        } else {
            // The no-internet case uses code 100 here, while OTBController uses 101 for the same
            // case. The message is the localized no_internet string.
            listener.onError(new ErrorObject(100, App.getContext().getString(R.string.no_internet)));
        }
    }

    /**
     * Copies the boarding point, dropping point, route and operator ids as strings via
     * String.valueOf, e.g. 42 becomes "42". The date is set unchanged.
     */
    private OTBSeatSelectionRequest b(int boardingPointId, int droppingPointId, String doj, int fareType, int routeId, int opId) {
        // The lookup uses the name "b", so renaming this method breaks the match.
        Patch patch = EvdezoCrashReporter.getPatch(OTBRefreshSeatSelection.class, "b", Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE);
        if (patch != null) {
            return (OTBSeatSelectionRequest) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(boardingPointId), new Integer(droppingPointId), doj, new Integer(fareType), new Integer(routeId), new Integer(opId)}).toPatchJoinPoint());
        } else {
            OTBSeatSelectionRequest request = new OTBSeatSelectionRequest();
            request.setBoardingPointId(String.valueOf(boardingPointId));
            request.setDroppingPointId(String.valueOf(droppingPointId));
            request.setDoj(doj);
            // Gender comes from the RbFirebaseRepo booking info, as in OTBController's request.
            request.setGender(RbFirebaseRepo.getCardData().getBookingInfo().getGender());
            request.setRouteId(String.valueOf(routeId));
            request.setOperatorId(String.valueOf(opId));
            return request;
        }
    }
}
