/*
 * Holds the state of one parent row for the expandable RecyclerView library, which reads it
 * through the Parent interface's getChildList and isInitiallyExpanded; every other member is plain
 * data that whoever builds the rows sets and reads. No setter checks its input. Each field starts
 * as null, 0 or false, so a row built without any setter has a null child list, child type 0, and
 * cannot expand.
 */
package in.redbus.android.payment.common.Payments.paymentInstruments.model;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.PaymentOptionsType;

import java.util.List;

/**
 * One parent row of the payment instruments list: the payment type it shows, its child rows and
 * how they are drawn (childType: 11 card entry, 22 sub-types, 33 independent provider), and
 * whether the row can expand or is disabled.
 */
public class PaymentInstrumentGroupData implements Parent<String> {
    private List<String> childList;
    private PaymentOptionsType.PaymentType paymentType;
    private List<PaymentOptionsType.PaymentSubType> paymentSubTypes;
    private long offlineBlockDuration;
    /**
     * An int here, unlike the String business unit that the instruments presenter holds.
     */
    private int businessUnit;
    private int templateID;
    /**
     * Values other than the three codes listed above are stored as given.
     */
    private int childType;
    private boolean canParentExpand;
    private boolean shouldDisableClick;

    @Override
    public List<String> getChildList() {
        // Null until setChildList runs; the list is returned as stored, not copied.
        return childList;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Always false, so every row opens collapsed even when canParentExpand is true.
        return false;
    }

    public void setChildList(List<String> childList) {
        this.childList = childList;
    }

    public PaymentOptionsType.PaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(PaymentOptionsType.PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public List<PaymentOptionsType.PaymentSubType> getPaymentSubTypes() {
        return paymentSubTypes;
    }

    public void setPaymentSubTypes(List<PaymentOptionsType.PaymentSubType> paymentSubTypes) {
        this.paymentSubTypes = paymentSubTypes;
    }

    public long getOfflineBlockDuration() {
        return offlineBlockDuration;
    }

    public void setOfflineBlockDuration(long offlineBlockDuration) {
        this.offlineBlockDuration = offlineBlockDuration;
    }

    public int getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(int businessUnit) {
        this.businessUnit = businessUnit;
    }

    public int getTemplateID() {
        return templateID;
    }

    public void setTemplateID(int templateID) {
        this.templateID = templateID;
    }

    public int getChildType() {
        return childType;
    }

    public void setChildType(int childType) {
        this.childType = childType;
    }

    public boolean canParentExpand() {
        return canParentExpand;
    }

    public void setCanParentExpand(boolean canParentExpand) {
        this.canParentExpand = canParentExpand;
    }

    public boolean shouldDisableItemClick() {
        return shouldDisableClick;
    }

    public void setShouldDisableClick(boolean shouldDisableClick) {
        this.shouldDisableClick = shouldDisableClick;
    }
}
