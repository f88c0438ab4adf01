/*
 * Shows the wallet transaction history screen and sends user actions to a view model scoped to the
 * host activity. onCreate dispatches the balance, history and launch-analytics requests once per
 * fragment instance. Between onStart and onStop two lazily created observers are attached: one
 * redraws the progress bar, list and error page from each state, and the other performs screen
 * changes for navigation actions. The view binding is only valid from onCreateView to
 * onDestroyView, and every non-null assertion relies on that window.
 */
package com.lorralin.wallet.ui.transaction

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.wallet.R
import com.lorralin.wallet.databinding.FragmentWalletTransactionBinding
import com.lorralin.wallet.entities.WalletAction
import com.lorralin.wallet.entities.WalletScreenState
import com.lorralin.wallet.ui.WalletScreenViewModel
import `in`.redbus.android.App
import `in`.redbus.android.common.screens.web.WebViewV2Activity
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.referral.ReferNEarnActivity
import com.caldroid.R as RB

/**
 * The wallet transaction history fragment.
 * This fragment will be used to get the transaction history of Wallet.
 */
class WalletTransactionFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view is not held after it is
     * destroyed.
     */
    private var binding: FragmentWalletTransactionBinding? = null
    /**
     * Scoped to the activity, so other fragments in the same activity share this instance; the
     * factory is used only when none exists yet.
     */
    private val viewModel by activityViewModels<WalletScreenViewModel> { BaseViewModelFactory { WalletScreenViewModel.get(requireContext()) } }
    /**
     * Passed to the adapter so item interactions reach the same view model as the fragment's own
     * actions.
     */
    internal val dispatch = { action: Action -> viewModel.dispatch(action) }
    /**
     * Created on first use and kept as a fragment field, so it survives view recreation.
     */
    private val listAdapter: WalletTransactionListAdapter by lazyAndroid {
        WalletTransactionListAdapter(
            dispatch
        )
    }

    // navigate observer
    private val navigateActionObserver: Observer<NavigateAction> by lazyAndroid {
        // Lazy so that onStart and onStop register and remove the very same observer instance.
        Observer(this::handleNavigation)
    }


    // Observer
    private val stateObserver: Observer<WalletScreenState> by lazyAndroid {
        Observer(this::setupViews)
    }

    /**
     * Any action that matches no branch is ignored.
     */
    private fun handleNavigation(action: NavigateAction) {
        when (action) {
            is WalletAction.BalanceAction.ShowWalletInfoBottomSheetAction -> {
                WalletBalanceInfoBottomSheetDialog().show(
                    parentFragmentManager,
                    WalletBalanceInfoBottomSheetDialog::class.simpleName
                )
            }
            is WalletAction.BookNowAction -> {
                // If the fragment is detached, activity is null and the action does nothing.
                activity?.let { activity ->
                    val i = Intent(activity, Navigator.getHomeScreenClass())
                    // With CLEAR_TOP, activities above an existing home screen are cleared, and
                    // then the current activity finishes.
                    i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(i)
                    activity.finish()
                }
            }
            is WalletAction.OpenReferralScreenAction -> {
                activity?.let { activity ->
                    startActivity(Intent(activity, ReferNEarnActivity::class.java))
                }
            }
            is WalletAction.ViewWalletFaqsAction -> {
                // The host must be an AppCompatActivity, or the cast throws.
                activity?.let { activity ->
                    WebViewV2Activity.open(
                        activity as AppCompatActivity,
                        // 5 is the wallet FAQ URL id
                        App.getAppCountryURLs(5),
                        getString(RB.string.wallet_faqs)
                    )
                }

            }
        }
    }

    /**
     * Example: if the history error is set but the balance error is null, the error page stays
     * hidden while the list still shows.
     */
    private fun setupViews(walletScreenState: WalletScreenState) =
        with(walletScreenState.transactionScreenState) {

            // show the progress indicator while the transactions are loading
            if (this.loading) {
                // This runs only through stateObserver, which is attached to the view lifecycle,
                // so the binding exists here.
                binding!!.progressIndicator.visible()
            } else {
                binding!!.progressIndicator.gone()
            }

            // submit the list to the adapter.
            listAdapter.submitList(itemStates)

            // the error page is shown only when both the transaction history
            // and the wallet balance failed to load
            if (this.error != null && walletBalanceState.error != null) {
                binding!!.constrainLayoutErrorWalletTransactionHistory.visible()
            } else {
                binding!!.constrainLayoutErrorWalletTransactionHistory.gone()
            }

        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These run once per fragment creation, not on each view recreation, and in this order:
        // balance, history, analytics.
        dispatch(WalletAction.BalanceAction.GetWalletBalanceAction)
        dispatch(WalletAction.TransactionAction.GetWalletTransactionHistoryAction)
        dispatch(WalletAction.AnalyticsEventAction.SendClmLaunchEventAction)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the root view itself.
        binding = FragmentWalletTransactionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // LiveData delivers the latest state to a newly attached observer, so after a restart the
        // views are redrawn from the current state.
        viewModel.state.observe(viewLifecycleOwner, stateObserver)
        viewModel.navigateLiveData.observe(viewLifecycleOwner, navigateActionObserver)
    }

    override fun onStop() {
        super.onStop()
        // Removing the observers here stops updates while the screen is not visible.
        viewModel.state.removeObserver(stateObserver)
        viewModel.navigateLiveData.removeObserver(navigateActionObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click Listener
        binding!!.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }

        binding!!.buttonWalletFaq.setOnClickListener {
            // This goes through the view model; handleNavigation opens the page if the action
            // comes back on navigateLiveData.
            viewModel.dispatch(WalletAction.ViewWalletFaqsAction)
        }

        binding!!.recyclerViewWalletTransactionHistory.addItemDecoration(
            WalletTransactionDividerItemDecoration(
                ContextCompat.getColor(requireContext(), R.color.walletDividerColor)
            )
        )
        // Changed items are rebound in place without the default crossfade.
        binding!!.recyclerViewWalletTransactionHistory.itemAnimator = DefaultItemAnimator().apply {
            this.supportsChangeAnimations = false
        }

        binding!!.recyclerViewWalletTransactionHistory.adapter = listAdapter
    }

}
