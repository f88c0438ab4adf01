package `in`.redbus.android.temporary.notifyme.ui.screen

import android.view.View

// actionIndex 0 handles cancel, any other value dismisses the sheet
class SafetyAuditBackPressClickListener(val sheet: SafetyAuditBackPressBottomSheet, val actionIndex: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        // Only index 0 reaches the listener; every other index just dismisses.
        when (actionIndex) {
            0 -> sheet.listener?.onCancelClicked()
            else -> sheet.dismiss()
        }
    }
}
