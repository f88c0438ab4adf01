/*
 * List item representing a loading row; every instance reports the PROGRESS item type regardless
 * of layout, so any two Progress objects are equal and share one hash code.
 */
package in.redbus.android.busBooking.searchv3.view;

import com.lorralin.core.entities.srp.searchV3.view.Item;

public class Progress implements Item {
    public final ItemType itemType;

    public Progress() {
        itemType = ItemType.PROGRESS;
    }

    @Override
    public ItemType getItemType(boolean isGoingOnGridLayout) {
        return itemType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Progress progress = (Progress) o;

        return itemType == progress.itemType;
    }

    @Override
    public int hashCode() {
        return itemType.hashCode();
    }
}
