/*
 * Turns a search card click into a no-argument callback that notifies the view model.
 */
package `in`.redbus.android.homeV2.components

import `in`.redbus.android.homeV2.PromoViewModel

internal class PromoScreenSearchCard(private val model: PromoViewModel) : Function0<Unit> {
    override fun invoke() {
        model.onSearchCardClicked()
    }
}
