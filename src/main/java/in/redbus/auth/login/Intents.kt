package `in`.redbus.auth.login

import android.content.Context
import android.content.Intent
import `in`.redbus.android.navigate.Navigator

/** Intents the login screens start from the application context (hence NEW_TASK). */
object Intents {
    /** The app from its launcher entry, on a fresh task. */
    fun getLaunchApp(context: Context): Intent {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(context, Navigator.getHomeScreenClass())
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    /** The home screen, brought forward when it is already open. */
    fun getHomeActivity(context: Context): Intent =
        Intent(context, Navigator.getHomeScreenClass())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
}
