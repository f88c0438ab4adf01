package in.redbus.android.busBooking.searchv3.model;

import com.lorralin.core.entities.srp.searchV3.SearchResponse;

import in.redbus.android.busBooking.searchv3.view.SearchResultUiItem;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * One operator group of a search section: its header row, the inventory rows loaded so far (page
 * by page, the offset of the next page being the number loaded) and the row that asks for more:
 * a progress row while the group has fewer rows than its count, else a section progress row for
 * the next section (if there is one).
 */
public class GroupItem {

    protected SectionItem sectionItem;
    protected SearchResponse.Group group;
    protected List<SearchResultUiItem> extraUiItems;
    protected SearchResultToUiMapper uiMapper;
    protected final long nextSectionId;
    private int searchOffset;

    /**
     * For subclasses that set up sectionItem, group, extraUiItems and uiMapper themselves.
     */
    protected GroupItem(@Nonnull SectionItem sectionItem, long nextSectionId) {
        this.sectionItem = sectionItem;
        this.nextSectionId = nextSectionId;
    }

    public GroupItem(@Nonnull SearchResponse.Group group, @Nonnull SectionItem sectionItem, long nextSectionId) {
        this(sectionItem, nextSectionId);
        this.group = group;
        extraUiItems = new ArrayList<>();
        uiMapper = new SearchResultToUiMapper();
    }

    public long getGroupId() {
        return group.getoId();
    }

    public SearchResponse.Group getGroup() {
        return group;
    }

    public SearchResultUiItem getGroupUiHeader() {
        return uiMapper.transformToGroupUiItem(sectionItem.getSection(), this);
    }

    public void addToSearchResultUiItems(List<SearchResponse.Inventory> inventories) {
        extraUiItems.addAll(uiMapper.transformToInventoryUiItem(sectionItem.getSection(), group, inventories));
        searchOffset += inventories.size();
    }

    public List<SearchResultUiItem> getSearchResultUiItemList() {
        return extraUiItems;
    }

    public int getSearchOffset() {
        return searchOffset;
    }

    /**
     * The group is loaded again from its first page, so the rows loaded so far are dropped too.
     */
    public void resetSearchOffset() {
        searchOffset = 0;
        extraUiItems.clear();
    }

    public boolean isGroupDownLoadComplete() {
        return extraUiItems.size() >= group.getCount();
    }

    public List<SearchResultUiItem> getGroupSearchResultUiItemsWithHeaders(boolean onlySingleGroup) {
        List<SearchResultUiItem> uiItems = new ArrayList<>();
        uiItems.add(getGroupUiHeader());
        uiItems.addAll(extraUiItems);
        addHeaders(uiItems, onlySingleGroup);
        return uiItems;
    }

    /**
     * Appends the row that loads more: the group's next page, or (a single group shown alone
     * excepted) the next section once this group is complete.
     */
    protected void addHeaders(List<SearchResultUiItem> uiItems, boolean onlySingleGroup) {
        if (!isGroupDownLoadComplete()) {
            uiItems.add(uiMapper.createProgressItem(sectionItem.getSection(), group));
        } else if (!onlySingleGroup && nextSectionId != -1) {
            uiItems.add(uiMapper.createSectionProgressItem(nextSectionId));
        }
    }
}
