/*
 * Tells a view holder when its item becomes selected and when that state is cleared.
 */
package in.redbus.busHire.leadgen.util;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
