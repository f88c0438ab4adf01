/*
 * Turns a click into a call on MyVoucherItemModel's static handlers, with the stored model and the
 * clicked view as arguments. An index of 0 selects onItemClick; every other index selects
 * onButtonClick.
 */
package in.redbus.android.payment.myvouchers.ui;

import android.view.View;

/**
 * View.OnClickListener implementations for MyVoucherItemModel.
 */

public final class MyVoucherItemModelClickListener implements View.OnClickListener {
    public final MyVoucherItemModel model;
    public final int index;

    public MyVoucherItemModelClickListener(MyVoucherItemModel model, int index) {
        this.model = model;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                MyVoucherItemModel.onItemClick(model, v);
                break;
            default:
                MyVoucherItemModel.onButtonClick(model, v);
                break;
        }
    }
}
