/*
 * Actions that change the refund account form's data: edit one field, replace the form or the
 * account list, set a title, reset the form, or trigger a save.
 */
package com.lorralin.profile.bankNeft.entities.actions

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.dropdownv2.DropDownItem
import com.lorralin.profile.bankNeft.entities.states.AccountDetails
import com.lorralin.profile.bankNeft.entities.states.InputFields
import com.lorralin.profile.bankNeft.entities.states.NeftFormDetails

sealed class RefundAccUIDataAction : Action {
	/**
	 * Targets the field at index; selectedItem defaults to null for updates that carry no dropdown
	 * choice.
	 */
	data class UpdateFormInputValues(
		val index: Int,
		val type: String,
		val selectedItem: DropDownItem? = null,
		val data: InputFields
	) :
		RefundAccUIDataAction()

	data class UpdateFormData(val form: ArrayList<NeftFormDetails>) : RefundAccUIDataAction()
    data class UpdateSavedBankDetails(val bankDetails: ArrayList<AccountDetails>) :  RefundAccUIDataAction()
	data class UpdateTitle(val title: String) : RefundAccUIDataAction()
	object ResetFormData : RefundAccUIDataAction()
	object SaveNeft: RefundAccUIDataAction()
}
