/*
 * Shows the order summary detail inside the payment flow. It shares the activity-scoped payment
 * view model, observes its order info state and secondary progress flag, and renders one view
 * component per order item into a linear container. Every component's actions go back to the view
 * model through one shared callback. Tapping the hide-details area hands control to the activity's
 * back handling, and destroying the fragment logs an analytics event.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.alrovex.flywheel.Action
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.databinding.Paymentv3FragmentOrderDetailBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.accessibleTouchTarget
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.OrderInfoState
import `in`.redbus.android.payment.paymentv3.data.OrderItem
import `in`.redbus.android.payment.paymentv3.ui.bus.BusRoundTripTotalFareViewComponent
import `in`.redbus.android.payment.paymentv3.ui.bus.OrderFareBreakUpCardViewComponent
import `in`.redbus.android.payment.paymentv3.ui.bus.OrderSummaryDetailViewComponent
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel
import `in`.redbus.android.util.AccessibilityHelper

class OrderSummaryDetailFragment :
    BaseFragmentVB<Paymentv3FragmentOrderDetailBinding>(Paymentv3FragmentOrderDetailBinding::inflate) {

    /**
     * Scoped to the hosting activity, so other fragments in that activity get the same instance;
     * the factory runs only when no instance exists yet.
     */
    val paymentScreenViewModel: PaymentScreenViewModel by activityViewModels {
        BaseViewModelFactory(creator = { ViewModelProvider.providePaymentScreenViewModel(requireContext()) })
    }

    /**
     * One lambda is built lazily and passed to every component, so each component action reaches
     * processAction on the shared view model.
     */
    private val actionCallback: (Action) -> Unit by lazyAndroid {
        { action: Action -> paymentScreenViewModel.processAction(action) }
    }

    /**
     * Both getters read the binding on each access, so they only work while the view exists.
     */
    private val linearContainer: LinearLayout get() = binding.linearLayoutBusOrder
    private val constraintLayoutHideDetails: ConstraintLayout get() = binding.constraintLayoutPsHideDetails

    /**
     * The hide-details touch area is only enlarged while touch exploration is on.
     */
    private fun handleViewTouchArea() {
        if (AccessibilityHelper.isTouchExplorationEnabled()) {
            constraintLayoutHideDetails.accessibleTouchTarget()
        }
    }
    /**
     * Items render in list order into the same container; a null list renders nothing, and detail
     * items with null or empty passengers are skipped.
     */
    private fun setupViews(state: OrderInfoState) {
        state.orderItems?.forEach { orderItem ->
            when (orderItem) {
                is OrderItem.OrderItemDetail -> {
                    if (!orderItem.passengers.isNullOrEmpty()) {
                        OrderSummaryDetailViewComponent(
                            id = orderItem.id,
                            container = linearContainer,
                            dispatchAction = actionCallback
                        ).render(orderItem)
                    }
                }
                is OrderItem.FareBreakUp -> {
                    OrderFareBreakUpCardViewComponent(
                        container = linearContainer,
                        dispatchAction = actionCallback
                    ).render(orderItem)
                }
            }
        }
        // Only when the round trip flow is enabled and a round trip is selected is the total fare
        // component rendered, after the per-item loop.
        if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled && BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection) {
            // The round trip total fare is rendered from the first order item
            state.orderItems?.first()?.let { firstItem ->
                BusRoundTripTotalFareViewComponent(
                    id = "roundTripFsreBreakUp",
                    container = linearContainer,
                    dispatchAction = actionCallback
                ).render(firstItem as OrderItem.OrderItemDetail)
            }
        }
    }


    /**
     * Runs on fragment destruction rather than view destruction, so the hide event is logged once
     * per fragment instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        RBAnalyticsEventDispatcher.getInstance()
            .getBusScreenEvents()
            .summarySectionHide()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        constraintLayoutHideDetails.setOnClickListener {
            activity?.onBackPressed()
        }

        // Only an exact true shows the bottom progress bar; false or null hides it.
        paymentScreenViewModel.getSecondaryProgressBarState().observe(viewLifecycleOwner)  {
            if (it == true) {
                binding.progressBarPsBusOrderDetailBottom.visible()
            } else {
                binding.progressBarPsBusOrderDetailBottom.gone()
            }
        }

        // Tied to the view lifecycle, so every state emitted while the view exists runs through
        // setupViews.
        paymentScreenViewModel.orderInfoState.observe(viewLifecycleOwner) {
            setupViews(it!!)
        }
        handleViewTouchArea()
    }

}
