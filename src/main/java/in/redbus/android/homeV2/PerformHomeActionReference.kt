/*
 * Turns the ViewModel's performHomeAction into a function value that forwards each HomeAction
 * unchanged.
 */
package `in`.redbus.android.homeV2

import com.lorralin.core.uistate.home.HomeAction

internal class PerformHomeActionReference(
    private val model: HomeV2ViewModel
) : Function1<HomeAction, Unit> {
    public override fun invoke(action: HomeAction) {
        this.model.performHomeAction(action)
    }
}
