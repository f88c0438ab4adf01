/*
 * Wraps one search-response section together with the GroupItems that belong to it. Callers append
 * groups, add pages of inventory to a group found by id, and flatten groups into
 * SearchResultUiItem lists for display. Group id 0 is treated as the primary group, with the first
 * group in the list as fallback.
 */
package in.redbus.android.busBooking.searchv3.model;

import com.lorralin.core.entities.srp.searchV3.SearchResponse;
import com.lorralin.core.utils.data.SearchRequestUrlParams;

import in.redbus.android.busBooking.searchv3.view.SearchResultUiItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectionItem {

    public final SearchResponse.Section section;
    /**
     * The list reference is final but its contents change through addGroupsToSection.
     */
    public final ArrayList<GroupItem> groupItems;

    public SectionItem(SearchResponse.Section section) {
        this.section = section;
        groupItems = new ArrayList<>();
        Map<SearchResponse.Section,ArrayList<GroupItem>> map = new HashMap<>();
        map.put(section,groupItems);
    }

    public void addGroupsToSection(List<GroupItem> groups){
        groupItems.addAll(groups);
    }

    /**
     * Returns false when no group has this id, leaving the inventories unused. A page shorter than
     * the request limit is taken as the last page, and the group's count is reset to its UI item
     * list size. For example, with limit 20 a page of 7 sets the count, while a full page of 20
     * leaves it unchanged.
     */
    public boolean addResultsToGroup(long groupId, List<SearchResponse.Inventory> inventories, SearchRequestUrlParams searchRequestUrlParams){
        GroupItem groupItem = getGroupItem(groupId);
        if(groupItem != null){
            groupItem.addToSearchResultUiItems(inventories);
            if(inventories.size() < searchRequestUrlParams.getLimit()){
                groupItem.getGroup().setCount(groupItem.getSearchResultUiItemList().size());//Updates Count
            }
            return true;
        }
        return false;
    }

    /**
     * Collects only group headers, one per group. Groups whose header is null are skipped.
     */
    public List<SearchResultUiItem> getAllGroupUiItems() {
        List<SearchResultUiItem> searchResultUiItemList = new ArrayList<>();
        for (GroupItem groupItem : groupItems) {
            SearchResultUiItem groupUiHeader = groupItem.getGroupUiHeader();
            if (groupUiHeader != null)
                searchResultUiItemList.add(groupUiHeader);
        }
        return searchResultUiItemList;
    }


    /**
     * Linear scan that returns the first group with a matching id, or null when none matches.
     */
    public GroupItem getGroupItem(long groupId) {

        for (GroupItem item : groupItems) {
            if (item.getGroupId() == groupId) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns an empty list, never null, when the group id is unknown.
     */
    public List<SearchResultUiItem> getGroupSearchResultUiItemsListWithGroupHeader(long groupId, boolean isCollapsable){
        List<SearchResultUiItem> searchResultUiItemList = new ArrayList<>();
        GroupItem groupItem = getGroupItem(groupId);
        if(groupItem != null){
            searchResultUiItemList.addAll(groupItem.getGroupSearchResultUiItemsWithHeaders(isCollapsable));
        }
        return searchResultUiItemList;
    }

    /**
     * Returns 0 for an empty list.
     */
    public int getGroupSize(){
        if(groupItems != null && !groupItems.isEmpty()){
            final int size = groupItems.size();
            return size;
        }
        return 0;
    }

    /**
     * Prefers the group with id 0, and falls back to the first group in insertion order.
     */
    public GroupItem getPrimaryGroupItem(){
        int groupSize = getGroupSize();
        if (groupSize == 0){
            return null;
        } else {
            GroupItem group = getGroupItem(0L);
            if (group != null){
                return group;
            } else {
                return groupItems.get(0);
            }
        }

    }

    public SearchResponse.Section getSection() {
        return section;
    }

    public long getSectionId(){
        return section.getSectionId();
    }

    /**
     * Reports true when no group 0 exists, so a section without one counts as fully downloaded.
     */
    public boolean isPrivateOperatorDownLoadComplete() {
        return getGroupItem(0) != null ? getGroupItem(0).isGroupDownLoadComplete() : true;
    }


}
