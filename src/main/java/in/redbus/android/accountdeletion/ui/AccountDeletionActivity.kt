/*
 * Drives a three-step account deletion screen: layout1 is the entry step, layout2 collects
 * feedback, and layout3 shows the outcome. Toolbar navigation, system back, layout1 and the
 * keep-account button all go through handleBackPress, which either steps back from layout2 to
 * layout1 or closes the activity. The setting button moves to layout3 and asks the view model to
 * start deletion with the typed feedback. A coroutine collects the view model's state while the
 * activity is started: it toggles the progress bar, logs the user out on success, and on an error
 * with details fills in the failure reasons.
 */
package `in`.redbus.android.accountdeletion.ui

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.ViewPumpAppCompatDelegate
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.lorralin.core.utils.AppUtils
import com.lorralin.lota.restring.Restring
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.accountdeletion.model.DeactivationFailure
import `in`.redbus.android.accountdeletion.viewmodel.AccountDeletionViewModel
import `in`.redbus.android.databinding.AccountDeletionBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import com.lorralin.core.utils.logoutManager.UserLogoutManager
import `in`.redbus.android.accountdeletion.network.Status
import kotlin.Lazy

class AccountDeletionActivity : AppCompatActivity() {
    /**
     * Built on the first getDelegate call. It wraps the superclass delegate and uses
     * Restring::wrapContext as the context wrapper.
     */
    private val appCompatDelegateLazy: Lazy<ViewPumpAppCompatDelegate> =
        lazy { ViewPumpAppCompatDelegate(super@AccountDeletionActivity.getDelegate(), this, Restring::wrapContext) }

    /**
     * Every delegate lookup returns the same wrapped instance held by the lazy.
     */
    override fun getDelegate(): AppCompatDelegate = appCompatDelegateLazy.value

    /**
     * Set in onCreate. Reading either lateinit before onCreate throws.
     */
    internal lateinit var binding: AccountDeletionBinding
    internal lateinit var viewModel: AccountDeletionViewModel
    /**
     * System back follows the same step logic as the toolbar arrow.
     */
    override fun onBackPressed() {
        handleBackPress()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountDeletionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = getString(R.string.account_setting)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        // Scoped to this activity, so the same view model and its state survive configuration
        // changes.
        viewModel = ViewModelProvider(this)[AccountDeletionViewModel::class.java]

        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }
        // With layout1 showing and layout3 hidden, handleBackPress reaches its final branch, so
        // tapping this layout closes the activity.
        binding.layout1.setOnClickListener {
            handleBackPress()
        }

        binding.keepAccount.setOnClickListener {
            handleBackPress()
        }

        // Moves from the entry step to the feedback step. The title is set to the same string as
        // in onCreate.
        binding.deleteAccount.setOnClickListener {
            binding.layout1.gone()
            binding.layout2.visible()
            binding.toolbar.title = getString(R.string.account_setting)
        }

        // Layout3 becomes visible before any result arrives, so from here on back finishes the
        // activity. The feedback text is read at tap time.
        binding.setting.setOnClickListener {
            binding.layout2.gone()
            binding.layout3.visible()
            viewModel.initiateAccountDeletion(binding.etFeedback.text.toString())
        }

        // Collection is suspended while the activity is stopped and resumes when it is started
        // again.
        lifecycleScope.launchWhenStarted {
            viewModel.accountDeleteState.collect { result ->
                when (result.status) {
                    Status.LOADING -> {
                        binding.progressBar.isVisible = true
                    }

                    Status.SUCCESS -> {
                        binding.progressBar.isVisible = false
                        binding.toolbar.title = getString(R.string.deactivation_status)
                        // Logout runs before the success text is shown. Layouts 1 and 2 are hidden
                        // again in case the state arrives while either is visible.
                        UserLogoutManager.User.logout(binding.toolbar.context)
                        binding.layout1.gone()
                        binding.layout2.gone()
                        binding.layout3.visible()
                        binding.deactivationStatus.text =
                            getString(R.string.account_deleted_successfully)
                    }

                    // Only an error carrying DeactivationFailure data changes the layouts. An
                    // error without data just shows a short toast.
                    Status.ERROR -> {
                        binding.progressBar.isVisible = false
                        result.data?.let {
                            binding.toolbar.navigationIcon =
                                null // No back option in case of error.
                            // With the arrow removed, the system back button still reaches
                            // handleBackPress, which finishes the activity because layout3 is
                            // visible.
                            binding.layout1.gone()
                            binding.layout2.gone()
                            binding.layout3.visible()
                            binding.deactivationFailureLayout.visible()
                            binding.toolbar.title = getString(R.string.deactivation_failed)
                            setDeactivationMessage(it)
                        } ?: Toast.makeText(
                            this@AccountDeletionActivity,
                            getString(R.string.error_unknown_ex), Toast.LENGTH_SHORT
                        ).show()
                    }
                    else -> {
                        // doNothing
                    }
                }
            }
        }
    }


    /**
     * Each section is shown only when its value is positive; null fields are skipped. Hidden
     * sections are never reset here, so earlier visibility stays as it was.
     */
    private fun setDeactivationMessage(deactivationFailure: DeactivationFailure) {
        deactivationFailure.ticket?.let {
            if (it > 0) {
                binding.ticketLayout.visible()
                // For example, ticket 3 gives formatNumber(3), a space, then the remaining-tickets
                // string.
                binding.ticketDetails.text = "${viewModel.formatNumber(it)}" + " " +
                        getString(R.string.remaining_support_tickets)
            }
        }
        deactivationFailure.wallet?.let {
            if (it > 0.0) {
                binding.walletLayout.visible()
                // Shows the label, the app currency symbol, then the Double as written by
                // toString, for example 150.5.
                binding.walletDetails.text = "${
                    getString(R.string.remaining_wallet_balance)
                } ${App.getAppCurrencyUnicode()} $it"
            }
        }
        deactivationFailure.ticketTransactions?.let { txn ->
            val upcomingTripDetails = StringBuilder()
            // The three transaction counts are read without null checks. Outside the IND country
            // code, the bus count is appended without its label.
            txn.busTransaction.let {
                if (it > 0) {
                    if (AppUtils.getAppCountryISO() == "IND") upcomingTripDetails.append("${getString(R.string.bus)}: $it") else upcomingTripDetails.append(it.toString())
                }
            }
            txn.railTransaction.let {
                if (it > 0) {
                    // A separator is added only after earlier text, so the list never starts with
                    // a comma. For example, in IND with bus 2, rail 0 and ryde 1: "bus label: 2,
                    // bus hire label: 1".
                    if (upcomingTripDetails.isNotEmpty()) {
                        upcomingTripDetails.append(", ")
                    }
                    upcomingTripDetails.append("${getString(R.string.rails_text)}: $it")
                }
            }
            txn.rydeTransactions.let {
                if (it > 0) {
                    if (upcomingTripDetails.isNotEmpty()) {
                        upcomingTripDetails.append(", ")
                    }
                    upcomingTripDetails.append("${getString(R.string.bus_hire_title)}: $it")
                }
            }
            // If no count is positive, the upcoming-trips layout keeps its current visibility.
            if (upcomingTripDetails.isNotEmpty()) {
                binding.upcomingTripsLayout.visible()
                binding.upcomingTripsDetails.text =
                    "${getString(R.string.remaining_upcoming_trips)} $upcomingTripDetails"
            }
        }
    }

    /**
     * Finishes on the result step. On the feedback step, which is when layout1 is gone, it returns
     * to layout1. Otherwise it finishes.
     */
    internal fun handleBackPress() {
        if (binding.layout3.isVisible) {
            finish()
        } else if (binding.layout1.isGone) {
            binding.layout1.visible()
            binding.layout2.gone()
            binding.toolbar.title = getString(R.string.account_setting)
        } else {
            finish()
        }
    }
}
