/*
 * Inspects the section list of a search response: one method tests for a single section holding a
 * single non-private group, and the other hides that section when the meta lists exactly one.
 */
package in.redbus.android.busBooking.searchv3.automation.presenter;

import com.lorralin.core.entities.srp.searchV3.SearchResponse;

import java.util.List;

class SearchResponseToSectionMapper {

    public SearchResponseToSectionMapper() {
    }

    public boolean hasOnlyOneSectionAndOneNonPrivateGroup(List<SearchResponse.Section> sections) {
        // This is read before the size check, so an empty list throws IndexOutOfBoundsException.
        // For example, one section with one group of oId 5 gives true, and two sections give
        // false.
        SearchResponse.Section section = sections.get(0);
        boolean hasOnlyOneSectionAndGroup = sections.size() == 1 && section.getGroups().size() == 1;
        if (hasOnlyOneSectionAndGroup){
            SearchResponse.Group group = section.getGroups().get(0);
            // The single group must not be the private inventory group (oId 0)
            return group.getoId() != 0L;
        }
        return false;
    }

    public List<SearchResponse.Section> mapSearchResponseToSections(SearchResponse response) {
        SearchResponse.Meta meta = response.getMeta();
        if (meta == null) {
            throw new IllegalStateException("To construct the sections meta can't be null");
        }

        List<SearchResponse.Section> sections = meta.getSections();
        List<SearchResponse.Inventory> inventoryList = response.getInventory();
        SearchResponse.Section section = sections.get(0);
        boolean listInventoriesPresent = inventoryList != null && !inventoryList.isEmpty();
        boolean responseOnlyHasSingleListOfInventories = sections.size() == 1;
        // The flag is set on the list's own Section object, so the list returned is the meta's
        // list, changed in place.
        if (responseOnlyHasSingleListOfInventories) {
            section.setShouldDisplayThisSection(false);
        }
        return sections;
    }

}
