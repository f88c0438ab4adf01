/*
 * Models a search-results reply that Gson fills from JSON through the @SerializedName keys: the
 * outer object holds page metadata, a flat inventory list and parent city names and ids. Meta
 * carries page-wide settings and a list of Sections; each Section holds Groups, and a Group can
 * collect Inventory rows through addInventories. Section and Group report SECTION and GROUP from
 * getItemType, while Inventory reports INVENTORY or PACKAGE_INVENTORY. Many nested types also
 * implement Parcelable, and for each of them the Parcel constructor must read values in exactly
 * the order writeToParcel writes them. Several types expose more than one accessor for the same
 * field, so changing a field changes every alias at once.
 */
package com.lorralin.core.entities.srp.searchV3;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.srp.routes.ShortRouteShuttleMeta;
import com.lorralin.core.entities.srp.search.OperatorBusRatings;
import com.lorralin.core.entities.srp.search.P42;
import com.lorralin.core.entities.srp.search.RBPCampaign;
import com.lorralin.core.entities.srp.search.VendorDiscountCmpgDetails;
import com.lorralin.core.entities.srp.searchV3.view.SearchResultTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * The outer response declares no constructor, so Gson builds it through the implicit no-argument
 * one; a key missing from the JSON leaves its field at the Java default, null for objects and 0
 * for numbers.
 */
@Deprecated
public class SearchResponse {
    @SerializedName("sortLabel")
    private String sortLabel;
    @SerializedName("uuidAtSRP")
    private String uuidAtSRP;
    @SerializedName("metaData")
    private Meta meta;
    @SerializedName("inv")
    private List<Inventory> inventory;
    /**
     * Comes from the short key "nsp"; being a primitive int it reads 0 both when the key is
     * missing and when the server sends 0, and getNonSafetyBusRoute cannot tell those apart.
     */
    @SerializedName("nsp")
    private int nonSafetyBusRoute;
    @SerializedName("parentSrcCityName")
    private String parentSrcCityName;
    /**
     * The parent city ids are longs, while Meta.srcid and Meta.dstid are ints, so the two pairs
     * cannot be compared or copied into each other without a widening or narrowing step.
     */
    @SerializedName("parentSrcCityId")
    private long parentSrcCityId;
    @SerializedName("parentDstCityname")
    private String parentDstCityName;
    @SerializedName("parentDstCityId")
    private long parentDstCityId;

    /**
     * Returns the deserialized list object itself, so any change a caller makes is seen by every
     * later reader; it is null when "inv" is absent because the field has no initializer.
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

    public long getParentDstCityId() {
        return parentDstCityId;
    }

    public String getParentDstCityName() {
        return parentDstCityName;
    }

    public long getParentSrcCityId() {
        return parentSrcCityId;
    }

    public String getParentSrcCityName() {
        return parentSrcCityName;
    }

    public String getSortLabel() {
        return sortLabel;
    }

    public String getUuidAtSRP() {
        return uuidAtSRP;
    }

    /**
     * The outer class offers no other setter, so apart from this Meta replacement its values come
     * only from deserialization.
     */
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * Page-level metadata. Because a public no-argument constructor exists, Gson runs the field
     * initializers first, so a missing key leaves the initialized default, such as an empty list
     * or ignoreRedDeal of -1, instead of null. Only part of the fields travel through the parcel
     * format below, and that format is fixed by the order in writeToParcel.
     */
    @Deprecated
    public static class Meta implements Parcelable {
        @SerializedName("rfmAffinity")
        private String rfmAffinity;
        @SerializedName("filtersUrl")
        private String filtersUrl;
        /**
         * The JSON key "metroDetails" feeds a field and a getter named for airport transfers; both
         * names mean this one value, which is also parcelled as a MetroDetails.
         */
        @SerializedName("metroDetails")
        private MetroDetails airportTransfersDetails;

        /**
         * These setters sit among the fields but write the same fields the getters further down
         * return, letting code replace values that came from JSON.
         */
        public void setDefaultBPId(String defaultBPId) {
            this.defaultBPId = defaultBPId;
        }

        public void setEligibleOffer(List<EligibleOffer> eligibleOffer) {
            this.eligibleOffer = eligibleOffer;
        }

        public void setNudge(Nudge nudge) {
            this.nudge = nudge;
        }

        public void setOip(OIP oip) {
            this.oip = oip;
        }

        /**
         * Filled from key "blu" and returned by getBusLogoPath despite the different
         * capitalisation of the field name.
         */
        @SerializedName("blu")
        private String busLOgoPath;
        /**
         * Starts as an empty list so getSection can loop over it even when "sections" is absent;
         * getSection matches entries by getsId.
         */
        @SerializedName("sections")
        private List<Section> Sections = new ArrayList<>();
        @SerializedName("totalCount")
        private int totalCount;
        // GUESS: no seat-total key of the search meta is in the tree; "totalSeats" is assumed. Not parcelled.
        @SerializedName("totalSeats")
        private int totalSeats;
        /**
         * Declared as ArrayList because getNearByData hands out that type and the Parcel
         * constructor stores whatever createTypedArrayList returns here.
         */
        @SerializedName("nearByData")
        private ArrayList<NearByData> nearByData = new ArrayList<>();
        /**
         * Two separate keys feed the two image fields: "BusImageBaseURL" goes to busImageBaseUrl
         * and "ThumbnailBusImagesBaseUrl" goes to busImageUrl, returned by getBusImageUrl.
         */
        @SerializedName("BusImageBaseURL")
        private String busImageBaseUrl;
        @SerializedName("ThumbnailBusImagesBaseUrl")
        private String busImageUrl;
        /**
         * Initialised to -1 so that, when Gson builds Meta through the no-argument constructor and
         * the key is absent, getIgnoreRedDealId returns -1 rather than 0.
         */
        @SerializedName("ignoreRedDeal")
        private int ignoreRedDeal = -1;
        /**
         * The explicit null matches the Java default; setPilgrimagePackage and setPackageError
         * below can replace the package and its error text after parsing.
         */
        @SerializedName("packages")
        private Package pilgrimagePackage = null;
        @SerializedName("packagesError")
        private String packageError = null;
        /**
         * Parcelled with an inverted encoding, true as 0, and read back with the matching test, so
         * the round trip keeps its value.
         */
        @SerializedName("isPerzSort")
        private boolean isPerzSort = false;
        @SerializedName("BoardingPassMeta")
        private BoardingPassMetaData boardingPassMetaData;

        /**
         * Field initializers run before any constructor body, so this list already exists when the
         * Parcel constructor fills it in place with readList; the same holds for
         * mInterstitialCards, safetyAmenities, nitroType and expTypeList.
         */
        @SerializedName("bpFilterList")
        private List<String> bpFilterList = new ArrayList<>();
        @SerializedName("srcType")
        private String srcType;
        /**
         * srcid and dstid are ints, unlike the long parent city ids on the outer response.
         */
        @SerializedName("srcid")
        private int srcid;
        @SerializedName("dstType")
        private String dstType;
        @SerializedName("dstid")
        private int dstid;
        /**
         * Gson matches keys case-sensitively, so only "DefaultBPId" with this capitalisation fills
         * the field; setDefaultBPId can overwrite it later.
         */
        @SerializedName("DefaultBPId")
        private String defaultBPId;
        @SerializedName("PromoBannerHeader")
        private String promoHeaderText;
        @SerializedName("nudge")
        private Nudge nudge;
        @SerializedName("openTicket")
        private OpenTicket openTicket;
        @SerializedName("isRedDealApplicable")
        private boolean isRedDealApplicable;
        @SerializedName("eligibleOffer")
        private List<EligibleOffer> eligibleOffer = new ArrayList<>();
        /**
         * A public field that also has getRatingsObj, so code can replace it directly without any
         * setter.
         */
        @SerializedName("rCalibr")
        public RatingsObject ratingsObj;
        @SerializedName("overlay")
        private SearchOverlay overlay;
        /**
         * A public int from "overlay_dialog"; it is 0 when the key is missing and has no getter,
         * so callers read the field itself.
         */
        @SerializedName("overlay_dialog")
        public int overlayDialog;
        /**
         * Both the annotation and setSafetyRating allow null; null is also the value when the key
         * is missing, and it is written to and read from the parcel as a string.
         */
        @SerializedName("safetyRating")
        @Nullable
        private String safetyRating = null;
        /**
         * Filled from key "interstitial" and returned by getInterstitialCards.
         */
        @SerializedName("interstitial")
        private List<InterstitialCards> mInterstitialCards = new ArrayList<>();
        @SerializedName("safetyAmenities")
        private List<Integer> safetyAmenities = new ArrayList<>();
        /**
         * Key "o_i_p"; setOip can replace it, and it is parcelled through OIP's own Parcelable
         * code.
         */
        @SerializedName("o_i_p")
        private OIP oip;
        @SerializedName("booking")
        private int bookingType;
        @SerializedName("primoExp")
        private boolean primoExp;
        /**
         * Key "flx"; setFlexiBusCount lets code override the parsed count.
         */
        @SerializedName("flx")
        private int flexiBusCount;
        /**
         * The four fields from "enRCount", "lmbSt", "lmbEd" and "lmbRD" are parcelled in this
         * order between flexiBusCount and showProgramLst.
         */
        @SerializedName("enRCount")
        private int lmbEnRouteCount;
        @SerializedName("lmbSt")
        private String lmbStartTime;
        @SerializedName("lmbEd")
        private String lmbEndTime;
        @SerializedName("lmbRD")
        private boolean lmbRedDeal;
        @SerializedName("showprogramLst")
        private boolean showProgramLst;
        @SerializedName("primoCount")
        private int primoCount;
        @Nullable
        @SerializedName("pvbCount")
        private int pvbCount;
        /**
         * A public list of full Inventory rows under key "pvbInv", separate from the outer
         * inventory list; it has no initializer, so it stays null when the key is absent.
         */
        @Nullable
        @SerializedName("pvbInv")
        public List<Inventory> previouslyViewedInventories;
        @SerializedName("hotDealCount")
        private int hotDealCount;

        /**
         * The key "nitroType" is a list here but a single int on Inventory, so the two JSON shapes
         * must stay different.
         */
        @SerializedName("nitroType")
        private List<Integer> nitroType = new ArrayList<>();

        @SerializedName("ShortRouteShuttleMeta")
        private ShortRouteShuttleMeta shortRouteShuttleMeta;
        @SerializedName("isLMBFilterApplied")
        private boolean isLMBFilterApplied;
        @SerializedName("overrideIconsForRedDeal")
        private boolean overrideIconsForRedDeal;

        /**
         * Key "expType"; setExpTypeList can replace the whole list.
         */
        @SerializedName("expType")
        private List<String> expTypeList = new ArrayList<>();

        @SerializedName("isCurrencySwitch")
        private boolean isCurrencySwitch;

        /**
         * Boxed, so an explicit JSON null stores null and getBTT, which unboxes it, throws
         * NullPointerException then; a missing key keeps the initial false.
         */
        @SerializedName("isBTT")
        private Boolean isBttFlow = false;
        /**
         * Written last by writeToParcel and read last by the Parcel constructor.
         */
        @SerializedName("searchType")
        private int searchType;

        @SerializedName("isLongRoute")
        private boolean isLongRoute;

        @SerializedName("isShortRoute")
        private boolean isShortRoute;

        @SerializedName("isSafetyCompliant")
        private boolean isSafetyCompliant;

        /**
         * Declared because the Parcel constructor would otherwise remove the implicit no-argument
         * constructor; with it, Gson runs the field initializers before setting fields from JSON.
         */
        public Meta() {
        }

        /**
         * Unboxes isBttFlow, so a null stored there by an explicit JSON null throws here.
         */
        public boolean getBTT() {
            return isBttFlow;
        }

        public List<String> getExpTypeList() {
            return expTypeList;
        }

        public void setExpTypeList(List<String> expTypeList) {
            this.expTypeList = expTypeList;
        }

        /**
         * Returns the value of key "isCurrencySwitch"; the getter name differs from the field.
         */
        public boolean isCurrencySwitchEnabled() {
            return isCurrencySwitch;
        }

        public boolean isLongRoute() {
            return isLongRoute;
        }

        public boolean isShortRoute() {
            return isShortRoute;
        }

        public boolean isOverrideIconsForRedDeal() {
            return overrideIconsForRedDeal;
        }

        public boolean isLMBFilterApplied() {
            return isLMBFilterApplied;
        }

        public List<Integer> getNitroType() {
            return nitroType;
        }

        public int getSearchType() {
            return searchType;
        }

        public RatingsObject getRatingsObj() {
            return ratingsObj;
        }

        public List<EligibleOffer> getEligibleOffer() {
            return eligibleOffer;
        }

        public boolean isRedDealApplicable() {
            return isRedDealApplicable;
        }

        public OpenTicket getOpenTicket() {
            return openTicket;
        }

        public Nudge getNudge() {
            return nudge;
        }

        public String getPromoHeaderText() {
            return promoHeaderText;
        }

        public String getDstType() {
            return dstType;
        }

        public int getDstid() {
            return dstid;
        }

        public String getSrcType() {
            return srcType;
        }

        public int getSrcid() {
            return srcid;
        }

        public String getDefaultBPId() {
            return defaultBPId;
        }

        public List<String> getBpFilterList() {
            return bpFilterList;
        }

        public ArrayList<NearByData> getNearByData() {
            return nearByData;
        }

        public int getFlexiBusCount() {
            return flexiBusCount;
        }

        public List<Integer> getSafetyAmenities() {
            return safetyAmenities;
        }

        public String getBusImageUrl() {
            return busImageUrl;
        }

        public String getBusImageBaseUrl() {
            return busImageBaseUrl;
        }

        public String getBusLogoPath() {
            return busLOgoPath;
        }

        public boolean getSafetyCompliant() {
            return isSafetyCompliant;
        }

        /**
         * May return null both when the key is missing and after setSafetyRating(null).
         */
        @Nullable
        public String getSafetyRating() {
            return safetyRating;
        }

        public void setSafetyRating(@Nullable String safetyRating) {
            this.safetyRating = safetyRating;
        }

        public List<InterstitialCards> getInterstitialCards() {
            return mInterstitialCards;
        }

        /**
         * Loops over Sections comparing each getsId with sectionId and returns the first match, or
         * null when the list is empty or nothing matches. Example: sections with ids 3, 7 and 7
         * and a sectionId of 7 return the first section with id 7.
         */
        @Nullable
        public Section getSection(long sectionId) {
            for (Section section : Sections) {
                if (section.getsId() == sectionId) return section;
            }
            return null;
        }

        /**
         * Returns the live list, so additions by callers change what getSection and writeToParcel
         * see.
         */
        public List<Section> getSections() {
            return Sections;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalSeats() {
            return totalSeats;
        }

        public void setFiltersUrl(String filtersUrl) {
            this.filtersUrl = filtersUrl;
        }

        public void setFlexiBusCount(int flexiBusCount) {
            this.flexiBusCount = flexiBusCount;
        }

        public String getFiltersUrl() {
            return filtersUrl;
        }

        /**
         * Returns -1 when the key was absent, because of the field initializer.
         */
        public int getIgnoreRedDealId() {
            return ignoreRedDeal;
        }

        public Package getPilgrimagePackage() {
            return pilgrimagePackage;
        }

        public String getPackageError() {
            return packageError;
        }

        public void setPackageError(String packageError) {
            this.packageError = packageError;
        }

        public void setPilgrimagePackage(Package aPackage) {
            pilgrimagePackage = aPackage;
        }

        public boolean isPerzSort() {
            return isPerzSort;
        }

        public BoardingPassMetaData getBoardingPassMetaData() {
            return boardingPassMetaData;
        }

        /**
         * Returns the value parsed from key "metroDetails".
         */
        public MetroDetails getAirportTransfersDetails() {
            return airportTransfersDetails;
        }

        public SearchOverlay getSearchOverlay() {
            return overlay;
        }

        public OIP getOip() {
            return oip;
        }

        public int getBookingType() {
            return bookingType;
        }

        public boolean getPrimoExp() {
            return primoExp;
        }

        public int getLmbEnRouteCount() {
            return lmbEnRouteCount;
        }

        public String getLmbStartTime() {
            return lmbStartTime;
        }

        public String getLmbEndTime() {
            return lmbEndTime;
        }

        /**
         * Boxes the primitive lmbRedDeal, so the returned Boolean is never null.
         */
        public Boolean getLmbRedDeal() {
            return lmbRedDeal;
        }

        public boolean isShowProgramLst() {
            return showProgramLst;
        }

        /**
         * Returns primoCount; the getter name differs from the field.
         */
        public int getPrimoBusCount() {
            return primoCount;
        }

        public int getHotDealCount() {
            return hotDealCount;
        }

        public String getRfmAffinity() {
            return rfmAffinity;
        }

        @Nullable
        public int getPvbCount() {
            return pvbCount;
        }

        /**
         * The parcel holds no file descriptors, so no content flags are reported; the other
         * Parcelable types here return 0 for the same reason.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public ShortRouteShuttleMeta getShortRouteShuttleMeta() {
            return shortRouteShuttleMeta;
        }

        /**
         * Writes a fixed sequence that the Parcel constructor reads back slot by slot. Adding,
         * removing or moving any write needs the same change there, otherwise every later value is
         * read from the wrong position. Booleans are written as ints except
         * overrideIconsForRedDeal, which uses writeBoolean, and each read must use the matching
         * call.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.totalCount);
            dest.writeString(this.filtersUrl);
            dest.writeString(this.busLOgoPath);
            // writeList writes each Section as a Parcelable, and the constructor reads them back
            // with Section's class loader.
            dest.writeList(this.Sections);
            // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back
            // into null, so a null nearByData survives the round trip as null.
            dest.writeTypedList(this.nearByData);
            dest.writeString(this.busImageBaseUrl);
            dest.writeInt(this.ignoreRedDeal);
            // writeParcelable writes a null marker when the value is null, and readParcelable
            // returns null for it; the same holds for the other nested parcelables written here.
            dest.writeParcelable(this.pilgrimagePackage, flags);
            dest.writeString(this.packageError);
            dest.writeList(this.bpFilterList);
            // This flag, like isSafetyCompliant and primoExp, encodes true as 0; the constructor
            // decodes with == 0, so true writes 0 and reads back true. The other flags use true as
            // 1 and decode with != 0, and each writer must keep its reader's convention.
            dest.writeInt(this.isPerzSort ? 0 : 1);
            dest.writeParcelable(this.airportTransfersDetails, flags);
            dest.writeParcelable(this.boardingPassMetaData, flags);
            dest.writeParcelable(this.overlay, flags);
            dest.writeList(this.mInterstitialCards);
            dest.writeString(this.safetyRating);
            dest.writeList(this.safetyAmenities);
            dest.writeInt(this.isSafetyCompliant ? 0 : 1);
            dest.writeParcelable(this.oip, flags);
            dest.writeInt(this.bookingType);
            dest.writeInt(this.primoExp ? 0 : 1);
            dest.writeInt(this.flexiBusCount);
            dest.writeInt(this.lmbEnRouteCount);
            dest.writeString(this.lmbStartTime);
            dest.writeString(this.lmbEndTime);
            // From here the booleans use the usual true-as-1 encoding, decoded with != 0.
            dest.writeInt(this.lmbRedDeal ? 1 : 0);
            dest.writeInt(this.showProgramLst ? 1 : 0);
            dest.writeInt(this.primoCount);
            dest.writeInt(this.pvbCount);
            dest.writeInt(this.hotDealCount);
            dest.writeList(this.nitroType);
            dest.writeInt(this.isLMBFilterApplied ? 1 : 0);
            // Uses writeBoolean, paired with readBoolean in the constructor, unlike the
            // int-encoded flags around it.
            dest.writeBoolean(this.overrideIconsForRedDeal);
            dest.writeList(this.expTypeList);
            dest.writeInt(this.isCurrencySwitch  ? 1 : 0);
            dest.writeInt(this.searchType);
        }


        /**
         * Reads values in the same order writeToParcel writes them. Lists that have initializers
         * are filled in place, Sections is replaced by a fresh list before reading, and nearByData
         * is replaced by the list createTypedArrayList builds. Fields that writeToParcel does not
         * write keep their initial values.
         */
        public Meta(Parcel in) {
            this.totalCount = in.readInt();
            this.filtersUrl = in.readString();
            this.busLOgoPath = in.readString();
            // Assigns a new list to Sections and passes it to readList in one expression;
            // Section's class loader lets the parcel find Section.CREATOR.
            in.readList(this.Sections = new ArrayList<Section>(), Section.class.getClassLoader());
            // Replaces the initial empty list, and ends up null when writeTypedList had written a
            // null list.
            this.nearByData = in.createTypedArrayList(NearByData.CREATOR);
            this.busImageBaseUrl = in.readString();
            this.ignoreRedDeal = in.readInt();
            this.pilgrimagePackage = in.readParcelable(Package.class.getClassLoader());
            this.packageError = in.readString();
            in.readList(this.bpFilterList, String.class.getClassLoader());
            // Decodes the inverted flag: a stored 0 means true.
            this.isPerzSort = in.readInt() == 0;
            this.airportTransfersDetails = in.readParcelable(MetroDetails.class.getClassLoader());
            this.boardingPassMetaData = in.readParcelable(BoardingPassMetaData.class.getClassLoader());
            this.overlay = in.readParcelable(SearchOverlay.class.getClassLoader());
            in.readList(this.mInterstitialCards , String.class.getClassLoader());
            this.safetyRating = in.readString();
            in.readList(this.safetyAmenities, Integer.class.getClassLoader());
            this.isSafetyCompliant = in.readInt() == 0;
            this.oip = in.readParcelable(OIP.class.getClassLoader());
            this.bookingType = in.readInt();
            this.primoExp = in.readInt() == 0;
            this.flexiBusCount = in.readInt();
            this.lmbEnRouteCount = in.readInt();
            this.lmbStartTime = in.readString();
            this.lmbEndTime = in.readString();
            // Decodes the usual encoding: any non-zero value means true.
            this.lmbRedDeal = in.readInt() != 0;
            this.showProgramLst = in.readInt() != 0;
            this.primoCount = in.readInt();
            this.pvbCount = in.readInt();
            this.hotDealCount = in.readInt();
            in.readList(this.nitroType, Integer.class.getClassLoader());
            this.isLMBFilterApplied = in.readInt() != 0;
            // Must stay readBoolean to match the writeBoolean on the writing side.
            this.overrideIconsForRedDeal = in.readBoolean();
            in.readList(this.expTypeList, Integer.class.getClassLoader());
            this.isCurrencySwitch = in.readInt() != 0;
            this.searchType = in.readInt();
        }

        /**
         * Android looks up this static CREATOR to rebuild Meta from a parcel; newArray only
         * allocates an empty array of the requested size.
         */
        public static final Creator<Meta> CREATOR = new Creator<Meta>() {
            @Override
            public Meta createFromParcel(Parcel source) {
                return new Meta(source);
            }

            @Override
            public Meta[] newArray(int size) {
                return new Meta[size];
            }
        };
    }

    /**
     * Five filter groups, each an OrderAndItem, parcelled one after another in declaration order.
     * The only constructor takes a Parcel, so Gson cannot call a no-argument constructor and
     * creates instances without running any constructor, setting only the keys present.
     */
    public static class InlineFilter implements Parcelable {

        @SerializedName("boardingPoints")
        OrderAndItem boardingPoints;

        @SerializedName("busTypes")
        OrderAndItem busTypes;

        @SerializedName("droppingPoints")
        OrderAndItem droppingPoints;

        @SerializedName("operators")
        OrderAndItem operators;

        @SerializedName("preferredDepartureDuration")
        OrderAndItem preferredDepartureDuration;

        /**
         * Reads the five groups in the same order writeToParcel writes them; each may come back
         * null when it was written as null.
         */
        public InlineFilter(Parcel parcel) {
            this.boardingPoints = parcel.readParcelable(OrderAndItem.class.getClassLoader());
            this.busTypes = parcel.readParcelable(OrderAndItem.class.getClassLoader());
            this.droppingPoints = parcel.readParcelable(OrderAndItem.class.getClassLoader());
            this.operators = parcel.readParcelable(OrderAndItem.class.getClassLoader());
            this.preferredDepartureDuration = parcel.readParcelable(OrderAndItem.class.getClassLoader());
        }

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

        /**
         * One filter group: an int order and a list of Items. Like its outer class, it has only a
         * Parcel constructor.
         */
        public static class OrderAndItem implements Parcelable {
            @SerializedName("order")
            int order;
            @SerializedName("items")
            List<Item> items;

            public OrderAndItem(Parcel in) {
                this.order = in.readInt();
                // createTypedArrayList with Item.CREATOR mirrors writeTypedList in writeToParcel;
                // a null items list is written as -1 and comes back as null.
                this.items = in.createTypedArrayList(Item.CREATOR);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public int getOrder() {
                return order;
            }

            public List<Item> getItems() {
                return items;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.order);
                dest.writeTypedList(this.items);
            }

            public static final Parcelable.Creator<OrderAndItem> CREATOR = new Parcelable.Creator<OrderAndItem>() {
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

        /**
         * One filter option with a title, an int id and a sub-category from key "sub_category".
         */
        public static class Item implements Parcelable {
            @SerializedName("title")
            String title;
            @SerializedName("id")
            int id;
            @SerializedName("sub_category")
            String subCategory;

            /**
             * Reads title, id and subCategory in the order writeToParcel writes them.
             */
            public Item(Parcel in) {
                this.title = in.readString();
                this.id = in.readInt();
                this.subCategory = in.readString();
            }

            public String getTitle() {
                return title;
            }

            public int getId() {
                return id;
            }

            public String getSubCategory() {
                return subCategory;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeInt(this.id);
                dest.writeString(this.subCategory);
            }

            public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the five groups in the same order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.boardingPoints, flags);
            dest.writeParcelable(this.busTypes, flags);
            dest.writeParcelable(this.droppingPoints, flags);
            dest.writeParcelable(this.operators, flags);
            dest.writeParcelable(this.preferredDepartureDuration, flags);
        }

        public static final Parcelable.Creator<InlineFilter> CREATOR = new Parcelable.Creator<InlineFilter>() {
            @Override
            public InlineFilter createFromParcel(Parcel source) {
                return new InlineFilter(source);
            }

            @Override
            public InlineFilter[] newArray(int size) {
                return new InlineFilter[size];
            }
        };
    }

    /**
     * One search result row. It declares no constructor, so Gson uses the implicit no-argument
     * one: amenityCodeList starts empty, tripRoute stays null, and boxed fields such as minfr, cf,
     * cfLabelConfig, payAtBus and etaMin stay null when their keys are missing. Unlike most nested
     * types here it is not Parcelable.
     */
    @Deprecated
    public static class Inventory implements com.lorralin.core.entities.srp.searchV3.view.Item {
        /**
         * Key "IternaryId"; getItemType reports PACKAGE_INVENTORY only when this is greater than
         * 0.
         */
        @SerializedName("IternaryId")
        private int iternaryId;
        @SerializedName("dm")
        int dm;
        /**
         * A public field with getter getBc; its type, the nested Bc class, holds four Boolean
         * bus-class flags.
         */
        @SerializedName("bc")
        public Bc bc;
        @SerializedName("sid")
        public int sid;
        @SerializedName("am")
        int am;
        @SerializedName("dt")
        private String dt;
        @SerializedName("at")
        private String at;
        @SerializedName("StdBp")
        private String StdBp;
        @SerializedName("StdBpFullTime")
        private String StdBpFullTime;
        @SerializedName("StdDp")
        private String StdDp;
        @SerializedName("StdDpFullTime")
        private String StdDpFullTime;

        /**
         * duration
         */
        @SerializedName("Duration")
        private int Duration;
        @SerializedName("cp")
        private String cp;
        @SerializedName("did")
        public int did;
        @SerializedName("frLst")
        private List<Double> frLst;
        /**
         * Primitive, so a missing key reads 0.0, while minfr is boxed and reads null.
         */
        @SerializedName("maxfr")
        public double maxfr;
        /**
         * Public and initialised to an empty list, so a missing "amnt" key gives an empty list
         * rather than null.
         */
        @SerializedName("amnt")
        public List<Integer> amenityCodeList = new ArrayList<>();
        @SerializedName("lp")
        private String lp;
        @SerializedName("src")
        private String src;
        @SerializedName("dst")
        private String dst;
        @SerializedName("bt")
        private String bt;
        @SerializedName("dpdst")
        private float dpDistance;
        @SerializedName("bpdst")
        private float bpDistance;
        /**
         * Boxed, so it is null when "minfr" is missing; getMinfr returns it as is and unboxing it
         * then throws NullPointerException.
         */
        @SerializedName("minfr")
        public Double minfr;
        @SerializedName("BPGOffer")
        private BPGOffer bestPrice;
        @SerializedName("SrcCountry")
        private String srcCountry;
        @SerializedName("DesCountry")
        private String desCountry;
        /**
         * Key "tns"; setTotalSeatCount takes an Integer and unboxes it into this int.
         */
        @SerializedName("tns")
        private int totalSeatCount;
        @SerializedName("prefDpName")
        private String prefDpName;
        @SerializedName("prefBpName")
        private String prefBpName;
        /**
         * Public field from key "firstBpTime", returned by both getFisrtBpTIme and
         * getzCafeFirstBpTime.
         */
        @SerializedName("firstBpTime")
        public String zCafeFirstBpTime;
        @SerializedName("rt")
        private Rt rt;
        @SerializedName("bpLt")
        private List<BpLt> bpLt;
        @SerializedName("dpLt")
        private List<DpLt> dpLt;
        @SerializedName("rid")
        private int rid;
        @SerializedName("oid")
        private int oid;
        @SerializedName("si")
        private String si;
        @SerializedName("businfo")
        private BusInfo busInfo;
        @SerializedName("busTypeId")
        private int busTypeId;
        @SerializedName("nsa")
        private int nsa;
        @SerializedName("Tvs")
        private String tvs;
        @SerializedName("iscs")
        private boolean iscs;
        @SerializedName("issa")
        private boolean issa;
        @SerializedName("isso")
        private boolean isso;
        @SerializedName("islt")
        private boolean islt;
        @SerializedName("ismt")
        private boolean ismt;
        @SerializedName("isbd")
        private boolean isbd;
        @SerializedName("bsi")
        private int bsi;
        @SerializedName("destDate")
        private String destDate;
        @SerializedName("minAdultAge")
        private int minAdultAge;
        @SerializedName("maxChildAge")
        private int maxChildAge;
        @SerializedName("OpRtg")
        private OperatorBusRatings operatorRating;
        @SerializedName("cur")
        private String cur;
        @SerializedName("dur")
        private int dur;
        @SerializedName("viacity")
        private String viacity;
        @SerializedName("isPc")
        private boolean isPc;
        /**
         * A single int from "nitroType", whereas Meta reads the same key as a list of integers.
         */
        @SerializedName("nitroType")
        private int nitroType;
        @SerializedName("avFryServices")
        private int noOfFerry;
        @SerializedName("roundTrpAdultFare")
        private double roundTrpAdultFare;
        @SerializedName("roundTrpChildFare")
        private double roundTrpChildFare;
        @SerializedName("isFerry")
        private boolean isFerry;
        @SerializedName("isFerryExactMatch")
        private boolean isFerryExactMatch;
        /**
         * Boxed values from "convenienceFee" and "IsConFeePerSeat"; both stay null when the keys
         * are missing.
         */
        @SerializedName("convenienceFee")
        private Double cf;
        @SerializedName("IsConFeePerSeat")
        private Boolean cfLabelConfig;
        /**
         * Has no annotation; getSourceDest overwrites it on each call, so it works as a cache of
         * the last label built.
         */
        private String sourceDest;
        @SerializedName("days")
        private int days;
        @SerializedName("nights")
        private int nights;
        @SerializedName("buspassDisc")
        private double buspassDisc;
        @SerializedName("buspassText")
        private String buspassText;
        @SerializedName("rescheduleTime")
        private int rescheduleTime;
        @SerializedName("eligibleNudges")
        private String eligibleNudges;
        @SerializedName("rescheduleCharge")
        private String rescheduleCharge;
        @SerializedName("childFare")
        private double childFare;
        @SerializedName("sSt")
        private int singleSeatCount;
        @SerializedName("cityexpress")
        private boolean cityExpress;
        @SerializedName("cheaperThanTerminal")
        private boolean cheaperThanTerminal;
        @SerializedName("enR")
        private boolean isLmbEnRouteBus;
        @SerializedName("pvb")
        private boolean isPreviouslyBookedBus;
        @SerializedName("isMerge")
        private boolean isMerge;
        @SerializedName("cmpg")
        private RBPCampaign cmpg;
        /**
         * Explicitly null; setTripRoute replaces it.
         */
        @SerializedName("tripRoute")
        private List<TripRoute> tripRoute = null;
        @SerializedName("inTransitOrigin")
        private String inTransitOriginCity;
        /**
         * Set through setBpIdentifierSelected, and false on a freshly built row.
         */
        private boolean isBpIdentifierSelected;
        /**
         * Key "rbPrefIsNew", read through isNewBusOperator.
         */
        @SerializedName("rbPrefIsNew")
        private boolean isNewBusOperator;


        @SerializedName("p42")
        private P42 p42;

        @SerializedName("dpCount")
        private int dpCount;


        @SerializedName("bpCount")
        private int bpCount;

        @SerializedName("isRbCampaignEnabled")
        private boolean isRbCampaignEnabled;

        @SerializedName("rs555")
        private boolean rs555;

        @SerializedName("slAttr")
        private SponsorListingData sponsorListingData;

        @SerializedName("isOT")
        private boolean isOT;

        @SerializedName("rLstFerryTime")
        private String roundLastFerryTime;

        @SerializedName("rFstFerryTime")
        private String roundFirstFerryTime;

        @SerializedName("oFstFerryTime")
        private String onwardFirstFerryTime;

        @SerializedName("olstFerryTime")
        private String onwardLastFerryTime;

        @SerializedName("isBusPass")
        private boolean isBusPass;

        /**
         * A String from key "isCounterOnly", not a boolean, so callers compare its text.
         */
        @SerializedName("isCounterOnly")
        private String isOfflineReschedule;

        @SerializedName("dfrLst")
        private List<Double> dfrLst;

        @SerializedName("featureLst")
        private List<Integer> featureList;

        /**
         * Key "programLstV2".
         */
        @SerializedName("programLstV2")
        private List<Integer> programList;

        @SerializedName("igId")
        private int igId;

        @SerializedName("tuplePos")
        private int tuplePos;

        @SerializedName("tpMsg")
        private String tupleMsg;

        /**
         * Inside SearchResponse the simple name RFInfo binds to the nested class, so Gson parses
         * "rfInfo" with that class's title, imgURL, type and id keys.
         */
        @SerializedName("rfInfo")
        private RFInfo perzFilterData;

        @SerializedName("isEv")
        private boolean isEv;

        @SerializedName("vCmpgList")
        private VendorDiscountCmpgDetails vendorDiscountCmpg;
        /**
         * Declared as ArrayList so setTags and getTags exchange that type.
         */
        @SerializedName("tags")
        private ArrayList<String> tags;

        @SerializedName("ferryFrLst")
        private List<FerryFareList> ferryFareList;

        @SerializedName("payAtBus")
        private Boolean payAtBus;

        /**
         * Boxed; null when the key is absent, and setEtaMin can set any Integer including null.
         */
        @SerializedName("etaMin")
        private Integer etaMin;

        @SerializedName("spaudit")
        private String safetyPlusVmsStatus;

        @SerializedName("isspe")
        private boolean isSafetyPlus;

        @SerializedName("spt")
        private int seatsPerTransaction;

        @SerializedName("clgtTm")
        private String closingGateTime;

        @SerializedName("opgtTm")
        private String openingGateTime;

        /**
         * Key "isRescheduled", read through isReschedulable.
         */
        @SerializedName("isRescheduled")
        private boolean isReschedulable;

        @SerializedName("isFlexiOp")
        private boolean isFlexiOp;

        /**
         * Int identifiers from "StdBpIdentifier" and "StdDpIdentifier"; the nested BpLt and DpLt
         * read their "bpIdentifier" keys as Strings instead.
         */
        @SerializedName("StdBpIdentifier")
        private int stdBpIdentifier;

        @SerializedName("StdDpIdentifier")
        private int stdDpIdentifier;

        @SerializedName("isRtc")
        private boolean isRtc;


        public boolean isFlexiOp() {
            return isFlexiOp;
        }


        public void setTags(ArrayList<String> tags) {
            this.tags = tags;
        }

        /**
         * The Integer is unboxed into the int field, so passing null throws NullPointerException.
         */
        public void setTotalSeatCount(Integer totalSeatCount) {
            this.totalSeatCount = totalSeatCount;
        }

        public void setTripRoute(List<TripRoute> tripRoute) {
            this.tripRoute = tripRoute;
        }

        public Boolean getPayAtBus() {
            return payAtBus;
        }

        public List<FerryFareList> getFerryFareList() {
            return ferryFareList;
        }

        public int getSeatsPerTransaction() {
            return seatsPerTransaction;
        }

        public String getSafetyPlusVmsStatus() {
            return safetyPlusVmsStatus;
        }

        public boolean isSafetyPlus() {
            return isSafetyPlus;
        }

        public String getClosingGateTime() {
            return closingGateTime;
        }

        public String getOpeningGateTime() {
            return openingGateTime;
        }

        /**
         * Chooses PACKAGE_INVENTORY only when isPackage is true and iternaryId is positive;
         * otherwise INVENTORY. Example: isPackage true with iternaryId 0 gives INVENTORY, and with
         * 12 gives PACKAGE_INVENTORY; isPackage false always gives INVENTORY.
         */
        @Override
        public com.lorralin.core.entities.srp.searchV3.view.Item.ItemType getItemType(boolean isPackage) {
            return isPackage && iternaryId > 0 ? com.lorralin.core.entities.srp.searchV3.view.Item.ItemType.PACKAGE_INVENTORY : com.lorralin.core.entities.srp.searchV3.view.Item.ItemType.INVENTORY;
        }

        public boolean isLmbEnRouteBus() {
            return isLmbEnRouteBus;
        }


        public VendorDiscountCmpgDetails getVendorDiscountCampaign() {
            return this.vendorDiscountCmpg;
        }

        public void setEtaMin(Integer eta) {
            etaMin = eta;
        }

        public Integer getEtaMin() {
            return etaMin;
        }

        public int getNoOfFerry() {
            return noOfFerry;
        }

        /**
         * Returns iscs, the same value as iscs().
         */
        public boolean getIsCabService() {
            return iscs;
        }

        /**
         * Returns zCafeFirstBpTime, the same value as getzCafeFirstBpTime.
         */
        public String getFisrtBpTIme() {
            return zCafeFirstBpTime;
        }

        public String getDst() {
            return dst;
        }

        /**
         * Returns bt, the same value as getBt.
         */
        public String getBusTravel() {
            return bt;
        }

        /**
         * Returns isbd, the same value as isbd().
         */
        public boolean getIsBpDpRequired() {
            return isbd;
        }

        public int getRid() {
            return rid;

        }

        public boolean isBusPass() {
            return isBusPass;
        }


        public String getLp() {
            return lp;
        }


        public int getDpCount() {
            return dpCount;
        }

        public int getBpCount() {
            return bpCount;
        }


        public List<Double> getDfrLst() {
            return dfrLst;
        }

        public String getStdBp() {
            return StdBp;
        }

        public String getStdBpTime() {
            return StdBpFullTime;
        }

        public String getViacity() {
            return viacity;
        }

        /**
         * Returns the field filled by key "Duration", which is separate from the field filled by
         * "dur" that getDur and getDuration return.
         */
        public int getStandardDuration() {
            return Duration;
        }

        public String getStdDp() {
            return StdDp;
        }

        /**
         * Returns cur, the same value as getCur.
         */
        public String getCurrency() {
            return cur;
        }

        public List<Integer> getFeatureList() {
            return featureList;
        }

        public List<Integer> getProgramList() {
            return programList;
        }


        public int getIgId() {
            return igId;
        }

        public int getTuplePos() {
            return tuplePos;
        }

        public String getTupleMsg() {
            return tupleMsg;
        }


        /**
         * Overwrites the position parsed from "tpMsg"'s companion key "tuplePos".
         */
        public void setTuplePos(int tuplePos) {
            this.tuplePos = tuplePos;
        }

        public String getCp() {
            return cp;
        }

        public int getDid() {
            return did;
        }

        /**
         * Returns frLst, the same list as getFrLst.
         */
        public List<Double> getFareList() {
            return frLst;
        }

        public List<TripRoute> getTripRoute() {
            return tripRoute;
        }

        public double getMaxfr() {
            return maxfr;
        }

        public Double getMinfr() {
            return minfr;
        }

        public List<Integer> getAmenityCodeList() {
            return amenityCodeList;
        }


        public String getSrcCountry() {
            return srcCountry;
        }


        public String getDesCountry() {
            return desCountry;
        }

        public String getStdDpTime() {
            return StdDpFullTime;
        }


        public int getTotalSeatCount() {
            return totalSeatCount;
        }


        public String getPrefDpName() {
            return prefDpName;
        }


        public String getPrefBpName() {
            return prefBpName;
        }

        public boolean isRtc() {
            return isRtc;
        }

        public int getAm() {
            return am;
        }

        public int getDm() {
            return dm;
        }

        public String getTvs() {
            return tvs;
        }

        public String getSi() {
            return si;
        }

        public Rt getRt() {
            return rt;
        }


        public Bc getBc() {
            return bc;
        }

        public boolean issa() {
            return issa;
        }

        public boolean isso() {
            return isso;
        }

        public boolean iscs() {
            return iscs;
        }

        public boolean islt() {
            return islt;
        }

        public boolean ismt() {
            return ismt;
        }

        public boolean isbd() {
            return isbd;
        }

        public int getMinAdultAge() {
            return this.minAdultAge;
        }

        public int getMaxChildAge() {
            return this.maxChildAge;
        }

        public String getDestDate() {
            return this.destDate;
        }

        public int getBsi() {
            return this.bsi;
        }

        public OperatorBusRatings getOperatorRating() {
            return this.operatorRating;
        }

        public String getInTransitOriginCity() {
            return inTransitOriginCity;
        }

        /**
         * Returns nsa, the same value as getNsa.
         */
        public int getNoOfSeatsAvailable() {
            return nsa;
        }

        public int getDays() {
            return days;
        }

        public int getNights() {
            return nights;
        }

        public String getCur() {
            return cur;
        }

        public String getRescheduleCharge() {
            return rescheduleCharge;
        }

        public int getRescheduleTime() {
            return rescheduleTime;
        }

        public int getBusTypeId() {
            return busTypeId;
        }

        /**
         * When Type is 2 the label joins the P42 location search params' source and destination
         * names, so p42 and its params must be non-null then; any other Type joins src and dst.
         * Example: src "A" and dst "B" with Type 1 give "A - B", and a null side prints as "null".
         * The label is stored in sourceDest, replacing anything setSourceDest put there.
         */
        public String getSourceDest(int Type) {
            // search type 2 shows boarding and dropping point names instead of cities
            if (Type == 2) {
                sourceDest = getP42().getLocationSearchParams().getSourceBp() + " - " + getP42().getLocationSearchParams().getDestinationDp();
            } else {
                sourceDest = getSrc() + " - " + getDst();
            }
            return sourceDest;
        }

        /**
         * getArrivalTime and getAt return the same field, and setArrivalTime writes it.
         */
        public String getArrivalTime() {
            return at;
        }

        public String getAt() {
            return at;
        }

        public BPGOffer getBEstPriceData() {
            return bestPrice;
        }

        public float getBpDistance() {
            return bpDistance;
        }

        public List<BpLt> getBpLt() {
            return bpLt;
        }

        public String getBt() {
            return bt;
        }

        public BusInfo getBusInfo() {
            return busInfo;
        }

        public double getBusPassDiscount() {
            return buspassDisc;
        }

        public String getBusPassTxtMsg() {
            return buspassText;
        }

        /**
         * Returns rt, the same object as getRt.
         */
        public Rt getBusRating() {
            return rt;
        }

        public Boolean getCFLabelConfig() {
            return cfLabelConfig;
        }

        public Double getCf() {
            return cf;
        }

        public double getChildFare() {
            return childFare;
        }

        public RBPCampaign getCmpg() {
            return cmpg;
        }

        /**
         * getDepartureTime and getDt return the same field, and setDepartureTime writes it.
         */
        public String getDepartureTime() {
            return dt;
        }

        public float getDpDistance() {
            return dpDistance;
        }

        public List<DpLt> getDpLt() {
            return dpLt;
        }

        public String getDt() {
            return dt;
        }

        /**
         * getDur and getDuration both return dur.
         */
        public int getDur() {
            return dur;
        }

        public int getDuration() {
            return dur;
        }

        public String getEligibleNudges() {
            return eligibleNudges;
        }

        public List<Double> getFrLst() {
            return frLst;
        }

        public String getIsOfflineReschedule() {
            return isOfflineReschedule;
        }

        public int getIternaryId() {
            return iternaryId;
        }

        public int getNitroType() {
            return nitroType;
        }

        public int getNsa() {
            return nsa;
        }

        /**
         * getCmpg, getNullableRBPCampaign and getRBPCampaign all return cmpg; only this one
         * carries the Nullable annotation, but all three return null when "cmpg" was absent.
         */
        @Nullable
        public RBPCampaign getNullableRBPCampaign() {
            return cmpg;
        }

        public int getOid() {
            return oid;
        }

        public String getOnwardFirstFerryTime() {
            return onwardFirstFerryTime;
        }

        public String getOnwardLastFerryTime() {
            return onwardLastFerryTime;
        }

        public P42 getP42() {
            return p42;
        }

        public RFInfo getPerzFilterData() {
            return perzFilterData;
        }

        public RBPCampaign getRBPCampaign() {
            return cmpg;
        }

        public String getRoundFirstFerryTime() {
            return roundFirstFerryTime;
        }

        public String getRoundLastFerryTime() {
            return roundLastFerryTime;
        }

        public double getRoundTrpAdultFare() {
            return roundTrpAdultFare;
        }

        public double getRoundTrpChildFare() {
            return roundTrpChildFare;
        }

        /**
         * Returns si, the same value as getSi.
         */
        public String getServiceId() {
            return si;
        }

        public int getSid() {
            return sid;
        }

        public int getSingleSeatCount() {
            return singleSeatCount;
        }

        /**
         * Returns sid, the same value as getSid.
         */
        public int getSourceId() {
            return sid;
        }

        public SponsorListingData getSponsorListingData() {
            return sponsorListingData;
        }

        public String getSrc() {
            return src;
        }

        public int getStdBpIdentifier() {
            return stdBpIdentifier;
        }

        public int getStdDpIdentifier() {
            return stdDpIdentifier;
        }

        public ArrayList<String> getTags() {
            return tags;
        }

        /**
         * Returns tvs, the same value as getTvs.
         */
        public String getTravelsName() {
            return tvs;
        }

        public String getzCafeFirstBpTime() {
            return zCafeFirstBpTime;
        }

        public boolean isBpIdentifierSelected() {
            return isBpIdentifierSelected;
        }

        /**
         * Returns isBusPass, the same value as isBusPass().
         */
        public boolean isBusPassInFunnel() {
            return isBusPass;
        }

        public boolean isCheaperThanTerminalAvailable() {
            return cheaperThanTerminal;
        }

        public boolean isCityExpress() {
            return cityExpress;
        }

        @Nullable
        public Boolean isEv() {
            return isEv;
        }

        public boolean isFerry() {
            return isFerry;
        }

        public boolean isFerryExactMatch() {
            return isFerryExactMatch;
        }

        /**
         * isLiveTracking, isMticket, isSeatAvailable and isSoldOutInventory return islt, ismt,
         * issa and isso, the same values as the short-named getters above.
         */
        public boolean isLiveTracking() {
            return islt;
        }

        public boolean isMerge() {
            return isMerge;
        }

        public boolean isMticket() {
            return ismt;
        }

        public boolean isNewBusOperator() {
            return isNewBusOperator;
        }

        public boolean isOTService() {
            return isOT;
        }

        /**
         * Returns isPc, the same value as isPc().
         */
        public boolean isPartialCancellation() {
            return isPc;
        }

        public boolean isPc() {
            return isPc;
        }

        public boolean isPreviouslyBookedBus() {
            return isPreviouslyBookedBus;
        }

        public boolean isRbCampaignEnabled() {
            return isRbCampaignEnabled;
        }

        public boolean isReschedulable() {
            return isReschedulable;
        }

        public boolean isRs555() {
            return rs555;
        }

        public boolean isSeatAvailable() {
            return issa;
        }

        public boolean isSoldOutInventory() {
            return isso;
        }

        public void setArrivalTime(String at) {
            this.at = at;
        }

        public void setBEstPriceData(BPGOffer bestPrice) {
            this.bestPrice = bestPrice;
        }

        public void setBpIdentifierSelected(boolean isBpIdentifierSelected) {
            this.isBpIdentifierSelected = isBpIdentifierSelected;
        }

        public void setBpLt(List<BpLt> bpLt) {
            this.bpLt = bpLt;
        }

        public void setBusInfo(BusInfo busInfo) {
            this.busInfo = busInfo;
        }

        public void setBusTypeId(int busTypeId) {
            this.busTypeId = busTypeId;
        }

        public void setChildFare(double childFare) {
            this.childFare = childFare;
        }

        public void setCp(String cp) {
            this.cp = cp;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setDepartureTime(String dt) {
            this.dt = dt;
        }

        public void setDesCountry(String desCountry) {
            this.desCountry = desCountry;
        }

        public void setDestDate(String destDate) {
            this.destDate = destDate;
        }

        public void setDid(int did) {
            this.did = did;
        }

        public void setDpLt(List<DpLt> dpLt) {
            this.dpLt = dpLt;
        }

        public void setDst(String dst) {
            this.dst = dst;
        }

        public void setEligibleNudges(String eligibleNudges) {
            this.eligibleNudges = eligibleNudges;
        }

        public void setIgId(int igId) {
            this.igId = igId;
        }

        public void setIsmt(boolean ismt) {
            this.ismt = ismt;
        }

        public void setIssa(boolean issa) {
            this.issa = issa;
        }

        public void setIternaryId(int iternaryId) {
            this.iternaryId = iternaryId;
        }

        public void setLp(String lp) {
            this.lp = lp;
        }

        public void setMaxfr(double maxfr) {
            this.maxfr = maxfr;
        }

        /**
         * Writes isMerge, the field read by isMerge and filled from key "isMerge".
         */
        public void setMerge(boolean isMerge) {
            this.isMerge = isMerge;
        }

        public void setNights(int nights) {
            this.nights = nights;
        }

        public void setNitroType(int nitroType) {
            this.nitroType = nitroType;
        }

        public void setOid(int oid) {
            this.oid = oid;
        }

        public void setP42(P42 p42) {
            this.p42 = p42;
        }

        public void setPc(boolean isPc) {
            this.isPc = isPc;
        }

        public void setPerzFilterData(RFInfo perzFilterData) {
            this.perzFilterData = perzFilterData;
        }

        public void setPreviouslyBookedBus(boolean isPreviouslyBookedBus) {
            this.isPreviouslyBookedBus = isPreviouslyBookedBus;
        }

        public void setRBPCampaign(RBPCampaign cmpg) {
            this.cmpg = cmpg;
        }

        public void setRbCampaignEnabled(boolean isRbCampaignEnabled) {
            this.isRbCampaignEnabled = isRbCampaignEnabled;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public void setRoundTrpAdultFare(double roundTrpAdultFare) {
            this.roundTrpAdultFare = roundTrpAdultFare;
        }

        public void setRoundTrpChildFare(double roundTrpChildFare) {
            this.roundTrpChildFare = roundTrpChildFare;
        }

        public void setRt(Rt rt) {
            this.rt = rt;
        }

        public void setSi(String si) {
            this.si = si;
        }

        /**
         * The stored value lasts only until the next getSourceDest call, which overwrites it.
         */
        public void setSourceDest(String sourceDest) {
            this.sourceDest = sourceDest;
        }

        public void setSponsorListingData(SponsorListingData sponsorListingData) {
            this.sponsorListingData = sponsorListingData;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public void setSrcCountry(String srcCountry) {
            this.srcCountry = srcCountry;
        }

        /**
         * Writes the field behind getStandardDuration, not dur; the Integer is unboxed, so null
         * throws NullPointerException.
         */
        public void setStandardDuration(Integer duration) {
            Duration = duration;
        }

        /**
         * Four Boolean bus-class flags read from keys "IsAc", "IsNonAc", "IsSleeper" and
         * "IsSeater". Over JSON they can be null, but the parcel stores one byte each, so null
         * does not survive a parcel round trip.
         */
        public static class Bc implements Parcelable {
            @SerializedName("IsAc")
            private Boolean IsAc;
            @SerializedName("IsNonAc")
            private Boolean IsNonAc;
            @SerializedName("IsSleeper")
            private Boolean IsSleeper;
            @SerializedName("IsSeater")
            private Boolean IsSeater;

            /**
             * The parameters come as ac, non-ac, seater, sleeper, which is not the order the
             * fields are declared in, so callers must pass seater before sleeper.
             */
            public Bc(Boolean isAc, Boolean isNonAc, Boolean isSeater, Boolean isSleeper) {
                this.IsAc = isAc;
                this.IsNonAc = isNonAc;
                this.IsSeater = isSeater;
                this.IsSleeper = isSleeper;
            }

            public Bc() {
            }

            /**
             * Reads one byte per flag in the order writeToParcel writes them; any non-zero byte
             * becomes TRUE and 0 becomes FALSE, so a flag that was null comes back as FALSE.
             */
            public Bc(Parcel in) {
                IsAc = in.readByte() != 0;
                IsNonAc = in.readByte() != 0;
                IsSeater = in.readByte() != 0;
                IsSleeper = in.readByte() != 0;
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

            public Boolean isAc() {
                return IsAc;
            }

            public Boolean isNonAc() {
                return IsNonAc;
            }

            public Boolean isSleeper() {
                return IsSleeper;
            }

            public Boolean isSeater() {
                return IsSeater;
            }

            public void setAc(Boolean isAc) {
                IsAc = isAc;
            }

            public void setNonAc(Boolean isNonAc) {
                IsNonAc = isNonAc;
            }

            public void setSleeper(Boolean isSleeper) {
                IsSleeper = isSleeper;
            }

            public void setSeater(Boolean isSeater) {
                IsSeater = isSeater;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Boolean.TRUE.equals treats null as false, so writing never unboxes a null flag.
                dest.writeByte((byte) (Boolean.TRUE.equals(IsAc) ? 1 : 0));
                dest.writeByte((byte) (Boolean.TRUE.equals(IsNonAc) ? 1 : 0));
                dest.writeByte((byte) (Boolean.TRUE.equals(IsSeater) ? 1 : 0));
                dest.writeByte((byte) (Boolean.TRUE.equals(IsSleeper) ? 1 : 0));
            }
        }
    }

    /**
     * A plain holder for boarding and dropping point names and ids from keys "sourceBp",
     * "destinationDp", "bpId" and "dpId"; it is not Parcelable and has setters for every field.
     */
    public static class LocationSearchParams {
        @SerializedName("sourceBp")
        private String sourceBp;
        @SerializedName("destinationDp")
        private String destinationDp;
        @SerializedName("bpId")
        private int bpId;
        @SerializedName("dpId")
        private int dpId;

        public int getBpId() {
            return bpId;
        }
        public String getDestinationDp() {
            return destinationDp;
        }
        public int getDpId() {
            return dpId;
        }
        public String getSourceBp() {
            return sourceBp;
        }

        public void setBpId(int bpId) {
            this.bpId = bpId;
        }
        public void setDestinationDp(String destinationDp) {
            this.destinationDp = destinationDp;
        }
        public void setDpId(int dpId) {
            this.dpId = dpId;
        }
        public void setSourceBp(String sourceBp) {
            this.sourceBp = sourceBp;
        }

    }

    /**
     * Holds no fields, and the private constructor means only code inside SearchResponse or
     * reflection can create one.
     */
    public static class RestStopList {
        private RestStopList() {
        }
    }

    /**
     * A grouped row built from JSON through its no-argument constructor; it can also collect
     * Inventory rows, which are kept only in memory.
     */
    public static class Group implements SearchResultTransformer.LightWeightItem {
        @SerializedName("oId")
        private long oId;
        @SerializedName("dn")
        private String dn;
        @SerializedName("minFr")
        private double minFr;
        @SerializedName("iconUrl")
        private String iconUrl;
        /**
         * Marked transient, so Gson neither reads nor writes it; it is filled only through
         * addInventories and starts empty on every constructor path.
         */
        @Deprecated
        private transient List<Inventory> inventory = new ArrayList<>();
        @SerializedName("td")
        private String td;
        @SerializedName("edt")
        private String edt;

        @SerializedName("count")
        private int count;

        @SerializedName("offer")
        private String rtcOffer;

        @SerializedName("rtcBusTypeText")
        private String rtcBusTypeText;

        /**
         * The two public flags come straight from their JSON keys and are not part of the copy
         * getWithoutExtraData makes.
         */
        @SerializedName("isSingleLadyEnabled")
        public boolean isSingleLadyEnabled;

        @SerializedName("isRoundTripEnabled")
        public boolean isRoundTripEnabled;

        public void setCount(int count) {
            this.count = count;
        }

        public void setRtcOffer(String rtcOffer) {
            this.rtcOffer = rtcOffer;
        }

        public void setoId(long oId) {
            this.oId = oId;
        }

        public int getCount() {
            return count;
        }

        public String getRtcOffer() {
            return rtcOffer;
        }

        public long getoId() {
            return oId;
        }

        public Group() {
        }

        /**
         * Copies count, oId, dn, minFr, iconUrl, edt, td and rtcBusTypeText into a new Group with
         * an empty inventory list; rtcOffer and the two public flags are left at their defaults in
         * the copy.
         */
        @Override
        public Group getWithoutExtraData() {
            return new Group(count, oId, dn, minFr, iconUrl, edt, td, rtcBusTypeText);
        }

        /**
         * Parameter order differs from field order, with edt before td, so callers must match this
         * signature exactly.
         */
        public Group(int count, long oId, String dn, double minFr, String iconUrl, String edt, String td, String rtcBusTypeText) {
            this.count = count;
            this.oId = oId;
            this.dn = dn;
            this.minFr = minFr;
            this.iconUrl = iconUrl;
            this.edt = edt;
            this.td = td;
            this.rtcBusTypeText = rtcBusTypeText;
            this.inventory = new ArrayList<>();
        }

        @Deprecated
        public List<Inventory> getInventory() {
            return inventory;
        }

        /**
         * Appends all given rows, keeping duplicates and the given order; passing null throws
         * NullPointerException from addAll.
         */
        @Deprecated
        public void addInventories(List<Inventory> inventories) {
            inventory.addAll(inventories);
        }

        public String getRtcBusTypeText() {
            return rtcBusTypeText;
        }

        public String getDn() {
            return dn;
        }

        public double getMinFr() {
            return minFr;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getTd() {
            return td;
        }

        public String getEdt() {
            return edt;
        }

        /**
         * Always reports GROUP, whatever isPackage is.
         */
        @Override
        public com.lorralin.core.entities.srp.searchV3.view.Item.ItemType getItemType(boolean isPackage) {
            return com.lorralin.core.entities.srp.searchV3.view.Item.ItemType.GROUP;
        }
    }

    /**
     * A titled block of Groups that can be looked up by id, shown or hidden through a local flag,
     * and parcelled field by field.
     */
    public static class Section implements SearchResultTransformer.LightWeightItem, Parcelable {
        @SerializedName("src")
        private String src;
        @SerializedName("dst")
        private String dst;
        @SerializedName("sectionId")
        private long sId;
        @SerializedName("groups")
        private List<Group> groups = new ArrayList<>();
        @SerializedName("dn")
        private String dn;
        @SerializedName("totalCount")
        private int totalCount;
        @SerializedName("privateCount")
        private int privateCount;
        @SerializedName("ReschedullableServiceCount")
        private int reschedulableServiceCount;
        @SerializedName("safetyRating")
        private String safetyRating;

        /**
         * Transient, so Gson skips it, and it is not part of the parcel, so both JSON-built and
         * unparcelled Sections start with true from the initializer.
         */
        public transient boolean shouldDisplayThisSection = true;

        /**
         * Has no annotation; setSearchType sets it, and it is the last value in the parcel.
         */
        private int searchType;

        public void setReschedulableServiceCount(int reschedulableServiceCount) {
            this.reschedulableServiceCount = reschedulableServiceCount;
        }

        public int getReschedulableServiceCount() {
            return reschedulableServiceCount;
        }

        public int getPrivateCount() {
            return privateCount;
        }

        public String getSafetyRating() {
            return safetyRating;
        }

        /**
         * Appends all groups in order, keeping duplicates.
         */
        public void addToGroups(List<Group> groups) {
            this.groups.addAll(groups);
        }

        /**
         * Creates the list first when it is null, so a single group can be added even after groups
         * was set to null.
         */
        public void addToGroups(Group group) {
            if (this.groups == null) {
                this.groups = new ArrayList<>();
            }
            this.groups.add(group);
        }

        /**
         * Copies src, dst, sId, dn and the display flag into a new Section with an empty groups
         * list; counts and safetyRating stay at their defaults in the copy.
         */
        @Override
        public Section getWithoutExtraData() {
            return new Section(src, dst, sId, dn, shouldDisplayThisSection);
        }

        public boolean shouldDisplayThisSection() {
            return shouldDisplayThisSection;
        }

        public void setShouldDisplayThisSection(boolean shouldDisplayThisSection) {
            this.shouldDisplayThisSection = shouldDisplayThisSection;
        }

        public Section(String src, String dst, long sId, String dn, boolean shouldDisplayThisSection) {
            this.src = src;
            this.dst = dst;
            this.sId = sId;
            this.dn = dn;
            this.shouldDisplayThisSection = shouldDisplayThisSection;
            this.groups = new ArrayList<>();
            this.searchType = searchType;
        }

        public Section() {
        }

        public int getSearchType() {
            return searchType;
        }

        public void setSearchType(int searchType) {
            this.searchType = searchType;
        }

        /**
         * getSectionId and getsId both return sId, the value getSection in Meta matches on.
         */
        public long getSectionId() {
            return sId;
        }

        @Override
        public com.lorralin.core.entities.srp.searchV3.view.Item.ItemType getItemType(boolean isPackage) {
            return com.lorralin.core.entities.srp.searchV3.view.Item.ItemType.SECTION;
        }


        public long getsId() {
            return sId;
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

        public String getDst() {
            return dst;
        }

        public void setDst(String dst) {
            this.dst = dst;
        }

        /**
         * Loops over groups comparing getoId with groupId and returns the first match or null.
         * Example: groups with ids 5 and 9 and groupId 9 return the second group; groupId 4
         * returns null.
         */
        public Group getGroup(long groupId) {
            for (Group group : groups) {
                if (group.getoId() == groupId) {
                    return group;
                }
            }
            return null;
        }

        public List<Group> getGroups() {
            return groups;
        }

        public String getDn() {
            return dn;
        }

        public int getTotalCount() {
            return totalCount;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes values in the order the Parcel constructor reads them: src, dst, sId, dn, groups,
         * the three counts, safetyRating and searchType.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.src);
            dest.writeString(this.dst);
            dest.writeLong(this.sId);
            dest.writeString(this.dn);
            dest.writeList(this.groups);
            dest.writeInt(this.totalCount);
            dest.writeInt(this.privateCount);
            dest.writeInt(this.reschedulableServiceCount);
            dest.writeString(this.safetyRating);
            dest.writeInt(this.searchType);
        }

        /**
         * Reads in the same order writeToParcel writes; groups is set to a fresh list before
         * readList fills it with Group's class loader.
         */
        public Section(Parcel in) {
            this.src = in.readString();
            this.dst = in.readString();
            this.sId = in.readLong();
            this.dn = in.readString();
            this.groups = new ArrayList<Group>();
            in.readList(this.groups, Group.class.getClassLoader());
            this.totalCount = in.readInt();
            this.privateCount = in.readInt();
            this.reschedulableServiceCount = in.readInt();
            this.safetyRating = in.readString();
            this.searchType = in.readInt();
        }

        public static final Creator<Section> CREATOR = new Creator<Section>() {
            @Override
            public Section createFromParcel(Parcel source) {
                return new Section(source);
            }

            @Override
            public Section[] newArray(int size) {
                return new Section[size];
            }
        };
    }

    /**
     * A promotional card from key "interstitial", with parcelable text fields, a position and an
     * image.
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
        @SerializedName("pos")
        private int pos;
        @SerializedName("detail")
        private String detail;
        @SerializedName("link")
        private String link;

        public InterstitialCards() {
        }

        /**
         * Reads imgUrl, title, subTitle, btnTitle, pos and detail in the order writeToParcel
         * writes them.
         */
        public InterstitialCards(Parcel in) {
            imgUrl = in.readString();
            title = in.readString();
            subTitle = in.readString();
            btnTitle = in.readString();
            pos = in.readInt();
            detail = in.readString();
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

        public String getBtnTitleNew() {
            return btnTitleNew;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getBtnTitle() {
            return btnTitle;
        }

        public int getPos() {
            return pos;
        }

        public String getDetail() {
            return detail;
        }

        public String getLink() {
            return link;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the same six values the Parcel constructor reads, in the same order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(imgUrl);
            parcel.writeString(title);
            parcel.writeString(subTitle);
            parcel.writeString(btnTitle);
            parcel.writeInt(pos);
            parcel.writeString(detail);
        }
    }

    /**
     * Data under key "o_i_p": an overlay key from "O", a list of strings from "I" and a Pdata from
     * "P".
     */
    public static class OIP implements Parcelable {
        @SerializedName("O")
        private String overlayKey;
        @SerializedName("I")
        private List<String> interstitialList = new ArrayList<>();
        @SerializedName("P")
        private Pdata pdata;

        public String getOverlayKey() {
            return overlayKey;
        }

        public List<String> getInterstitialList() {
            return interstitialList;
        }

        public Pdata getPdata() {
            return pdata;
        }

        /**
         * The initializer of interstitialList runs before this body, so readList fills that list
         * in place; the order matches writeToParcel.
         */
        public OIP(Parcel in) {
            overlayKey = in.readString();
            in.readList(interstitialList, String.class.getClassLoader());
            pdata = in.readParcelable(Pdata.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(overlayKey);
            parcel.writeList(interstitialList);
            parcel.writeParcelable(pdata, i);
        }

        public static final Creator<OIP> CREATOR = new Creator<OIP>() {
            @Override
            public OIP createFromParcel(Parcel parcel) {
                return new OIP(parcel);
            }

            @Override
            public OIP[] newArray(int i) {
                return new OIP[i];
            }
        };
    }

    /**
     * Holds an availability flag and three nested filter or data objects from keys "IF_en",
     * "CF_en" and "LB_en".
     */
    public static class Pdata implements Parcelable {
        @SerializedName("isRIAvailable")
        private boolean isRIAvailable;
        @SerializedName("IF_en")
        private InlineFilter inlineFilter;
        @SerializedName("CF_en")
        private RecommendFilter recommendFilter;
        /**
         * This field uses the top-level com.lorralin.core.entities.srp.searchV3.RFInfo, a different
         * class from the nested SearchResponse.RFInfo that Inventory uses.
         */
        @SerializedName("LB_en")
        private com.lorralin.core.entities.srp.searchV3.RFInfo previouslyBookData;

        public boolean isRIAvailable() {
            return isRIAvailable;
        }

        public InlineFilter getInlineFilter() {
            return inlineFilter;
        }

        public RecommendFilter getRecommendFilter() {
            return recommendFilter;
        }

        public com.lorralin.core.entities.srp.searchV3.RFInfo getpreviouslyBookData() {
            return previouslyBookData;
        }

        /**
         * Reads inlineFilter, recommendFilter and previouslyBookData in the order writeToParcel
         * writes them; any of them can come back null.
         */
        public Pdata(Parcel in) {
            inlineFilter = in.readParcelable(InlineFilter.class.getClassLoader());
            recommendFilter = in.readParcelable(RecommendFilter.class.getClassLoader());
            previouslyBookData = in.readParcelable(com.lorralin.core.entities.srp.searchV3.RFInfo.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeParcelable(inlineFilter, i);
            parcel.writeParcelable(recommendFilter, i);
            parcel.writeParcelable(previouslyBookData, i);
        }

        public static final Creator<Pdata> CREATOR = new Creator<Pdata>() {
            @Override
            public Pdata createFromParcel(Parcel parcel) {
                return new Pdata(parcel);
            }

            @Override
            public Pdata[] newArray(int i) {
                return new Pdata[i];
            }
        };
    }

    /**
     * An overlay with title texts, a count and a list of Detail entries, all of which are
     * parcelled.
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

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getBtnTitle() {
            return btnTitle;
        }

        public int getCount() {
            return count;
        }

        public List<Detail> getDetails() {
            return details;
        }

        /**
         * One overlay detail line: an image address and a text.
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

            public Detail(Parcel in) {
                imgUrl = in.readString();
                text = in.readString();
            }

            public static final Creator<Detail> CREATOR = new Creator<Detail>() {
                @Override
                public Detail createFromParcel(Parcel parcel) {
                    return new Detail(parcel);
                }

                @Override
                public Detail[] newArray(int i) {
                    return new Detail[i];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(imgUrl);
                parcel.writeString(text);

            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the texts, then count, then the details list; the Parcel constructor reads them
         * in that order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(imgUrl);
            parcel.writeString(title);
            parcel.writeString(subTitle);
            parcel.writeString(btnTitle);
            parcel.writeInt(count);
            parcel.writeList(details);

        }

        /**
         * details is set to a new list before readList fills it with Detail's class loader.
         */
        public SearchOverlay(Parcel in) {

            imgUrl = in.readString();
            title = in.readString();
            subTitle = in.readString();
            btnTitle = in.readString();
            count = in.readInt();
            details = new ArrayList<>();
            in.readList(details, Detail.class.getClassLoader());
        }

        public static final Creator<SearchOverlay> CREATOR = new Creator<SearchOverlay>() {
            @Override
            public SearchOverlay createFromParcel(Parcel parcel) {
                return new SearchOverlay(parcel);
            }

            @Override
            public SearchOverlay[] newArray(int i) {
                return new SearchOverlay[i];
            }
        };
    }

    /**
     * Wraps a single message string from key "otInvMessage" and parcels just that string.
     */
    public static class OpenTicket implements Parcelable {
        @SerializedName("otInvMessage")
        private String otInvMessage;

        public String getOTInvMessage() {
            return otInvMessage;
        }

        public OpenTicket(Parcel in) {
            otInvMessage = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(otInvMessage);
        }

        public static final Creator<OpenTicket> CREATOR = new Creator<OpenTicket>() {
            @Override
            public OpenTicket createFromParcel(Parcel parcel) {
                return new OpenTicket(parcel);
            }

            @Override
            public OpenTicket[] newArray(int i) {
                return new OpenTicket[i];
            }
        };
    }

    /**
     * A title with an image address from key "imgURL"; both have setters and are parcelled in that
     * order.
     */
    public static class Nudge implements Parcelable {
        @SerializedName("imgURL")
        private String imgUrl;
        @SerializedName("title")
        private String title;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Nudge(Parcel in) {
            imgUrl = in.readString();
            title = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(imgUrl);
            parcel.writeString(title);
        }

        public static final Creator<Nudge> CREATOR = new Creator<Nudge>() {
            @Override
            public Nudge createFromParcel(Parcel parcel) {
                return new Nudge(parcel);
            }

            @Override
            public Nudge[] newArray(int i) {
                return new Nudge[i];
            }
        };
    }

    /**
     * An offer with a code, a text from key "offerText" stored as offerDiscount, and a fallback
     * flag.
     */
    public static class EligibleOffer implements Parcelable {
        @SerializedName("offerCode")
        private String offerCode;
        @SerializedName("offerText")
        private String offerDiscount;
        @SerializedName("isFallback")
        private boolean isFallback;

        public String getOfferCode() {
            return offerCode;
        }

        public void setFallback(boolean fallback) {
            isFallback = fallback;
        }

        public void setOfferCode(String offerCode) {
            this.offerCode = offerCode;
        }

        public void setOfferDiscount(String offerDiscount) {
            this.offerDiscount = offerDiscount;
        }

        public String getOfferDiscount() {
            return offerDiscount;
        }

        public boolean isFallback() {
            return isFallback;
        }

        /**
         * Reads offerCode, offerDiscount and then the flag, decoding any non-zero int as true,
         * matching the 1 or 0 writeToParcel writes.
         */
        public EligibleOffer(Parcel in) {
            offerCode = in.readString();
            offerDiscount = in.readString();
            isFallback = in.readInt() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(offerCode);
            parcel.writeString(offerDiscount);
            parcel.writeInt(isFallback ? 1 : 0);
        }

        public static final Creator<EligibleOffer> CREATOR = new Creator<EligibleOffer>() {
            @Override
            public EligibleOffer createFromParcel(Parcel parcel) {
                return new EligibleOffer(parcel);
            }

            @Override
            public EligibleOffer[] newArray(int i) {
                return new EligibleOffer[i];
            }
        };
    }


    /**
     * A package block with explicit defaults; because a no-argument constructor exists, Gson keeps
     * those defaults for missing keys. The key "srpTitle" fills packageName, which is separate
     * from name.
     */
    public static class Package implements Parcelable {
        @SerializedName("name")
        private String name = null;
        @SerializedName("image")
        private String image = null;
        @SerializedName("startPrice")
        private int startPrice = 0;
        @SerializedName("filterId")
        private int filterId = 0;
        @SerializedName("isFilterApplied")
        private boolean isFilterApplied;
        @SerializedName("benefits")
        private ArrayList<Benefit> benefits = null;
        @SerializedName("srpTitle")
        private String packageName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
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

        /**
         * Returns isFilterApplied; the getter name repeats "Is".
         */
        public boolean isIsFilterApplied() {
            return isFilterApplied;
        }

        public void setIsFilterApplied(boolean val) {
            this.isFilterApplied = val;
        }

        public ArrayList<Benefit> getBenefits() {
            return benefits;
        }

        public void setBenefits(ArrayList<Benefit> benefits) {
            this.benefits = benefits;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        /**
         * Reads in the order writeToParcel writes; the flag is one byte, and benefits comes back
         * null when it was written as null.
         */
        public Package(Parcel in) {
            name = in.readString();
            image = in.readString();
            startPrice = in.readInt();
            filterId = in.readInt();
            isFilterApplied = in.readByte() != 0;
            benefits = in.createTypedArrayList(Benefit.CREATOR);
            packageName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(name);
            parcel.writeString(image);
            parcel.writeInt(startPrice);
            parcel.writeInt(filterId);
            parcel.writeByte((byte) (isFilterApplied ? 1 : 0));
            parcel.writeTypedList(benefits);
            parcel.writeString(packageName);
        }

        /**
         * Declared so Gson can build Package through it and run the field initializers; without it
         * the Parcel constructor would be the only one.
         */
        public Package() {
        }

        public static final Creator<Package> CREATOR = new Creator<Package>() {
            @Override
            public Package createFromParcel(Parcel parcel) {
                return new Package(parcel);
            }

            @Override
            public Package[] newArray(int i) {
                return new Package[i];
            }
        };
    }

    /**
     * A key, value and priority entry with an amenity flag, used by Package and MoreATDetails
     * lists.
     */
    public static class Benefit implements Parcelable {
        @SerializedName("key")
        private int key;
        @SerializedName("value")
        private String value;
        @SerializedName("priority")
        private int priority;
        @SerializedName("isValueAmenity")
        private boolean isValueAmenity;

        public Benefit() {
        }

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

        public boolean isValueAmenity() {
            return isValueAmenity;
        }

        /**
         * Reads key, value, priority and the flag byte in the order writeToParcel writes them.
         */
        public Benefit(Parcel in) {
            key = in.readInt();
            value = in.readString();
            priority = in.readInt();
            isValueAmenity = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(key);
            parcel.writeString(value);
            parcel.writeInt(priority);
            parcel.writeByte((byte) (isValueAmenity ? 1 : 0));
        }

        public static final Creator<Benefit> CREATOR = new Creator<Benefit>() {
            @Override
            public Benefit createFromParcel(Parcel parcel) {
                return new Benefit(parcel);
            }

            @Override
            public Benefit[] newArray(int i) {
                return new Benefit[i];
            }
        };


    }

    /**
     * Holds a list of Float values from key "rating", parcelled with writeList and readList.
     */
    public static class RatingsObject implements Parcelable  {

        @SerializedName("rating")
        private List<Float> ratingsDistribution;

        public RatingsObject(List<Float> ratingsDistribution) {
            this.ratingsDistribution = ratingsDistribution;
        }

        /**
         * Assigns a fresh list and fills it with Float's class loader in one expression.
         */
        public RatingsObject(Parcel in) {
            in.readList(ratingsDistribution = new ArrayList<Float>(), Float.class.getClassLoader());
        }

        public static final Creator<RatingsObject> CREATOR = new Creator<RatingsObject>() {
            @Override
            public RatingsObject createFromParcel(Parcel in) {
                return new RatingsObject(in);
            }

            @Override
            public RatingsObject[] newArray(int size) {
                return new RatingsObject[size];
            }
        };

        public RatingsObject() {

        }

        public List<Float> getRatingsDistribution() {
            return ratingsDistribution;
        }

        public void setRatingsDistribution(List<Float> ratingsDistribution) {
            this.ratingsDistribution = ratingsDistribution;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeList(ratingsDistribution);
        }
    }

    /**
     * Has no getters and a private constructor, so its four fields from "bpTimeStr", "bpName",
     * "bpIdentifier" and "bpId" are only reachable through reflection such as Gson's.
     */
    public static class BpLt {

        @SerializedName("bpTimeStr")
        private String bpTimeStr;
        @SerializedName("bpName")
        private String bpName;
        @SerializedName("bpIdentifier")
        private String bpIdentifier;
        @SerializedName("bpId")
        private int bpId;

        private BpLt() {
        }

    }

    /**
     * The time key here is "bPTimeStr" with a capital P, unlike BpLt's "bpTimeStr", and Gson
     * matches keys case-sensitively; "bpIdentifier" fills dpIdentifier.
     */
    public static class DpLt {
        @SerializedName("bPTimeStr")
        private String bPTimeStr;
        @SerializedName("bpId")
        private int bpId;
        @SerializedName("bpName")
        private String bpName;
        @SerializedName("bpIdentifier")
        private String dpIdentifier;

        private DpLt() {
        }

    }

    /**
     * Holds only the string from key "vno", with a getter and a setter.
     */
    @Deprecated
    public static class BusInfo {
        @SerializedName("vno")
        private String vNo;

        public String getvNo() {
            return vNo;
        }

        public void setvNo(String vNo) {
            this.vNo = vNo;
        }

    }

    /**
     * Public fields with getters; getRatingCount returns Ct, parsed from key "ct".
     */
    public static class Rt {
        @SerializedName("totRt")
        public float totRt;
        @SerializedName("ct")
        public String Ct;
        @SerializedName("SafetyRated")
        public boolean safetyRated;

        public float getTotRt() {
            return totRt;
        }

        public String getRatingCount() {
            return Ct;
        }

        /**
         * Returns the boolean from "SafetyRated", unlike Meta.getSafetyRating, which returns a
         * String.
         */
        public boolean getSafetyRating() {
            return safetyRated;
        }

        public void setSafetyRated(boolean safetyRated) {
            this.safetyRated = safetyRated;
        }
    }

    /**
     * A title from key "title" stored as category, an image address, a type and a long id.
     */
    public static class RFInfo {

        @SerializedName("title")
        private String category;
        @SerializedName("imgURL")
        private String imageUrl;
        @SerializedName("type")
        private String type;
        @SerializedName("id")
        private long id;

        /**
         * Returns the long id; the getter is spelled getID.
         */
        public long getID() {
            return this.id;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getCategory() {
            return this.category;
        }

        public String getType() {
            return this.type;
        }

    }

    /**
     * Title, subtitle and fare, parcelled in that order.
     */
    public static class BoardingPassMetaData implements Parcelable {

        @SerializedName("title")
        private String title;
        @SerializedName("subtitle")
        private String subTitle;
        @SerializedName("fare")
        private double fare;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public double getFare() {
            return fare;
        }

        public BoardingPassMetaData(Parcel in) {
            title = in.readString();
            subTitle = in.readString();
            fare = in.readDouble();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(title);
            parcel.writeString(subTitle);
            parcel.writeDouble(fare);
        }

        public static final Creator<BoardingPassMetaData> CREATOR = new Creator<BoardingPassMetaData>() {
            @Override
            public BoardingPassMetaData createFromParcel(Parcel parcel) {
                return new BoardingPassMetaData(parcel);
            }

            @Override
            public BoardingPassMetaData[] newArray(int i) {
                return new BoardingPassMetaData[i];
            }
        };
    }

    /**
     * A filter block from key "metroDetails" whose flag is parcelled as one byte between filterId
     * and the two texts.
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

        public MoreATDetails getMoreDetails() {
            return moreDetails;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        /**
         * Reads filterId, the flag byte, title, subTitle and moreDetails in the order
         * writeToParcel writes them.
         */
        public MetroDetails(Parcel in) {
            filterId = in.readInt();
            isFilterApplied = in.readByte() != 0;
            title = in.readString();
            subTitle = in.readString();
            moreDetails = in.readParcelable(MoreATDetails.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(filterId);
            parcel.writeByte((byte) (isFilterApplied ? 1 : 0));
            parcel.writeString(title);
            parcel.writeString(subTitle);
            parcel.writeParcelable(moreDetails, i);
        }

        public static final Creator<MetroDetails> CREATOR = new Creator<MetroDetails>() {
            @Override
            public MetroDetails createFromParcel(Parcel parcel) {
                return new MetroDetails(parcel);
            }

            @Override
            public MetroDetails[] newArray(int i) {
                return new MetroDetails[i];
            }
        };
    }

    /**
     * Parcels title first and then the Benefit list, the reverse of the field declaration order;
     * both sides must keep that order.
     */
    public static class MoreATDetails implements Parcelable {
        @SerializedName("content")
        private ArrayList<Benefit> contents;
        @SerializedName("title")
        private String title;

        public ArrayList<Benefit> getContents() {
            return contents;
        }

        public String getTitle() {
            return title;
        }

        public MoreATDetails(Parcel in) {
            title = in.readString();
            contents = in.createTypedArrayList(Benefit.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(title);
            parcel.writeTypedList(contents);
        }

        public static final Creator<MoreATDetails> CREATOR = new Creator<MoreATDetails>() {
            @Override
            public MoreATDetails createFromParcel(Parcel parcel) {
                return new MoreATDetails(parcel);
            }

            @Override
            public MoreATDetails[] newArray(int i) {
                return new MoreATDetails[i];
            }
        };
    }

    /**
     * Fare values for one ferry class, stored as floats and parcelled in declaration order.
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

        public String getFerryClass() {
            return ferryClass;
        }

        public float getAdultFee() {
            return adultFee;
        }


        public float getChildFee() {
            return childFee;
        }


        public float getRTripAdultFee() {
            return rTripAdultFee;
        }

        public float getRTripChildFee() {
            return rTripChildFee;
        }


        public void setFerryClass(String ferryClass) {
            this.ferryClass = ferryClass;
        }

        public void setAdultFee(float adultFee) {
            this.adultFee = adultFee;
        }

        public void setRTripAdultFee(float rTripAdultFee) {
            this.rTripAdultFee = rTripAdultFee;
        }


        public void setRTripChildFee(float rTripChildFee) {
            this.rTripChildFee = rTripChildFee;
        }


        public void setChildFee(float childFee) {
            this.childFee = childFee;
        }

        /**
         * Reads ferryClass and the four fees in the order writeToParcel writes them; swapping any
         * two fee reads would silently exchange their values.
         */
        public FerryFareList(Parcel in) {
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
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(ferryClass);
            parcel.writeFloat(adultFee);
            parcel.writeFloat(rTripAdultFee);
            parcel.writeFloat(rTripChildFee);
            parcel.writeFloat(childFee);
        }

        public static final Creator<FerryFareList> CREATOR = new Creator<FerryFareList>() {
            @Override
            public FerryFareList createFromParcel(Parcel parcel) {
                return new FerryFareList(parcel);
            }

            @Override
            public FerryFareList[] newArray(int i) {
                return new FerryFareList[i];
            }
        };
    }
}
