package `in`.redbus.android.base.oneway

import android.content.Intent
import com.alrovex.flywheel.Action

/**
 * The screen was opened with intent; sends its open analytics events.
 */
data class SendAnalyticsEventOnOpenAction(val intent: Intent) : Action
