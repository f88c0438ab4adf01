/*
 * Describes one form field with its name, label, error text, type, current input, optional
 * dropdown options and regex; the input starts empty and unflagged.
 */
package com.lorralin.profile.bankNeft.entities.states

import com.belvalix.rubi.common.gems.dropdownv2.DropDownItem

data class NeftFormDetails(
    val fieldName: String,
    val displayName: String,
    val errMsg: String,
    val fieldType: String,
    val fieldValue: InputFields = InputFields(),
    val options: ArrayList<DropDownItem>? = null,
    val dropDownData: DropDownInfo,
    val regex: String? = null,
    val dropDownSelectedItem: DropDownItem =
        DropDownItem(
            "", "",
            "", "",
            true
        )
)
