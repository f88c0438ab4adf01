/*
 * Turns a ride-detail JSON reply into a RideLegDetail holding a RideLeg whose seat list is rebuilt
 * for a grid. The JSONObject constructor lets Gson parse the Ride_leg object. It then replaces the
 * seat layout with seats read from the nested Seats rows and stores the result through the private
 * setter. The seat reader flattens the rows and prepends placeholder cells, choosing how many from
 * the empty-seat count and the seat total. Every method except the constructors first checks
 * EvdezoCrashReporter for a patch, and a(List) is static, so its patch target is the class itself.
 */
package com.calretec.gocars.bean;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EvdezoInclude
public class RideDetailRequestResponse {
    private static final String TAG = RideDetailRequestResponse.class.getSimpleName();

    @SerializedName("response")
    private RideLegDetail rideLegDetail;
    @SerializedName("error")
    private String error;

    /**
     * Not called here; reflection-based builders such as Gson can use it, filling response and
     * error from the annotated keys.
     */
    private RideDetailRequestResponse() {
    }

    /**
     * This path fills only rideLegDetail, and error stays null. A missing or null response or
     * Ride_leg leaves rideLegDetail null, while a present key of the wrong type throws
     * JSONException.
     */
    public RideDetailRequestResponse(JSONObject jsonObject) throws JSONException {
        RideLegDetail rideLegDetailObject = new RideLegDetail();
        if (!jsonObject.isNull("response")) {
            JSONObject responseObject = jsonObject.getJSONObject("response");
            if (!responseObject.isNull("Ride_leg")) {
                JSONObject rideLegObject = responseObject.getJSONObject("Ride_leg");
                // getString hands back the nested object as JSON text for Gson; the seat layout
                // Gson builds from it is overwritten below when Seat_layout is present.
                RideLeg rideLeg = new Gson().fromJson(responseObject.getString("Ride_leg"), RideLeg.class);
                if (!rideLegObject.isNull("Seat_layout")) {
                    // Seat_layout must then hold a Seats array; otherwise getJSONObject or
                    // getJSONArray throws JSONException out of the constructor.
                    JSONArray jsonArray = rideLegObject.getJSONObject("Seat_layout").getJSONArray("Seats");
                    RideLeg.SeatLayout seatLayout = new RideLeg.SeatLayout();
                    seatLayout.setSeats(a(jsonArray));
                    rideLeg.setSeatLayout(seatLayout);
                }
                rideLegDetailObject.setRideLeg(rideLeg);
                a(rideLegDetailObject);
            }
        }
    }

    private ArrayList<RideLeg.Seat> a(JSONArray jsonArray) throws JSONException {
        Patch patch = EvdezoCrashReporter.getPatch(RideDetailRequestResponse.class, "a", new Class[]{JSONArray.class});
        // With a replacing patch, the patch's list is returned as it is, with no placeholders
        // added.
        ArrayList<RideLeg.Seat> seats = (patch != null && !patch.callSuper() ?
                (ArrayList) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{jsonArray}).toPatchJoinPoint()) : null);
        if (patch != null && !patch.callSuper()) {
            return seats;
        } else {
            seats = new ArrayList<>();
            // Rows are read in order and flattened. Reading stops at the first entry that is not
            // an array, and within a row at the first entry that is not an object. For
            // [[s1,s2],[s3],"x",[s4]] the result is s1, s2, s3, and s4 is never read.
            for (int i = 0, j = jsonArray.length(); i < j; i++) {
                if (jsonArray.get(i) instanceof JSONArray) {
                    JSONArray tempSeatsObject = jsonArray.getJSONArray(i);
                    for (int i1 = 0, j1 = tempSeatsObject.length(); i1 < j1; i1++) {
                        if (tempSeatsObject.get(i1) instanceof JSONObject) {
                            Gson gson = new Gson();
                            JSONObject o = tempSeatsObject.getJSONObject(i1);
                            seats.add(gson.fromJson(o.toString(), RideLeg.Seat.class));
                            continue;
                        }
                        break;
                    }
                    continue;
                }
                break;
            }

            // An empty list is returned without placeholders. Otherwise the header cells go at the
            // front: one empty cell for each column except the last, which holds the wheel.
            if (seats.size() > 0) {
                int emptySeats = a(seats);
                //2 column
                if (emptySeats == 0) {
                    Log.i(TAG, "2 columns");
                    RideLeg.Seat emptySeat = new RideLeg.Seat();
                    emptySeat.setStatus("empty");
                    seats.add(0, emptySeat);
                    RideLeg.Seat steeringSeat = new RideLeg.Seat();
                    steeringSeat.setStatus("wheel");
                    seats.add(1, steeringSeat);
                }
                //3 column
                else if (seats.size() <= 9) {
                    Log.i(TAG, "3 columns");
                    RideLeg.Seat emptySeat = new RideLeg.Seat();
                    emptySeat.setStatus("empty");
                    seats.add(0, emptySeat);
                    // The same emptySeat object fills both cells, so changing one changes the
                    // other.
                    seats.add(1, emptySeat);
                    RideLeg.Seat steeringSeat = new RideLeg.Seat();
                    steeringSeat.setStatus("wheel");
                    seats.add(2, steeringSeat);
                }
                //4 column
                else {
                    Log.i(TAG, "4 columns");
                    RideLeg.Seat emptySeat = new RideLeg.Seat();
                    emptySeat.setStatus("empty");
                    seats.add(0, emptySeat);
                    seats.add(1, emptySeat);
                    seats.add(2, emptySeat);

                    RideLeg.Seat steeringSeat = new RideLeg.Seat();
                    steeringSeat.setStatus("wheel");
                    seats.add(3, steeringSeat);
                }
            }
            return seats;
        }
    }

    /**
     * Counts the seats whose status equals "empty" and skips null entries; a patch's result is
     * unboxed through Conversions.intValue. For statuses empty, taken, empty it returns 2.
     */
    public static int a(List<RideLeg.Seat> seats) {
        Patch patch = EvdezoCrashReporter.getPatch(RideDetailRequestResponse.class, "a", new Class[]{List.class});
        int len = 0;
        if (patch != null && !patch.callSuper()) {
            len = Conversions.intValue(patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(RideDetailRequestResponse.class).setArguments(new Object[]{seats}).toPatchJoinPoint()));
        } else {
            for (RideLeg.Seat seat : seats) {
                if (seat != null) {
                    if (seat.getStatus().equals("empty")) {
                        len++;
                    }

                }
            }
        }
        return len;
    }

    /**
     * Returns whatever was stored, which is null when the reply had no Ride_leg.
     */
    public RideLegDetail a() {
        Patch patch = EvdezoCrashReporter.getPatch(RideDetailRequestResponse.class, "a", null);
        return patch != null && !patch.callSuper() ?
                (RideLegDetail) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()) : rideLegDetail;
    }

    /**
     * The constructor stores the parsed detail only through this method, so a patch here decides
     * whether a() ever sees it.
     */
    private void a(RideLegDetail rideLegDetail) {
        Patch patch = EvdezoCrashReporter.getPatch(RideDetailRequestResponse.class, "a", new Class[]{RideLegDetail.class});
        if (patch != null && !patch.callSuper()) {
            patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{rideLegDetail}).toPatchJoinPoint());
        } else {
            this.rideLegDetail = rideLegDetail;
        }

    }

    /**
     * Returns the error key as Gson read it; the JSONObject constructor never sets it, so it is
     * null on that path.
     */
    public String b() {
        Patch patch = EvdezoCrashReporter.getPatch(RideDetailRequestResponse.class, "b", null);
        return patch != null && !patch.callSuper() ?
                (String) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()) : error;
    }

    @Override
    public String toString() {
        Patch patch = EvdezoCrashReporter.getPatch(RideDetailRequestResponse.class, "toString", null);
        // With no patch, error is printed in single quotes and rideLegDetail through its own
        // toString.
        return patch != null?!patch.callSuper()?(String)patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()):(String)super.toString():"RideDetailRequestResponse{rideLegDetail=" + this.rideLegDetail + ", error=\'" + this.error + '\'' + '}';
    }
}
