/*
 * A group for a section's private-operator results. It makes its own Group with operator id 0 and
 * its count taken from the section's private count. It reports group id 0 and no header of its
 * own. Its rows are the section's group UI items followed by any extra items, with headers added
 * on top.
 */
package in.redbus.android.busBooking.searchv3.model;

import com.lorralin.core.entities.srp.searchV3.SearchResponse;

import in.redbus.android.busBooking.searchv3.view.SearchResultUiItem;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

public class PrivateGroupItem extends GroupItem {

    public PrivateGroupItem(@Nonnull SectionItem sectionItem, long nextSectionId) {
        super(sectionItem,nextSectionId);
        this.sectionItem = sectionItem;
        // The group is built here rather than taken from the response, so its id 0 matches the
        // groupId 0 that SearchResult uses when adding private results.
        this.group = new SearchResponse.Group();
        this.group.setoId(0L);
        this.group.setCount(sectionItem.getSection().getPrivateCount());
        extraUiItems = new ArrayList<>();
        uiMapper = new SearchResultToUiMapper();
    }

    @Override
    public long getGroupId() {
        return 0l;
    }

    @Override
    public SearchResultUiItem getGroupUiHeader() {
        return null;
    }

    @Override
    public List<SearchResultUiItem> getGroupSearchResultUiItemsWithHeaders(boolean onlySingleGroup) {
        // The section's items come first, then the extra items, and only then does addHeaders run
        // on the combined list.
        List<SearchResultUiItem> uiItems = new ArrayList<>();
        uiItems.addAll(sectionItem.getAllGroupUiItems());
        uiItems.addAll(extraUiItems);
        addHeaders(uiItems, onlySingleGroup);
        return uiItems;
    }

}
