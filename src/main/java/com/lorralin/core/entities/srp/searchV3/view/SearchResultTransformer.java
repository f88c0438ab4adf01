package com.lorralin.core.entities.srp.searchV3.view;

/**
 * Holds the contract of search-result rows that carry nested data (a section's groups, a group's
 * inventories).
 */
public final class SearchResultTransformer {

    private SearchResultTransformer() {
    }

    /**
     * A row that can give a copy of itself without its nested data, for the list to keep.
     */
    public interface LightWeightItem extends Item {
        LightWeightItem getWithoutExtraData();
    }
}
