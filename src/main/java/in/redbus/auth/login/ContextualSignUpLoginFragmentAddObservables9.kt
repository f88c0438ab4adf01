/*
 * When a login response carries suspension info, opens an AccountDeletionInfo screen over
 * container_layout. The screen is built from the response, a dd-MMM-yyyy date string derived from
 * DaysRemaining, and DaysRemaining as text. Without suspension info nothing happens.
 */
package `in`.redbus.auth.login

import `in`.redbus.android.R
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.util.DateUtils

internal class ContextualSignUpLoginFragmentAddObservables9(val fragment: ContextualSignUpLoginFragment) :
    Function1<RBLoginResponse, Unit> {
    override fun invoke(uiData: RBLoginResponse) {
        if (uiData.suspensionInfo != null)
        {
            val info = AccountDeletionInfo.newInstance(uiData, DateUtils.convertDateByCurrentTimeGeneric(uiData.suspensionInfo.DaysRemaining, "dd-MMM-yyyy"), uiData.suspensionInfo.DaysRemaining.toString())
            // The screen is tagged with its class's simple name and added to the back stack as
            // "AccountDeletionInfo", so Back removes it. With no activity, the safe calls skip the
            // whole transaction.
            info.also {
                    frag -> fragment.activity?.supportFragmentManager?.beginTransaction()?.add(
                R.id.container_layout,
                frag,
                frag::class.java.simpleName
            )?.addToBackStack("AccountDeletionInfo")
                ?.commit()
            }
        }
    }
}
