/*
 * Builds SearchResultUiItem rows for the search result list: a section header, a group header, one
 * row per inventory, and progress placeholders for a group or a section. The mapper keeps no
 * state, and each call returns new items.
 */
package in.redbus.android.busBooking.searchv3.model;

import com.lorralin.core.entities.srp.searchV3.SearchResponse;

import in.redbus.android.busBooking.searchv3.view.Progress;
import in.redbus.android.busBooking.searchv3.view.SearchResultUiItem;
import in.redbus.android.busBooking.searchv3.view.SectionProgress;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

public class SearchResultToUiMapper {

    public SearchResultUiItem transformToSectionUiItem(@Nonnull SearchResponse.Section section) {
        return new SearchResultUiItem(null, null, section);
    }

    public SearchResultUiItem transformToGroupUiItem(@Nonnull SearchResponse.Section section, @Nonnull GroupItem group) {
        return new SearchResultUiItem(null, group.getGroup(), section);
    }

    /**
     * Makes one item per inventory in input order, and an empty input gives an empty list.
     */
    public List<SearchResultUiItem> transformToInventoryUiItem(@Nonnull SearchResponse.Section section, @Nonnull SearchResponse.Group group, @Nonnull List<SearchResponse.Inventory> inventories) {
        List<SearchResultUiItem> searchResultUiItems = new ArrayList<>();
        for (SearchResponse.Inventory inventory : inventories) {
            searchResultUiItems.add(new SearchResultUiItem(inventory, group, section));
        }
        return searchResultUiItems;
    }

    public SearchResultUiItem createProgressItem(SearchResponse.Section section, SearchResponse.Group group) {
        return new SearchResultUiItem(null, group, section, new Progress());
    }

    /**
     * Carries only the section id. SearchResult removes such a row when it is the last one before
     * the next section is added.
     */
    public SearchResultUiItem createSectionProgressItem(long sectionId) {
        return new SearchResultUiItem(sectionId, new SectionProgress());
    }
}
