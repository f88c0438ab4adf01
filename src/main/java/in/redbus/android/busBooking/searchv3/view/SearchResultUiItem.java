/*
 * Models one row of the items that SearchResultsView receives in lists. A row may carry an
 * inventory with its group and section, a loading marker, a package, inline filters or deals data,
 * plus many optional payloads set later through public fields or setters. getItemType reports the
 * row's ItemType by checking these fields in a fixed order. Where an inventory, group, section or
 * progress object is present, it hands the decision to that object. Equality and hashing look only
 * at inventory, group, section and the two progress markers, so rows that differ only in other
 * payloads compare equal. Nested enums and classes describe inline filters and sub-filters.
 */
package in.redbus.android.busBooking.searchv3.view;

import androidx.annotation.Nullable;

import com.lorralin.core.entities.common.home.UrgencyData;
import com.lorralin.core.entities.srp.searchV3.RFInfo;
import com.lorralin.core.entities.srp.searchV3.RtcOfferResponse;
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse;
import com.lorralin.core.entities.srp.searchV3.SearchResponse;
import com.lorralin.core.entities.srp.searchV3.view.Item;

import in.redbus.android.busBooking.searchv3.model.LMBSplitData;
import in.redbus.android.busBooking.searchv3.view.viewholder.SrpRtcInlineFilterState;
import in.redbus.android.data.objects.Filterable;
import in.redbus.android.data.objects.GenericPromotion;
import in.redbus.android.data.objects.personalisation.TrustMarkerData;
import com.lorralin.core.entities.personalization.WalletModel;

import java.util.ArrayList;
import java.util.List;

public class SearchResultUiItem implements Item {
    public String dealsHeader;
    public String dealsImageBaseUrl;
    public LMBSplitData lmbSplitData;
    /**
     * Explicit type stored by setItem. getItemType returns it only when the richer fields do not
     * decide, for example for a previously-viewed row or an inventory with a section but no group.
     */
    public ItemType itemType;
    public SearchResponse.Inventory inventory;
    public SearchResponse.Group group;
    public SearchResponse.Section section;
    public SectionProgress sectionProgress;
    public Progress progress;
    public long nextSectionId;
    public String baseInterstitialUrl;
    public SearchResponse.Package sectionPackage;
    public List<InlineFilter> inlineFilters;
    /**
     * Starts at -1 under every constructor and changes only through setTuplePos, so -1 shows that
     * no other position has been assigned.
     */
    public int tuplePos = -1;
    public List<SearchInterstitialAndOverlayResponse.Cd> filters;
    public SearchResponse.BoardingPassMetaData boardingPassMetaData;
    public SubInlineFilter subInlineFilter;
    public List<String> bpFilterList;
    public SearchResponse.MetroDetails airportTransferDetails;
    /**
     * Every constructor starts this as an empty list, so getEligibleOffer is non-null until
     * setEligibleOffer replaces it. That setter stores whatever it is given, null included.
     */
    public List<SearchResponse.EligibleOffer> eligibleOffers = new ArrayList<>();
    @Nullable
    public WalletModel walletData;
    @Nullable
    public List<SrpRtcInlineFilterState> srpRtcInlineFilterStates;

    @Nullable
    public String travelsName;
    @Nullable
    public List<SearchResponse.Inventory> previouslyViewedInventories;

    @Nullable
    public String sourceDestinationNames;
    public RtcOfferResponse rtcOfferResponse;
    public SearchInterstitialAndOverlayResponse.InterstitialCard interstitialCard;

    public GenericPromotion getGenericPromotion() {
        return genericPromotion;
    }

    public void setGenericPromotion(GenericPromotion genericPromotion) {
        this.genericPromotion = genericPromotion;
    }

    public GenericPromotion genericPromotion;

    /**
     * Leaves inventory, group, section and both progress markers null, so the type comes from
     * setItem or falls back to ItemType.MSG. The Package and inline-filter constructors behave the
     * same way.
     */
    public SearchResultUiItem(List<SearchInterstitialAndOverlayResponse.Cd> filter, String dealsHeader, String urlBase) {
        this.filters = filter;
        this.dealsHeader = dealsHeader;
        this.dealsImageBaseUrl = urlBase;
    }

    public TrustMarkerData getTrustMarkerData() {
        return trustMarkerData;
    }

    public void setTrustMarkerData(TrustMarkerData trustMarkerData) {
        this.trustMarkerData = trustMarkerData;
    }

    public TrustMarkerData trustMarkerData;

    public SearchResultUiItem(SearchResponse.Inventory inventory, SearchResponse.Group group, SearchResponse.Section section) {
        this.inventory = inventory;
        this.group = group;
        this.section = section;
    }

    public SearchResultUiItem(SearchResponse.Inventory inventory, SearchResponse.Group group, SearchResponse.Section section, Progress progress) {
        this.inventory = inventory;
        this.group = group;
        this.section = section;
        this.progress = progress;
    }

    /**
     * Builds a section marker. With sectionProgress set and progress null, getItemType asks the
     * SectionProgress, which always answers SECTION_PROGRESS.
     */
    public SearchResultUiItem(long nextSectionId, SectionProgress progress) {
        this.nextSectionId = nextSectionId;
        this.sectionProgress = progress;
    }

    /**
     * Passes four nulls to the four-argument constructor, so every content and progress field is
     * null. getItemType then yields itemType, or ItemType.MSG until setItem is called.
     */
    public SearchResultUiItem() {
        this(null, null, null, null);
    }

    public SearchResultUiItem(SearchResponse.Package mPackage) {
        this.sectionPackage = mPackage;
    }

    public SearchResultUiItem(List<InlineFilter> inlineFilters) {
        this.inlineFilters = inlineFilters;
    }


    /**
     * Requires the exact same class, then compares inventory, group and section null-safely. If
     * this row's progress is non-null, the result is progress.equals(that.progress) and
     * sectionProgress is never read; otherwise sectionProgress decides. All other fields are
     * ignored. Example: two rows with the same inventory, group and section but different
     * eligibleOffers are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchResultUiItem that = (SearchResultUiItem) o;

        if (inventory != null ? !inventory.equals(that.inventory) : that.inventory != null)
            return false;
        if (group != null ? !group.equals(that.group) : that.group != null) return false;
        if (section != null ? !section.equals(that.section) : that.section != null) return false;
        if (progress != null) {
            return progress.equals(that.progress);
        }
        return sectionProgress != null ? sectionProgress.equals(that.sectionProgress) : that.sectionProgress == null;

    }

    /**
     * Mixes the fields that equals compares, using the 31 multiplier. sectionProgress contributes
     * only when progress is null, mirroring equals. With every field null, each step gives 31*0+0,
     * so the result is 0.
     */
    @Override
    public int hashCode() {
        int result = inventory != null ? inventory.hashCode() : 0;
        result = 31 * result + (group != null ? group.hashCode() : 0);
        result = 31 * result + (section != null ? section.hashCode() : 0);
        result = 31 * result + (progress != null ? progress.hashCode() : 0);
        result = 31 * result + (progress == null && sectionProgress != null ? sectionProgress.hashCode() : 0);
        return result;
    }

    public List<SearchInterstitialAndOverlayResponse.Cd> getFilters() {
        return filters;
    }

    public void setFilter(List<SearchInterstitialAndOverlayResponse.Cd> filter) {
        this.filters = filter;
    }

    public String getDealsHeader() {
        return dealsHeader;
    }

    public void setDealsHeader(String dealsHeader) {
        this.dealsHeader = dealsHeader;
    }

    public String getDealsImageBaseUrl() {
        return dealsImageBaseUrl;
    }

    public void setDealsImageBaseUrl(String dealsImageBaseUrl) {
        this.dealsImageBaseUrl = dealsImageBaseUrl;
    }

    /**
     * Returns the raw stored field, not the resolved type that getItemType computes.
     */
    public ItemType getItem() {
        return itemType;
    }

    public void setItem(ItemType itemType) {
        this.itemType = itemType;
    }

    public SearchResponse.Inventory getInventory() {
        return inventory;
    }

    public void setInventory(SearchResponse.Inventory inventory) {
        this.inventory = inventory;
    }

    public SearchResponse.Group getGroup() {

        return this.group;
    }

    public void setGroup(SearchResponse.Group group) {
        this.group = group;
    }

    public SearchResponse.Section getSection() {
        return this.section;
    }

    public void setSection(SearchResponse.Section section) {
        this.section = section;
    }

    public SectionProgress getSectionProgress() {
        return sectionProgress;
    }

    public Progress getProgress() {
        return progress;
    }

    public long getNextSectionId() {
        return nextSectionId;
    }

    public String getBaseInterstitialUrl() {
        return baseInterstitialUrl;
    }

    public void setBaseInterstitialUrl(String baseUrl) {
        baseInterstitialUrl = baseUrl;
    }

    public SearchResponse.Package getSectionPackage() {
        return sectionPackage;
    }

    public List<InlineFilter> getInlineFilters() {
        return inlineFilters;
    }

    /**
     * Takes the first match: progress, then sectionProgress, then a non-null
     * previouslyViewedInventories list, then the full inventory, group and section triple (the
     * inventory decides), then inventory with section, then group with section (the group
     * decides), then section alone, then itemType, then ItemType.MSG. The flag is passed on to
     * whichever object decides. Example: a null inventory with a group and section returns
     * group.getItemType(isGroupView).
     */
    @Override
    public ItemType getItemType(boolean isGroupView) {
        if (progress != null) {
            return progress.getItemType(isGroupView);
        }
        if (sectionProgress != null) {
            return sectionProgress.getItemType(isGroupView);
        }
        // Checked before inventory, so a previously-viewed row keeps its explicit type even when
        // inventory, group and section are also set.
        if (previouslyViewedInventories != null) {
            return this.itemType;
        }
        if ((inventory != null && group != null && section != null)) {
            return inventory.getItemType(isGroupView);
        }
        // Reached only when group is null, since the full triple was handled above. The stored
        // itemType is returned here and may be null.
        if (inventory != null && section != null) {
            return this.itemType;
        }
        if (group != null && section != null) {
            return group.getItemType(isGroupView);
        }
        if (section != null) {
            return section.getItemType(isGroupView);
        }
        if (itemType != null) {
            return itemType;
        }

        // Reached when nothing else is set, for example a row built only from a Package with no
        // setItem call.
        return ItemType.MSG;
    }

    public int getTuplePos() {
        return tuplePos;
    }

    public void setTuplePos(int pos) {
        tuplePos = pos;
    }

    public SearchResponse.BoardingPassMetaData getBoardingPassMetaData() {
        return boardingPassMetaData;
    }

    public void setBoardingPassDetails(SearchResponse.BoardingPassMetaData boardingPassMetaData) {
        this.boardingPassMetaData = boardingPassMetaData;
    }

    public SearchInterstitialAndOverlayResponse.InterstitialCard getInterstitialCard() {
        return interstitialCard;
    }

    public void setInterstitialCard(SearchInterstitialAndOverlayResponse.InterstitialCard fixedDeparture) {
        this.interstitialCard = fixedDeparture;
    }

    public void setAirportTransferDetails(SearchResponse.MetroDetails transferDetails) {
        this.airportTransferDetails = transferDetails;
    }

    public SearchResponse.MetroDetails getAirportTransferDetails() {
        return airportTransferDetails;
    }

    public void setBpFilterList(List<String> filterList) {
        this.bpFilterList = filterList;
    }

    public List<String> getBpFilterList() {
        return bpFilterList;
    }

    public SubInlineFilter getSubInlineFilter() {
        return subInlineFilter;
    }

    public void setSubInlineFilter(SubInlineFilter subInlineFilter) {
        this.subInlineFilter = subInlineFilter;
    }

    public List<SearchResponse.EligibleOffer> getEligibleOffer() {
        return eligibleOffers;
    }

    public void setEligibleOffer(List<SearchResponse.EligibleOffer> eligibleOffer) {
        this.eligibleOffers = eligibleOffer;
    }

    public RFInfo getPreviouslyBookedData() {
        return previouslyBookedData;
    }

    public void setPreviouslyBookedData(RFInfo previouslyBookedData) {
        this.previouslyBookedData = previouslyBookedData;
    }

    /**
     * Always returns null; no field backs this getter.
     */
    public UrgencyData getUrgencyData() {
        return null;
    }

    public @Nullable
    List<SearchResponse.Inventory> getPreviouslyViewedInventories() {
        return previouslyViewedInventories;
    }

    public void setPreviouslyViewedInventories(@Nullable List<SearchResponse.Inventory> previouslyViewedInventories) {
        this.previouslyViewedInventories = previouslyViewedInventories;
    }

    public RtcOfferResponse getRtcOfferResponse() {
        return rtcOfferResponse;
    }

    public void setRtcOfferResponse(RtcOfferResponse rtcOfferResponse) {
        this.rtcOfferResponse = rtcOfferResponse;
    }

    public RFInfo previouslyBookedData;

    @Nullable
    public boolean isUserOptedForSingleLady;

    /**
     * Each constant carries a fixed lowercase string in value, which can be read directly or
     * through getValue. BOARDING_POINT and DROPPING_POINT use the same strings as the same-named
     * SubInlineFilterCategory constants.
     */
    public enum InlineFilterCategory {
        BOARDING_POINT("boarding"),
        DROPPING_POINT("dropping"),
        OPERATOR("operator"),
        SEATER_SLEEPER("seater-sleeper"),
        AC_NONAC("ac-nonac"),
        DEPARTURE_DURATION("departure");

        public final String value;

        InlineFilterCategory(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;

        }
    }

    public enum SubInlineFilterCategory {
        BOARDING_POINT("boarding"),
        DROPPING_POINT("dropping"),
        OP_BUS_TYPE("operatorBusType"),
        PRICE_RANGE("priceRange");

        public final String value;

        SubInlineFilterCategory(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

    /**
     * Groups a SubInlineFilterCategory with a title and its Filterable entries. It does not
     * override equals, so instances compare by identity.
     */
    public static class SubInlineFilter {
        public SubInlineFilterCategory category;
        public List<Filterable> subFilters;
        public String title;

        public SubInlineFilterCategory getCategory() {
            return category;
        }

        public void setCategory(SubInlineFilterCategory category) {
            this.category = category;
        }

        public List<Filterable> getSubFilters() {
            return subFilters;
        }

        public void setSubFilters(List<Filterable> subFilters) {
            this.subFilters = subFilters;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * Sorts by order but tests equality by category, id and title, so sorting and equality depend
     * on different fields.
     */
    public static class InlineFilter implements Comparable<InlineFilter> {
        public int id;
        public String title;
        public int order;
        public InlineFilterCategory category;

        public InlineFilterCategory getCategory() {
            return category;
        }

        public void setCategory(InlineFilterCategory category) {
            this.category = category;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        /**
         * Returns the difference of the order values, which gives ascending order. Example: order
         * 2 against order 5 yields -3, so the first filter sorts ahead.
         */
        @Override
        public int compareTo(InlineFilter inlineFilter) {
            return this.order - inlineFilter.order;
        }

        /**
         * instanceof makes a null argument return false. Category is compared with ==, which is
         * exact for enum constants, and title is compared null-safely. order takes no part.
         */
        @Override
        public boolean equals(@Nullable Object object) {
            if (!(object instanceof InlineFilter))
                return false;
            InlineFilter filter = (InlineFilter) object;
            return filter.category == category && filter.id == id
                    && (filter.title != null ? filter.title.equals(title) : title == null);
        }

        /**
         * Built from the same three fields equals compares, so equal filters hash alike. Example:
         * null title, id 3 and null category give 31*0+3=3, then 31*3+0=93.
         */
        @Override
        public int hashCode() {
            int result = title != null ? title.hashCode() : 0;
            result = 31 * result + id;
            result = 31 * result + (category != null ? category.hashCode() : 0);
            return result;
        }
    }

    public LMBSplitData getLmbSplitData() {
        return lmbSplitData;
    }

    public void setLmbSplitData(LMBSplitData lmbSplitData) {
        this.lmbSplitData = lmbSplitData;
    }
}
