/*
 * Gson maps a pickup-info reply onto these types: the outer object holds the "response" payload,
 * which carries a pickup time choice, pickup and drop coordinates and a ride leg. None of these
 * types has setters or getters; their only behaviour is toString. As elsewhere, toString first
 * asks EvdezoCrashReporter for a patch. With no patch, it prints each field and nests the
 * children's own toString output.
 */
package com.calretec.gocars.bean;

import com.google.gson.annotations.SerializedName;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class PickupInfoResponse {

    /**
     * Stays null when the JSON has no "response" key, and toString then prints
     * pickupInfoData=null.
     */
    @SerializedName("response")
    private PickupInfoData pickupInfoData;

    @Override
    public String toString() {
        Patch patch = EvdezoCrashReporter.getPatch(PickupInfoResponse.class, "toString", null);
        // A patch with callSuper() true returns Object's class-name-and-hash form instead of the
        // field listing.
        return patch != null?!patch.callSuper()?(String)patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()):(String)super.toString():"PickupInfoResponse{pickupInfoData=" + this.pickupInfoData + '}';
    }

    @EvdezoInclude
    public static class PickupInfoData {
        @SerializedName("PickUp_Time")
        private PickupTime pickupTime;
        /**
         * Both coordinate fields reuse LatLongData, so its Latitude and Longitude keys apply
         * inside Pickup_lat_long and Drop_lat_long.
         */
        @SerializedName("Pickup_lat_long")
        private LatLongData pickupLatLong;
        @SerializedName("Drop_lat_long")
        private LatLongData dropLatLong;
        @SerializedName("Ride_leg")
        private RideLeg rideLeg;

        @Override
        public String toString() {
            Patch patch = EvdezoCrashReporter.getPatch(PickupInfoResponse.PickupInfoData.class, "toString", null);
            // The child values are concatenated, so each child's toString, patched or not, shapes
            // this output; null children print as null.
            return patch != null?!patch.callSuper()?(String)patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()):(String)super.toString():"PickupInfoData{pickupTime=" + this.pickupTime + ", pickupLatLong=" + this.pickupLatLong + ", dropLatLong=" + this.dropLatLong + ", rideLeg=" + this.rideLeg + '}';
        }

        @EvdezoInclude
        public static class PayableAmount {
            @SerializedName("Description")
            private String description;
            @SerializedName("Title")
            private String title;
            /**
             * A missing Value key leaves the int at 0, which cannot be told apart from a real
             * zero.
             */
            @SerializedName("Value")
            private int value;

            @Override
            public String toString() {
                Patch patch = EvdezoCrashReporter.getPatch(PickupInfoResponse.PickupInfoData.PayableAmount.class, "toString", null);
                return patch != null?!patch.callSuper()?(String)patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()):(String)super.toString():"PayableAmount{description=\'" + this.description + '\'' + ", title=\'" + this.title + '\'' + ", value=" + this.value + '}';
            }
        }

        @EvdezoInclude
        public static class PickupTime {

            @SerializedName("Key")
            private String key;
            @SerializedName("Title")
            private String title;
            /**
             * Value here is a JSON object, not a scalar; Gson maps its Start_time, End_time and
             * Stepper_in_min keys into PickupTimeValue.
             */
            @SerializedName("Value")
            private PickupTimeValue value;

            @Override
            public String toString() {
                Patch patch = EvdezoCrashReporter.getPatch(PickupInfoResponse.PickupInfoData.PickupTime.class, "toString", null);
                return patch != null?!patch.callSuper()?(String)patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()):(String)super.toString():"PickupTime{key=\'" + this.key + '\'' + ", title=\'" + this.title + '\'' + ", value=" + this.value + '}';
            }

            @EvdezoInclude
            public static class PickupTimeValue {
                @SerializedName("Start_time")
                private String startTime;
                @SerializedName("End_time")
                private String endTime;
                /**
                 * An absent key leaves this at 0, and Gson rejects a fractional JSON number for an
                 * int field.
                 */
                @SerializedName("Stepper_in_min")
                private int stepperInMin;

                @Override
                public String toString() {
                    Patch patch = EvdezoCrashReporter.getPatch(PickupInfoResponse.PickupInfoData.PickupTime.PickupTimeValue.class, "toString", null);
                    // The strings are wrapped in single quotes and the int is not, for example
                    // PickupTimeValue{startTime='a', endTime='b', stepperInMin=15}.
                    return patch != null?!patch.callSuper()?(String)patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()):(String)super.toString():"PickupTimeValue{startTime=\'" + this.startTime + '\'' + ", endTime=\'" + this.endTime + '\'' + ", stepperInMin=" + this.stepperInMin + '}';
                }
            }
        }
    }

}
