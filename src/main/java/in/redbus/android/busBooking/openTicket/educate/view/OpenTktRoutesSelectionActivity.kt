/*
 * Hosts the routes-selection fragment and hands it the launching intent's extras as arguments.
 * When back is pressed with no back-stack entries, the activity opens the home screen in a new,
 * cleared task instead of just finishing.
 */
package `in`.redbus.android.busBooking.openTicket.educate.view

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.addFragment
import `in`.redbus.android.root.HomeScreen

class OpenTktRoutesSelectionActivity: AppCompatActivity(){

    private fun launchHomeScreen() {
        val intent = Intent(this, HomeScreen::class.java)
        // CLEAR_TASK together with NEW_TASK removes the current task's activities, so the home
        // screen starts as the only activity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
    private fun navigateToRoutesSelectionFragment() {
        addFragment(
            (OpenTktRoutesFragment.newInstance().apply {
                intent?.extras?.let { arguments = it }
            }), android.R.id.content
        )
    }

    override fun onBackPressed() {
        // If fragmentManager is null, the comparison is false and the default back handling runs.
        if(fragmentManager?.backStackEntryCount == 0){
            launchHomeScreen()
        }else{
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment is restored by the system, so it is added only on a fresh
        // start to avoid a duplicate.
        if (savedInstanceState == null) {
            navigateToRoutesSelectionFragment()
        }
    }
}
