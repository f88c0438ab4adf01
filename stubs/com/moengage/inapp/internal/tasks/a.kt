// Stand-in for an R8-merged listener class of the MoEngage SDK's in-app package (no registry here serves MoEngage).
// The app's currency dialog (app/click/ClickDispatcher kind 3) sets kind 2 on its Cancel button; the merged body is
// not in the tree, so a click only dismisses the dialog (guess from the button).
package com.moengage.inapp.internal.tasks

import android.content.DialogInterface

class a(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
