package `in`.redbus.android.homeV2

import android.content.Context
import android.content.Intent
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.SharedPreferenceManager

/**
 * Brings the home screen back to the front and flags the next ONDC load as a forced reload.
 */
internal class SetUpAutoModuleReloadAction(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val homeActivityClass = Navigator.getHomeScreenClass()
        val resetIntent = Intent(context, homeActivityClass)
        // setFlags replaces any existing flags; REORDER_TO_FRONT brings a running home instance
        // forward instead of creating a new one.
        resetIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        // Written before the start, so home can read the flag when shown; nothing is stored if
        // edit() returns null.
        SharedPreferenceManager.getCommonSharedPrefs().edit()
            ?.putBoolean("ondcForceReload", true)?.apply()
        context.startActivity(resetIntent)
    }
}
