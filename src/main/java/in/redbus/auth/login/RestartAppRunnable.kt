package `in`.redbus.auth.login

import android.content.Intent

/**
 * Runnable implementation to restart the application.
 *
 * This class encapsulates the logic for starting a new activity and then exiting the current application process,
 * effectively restarting the app from the user's perspective.
 *
 * @param fragment The `OrganisationLoginDebugBuild` instance that initiates the restart.
 * @param intent The `Intent` to launch.
 */
class RestartAppRunnable(
    private val fragment: OrganisationLoginDebugBuild,
    private val intent: Intent
) : Runnable {
    /**
     * The activity is started first because exit never returns, so nothing after it runs.
     */
    override fun run() {
        fragment.startActivity(intent)
        Runtime.getRuntime().exit(0)
    }
}
