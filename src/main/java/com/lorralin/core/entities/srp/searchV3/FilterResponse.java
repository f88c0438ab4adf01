/*
 * Holds the filter options of a search result, filled by Gson from JSON and passed between
 * components as a Parcelable. These include boarding and dropping points, operator, amenity and
 * bus-type maps, campaign and tuple filter offers, price ranges and inline filter data. Nested
 * types model the pieces: BpList is one point with an id, a name and coordinate text, Filter
 * carries an offer's config, texts and discount figures, and CampaignFilters and TuppleFilters
 * reuse Filter unchanged. The outer Parcel constructor and writeToParcel share one positional
 * order of lists, maps and a nested parcelable. Info and RtcInLineFilter are only Gson targets and
 * are not Parcelable.
 */
package com.lorralin.core.entities.srp.searchV3;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.belvalix.rubi.common.gems.bottomsheet.apprating.ActionClickListener;
import com.lorralin.core.entities.srp.LMBFilter;
import com.lorralin.core.entities.srp.routes.ShortRouteShuttleMeta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
@Deprecated
public class FilterResponse implements Parcelable {

    /**
     * Maps a key to one inline filter group. It may be null when the JSON omits it, and it is not
     * parceled, so it is also null after unparceling.
     */
    @SerializedName("rtcInlineFilter")
    @Nullable
    public Map<String, RtcInLineFilter> rtcInlineFilter;

    /**
     * Boarding and dropping points share the BpList element type, so BpList.equals applies to both
     * lists.
     */
    @SerializedName("bpList")
    private List<BpList> bpList;
    @SerializedName("dpList")
    private List<BpList> dpList;

    @SerializedName("routeTravelsList")
    private Map<String, String> travels;

    @SerializedName("routeAmenitiesList")
    private Map<String, String> amenities;

    @SerializedName("additionalFilters")
    private Map<String, String> additionalFilters;

    @SerializedName("busTypeFilter")
    private BusType busType;

    @SerializedName("CampaignFilters")
    private List<CampaignFilters> campaignFilters;

    @SerializedName("TupleFilter")
    private List<TuppleFilters> tuppleFilters;

    @SerializedName("opBusTypeFilter")
    private Map<String, String> operatorBusType;

    @SerializedName("busCoachFilter")
    private Map<String, String> coachBusType;

    /**
     * slotFilterList, priceRangeFilter's neighbour singleSeatFilter, and mLMBFilter are filled
     * only from JSON; writeToParcel does not carry them, so they are null after unparceling.
     */
    @SerializedName("slotFilterList")
    private ArrayList<ShortRouteShuttleMeta.ShortRouteSlotInfoList> slotFilterList;

    @SerializedName("priceRangeFilter")
    private List<String> priceRangeFilter;

    @SerializedName("singleSeatFilter")
    private Map<String, Map<String, String>> singleSeatFilter;

    /**
     * Public and parceled last, so it is read last in the Parcel constructor.
     */
    @SerializedName("rtcBusTypeList")
    public Map<String, String> rtcBusType;

    @SerializedName("inline")
    private LMBFilter mLMBFilter;

    public Map<String, String> getContextualFilters() {
        // Uses the stored map only when it is non-null and non-empty. An empty stored map falls
        // through to the defaults just as null does.
        if (contextualFilters != null && !contextualFilters.isEmpty()) {
            return contextualFilters;
        }
        // Default departure-time slots when none were provided
        Map<String, String> defaultFilters = new LinkedHashMap<>();
        defaultFilters.put("dt_morning", "1");
        defaultFilters.put("dt_noon", "2");
        defaultFilters.put("dt_evening", "3");
        defaultFilters.put("dt_night", "4");
        return defaultFilters;
    }

    public LMBFilter getLMBFilter() {
        return mLMBFilter;
    }

    /**
     * Nothing in this class assigns it, so unless Gson fills it, getContextualFilters always falls
     * back to the defaults.
     */
    private Map<String, String> contextualFilters;

    public Map<String, Map<String, String>> getSingleSeatFilter() {
        return singleSeatFilter;
    }

    public ArrayList<ShortRouteShuttleMeta.ShortRouteSlotInfoList> getSlotFilterList() {
        return slotFilterList;
    }

    /**
     * Reads values in the order writeToParcel writes them. Each map and list is allocated first
     * because Parcel's readMap and readList fill an existing collection instead of returning a new
     * one.
     */
    public FilterResponse(Parcel in) {
        bpList = new ArrayList<>();
        dpList = ActionClickListener.readList(BpList.class, in, (ArrayList<BpList>) bpList);
        in.readList(dpList, BpList.class.getClassLoader());
        amenities = new HashMap<>();
        in.readMap(amenities, String.class.getClassLoader());
        travels = new HashMap<>();
        in.readMap(travels, String.class.getClassLoader());
        additionalFilters = new HashMap<>();
        in.readMap(additionalFilters, String.class.getClassLoader());
        // readParcelable returns null when writeParcelable was given null, so busType may come
        // back null.
        busType = in.readParcelable(BusType.class.getClassLoader());
        campaignFilters = new ArrayList<>();
        tuppleFilters = ActionClickListener.readList(CampaignFilters.class, in, (ArrayList<CampaignFilters>) campaignFilters);
        in.readList(tuppleFilters, TuppleFilters.class.getClassLoader());
        operatorBusType = new HashMap<>();
        in.readMap(operatorBusType, String.class.getClassLoader());
        coachBusType = new HashMap<>();
        in.readMap(coachBusType, String.class.getClassLoader());
        priceRangeFilter = new ArrayList<>();
        in.readList(priceRangeFilter, String.class.getClassLoader());
        rtcBusType = new HashMap<>();
        in.readMap(rtcBusType, String.class.getClassLoader());
    }


    /**
     * Leaves every field null; getContextualFilters still returns the defaults in this state.
     */
    public FilterResponse() {
    }

    public static final Parcelable.Creator<FilterResponse> CREATOR = new Parcelable.Creator<FilterResponse>() {
        @Override
        public FilterResponse createFromParcel(Parcel in) {
            return new FilterResponse(in);
        }

        @Override
        public FilterResponse[] newArray(int size) {
            return new FilterResponse[size];
        }
    };

    public Map<String, String> getAdditionalFilters() {
        return additionalFilters;
    }

    public BusType getBusType() {
        return busType;
    }

    public Map<String, String> getOperatorBusType() {
        return operatorBusType;
    }

    public Map<String, String> getCoachBusType() {
        return coachBusType;
    }

    public List<String> getPriceRangeFilter() {
        return priceRangeFilter;
    }

    public List<BpList> getBpList() {
        return bpList;
    }

    public List<BpList> getDpList() {
        return dpList;
    }

    public Map<String, String> getTravels() {
        return travels;
    }

    public Map<String, String> getAmenities() {
        return amenities;
    }

    public List<CampaignFilters> getCampaignFilters() {
        return campaignFilters;
    }

    public List<TuppleFilters> getTuppleFilters() {
        return tuppleFilters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(bpList);
        dest.writeList(dpList);
        dest.writeMap(amenities);
        dest.writeMap(travels);
        dest.writeMap(additionalFilters);
        dest.writeParcelable(busType, flags);
        dest.writeList(campaignFilters);
        dest.writeList(tuppleFilters);
        dest.writeMap(operatorBusType);
        dest.writeMap(coachBusType);
        dest.writeList(priceRangeFilter);
        dest.writeMap(rtcBusType);
    }

    /**
     * One boarding or dropping point, despite the plural-sounding name. Its equality is defined by
     * id, name and latLong.
     */
    public static class BpList implements Parcelable {
        @SerializedName("bpId")
        public int id;

        @SerializedName("bpName")
        public String name;

        @SerializedName("bpLatLong")
        public String latLong;

        /**
         * Transient, so Gson skips it, and it is not parceled either; it stays 0 until
         * setDistanceFromUserLoc is called.
         */
        public transient float distanceFromUserLoc;

        /**
         * Carried through the parcel, but left out of equals and hashCode.
         */
        @SerializedName("isVirtualBp")
        private boolean isVirtualBp;

        public BpList() {
        }

        public boolean isVirtualBp() {
            return isVirtualBp;
        }

        /**
         * Reads name, id, latLong and then the flag byte, matching writeToParcel's order.
         */
        public BpList(Parcel in) {
            name = in.readString();
            id = in.readInt();
            latLong = in.readString();
            isVirtualBp = in.readByte() != 0;
        }

        public static final Parcelable.Creator<BpList> CREATOR = new Parcelable.Creator<BpList>() {
            @Override
            public BpList createFromParcel(Parcel in) {
                return new BpList(in);
            }

            @Override
            public BpList[] newArray(int size) {
                return new BpList[size];
            }
        };

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getDistanceFromUserLoc() {
            return distanceFromUserLoc;
        }

        public void setDistanceFromUserLoc(float distanceFromUserLoc) {
            this.distanceFromUserLoc = distanceFromUserLoc;
        }

        public String getLatLong() {
            return latLong;
        }

        public void setLatLong(String latLong) {
            this.latLong = latLong;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            BpList bpList = (BpList) o;

            if (id != bpList.id) return false;
            if (name != null ? !name.equals(bpList.name) : bpList.name != null) return false;
            return latLong != null ? latLong.equals(bpList.latLong) : bpList.latLong == null;

        }

        @Override
        public int hashCode() {
            // Hashes the same three fields that equals compares, so equal points always share a
            // hash. For example, a null name, id 5 and a null latLong give 0, then 31*0+5=5, then
            // 31*5+0=155.
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + id;
            result = 31 * result + (latLong != null ? latLong.hashCode() : 0);
            return result;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(name);
            parcel.writeInt(id);
            parcel.writeString(latLong);
            parcel.writeByte((byte) (isVirtualBp ? 1 : 0));
        }
    }

    /**
     * Base type for campaign and tuple offers. The four public discount fields come from
     * lower-case JSON keys, and the private display fields come from keys such as "msg2" and
     * "image2".
     */
    public static class Filter implements Parcelable {

        @SerializedName("opName")
        public String opName;
        @SerializedName("discountType")
        public int discountType;
        @SerializedName("discountUnit")
        public double discountUnit;
        @SerializedName("discount")
        public double discount;

        @SerializedName("ConfigValue")
        private int ConfigValue;

        @SerializedName("Type")
        private String Type;

        @SerializedName("count")
        private int count;

        @SerializedName("id")
        private int id;

        @SerializedName("image")
        private String image;

        @SerializedName("image2")
        private String detailImage;

        @SerializedName("msg")
        private String msg;

        @SerializedName("msg2")
        private String detailmessage;

        @SerializedName("msg3")
        private String offermessage;

        /**
         * Reads all thirteen values in writeToParcel's order, with the public discount fields
         * last. A subclass constructor that calls this inherits the same layout.
         */
        public Filter(Parcel in) {
            ConfigValue = in.readInt();
            Type = in.readString();
            count = in.readInt();
            id = in.readInt();
            image = in.readString();
            detailImage = in.readString();
            msg = in.readString();
            detailmessage = in.readString();
            offermessage = in.readString();
            opName = in.readString();
            discountType = in.readInt();
            discountUnit = in.readDouble();
            discount = in.readDouble();
        }


        public static final Parcelable.Creator<Filter> CREATOR = new Parcelable.Creator<Filter>() {

            @Override
            public Filter createFromParcel(Parcel in) {
                return new Filter(in);
            }

            @Override
            public Filter[] newArray(int size) {
                return new Filter[size];
            }
        };


        /**
         * @return The ConfigValue
         */
        public int getConfigValue() {
            return ConfigValue;
        }

        public String getType() {
            return Type;
        }

        public String getDetailmessage() {
            return detailmessage;
        }

        public int getId() {
            return id;
        }

        public int getCount() {
            return count;
        }

        public String getDetailImage() {
            return detailImage;
        }

        public String getImage() {
            return image;
        }

        public String getMsg() {
            return msg;
        }

        public String getOffermessage() {
            return offermessage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ConfigValue);
            dest.writeString(Type);
            dest.writeInt(count);
            dest.writeInt(id);
            dest.writeString(image);
            dest.writeString(detailImage);
            dest.writeString(msg);
            dest.writeString(detailmessage);
            dest.writeString(offermessage);
            dest.writeString(opName);
            dest.writeInt(discountType);
            dest.writeDouble(discountUnit);
            dest.writeDouble(discount);
        }
    }

    /**
     * Adds no fields, only its own CREATOR. Parcel's writeList stores each element's class name,
     * so elements read back through readList are rebuilt as CampaignFilters rather than as Filter.
     */
    public static class CampaignFilters extends Filter {

        public CampaignFilters(Parcel in) {
            super(in);
        }

        public static final Parcelable.Creator<CampaignFilters> CREATOR = new Parcelable.Creator<CampaignFilters>() {

            @Override
            public CampaignFilters createFromParcel(Parcel in) {
                return new CampaignFilters(in);
            }

            @Override
            public CampaignFilters[] newArray(int size) {
                return new CampaignFilters[size];
            }
        };

    }

    /**
     * Same layout as Filter. Its own CREATOR lets parceled list elements come back as
     * TuppleFilters.
     */
    public static class TuppleFilters extends Filter {

        public TuppleFilters(Parcel in) {
            super(in);
        }

        public static final Parcelable.Creator<TuppleFilters> CREATOR = new Parcelable.Creator<TuppleFilters>() {

            @Override
            public TuppleFilters createFromParcel(Parcel in) {
                return new TuppleFilters(in);
            }

            @Override
            public TuppleFilters[] newArray(int size) {
                return new TuppleFilters[size];
            }
        };

    }

    /**
     * Groups two label maps taken from the JSON keys "SEATER_SLEEPER" and "AC_NONAC", parceled in
     * that order.
     */
    public static class BusType implements Parcelable {

        @SerializedName("SEATER_SLEEPER")
        public HashMap<String, String> seaterSleeper = new HashMap<>();

        @SerializedName("AC_NONAC")
        public HashMap<String, String> acNonAc = new HashMap<>();

        public BusType() {
        }

        public BusType(Parcel in) {
            // The maps are allocated again before readMap fills them, so the result depends only
            // on the parcel and not on the field initializers.
            seaterSleeper = new HashMap<>();
            in.readMap(seaterSleeper, String.class.getClassLoader());
            acNonAc = new HashMap<>();
            in.readMap(acNonAc, String.class.getClassLoader());
        }

        public static final Parcelable.Creator<BusType> CREATOR = new Parcelable.Creator<BusType>() {
            @Override
            public BusType createFromParcel(Parcel in) {
                return new BusType(in);
            }

            @Override
            public BusType[] newArray(int size) {
                return new BusType[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeMap(seaterSleeper);
            dest.writeMap(acNonAc);
        }
    }

    /**
     * One selectable option within an inline filter group: a numeric value, a count and display
     * text, filled only by Gson.
     */
    public static class Info {
        @SerializedName("value")
        public int value;

        @SerializedName("count")
        public int count;

        @SerializedName("text")
        public String text;
    }

    /**
     * An inline filter group read from JSON. filterType comes from "keyOnPayload" and may be null,
     * position comes from "pos", and info holds the group's options.
     */
    public static class RtcInLineFilter {

        @SerializedName("info")
        public ArrayList<Info> info;

        @SerializedName("keyOnPayload")
        @Nullable
        public String filterType;

        @SerializedName("pos")
        public ArrayList<Integer> position;
    }

}
