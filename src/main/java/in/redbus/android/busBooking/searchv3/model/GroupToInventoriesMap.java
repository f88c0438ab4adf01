/*
 * Collects search result UI items per operator id in a HashMap. Later batches for the same
 * operator are merged into the list already stored, and the lists and the set of operator ids can
 * be read back.
 */
package in.redbus.android.busBooking.searchv3.model;

import com.lorralin.core.entities.srp.searchV3.SearchResponse;

import in.redbus.android.busBooking.searchv3.view.SearchResultUiItem;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class GroupToInventoriesMap {
    public final HashMap<Long, List<SearchResultUiItem>> inventoriesByOperator = new HashMap<>();

    public void saveInventoriesToOperator(@Nonnull SearchResponse.Section section, @Nonnull SearchResponse.Group group, @Nullable List<SearchResponse.Inventory> inventories) {

    }

    /**
     * An absent operator stores the given list as is, even null. A present operator whose list is
     * null takes the new list. Otherwise the new items are appended to the stored list in place,
     * so that list must be modifiable. Example: operator 7 holds [a]; saving [b, c] leaves [a, b,
     * c].
     */
    public void saveInventoriesToOperator(@Nonnull Long operatorId, @Nullable List<SearchResultUiItem> inventory) {
        if (inventoriesByOperator.containsKey(operatorId)) {
            List<SearchResultUiItem> inventoryList = inventoriesByOperator.get(operatorId);
            if (inventoryList == null) {
                inventoryList = inventory;
            } else if (inventory != null) {
                inventoryList.addAll(inventory);
            }
            inventoriesByOperator.put(operatorId, inventoryList);
        } else {
            inventoriesByOperator.put(operatorId, inventory);
        }
    }

    public GroupToInventoriesMap(SearchResponse.Group group, List<SearchResponse.Inventory> inventories) {

    }

    /**
     * Returns null both for an unknown operator and for one saved with a null list.
     */
    public List<SearchResultUiItem> getAllInventoriesForOperator(@Nonnull Long operatorId) {
        return inventoriesByOperator.get(operatorId);
    }

    /**
     * keySet is a live view of the map, so later saves show up in the returned set.
     */
    public Set<Long> getOperators() {
        return inventoriesByOperator.keySet();
    }

}
