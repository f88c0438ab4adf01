/*
 * A callback that relaunches the home screen activity with feature_id set to 3 and
 * IS_FROM_BUS_BUDDY set to true.
 */
package `in`.redbus.android.homeV2

import android.content.Context
import android.content.Intent
import `in`.redbus.android.navigate.Navigator

internal class SetUpAutoModuleVelreNiaAction(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val resetIntent = Intent(context, Navigator.getHomeScreenClass())
        // CLEAR_TOP drops activities above an existing home instance, and NEW_TASK allows the
        // start from a non-activity context.
        resetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        resetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        resetIntent.putExtra("feature_id", "3")
        resetIntent.putExtra("IS_FROM_BUS_BUDDY", true)
        context.startActivity(resetIntent)
    }
}
