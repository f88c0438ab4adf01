/*
 * Receives item dismissals by position and item moves from one position to another.
 */
package in.redbus.busHire.leadgen.util;

public interface ItemTouchHelperAdapter {

    void onItemDismiss(int position);

    void onItemMove(int fromPosition, int toPosition);
}
