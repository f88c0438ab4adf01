/*
 * Wraps one saved card as a parent row for an expandable RecyclerView adapter. It holds the card,
 * its child rows and the flags the list code reads for expansion, click handling and one-click
 * payment display. The adapter library calls getChildList and isInitiallyExpanded, and the other
 * accessors only store state for the caller.
 */
package in.redbus.android.data.objects;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.lorralin.core.entities.common.savedCards.SavedCard;

import java.util.List;

public class SavedCardItem implements Parent<Object> {
    /**
     * Stays null until setChildList is called, and getChildList hands it back unchanged.
     */
    private List<Object> childList;
    private SavedCard mSavedCard;
    private boolean isExpanded = false;
    private boolean shouldDisableClick;
    private boolean isOneClickPayment;

    @Override
    public List<Object> getChildList() {
        return childList;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Always false, so the row starts collapsed whatever isExpanded holds.
        return false;
    }

    public SavedCardItem() {

    }

    /**
     * Reports only what setParentExpand last stored, which is false by default.
     */
    public boolean canParentExpand() {
        return isExpanded;
    }

    public SavedCard getSavedCard() {
        return mSavedCard;
    }

    public void setShouldDisableClick(boolean disableClick) {
        this.shouldDisableClick = disableClick;
    }

    public boolean shouldDisableItemClick() {
        return shouldDisableClick;
    }

    public void setChildList(List<Object> childList) {
        this.childList = childList;
    }

    public void setParentExpand(boolean parentExpanded) {
        isExpanded = parentExpanded;
    }

    public void setSavedCard(SavedCard savedCard) {
        this.mSavedCard = savedCard;
    }

    public void setOneClickPayment(boolean oneClickPayment) {
        this.isOneClickPayment = oneClickPayment;
    }

    public boolean isOneClickPayment() {
        return isOneClickPayment;
    }
}
