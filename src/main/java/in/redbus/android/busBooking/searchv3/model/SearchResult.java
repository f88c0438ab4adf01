/*
 * Keeps search results per search key as lists of SectionItems that hold GroupItems, along with
 * the meta, filter and BpDp responses. createSearchKeyToSectionMap builds sections and groups from
 * the response meta and saves the whole map in BookingDataStore. Later pages go through
 * addResultsToSearchKey, which creates a PrivateGroupItem with group id 0 when the section lacks
 * that group. getSectionItem falls back to the map in BookingDataStore when the key is missing.
 * getAllPrivateResultsWithGroupHeaders and getGroupSearchResult turn the stored sections into the
 * list shown in the UI.
 */
package in.redbus.android.busBooking.searchv3.model;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorralin.core.entities.common.RouteBpDpResponse;
import com.lorralin.core.entities.srp.searchV3.FilterResponse;
import com.lorralin.core.entities.srp.searchV3.SearchResponse;
import com.lorralin.core.entities.srp.searchV3.view.Item;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.core.utils.data.SearchRequestUrlParams;

import in.redbus.android.busBooking.searchv3.view.SearchResultUiItem;
import in.redbus.android.data.objects.BookingDataStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SearchResult {
    /**
     * Keyed by SearchRequestUrlParams.getKey(). Each list holds the sections in the search-type
     * order set by createSearchKeyToSectionMap.
     */
    public Map<String, List<SectionItem>> searchKeyToSectionMap;
    public SearchResponse.Meta meta;
    public boolean nonSafetyBusRoute;
    public FilterResponse filterResponse;
    public RouteBpDpResponse bpDpResponse;
    public List<Integer> campaignFilters;
    /**
     * Set by removePvtAndAddResults.
     */
    public String pvtSearchKey;

    @Nullable
    public List<SearchResponse.Inventory> previouslyViewedBuses;

    public SearchResult() {
        searchKeyToSectionMap = new HashMap<>();
        campaignFilters = new ArrayList<>();
    }


    /**
     * Returns the id of the first section in list order whose id is greater than sectionID, or -1
     * if there is none. It relies on list order, not the smallest larger id. Example: ids [3, 1,
     * 5] with sectionID 2 give 3, and with sectionID 3 give 5.
     */
    public static long findNextSectionId(final List<SectionItem> sectionItems, long sectionID) {
        for (SectionItem sectionItem : sectionItems) {
            if (sectionItem.getSectionId() > sectionID) {
                return sectionItem.getSectionId();
            }
        }
        return -1;
    }

    /**
     * Returns true whenever the section is found, even if the results were not added to any group,
     * and false only when the section is missing.
     */
    public boolean addResultsToSearchKey(@Nonnull SearchRequestUrlParams searchRequestUrlParams, @Nullable List<SearchResponse.Inventory> privatesearchResultList) {
        long secId = searchRequestUrlParams.getSectionId();
        long groupId = searchRequestUrlParams.getGroupId();
        SectionItem sectionItem = getSectionItem(secId, searchRequestUrlParams.getKey());
        if (sectionItem != null) {
            if (!sectionItem.addResultsToGroup(groupId, privatesearchResultList, searchRequestUrlParams)) {
                // Only group 0 is created on demand. For any other unknown group id the results
                // are dropped, and the method still returns true.
                if (groupId == 0) {
                    // Not null here, because getSectionItem just found the section under this same
                    // key, possibly after swapping in the stored map.
                    List<SectionItem> sectionItems = searchKeyToSectionMap.get(searchRequestUrlParams.getKey());
                    long nextId = findNextSectionId(sectionItems, searchRequestUrlParams.getSectionId());
                    sectionItem.addGroupsToSection(Collections.singletonList(new PrivateGroupItem(sectionItem, nextId)));
                    sectionItem.addResultsToGroup(0, privatesearchResultList, searchRequestUrlParams);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * On a miss the whole map is replaced by the one in BookingDataStore, which also changes what
     * this object holds for every other key. When the section is still not found, a Crashlytics
     * breadcrumb is logged and null is returned.
     */
    public final SectionItem getSectionItem(long secId, String key) {
        List<SectionItem> sectionItems = searchKeyToSectionMap.get(key);
        if (sectionItems == null) {
            searchKeyToSectionMap = BookingDataStore.getInstance().getSearchResultMeta();
            sectionItems = searchKeyToSectionMap.get(key);
        }
        if (sectionItems != null) {
            for (SectionItem sectionItem : sectionItems) {
                if (sectionItem.getSectionId() == secId) {
                    return sectionItem;
                }
            }
        }
        FirebaseCrashlytics.getInstance().log("Section item is null, clearAndGet before adding data to the section");
        return null;
    }

    public void createSearchKeyToSectionMap(@Nonnull SearchRequestUrlParams searchRequestUrlParams, @Nullable List<SearchResponse.Inventory> privatesearchResultList, final SearchResponse.Meta metaData) {
        String searchKey = searchRequestUrlParams.getKey();
        List<SectionItem> sectionItems;
        this.meta = metaData;
        // With null meta the key maps to an immutable empty list.
        if (meta != null) {
            sectionItems = new ArrayList<>();
            List<SearchResponse.Section> sections = meta.getSections();
            // Sorts the meta's own section list in place by ascending search type, and the
            // next-section ids below follow this sorted order.
            Collections.sort(sections, (o1, o2) -> o1.getSearchType() - o2.getSearchType());
            int index = 0;
            for (SearchResponse.Section section : sections) {
                index++;
                SectionItem sectionItem = new SectionItem(section);
                ArrayList<GroupItem> groupItems = new ArrayList<>();
                List<SearchResponse.Group> groups = section.getGroups();
                long nextSecId = -1;
                // index is already incremented, so sections.get(index) is the following section.
                // With 3 sections, the first gets the second's id and the third gets -1.
                if (sections.size() > index) {
                    nextSecId = sections.get(index).getSectionId();
                }
                for (SearchResponse.Group group : groups) {
                    groupItems.add(new GroupItem(group, sectionItem, nextSecId));
                }
                sectionItem.addGroupsToSection(groupItems);
                sectionItems.add(sectionItem);
            }
        } else {
            sectionItems = Collections.emptyList();
        }

        // Private results need the request's section id among the built sections, because the
        // search below leaves sectionItem null otherwise.
        if (privatesearchResultList != null) {
            long secId = searchRequestUrlParams.getSectionId();
            SectionItem sectionItem = null;
            for (SectionItem sectionItem1 : sectionItems) {
                if (sectionItem1.getSectionId() == secId) {
                    sectionItem = sectionItem1;
                    break;
                }
            }
            long nextSecId = findNextSectionId(sectionItems, searchRequestUrlParams.getSectionId());
            sectionItem.addGroupsToSection(Collections.singletonList(new PrivateGroupItem(sectionItem, nextSecId)));
            sectionItem.addResultsToGroup(0, privatesearchResultList, searchRequestUrlParams);
        }
        // The whole map is saved to BookingDataStore after the put, so getSectionItem can reload
        // it later.
        searchKeyToSectionMap.put(searchKey, sectionItems);
        BookingDataStore.getInstance().setSearchResultMeta(searchKeyToSectionMap);
    }

    /**
     * Returns an empty list, never null, when the section is not found.
     */
    public List<SearchResultUiItem> getGroupSearchResult(long sectionId, long groupId, final String key, boolean onlySingleGroup) {
        List<SearchResultUiItem> searchResultUiList = new ArrayList<>();
        SectionItem sectionItem = getSectionItem(sectionId, key);
        if (sectionItem != null) {
            List<SearchResultUiItem> sectionUiItems = sectionItem.getGroupSearchResultUiItemsListWithGroupHeader(groupId, onlySingleGroup);
            searchResultUiList.addAll(sectionUiItems);
        }
        return searchResultUiList;
    }

    public List<SearchResultUiItem> getAllPrivateResultsWithGroupHeaders(boolean onlySingleGroup, SearchRequestUrlParams searchRequestUrlParams) {
        List<SearchResultUiItem> searchResultUiItemList = new ArrayList<>();
        List<SectionItem> sectionItems = searchKeyToSectionMap.get(searchRequestUrlParams.getKey());
        if (sectionItems == null) {
            return searchResultUiItemList;
        }

        boolean IsSingleSrpThresholdCrossed = true;

        // Only the last section's value survives this loop. With one section the flag is true when
        // its total count reaches the feature config's SRP threshold; with several, it is true
        // when the last section's total count is positive. Example: threshold 10 and a single
        // section of 12 gives true. The flag is later passed as onlySingleGroup.
        for (int i = 0; i < sectionItems.size(); i++) {
            SectionItem sectionItem = sectionItems.get(i);
            if (sectionItems.size() == 1) {
                IsSingleSrpThresholdCrossed = sectionItem.getSection().getTotalCount() >= MemCache.getFeatureConfig().getSrpThreshold();
            } else {
                IsSingleSrpThresholdCrossed = sectionItem.getSection().getTotalCount() > 0;
            }
        }


        // isFirstSection is 1 on the first pass and 0 on every pass after it.
        for (int i = 0, isFirstSection = 1; i < sectionItems.size(); i++, isFirstSection = 0) {
            SectionItem sectionItem = sectionItems.get(i);
            int size = sectionItem.getGroupSize();

            //Proceed when size is greater than 0 and move on to next section
            if (size == 0) {
                // A section with no groups ends the list, so no later section is shown.
                break;
            }

            // Get the offset of the first primary group of the current section
            int offset = sectionItem.getPrimaryGroupItem().getSearchOffset();

            //Proceed to next section if the list is ready for the current section or else break
            if (offset == 0 && isFirstSection == 0) {
                // A later section whose primary group offset is still 0 has no rows loaded yet, so
                // the list stops before it.
                break;
            }

            // Dropping the previous section's trailing progress row keeps it from showing between
            // two sections.
            int searchResultSize = searchResultUiItemList.size();
            //Remove the previous SectionProgressItem if exist
            if (searchResultSize > 0 && searchResultUiItemList.get(searchResultSize - 1).getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()) == Item.ItemType.SECTION_PROGRESS) {
                searchResultUiItemList.remove(searchResultSize - 1);
            }


            // No section header is added when a single group is asked for, or when there is only
            // one section.
            if (onlySingleGroup || (isFirstSection == 1 && sectionItems.size() == 1)) {
                //DO Nothing.
            } else {
                SearchResultUiItem section = new SearchResultToUiMapper().transformToSectionUiItem(sectionItem.getSection());
                // The section's search type is overwritten with the meta's, so meta must be set by
                // this point.
                sectionItem.getSection().setSearchType(meta.getSearchType());
                searchResultUiItemList.add(section);
            }

            // Only the section's primary group is listed, and the threshold flag from above
            // decides whether it is treated as a single group.
            List<SearchResultUiItem> searchResults = getGroupSearchResult(sectionItem.getSectionId(), sectionItem.getPrimaryGroupItem().getGroupId(), searchRequestUrlParams.getKey(), IsSingleSrpThresholdCrossed);
            searchResultUiItemList.addAll(searchResults);

            //If section download is incomplete return and if complete continue for next section
            if (!sectionItem.isPrivateOperatorDownLoadComplete()) {
                // A section whose private download is incomplete ends the list, so later sections
                // appear only after earlier ones are fully loaded.
                break;
            }
        }
        return searchResultUiItemList;
    }

    /**
     * A fresh (not paged) search of a section: the group's rows loaded so far are dropped and the
     * new ones put in their place. The key is kept for getPvtSearchKey, null when the section is
     * not found.
     */
    public void removePvtAndAddResults(@Nonnull SearchRequestUrlParams searchRequestUrlParams, @Nullable List<SearchResponse.Inventory> privatesearchResultList) {
        // The offset is reset before the add, so the new rows are not counted after the old ones.
        resetSearchOffset(searchRequestUrlParams);
        pvtSearchKey = addResultsToSearchKey(searchRequestUrlParams, privatesearchResultList) ? searchRequestUrlParams.getKey() : null;
    }

    @Nullable
    public String getPvtSearchKey() {
        return pvtSearchKey;
    }

    /**
     * Does nothing when the section or the group is not found.
     */
    public void resetSearchOffset(SearchRequestUrlParams searchRequestUrlParams) {
        long secId = searchRequestUrlParams.getSectionId();
        long groupId = searchRequestUrlParams.getGroupId();
        SectionItem sectionItem = getSectionItem(secId, searchRequestUrlParams.getKey());
        if (sectionItem != null) {
            GroupItem groupItem = sectionItem.getGroupItem(groupId);
            if (groupItem != null) {
                groupItem.resetSearchOffset();
            }
        }
    }


    /**
     * A missing section and a missing group both give 0, the same as a group that has not been
     * paged yet.
     */
    public int getSearchOffset(SearchRequestUrlParams searchRequestUrlParams) {
        long secId = searchRequestUrlParams.getSectionId();
        long groupId = searchRequestUrlParams.getGroupId();
        SectionItem sectionItem = getSectionItem(secId, searchRequestUrlParams.getKey());
        if (sectionItem != null) {
            GroupItem groupItem = sectionItem.getGroupItem(groupId);
            if (groupItem == null) {
                return 0;
            }
            return groupItem.getSearchOffset();
        }
        return 0;
    }

    public SearchResponse.Meta getMeta() {
        return meta;
    }

    public boolean isNonSafetyBusRoute() {
        return nonSafetyBusRoute;
    }

    public void setNonSafetyBusRoute(boolean nonSafetyBusRoute) {
        this.nonSafetyBusRoute = nonSafetyBusRoute;
    }

    public FilterResponse getFilterResponse() {
        return filterResponse;
    }

    public void setFilterResponse(FilterResponse filterResponse) {
        this.filterResponse = filterResponse;
    }

    public RouteBpDpResponse getBpDpResponse() {
        return bpDpResponse;
    }

    public void setBpDpResponse(RouteBpDpResponse bpDpResponse) {
        this.bpDpResponse = bpDpResponse;
    }

    /**
     * Replaces the list outright. The constructor's default is an empty list.
     */
    public void setCampaignFilters(List<Integer> campaignFilters) {
        this.campaignFilters = campaignFilters;
    }
}
