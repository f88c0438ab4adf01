/*
 * Hosts the scratch-card screen, with a toolbar that has no title and an up arrow, plus a progress
 * bar shown at start. For a signed-in user it observes the card list from ScratchCardViewModel and
 * shows a non-empty list in ScratchCardHorizontalFragment. An error, or a missing or empty list,
 * shows a toast and closes the screen. A signed-out user is sent to login and the activity
 * finishes.
 */
package `in`.redbus.android.scratchcard.views

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.lifecycle.ViewModelProviders

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseActivityVB
import `in`.redbus.android.databinding.ActivityLuckyDrawBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.scratchcard.factory.BaseViewModelFactory
import `in`.redbus.android.scratchcard.factory.ViewModelProvider
import `in`.redbus.android.scratchcard.viewmodel.ScratchCardViewModel
import `in`.redbus.android.util.AuthUtils

class ScratchCardActivity : BaseActivityVB<ActivityLuckyDrawBinding>(ActivityLuckyDrawBinding::inflate){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.scratchCardToolBar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.elevation = 0f
        binding.progressBar.visible()

        // The else branch below pairs with this if, not with the run block, so the view model is
        // only built for signed-in users.
        if(AuthUtils.isUserSignedIn())
             // ViewModelProviders keeps one instance per activity across configuration changes,
             // and the factory lambda runs only when none exists yet.
             ViewModelProviders.of(
                 this,
                 BaseViewModelFactory { ViewModelProvider.provideScratchCardViewModel() }
             ).get(ScratchCardViewModel::class.java)?.run {
                 getAllScratchCards.observe(this@ScratchCardActivity) {
                     // The !! throws if a null state is emitted.
                     it!!.apply {
                         binding.progressBar.gone()
                         // A state that is still loading changes nothing beyond the hidden
                         // progress bar. Only an error shows the toast and closes the screen.
                         if (isProgressIndicatorShown || error) {

                             if (error) {
                                 Toast.makeText(
                                     App.getContext(),
                                     getString(R.string.scratch_card_error),
                                     Toast.LENGTH_LONG
                                 ).show()
                                 finish()
                             }
                         } else {
                             binding.progressBar.gone()
                             if (scratchCardList != null && scratchCardList!!.isNotEmpty()) {
                                 // Using replace rather than add means a later non-empty emission
                                 // swaps in a new fragment instead of stacking another one.
                                 val ft = supportFragmentManager.beginTransaction()
                                 ft.replace(
                                     R.id.scratch_card_fragment,
                                     ScratchCardHorizontalFragment.newInstance(
                                         scratchCardList!!
                                     )
                                 )
                                 ft.commit()
                             } else {
                                 Toast.makeText(
                                     App.getContext(),
                                     getString(R.string.scratch_card_error),
                                     Toast.LENGTH_LONG
                                 ).show()
                                 finish()
                             }
                         }
                     }
                 }
             }
             else {
                 Navigator.navigateToLoginActivity(this, false);
                 this.finish();
             }
    }

    /**
     * The home (up) arrow closes the activity, and every item still falls through to the result of
     * super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
