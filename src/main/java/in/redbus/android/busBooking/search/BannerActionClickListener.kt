/*
 * Handles a click on a PilgrimageBannerDialog button according to the action code it was built
 * with. Codes 0 and 1 dismiss the dialog, hand the package id back to the dialog's target fragment
 * as an OK result and log a banner view. Code 2 and any other code dismiss the dialog and log a
 * close. The source and destination names are read from the dialog's arguments and fall back to
 * empty strings when missing.
 */
package `in`.redbus.android.busBooking.search

import android.app.Activity
import android.content.Intent
import android.view.View

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher

class BannerActionClickListener(val dialog: PilgrimageBannerDialog, val action: Int) : View.OnClickListener {
	override fun onClick(v: View?) {
		when (action) {
			0 -> {
				dialog.dismiss()
				val intent = Intent().apply {
					putExtra(PilgrimageBannerDialog.PACKAGE_ID_KEY, dialog.arguments?.getInt(PilgrimageBannerDialog.PACKAGE_ID_KEY))
				}
				// The result goes straight to the target fragment's onActivityResult with the
				// dialog's own request code. With no target fragment set, only the dismissal and
				// the logging happen.
				dialog.targetFragment?.onActivityResult(dialog.targetRequestCode, Activity.RESULT_OK, intent)
				RBAnalyticsEventDispatcher.getInstance().packageEvents.sendPackageBannerView(dialog.arguments?.getString(PilgrimageBannerDialog.SOURCE_NAME_KEY) ?: "", dialog.arguments?.getString(PilgrimageBannerDialog.DEST_NAME_KEY)
						?: "")
			}
			1 -> {
				dialog.dismiss()
				val intent = Intent().apply {
					putExtra(PilgrimageBannerDialog.PACKAGE_ID_KEY, dialog.arguments?.getInt(PilgrimageBannerDialog.PACKAGE_ID_KEY))
				}
				dialog.targetFragment?.onActivityResult(dialog.targetRequestCode, Activity.RESULT_OK, intent)
				RBAnalyticsEventDispatcher.getInstance().packageEvents.sendPackageBannerView(dialog.arguments?.getString(PilgrimageBannerDialog.SOURCE_NAME_KEY) ?: "", dialog.arguments?.getString(PilgrimageBannerDialog.DEST_NAME_KEY)
						?: "")
			}
			2 -> {
				dialog.dismiss()
				// No result is delivered on this path, so the target fragment learns nothing
				// beyond the dialog closing.
				RBAnalyticsEventDispatcher.getInstance().packageEvents.sendPackageBannerClose(dialog.arguments?.getString(PilgrimageBannerDialog.SOURCE_NAME_KEY) ?: "", dialog.arguments?.getString(PilgrimageBannerDialog.DEST_NAME_KEY)
						?: "")
			}
			else -> {
				dialog.dismiss()
				RBAnalyticsEventDispatcher.getInstance().packageEvents.sendPackageBannerClose(dialog.arguments?.getString(PilgrimageBannerDialog.SOURCE_NAME_KEY) ?: "", dialog.arguments?.getString(PilgrimageBannerDialog.DEST_NAME_KEY)
						?: "")
			}
		}
	}

}
