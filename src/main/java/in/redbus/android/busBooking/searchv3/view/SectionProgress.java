/*
 * Every SectionProgress has type SECTION_PROGRESS whatever the group-view flag, and equals and
 * hashCode look only at that constant, so any two instances are equal and hash alike.
 */
package in.redbus.android.busBooking.searchv3.view;

import com.lorralin.core.entities.srp.searchV3.view.Item;

public class SectionProgress implements Item {
    public final ItemType itemType = ItemType.SECTION_PROGRESS;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SectionProgress that = (SectionProgress) o;
        return itemType == that.itemType;
    }

    @Override
    public int hashCode() {
        return itemType.hashCode();
    }

    @Override
    public ItemType getItemType(boolean isGroupView) {
        return itemType;
    }
}
