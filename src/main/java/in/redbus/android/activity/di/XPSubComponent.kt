/*
 * Dagger subcomponent scoped to XPScope that injects the XP payment fragment presenter.
 */
package `in`.redbus.android.activity.di

import dagger.Subcomponent
import `in`.redbus.android.payment.payment.XPPaymentFragmentPresenter

@Subcomponent(modules = [XPSubModule::class])
@XPScope
interface XPSubComponent {
    fun inject(xpPaymentFragmentPresenter: XPPaymentFragmentPresenter)
}
