/*
 * Keeps the filter and sort state for a request: a nested Filters object of id lists mapped by
 * Gson names, the sort and sortOrder codes, an opFilter and an opDealFilters object. The opFilter
 * id is merged into the Filters lists each time getFilters runs. The deal id is merged only when
 * addBestPriceOnlyShowFilters, addBestPriceOperatorFilters or addOperatorDealsFilter is called.
 * setOpFilter and setOpDealsFilter take ids back out of the lists before replacing the stored
 * object. The request, except opDealFilters, travels between Android components as a Parcelable,
 * and Filters writes and reads its lists in one fixed order.
 */
package com.lorralin.core.entities.srp.searchV3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belvalix.rubi.common.gems.bottomsheet.apprating.ActionClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchRequest implements Parcelable {

    public static final Parcelable.Creator<SearchRequest> CREATOR = new Parcelable.Creator<SearchRequest>() {
        @Override
        public SearchRequest createFromParcel(Parcel in) {
            return new SearchRequest(in);
        }

        @Override
        public SearchRequest[] newArray(int size) {
            return new SearchRequest[size];
        }
    };
    /**
     * Starts as an empty Filters, so the add methods and setters can read its lists at once.
     * setFilters can replace it with null. The add methods check for null, but setOpDealsFilter
     * and setOpFilter(null) read its lists without checking.
     */
    private Filters filters = new Filters();
    /**
     * transient keeps filtersApplied, sort and sortOrder out of Gson output, yet writeToParcel
     * still carries all three.
     */
    private transient String filtersApplied = "";
    private transient int sort = 0;
    private transient int sortOrder = 0;
    private FilterResponse.Filter opFilter;
    /**
     * This field is not written to the parcel. A request rebuilt from a Parcel therefore has it
     * null, and the three deal add methods do nothing until setOpDealsFilter is called again.
     */
    private SearchInterstitialAndOverlayResponse.Cd opDealFilters;

    public SearchRequest() {
    }

    /**
     * The read order mirrors writeToParcel: filters, sort, sortOrder, opFilter, filtersApplied. If
     * filters was null when written, readParcelable hands back null here.
     */
    private SearchRequest(Parcel in) {
        filters = in.readParcelable(Filters.class.getClassLoader());
        sort = in.readInt();
        sortOrder = in.readInt();
        opFilter = in.readParcelable(FilterResponse.Filter.class.getClassLoader());
        filtersApplied = in.readString();
    }

    /**
     * Adds the deal id to onlyShow unless it is already there, so repeated calls keep one copy.
     * With no filters or no deal set it does nothing. The next two methods do the same for
     * travelsList and campaignFilters.
     */
    public void addBestPriceOnlyShowFilters() {
        if (null != filters && null != opDealFilters && !filters.onlyShow.contains(opDealFilters.getId())) {
            filters.onlyShow.add(opDealFilters.getId());
        }
    }

    public void addBestPriceOperatorFilters() {
        if (null != filters && null != opDealFilters && !filters.travelsList.contains(opDealFilters.getId())) {
            filters.travelsList.add(opDealFilters.getId());
        }
    }

    public void addOperatorDealsFilter() {
        if (null != filters && null != opDealFilters && !filters.campaignFilters.contains(opDealFilters.getId())) {
            filters.campaignFilters.add(opDealFilters.getId());
        }
    }

    /**
     * Routes the opFilter id by its runtime type: a CampaignFilters id goes into campaignFilters,
     * a TuppleFilters id into onlyShow, and any other Filter adds nothing. The contains checks
     * make repeated calls harmless, which matters because getFilters calls this on every read.
     */
    public void addOperatorFilterIfReq() {
        if (null != filters && null != opFilter) {
            if (opFilter instanceof FilterResponse.CampaignFilters && !filters.campaignFilters.contains(opFilter.getId())) {
                filters.campaignFilters.add(opFilter.getId());
            } else if (opFilter instanceof FilterResponse.TuppleFilters && !filters.onlyShow.contains(opFilter.getId())) {
                filters.onlyShow.add(opFilter.getId());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This is not a plain getter, because it merges the opFilter id first. For example, with a
     * CampaignFilters opFilter of id 7 and campaignFilters [3], the first call returns [3, 7] and
     * later calls leave it at [3, 7].
     */
    public Filters getFilters() {
        addOperatorFilterIfReq();
        return filters;
    }

    public String getFiltersApplied() {
        return filtersApplied;
    }

    /**
     * @return the opFilter
     */
    public FilterResponse.Filter getOpFilter() {
        return opFilter;
    }

    public int getSort() {
        return sort;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Replaces filters with a fresh empty instance and sets both sort codes to 0. opFilter,
     * opDealFilters and filtersApplied keep their values, so the next getFilters call puts the
     * opFilter id back.
     */
    public void reset() {
        filters = new Filters();
        sort = 0;
        sortOrder = 0;
    }

    public void setFilters(Filters filters) {
        this.filters = filters;
    }

    public void setFiltersApplied(String filtersApplied) {
        this.filtersApplied = filtersApplied;
    }

    /**
     * The lists are changed before the new deal is stored. Passing null clears every
     * campaignFilters entry, not only the old deal's id. Passing a deal removes that same deal's
     * id from onlyShow and leaves travelsList and campaignFilters untouched. Ids go back in only
     * when an add method runs.
     */
    public void setOpDealsFilter(SearchInterstitialAndOverlayResponse.Cd opDealFilters) {
        if (opDealFilters == null && filters.campaignFilters != null && !filters.campaignFilters.isEmpty()) {
            filters.campaignFilters.clear();
        } else if (opDealFilters != null && filters.onlyShow != null && !filters.onlyShow.isEmpty()) {
            // Removes only the first matching entry, at the position indexOf found. For example,
            // onlyShow [5, 9] with id 9 becomes [5], and an id that is absent (index -1) leaves
            // the list as it is.
            int index = filters.onlyShow.indexOf(opDealFilters.getId());
            if (index > -1) {
                filters.onlyShow.remove(index);
            }
        }
        this.opDealFilters = opDealFilters;
    }

    /**
     * @param opFilter the opFilter to set
     */
    public void setOpFilter(FilterResponse.Filter opFilter) {
        // A non-null opFilter is only stored here, and its id joins the lists at the next
        // getFilters call. Null clears all campaignFilters when any exist; otherwise it removes
        // the previous opFilter's id from onlyShow. It reads this.opFilter before the assignment
        // below overwrites it.
        if (opFilter == null && filters.campaignFilters != null && !filters.campaignFilters.isEmpty()) {
            filters.campaignFilters.clear();
        } else if (opFilter == null && this.opFilter != null && filters.onlyShow != null && !filters.onlyShow.isEmpty()) {
            int index = filters.onlyShow.indexOf(this.opFilter.getId());
            if (index > -1) {
                filters.onlyShow.remove(index);
            }
        }
        this.opFilter = opFilter;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Must stay in step with the read order of the private Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(filters, flags);
        dest.writeInt(sort);
        dest.writeInt(sortOrder);
        dest.writeParcelable(opFilter, flags);
        dest.writeString(filtersApplied);
    }

    /**
     * Holds the filter selections as public id lists under their JSON names, each starting empty
     * rather than null. routeIds, boardingTime, baseFare and clearLMBFilter are not parcelled, so
     * after a Parcel round trip they hold their initial values: an empty list, null, 0 and false.
     */
    public static class Filters implements Parcelable {

        public static final Parcelable.Creator<Filters> CREATOR = new Parcelable.Creator<Filters>() {
            @Override
            public Filters createFromParcel(Parcel in) {
                return new Filters(in);
            }

            @Override
            public Filters[] newArray(int size) {
                return new Filters[size];
            }
        };
        @SerializedName("bpList")
        public List<Integer> bpList = new ArrayList<Integer>();
        @SerializedName("clearLMBFilter")
        public boolean clearLMBFilter;
        @SerializedName("dpList")
        public List<Integer> dpList = new ArrayList<Integer>();
        @SerializedName("amtList")
        public List<Integer> amtList = new ArrayList<Integer>();
        @SerializedName("travelsList")
        public List<Integer> travelsList = new ArrayList<Integer>();
        @SerializedName("onlyShow")
        public List<Integer> onlyShow = new ArrayList<Integer>();
        @SerializedName("dt")
        public List<Integer> dt = new ArrayList<Integer>();
        @SerializedName("at")
        public List<Integer> at = new ArrayList<Integer>();
        @SerializedName("AcType")
        public List<Integer> acType = new ArrayList<Integer>();
        @SerializedName("SeaterType")
        public List<Integer> seaterType = new ArrayList<Integer>();
        @SerializedName("CampaignFilter")
        public List<Integer> campaignFilters = new ArrayList<Integer>();
        @SerializedName("slotFilter")
        public String slotFilter = "";
        @SerializedName("bpIdentifier")
        public List<Integer> bpLMB = new ArrayList<Integer>();
        @SerializedName("dpIdentifier")
        public List<Integer> dpIdentifier = new ArrayList<Integer>();
        @SerializedName("RouteIds")
        public List<Long> routeIds = new ArrayList<>();
        @SerializedName("boardingTime")
        public String boardingTime = null;
        @SerializedName("BaseFare")
        public double baseFare = 0;
        @SerializedName("opBusTypeFilterList")
        public List<Integer> opBusTypeFilterList = new ArrayList<Integer>();
        @SerializedName("bcf")
        public List<Integer> bcf = new ArrayList<Integer>();
        @SerializedName("priceRange")
        public List<String> priceRange = new ArrayList<String>();
        @SerializedName("seatCount")
        public int seatCount = 0;
        @SerializedName("rtcBusTypeList")
        public List<Integer> rtcBusTypeList = new ArrayList<Integer>();

        public Filters() {
        }

        /**
         * The read sequence must match writeToParcel field for field. Going by the chaining, the
         * chained calls fill bpList through seaterType and then bpLMB through opBusTypeFilterList.
         * The last list of each chain, campaignFilters and then bcf, is filled by the direct
         * in.readList that follows it. Dropping that direct call would leave the list empty and
         * misalign every later read.
         */
        public Filters(Parcel in) {
            // Each readList call fills the given list from the parcel and returns a fresh list for the next field.
            bpList = new ArrayList<Integer>();
            dpList = ActionClickListener.readList(Integer.class, in, bpList);
            amtList = ActionClickListener.readList(Integer.class, in, dpList);
            travelsList = ActionClickListener.readList(Integer.class, in, amtList);
            onlyShow = ActionClickListener.readList(Integer.class, in, travelsList);
            dt = ActionClickListener.readList(Integer.class, in, onlyShow);
            at = ActionClickListener.readList(Integer.class, in, dt);
            acType = ActionClickListener.readList(Integer.class, in, at);
            seaterType = ActionClickListener.readList(Integer.class, in, acType);

            campaignFilters = ActionClickListener.readList(Integer.class, in, seaterType);
            in.readList(campaignFilters, Integer.class.getClassLoader());

            slotFilter = in.readString();

            bpLMB = new ArrayList<Integer>();
            dpIdentifier = ActionClickListener.readList(Integer.class, in, bpLMB);
            opBusTypeFilterList = ActionClickListener.readList(Integer.class, in, dpIdentifier);
            bcf = ActionClickListener.readList(Integer.class, in, opBusTypeFilterList);
            in.readList(bcf, Integer.class.getClassLoader());
            seatCount = in.readInt();

            // priceRange is recreated here. rtcBusTypeList keeps the empty list from its
            // initializer and is filled in place.
            priceRange = new ArrayList<String>();
            in.readList(priceRange, String.class.getClassLoader());
            in.readList(rtcBusTypeList, String.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * @return the bpLMB
         */
        public List<Integer> getBpLMB() {
            return bpLMB;
        }

        /**
         * @return the bpList
         */
        public List<Integer> getBpList() {
            return bpList;
        }

        /**
         * @return the dpIdentifier
         */
        public List<Integer> getDpIdentifier() {
            return dpIdentifier;
        }

        /**
         * @return the clearLMBFilter
         */
        public boolean isClearLMBFilter() {
            return clearLMBFilter;
        }

        /**
         * @param bpLMB the bpLMB to set
         */
        public void setBpLMB(List<Integer> bpLMB) {
            this.bpLMB = bpLMB;
        }

        /**
         * @param bpList the bpList to set
         */
        public void setBpList(List<Integer> bpList) {
            this.bpList = bpList;
        }

        /**
         * @param clearLMBFilter the clearLMBFilter to set
         */
        public void setClearLMBFilter(boolean clearLMBFilter) {
            this.clearLMBFilter = clearLMBFilter;
        }

        /**
         * @param dpIdentifier the dpIdentifier to set
         */
        public void setDpIdentifier(List<Integer> dpIdentifier) {
            this.dpIdentifier = dpIdentifier;
        }

        /**
         * @param onlyShow the onlyShow to set
         */
        public void setOnlyShow(List<Integer> onlyShow) {
            this.onlyShow = onlyShow;
        }

        /**
         * Writes ten lists, then slotFilter, four more lists and seatCount, then priceRange and
         * rtcBusTypeList. Each new parcelled field needs a matching read at the same point in the
         * Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(bpList);
            dest.writeList(dpList);
            dest.writeList(amtList);
            dest.writeList(travelsList);
            dest.writeList(onlyShow);
            dest.writeList(dt);
            dest.writeList(at);
            dest.writeList(acType);
            dest.writeList(seaterType);

            dest.writeList(campaignFilters);

            dest.writeString(slotFilter);

            dest.writeList(bpLMB);
            dest.writeList(dpIdentifier);
            dest.writeList(opBusTypeFilterList);
            dest.writeList(bcf);
            dest.writeInt(seatCount);

            dest.writeList(priceRange);
            dest.writeList(rtcBusTypeList);
        }
    }
}
