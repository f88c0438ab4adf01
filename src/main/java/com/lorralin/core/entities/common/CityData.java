/*
 * Represents a place of one of several location kinds, read from JSON by Gson under alternate
 * keys, carried through Android Parcels and sorted by name. Constructors derive id from cityId and
 * the name. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them. Coordinates come from the combined geoloc string when it has them, otherwise from the
 * separate latitude and longitude fields. Equality and hashing use cityId and name, while ordering
 * uses name alone.
 */
package com.lorralin.core.entities.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public class CityData implements Parcelable, Comparable<CityData> {

    /**
     * Parcelled by ordinal and read back by index into values(), so inserting or reordering
     * constants changes how already written parcels decode; Gson matches constants by name.
     */
    public enum LocationType {STATE, CITY, AREA, PORT_AREA, TERMINAL, PORT}

    /**
     * Read from JSON key "ID" or "locationId"; Gson writes it back only as "ID".
     */
    @SerializedName(value = "ID", alternate = {"locationId"})
    private long cityId;

    /**
     * Constructors set id to cityId plus name.hashCode(). For example, cityId 10 with name "A"
     * (hash 65) gives 75, and so does cityId 9 with "B" (hash 66), so ids can repeat.
     */
    private long id;

    @SerializedName(value = "Name", alternate = {"loc_name"})
    private String name;

    /**
     * Stays CITY when the JSON omits the key, since Gson builds through the no-argument
     * constructor.
     */
    @SerializedName(value = "locationType", alternate = "LocationType")
    private LocationType locationType = LocationType.CITY;

    /**
     * Neither writeToParcel nor copy carries this field.
     */
    @Nullable
    public String type;

    @SerializedName("parentLocationName")
    private String parentLocationName;

    @SerializedName("Latitude")
    private String latitude;

    @SerializedName("Longitude")
    private String longitude;

    @SerializedName("geoloc")
    private String geoLoc;

    @SerializedName("parentLocation")
    private long parentLocationId = 0;

    @SerializedName("parentCityName")
    private String parentCityName;

    @SerializedName("region")
    private String region;

    /**
     * Prefers the first comma-separated part of geoLoc, so "12.9,77.6" gives "12.9". An empty
     * geoLoc, or a null one whose length() call throws and is caught, gives the latitude field
     * instead.
     */
    public String getLatitude() {
        try {
            if (getGeoLoc().length() > 0) {
                return getGeoLoc().split(",")[0];
            } else {
                return latitude;
            }
        } catch (Exception e) {
            return latitude;
        }
    }

    /**
     * Takes the second part untrimmed, so "12.9, 77.6" gives " 77.6". A geoLoc without a comma
     * throws ArrayIndexOutOfBoundsException at index 1, which is caught and answered with the
     * longitude field.
     */
    public String getLongitude() {
        try {
            if (getGeoLoc().length() > 0) {
                return getGeoLoc().split(",")[1];
            } else {
                return longitude;
            }
        } catch (Exception e) {
            return longitude;
        }
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public CityData() {

    }

    /**
     * Uses the name as its own parent, so getNullableParentLocationName returns null and
     * getParentLocationName returns the name; a null name throws NullPointerException at
     * hashCode().
     */
    public CityData(long cityId, String name) {
        this.cityId = cityId;
        this.name = name;
        this.id = (cityId + name.hashCode());
        this.locationType = LocationType.CITY;
        this.parentLocationName = name;
    }

    public CityData(long cityId, String name, LocationType locationType, String parentLocationName,
                    String region) {
        this.cityId = cityId;
        this.name = name;
        this.id = (cityId + name.hashCode());
        this.locationType = locationType;
        this.parentLocationName = parentLocationName;
        this.region = region;
    }

    public CityData(long cityId, String name, LocationType locationType, String parentLocationName) {
        this.cityId = cityId;
        this.name = name;
        this.id = (cityId + name.hashCode());
        this.locationType = locationType;
        this.parentLocationName =parentLocationName;
    }

    /**
     * valueOf needs the exact constant name: "PORT" works, while "port" or an unknown name throws
     * IllegalArgumentException.
     */
    public CityData(long cityId, String name, String locationType, long parentLocationId,
                    String parentLocationName, String region) {
        this.cityId = cityId;
        this.name = name;
        this.id = (cityId + name.hashCode());
        this.locationType = LocationType.valueOf(locationType);
        this.parentLocationId = parentLocationId;
        this.parentLocationName = parentLocationName;
        this.region = region;
    }

    public CityData(long cityId, String name, String locationType, long parentLocationId,
                    String parentLocationName) {
        this.cityId = cityId;
        this.name = name;
        this.id = (cityId + name.hashCode());
        this.locationType = LocationType.valueOf(locationType);
        this.parentLocationId = parentLocationId;
        this.parentLocationName = parentLocationName;
    }

    /**
     * A -1 int marks a null locationType; any other value indexes values().
     */
    public CityData(Parcel in) {
        id = in.readLong();
        cityId = in.readLong();
        name = in.readString();
        int x = in.readInt();
        locationType = (x == -1 ? null : LocationType.values()[x]);
        parentLocationName = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        geoLoc = in.readString();
        parentLocationId = in.readLong();
        parentCityName = in.readString();
        region = in.readString();
    }

    public static final Creator<CityData> CREATOR = new Creator<CityData>() {
        @Override
        public CityData createFromParcel(Parcel in) {
            return new CityData(in);
        }

        @Override
        public CityData[] newArray(int size) {
            return new CityData[size];
        }
    };

    public LocationType getLocationType() {
        return locationType;
    }

    public void setLocationType(LocationType locationType) {
        this.locationType = locationType;
    }

    public String getCityIdStr() {
        return String.valueOf(cityId);
    }

    public long getCityId() {
        return (int) cityId;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null when the parent equals the name ignoring case, as with name "Lima" and parent
     * "LIMA".
     */
    @Nullable
    public String getNullableParentLocationName() {
        if (parentLocationName != null && name.equalsIgnoreCase(parentLocationName)) {
            return null;
        }
        return parentLocationName;
    }

    /**
     * A TERMINAL named "North" with parent "Lima" gives "Lima"; a CITY, or a place whose parent is
     * null or empty, gives its own name. A null locationType counts as not CITY.
     */
    public String getParentLocationName() {
        if (parentLocationName != null && !parentLocationName.isEmpty() && (locationType != LocationType.CITY)) {
            return parentLocationName;
        }
        return name;
    }

    public void setParentLocationName(String parentLocationName) {
        this.parentLocationName = parentLocationName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setGeoLoc(String geoLoc) {
        this.geoLoc = geoLoc;
    }

    /**
     * Takes id, cityId, name, locationType, parentLocationName, both coordinates and region from
     * the argument; geoLoc, parentLocationId, parentCityName and type keep this object's values,
     * and getLatitude still prefers that geoLoc.
     */
    public void copy(CityData copy){
        this.id = copy.id;
        this.cityId = copy.cityId;
        this.name = copy.name;
        this.locationType = copy.locationType;
        this.parentLocationName = copy.parentLocationName;
        this.longitude = copy.longitude;
        this.latitude = copy.latitude;
        this.region = copy.region;
    }

    public String getGeoLoc() {
        return geoLoc;
    }

    public long getParentLocationId() {
        return parentLocationId;
    }

    public void setParentLocationId(long parentLocationId) {
        this.parentLocationId = parentLocationId;
    }

    public String getParentCityName() {
        return parentCityName;
    }

    public void setParentCityName(String parentCityName) {
        this.parentCityName = parentCityName;
    }

    /**
     * Matches on getCityId() and name, the same two fields hashCode mixes, so equal objects hash
     * alike.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof CityData) {
            CityData cd = (CityData) o;
            if (cd.getCityId() == getCityId() && cd.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 31 * (int) getCityId() + (name != null ? name.hashCode() : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Case-sensitive name order, so "Zurich" sorts before "amsterdam"; places with equal names
     * compare as 0 whatever their ids.
     */
    @Override
    public int compareTo(CityData otherLocation) {
        return name.compareTo(otherLocation.name);
    }

    /**
     * The order of these writes is the format the Parcel constructor reads; a new field has to go
     * at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(cityId);
        dest.writeString(name);
        dest.writeInt(locationType == null ? -1 : locationType.ordinal());
        dest.writeString(parentLocationName);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(geoLoc);
        dest.writeLong(parentLocationId);
        dest.writeString(parentCityName);
        dest.writeString(region);
    }

    /**
     * Uses a fresh Gson each call; Gson skips the static CREATOR and, by default, omits null
     * fields.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
