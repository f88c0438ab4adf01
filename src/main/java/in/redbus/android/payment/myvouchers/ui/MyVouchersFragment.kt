/*
 * Shows the user's payment vouchers from a view model shared with the host activity and turns taps
 * on them into navigation or status checks. In onStart the fragment observes the view model's
 * screen state and toast events, registers a data observer on the adapter and asks for the voucher
 * list. Each new state goes through setupViews, which hands the voucher map's values to the
 * adapter and switches the progress and error views. Adapter callbacks pass back only a voucher
 * id, which both handlers look up in the current state's map.
 */
package `in`.redbus.android.payment.myvouchers.ui

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.payment.offlinevouchers.ui.OfflineVoucherDetailsActivity

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.databinding.FragmentMyVouchersBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.showToast
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.bus.OfflinePaymentVoucherActivity
import `in`.redbus.android.payment.bus.cod.CODLiveTrackingView
import `in`.redbus.android.payment.bus.dbt.DBTActivity
import `in`.redbus.android.payment.bus.voucher.OfflineVoucherActivity
import `in`.redbus.android.view.customscroll.ScrollableFragmentListener
import `in`.redbus.android.view.customscroll.ScrollableListener

/**
 * Implements ScrollableListener so a scroll-coordinating host can query drag state, and reports
 * attach and detach to scrollableFragmentListener when one was assigned.
 */
class MyVouchersFragment : BaseFragmentVB<FragmentMyVouchersBinding>(FragmentMyVouchersBinding::inflate),
    ScrollableListener {

    companion object {
        fun newInstance(): MyVouchersFragment {
            return MyVouchersFragment()
        }
    }

     /**
      * Must be assigned before onCreate for the attach notice to be sent; the isInitialized checks
      * mean an unassigned listener just skips both notices.
      */
     lateinit var scrollableFragmentListener : ScrollableFragmentListener

    /**
     * The provider uses requireActivity() as owner, so the view model lives with the activity and
     * outlasts this fragment's view; the factory lambda is used only when the provider has no
     * instance yet.
     */
    private val myVouchersViewModel by lazyAndroid {
        ViewModelProvider(
            requireActivity(), BaseViewModelFactory(
                { `in`.redbus.android.di.providers.ViewModelProvider.provideMyVouchersViewModel() },
            )
        )[MyVouchersViewModel::class.java]
    }

    /**
     * Uses requireView, so first access must happen after the view exists; onViewCreated is the
     * first place it is read.
     */
    private val recyclerViewMyVouchers: RecyclerView by lazyAndroid {
        requireView().findViewById(R.id.recyclerView_my_vouchers)
    }

    /**
     * Both callbacks receive the voucher id that keys the state's myVoucherItems map.
     */
    private val itemCallBack = { voucherId: String ->
        openVoucherDetailsScreen(voucherId)
    }

    private val buttonCallBack = { voucherId: String ->
        processCallToAction(voucherId)
    }

    /**
     * Any insertion, at whatever position, scrolls the list back to the top. It is active only
     * between onStart and onStop.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            recyclerViewMyVouchers.scrollToPosition(0)
        }
    }

    /**
     * Besides the two click callbacks, the adapter receives the view model's
     * countDownFinishedCallBack.
     */
    private val myVouchersAdapter by lazyAndroid {
        (MyVouchersAdapter(
            itemCallBack,
            buttonCallBack,
            myVouchersViewModel.countDownFinishedCallBack
        ))
    }
    private val linearLayoutManager by lazyAndroid {
        LinearLayoutManager(context)
    }

    /**
     * Returns silently when the state, its map or the entry for this id is null; otherwise the
     * gateway type picks the destination screen.
     */
    private fun openVoucherDetailsScreen(voucherId: String) {
        val voucherItems = myVouchersViewModel.state.value?.myVoucherItems
            ?: return
        val voucher = voucherItems[voucherId]
        voucher?.apply {
            when (voucher.paymentGatewayType) {
                MyVoucherItem.PaymentGatewayType.DIRECT_BANK_TRANSFER, MyVoucherItem.PaymentGatewayType.PAGOEFECTIVO -> {
                    val dbtIntent = Intent(activity, DBTActivity::class.java)
                    dbtIntent.putExtra("order_id", voucher.orderId)
                    dbtIntent.putExtra("OrderId", voucher.orderId)
                    dbtIntent.putExtra("PaymentMethod", voucher.paymentMethod)
                    // This branch passes voucher.id under the voucher keys, while the offline
                    // branch below passes voucherCode under the same keys.
                    dbtIntent.putExtra("VoucherId", voucher.id)
                    dbtIntent.putExtra("voucherID", voucher.id)
                    dbtIntent.putExtra("BankCode", voucher.bankCode)
                    dbtIntent.putExtra("dbtId", voucher.dbtId)
                    dbtIntent.putExtra("pgtype_id", "-1")
                    dbtIntent.putExtra("isFromMyVouchers", true)
                    startActivity(dbtIntent)
                }

                MyVoucherItem.PaymentGatewayType.CONVENIENCE_STORE, MyVoucherItem.PaymentGatewayType.VIRTUAL_ACCOUNT_TRANSFER, MyVoucherItem.PaymentGatewayType.ALFAMART, MyVoucherItem.PaymentGatewayType.XENDITQR, MyVoucherItem.PaymentGatewayType.INDOMARET -> {
                    // The RedPay feature flag only chooses the activity class; both targets
                    // receive identical extras.
                    val offlineIntent =
                        if (MemCache.getFeatureConfig().isRubiconRedPayEnabled)
                            Intent(activity, OfflineVoucherDetailsActivity::class.java)
                        else
                            Intent(activity, OfflineVoucherActivity::class.java)
                    offlineIntent.putExtra("order_id", voucher.orderId)
                    offlineIntent.putExtra("OrderId", voucher.orderId)
                    offlineIntent.putExtra("PaymentMethod", voucher.paymentMethod)
                    offlineIntent.putExtra("VoucherId", voucher.voucherCode)
                    offlineIntent.putExtra("voucherID", voucher.voucherCode)
                    offlineIntent.putExtra("BankCode", voucher.bankCode)
                    offlineIntent.putExtra("isFromMyVouchers", true)
                    startActivity(offlineIntent)
                }

                else -> {
                    // For every other gateway type, a voucher whose id equals the literal "59"
                    // opens live tracking with just the order id. All others open
                    // OfflinePaymentVoucherActivity, with the gateway enum's name as the payment
                    // method.
                    if (voucher.id == "59") {
                        val codIntent =
                            Intent(activity, CODLiveTrackingView::class.java)
                        codIntent.putExtra("order_id", voucher.orderId)
                        codIntent.putExtra("isFromMyVouchers", true)
                        startActivity(codIntent)
                    } else {
                        val pnpIntent =
                            Intent(activity, OfflinePaymentVoucherActivity::class.java)
                        pnpIntent.putExtra("order_id", voucher.orderId)
                        pnpIntent.putExtra("offline_voucher_code", voucher.id)
                        pnpIntent.putExtra(
                            "offline_payment_method",
                            voucher.paymentGatewayType.name
                        )
                        pnpIntent.putExtra("offline_order_number", voucher.orderId)
                        // Unlike the other branches, this one also marks the launch as coming from
                        // My Trips.
                        pnpIntent.putExtra("isFromMyTrips", true)
                        pnpIntent.putExtra("isFromMyVouchers", true)
                        startActivity(pnpIntent)
                    }

                }
            }
        }
    }

    /**
     * Chooses by voucher status rather than gateway type. Pending statuses ask the view model to
     * recheck the order; EXPIRED sends the user to search results for the same trip; any other
     * status does nothing.
     */
    private fun processCallToAction(voucherId: String) {
        val voucherItems = myVouchersViewModel.state.value?.myVoucherItems
            ?: return
        val voucher = voucherItems[voucherId]
        voucher?.apply {
            when (voucher.voucherStatus) {
                DBTVoucherStatusResponse.VoucherStatus.ACTIVE, DBTVoucherStatusResponse.VoucherStatus.INITIATED, DBTVoucherStatusResponse.VoucherStatus.INPROGRESS, DBTVoucherStatusResponse.VoucherStatus.GFT -> {
                    myVouchersViewModel.checkOrderStatus(voucherId)
                }

                DBTVoucherStatusResponse.VoucherStatus.EXPIRED -> {
                    // The singleton reference is taken first, but its fields are read only after
                    // setupBookingDataStoreForSrpScreen fills them from the voucher, so that call
                    // must stay before the putExtra lines.
                    val bookingDataStore = BookingDataStore.getInstance()
                    myVouchersViewModel.setupBookingDataStoreForSrpScreen(voucher)
                    val intent = Intent(activity, Navigator.getSrpScreenClass())
                    intent.putExtra("SOURCE", bookingDataStore.sourceCity)
                    intent.putExtra("DESTINATION", bookingDataStore.destCity)
                    intent.putExtra("DOJ", bookingDataStore.dateOfJourneyData)
                    // CLEAR_TOP removes activities above an existing search-results instance
                    // instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                    startActivity(intent)
                }

                else -> {
                    //No Op
                }
            }
        }
    }

    /**
     * While loading, only the circular spinner is shown and nothing else changes. Otherwise the
     * horizontal bar follows refreshing, and a non-null map is submitted in its iteration order.
     * An empty map shows "not found" even when an exception is set. An exception with a null map
     * shows the generic error and leaves the old list in place. A null map without an exception
     * hides the error views.
     */
    private fun setupViews(state: MyVouchersScreenState) {
        if (state.loading) {
            binding.progressBarMyvoucherCircular.visible()
        } else {
            binding.progressBarMyvoucherCircular.gone()
            if (state.refreshing) binding.progressBarMyvoucherHorizontal.visible() else binding.progressBarMyvoucherHorizontal.gone()
            val myVoucherItems = state.myVoucherItems
            myVoucherItems?.values?.toList()?.let { myVouchersAdapter.submitList(it) }
            if (myVoucherItems?.isEmpty() == true) {
                binding.imageError.visible()
                binding.textError.visible()
                binding.textError.setText(R.string.vouchers_not_found)
            } else if (state.exception != null) {
                binding.progressBarMyvoucherCircular.gone()
                binding.progressBarMyvoucherHorizontal.gone()
                binding.imageError.visible()
                binding.textError.visible()
                binding.textError.setText(R.string.something_wrong)
            } else {
                binding.imageError.gone()
                binding.textError.gone()
            }
        }
    }

    /**
     * Returns true for every event, including null.
     */
    override fun isViewBeingDragged(event: MotionEvent?): Boolean {
        return true
    }
    /**
     * Sends the attach notice with index 0; onDetach sends the matching detach notice with the
     * same index.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (::scrollableFragmentListener.isInitialized)
            scrollableFragmentListener.onFragmentAttached(this,0)
    }

    override fun onDetach() {
        super.onDetach()
        if (::scrollableFragmentListener.isInitialized)
            scrollableFragmentListener.onFragmentDetached(this,0)
    }

    override fun onStart() {
        super.onStart()
        // Both observers use the fragment as lifecycle owner, and getVouchers is called on every
        // start, so returning to the screen requests the list again.
        myVouchersViewModel.state.observe(this, Observer<MyVouchersScreenState> {
            setupViews(it)
        })
        myVouchersAdapter.registerAdapterDataObserver(adapterDataObserver)
        myVouchersViewModel.getVouchers()
        myVouchersViewModel.toastEvent.observe(this) {
            context?.showToast(it)
        }
    }

    override fun onStop() {
        super.onStop()
        // Balances the registration made in onStart.
        myVouchersAdapter.unregisterAdapterDataObserver(adapterDataObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerViewMyVouchers.layoutManager = linearLayoutManager
        recyclerViewMyVouchers.adapter = myVouchersAdapter
        // Item spacing is the eight_dp dimension converted to pixels.
        recyclerViewMyVouchers.addItemDecoration(MyVouchersItemDecoration(context!!.resources.getDimensionPixelSize(R.dimen.eight_dp)))
    }
    /**
     * Requests a refresh only when a state exists and it is neither loading nor refreshing. A null
     * state makes both comparisons false, so nothing is requested.
     */
    fun refresh(){
        if(myVouchersViewModel.state.value?.loading == false)
            if(myVouchersViewModel.state.value?.refreshing == false)
                myVouchersViewModel.refreshVouchers()
    }
}
