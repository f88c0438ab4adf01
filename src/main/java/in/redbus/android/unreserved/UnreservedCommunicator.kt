/*
 * Declares how the app opens the unreserved module's home and search-result screens, optionally
 * single-top or from a deep link, and obtains its home fragment.
 */
package `in`.redbus.android.unreserved

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

interface UnreservedCommunicator {
    fun startBTTHomeActivity(context: Context)
    fun startBTTHomeActivity(context: Context, singleTop:Boolean = false, isFromDeepLink:Boolean = false)
    fun startBTTSrpActivity(context: Context, intent: Intent)
    fun startBTTSrpActivity(context: Context, intent: Intent, singleTop: Boolean = false, isFromDeepLink: Boolean = false)
    fun getBTTHomeFragment() : Fragment
}
