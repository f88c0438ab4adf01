/*
 * Shows a searchable list of net-banking instruments on the payment screen. onCreate reads the
 * section state from the arguments under "NETBANK_LIST". onActivityCreated then sets the toolbar
 * title through the activity-scoped view model, orders the banks with prepareList and passes them
 * to NetBankingAdapter. Typing in the search field calls the adapter's filter through this
 * fragment's TextWatcher, and the adapter reports back through noBankFound. Picking a bank sends a
 * selection action to the view model. The adapter is only assigned in onActivityCreated, so text
 * changes must not arrive before it.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.databinding.Paymentv3FragmentAllBanksBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.common.PaymentV3Utils
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.NetBankingState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.ui.adapter.NetBankingAdapter
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel

class NetBankingFragment : BaseFragmentVB<Paymentv3FragmentAllBanksBinding>(
    Paymentv3FragmentAllBanksBinding::inflate),
    TextWatcher {
    /**
     * Stays null when there are no arguments or no entry under the key; prepareList then passes
     * null bank lists to the utilities.
     */
    var state: PaymentScreenItemState.PaymentSectionState.NetBankingSectionState? = null
    private lateinit var adapter: NetBankingAdapter

    /**
     * Scoped to the host activity, so the title and selection actions reach the same view model
     * the rest of the payment screen uses.
     */
    private val paymentScreenViewModel by activityViewModels<PaymentScreenViewModel> {
        BaseViewModelFactory {
            ViewModelProvider.providePaymentScreenViewModel(requireContext())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            state = it.getParcelable<PaymentScreenItemState.PaymentSectionState.NetBankingSectionState?>("NETBANK_LIST")
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        paymentScreenViewModel.processAction(
            PaymentScreenAction.UpdateScreenTitleAction(
                title = getString(R.string.nb_toolbar_title)
            )
        )
        binding.etNetBank.addTextChangedListener(this)
        with(binding.rvNetBank) {
            layoutManager = LinearLayoutManager(requireContext())
        }
        binding.rvNetBank.isNestedScrollingEnabled = false
        val finalList = prepareList()
        adapter =
            NetBankingAdapter(finalList, ::onInstrumentClicked,::noBankFound)
        binding.rvNetBank.adapter = adapter
    }

    /**
     * The adapter calls this with a View visibility constant. The browse label is hidden only when
     * the no-bank message is VISIBLE, so GONE or INVISIBLE shows tvBrowse again.
     */
    private fun noBankFound(visibility: Int) {
    binding.tvNoBankFound.visibility = visibility
        if(binding.tvNoBankFound.visibility==View.VISIBLE){
            binding.tvBrowse.gone()
        }
        else{
            binding.tvBrowse.visible()
        }
    }

    /**
     * itemPosition is ignored; only the instrument is forwarded.
     */
    private fun onInstrumentClicked(
        itemPosition: Int,
        instrument: CommonPaymentInstrumentData,
    ) {
        paymentScreenViewModel.processAction(
            PaymentScreenAction.UserAction.PaymentInstrumentSelectedAction(
                selectedPaymentInstrument = instrument
            )
        )
    }

    private fun prepareList(): ArrayList<NetBankingState> {
        val isImageAtLeft = state?.commonPaymentSectionData?.isImageAtLeft
        // A visibleInstrumentCount of 0 selects unSortBankList. A null state or null section data
        // gives false, so the list is sorted alphabetically.
        val isManuallySorted = state?.let { it.commonPaymentSectionData?.visibleInstrumentCount == 0 } == true

        return if(isManuallySorted) {

              PaymentV3Utils.unSortBankList(
                bankList = state?.paymentInstrumentStates?.values, isImageAtLeft = isImageAtLeft
            )
        }
        else{
             PaymentV3Utils.sortBankListAlphabetically(
                bankList = state?.paymentInstrumentStates?.values, isImageAtLeft = isImageAtLeft)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Runs after every edit, so each keystroke refilters with the whole current query. A null
        // Editable becomes the text "null".
        adapter.filter(s.toString())
    }
}
