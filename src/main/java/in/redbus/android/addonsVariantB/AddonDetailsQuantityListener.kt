/*
 * Updates one add-on's selected quantity when a quantity button on the add-on details screen is
 * clicked, and keeps the running total in step. The action fixed at construction decides what a
 * click does: 0 adds a unit, 1 adds a unit only below the add-on's max unit, and any other value
 * removes a unit only above zero. Each change mutates the shared add-on state in place, so every
 * holder of it sees the new quantity. Each change also posts a new total to the fragment's view
 * model, moved by the display price and one unit.
 */
package `in`.redbus.android.addonsVariantB

import android.view.View
import com.lorralin.core.entities.common.custinfo.AddOnsData

class AddonDetailsQuantityListener(private val state: AddOnsData, private val fragment: AddonDetailsFragment, private val action: Int) :View.OnClickListener{
    override fun onClick(v: View?) {
        // 0: add, 1: increment up to the max unit, else: decrement
        when (action) {
            0 -> {
                // Unlike action 1, action 0 does not check maxUnit before adding.
                state.selectedQuantity = state.selectedQuantity.plus(1)
                // The total is a pair of price sum and item count. For example, (200.0, 2) with a
                // displayPrice of 50.0 becomes (250.0, 3). If the current value is null or not a
                // Pair, the cast gives null and Pair(null, null) is posted.
                fragment.viewModel.totalFareMutableLiveData.postValue(
                    Pair(
                        (fragment.viewModel.totalFareMutableLiveData.value as? Pair<Double?, Int?>)?.first?.plus(
                            state.displayPrice
                        ),
                        (fragment.viewModel.totalFareMutableLiveData.value as? Pair<Double?, Int?>)?.second?.plus(
                            1
                        )
                    )
                )
            }
            1 -> {
                // A click at maxUnit does nothing, so the quantity and the total stay unchanged.
                if (state.selectedQuantity < state.maxUnit) {
                    state.selectedQuantity = state.selectedQuantity.plus(1)
                    fragment.viewModel.totalFareMutableLiveData.postValue(
                        Pair(
                            (fragment.viewModel.totalFareMutableLiveData.value as? Pair<Double?, Int?>)?.first?.plus(
                                state.displayPrice
                            ),
                            (fragment.viewModel.totalFareMutableLiveData.value as? Pair<Double?, Int?>)?.second?.plus(
                                1
                            )
                        )
                    )
                }
            }
            else -> {
                // The quantity never goes below zero, so the total only drops for units that were
                // counted.
                if (state.selectedQuantity > 0) {
                    state.selectedQuantity = state.selectedQuantity.minus(1)
                    fragment.viewModel.totalFareMutableLiveData.postValue(
                        Pair(
                            (fragment.viewModel.totalFareMutableLiveData.value as? Pair<Double?, Int?>)?.first?.minus(
                                state.displayPrice
                            ),
                            (fragment.viewModel.totalFareMutableLiveData.value as? Pair<Double?, Int?>)?.second?.minus(
                                1
                            )
                        )
                    )
                }
            }
        }
    }
}
