/*
 * Dismisses the dialog held in its package-private field, which must be assigned before any click.
 */
package com.nordalia.targetact.client.dialogs;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    Dialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
