/*
 * Writes the route and journey date from the launch intent into the shared view model's state; a
 * missing or non-numeric city ID becomes 0. It then observes three streams: state for the title,
 * events for toasts, and navigation actions. Navigation actions either swap the OTP or thank-you
 * screen into fragment_container or open a share chooser. openNotifyMeScreen builds the launch
 * intent with the extra keys held in the companion.
 */
package `in`.redbus.android.temporary.notifyme.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.databinding.ActivityNotifyMeBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.addFragment
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.replaceFragmentWithBackStack
import `in`.redbus.android.temporary.notifyme.entities.NotifyMeScreenAction
import `in`.redbus.android.temporary.notifyme.entities.NotifyMeScreenState
import `in`.redbus.android.temporary.notifyme.ui.screen.NotifyMeInputFragment
import `in`.redbus.android.temporary.notifyme.ui.screen.NotifyMeThankYouFragment
import `in`.redbus.android.temporary.notifyme.ui.screen.NotifyMeVerifyOtpFragment
import `in`.redbus.android.temporary.notifyme.ui.viewmodel.NotifyMeViewModel

/**
 * Notify-me registration for a route with no buses: hosts the input, OTP and thank-you screens,
 * which share the activity's NotifyMeViewModel, and follows its navigation actions.
 */
class NotifyMeActivity : AppCompatActivity() {

    /**
     * Created on first use through a factory that supplies the NotifyMeViewModel.
     * ViewModelProviders returns the same instance across configuration changes.
     */
    private val notifyMeViewModel: NotifyMeViewModel by lazyAndroid {
        ViewModelProviders.of(this, BaseViewModelFactory { ViewModelProvider.provideNotifyMeViewModel() })
            .get(NotifyMeViewModel::class.java)
    }

    private lateinit var binding: ActivityNotifyMeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The inflated binding is kept so the observers below can reach the toolbar and the title
        // view.
        binding = ActivityNotifyMeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarNotifyMe)
        // The up arrow is handled by onSupportNavigateUp.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The toolbar title is hidden; textTitle shows state.title instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The route goes into the state the registration request reads (screenInput).
        notifyMeViewModel.stateData.value = notifyMeViewModel.stateData.value?.copy(
            screenInput = NotifyMeScreenState.ScreenInput(
                sourceName = intent.getStringExtra(SOURCE_NAME).orEmpty(),
                destinationName = intent.getStringExtra(DESTINATION_NAME).orEmpty(),
                sourceId = intent.getStringExtra(SOURCE_ID)?.toIntOrNull() ?: 0,
                destinationId = intent.getStringExtra(DESTINATION_ID)?.toIntOrNull() ?: 0,
                dateOfJourney = intent.getStringExtra(DATE_OF_JOURNEY).orEmpty()
            )
        )
        // The title is reset from every state emission.
        notifyMeViewModel.state.observe(this) { state -> binding.textTitle.text = state.title }
        // The view model's messages (an invalid input, the server's refusal) are toasts.
        notifyMeViewModel.getEventLiveData().observe(this) { action ->
            if (action is VelreNiaAction.ShowToastAction) Toast.makeText(this, action.message, Toast.LENGTH_SHORT).show()
        }
        // Each screen replaces the container and goes on the back stack, so Back steps from
        // thank-you to OTP to input.
        notifyMeViewModel.getNavigateLiveData().observe(this) { action ->
            when (action) {
                is NotifyMeScreenAction.OpenOtpVerificationScreen ->
                    replaceFragmentWithBackStack(NotifyMeVerifyOtpFragment(), R.id.fragment_container)
                is NotifyMeScreenAction.OpenThankYouScreen ->
                    replaceFragmentWithBackStack(NotifyMeThankYouFragment(), R.id.fragment_container)
                is NotifyMeScreenAction.ShareUrlAction -> {
                    // A plain-text ACTION_SEND wrapped in a chooser titled with action.title, so
                    // the user picks the sharing app each time.
                    val share = Intent(Intent.ACTION_SEND)
                    share.type = "text/plain"
                    share.putExtra(Intent.EXTRA_TEXT, action.content)
                    startActivity(Intent.createChooser(share, action.title))
                }
            }
        }
        // On recreation the fragment manager has already restored the current screen. Adding the
        // input fragment again would stack a second copy.
        if (savedInstanceState == null) {
            addFragment(NotifyMeInputFragment(), R.id.fragment_container)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves like Back, popping the previous screen or finishing the activity.
        onBackPressed()
        return true
    }

    companion object {
        /**
         * Intent extra keys. The IDs travel as strings and are parsed to Int in onCreate.
         */
        private const val SOURCE_NAME = "sourceName"
        private const val SOURCE_ID = "sourceId"
        private const val DESTINATION_NAME = "destinationName"
        private const val DESTINATION_ID = "destinationId"
        private const val DATE_OF_JOURNEY = "dateOfJourney"

        /**
         * The search results' oops register button passes the searched parent cities, the date and
         * showOOPSAction != 1 (1 is the WhatsApp notify action); none of these screens reads that
         * flag.
         */
        @JvmStatic
        fun openNotifyMeScreen(
            activity: Activity,
            sourceName: String?,
            sourceId: String?,
            destinationName: String?,
            destinationId: String?,
            dateOfJourney: String?,
            isWhatsAppActionOff: Boolean
        ) {
            // The keys match the ones onCreate reads, and a null argument falls back to a default
            // there.
            val intent = Intent(activity, NotifyMeActivity::class.java)
            intent.putExtra(SOURCE_NAME, sourceName)
            intent.putExtra(SOURCE_ID, sourceId)
            intent.putExtra(DESTINATION_NAME, destinationName)
            intent.putExtra(DESTINATION_ID, destinationId)
            intent.putExtra(DATE_OF_JOURNEY, dateOfJourney)
            activity.startActivity(intent)
        }
    }
}
