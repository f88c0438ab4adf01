/*
 * Reports a wallet launch event when the CLM launch analytics action arrives and ignores every
 * other action. A signed-in user whose primary passenger data carries a wallet model gets that
 * model attached to the event. Signed-out users, and signed-in users without that data, get the
 * event with no argument.
 */
package com.lorralin.wallet.domain.sideeffects

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutor
import com.lorralin.wallet.entities.WalletAction
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.clm.CLMFunnelEvent
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.AuthUtils

class WalletScreenAnalyticsSideEffect(rbAnalyticsEventDispatcher: RBAnalyticsEventDispatcher,
                                      store: Store<*>,
                                      threadExecutor: ThreadExecutor,
                                      coroutineDispatcherProvider: CoroutineDispatcherProvider): BaseCoroutineSideEffect(store, threadExecutor, coroutineDispatcherProvider) {
    /**
     * Runs synchronously on the calling thread. No coroutine is launched and nothing is dispatched
     * back to the store.
     */
    override fun handle(action: Action) {
        if (action is WalletAction.AnalyticsEventAction.SendClmLaunchEventAction) {
            if(AuthUtils.isUserSignedIn()){
                val primary = Model.getPrimaryPassengerData()
                // Both parts are null-checked, so a signed-in user with no primary passenger, or
                // one with no wallet model, falls back to the bare launch event.
                if (null != primary && null != primary.walletModel) {
                    CLMFunnelEvent.onWalletLaunch(primary.walletModel)
                } else {
                    CLMFunnelEvent.onWalletLaunch()
                }
            } else{
                CLMFunnelEvent.onWalletLaunch()
            }
        }
    }

}
