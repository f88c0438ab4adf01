/*
 * Holds one search's source place, destination place and journey date, with Gson serialized names
 * on the three fields. Two searches compare equal by place ids and date. a, b and c return the
 * fields, and equals reads them through those getters, so a patch on a, b or c also changes what
 * equals compares.
 */
package com.calretec.gocars.search;

import com.calretec.gocars.bean.GooglePlaceData;
import com.google.gson.annotations.SerializedName;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.Calendar;

@EvdezoInclude
public class SearchData {

    @SerializedName("source_data")
    private final GooglePlaceData source;

    @SerializedName("destination_data")
    private final GooglePlaceData destination;

    /**
     * Because this is a Calendar, equals compares dates to the millisecond, not just by day.
     */
    @SerializedName("doj")
    private final Calendar journeyDate;

    /**
     * The fields are final and set only here. equals dereferences all three on both objects, so
     * none may be null at comparison time.
     */
    public SearchData(GooglePlaceData s, GooglePlaceData d, Calendar j) {
        this.source = s;
        this.destination = d;
        this.journeyDate = j;
    }

    // source place
    public GooglePlaceData a() {
        Patch patch = EvdezoCrashReporter.getPatch(SearchData.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            return (GooglePlaceData) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint());
        }
        return source;
    }

    // destination place
    public GooglePlaceData b() {
        Patch patch = EvdezoCrashReporter.getPatch(SearchData.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            return (GooglePlaceData) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint());
        }
        return destination;
    }

    // journey date
    public Calendar c() {
        Patch patch = EvdezoCrashReporter.getPatch(SearchData.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            return (Calendar) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint());
        }
        return journeyDate;
    }

    @Override
    public boolean equals(Object obj) {
        Patch patch = EvdezoCrashReporter.getPatch(SearchData.class, "equals", Object.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{obj}).toPatchJoinPoint()));
            }
            // A patch whose callSuper() is true makes equals fall back to Object's identity
            // comparison.
            return super.equals(obj);
        }
        // instanceof is false for null, so equals(null) returns false without touching any field.
        if (obj instanceof SearchData) {
            SearchData d = ((SearchData)obj);
            // True only when both place ids match and both calendars mark the same instant. For
            // example, the same two places one hour apart on the same day are not equal.
            return (this.a().getPlaceId().equals(d.a().getPlaceId()) &&
                    (this.b().getPlaceId().equals(d.b().getPlaceId())) &&
                    (this.c().compareTo(d.c()) == 0));
        } else {
            return false;
        }
    }
}
