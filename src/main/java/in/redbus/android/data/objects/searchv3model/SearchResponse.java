/*
 * Holds one search response as Gson maps it from JSON: a top-level list of Inventory service rows,
 * a Meta block, and the parent source and destination city fields. Meta carries page-wide data
 * such as counts, Section headers, nearby data, overlays, interstitial cards, package and
 * inline-filter settings. Sections own Groups, which are looked up by oId, and Meta finds a
 * Section by its sectionId. Section, Group and Inventory each report an Item.ItemType for list
 * display. Many nested types implement Parcelable, and for each of them the Parcel constructor
 * must read fields in exactly the order writeToParcel writes them.
 */
package in.redbus.android.data.objects.searchv3model;

import com.lorralin.core.entities.srp.searchV3.view.Item;
import com.lorralin.core.entities.srp.searchV3.TripRoute;
import com.lorralin.core.entities.srp.searchV3.NearByData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.lorralin.core.entities.srp.searchV3.view.SearchResultTransformer;
import com.lorralin.core.entities.srp.search.OperatorBusRatings;
import com.lorralin.core.entities.srp.search.P42;
import com.lorralin.core.entities.srp.search.RBPCampaign;
import in.redbus.android.data.objects.search.VendorDiscountCmpgDetails;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Root object filled by Gson. It declares no constructor, so each field keeps its Java default
 * when its key is absent: null for objects and lists, 0 for numbers.
 */
public class SearchResponse {

    /**
     * Key metaData. This is null when the key is missing, so callers of getMeta must handle null
     * before reading sections or counts.
     */
    @SerializedName("metaData")
    private Meta meta;

    /**
     * Key inv. No initializer is given, so the list is null, not empty, when the response has no
     * inv key.
     */
    @SerializedName("inv")
    private List<Inventory> inventory;

    /**
     * Key nsp. Returned as an int and 0 when absent.
     */
    @SerializedName("nsp")
    private int nonSafetyBusRoute;
    /**
     * Parent city pair. The ids read 0 and the names read null when their keys are absent.
     */
    @SerializedName("parentSrcCityId")
    private long parentSrcCityId;
    @SerializedName("parentSrcCityName")
    private String parentSrcCityName;
    @SerializedName("parentDstCityId")
    private long parentDstCityId;
    /**
     * The JSON key spells name with a lowercase n, unlike the field. Gson matches only the exact
     * annotated spelling, so this key must stay as written.
     */
    @SerializedName("parentDstCityname")
    private String parentDstCityName;

    /**
     * Returns the live list held by this object, not a copy.
     */
    public List<Inventory> getInventory() {
        return inventory;
    }

    public Meta getMeta() {
        return meta;
    }

    public int getNonSafetyBusRoute() {
        return nonSafetyBusRoute;
    }

    public long getParentSrcCityId() {
        return parentSrcCityId;
    }

    public String getParentSrcCityName() {
        return parentSrcCityName;
    }

    public long getParentDstCityId() {
        return parentDstCityId;
    }

    public String getParentDstCityName() {
        return parentDstCityName;
    }

    /**
     * Header row for one section of the result list, with src, dst, sId, dn and child Groups. Gson
     * fills it from Meta's sections array, or code builds it with the five-argument constructor
     * and then adds groups. It is Parcelable so Meta can write its Sections list.
     */
    public static class Section implements SearchResultTransformer.LightWeightItem, Parcelable {

        /**
         * Builds a new Section from src, dst, sId, dn and the display flag, with an empty groups
         * list. totalCount, privateCount, reschedulableServiceCount and safetyRating come back as
         * 0 or null. The receiver is left unchanged.
         */
        @Override
        public Section getWithoutExtraData() {
            return new Section(src, dst, sId, dn, shouldDisplayThisSection);
        }

        /**
         * Starts with a fresh, non-null groups list so either addToGroups overload can append at
         * once.
         */
        public Section(String src, String dst, long sId, String dn, boolean shouldDisplayThisSection) {
            this.src = src;
            this.dst = dst;
            this.sId = sId;
            this.dn = dn;
            this.shouldDisplayThisSection = shouldDisplayThisSection;
            groups = new ArrayList<>();
        }

        /**
         * Creates the list when it is null, which happens when the JSON carries groups as null.
         * Each call appends, so adding the same Group twice stores it twice.
         */
        public void addToGroups(Group group) {
            if (groups == null) {
                groups = new ArrayList<>();
            }
            groups.add(group);
        }

        /**
         * getSectionId and getsId both return sId.
         */
        public long getSectionId() {
            return sId;
        }

        public long getsId() {
            return sId;
        }

        public int getTotalCount() {
            return totalCount;
        }

        @SerializedName("src")
        private String src;

        @SerializedName("dst")
        private String dst;

        @SerializedName("sectionId")
        private long sId;

        public int getPrivateCount() {
            return privateCount;
        }

        public void setsId(long sId) {
            this.sId = sId;
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        /**
         * Scans groups in order and compares oId. It returns the first match, so with duplicate
         * oIds the later groups are never returned, and it returns null when nothing matches.
         * groups must be non-null here.
         */
        public Group getGroup(long oId) {
            for (Group group : groups) {
                if (group.getoId() == oId) {
                    return group;
                }
            }
            return null;
        }

        /**
         * Appends every element of the given list in order. Unlike the single-group overload, it
         * does not create groups when it is null, so it relies on groups already being set.
         */
        public void addToGroups(List<Group> groups) {
            this.groups.addAll(groups);
        }

        /**
         * Returns SECTION for both grid and non-grid layouts.
         */
        @Override
        public Item.ItemType getItemType(boolean isGoingOnGridLayout) {
            return Item.ItemType.SECTION;
        }

        @SerializedName("dn")
        private String dn;

        /**
         * Starts empty so a Section that Gson builds through the no-arg constructor still has a
         * list when the groups key is missing.
         */
        @SerializedName("groups")
        private List<Group> groups = new ArrayList<>();

        @SerializedName("totalCount")
        private int totalCount;

        @SerializedName("privateCount")
        private int privateCount;

        /**
         * The JSON key is spelled with a doubled l and a capital R. The field name differs, so the
         * annotation is what binds them.
         */
        @SerializedName("ReschedullableServiceCount")
        private int reschedulableServiceCount;

        public int getReschedulableServiceCount() {
            return reschedulableServiceCount;
        }

        public void setReschedulableServiceCount(int reschedulableServiceCount) {
            this.reschedulableServiceCount = reschedulableServiceCount;
        }

        @SerializedName("safetyRating")
        private String safetyRating;

        public String getSafetyRating() {
            return safetyRating;
        }

        public String getDst() {
            return dst;
        }

        public void setDst(String dst) {
            this.dst = dst;
        }

        /**
         * Marked transient, so Gson neither reads nor writes it, and writeToParcel leaves it out.
         * A Section rebuilt from a Parcel therefore shows as displayed, because this initializer
         * sets true.
         */
        public transient boolean shouldDisplayThisSection = true;

        public void setShouldDisplayThisSection(boolean shouldDisplayThisSection) {
            this.shouldDisplayThisSection = shouldDisplayThisSection;
        }

        /**
         * No-arg constructor used by Gson. Field initializers still give an empty groups list and
         * a display flag of true.
         */
        public Section() {}

        /**
         * Reads src, dst, sId, dn, groups, totalCount, privateCount, reschedulableServiceCount and
         * safetyRating, the same order writeToParcel uses.
         */
        Section(Parcel in) {
            src = in.readString();
            dst = in.readString();
            sId = in.readLong();
            dn = in.readString();
            // The assignment inside the call replaces groups with a new list, and readList then
            // fills it using Group's class loader.
            in.readList(groups = new ArrayList<Group>(), Group.class.getClassLoader());
            totalCount = in.readInt();
            privateCount = in.readInt();
            reschedulableServiceCount = in.readInt();
            safetyRating = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel data carries no field names. Any change to this order or to the set of fields
         * needs the matching change in Section(Parcel), or later fields will be read from the
         * wrong bytes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(src);
            dest.writeString(dst);
            dest.writeLong(sId);
            dest.writeString(dn);
            dest.writeList(groups);
            dest.writeInt(totalCount);
            dest.writeInt(privateCount);
            dest.writeInt(reschedulableServiceCount);
            dest.writeString(safetyRating);
        }

        /**
         * Meta(Parcel) reads Sections through readList, which locates this CREATOR for each
         * Section element.
         */
        public static final Creator<Section> CREATOR = new Creator<Section>() {
            @Override
            public Section createFromParcel(Parcel in) {
                return new Section(in);
            }

            @Override
            public Section[] newArray(int size) {
                return new Section[size];
            }
        };

        public boolean shouldDisplayThisSection() {
            return shouldDisplayThisSection;
        }

        public String getDn() {
            return dn;
        }

        public List<Group> getGroups() {
            return groups;
        }
    }

    /**
     * Child row of a Section, found by oId through Section.getGroup. Gson fills count, oId, dn,
     * minFr, iconUrl, edt, td and rtcBusTypeText from each section's groups array.
     */
    public static class Group implements SearchResultTransformer.LightWeightItem {
        /**
         * Copies the eight JSON-backed fields into a new Group whose inventory list is new and
         * empty, so Inventory entries added through addInventories are not carried over.
         */
        @Override
        public Group getWithoutExtraData() {
            return new Group(count, oId, dn, minFr, iconUrl, edt, td, rtcBusTypeText);
        }

        /**
         * The iconURL parameter is stored in iconUrl. The inventory list starts empty and
         * non-null.
         */
        public Group (int count, long oId, String dn, double minFr, String iconURL, String edt, String td, String rtcBusTypeText) {
            this.count = count;
            this.oId = oId;
            this.dn = dn;
            this.minFr = minFr;
            this.iconUrl = iconURL;
            this.edt = edt;
            this.td = td;
            this.rtcBusTypeText = rtcBusTypeText;
            inventory = new ArrayList<>();
        }
        /**
         * Returns the live list, so changes a caller makes to it show in this Group.
         */
        @Deprecated
        public List<Inventory> getInventory() {
            return inventory;
        }

        /**
         * Appends in the given order. A null argument makes addAll throw NullPointerException.
         */
        @Deprecated
        public void addInventories(List<Inventory> inventories) {
            inventory.addAll(inventories);
        }

        public int getCount() {
            return count;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getTd() {
            return td;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public long getoId() {
            return oId;
        }

        public void setoId(long oId) {
            this.oId = oId;
        }

        /**
         * Returns GROUP for both layouts.
         */
        @Override
        public Item.ItemType getItemType(boolean isGoingOnGridLayout) {
           return Item.ItemType.GROUP;
        }

        @SerializedName("count")
        private int count;

        public String getEdt() {
            return edt;
        }

        @SerializedName("oId")
        private long oId;

        @SerializedName("dn")
        private String dn;

        public String getDn() {
            return dn;
        }

        @SerializedName("minFr")
        private double minFr;

        @SerializedName("iconUrl")
        private String iconUrl;

        @SerializedName("edt")
        private String edt;

        @SerializedName("td")
        private String td;

        @SerializedName("rtcBusTypeText")
        private String rtcBusTypeText;

        /**
         * Marked transient, so Gson never fills or writes it. It holds only what addInventories
         * adds, and both constructors leave it non-null.
         */
        @Deprecated
        private transient List<Inventory> inventory = new ArrayList<>();

        /**
         * No-arg constructor used by Gson. The inventory initializer still runs, so the list is
         * empty rather than null.
         */
        public Group() {
        }

        public double getMinFr() {
            return minFr;
        }

        public String getRtcBusTypeText() {
            return rtcBusTypeText;
        }
    }

    /**
     * One service row from the inv array, set by Gson from short JSON keys. Several accessor pairs
     * read the same field: getCur and getCurrency, getDt and getDepartureTime, getAt and
     * getArrivalTime, getSi and getServiceId, getTvs and getTravelsName, getBt and getBusTravel,
     * getDur and getDuration, getNsa and getNoOfSeatsAvailable, and isso and isSoldOutInventory. A
     * change to one field therefore shows through both names.
     */
    public static class Inventory implements Item {

        /**
         * am and dm are package-private, with only getters offered in this class.
         */
        @SerializedName("am")
        int am;
        @SerializedName("bt")
        private String bt;
        @SerializedName("bsi")
        private int bsi;
        @SerializedName("at")
        private String at;
        @SerializedName("cur")
        private String cur;
        @SerializedName("nsa")
        private int nsa;
        @SerializedName("busTypeId")
        private int busTypeId;
        /**
         * The JSON key starts with a capital I. A value above 0 makes getItemType return
         * PACKAGE_INVENTORY when the pilgrimage package feature is on.
         */
        @SerializedName("IternaryId")
        private int iternaryId;
        @SerializedName("rid")
        private int rid;
        @SerializedName("days")
        private int days;
        /**
         * Key sSt. Returned by getSingleSeatCount.
         */
        @SerializedName("sSt")
        private int singleSeatCount;
        @SerializedName("src")
        private String src;
        @SerializedName("vCmpgList")
        private VendorDiscountCmpgDetails vendorDiscountCmpg;
        @SerializedName("isPc")
        private boolean isPc;
        @SerializedName("dm")
        int dm;
        @SerializedName("dst")
        private String dst;
        @SerializedName("dt")
        private String dt;
        @SerializedName("buspassDisc")
        private double buspassDisc;
        @SerializedName("si")
        private String si;
        @SerializedName("cp")
        private String cp;
        /**
         * Key sid. Both getSourceId and getSid return it.
         */
        @SerializedName("sid")
        private int sid;
        @SerializedName("oid")
        private int oid;
        @SerializedName("Tvs")
        private String tvs;
        @SerializedName("did")
        private int did;
        @SerializedName("cmpg")
        private RBPCampaign cmpg;

        @SerializedName("p42")
        private P42 p42;

        @SerializedName("rs555")
        private boolean rs555;
        @SerializedName("maxChildAge")
        private int maxChildAge;

        /**
         * Null when frLst is absent. getFrLst and getFareList return this same list.
         */
        @SerializedName("frLst")
        private List<Double> frLst = null;

        public List<Double> getFrLst() {
            return frLst;
        }

        public List<Double> getFareList() {
            return frLst;
        }

        public int getMaxChildAge() {
            return maxChildAge;
        }

        public String getViacity() {
            return viacity;
        }

        /**
         * Key viacity. Returned as given, and null when absent.
         */
        @SerializedName("viacity")
        private String viacity;

        /**
         * Key maxfr, a primitive double that reads 0 when absent. setMaxfr overwrites it.
         */
        @SerializedName("maxfr")
        private double maxfr;

        public double getMaxfr() {
            return maxfr;
        }

        @SerializedName("programLst")
        private List<Integer> programList;

        public List<Integer> getProgramList() {
            return programList;
        }

        /**
         * Key enR. Read through isLmbEnRouteBus.
         */
        @SerializedName("enR")
        private boolean isLmbEnRouteBus;

        public boolean isLmbEnRouteBus() {
            return isLmbEnRouteBus;
        }

        public List<DpLt> getDpLt() {
            return dpLt;
        }

        public void setDpLt(List<DpLt> dpLt) {
            this.dpLt = dpLt;
        }

        /**
         * Starts null, and setDpLt can replace it after parsing.
         */
        @SerializedName("dpLt")
        private List<DpLt> dpLt = null;

        public String getDestDate() {
            return destDate;
        }

        public void setDestDate(String destDate) {
            this.destDate = destDate;
        }

        @SerializedName("destDate")
        private String destDate;

        public String getTvs() {
            return tvs;
        }

        public P42 getP42() {
            return p42;
        }
        public void setP42(P42 p42) {
            this.p42 = p42;
        }


        public int getDays() {
            return days;
        }

        public int getSourceId() {
            return sid;
        }

        public boolean isPartialCancellation() {
            return isPc;
        }

        public String getCp() {
            return cp;
        }
        public String getSi() {
            return si;
        }

        public int getOid() {
            return oid;
        }

        public void setOid(int oid) {
            this.oid = oid;
        }

        public RBPCampaign getRBPCampaign() {
            return cmpg;
        }

        public RBPCampaign getCmpg() {
            return cmpg;
        }

        public int getDid() {
            return did;
        }

        /**
         * Starts null. Gson fills it from bpLt, and setBpLt can replace it.
         */
        @SerializedName("bpLt")
        private List<BpLt> bpLt = null;

        public List<BpLt> getBpLt() {
            return bpLt;
        }

        public void setBpLt(List<BpLt> bpLt) {
            this.bpLt = bpLt;
        }

        public int getBsi() {
            return bsi;
        }

        @SerializedName("bc")
        private Bc bc;
        /**
         * Key tns. setTotalSeatCount takes an Integer and unboxes it into this int, so passing
         * null throws NullPointerException.
         */
        @SerializedName("tns")
        private int totalSeatCount;
        @SerializedName("minAdultAge")
        private int minAdultAge;

        /**
         * Key rt. getBusRating and getRt both return it.
         */
        @SerializedName("rt")
        private Rt rt;

        public Rt getBusRating() {
            return rt;
        }

        /**
         * Key avFryServices, returned by getNoOfFerry.
         */
        @SerializedName("avFryServices")
        private int noOfFerry;

        public List<FerryFareList> getFerryFareList() {
            return ferryFareList;
        }

        @SerializedName("ferryFrLst")
        private List<FerryFareList> ferryFareList;

        @SerializedName("cityexpress")
        private boolean cityExpress;

        public boolean isCityExpress() {
            return cityExpress;
        }

        /**
         * Key dur. Both getDur and getDuration return it. It is separate from the Duration field
         * below, which getStandardDuration returns.
         */
        @SerializedName("dur")
        private int dur;

        public int getDur() {
            return dur;
        }

        /**
         * The four Std fields keep capitalized names matching their keys. getStdBp and getStdDp
         * return the short strings, and getStdBpTime and getStdDpTime return the FullTime strings.
         */
        @SerializedName("StdBp")
        private String StdBp;

        @SerializedName("StdBpFullTime")
        private String StdBpFullTime;

        @SerializedName("StdDp")
        private String StdDp;

        @SerializedName("StdDpFullTime")
        private String StdDpFullTime;

        /**
         * Key Duration, read through getStandardDuration. It is not the same field as dur.
         */
        @SerializedName("Duration")
        private int Duration;

        @SerializedName("spaudit")
        private String safetyPlusVmsStatus;

        /**
         * Round-trip fares, 0 when absent. Each has a setter, so code can overwrite the parsed
         * value.
         */
        @SerializedName("roundTrpAdultFare")
        private double roundTrpAdultFare;

        @SerializedName("roundTrpChildFare")
        private double roundTrpChildFare;

        /**
         * Boxed Integer, so it stays null when etaMin is absent, unlike the int fields, which read
         * 0. Callers must check for null before unboxing getEtaMin.
         */
        @SerializedName("etaMin")
        private Integer etaMin;

        public void setEtaMin(Integer etaMin) {
            this.etaMin = etaMin;
        }

        /**
         * Starts null. setTripRoute can replace it.
         */
        @SerializedName("tripRoute")
        private List<TripRoute> tripRoute = null;

        public List<TripRoute> getTripRoute() {
            return tripRoute;
        }

        @SerializedName("OpRtg")
        private OperatorBusRatings operatorRating;

        @SerializedName("tags")
        private ArrayList<String> tags;

        @SerializedName("featureLst")
        private List<Integer> featureList;

        public List<Integer> getFeatureList() {
            return featureList;
        }

        /**
         * The JSON key isRescheduled binds to isReschedulable, which is read through
         * isReschedulable().
         */
        @SerializedName("isRescheduled")
        private boolean isReschedulable;

        @SerializedName("spt")
        private int seatsPerTransaction;

        /**
         * Key isbd. Both isbd() and getIsBpDpRequired return it.
         */
        @SerializedName("isbd")
        private boolean isbd;

        public boolean isbd() {
            return isbd;
        }

        /**
         * Key iscs. Both iscs() and getIsCabService return it.
         */
        @SerializedName("iscs")
        private boolean iscs;

        @SerializedName("igId")
        private int igId;

        public int getIgId() {
            return igId;
        }

        public void setIgId(int igId) {
            this.igId = igId;
        }

        @SerializedName("isFlexiOp")
        private boolean isFlexiOp;

        /**
         * Boxed Double from key minfr, so it is null when absent. It is distinct from the
         * primitive maxfr and from Group.minFr.
         */
        @SerializedName("minfr")
        private Double minfr;

        @SerializedName("rescheduleCharge")
        private String rescheduleCharge;

        /**
         * Key isCounterOnly, held as a String rather than a boolean and returned unchanged by
         * getIsOfflineReschedule.
         */
        @SerializedName("isCounterOnly")
        private String isOfflineReschedule;

        @SerializedName("rescheduleTime")
        private int rescheduleTime;

        public String getCurrency() {
            return cur;
        }

        public String getCur() {
            return cur;
        }

        public String getArrivalTime() {
            return at;
        }

        /**
         * Flags from ismt, islt, issa and isso. Each has two readers: ismt and isMticket, islt and
         * isLiveTracking, issa and isSeatAvailable, isso and isSoldOutInventory.
         */
        @SerializedName("ismt")
        private boolean ismt;
        @SerializedName("islt")
        private boolean islt;
        @SerializedName("issa")
        private boolean issa;
        @SerializedName("isso")
        private boolean isso;

        @SerializedName("nights")
        private int nights;

        public String getServiceId() {
            return si;
        }

        public boolean isLiveTracking() {
            return islt;
        }

        @SerializedName("tpMsg")
        private String tupleMsg;

        public boolean getIsBpDpRequired() {
            return isbd;
        }

        public boolean iscs() {
            return iscs;
        }

        public boolean getIsCabService() {
            return iscs;
        }

        public int getMinAdultAge() { return minAdultAge; }

        /**
         * Key isOT, read through isOTService.
         */
        @SerializedName("isOT")
        private boolean isOT;

        /**
         * Ferry time strings for the onward and round legs, each null when its key is absent. Note
         * the keys mix case: oFstFerryTime, olstFerryTime, rFstFerryTime, rLstFerryTime.
         */
        @SerializedName("oFstFerryTime")
        private String onwardFirstFerryTime;

        @SerializedName("olstFerryTime")
        private String onwardLastFerryTime;

        @SerializedName("rFstFerryTime")
        private String roundFirstFerryTime;

        @SerializedName("rLstFerryTime")
        private String roundLastFerryTime;

        @SerializedName("isFerry")
        private boolean isFerry;

        @SerializedName("isFerryExactMatch")
        private boolean isFerryExactMatch;

        public boolean isFlexiOp() {
            return isFlexiOp;
        }

        public boolean isMticket() {
            return ismt;
        }

        public void setBusTypeId(int busTypeId) {
            this.busTypeId = busTypeId;
        }

        public String getBt() {
            return bt;
        }

        public int getNights() {
            return nights;
        }

        public int getSingleSeatCount() {
            return singleSeatCount;
        }

        public boolean ismt() {
            return ismt;
        }

        public void setIsmt(boolean ismt) {
            this.ismt = ismt;
        }

        public boolean islt() {
            return islt;
        }

        public boolean issa() {
            return issa;
        }

        public void setIssa(boolean issa) {
            this.issa = issa;
        }

        public boolean isso() {
            return isso;
        }

        public boolean isSoldOutInventory() {
            return isso;
        }

        public boolean isOTService() {
            return isOT;
        }

        public String getOnwardFirstFerryTime() {
            return onwardFirstFerryTime;
        }

        public String getOnwardLastFerryTime() {
            return onwardLastFerryTime;
        }

        public String getRoundFirstFerryTime() {
            return roundFirstFerryTime;
        }

        public String getRoundLastFerryTime() {
            return roundLastFerryTime;
        }

        public String getIsOfflineReschedule() {
            return isOfflineReschedule;
        }

        public boolean isFerry() {
            return isFerry;
        }

        public boolean isFerryExactMatch() {
            return isFerryExactMatch;
        }

        /**
         * Key rbPrefIsNew, read through isNewBusOperator.
         */
        @SerializedName("rbPrefIsNew")
        private boolean isNewBusOperator;

        /**
         * Key isspe, read through isSafetyPlus.
         */
        @SerializedName("isspe")
        private boolean isSafetyPlus;

        @SerializedName("clgtTm")
        private String closingGateTime;

        public String getClosingGateTime() {
            return closingGateTime;
        }

        @SerializedName("opgtTm")
        private String openingGateTime;

        public String getOpeningGateTime() {
            return openingGateTime;
        }

        @SerializedName("buspassText")
        private String buspassText;

        public boolean isReschedulable() {
            return isReschedulable;
        }

        public int getRescheduleTime() {
            return rescheduleTime;
        }

        public String getRescheduleCharge() {
            return rescheduleCharge;
        }

        public double getRoundTrpChildFare() {
            return roundTrpChildFare;
        }

        public void setRoundTrpChildFare(double roundTrpChildFare) {
            this.roundTrpChildFare = roundTrpChildFare;
        }

        public double getRoundTrpAdultFare() {
            return roundTrpAdultFare;
        }

        public void setRoundTrpAdultFare(double roundTrpAdultFare) {
            this.roundTrpAdultFare = roundTrpAdultFare;
        }

        public boolean isPc() {
            return isPc;
        }

        public void setPc(boolean isPc) {
            this.isPc = isPc;
        }

        public String getSafetyPlusVmsStatus() {
            return safetyPlusVmsStatus;
        }

        public String getTravelsName() {
            return tvs;
        }

        public double getChildFare() {
            return childFare;
        }

        public void setChildFare(double childFare) {
            this.childFare = childFare;
        }

        /**
         * Key childFare, a primitive double. setChildFare overwrites the parsed value.
         */
        @SerializedName("childFare")
        private double childFare;

        public void setMaxfr(double maxfr) {
            this.maxfr = maxfr;
        }

        public boolean isNewBusOperator() {
            return isNewBusOperator;
        }

        public boolean isSafetyPlus() {
            return isSafetyPlus;
        }

        public String getTupleMsg() {
            return tupleMsg;
        }

        public ArrayList<String> getTags() {
            return tags;
        }

        public void setTags(ArrayList<String> tags) {
            this.tags = tags;
        }

        public int getRid() {
            return rid;
        }

        public int getSid() {
            return sid;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }
        public VendorDiscountCmpgDetails getVendorDiscountCampaign() {
            return vendorDiscountCmpg;
        }

        public int getDuration() {
            return dur;
        }

        public String getDt() {
            return dt;
        }

        public String getDepartureTime() {
            return dt;
        }

        public int getDm() {
            return dm;
        }

        public int getIternaryId() {
            return iternaryId;
        }

        public void setIternaryId(int iternaryId) {
            this.iternaryId = iternaryId;
        }

        public boolean isSeatAvailable() {
            return issa;
        }

        public int getBusTypeId() {
            return busTypeId;
        }

        public Bc getBc() {
            return bc;
        }

        public String getLp() {
            return lp;
        }

        public void setLp(String lp) {
            this.lp = lp;
        }

        /**
         * Key lp, with a getter and setter.
         */
        @SerializedName("lp")
        private String lp;

        public String getSrc() {
            return src;
        }

        public Rt getRt() {
            return rt;
        }

        public int getTotalSeatCount() {
            return totalSeatCount;
        }

        public boolean isRs555() {
            return rs555;
        }

        public String getAt() {
            return at;
        }

        public int getNsa() {
            return nsa;
        }

        public int getNoOfSeatsAvailable() {
            return nsa;
        }

        public int getSeatsPerTransaction() {
            return seatsPerTransaction;
        }

        public double getBusPassDiscount() {
            return buspassDisc;
        }

        public void setTripRoute(List<TripRoute> tripRoute) {
            this.tripRoute = tripRoute;
        }

        public String getBusTravel() {
            return bt;
        }

        public String getBusPassTxtMsg() {
            return buspassText;
        }

        /**
         * The feature check runs first, so MemCache.getFeatureConfig() is called on every call.
         * For example, with the flag on and iternaryId 12 the result is PACKAGE_INVENTORY. With
         * iternaryId 0, or with the flag off, the result is INVENTORY. The layout flag is not
         * used.
         */
        @Override
        public Item.ItemType getItemType(boolean isGoingOnGridLayout) {
            // Both conditions must hold. A negative iternaryId also gives INVENTORY.
            return MemCache.getFeatureConfig().isPilgrimagePackageEnabled() && iternaryId > 0 ? Item.ItemType.PACKAGE_INVENTORY : Item.ItemType.INVENTORY;
        }

        public boolean isBusPassInFunnel() {
            return isBusPass;
        }

        @SerializedName("isBusPass")
        private boolean isBusPass;

        public boolean isBusPass() {
            return isBusPass;
        }

        public Integer getEtaMin() { return etaMin; }

        public String getStdDp() { return StdDp; }

        public String getStdDpTime() { return StdDpFullTime; }

        public String getStdBp() { return StdBp; }
        public String getStdBpTime() { return StdBpFullTime; }

        public int getStandardDuration() { return Duration; }

        public OperatorBusRatings getOperatorRating() {
            return operatorRating;
        }

        /**
         * Rebuilds the label on every call and stores it in sourceDest before returning it. When
         * the search version is 2, the label joins the P42 location params' sourceBp and
         * destinationDp with " - ". Otherwise it joins src and dst, so src "A" and dst "B" give "A
         * - B". String concatenation turns a null part into the text null.
         */
        public String getSourceDest() {
            if(MemCache.getFeatureConfig().getBusSearchVersion() == 2) {
                // This branch needs p42 and its location params to be non-null, or the chained
                // calls throw NullPointerException.
                sourceDest = getP42().getLocationSearchParams().getSourceBp() + " - "+ getP42().getLocationSearchParams().getDestinationDp();
            } else {
                sourceDest = getSrc() +" - "+ getDst();
            }
            return sourceDest;
        }

        public void setSourceDest(String sourceDest) {
            this.sourceDest = sourceDest;
        }

        /**
         * Not annotated. Each getSourceDest call overwrites it, so a value set through
         * setSourceDest lasts only until the next getSourceDest.
         */
        private String sourceDest;

        public void setSi(String si) {
            this.si = si;
        }

        public void setDepartureTime(String dt) {
            this.dt = dt;
        }

        public void setArrivalTime(String at) {
            this.at = at;
        }

        /**
         * Takes a boxed Integer and unboxes it into the int field, so null throws
         * NullPointerException.
         */
        public void setTotalSeatCount(Integer totalSeatCount) {
            this.totalSeatCount = totalSeatCount;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getAm() {
            return am;
        }

        public void setNights(int nights) {
            this.nights = nights;
        }

        public void setDid(int did) {
            this.did = did;
        }

        public void setCp(String cp) {
            this.cp = cp;
        }

        public String getDst(){
            return dst;
        }

        public Double getMinfr() {
            return minfr;
        }

        public int getNoOfFerry() {
            return noOfFerry;
        }

        /**
         * Key firstBpTime. getFisrtBpTIme returns the raw string, and getzCafeFirstBpTime returns
         * an int that DateUtils.getFirstBoardingTime derives from it.
         */
        @SerializedName("firstBpTime")
        private String zCafeFirstBpTime;

        public String getFisrtBpTIme() {
            return zCafeFirstBpTime;
        }

        public int getzCafeFirstBpTime() {
            // Computed again on each call from the stored string, with no caching.
            return DateUtils.getFirstBoardingTime(zCafeFirstBpTime);
        }

        public boolean isBpIdentifierSelected() {
            return isBpIdentifierSelected;
        }

        public void setBpIdentifierSelected(boolean bpIdentifierSelected) {
            isBpIdentifierSelected = bpIdentifierSelected;
        }

        private boolean isBpIdentifierSelected;

        /**
         * Four boxed bus-category flags from IsAc, IsNonAc, IsSeater and IsSleeper. Each is null
         * when its key is absent. The parcel form stores one byte per flag, in that order.
         */
        public static class Bc implements Parcelable {

            @SerializedName("IsAc")
            private Boolean IsAc;

            @SerializedName("IsNonAc")
            private Boolean IsNonAc;

            @SerializedName("IsSeater")
            private Boolean IsSeater;

            @SerializedName("IsSleeper")
            private Boolean IsSleeper;


            /**
             * Reads four bytes in the order writeToParcel writes them, and any nonzero byte means
             * true. After a parcel round trip no flag is null.
             */
            protected Bc(Parcel in) {
                IsAc = in.readByte() != 0;
                IsNonAc = in.readByte() != 0;
                IsSeater = in.readByte() != 0;
                IsSleeper = in.readByte() != 0;
            }

            /**
             * A null flag is written as false.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeByte((byte) (Boolean.TRUE.equals(IsAc) ? 1 : 0));
                dest.writeByte((byte) (Boolean.TRUE.equals(IsNonAc) ? 1 : 0));
                dest.writeByte((byte) (Boolean.TRUE.equals(IsSeater) ? 1 : 0));
                dest.writeByte((byte) (Boolean.TRUE.equals(IsSleeper) ? 1 : 0));
            }

            /**
             * Returns the boxed value as stored. Unboxing a null from parsed data throws
             * NullPointerException, so callers should compare with Boolean.TRUE or check for null.
             */
            public Boolean isAc() {
                return IsAc;
            }

            public Boolean isNonAc() {
                return IsNonAc;
            }

            public Boolean isSeater() {
                return IsSeater;
            }

            public Boolean isSleeper() {
                return IsSleeper;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<Bc> CREATOR = new Creator<Bc>() {
                @Override
                public Bc createFromParcel(Parcel in) {
                    return new Bc(in);
                }

                @Override
                public Bc[] newArray(int size) {
                    return new Bc[size];
                }
            };

        }
    }

    /**
     * Plain Gson-mapped pair of a boarding point (bpId, sourceBp) and a dropping point (dpId,
     * destinationDp), each with a getter and setter. It has no parcel form.
     */
    public static class LocationSearchParams {

        @SerializedName("bpId")
        private int bpId;

        @SerializedName("destinationDp")
        private String destinationDp;

        @SerializedName("dpId")
        private int dpId;

        @SerializedName("sourceBp")
        private String sourceBp;

        public int getBpId() {
            return bpId;
        }

        public void setBpId(int bpId) {
            this.bpId = bpId;
        }

        public String getDestinationDp() {
            return destinationDp;
        }

        public void setDestinationDp(String destinationDp) {
            this.destinationDp = destinationDp;
        }

        public int getDpId() {
            return dpId;
        }

        public void setDpId(int dpId) {
            this.dpId = dpId;
        }

        public String getSourceBp() {
            return sourceBp;
        }

        public void setSourceBp(String sourceBp) {
            this.sourceBp = sourceBp;
        }
    }

    /**
     * Page-wide data from the metaData key. The list fields are initialized so a Gson-built Meta
     * with missing keys still has empty lists. writeToParcel and Meta(Parcel) carry only a subset
     * of the fields, and both must list that subset in the same order.
     */
    public static class Meta implements Parcelable {
        @SerializedName("totalCount")
        private int totalCount;

        public int getTotalCount() {
            return totalCount;
        }

        public void setFiltersUrl(String filtersUrl) {
            this.filtersUrl = filtersUrl;
        }

        @SerializedName("filtersUrl")
        private String filtersUrl;

        @SerializedName("blu")
        private String busLOgoPath;

        /**
         * Capitalized field name, bound to the sections key. getSections returns this live list,
         * and getSection searches it.
         */
        @SerializedName("sections")
        private List<Section> Sections = new ArrayList<>();
        @SerializedName("nearByData")
        private ArrayList<NearByData> nearByData= new ArrayList<>();

        public ArrayList<NearByData> getNearByData() {
            return nearByData;
        }

        @SerializedName("BusImageBaseURL")
        private String busImageBaseUrl;

        /**
         * Defaults to -1 when ignoreRedDeal is absent. The initializer holds because Meta has a
         * no-arg constructor for Gson to use. getIgnoreRedDealId returns it.
         */
        @SerializedName("ignoreRedDeal")
        private int ignoreRedDeal = -1;

        /**
         * Key packages. Null by default, and setPilgrimagePackage can replace it.
         */
        @SerializedName("packages")
        private Package pilgrimagePackage = null;

        /**
         * Key packagesError. Null by default, with a setter.
         */
        @SerializedName("packagesError")
        private String packageError = null;

        /**
         * Key isPerzSort. The parcel form stores it inverted: 0 means true.
         */
        @SerializedName("isPerzSort")
        private boolean isPerzSort = false;

        @SerializedName("bpFilterList")
        private List<String> bpFilterList = new ArrayList<>();

        public List<String> getBpFilterList() {
            return bpFilterList;
        }

        @Nullable
        public String getSafetyRating() {
            return safetyRating;
        }

        public void setSafetyRating(@Nullable String safetyRating) {
            this.safetyRating = safetyRating;
        }

        /**
         * Nullable. It stays null when safetyRating is absent, and setSafetyRating accepts null.
         */
        @Nullable
        @SerializedName("safetyRating")
        private String safetyRating = null;

        public int getFlexiBusCount() {
            return flexiBusCount;
        }

        public void setFlexiBusCount(int flexiBusCount) {
            this.flexiBusCount = flexiBusCount;
        }

        /**
         * Bound to the interstitial key and returned by getInterstitialCards. It starts empty.
         */
        @SerializedName("interstitial")
        private List<InterstitialCards> mInterstitialCards = new ArrayList<>();

        public List<Integer> getSafetyAmenities() {
            return safetyAmenities;
        }

        /**
         * Key safetyAmenities, a list of ints that starts empty.
         */
        @SerializedName("safetyAmenities")
        private List<Integer> safetyAmenities = new ArrayList<>();

        /**
         * Key isSafetyCompliant, read by getSafetyCompliant. The parcel form stores it inverted
         * like isPerzSort.
         */
        @SerializedName("isSafetyCompliant")
        private boolean isSafetyCompliant;

        public int getIgnoreRedDealId() {
            return ignoreRedDeal;
        }

        public String getFiltersUrl() {
            return filtersUrl;
        }

        public List<Section> getSections() {
            return Sections;
        }

        public String getBusImageBaseUrl() {
            return busImageBaseUrl;
        }

        public void setPilgrimagePackage(Package pilgrimagePackage) {
            this.pilgrimagePackage = pilgrimagePackage;
        }

        public void setPackageError(String packageError) {
            this.packageError = packageError;
        }

        public Package getPilgrimagePackage() {
            return pilgrimagePackage;
        }

        public String getPackageError() {
            return packageError;
        }

        public boolean isPerzSort() {
            return isPerzSort;
        }

        public MetroDetails getAirportTransfersDetails() {
            return airportTransfersDetails;
        }

        /**
         * Key metroDetails, exposed through getAirportTransfersDetails.
         */
        @SerializedName("metroDetails")
        private MetroDetails airportTransfersDetails;

        @SerializedName("BoardingPassMeta")
        private BoardingPassMetaData boardingPassMetaData;

        @SerializedName("isShortRoute")
        private boolean isShortRoute;

        @SerializedName("openTicket")
        private OpenTicket openTicket;

        @SerializedName("overlay")
        private SearchOverlay overlay;

        /**
         * Key o_i_p. setOip can replace it.
         */
        @SerializedName("o_i_p")
        private OIP oip;

        @SerializedName("booking")
        private int bookingType;

        @SerializedName("srcType")
        private String srcType;

        @SerializedName("srcid")
        private int srcid;

        @SerializedName("dstType")
        private String dstType;

        @SerializedName("dstid")
        private int dstid;

        /**
         * Key flx, read through getFlexiBusCount and writable through setFlexiBusCount.
         */
        @SerializedName("flx")
        private int flexiBusCount;

        /**
         * Key primoExp. The parcel form stores it inverted like isPerzSort.
         */
        @SerializedName("primoExp")
        private boolean primoExp;

        @SerializedName("enRCount")
        private int lmbEnRouteCount;

        @SerializedName("lmbSt")
        private String lmbStartTime;

        public String getLmbEndTime() {
            return lmbEndTime;
        }

        @SerializedName("lmbEd")
        private String lmbEndTime;

        /**
         * Key lmbRD. Unlike the three inverted flags, the parcel form stores it as 1 for true.
         */
        @SerializedName("lmbRD")
        private boolean lmbRedDeal;

        public boolean isShowProgramLst() {
            return showProgramLst;
        }

        /**
         * Key showprogramLst with a lowercase p. Stored in the parcel as 1 for true.
         */
        @SerializedName("showprogramLst")
        private boolean showProgramLst;

        /**
         * Key primoCount, read by getPrimoBusCount.
         */
        @SerializedName("primoCount")
        private int primoCount;

        public boolean isShortRoute() {
            return isShortRoute;
        }

        public OpenTicket getOpenTicket() {
            return openTicket;
        }

        public SearchOverlay getSearchOverlay() {
            return overlay;
        }

        public List<InterstitialCards> getInterstitialCards() {
            return mInterstitialCards;
        }

        public BoardingPassMetaData getBoardingPassMetaData() {
            return boardingPassMetaData;
        }

        public int getPrimoBusCount() {
            return primoCount;
        }

        public ShortRouteShuttleMeta getShortRouteShuttleMeta() {
            return shortRouteShuttleMeta;
        }

        /**
         * Key ShortRouteShuttleMeta. It is not part of the parcel form of Meta.
         */
        @SerializedName("ShortRouteShuttleMeta")
        private ShortRouteShuttleMeta shortRouteShuttleMeta;

        public int getBookingType() {
            return bookingType;
        }

        public int getSrcid() {
            return srcid;
        }

        public String getSrcType() {
            return srcType;
        }

        public String getDstType() {
            return dstType;
        }

        public int getDstid() {
            return dstid;
        }

        public OIP getOip() {
            return oip;
        }

        public void setOip(OIP oip) {
            this.oip = oip;
        }

        public boolean getSafetyCompliant() {
            return isSafetyCompliant;
        }

        /**
         * Boxes the primitive field, so the result is never null.
         */
        public Boolean getLmbRedDeal() {
            return lmbRedDeal;
        }

        public boolean getPrimoExp() {
            return primoExp;
        }

        public String getLmbStartTime() {
            return lmbStartTime;
        }

        public int getLmbEnRouteCount() {
            return lmbEnRouteCount;
        }

        public String getBusLogoPath() {
            return busLOgoPath;
        }

        /**
         * Public field bound to overlay_dialog. It is not written to or read from the parcel.
         */
        @SerializedName("overlay_dialog")
        public int overlayDialog;

        /**
         * Scans Sections in order and compares sectionId. It returns the first match, so with
         * duplicate ids later sections are never returned, and it returns null when no Section
         * matches.
         */
        @Nullable
        public Section getSection(long sId) {
            for (Section section : Sections) {
                if (section.getsId() == sId) {
                    return section;
                }
            }
            return null;
        }
        /**
         * Lets Android rebuild a Meta from a Parcel through Meta(Parcel).
         */
        public static final Creator<Meta> CREATOR = new Creator<Meta>() {
            @Override
            public Meta createFromParcel(Parcel in) {
                return new Meta(in);
            }

            @Override
            public Meta[] newArray(int size) {
                return new Meta[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes totalCount first and primoCount last. Meta(Parcel) must read each value with the
         * matching type in this same order, since a single shifted read misplaces every value
         * after it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(totalCount);
            dest.writeString(filtersUrl);
            dest.writeString(busLOgoPath);
            // Sections goes through writeList. Each Section is Parcelable, so it is written
            // through its own writeToParcel.
            dest.writeList(Sections);
            // nearByData uses the typed-list form, which must pair with createTypedArrayList and
            // NearByData.CREATOR on the read side.
            dest.writeTypedList(nearByData);
            dest.writeString(busImageBaseUrl);
            dest.writeInt(ignoreRedDeal);
            // writeParcelable also accepts null, and readParcelable then gives null back, so an
            // absent package survives the round trip.
            dest.writeParcelable(pilgrimagePackage, flags);
            dest.writeString(packageError);
            dest.writeList(bpFilterList);
            // Inverted encoding: true is written as 0. For example, isPerzSort true writes 0, and
            // Meta(Parcel) reads 0 as true. The same holds for isSafetyCompliant and primoExp.
            dest.writeInt(isPerzSort ? 0 : 1);
            dest.writeParcelable(airportTransfersDetails, flags);
            dest.writeParcelable(boardingPassMetaData, flags);
            dest.writeParcelable(overlay, flags);
            dest.writeList(mInterstitialCards);
            dest.writeString(safetyRating);
            dest.writeList(safetyAmenities);
            dest.writeInt(isSafetyCompliant ? 0 : 1);
            dest.writeParcelable(oip, flags);
            dest.writeInt(bookingType);
            dest.writeInt(primoExp ? 0 : 1);
            dest.writeInt(flexiBusCount);
            dest.writeInt(lmbEnRouteCount);
            dest.writeString(lmbStartTime);
            dest.writeString(lmbEndTime);
            // Normal encoding: true is written as 1. The read side compares with 0 to match.
            dest.writeInt(lmbRedDeal ? 1 : 0);
            dest.writeInt(showProgramLst ? 1 : 0);
            dest.writeInt(primoCount);
        }

        /**
         * No-arg constructor that Gson uses, so the field initializers for lists, ignoreRedDeal
         * and safetyRating apply.
         */
        public Meta() {
        }

        // Reads fields back in the same order writeToParcel wrote them.
        Meta(Parcel in) {
            totalCount = in.readInt();
            filtersUrl = in.readString();
            busLOgoPath = in.readString();
            // Replaces Sections with a new list and fills it through Section's CREATOR.
            in.readList(this.Sections = new ArrayList<Section>(), Section.class.getClassLoader());
            // Replaces nearByData with a list built from NearByData.CREATOR, matching
            // writeTypedList.
            nearByData = in.createTypedArrayList(NearByData.CREATOR);
            busImageBaseUrl = in.readString();
            ignoreRedDeal = in.readInt();
            pilgrimagePackage = in.readParcelable(Package.class.getClassLoader());
            packageError = in.readString();
            // Appends into the list created by the field initializer, which is still empty at this
            // point in the constructor.
            in.readList(bpFilterList, String.class.getClassLoader());
            // Reverses the inverted write: a stored 0 gives true and any other value gives false.
            isPerzSort = in.readInt() != 0 ? false : true;
            airportTransfersDetails = in.readParcelable(MetroDetails.class.getClassLoader());
            boardingPassMetaData = in.readParcelable(BoardingPassMetaData.class.getClassLoader());
            overlay = in.readParcelable(SearchOverlay.class.getClassLoader());
            in.readList(mInterstitialCards, InterstitialCards.class.getClassLoader());
            safetyRating = in.readString();
            in.readList(safetyAmenities, Integer.class.getClassLoader());
            isSafetyCompliant = in.readInt() != 0 ? false : true;
            oip = in.readParcelable(OIP.class.getClassLoader());
            bookingType = in.readInt();
            primoExp = in.readInt() != 0 ? false : true;
            flexiBusCount = in.readInt();
            lmbEnRouteCount = in.readInt();
            lmbStartTime = in.readString();
            lmbEndTime = in.readString();
            // Normal decoding: a stored 0 gives false and any other value gives true.
            lmbRedDeal = in.readInt() == 0 ? false : true;
            showProgramLst = in.readInt() == 0 ? false : true;
            primoCount = in.readInt();
        }
    }

    private static class RestStopList {
    }

    /**
     * Key ShortRouteShuttleMeta in Meta. It holds only the slot list, which it parcels through
     * writeList.
     */
    public static class ShortRouteShuttleMeta implements Parcelable {

        @SerializedName("shortRouteSlotInfoList")
        private ArrayList<ShortRouteSlotInfoList> shortRouteSlotInfoList = new ArrayList<>();

        public ArrayList<ShortRouteSlotInfoList> getShortRouteSlotInfoList() {
            return shortRouteSlotInfoList;
        }

        /**
         * Appends into the initialized list, reading each element through ShortRouteSlotInfoList's
         * CREATOR. It is public, yet it is the only constructor here.
         */
        public ShortRouteShuttleMeta(Parcel in) {
            in.readList(shortRouteSlotInfoList, ShortRouteSlotInfoList.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(shortRouteSlotInfoList);
        }

        public final static Creator<ShortRouteShuttleMeta> CREATOR = new Creator<ShortRouteShuttleMeta>() {
            @Override
            public ShortRouteShuttleMeta createFromParcel(Parcel source) {
                return new ShortRouteShuttleMeta(source);
            }

            @Override
            public ShortRouteShuttleMeta[] newArray(int size) {
                return new ShortRouteShuttleMeta[size];
            }
        };
    }

    /**
     * One time slot with an id, display text and service count, plus a selection flag that
     * setSelected changes. All four values go through the parcel.
     */
    public static class ShortRouteSlotInfoList implements Parcelable {

        @SerializedName("slotId")
        private String slotId;

        @SerializedName("slotDisplay")
        private String slotDisplay;

        @SerializedName("slotServicesCount")
        private int slotServicesCount;

        private boolean isSelected;

        /**
         * Reads slotId, slotDisplay, slotServicesCount, then one byte for isSelected, where
         * nonzero means true. This matches writeToParcel.
         */
        public ShortRouteSlotInfoList(Parcel in) {
            slotId = in.readString();
            slotDisplay = in.readString();
            slotServicesCount = in.readInt();
            isSelected = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(slotId);
            dest.writeString(slotDisplay);
            dest.writeInt(slotServicesCount);
            dest.writeByte((byte) (isSelected ? 1 : 0));
        }

        public String getSlotDisplay() {
            return slotDisplay;
        }

        public String getSlotId() {
            return slotId;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getSlotServicesCount() {
            return slotServicesCount;
        }

        public final static Creator<ShortRouteSlotInfoList> CREATOR = new Creator<ShortRouteSlotInfoList>() {
            @Override
            public ShortRouteSlotInfoList createFromParcel(Parcel source) {
                return new ShortRouteSlotInfoList(source);
            }

            @Override
            public ShortRouteSlotInfoList[] newArray(int size) {
                return new ShortRouteSlotInfoList[size];
            }
        };


    }

    /**
     * Open-ticket data from Meta's openTicket key: a message, an operator map, fares, four bf
     * counts, a bus count and stkFare. Every field travels through the parcel.
     */
    public static class OpenTicket implements Parcelable {

        @SerializedName("otInvMessage")
        private String otInvMessage;

        // Open-ticket offer of the route; JSON keys as in OpenTktIntroDetails (guessed to be the same).
        @SerializedName("OperatorList")
        private java.util.HashMap<String, String> operatorList;
        @SerializedName("Fare")
        private double fare;
        @SerializedName("wkfare")
        private double weekDayFare;
        @SerializedName("wkendfare")
        private double weekEndFare;
        /**
         * The key isOpenTicketv2 binds to isOpenTicket.
         */
        @SerializedName("isOpenTicketv2")
        private boolean isOpenTicket;
        @SerializedName("bfMorning")
        private int bfMorning;
        @SerializedName("bfAfternoon")
        private int bfAfternoon;
        @SerializedName("bfEvening")
        private int bfEvening;
        @SerializedName("bfNight")
        private int bfNight;
        @SerializedName("busCount")
        private int busCount;
        @SerializedName("stkFare")
        private double stkFare;

        public String getOTInvMessage() {
            return otInvMessage;
        }

        public java.util.HashMap<String, String> getOperatorList() {
            return operatorList;
        }

        public double getFare() {
            return fare;
        }

        public double getWeekDayFare() {
            return weekDayFare;
        }

        public double getWeekEndFare() {
            return weekEndFare;
        }

        public boolean isOpenTicket() {
            return isOpenTicket;
        }

        public int getBfMorning() {
            return bfMorning;
        }

        public int getBfAfternoon() {
            return bfAfternoon;
        }

        public int getBfEvening() {
            return bfEvening;
        }

        public int getBfNight() {
            return bfNight;
        }

        public int getBusCount() {
            return busCount;
        }

        public double getStkFare() {
            return stkFare;
        }

        /**
         * The map comes back through Java serialization. The cast is unchecked, so a stream
         * holding another type fails only when an entry is used or when the cast to HashMap fails.
         */
        @SuppressWarnings("unchecked")
        OpenTicket(Parcel in) {
            otInvMessage = in.readString();
            operatorList = (java.util.HashMap<String, String>) in.readSerializable();
            fare = in.readDouble();
            weekDayFare = in.readDouble();
            weekEndFare = in.readDouble();
            isOpenTicket = in.readByte() != 0;
            bfMorning = in.readInt();
            bfAfternoon = in.readInt();
            bfEvening = in.readInt();
            bfNight = in.readInt();
            busCount = in.readInt();
            stkFare = in.readDouble();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the message, the map through writeSerializable, three doubles, one byte for the
         * flag, five ints and stkFare, the same order OpenTicket(Parcel) reads.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(otInvMessage);
            dest.writeSerializable(operatorList);
            dest.writeDouble(fare);
            dest.writeDouble(weekDayFare);
            dest.writeDouble(weekEndFare);
            dest.writeByte((byte) (isOpenTicket ? 1 : 0));
            dest.writeInt(bfMorning);
            dest.writeInt(bfAfternoon);
            dest.writeInt(bfEvening);
            dest.writeInt(bfNight);
            dest.writeInt(busCount);
            dest.writeDouble(stkFare);
        }

        public static final Creator<OpenTicket> CREATOR = new Creator<OpenTicket>() {
            @Override
            public OpenTicket createFromParcel(Parcel in) {
                return new OpenTicket(in);
            }

            @Override
            public OpenTicket[] newArray(int size) {
                return new OpenTicket[size];
            }
        };
    }

    /**
     * Overlay content from Meta's overlay key: image, title, subtitle, button text, a count and a
     * list of Detail rows. All of it is parcelled.
     */
    public static class SearchOverlay implements Parcelable {

        @SerializedName("imgUrl")
        private String imgUrl;

        @SerializedName("title")
        private String title;

        @SerializedName("subTitle")
        private String subTitle;

        @SerializedName("btnTitle")
        private String btnTitle;

        @SerializedName("count")
        private int count;

        @SerializedName("detail")
        private List<Detail> details;

        public String getBtnTitle() {
            return btnTitle;
        }

        public int getCount() {
            return count;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public List<Detail> getDetails() {
            return details;
        }

        /**
         * Reads the four strings and count, then fills a new details list through Detail's class
         * loader. After a round trip, details is an empty list, not null, even when it was null
         * before writing.
         */
        SearchOverlay(Parcel in) {
            imgUrl = in.readString();
            title = in.readString();
            subTitle = in.readString();
            btnTitle = in.readString();
            count = in.readInt();
            details = new ArrayList<>();
            in.readList(details, Detail.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imgUrl);
            dest.writeString(title);
            dest.writeString(subTitle);
            dest.writeString(btnTitle);
            dest.writeInt(count);
            dest.writeList(details);
        }

        public static final Creator<SearchOverlay> CREATOR = new Creator<SearchOverlay>() {
            @Override
            public SearchOverlay createFromParcel(Parcel in) {
                return new SearchOverlay(in);
            }

            @Override
            public SearchOverlay[] newArray(int size) {
                return new SearchOverlay[size];
            }
        };

        /**
         * One overlay detail line with an image URL and text, parcelled as two strings in that
         * order.
         */
        public static class Detail implements Parcelable {

            @SerializedName("imgUrl")
            private String imgUrl;

            @SerializedName("text")
            private String text;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getText() {
                return text;
            }

            Detail(Parcel in) {
                imgUrl = in.readString();
                text = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(imgUrl);
                dest.writeString(text);
            }

            public static final Creator<Detail> CREATOR = new Creator<Detail>() {
                @Override
                public Detail createFromParcel(Parcel in) {
                    return new Detail(in);
                }

                @Override
                public Detail[] newArray(int size) {
                    return new Detail[size];
                }
            };
        }
    }

    public static class OIP implements Parcelable {

        @SerializedName("O")
        private String overlayKey;

        @SerializedName("I")
        private List<String> interstitialList = new ArrayList<>();

        public List<String> getInterstitialList() {
            return interstitialList;
        }

        public String getOverlayKey() {
            return overlayKey;
        }

        @SerializedName("P")
        private Pdata pdata;

        public Pdata getPdata() {
            return pdata;
        }

        /**
         * Reads overlayKey, appends strings into the initialized interstitialList, then reads
         * pdata, which may come back null. This matches writeToParcel.
         */
        protected OIP(Parcel in) {
            overlayKey = in.readString();
            in.readList(interstitialList, String.class.getClassLoader());
            pdata = in.readParcelable(Pdata.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(overlayKey);
            dest.writeList(interstitialList);
            dest.writeParcelable(pdata, flags);
        }

        public static final Creator<OIP> CREATOR = new Creator<OIP>() {
            @Override
            public OIP createFromParcel(Parcel in) {
                return new OIP(in);
            }

            @Override
            public OIP[] newArray(int size) {
                return new OIP[size];
            }
        };
    }

    /**
     * Filter payload under OIP's P key: IF_en binds to inlineFilter and CF_en to recommendFilter.
     * Both are written with writeParcelable, so either may be null.
     */
    public static class Pdata implements Parcelable {

        @SerializedName("IF_en")
        private InlineFilter inlineFilter;

        @SerializedName("CF_en")
        private RecommendFilter recommendFilter;

        public InlineFilter getInlineFilter() {
            return inlineFilter;
        }

        public RecommendFilter getRecommendFilter() {
            return recommendFilter;
        }

        protected Pdata(Parcel in) {
            inlineFilter = in.readParcelable(InlineFilter.class.getClassLoader());
            recommendFilter = in.readParcelable(RecommendFilter.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(inlineFilter, flags);
            dest.writeParcelable(recommendFilter, flags);
        }

        public static final Creator<Pdata> CREATOR = new Creator<Pdata>() {
            @Override
            public Pdata createFromParcel(Parcel in) {
                return new Pdata(in);
            }

            @Override
            public Pdata[] newArray(int size) {
                return new Pdata[size];
            }
        };
    }

    /**
     * Inline filter groups from IF_en. Each of the five keys maps to an OrderAndItem holding an
     * order number and a list of entries.
     */
    public static class InlineFilter implements Parcelable {

        /**
         * Inside InlineFilter this nested Item hides the imported Item interface, so Item in this
         * class and in OrderAndItem means this entry type. Inventory and the other classes still
         * refer to the imported interface.
         */
        public static class Item implements Parcelable {

            @SerializedName("title")
            String title;

            @SerializedName("id")
            int id;

            @SerializedName("sub_category")
            String subCategory;

            public int getId() {
                return id;
            }

            public String getSubCategory() {
                return subCategory;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Reads title, id and subCategory in the order writeToParcel writes them.
             */
            protected Item(Parcel in) {
                title = in.readString();
                id = in.readInt();
                subCategory = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeInt(id);
                dest.writeString(subCategory);
            }

            public static final Creator<Item> CREATOR = new Creator<Item>() {
                @Override
                public Item createFromParcel(Parcel in) {
                    return new Item(in);
                }

                @Override
                public Item[] newArray(int size) {
                    return new Item[size];
                }
            };
        }

        /**
         * An order value and its entries. The list is written as a typed list and read back
         * through Item.CREATOR, which here is InlineFilter.Item.
         */
        public static class OrderAndItem implements Parcelable {

            @SerializedName("order")
            int order;

            @SerializedName("items")
            List<Item> items;

            public List<Item> getItems() {
                return items;
            }

            public int getOrder() {
                return order;
            }

            /**
             * createTypedArrayList gives back null when null was written, so items can stay null
             * after a round trip.
             */
            protected OrderAndItem(Parcel in) {
                order = in.readInt();
                items = in.createTypedArrayList(Item.CREATOR);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(order);
                dest.writeTypedList(items);
            }

            public static final Creator<OrderAndItem> CREATOR = new Creator<OrderAndItem>() {
                @Override
                public OrderAndItem createFromParcel(Parcel in) {
                    return new OrderAndItem(in);
                }

                @Override
                public OrderAndItem[] newArray(int size) {
                    return new OrderAndItem[size];
                }
            };
        }

        @SerializedName("boardingPoints")
        OrderAndItem boardingPoints;

        @SerializedName("busTypes")
        OrderAndItem busTypes;

        @SerializedName("droppingPoints")
        OrderAndItem droppingPoints;

        @SerializedName("operators")
        OrderAndItem operators;

        public OrderAndItem getBoardingPoints() {
            return boardingPoints;
        }

        public OrderAndItem getBusTypes() {
            return busTypes;
        }

        public OrderAndItem getDroppingPoints() {
            return droppingPoints;
        }

        public OrderAndItem getOperators() {
            return operators;
        }

        public OrderAndItem getPreferredDepartureDuration() {
            return preferredDepartureDuration;
        }

        @SerializedName("preferredDepartureDuration")
        OrderAndItem preferredDepartureDuration;

        /**
         * Reads the five groups in declaration order: boardingPoints, busTypes, droppingPoints,
         * operators, preferredDepartureDuration. Any of them may be null.
         */
        protected InlineFilter(Parcel in) {
            boardingPoints = in.readParcelable(OrderAndItem.class.getClassLoader());
            busTypes = in.readParcelable(OrderAndItem.class.getClassLoader());
            droppingPoints = in.readParcelable(OrderAndItem.class.getClassLoader());
            operators = in.readParcelable(OrderAndItem.class.getClassLoader());
            preferredDepartureDuration = in.readParcelable(OrderAndItem.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(boardingPoints, flags);
            dest.writeParcelable(busTypes, flags);
            dest.writeParcelable(droppingPoints, flags);
            dest.writeParcelable(operators, flags);
            dest.writeParcelable(preferredDepartureDuration, flags);
        }

        public static final Creator<InlineFilter> CREATOR = new Creator<InlineFilter>() {
            @Override
            public InlineFilter createFromParcel(Parcel in) {
                return new InlineFilter(in);
            }

            @Override
            public InlineFilter[] newArray(int size) {
                return new InlineFilter[size];
            }
        };
    }

    /**
     * Card content from Meta's interstitial list. Title, text, image, button text, pos and detail
     * go through the parcel. btnTitleNew and link have getters but are not part of the parcel
     * form.
     */
    public static class InterstitialCards implements Parcelable {

        @SerializedName("imgUrl")
        private String imgUrl;

        @SerializedName("title")
        private String title;

        @SerializedName("subTitle")
        private String subTitle;

        @SerializedName("btnTitle")
        private String btnTitle;

        @SerializedName("btnTitleNew")
        private String btnTitleNew;

        @SerializedName("link")
        private String link;

        public String getBtnTitleNew() {
            return btnTitleNew;
        }

        public String getLink() {
            return link;
        }

        /**
         * Key pos, an int that is parcelled between btnTitle and detail.
         */
        @SerializedName("pos")
        private int pos;

        public String getBtnTitle() {
            return btnTitle;
        }

        @SerializedName("detail")
        private String detail;

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getPos() {
            return pos;
        }

        public String getDetail() {
            return detail;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imgUrl);
            dest.writeString(title);
            dest.writeString(subTitle);
            dest.writeString(btnTitle);
            dest.writeInt(pos);
            dest.writeString(detail);
        }

        public static final Creator<InterstitialCards> CREATOR = new Creator<InterstitialCards>() {
            @Override
            public InterstitialCards createFromParcel(Parcel in) {
                return new InterstitialCards(in);
            }

            @Override
            public InterstitialCards[] newArray(int size) {
                return new InterstitialCards[size];
            }
        };

        /**
         * Reads imgUrl, title, subTitle, btnTitle, pos, detail, matching writeToParcel. Fields
         * outside that list are left null.
         */
        protected InterstitialCards(Parcel in) {
            imgUrl = in.readString();
            title = in.readString();
            subTitle = in.readString();
            btnTitle = in.readString();
            pos = in.readInt();
            detail = in.readString();
        }

        /**
         * Public no-arg constructor, available to Gson and to code that builds cards directly.
         */
        public InterstitialCards() {
        }

    }

    /**
     * Package card from Meta's packages key, with a name, image, start price, filter id and flag,
     * a Benefit list and the title from srpTitle. Every field is parcelled.
     */
    public static class Package implements Parcelable {

        @SerializedName("name")
        private String name;

        @SerializedName("image")
        private String image;

        @SerializedName("startPrice")
        private int startPrice;

        @SerializedName("filterId")
        private int filterId;

        @SerializedName("isFilterApplied")
        private boolean isFilterApplied;

        @SerializedName("benefits")
        private ArrayList<Benefit> benefits = null;

        /**
         * The key srpTitle binds to packageName, which is separate from the name field.
         */
        @SerializedName("srpTitle")
        private String packageName;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStartPrice() {
            return startPrice;
        }

        public void setStartPrice(int startPrice) {
            this.startPrice = startPrice;
        }

        public int getFilterId() {
            return filterId;
        }

        public void setFilterId(int filterId) {
            this.filterId = filterId;
        }

        public boolean isIsFilterApplied() {
            return isFilterApplied;
        }

        public void setIsFilterApplied(boolean isFilterApplied) {
            this.isFilterApplied = isFilterApplied;
        }

        public ArrayList<Benefit> getBenefits() {
            return benefits;
        }

        public void setBenefits(ArrayList<Benefit> benefits) {
            this.benefits = benefits;
        }

        public Package() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(image);
            dest.writeInt(startPrice);
            dest.writeInt(filterId);
            dest.writeByte((byte) (isFilterApplied ? 1 : 0));
            dest.writeTypedList(benefits);
            dest.writeString(packageName);
        }

        public final static Creator<Package> CREATOR = new Creator<Package>() {
            @Override
            public Package createFromParcel(Parcel source) {
                return new Package(source);
            }

            @Override
            public Package[] newArray(int size) {
                return new Package[size];
            }
        };

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        /**
         * Reads fields in writeToParcel's order. The flag is one byte where nonzero means true,
         * and benefits is rebuilt through Benefit.CREATOR, which gives null when null was written.
         */
        protected Package(Parcel in) {
            name = in.readString();
            image = in.readString();
            startPrice = in.readInt();
            filterId = in.readInt();
            isFilterApplied = in.readByte() != 0;
            benefits = in.createTypedArrayList(Benefit.CREATOR);
            packageName = in.readString();
        }

    }

    /**
     * A key, value and priority triple. Package uses it for benefits and MoreATDetails for
     * contents.
     */
    public static class Benefit implements Parcelable {

        @SerializedName("key")
        private int key;

        @SerializedName("value")
        private String value;

        @SerializedName("priority")
        private int priority;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public Benefit() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(key);
            dest.writeString(value);
            dest.writeInt(priority);
        }

        /**
         * Reads key, value, priority in the order writeToParcel writes them.
         */
        protected Benefit(Parcel in) {
            key = in.readInt();
            value = in.readString();
            priority = in.readInt();
        }

        public final static Creator<Benefit> CREATOR = new Creator<Benefit>() {
            @Override
            public Benefit createFromParcel(Parcel source) {
                return new Benefit(source);
            }

            @Override
            public Benefit[] newArray(int size) {
                return new Benefit[size];
            }
        };
    }

    /**
     * Boarding entry from Inventory's bpLt. It is private with no accessors, so this class offers
     * no way to read its fields.
     */
    private static class BpLt {

        @SerializedName("bpId")
        private int bpId;

        @SerializedName("bpName")
        private String bpName;

        @SerializedName("bpTimeStr")
        private String bpTimeStr;

        @SerializedName("bpIdentifier")
        private String bpIdentifier;

    }

    /**
     * Dropping entry from Inventory's dpLt. Its keys reuse the bp names: bPTimeStr has a capital
     * P, and bpIdentifier binds to dpIdentifier.
     */
    private static class DpLt {

        @SerializedName("bpId")
        private int bpId;

        @SerializedName("bpName")
        private String bpName;

        @SerializedName("bPTimeStr")
        private String bPTimeStr;

        @SerializedName("bpIdentifier")
        private String dpIdentifier;
    }

    /**
     * Rating data from Inventory's rt key. The count arrives as a String in ct, totRt is a float,
     * and SafetyRated is a boolean.
     */
    public static class Rt {

        @SerializedName("ct")
        private String Ct;
        @SerializedName("totRt")
        private float totRt;
        @SerializedName("SafetyRated")
        private boolean safetyRated;

        public String getRatingCount() {
            return Ct;
        }

        public float getTotRt() {
            return totRt;
        }

        /**
         * Returns the boolean from SafetyRated. It has the same name as the String-returning
         * getSafetyRating on Section and Meta but a different type.
         */
        public boolean getSafetyRating() {
            return safetyRated;
        }

    }

    /**
     * Details from Meta's metroDetails key, returned by getAirportTransfersDetails: filter id and
     * flag, title, subtitle, and a nested MoreATDetails.
     */
    public static class MetroDetails implements Parcelable {

        @SerializedName("filterId")
        private int filterId;

        @SerializedName("isFilterApplied")
        private boolean isFilterApplied;

        @SerializedName("title")
        private String title;

        @SerializedName("subtitle")
        private String subTitle;

        @SerializedName("moreinfo")
        private MoreATDetails moreDetails;

        public int getFilterId() {
            return filterId;
        }

        public boolean isFilterApplied() {
            return isFilterApplied;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public MoreATDetails getMoreDetails() {
            return moreDetails;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(filterId);
            dest.writeByte((byte) (isFilterApplied ? 1 : 0));
            dest.writeString(title);
            dest.writeString(subTitle);
            dest.writeParcelable(moreDetails, flags);
        }

        public final static Creator<MetroDetails> CREATOR = new Creator<MetroDetails>() {
            @Override
            public MetroDetails createFromParcel(Parcel source) {
                return new MetroDetails(source);
            }

            @Override
            public MetroDetails[] newArray(int size) {
                return new MetroDetails[size];
            }
        };

        /**
         * Reads filterId, one flag byte, title, subTitle and the nested parcelable, which may be
         * null, in the order writeToParcel writes them.
         */
        protected MetroDetails(Parcel in) {
            filterId = in.readInt();
            isFilterApplied = in.readByte() != 0;
            title = in.readString();
            subTitle = in.readString();
            moreDetails = in.readParcelable(MoreATDetails.class.getClassLoader());
        }

    }

    /**
     * Title, subtitle and fare from Meta's BoardingPassMeta key, parcelled as two strings and a
     * double.
     */
    public static class BoardingPassMetaData implements Parcelable {

        @SerializedName("title")
        private String title;

        @SerializedName("subtitle")
        private String subTitle;

        @SerializedName("fare")
        private double fare;

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public double getFare() {
            return fare;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(subTitle);
            dest.writeDouble(fare);
        }

        public static final Creator<BoardingPassMetaData> CREATOR = new Creator<BoardingPassMetaData>() {
            @Override
            public BoardingPassMetaData createFromParcel(Parcel in) {
                return new BoardingPassMetaData(in);
            }

            @Override
            public BoardingPassMetaData[] newArray(int size) {
                return new BoardingPassMetaData[size];
            }
        };

        protected BoardingPassMetaData(Parcel in) {
            title = in.readString();
            subTitle = in.readString();
            fare = in.readDouble();
        }

    }

    /**
     * Extra details under metroDetails' moreinfo key: a title and a Benefit list from content,
     * parcelled as a string and a typed list.
     */
    public static class MoreATDetails implements Parcelable {

        @SerializedName("title")
        private String title;

        @SerializedName("content")
        private ArrayList<Benefit> contents;

        public ArrayList<Benefit> getContents() {
            return contents;
        }

        public String getTitle() {
            return title;
        }

        protected MoreATDetails(Parcel in) {
            title = in.readString();
            contents = in.createTypedArrayList(Benefit.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeTypedList(contents);
        }

        public static final Creator<MoreATDetails> CREATOR = new Creator<MoreATDetails>() {
            @Override
            public MoreATDetails createFromParcel(Parcel in) {
                return new MoreATDetails(in);
            }

            @Override
            public MoreATDetails[] newArray(int size) {
                return new MoreATDetails[size];
            }
        };
    }

    /**
     * Per-class ferry fares from Inventory's ferryFrLst. The four floats read 0 when their keys
     * are absent, and each has a setter.
     */
    public static class FerryFareList implements Parcelable {
        @SerializedName("ferryClass")
        private String ferryClass;

        @SerializedName("adultFee")
        private float adultFee;

        @SerializedName("rTripAdultFee")
        private float rTripAdultFee;

        @SerializedName("rTripChildFee")
        private float rTripChildFee;

        @SerializedName("childFee")
        private float childFee;

        public float getAdultFee() {
            return adultFee;
        }

        public float getChildFee() {
            return childFee;
        }

        public void setFerryClass(String ferryClass) {
            this.ferryClass = ferryClass;
        }

        public void setAdultFee(float adultFee) {
            this.adultFee = adultFee;
        }

        public void setChildFee(float childFee) {
            this.childFee = childFee;
        }

        public void setRTripAdultFee(float rTripAdultFee) {
            this.rTripAdultFee = rTripAdultFee;
        }

        public void setRTripChildFee(float rTripChildFee) {
            this.rTripChildFee = rTripChildFee;
        }

        public float getRTripAdultFee() {
            return rTripAdultFee;
        }

        public float getRTripChildFee() {
            return rTripChildFee;
        }

        public String getFerryClass() {
            return ferryClass;
        }

        /**
         * Reads adultFee, rTripAdultFee, rTripChildFee, childFee, which differs from the
         * declaration order. writeToParcel uses this same order, and the two must keep matching.
         */
        protected FerryFareList(Parcel in) {
            ferryClass = in.readString();
            adultFee = in.readFloat();
            rTripAdultFee = in.readFloat();
            rTripChildFee = in.readFloat();
            childFee = in.readFloat();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ferryClass);
            dest.writeFloat(adultFee);
            dest.writeFloat(rTripAdultFee);
            dest.writeFloat(rTripChildFee);
            dest.writeFloat(childFee);
        }

        public static final Creator<FerryFareList> CREATOR = new Creator<FerryFareList>() {
            @Override
            public FerryFareList createFromParcel(Parcel in) {
                return new FerryFareList(in);
            }

            @Override
            public FerryFareList[] newArray(int size) {
                return new FerryFareList[size];
            }
        };
    }
}
