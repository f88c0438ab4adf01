/*
 * Carries a latitude and longitude pair as Gson-mapped JSON fields and through Android Parcels,
 * with value equality and hashing over the two doubles. Each method, including the Creator's,
 * starts with a lookup keyed by the owning class, the method name and the parameter types. A
 * returned patch whose callSuper() is false handles the call, receiving this object and the boxed
 * arguments. In toString, equals and hashCode, a patch with callSuper() true switches to Object's
 * identity-based version, while in the other methods it falls back to the normal body.
 */
package com.calretec.gocars.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * Immutable coordinate pair read by Gson from "Latitude" and "Longitude" and passed between
 * components as a Parcelable. Every method first asks EvdezoCrashReporter for a patch; when one
 * exists and callSuper() is false, the patch's result replaces the method body.
 */
@EvdezoInclude
public class LatLongData implements Parcelable {

    @SerializedName("Latitude")
    private final double latitude;
    @SerializedName("Longitude")
    private final double longitude;

    /**
     * Reads latitude and then longitude, the same order writeToParcel writes them; swapping either
     * side would exchange the two values without any error. This constructor has no patch lookup.
     */
    LatLongData(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    /**
     * The Creator's lookups pass the anonymous class's own Class rather than LatLongData.class, so
     * patches for these methods are keyed by that anonymous class.
     */
    public static final Creator<LatLongData> CREATOR = new Creator<LatLongData>() {
        @Override
        public LatLongData createFromParcel(Parcel in) {
            Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "createFromParcel", new Class[]{Parcel.class});
            return patch != null && !patch.callSuper() ?
                    (LatLongData) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{in}).toPatchJoinPoint()) : a(in);
        }

        @Override
        public LatLongData[] newArray(int size) {
            // The int parameter is described by Integer.TYPE and boxed into the argument array, so
            // a patch receives an Integer.
            Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "newArray", new Class[]{Integer.TYPE});
            return patch != null && !patch.callSuper() ?
                    (LatLongData[]) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(size)}).toPatchJoinPoint()) : a(size);
        }

        public LatLongData a(Parcel in) {
            Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "a", new Class[]{Parcel.class});
            return patch != null && !patch.callSuper() ?
                    (LatLongData) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{in}).toPatchJoinPoint()) : new LatLongData(in);
        }

        // Returns an array of size null slots; a negative size throws NegativeArraySizeException.
        public LatLongData[] a(int size) {
            Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "a", new Class[]{Integer.TYPE});
            return patch != null && !patch.callSuper() ?
                    (LatLongData[]) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(size)}).toPatchJoinPoint()) : new LatLongData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch takes over, nothing is written here, so the patch must write both doubles
        // itself in the order the Parcel constructor reads them.
        Patch patch = EvdezoCrashReporter.getPatch(LatLongData.class, "writeToParcel", new Class[]{Parcel.class, Integer.TYPE});
        if (patch != null && !patch.callSuper()) {
            patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{dest, new Integer(flags)}).toPatchJoinPoint());
        } else {
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);
        }

    }

    @Override
    public int describeContents() {
        // A result of 0 means the parcel holds no special objects such as file descriptors; a
        // patch's result is unboxed through Conversions.intValue.
        Patch patch = EvdezoCrashReporter.getPatch(LatLongData.class, "describeContents", null);
        return patch != null && !patch.callSuper() ?
                Conversions.intValue(patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint())) : 0;
    }

    @Override
    public String toString() {
        Patch patch = EvdezoCrashReporter.getPatch(LatLongData.class, "toString", null);
        // Without a patch, latitude 12.5 and longitude 77.25 give LatLongData{latitude=12.5,
        // longitude=77.25}.
        return patch != null ?
                !patch.callSuper() ? (String) patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()) : super.toString() : "LatLongData{latitude=" + this.latitude + ", longitude=" + this.longitude + '}';
    }

    /**
     * a() and b() return latitude and longitude. equals calls them on the other object while
     * reading this object's fields directly, so patches on them change equality.
     */
    private double a() {
        Patch patch = EvdezoCrashReporter.getPatch(LatLongData.class, "a", null);
        return patch != null && !patch.callSuper() ?
                Conversions.doubleValue(patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint())) : latitude;
    }

    private double b() {
        Patch patch = EvdezoCrashReporter.getPatch(LatLongData.class, "b", null);
        return patch != null && !patch.callSuper() ?
                Conversions.doubleValue(patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint())) : longitude;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual;
        Patch patch = EvdezoCrashReporter.getPatch(LatLongData.class, "equals", new Class[]{Object.class});
        if (patch != null) {
            isEqual = !patch.callSuper() ? Conversions.booleanValue(patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{o}).toPatchJoinPoint())) : Conversions.booleanValue(Boolean.valueOf(super.equals(o)));
        } else {
            // Both doubles are compared exactly with ==; a null or non-LatLongData argument gives
            // false through instanceof.
            isEqual = o instanceof LatLongData && (((LatLongData) o).b() == this.longitude && ((LatLongData) o).a() == this.latitude);
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        int hash;
        Patch patch = EvdezoCrashReporter.getPatch(LatLongData.class, "hashCode", null);
        if (patch != null) {
            hash = !patch.callSuper() ? Conversions.intValue(patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint())) : Conversions.intValue(Integer.valueOf(super.hashCode()));
        } else {
            // Each double's 64 bits are folded to 32 by XORing the high and low halves. For 0.0
            // and 0.0 the bits are 0, so 1*21+0 = 21, then 21*7+0 = 147.
            int result = 1;
            long temp = Double.doubleToLongBits(this.latitude);
            int result2 = result * 21 + (int) (temp ^ temp >>> 32);
            temp = Double.doubleToLongBits(this.longitude);
            result2 = result2 * 7 + (int) (temp ^ temp >>> 32);
            hash = result2;
        }

        return hash;
    }
}
