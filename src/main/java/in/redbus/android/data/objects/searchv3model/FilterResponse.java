/*
 * Holds the search-filter options that Gson parses from a JSON response, and lets them pass
 * between Android components as a Parcelable. Gson fills the fields through their @SerializedName
 * keys, and screens read them through the getters. When the payload has no contextual filters,
 * getContextualFilters supplies a fixed set of four defaults. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and the nested Filter, BusType and
 * BpList types follow the same pairing for their own fields. Each Parcelable type exposes a
 * CREATOR so that readList and readParcelable can rebuild it.
 */
package in.redbus.android.data.objects.searchv3model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FilterResponse implements Parcelable {


    /**
     * Boarding and dropping points share the BpList element type. Both lists are parcelled with
     * writeList, so each element carries its class name and is rebuilt through BpList.CREATOR.
     */
    @SerializedName("bpList")
    private List<BpList> bpList;

    @SerializedName("dpList")
    private List<BpList> dpList;

    @SerializedName("routeAmenitiesList")
    private Map<String, String> amenities;

    @SerializedName("routeTravelsList")
    private Map<String, String> travels;
    private Map<String, String> contextualFilters;

    @SerializedName("additionalFilters")
    private Map<String, String> additionalFilters;

    @SerializedName("busTypeFilter")
    private BusType busType;

    @SerializedName("CampaignFilters")
    private List<CampaignFilters> campaignFilters;

    @SerializedName("TupleFilter")
    private List<TuppleFilters> tuppleFilters;

    /**
     * Like slotFilterList below, this field is left out of writeToParcel, so a copy rebuilt from a
     * Parcel holds null here.
     */
    @SerializedName("inline")
    private SearchInterstitialAndOverlayResponse.LMBFilter mLMBFilter;

    @SerializedName("slotFilterList")
    private ArrayList<SearchResponse.ShortRouteSlotInfoList> slotFilterList;

    public FilterResponse(){

    }

    public Map<String, String> getAdditionalFilters() {
        return additionalFilters;
    }

    public Map<String, String> getAmenities() {
        return amenities;
    }

    public List<BpList> getBpList() {
        return bpList;
    }

    public BusType getBusType() {
        return busType;
    }

    public List<CampaignFilters> getCampaignFilters() {
        return campaignFilters;
    }

    /**
     * Returns the stored map when it has at least one entry. Otherwise it builds a fresh
     * LinkedHashMap on each call without saving it, so edits to the returned default are lost. For
     * a null or empty field, the result iterates dt_morning=1, dt_noon=2, dt_evening=3, dt_night=4
     * in that insertion order.
     */
    public Map<String, String> getContextualFilters() {

        Map<String, String> _contextualFilters = contextualFilters;
        if(_contextualFilters==null||_contextualFilters.isEmpty()){
            _contextualFilters = new LinkedHashMap<>();
            _contextualFilters.put("dt_morning","1");
            _contextualFilters.put("dt_noon","2");
            _contextualFilters.put("dt_evening","3");
            _contextualFilters.put("dt_night","4");
        }
        return _contextualFilters;
    }

    public List<BpList> getDpList() {
        return dpList;
    }

    public SearchInterstitialAndOverlayResponse.LMBFilter getLMBFilter() {
        return mLMBFilter;
    }

    public ArrayList<SearchResponse.ShortRouteSlotInfoList> getSlotFilterList() {
        return slotFilterList;
    }

    public Map<String, String> getTravels() {
        return travels;
    }

    public List<TuppleFilters> getTuppleFilters() {
        return tuppleFilters;
    }

    /**
     * Adds only its own CREATOR and uses Filter's parcel layout. writeList records the concrete
     * class name, so reading tuppleFilters back needs this CREATOR to rebuild TuppleFilters rather
     * than plain Filter.
     */
    public static class TuppleFilters extends Filter{

        public static final Parcelable.Creator<TuppleFilters> CREATOR = new Parcelable.Creator<TuppleFilters>() {

            @Override
            public TuppleFilters createFromParcel(Parcel source) {
                return new TuppleFilters(source);
            }

            @Override
            public TuppleFilters[] newArray(int size) {
                return new TuppleFilters[size];
            }
        };

        protected TuppleFilters(Parcel in) {
            super(in);
        }
    }

    /**
     * Follows the same pattern as TuppleFilters, for the campaignFilters list.
     */
    public static class CampaignFilters extends Filter{

        public static final Creator<CampaignFilters> CREATOR = new Creator<CampaignFilters>() {

            @Override
            public CampaignFilters createFromParcel(Parcel source) {
                return new CampaignFilters(source);
            }

            @Override
            public CampaignFilters[] newArray(int size) {
                return new CampaignFilters[size];
            }
        };

        protected CampaignFilters(Parcel in) {
            super(in);
        }
    }

    /**
     * Shared item shape for campaign and tuple filters. Gson maps JSON keys such as msg, msg2 and
     * msg3 onto differently named fields, and the parcel code carries all nine fields.
     */
    public static class Filter implements Parcelable{

        @SerializedName("ConfigValue")
        private int ConfigValue;
        @SerializedName("Type")
        private String Type;
        @SerializedName("count")
        private int count;
        @SerializedName("id")
        private int      id;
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

        public int getConfigValue() {
            return ConfigValue;
        }

        public int getCount() {
            return count;
        }

        public String getDetailImage() {
            return detailImage;
        }

        public String getDetailmessage() {
            return detailmessage;
        }

        public int getId() {
            return id;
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

        public String getType() {
            return Type;
        }


        public static final Creator<Filter> CREATOR = new Creator<Filter>() {
            @Override
            public Filter createFromParcel(Parcel in) {
                return new Filter(in);
            }

            @Override
            public Filter[] newArray(int size) {
                return new Filter[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes ints and strings in a fixed order that the Parcel constructor reads back one for
         * one. A new field must go at the same position in both methods, or every later field is
         * read from the wrong slot.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ConfigValue);
            dest.writeString(this.Type);
            dest.writeInt(this.count);
            dest.writeInt(this.id);
            dest.writeString(this.image);
            dest.writeString(this.detailImage);
            dest.writeString(this.msg);
            dest.writeString(this.detailmessage);
            dest.writeString(this.offermessage);
        }

        /**
         * Protected so that subclasses can pass their Parcel through super. Reads the nine values
         * in exactly the order writeToParcel wrote them.
         */
        protected Filter(Parcel in) {
            this.ConfigValue = in.readInt();
            this.Type = in.readString();
            this.count = in.readInt();
            this.id = in.readInt();
            this.image = in.readString();
            this.detailImage = in.readString();
            this.msg = in.readString();
            this.detailmessage = in.readString();
            this.offermessage = in.readString();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eight fields, and the constructor below reads them in the same order. busType goes
     * through writeParcelable, which records a null field as null, so readParcelable returns null
     * on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.bpList);
        dest.writeList(this.dpList);
        dest.writeMap(this.amenities);
        dest.writeMap(this.travels);
        dest.writeMap(this.additionalFilters);
        dest.writeParcelable(this.busType, flags);
        dest.writeList(this.campaignFilters);
        dest.writeList(this.tuppleFilters);
    }

    /**
     * Each list and map is created empty before its contents are read. A null list or map on the
     * writing side therefore comes back as an empty one rather than null.
     */
    protected FilterResponse(Parcel in) {
        this.bpList = new ArrayList<BpList>();
        in.readList(this.bpList, BpList.class.getClassLoader());
        this.dpList = new ArrayList<BpList>();
        in.readList(this.dpList, BpList.class.getClassLoader());
        this.amenities = new HashMap<String, String>();
        in.readMap(this.amenities, String.class.getClassLoader());
        this.travels = new HashMap<String, String>();
        in.readMap(this.travels, String.class.getClassLoader());
        this.additionalFilters = new HashMap<String, String>();
        in.readMap(this.additionalFilters, String.class.getClassLoader());
        this.busType = in.readParcelable(BusType.class.getClassLoader());
        this.campaignFilters = new ArrayList<CampaignFilters>();
        in.readList(this.campaignFilters, CampaignFilters.class.getClassLoader());
        this.tuppleFilters = new ArrayList<TuppleFilters>();
        in.readList(this.tuppleFilters, TuppleFilters.class.getClassLoader());
    }

    public static final Creator<FilterResponse> CREATOR = new Creator<FilterResponse>() {
        @Override
        public FilterResponse createFromParcel(Parcel source) {
            return new FilterResponse(source);
        }

        @Override
        public FilterResponse[] newArray(int size) {
            return new FilterResponse[size];
        }
    };

    /**
     * Groups the bus-type choices as string maps under the SEATER_SLEEPER and AC_NONAC keys.
     */
    public static class BusType implements Parcelable {

        @SerializedName("SEATER_SLEEPER")
        public HashMap<String, String> seaterSleeper;
        @SerializedName("AC_NONAC")
        public HashMap<String, String> acNonAc;

        /**
         * Gson calls this no-argument constructor before assigning the fields it finds. Starting
         * with empty maps means a busTypeFilter that omits one of the keys leaves that map empty
         * rather than null.
         */
        public BusType() {
            seaterSleeper = new HashMap<>();
            acNonAc = new HashMap<>();

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeMap(this.seaterSleeper);
            dest.writeMap(this.acNonAc);
        }

        /**
         * Reads the two maps in the order writeToParcel wrote them: seaterSleeper first, then
         * acNonAc.
         */
        public BusType(Parcel in) {
            this.seaterSleeper = new HashMap<String, String>();
            in.readMap(this.seaterSleeper, String.class.getClassLoader());
            this.acNonAc = new HashMap<String, String>();
            in.readMap(this.acNonAc, String.class.getClassLoader());
        }

        public static final Creator<BusType> CREATOR = new Creator<BusType>() {
            @Override
            public BusType createFromParcel(Parcel source) {
                return new BusType(source);
            }

            @Override
            public BusType[] newArray(int size) {
                return new BusType[size];
            }
        };
    }

    /**
     * One boarding or dropping point, whose identity for equals and hashCode is its name, id and
     * latLong.
     */
    public static class BpList implements Parcelable {
        @SerializedName("bpName")
        public String name;
        @SerializedName("bpId")
        public int id;
        @SerializedName("bpLatLong")
        public String latLong;

        /**
         * transient keeps Gson from reading or writing this field, and writeToParcel skips it too.
         * It stays 0 until setDistanceFromUserLoc is called, including on a copy rebuilt from a
         * Parcel.
         */
        public transient float distanceFromUserLoc;

        public BpList() {
        }

        public float getDistanceFromUserLoc() {
            return distanceFromUserLoc;
        }

        public int getId() {
            return id;
        }

        public String getLatLong() {
            return latLong;
        }

        public String getName() {
            return name;
        }

        public void setDistanceFromUserLoc(float distanceFromUserLoc) {
            this.distanceFromUserLoc = distanceFromUserLoc;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLatLong(String latLong) {
            this.latLong = latLong;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeInt(this.id);
            dest.writeString(this.latLong);
        }

        /**
         * Package-private, so outside code reaches it only through CREATOR. Reads fields in the
         * same order writeToParcel writes them: name, id, latLong.
         */
        BpList(Parcel in) {
            this.name = in.readString();
            this.id = in.readInt();
            this.latLong = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BpList> CREATOR = new Creator<BpList>() {
            @Override
            public BpList createFromParcel(Parcel source) {
                return new BpList(source);
            }

            @Override
            public BpList[] newArray(int size) {
                return new BpList[size];
            }
        };

        /**
         * Compares id first, then name and latLong, with null equal only to null.
         * distanceFromUserLoc is ignored, so two copies of the same point with different computed
         * distances are equal. The exact class check means a subclass instance never equals a
         * BpList.
         */
        @Override
        public boolean equals(Object o) {
            if(this==o)
                return true;
            if(o == null || BpList.class != o.getClass())
                return false;

            BpList bpList = (BpList) o;

            if (id != bpList.id)
                return false;
            if (name != null ? !name.equals(bpList.name) : bpList.name != null)
                return false;
            return latLong != null ? latLong.equals(bpList.latLong) : bpList.latLong == null;
        }

        /**
         * Combines the same three fields as equals with the usual multiplier of 31, so equal
         * points always hash alike. For name null, id 5 and latLong null: start at 0, then 31*0+5
         * = 5, then 31*5+0 = 155.
         */
        @Override
        public int hashCode() {
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + id;
            result = 31 * result + (latLong != null ? latLong.hashCode() : 0);
            return result;
        }
    }
}
