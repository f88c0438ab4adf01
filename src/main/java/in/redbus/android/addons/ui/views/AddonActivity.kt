/*
 * Hosts one of two addon pages in a single fragment container, chosen from the intent extras, and
 * passes the launching intent to AddonHomeViewModel as an action. One observer redraws the loader,
 * error panel, journey summary, fare-breakup bar and skip button from each emitted state. A second
 * observer handles one-shot events: toasts and the addon detail dialog. Clicks go through onClick,
 * which reads the current screen from the latest state to choose between customer-info and payment
 * navigation. The dialog sends its actions back through the same dispatch lambda, so every change
 * passes through processAction.
 */
package `in`.redbus.android.addons.ui.views

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.alrovex.flywheel.Action
import `in`.redbus.android.R
import `in`.redbus.android.R.id as ViewIds
import `in`.redbus.android.addons.data.model.AddonProceedData
import `in`.redbus.android.addons.entities.AddonScreenAction
import `in`.redbus.android.addons.entities.AddonScreenState
import `in`.redbus.android.addons.ui.viewmodel.AddonHomeViewModel
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseActivityVB
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.databinding.ActivityAddonsBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.Constants
import `in`.redbus.android.util.FragmentUtils
import kotlin.Lazy

class AddonActivity  : BaseActivityVB<ActivityAddonsBinding>(ActivityAddonsBinding::inflate) , View.OnClickListener{

    /**
     * Built on first access through a factory and scoped to this activity with ViewModelProviders,
     * so the same instance is returned for the activity's lifetime, including across configuration
     * changes.
     */
    private val addonHomeViewModelLazy = lazyAndroid {
        val viewModelFactory = BaseViewModelFactory {
            ViewModelProvider.provideAddonViewModel()
        }
        ViewModelProviders.of(this, viewModelFactory).get(AddonHomeViewModel::class.java)
    }

    /**
     * Wraps processAction in a plain function so AddonsDetailDialog can dispatch actions without a
     * reference to the view model.
     */
    val dispatchActionLazy: Lazy<(Action) -> Unit> = lazyAndroid {
        {
                action: Action -> getAddonHomeViewModel().processAction(action)
        }
    }

    fun getAddonHomeViewModel(): AddonHomeViewModel {
        return addonHomeViewModelLazy.value
    }

    /**
     * Every branch acts on the latest state value at the moment of the tap, not on a value cached
     * when the listener was set.
     */
    override fun onClick(v: View?) {

        val id = v?.id

        when (id) {

            ViewIds.backButton -> {
                onBackPressed()
            }

            ViewIds.fareBreakupBtn -> {
                binding.proceedBtnLayout.handleFareBreakupView()
            }

            ViewIds.proceedToPayment -> {

                // If no state has been emitted yet, tapping proceed does nothing.
                getAddonHomeViewModel().state.value?.let { state ->
                    when (state.currentScreen) {

                        AddonScreenState.Screen.HOME -> {
                            Navigator.proceedToCustInfoScreen(
                                true,
                                this,
                                BookingDataStore.getInstance(),
                                state.addonState
                            )

                            // The store flag is set only after navigation has been started.
                            BookingDataStore.getInstance().setFromAddonFullPage(true)
                        }

                        AddonScreenState.Screen.NOTIFICATION -> {
                            // On the notification page, payment needs ticket details, so a tap
                            // before they arrive is ignored.
                            if (state.ticketDetailState != null) {
                                Navigator.proceedToPaymentPaymentPage(this, state.ticketDetailState, state.addonState)
                                BookingDataStore.getInstance().setFromNotificationAddon(true)
                            }
                        }

                        else -> {}
                    }
                }
            }

            ViewIds.skipBtn -> {

                // The navigator receives false here, while the store flag below is still set to
                // true, the same value the proceed path sets.
                val fromAddonFullPage = false
                Navigator.proceedToCustInfoScreen(
                    fromAddonFullPage,
                    this,
                    BookingDataStore.getInstance(),
                    getAddonHomeViewModel().state.value?.addonState
                )
                BookingDataStore.getInstance().setFromAddonFullPage(true)

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen extra is checked first, so it wins when both extras are present. If
        // neither is present, no fragment is placed, but the intent is still dispatched below.
        if (intent.hasExtra("full_screen_addons")) {
            FragmentUtils.replaceFragment(
                this,
                supportFragmentManager,
                ViewIds.fragmentContainer,
                AddonHomeFragment.newInstance(),
                null,
                false,
                AddonHomeFragment::class.java.simpleName
            )
        } else if (intent.hasExtra(Constants.KEY_TIN)) {
            FragmentUtils.replaceFragment(
                this,
                supportFragmentManager,
                ViewIds.fragmentContainer,
                AddonNotificationFragment.newInstance(),
                null,
                false,
                AddonNotificationFragment::class.java.simpleName
            )
        }

        // The intent action is sent before the observers are registered. LiveData delivers its
        // current value to a new observer, so a state set during this call is still rendered.
        dispatchActionLazy.value(AddonScreenAction.IntentAction(intent))

        getAddonHomeViewModel().state.observe(this) { state ->

            if (state.loading) {
                binding.fullScreenLoader.visibility = View.VISIBLE
                binding.fullScreenLoader.startQuotes(this)
            } else if (!state.loading) {
                binding.fullScreenLoader.visibility = View.GONE
                binding.fullScreenLoader.stopQuotes()
            }

            if (state.exception != null) {

                val exception = state.exception
                // On HOME, an error skips addons entirely: the user goes straight to customer info
                // and this activity closes. On NOTIFICATION, the error panel is shown, and its OK
                // button closes the activity.
                when (state.currentScreen) {
                    AddonScreenState.Screen.HOME -> {
                        Navigator.launchCustInfoScreen(this,BookingDataStore.getInstance())
                        finish()
                    }
                    AddonScreenState.Screen.NOTIFICATION -> {
                        binding.errorLayout.root.visibility = View.VISIBLE
                        binding.errorLayout.addonName.text = exception.message
                        RBAnalyticsEventDispatcher.getInstance().additionalServicesEvent.addonsErrorNotificationPage()
                        binding.errorLayout.okBtn.setOnClickListener {
                            finish()
                        }
                    }
                    else -> {}
                }

            } else {
                binding.errorLayout.root.visibility = View.GONE
            }

            if (state.screenInputData != null) {
                val screenInputData = state.screenInputData
                binding.titleText.text = getString(R.string.select_addons_title)
                binding.busSummaryView.textPlaceStart.text = screenInputData.source
                binding.busSummaryView.textPlaceEnd.text = screenInputData.destination
                binding.busSummaryView.textTimeStart.text = screenInputData.startTime
                binding.busSummaryView.textTimeEnd.text = screenInputData.endTime
                binding.busSummaryView.textJourneyDuration.text =screenInputData.duration
                binding.busSummaryView.textDateStart.text = screenInputData.startDate
                binding.busSummaryView.textDateEnd.text = screenInputData.endDate
                // The back button is wired only once summary data has arrived, so it stays inert
                // before then.
                binding.backButton.setOnClickListener (this@AddonActivity)
            }

            val addonState = state.addonState

            val fareBreakupItemState = addonState?.fareBreakupItemState

            // Each fare-breakup entry is copied into an AddonProceedData, so the bar lists one row
            // per entry. An empty or null map falls to the else branch instead.
            if (fareBreakupItemState != null && fareBreakupItemState.isNotEmpty()) {
                binding.proceedBtnLayout.visibility = View.VISIBLE
                val fareBreakupData = arrayListOf<AddonProceedData>()
                fareBreakupItemState.values.forEach {
                    fareBreakupData.add(
                        AddonProceedData(
                            it.addonId,
                            it.title,
                            it.addonAmount,
                            it.isRemoveOptionEnabled
                        )
                    )
                }
                binding.proceedBtnLayout.showAddonFareBreakup(
                    fareBreakupData,
                    addonState?.totalAmount.toString()
                ) {
                    // When a row is removed, the bar is reset first, then the removal action is
                    // sent. The next state emission rebuilds the list without that entry.
                    binding.proceedBtnLayout.resetView()
                    getAddonHomeViewModel().processAction(AddonScreenAction.RemoveAddonFareBreakupAction(it))
                }

                binding.proceedBtnLayout.findViewById<View>(R.id.fareBreakupBtn).setOnClickListener(this)

                binding.proceedBtnLayout.findViewById<View>(R.id.proceedToPayment).setOnClickListener(this)
            } else {
                // With no breakup, the toggle icon goes back to the plus drawable. INVISIBLE keeps
                // the bar's space in the layout, unlike GONE.
                binding.proceedBtnLayout.findViewById<ImageView>(R.id.fareBreakupBtn)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_plus_fare_breakup
                        )
                    )
                binding.proceedBtnLayout.resetView()
                binding.proceedBtnLayout.visibility = View.INVISIBLE
            }

            // This runs after the fare-breakup branch, so on HOME it makes the bar VISIBLE again
            // even when the breakup was empty and the bar had just been set INVISIBLE. It reads
            // state.value rather than the lambda's state argument.
            when (getAddonHomeViewModel().state.value?.currentScreen) {
                AddonScreenState.Screen.HOME -> {
                    binding.skipBtn.visibility = View.VISIBLE
                    binding.skipBtn.setOnClickListener(this)
                    binding.proceedBtnLayout.visibility = View.VISIBLE
                }

                AddonScreenState.Screen.NOTIFICATION -> {
                    binding.skipBtn.visibility = View.GONE
                }

                else -> {}
            }

        }

        getAddonHomeViewModel().singleLiveData.observe(this) {

            when (it) {
                is AddonScreenAction.ShowToastAction -> {
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                }

                is  AddonScreenAction.OpenAddonDetailAction -> {
                    // Matching is by addonId against the addon's uuid. If several entries match,
                    // the last one in iteration order sets unitAdded.
                    val addonItemStates = getAddonHomeViewModel().state.value?.addonState?.addonItemStates
                    // Carry the quantity already selected for this addon into the dialog
                    addonItemStates!!.entries.forEach { entry ->
                        if (entry.value.addonId == it.addon.uuid) {
                            it.addon.unitAdded = entry.value.selectedQuantity
                        }
                    }

                    // The dialog receives the current total on the addon itself, so it sees the
                    // total as of when it opened.
                    it.addon.totalFareLocal = getAddonHomeViewModel().state.value?.addonState?.totalAmount

                    // Passing dispatchActionLazy.value gives the dialog the same path into
                    // processAction that this activity uses.
                    val addonsDialog = AddonsDetailDialog.newInstance(
                        it.addon,
                        dispatchActionLazy.value
                    )
                    addonsDialog.show(
                        this.supportFragmentManager,
                        AddonsDetailDialog::class.java.simpleName
                    )
                }
            }
        }
    }

}
