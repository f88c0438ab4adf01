/*
 * Receives menu clicks as the row's parent position and the clicked item's id.
 */
package in.redbus.android;

public interface MenuItemCallback {
    void onItemClick(int position, int itemId);
}
