/*
 * Opens the location search for the pickup field, with no bounding location, and sends the chosen
 * place to PickupSelectionHandler.
 */
package `in`.redbus.busHire.leadgen.ui

import `in`.redbus.busHire.R

internal class PickupCardListener(val fragment: LocalLeadGenFragment) : CustomEditTextListener{
    override fun onEditCardTap() {
        fragment.navigationController?.launchLocationSearchScreen(fragment.getString(R.string.local_bh), true, fragment.viewModel.cityListAsAString, fragment, 1,
            fragment.getString(R.string.eg_home_office_resort_bh), searchResultCallBack = PickupSelectionHandler(this))
    }
}
