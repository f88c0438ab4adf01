/*
 * Builds one payment-section view component per keyed LiveData state and keeps each component in
 * step with its state. setupPaymentSectionComponents is the entry point. It first tears down
 * whatever an earlier call built. Then, for each entry, it picks a component class from the
 * runtime type of the LiveData's current value, subscribes that component to the LiveData under
 * lifecycleOwner and sends analytics. viewComponents and observedStates use the same keys, so
 * clearViewComponents (also run on ON_DESTROY) can detach each observer from its own LiveData
 * before removing the component.
 */
package `in`.redbus.android.payment.paymentv3.ui.providers

import android.os.Build
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.L
import com.lorralin.core.utils.flywheelUtils.Component
import `in`.redbus.android.analytics.bus.PaymentV3ScreenEvents
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.CreditDebitSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.GenericSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.IndependentPaymentSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.NetBankingPaymentSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.OfferSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.PagoVoucherAndInstallmentsSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.PgOfferSpecificSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.PreferredInstrumentSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.RedBusWalletSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.SavedCardSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.UpiPaymentSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.WalletPaymentSectionComponent
import `in`.redbus.android.util.AccessibilityHelper

/**
 * The constructor does not register this object with any lifecycle, so the ON_DESTROY cleanup runs
 * only if a caller adds it as a lifecycle observer.
 */
class PaymentSectionComponentProvider (
    private val linearSectionContainer: ViewGroup,
    private val lifecycleOwner: LifecycleOwner,
    private val paymentV3ScreenEvents: PaymentV3ScreenEvents,
    private val actionCallback: (Action) -> Unit
) : LifecycleObserver {

    /**
     * Rendered components by section key, created on first access; being a LinkedHashMap, it is
     * walked in render order when clearViewComponents removes them.
     */
    private val viewComponents by lazyAndroid { LinkedHashMap<Int, Component<*>>() }

    /**
     * Holds the LiveData each component observes, under the same key, so the observer can be
     * detached later; it also gets keys whose state matched no branch.
     */
    private val observedStates = HashMap<Int, LiveData<PaymentScreenItemState>>()

    private fun renderPaymentSectionComponent(
        key: Int,
        paymentScreenItemState: LiveData<PaymentScreenItemState>
    ) {
        // The component class is chosen once from the value present at render time. A null or
        // unlisted type falls to the else branch and builds nothing, and a later change in the
        // value's type does not swap the component.
        val dataState = paymentScreenItemState.value
        when(dataState){
            is PaymentScreenItemState.PaymentSectionState.IndependentSectionState->{
                // Every branch repeats one pattern: build the component with the key, container
                // and callback, store it under key, then subscribe its stateObserver; observing
                // under lifecycleOwner delivers the latest value while the owner is active and
                // stops at destroy.
                viewComponents[key] = IndependentPaymentSectionComponent(key,  linearSectionContainer,actionCallback).also {
                    // stateObserver is cast unchecked, so the component must cope with any
                    // PaymentScreenItemState the LiveData emits later.
                    paymentScreenItemState.observe(
                        lifecycleOwner,
                        it.stateObserver as Observer<PaymentScreenItemState>
                    )
                }
            }
            is PaymentScreenItemState.RedBusWalletSectionState->{
                viewComponents[key] = RedBusWalletSectionComponent(key,linearSectionContainer,actionCallback).also {
                    paymentScreenItemState.observe(
                        lifecycleOwner,
                        it.stateObserver as Observer<PaymentScreenItemState>
                    )
                }
            }
            is PaymentScreenItemState.SavedCardState->{
                viewComponents[key] = SavedCardSectionComponent(key,linearSectionContainer,actionCallback).also {
                    paymentScreenItemState.observe(
                        lifecycleOwner,
                        it.stateObserver as Observer<PaymentScreenItemState>
                    )
                }
            }
            is PaymentScreenItemState.PreferredInstrumentState->{
                viewComponents[key] = PreferredInstrumentSectionComponent(key,linearSectionContainer,actionCallback).also {
                    paymentScreenItemState.observe(
                        lifecycleOwner,
                        it.stateObserver as Observer<PaymentScreenItemState>
                    )
                }
            }
            is PaymentScreenItemState.PaymentSectionState.NetBankingSectionState->{
                viewComponents[key] = NetBankingPaymentSectionComponent(key,linearSectionContainer,actionCallback).also {
                    paymentScreenItemState.observe(
                        lifecycleOwner,
                        it.stateObserver as Observer<PaymentScreenItemState>
                    )
                }
            }
            is PaymentScreenItemState.PaymentSectionState.UpiSectionState->{
                viewComponents[key] = UpiPaymentSectionComponent(key, linearSectionContainer,actionCallback).also {
                    paymentScreenItemState.observe(
                        lifecycleOwner,
                        it.stateObserver as Observer<PaymentScreenItemState>
                    )
                }
            }
            is PaymentScreenItemState.PaymentSectionState.WalletSectionState->{
                viewComponents[key] = WalletPaymentSectionComponent(key, linearSectionContainer,actionCallback).also {
                    paymentScreenItemState.observe(
                        lifecycleOwner,
                        it.stateObserver as Observer<PaymentScreenItemState>
                    )
                }
            }
            is PaymentScreenItemState.OfferSectionState->{
                viewComponents[key] = OfferSectionComponent(key,linearSectionContainer,actionCallback).also {
                    paymentScreenItemState.observe(
                        lifecycleOwner,
                        it.stateObserver as Observer<PaymentScreenItemState>
                    )
                }
            }
            is PaymentScreenItemState.PaymentSectionState.CreditDebitCardSectionState->{
                viewComponents[key] = CreditDebitSectionComponent(key,linearSectionContainer,actionCallback).also {
                    paymentScreenItemState.observe(
                        lifecycleOwner,
                        it.stateObserver as Observer<PaymentScreenItemState>
                    )
                }
            }
            is PaymentScreenItemState.PaymentSectionState.PgOfferSpecificSectionState->{
                viewComponents[key] = PgOfferSpecificSectionComponent(key,linearSectionContainer,actionCallback).also {
                    paymentScreenItemState.observe(
                        lifecycleOwner,
                        it.stateObserver as Observer<PaymentScreenItemState>
                    )
                }
            }
            is PaymentScreenItemState.PaymentSectionState.GenericSectionState->{
                viewComponents[key] = GenericSectionComponent(key,linearSectionContainer,actionCallback).also {
                    paymentScreenItemState.observe(
                        lifecycleOwner,
                        it.stateObserver as Observer<PaymentScreenItemState>
                    )
                }
            }
            is PaymentScreenItemState.PaymentSectionState.PagoVoucherAndInstallmentsSectionState->{
                viewComponents[key] = PagoVoucherAndInstallmentsSectionComponent(key,linearSectionContainer,actionCallback).also {
                    paymentScreenItemState.observe(
                        lifecycleOwner,
                        it.stateObserver as Observer<PaymentScreenItemState>
                    )
                }
            }
            else->{

            }
        }
        // Recorded even when no component was built; clearViewComponents only visits keys present
        // in viewComponents.
        observedStates[key] = paymentScreenItemState
        try {
            // Without a screen reader, the root gets a tag such as S_Id_42 for sectionId 42, or
            // S_Id_null if the value or id is null. With a screen reader on API 28 or later, the
            // root is passed to b.r instead. A missing component makes either path a no-op.
            if (!AccessibilityHelper.isScreenReaderOn()) {
                viewComponents[key]?.root?.contentDescription =
                    "S_Id_${paymentScreenItemState.value?.commonSectionData?.sectionId}"
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                viewComponents[key]?.root?.let {
                    androidx.core.view.b.r(it)
                }
            }
        }catch (e:Exception){
            // Any exception is printed and swallowed, so labeling one section cannot abort the
            // rest of setup.
            e.printStackTrace()
        }
    }

    /**
     * Called for every section on every setup, so the event is sent each time a wallet section
     * containing instrument id 128 is set up.
     */
    private fun sendAnalyticsEvents(paymentScreenItemState: PaymentScreenItemState?) {
        when(paymentScreenItemState){
            is PaymentScreenItemState.PaymentSectionState.WalletSectionState->{
                if(paymentScreenItemState.paymentInstrumentStates.containsKey(128)){
                    paymentV3ScreenEvents.sendEvent("AmazonPayShown", mapOf("instrumentId" to 128))

                }
            }
            else->{}
        }
    }

    /**
     * Detaches each observer before removing its component, so a LiveData that outlives this
     * screen stops calling into removed views; both maps are then emptied for the next setup.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clearViewComponents(){
        L.d("clearViewComponents")
        viewComponents.forEach{ (key, component) ->
            observedStates[key]?.removeObserver(component.stateObserver as Observer<PaymentScreenItemState>)
            component.removeComponent()
        }
        viewComponents.clear()
        observedStates.clear()
    }


    fun setupPaymentSectionComponents(
        paymentScreenItemsState: LinkedHashMap<Int, LiveData<PaymentScreenItemState>>?
    ) {
        // A null map leaves existing components in place, while an empty map clears them and
        // renders nothing.
        if(paymentScreenItemsState==null)
            return
        // Clearing first makes sections that are absent from the new map disappear.
        clearViewComponents()
        for(entry in paymentScreenItemsState){
            val (key,value) = entry
            // viewComponents was just cleared and map keys are unique, so this check passes for
            // every entry.
            if(viewComponents[key]==null){
                renderPaymentSectionComponent(key,value)
            }
            // Reads the value at this moment; a null value sends nothing.
            sendAnalyticsEvents(value.value)
        }
    }



}
