/*
 * Shows the wallet screen: the balance breakdown, the nearest offer-money expiry and a paged
 * transaction history. In onViewCreated a WalletTransactionPresenter is created and given this
 * fragment as its view. The presenter fetches the balance and history, then calls back into
 * displayWalletBalance, displayWalletTransactionHistory and the progress and snackbar methods. The
 * history adapter is built on the first non-empty result and only refreshed after that. onDetach
 * cancels the presenter's request, so the presenter must exist by the time the fragment detaches.
 */
package `in`.redbus.android.wallets

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.clm.CLMFunnelEvent
import `in`.redbus.android.base.BaseFragmentVB
import com.lorralin.core.entities.personalization.WalletModel
import `in`.redbus.android.data.objects.personalisation.WalletTransactionHistoryLoader
import `in`.redbus.android.data.objects.personalisation.WalletTransactionHistoryModel
import `in`.redbus.android.databinding.FragmentWalletTransactionOldBinding
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.PriceFormatter
import `in`.redbus.android.util.Utils

@Deprecated("Replaced with WalletTransactionFragment from wallet module")
class WalletTransactionFragment : BaseFragmentVB<FragmentWalletTransactionOldBinding>(FragmentWalletTransactionOldBinding::inflate),
    WalletTransactionInterface.View, WalletTransactionHistoryAdapter.OnWalletTransactionHistoryClickListener {

    /**
     * Set in onViewCreated. onDetach dereferences it with !!, so it must be assigned before
     * detachment.
     */
    private var presenter: WalletTransactionPresenter? = null
    /**
     * Created once, on the first non-empty history result. Later results go through updateDataList
     * instead of a new adapter.
     */
    private var adapter: WalletTransactionHistoryAdapter? = null
    /**
     * Sent with the first history request and compared with the size of the result. If 10 rows
     * come back, a loader row is appended; if 7 come back, none is.
     */
    private val historyPageSize = 10

    /**
     * Left empty, so the presenter's calls to block or unblock interaction have no effect on this
     * screen.
     */
    override fun stopInteraction(status: Boolean) {

    }

    override fun showSnackMessage(message: String) {
        showSnack(message)
    }

    override fun showSnackMessage(resId: Int) {
        showSnack(getString(resId))
    }

    override fun hideSnackMessage() {
    }

    /**
     * If the wallet is enabled, the total, core and offer balances are formatted with the app
     * currency, and the offer-expiry section is filled in. If the wallet is disabled but the offer
     * balance is non-zero, only a gift message is shown. Otherwise no view is changed.
     */
    override fun displayWalletBalance(walletModel: WalletModel) {
        if (walletModel.isWalletEnabled ?: false) {
            binding.balanceAmount.text = ("${App.getCurrencyAsPointOrUnicode()} ${
                PriceFormatter.getInstance().getFormattedFare(walletModel.totalBalance!!, true)
            }")
            binding.yourCashValue.text = ("${App.getCurrencyAsPointOrUnicode()} ${
                PriceFormatter.getInstance().getFormattedFare(walletModel.coreBalance!!, true)
            }")
            binding.offerCashValue.text = ("${App.getCurrencyAsPointOrUnicode()} ${
                PriceFormatter.getInstance().getFormattedFare(walletModel.offerBalance!!, true)
            }")

            // The point-currency note is only ever made visible here; when the feature is off, it
            // keeps whatever visibility the layout gives it.
            if (App.getCountryFeatures().isCurrencyPointEnabled) {
                binding.currencyAsPointInfo.visibility = View.VISIBLE
                binding.currencyAsPointInfo.text = getString(R.string.point_currency_info, AppUtils.appCurrencyName)
            }

            if (App.getCountryFeatures().isWalletDetailsEnabled) {
                // This GONE only holds when there are no offers or no non-zero offer, because the
                // offers check below sets the layout visible again otherwise.
                binding.offerMoneyExpiryLayout.visibility = View.GONE
                binding.balanceLayoutCard.setOnClickListener(WalletTransactionActionListener(this, WalletTransactionActionLabel.BALANCE_VIEW_MORE))
            } else {
                binding.balanceLayoutCard.setOnClickListener(null)
                binding.balanceDetail.visibility = View.GONE
                binding.offerMoneyExpiryLayout.visibility = View.VISIBLE
            }

            val offers: List<WalletModel.WalletOfferDetail> = walletModel.offers
            if (offers.isEmpty())
                binding.offerMoneyExpiryLayout.visibility = View.GONE
            else {
                binding.offerMoneyExpiryLayout.visibility = View.VISIBLE
                // Picks the earliest-expiring offer whose amount is not zero; with no such offer
                // the expiry layout is hidden.
                val offer = offers.sortedBy { offer -> offer.expirationDate }.firstOrNull { walletOfferModel -> walletOfferModel.amount != 0.0 }
                if (offer == null) {
                    binding.offerMoneyExpiryLayout.visibility = View.GONE
                    return
                }
                val expirationDate = DateUtils.getDateAsMM_DD_YYYY(offer.expirationDate)
                val daysLeft = DateUtils.getDaysDifferenceFromNow(offer.expirationDate)

                // The countdown shows only for 1 to 10 days as returned. For example, 3 gives a
                // "days left" text, while 0 or 15 hides it.
                if (daysLeft.toInt() == 0 || daysLeft.toInt() > 10) {
                    binding.offerAmountExpiryCountdown.visibility = View.GONE
                } else {
                    binding.offerAmountExpiryCountdown.visibility = View.VISIBLE
                    binding.offerAmountExpiryCountdown.text = getString(R.string.days_left, daysLeft)
                }

                // The formatted date goes into the string resource with String.format, and the
                // result is parsed as HTML so the resource can carry markup.
                binding.offerAmountExpiry.text = Html.fromHtml(java.lang.String.format(getString(R.string.wallet_offer_amount_dayleft), expirationDate))
                binding.offerAmount.text = Html.fromHtml(java.lang.String.format(getString(R.string.wallet_offer_amount, App.getCurrencyAsPointOrUnicode(),
                        PriceFormatter.getInstance().getFormattedFare(offer.amount, true))))
            }
        } else if (walletModel.offerBalance.toInt() != 0) {
            // The label's colours are set inline in the HTML. balanceAmount is cleared so that
            // only the gift message shows.
            binding.balanceAmountLabel.text = Html.fromHtml("<font color='#4F4e4e'>${requireActivity().getString(R.string.wallet_gift_text)} </font><b><font color='#C13D49'>${App.getCurrencyAsPointOrUnicode()} ${Utils.formatDouble(walletModel.offerBalance!!)}!</font></b>")
            binding.balanceAmount.text = ""
        }//Otherwise show nothing


    }

    /**
     * An empty list swaps in the no-history layout and leaves any existing adapter untouched.
     */
    override fun displayWalletTransactionHistory(historyModel: ArrayList<WalletTransactionHistoryModel>) {

        if (historyModel.isEmpty()) {
            binding.noHistoryLayout.visibility = View.VISIBLE
            binding.walletHistoryRV.visibility = View.GONE
        } else {

            binding.noHistoryLayout.visibility = View.GONE
            binding.walletHistoryRV.visibility = View.VISIBLE

            if (adapter == null) {
                val dataList = ArrayList<WalletTransactionHistoryModel>()
                dataList.addAll(historyModel)
                // A full first page means more may follow, so append a loader row
                if (historyModel.size == historyPageSize)
                    dataList.add(WalletTransactionHistoryLoader())

                // This fragment is passed as the adapter's click listener, and its
                // onViewMoreClicked callback is what requests more history.
                adapter = WalletTransactionHistoryAdapter(requireContext(), dataList, this)
                val mLayoutManager = LinearLayoutManager(context)
                mLayoutManager.orientation = LinearLayoutManager.VERTICAL
                val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                binding.walletHistoryRV.layoutManager = mLayoutManager
                binding.walletHistoryRV.isNestedScrollingEnabled = false
                binding.walletHistoryRV.addItemDecoration(dividerItemDecoration)
                binding.walletHistoryRV.adapter = adapter
            } else {
                val dataList = ArrayList<WalletTransactionHistoryModel>()
                dataList.addAll(historyModel)

                // Later results are handed over as received, followed by a full redraw. No loader
                // row is appended on this path.
                adapter!!.updateDataList(historyModel)
                adapter!!.notifyDataSetChanged()
            }

        }
    }

    override fun showProgressBar() {
        binding.walletProgress.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        binding.walletProgress.visibility = View.GONE
    }

    override fun showTransactionProgressBar() {
        binding.walletTransctionProgress.visibility = View.VISIBLE
    }

    override fun hideTransactionProgressBar() {
        binding.walletTransctionProgress.visibility = View.GONE
    }


    override fun showNetworkError(networkErrorType: NetworkErrorType) {
        showSnackMessage(networkErrorType.getErrorMessageOrDeafult(activity))
    }

    /**
     * The snackbar is anchored to the progress view, and its text is forced to white.
     */
    fun showSnack(message: String) {
        val snackbar = Snackbar.make(binding.walletProgress, message, Snackbar.LENGTH_LONG)
        val textView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
        textView.setTextColor(Color.WHITE)
        snackbar.show()
    }

    fun navigateToHome() {
        val intent = Intent(activity, Navigator.getHomeScreenClass())
        // CLEAR_TOP brings an existing home screen forward by removing the activities above it.
        // The current activity is then finished as well.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        requireActivity().finish()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked and the FAQ item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.wallet_transaction_menu, menu)
    }

    override fun onDetach() {
        // The outstanding request is cancelled before detaching, so a late presenter callback is
        // not aimed at a fragment without an activity.
        presenter!!.cancelRequest()
        super.onDetach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the FAQ item is handled here; any other item falls through to the superclass.
        if (item.itemId == R.id.faq) {
            Navigator.navigateToWalletFaq(activity)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached before any request is made, so the presenter's callbacks have a
        // target.
        presenter = WalletTransactionPresenter().apply { this.setView(this@WalletTransactionFragment) }

        // When the wallet feature is off, a toast is shown and the activity is finished. The
        // method does not return, so the setup below still runs.
        if (App.getCountryFeatures().isRBWalletEnabled) {
            presenter?.getWalletBalance()
            presenter?.getWalletTransactionHistory(historyPageSize)
        } else {
            Toast.makeText(activity, requireActivity().getString(R.string.wallets_not_available), Toast.LENGTH_LONG).show()
            requireActivity().finish()
        }
        if (App.getCountryFeatures().isReferNEarnEnabled) {
            binding.referEarnLayout.visibility = View.VISIBLE
            binding.referEarn.setOnClickListener(WalletTransactionActionListener(this, WalletTransactionActionLabel.REFER_FRIEND))
        } else {
            binding.referEarnLayout.visibility = View.GONE
        }
        binding.bookNow.setOnClickListener(WalletTransactionActionListener(this, WalletTransactionActionLabel.BOOK_NOW))
        binding.bookNowText.setOnClickListener(WalletTransactionActionListener(this, WalletTransactionActionLabel.BOOK_NOW))
        requireActivity().title = getString(R.string.overflow_wallet)
        // The launch event includes the wallet model only for a signed-in user whose primary
        // passenger data has one. Every other case sends the event without it.
        if (AuthUtils.isUserSignedIn()) {
            val mUserProfile = Model.getPrimaryPassengerData()
            if (mUserProfile != null && mUserProfile.walletModel != null) {
                CLMFunnelEvent.onWalletLaunch(mUserProfile.walletModel)
            } else {
                CLMFunnelEvent.onWalletLaunch()
            }
        } else {
            CLMFunnelEvent.onWalletLaunch()
        }
    }

    override fun onViewMoreClicked() {
        // Passing null instead of historyPageSize leaves the page size to the presenter. The
        // transaction progress bar is hidden straight after the call.
        presenter?.getWalletTransactionHistory(null)
        hideTransactionProgressBar()
    }

    companion object {
        /**
         * Each instance is bound to one label. Because it is nested in the companion, it holds the
         * fragment explicitly rather than as an outer reference.
         */
        class WalletTransactionActionListener(private val walletTransactionFragment: WalletTransactionFragment, private val key: WalletTransactionActionLabel) : View.OnClickListener {

            override fun onClick(v: View) {
                when (key) {
                    // Book-now returns to the home screen and finishes this activity, through
                    // navigateToHome.
                    WalletTransactionActionLabel.BOOK_NOW -> walletTransactionFragment.navigateToHome()
                    // This version has no "more" page: its refer and wallet items open their own screens.
                    WalletTransactionActionLabel.REFER_FRIEND -> Navigator.navigateToReferAndEarn(walletTransactionFragment.requireActivity())
                    WalletTransactionActionLabel.BALANCE_VIEW_MORE -> Navigator.navigateToWalletActivity(walletTransactionFragment.requireActivity())
                }

            }
        }
    }
}
