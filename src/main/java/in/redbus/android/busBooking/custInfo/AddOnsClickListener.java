/*
 * Click handler that asks its CustInfoView to show the cancellation policy, passing the view's own
 * cancelPolicy and extraItems along with the add-ons data given here. The index chosen at
 * construction selects a switch branch, but every index leads to the same call.
 */
package in.redbus.android.busBooking.custInfo;

import android.view.View;

import com.lorralin.core.entities.common.custinfo.AddOnsData;

public final class AddOnsClickListener implements View.OnClickListener {
    public final int index;
    public final CustInfoView custInfoView;
    public final AddOnsData addOnsData;

    /**
     * The view and add-ons data are held until the tap, and cancelPolicy and extraItems are read
     * from the view at click time, so later changes to them are picked up.
     */
    public AddOnsClickListener(CustInfoView custInfoView, AddOnsData addOnsData, int index) {
        this.index = index;
        this.custInfoView = custInfoView;
        this.addOnsData = addOnsData;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        AddOnsData addOnsData = this.addOnsData;
        CustInfoView custInfoView = this.custInfoView;
        switch (index) {
            case 0:
                custInfoView.showCancelPolicy(custInfoView.cancelPolicy, addOnsData, custInfoView.extraItems);
                return;
            default:
                custInfoView.showCancelPolicy(custInfoView.cancelPolicy, addOnsData, custInfoView.extraItems);
                return;
        }
    }
}
