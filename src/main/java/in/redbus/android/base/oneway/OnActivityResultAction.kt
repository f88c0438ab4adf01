package `in`.redbus.android.base.oneway

import android.content.Intent
import com.alrovex.flywheel.Action

/**
 * A result delivered to the screen's onActivityResult.
 */
data class OnActivityResultAction(val requestCode: Int, val resultCode: Int, val data: Intent?) : Action
