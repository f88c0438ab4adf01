/*
 * Handles quantity button clicks for one add-on row in the bottom sheet list. The click changes
 * that row's quantity, updates the sheet view model's total fare pair, and then asks the list to
 * redraw. The action given at construction picks the behaviour: 0 adds, 1 adds up to maxUnit, and
 * anything else subtracts down to zero. The redraw callback runs only after a quantity actually
 * changed, so rejected clicks cost no rebind.
 */
package `in`.redbus.android.addonsVariantB

import android.view.View
import com.lorralin.core.entities.common.custinfo.AddOnsData

class AddonQuantityListener(private val addOnsData: AddOnsData?, private val viewModel: AddonBottomSheetViewModel, private val notifyDataSetChanged: () -> Unit,private val action: Int):View.OnClickListener {
    override fun onClick(v: View?) {

        // 0: add, 1: increment up to the max unit, else: decrement
        when(action){
            0 -> {
                // Action 0 needs a non-null addOnsData because the !! throws otherwise. Actions 1
                // and others quietly ignore a null.
                addOnsData!!.selectedQuantity = addOnsData.selectedQuantity.plus(1)
                // The pair holds the price sum and the item count. For example, (100.0, 1) with a
                // displayPrice of 40.0 becomes (140.0, 2). A missing or non-Pair value leads to
                // Pair(null, null) being posted.
                viewModel.totalFareMutableLiveData.postValue(
                    Pair(
                        (viewModel.totalFareMutableLiveData.value as? Pair<Double?, Int?>)?.first?.plus(
                            addOnsData.displayPrice
                        ),
                        (viewModel.totalFareMutableLiveData.value as? Pair<Double?, Int?>)?.second?.plus(
                            1
                        )
                    )
                )
                // The callback runs after the quantity change so the rebound row reads the new
                // selectedQuantity.
                notifyDataSetChanged()
            }
            1 -> {
                // When addOnsData is null or already at maxUnit, nothing changes and no redraw
                // happens.
                if (addOnsData != null && addOnsData.selectedQuantity < addOnsData.maxUnit) {
                    addOnsData.selectedQuantity = addOnsData.selectedQuantity.plus(1)
                    viewModel.totalFareMutableLiveData.postValue(
                        Pair(
                            (viewModel.totalFareMutableLiveData.value as? Pair<Double?, Int?>)?.first?.plus(
                                addOnsData.displayPrice
                            ),
                            (viewModel.totalFareMutableLiveData.value as? Pair<Double?, Int?>)?.second?.plus(
                                1
                            )
                        )
                    )
                    notifyDataSetChanged()
                }
            }
            else -> {
                // When addOnsData is null or already at zero, the click is ignored, so the count
                // and the price sum cannot go negative.
                if (addOnsData != null && addOnsData.selectedQuantity > 0) {
                    addOnsData.selectedQuantity = addOnsData.selectedQuantity.minus(1)
                    viewModel.totalFareMutableLiveData.postValue(
                        Pair(
                            (viewModel.totalFareMutableLiveData.value as? Pair<Double?, Int?>)?.first?.minus(
                                addOnsData.displayPrice
                            ),
                            (viewModel.totalFareMutableLiveData.value as? Pair<Double?, Int?>)?.second?.minus(
                                1
                            )
                        )
                    )
                    notifyDataSetChanged()
                }
            }
        }
    }
}
