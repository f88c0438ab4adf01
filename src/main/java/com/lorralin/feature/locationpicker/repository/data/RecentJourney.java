/*
 * Holds one recent journey between a departure and a destination, with IDs kept as strings and
 * parent names, location types, regions and parent location IDs stored beside them. The copy
 * constructor duplicates only the core route fields and fills in parent names and location types
 * when they are missing. Equality and hashing both rest on id, the two IDs and the destination
 * name, so they stay consistent for hash-based collections.
 */
package com.lorralin.feature.locationpicker.repository.data;

import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.common.CityData;

import org.jetbrains.annotations.Nullable;

import java.util.Objects;

public class RecentJourney {

    public String destinationId;
    public String destinationName;
    public String departureId;
    public String departureName;
    public long date;
    public long srcParentLocationId;
    public String srcRegion;
    public long dstParentLocationId;
    public String dstRegion;

    @Nullable
    public String tag;
    public String depParentName;
    public String depLocationType;
    public String destParentName;
    public String destLocationType;

    /**
     * Both start at -1 unless assigned; the copy constructor does not carry them over, so a copy
     * keeps -1.
     */
    public int categoryId = -1;
    public int count = -1;

    public String buttonText;

    public long id;
    /**
     * Gson reads and writes this package-private flag under the JSON key isPackageDestination.
     */
    @SerializedName("isPackageDestination")
    boolean isPackageDestination;
    /**
     * These strings hold field names. Being static, Gson skips them regardless of the transient
     * modifier.
     */
    public static final transient String DEPARTURE_ID = "departureId";
    public static final transient String DEPARTURE_NAME = "departureName";
    public static final transient String DESTINATION_ID = "destinationId";
    public static final transient String DESTINATION_NAME = "destinationName";

    /**
     * Copies id, both IDs and names, date, parent names, location types and the package flag. Tag,
     * regions, parent location IDs, categoryId, count and buttonText keep their defaults.
     */
    public RecentJourney(RecentJourney recentJourney) {
        long id = recentJourney.getId();
        String destinationId = recentJourney.getDestinationId();
        String destinationName = recentJourney.getDestinationName();
        String destinationParentName = recentJourney.getDestParentName();
        String destLocationType = recentJourney.getDestLocationType();
        String departureId = recentJourney.getDepartureId();
        String departureName = recentJourney.getDepartureName();
        String departureParentName = recentJourney.getDepParentName();
        String depLocationType = recentJourney.getDepLocationType();
        long date = recentJourney.getDate();
        boolean isPackageDestination = recentJourney.isPackageDestination();
        this.id = id;
        this.destinationId = destinationId;
        this.destinationName = destinationName;
        this.departureId = departureId;
        this.departureName = departureName;
        this.date = date;
        // A missing parent name falls back to the plain name. For example, a null destParentName
        // with destinationName "Pune" gives destParentName "Pune".
        this.destParentName = destinationParentName != null ? destinationParentName : destinationName;
        this.depParentName = departureParentName != null ? departureParentName : departureName;
        // Null location types default to the string form of CityData.LocationType.CITY.
        this.destLocationType = destLocationType != null ? destLocationType : CityData.LocationType.CITY.toString();
        this.depLocationType = depLocationType != null ? depLocationType : CityData.LocationType.CITY.toString();
        this.isPackageDestination = isPackageDestination;
    }

    /**
     * Gson uses a no-arg constructor when one exists, so field initialisers such as categoryId =
     * -1 take effect on deserialised objects.
     */
    public RecentJourney() {
    }

    /**
     * Compares id, both ids and destination name only. Null destinationId, departureId or
     * destinationName values are compared without throwing.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof RecentJourney) {
            RecentJourney journeyEntity = (RecentJourney) object;
            // The non-short-circuit & evaluates every comparison, and the result is true only when
            // all of them hold.
            return journeyEntity.id == id & Objects.equals(journeyEntity.destinationId, destinationId) & Objects.equals(journeyEntity.departureId, departureId) & Objects.equals(journeyEntity.destinationName, destinationName) & Objects.equals(journeyEntity.destinationId, destinationId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal journeys produce equal hashes.
        return Objects.hash(id, destinationId, departureId, destinationName);
    }

    public void setPackageDestination(boolean packageDestination) {
        isPackageDestination = packageDestination;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public long getDestinationIdLong() {
        // Parses the string ID; "123" gives 123, while null or non-numeric text throws
        // NumberFormatException.
        return Long.valueOf(destinationId);
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public String getDepartureId() {
        return departureId;
    }

    public void setDepartureId(String departureId) {
        this.departureId = departureId;
    }

    public long getDepartureIdLong() {
        // Same parsing as getDestinationIdLong, with the same exception on null or non-numeric
        // departureId.
        return Long.valueOf(departureId);
    }

    public String getDepartureName() {
        return departureName;
    }

    public void setDepartureName(String departureName) {
        this.departureName = departureName;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDepParentName() {
        return depParentName;
    }

    public void setDepParentName(String depParentName) {
        this.depParentName = depParentName;
    }

    public String getDepLocationType() {
        return depLocationType;
    }

    public void setDepLocationType(String depLocationType) {
        this.depLocationType = depLocationType;
    }

    public String getDestParentName() {
        return destParentName;
    }

    public void setDestParentName(String destParentName) {
        this.destParentName = destParentName;
    }

    public String getDestLocationType() {
        return destLocationType;
    }

    public void setDestLocationType(String destLocationType) {
        this.destLocationType = destLocationType;
    }

    public boolean isPackageDestination() {
        return isPackageDestination;
    }

    public long getSrcParentLocationId() {
        return srcParentLocationId;
    }

    public void setSrcParentLocationId(long srcParentLocationId) {
        this.srcParentLocationId = srcParentLocationId;
    }

    public String getSrcRegion() {
        return srcRegion;
    }

    public void setSrcRegion(String srcRegion) {
        this.srcRegion = srcRegion;
    }

    public long getDstParentLocationId() {
        return dstParentLocationId;
    }

    public void setDstParentLocationId(long dstParentLocationId) {
        this.dstParentLocationId = dstParentLocationId;
    }

    public String getDstRegion() {
        return dstRegion;
    }

    public void setDstRegion(String dstRegion) {
        this.dstRegion = dstRegion;
    }
}
