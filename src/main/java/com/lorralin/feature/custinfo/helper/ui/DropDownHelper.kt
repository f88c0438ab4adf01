/*
 * Builds drop-down sheet contents for passenger info fields and turns a confirmed selection into
 * dispatched actions. getMPaxDropDownData picks the title, items and divider setting from the
 * field's id. It returns null for ids it does not handle, and for id 7 when that field has no
 * values. getSelectedItemData then finds the chosen item in that sheet. On confirm,
 * dispatchPaxInfoDropDownConfirmAction sends concession-type actions for field 71. For other
 * fields it may first attach a nested sub-field through getUpdatePaxInfo, then dispatch a
 * passenger update. In both cases the action type depends on whether the add/edit passenger bottom
 * sheet raised the confirm.
 */
package com.lorralin.feature.custinfo.helper.ui

import android.content.Context
import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.dropdownv2.DropDownItem
import com.belvalix.rubi.common.gems.dropdownv2.DropDownSheetData
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoCoTravelersAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoMpaxAttributesAction
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo

object DropDownHelper {

    /**
     * Maps each field value, in list order, to an enabled item whose id is the value's id as a
     * string; the fourth argument is always passed as null.
     */
    private fun List<MPaxValidationInfo.MpaxFieldValues>.toDropDownItems(): List<DropDownItem> {
        val values = mutableListOf<DropDownItem>()
        this.forEach {
            values.add(
                DropDownItem(
                    it.id.toString(),
                    it.idLabel,
                    it.subTitle,
                    null,
                    true,
                )
            )
        }
        return values.toList()
    }

    /**
     * Matches by comparing the string form of each value's id, so "5" finds id 5; gives null when
     * no value matches.
     */
    private fun List<MPaxValidationInfo.MpaxFieldValues>.getIdLabelById(id: String): String? =
        this.find { it.id.toString() == id }?.idLabel

    /**
     * The selected id is passed through unchanged; passengerId becomes the section id for
     * concession updates and the co-traveller or passenger id for every other field.
     */
    fun dispatchPaxInfoDropDownConfirmAction(
        paxInfo: MPaxValidationInfo,
        dispatch: (Action) -> Unit,
        selectedItemId: String,
        isFromAddEditPassengerBottomSheet: Boolean = false,
        passengerId: Int
    ) {
        // Starts as the incoming field and is replaced only when a different sub-field has to be
        // attached below.
        var updatedPaxInfo = paxInfo
        // 71: concession type field
        if (paxInfo.id == 71) {
            if (isFromAddEditPassengerBottomSheet) {
                dispatch(
                    CustInfoMpaxAttributesAction.UpdateAddEditPassengerConcessionType(
                        selectedItemId,
                        paxInfo.values?.getIdLabelById(selectedItemId),
                        paxInfo.id
                    )
                )
            } else {
                dispatch(
                    CustInfoMpaxAttributesAction.UpdateConcessionType(
                        selectedItemId,
                        paxInfo.values?.getIdLabelById(selectedItemId),
                        sectionId = passengerId,
                        paxInfoId = paxInfo.id
                    )
                )
            }
            // Dispatched after the concession update in either branch.
            dispatch(CustInfoMpaxAttributesAction.OnConcessionTypeConfirmClick(selectedItemId))
        } else {
            // Only a field with both a subtype and a value list can carry a sub-field; the value
            // whose id equals the numeric input value becomes that sub-field, typed with the
            // field's subtype.
            if (paxInfo.subtype != null && paxInfo.values != null) {
                val subPax = paxInfo.values?.find { paxInfo.inputValue?.toInt() == it.id }
                // Skips the rebuild when no value matches or the attached sub-field already has
                // that id, e.g. input "12" with a subPaxInfo id of 12 leaves the field as it was.
                if (subPax != null && paxInfo.subPaxInfo?.id != subPax.id) {
                    updatedPaxInfo = getUpdatePaxInfo(
                        paxInfo,
                        MPaxValidationInfo(
                            id = subPax.id,
                            idLabel = subPax.idLabel,
                            idFieldRule = subPax.idFieldRule,
                            name = subPax.name,
                            type = paxInfo.subtype ?: "",
                            validationError = subPax.validationError
                        )
                    )
                }
            }
            // The bottom-sheet path updates a co-traveller by id; the other path updates the
            // passenger details item.
            if (isFromAddEditPassengerBottomSheet) {
                dispatch(
                    CustInfoCoTravelersAction.UpdateCoTravellerMPaxInfo(
                        id = passengerId,
                        mPaxInfo = updatedPaxInfo
                    )
                )
            } else {
                dispatch(
                    CustInfoAction.PassengerDetailsItem(
                        passengerId,
                        updatedPaxInfo
                    )
                )
            }
        }
    }

    /**
     * Any id other than 3, 7 or 71 gives null, so callers must treat null as no drop-down for that
     * field.
     */
    @Composable
    fun getMPaxDropDownData(mPaxInfo: MPaxValidationInfo, context: Context): DropDownSheetData? {
        return when (mPaxInfo.id) {
            3 -> {
                DropDownSheetData(
                    title = AppUtils.getStringResource(R.string.select_id_type),
                    itemList = mPaxInfo.values?.toDropDownItems() ?: listOf(),
                    ctaText = AppUtils.getStringResource(R.string.confirm),
                    isHeaderDividerEnabled = true,
                    isCloseEnabled = true
                )
            }

            // For id 7 a missing or empty value list yields null, while id 3 still builds a sheet
            // with an empty item list.
            7 -> {
                val nationality = mPaxInfo.values?.toDropDownItems() ?: listOf()
                if (nationality.isNotEmpty()) {
                    DropDownSheetData(
                        title = AppUtils.getStringResource(R.string.nationality),
                        itemList = nationality,
                        ctaText = AppUtils.getStringResource(R.string.confirm),
                        isHeaderDividerEnabled = true,
                        isCloseEnabled = true
                    )
                } else null
            }

            71 -> {
                // When this flag is set, item 72 is shown disabled; every other item stays
                // enabled.
                val disableSrCitizenAge = mPaxInfo.disableSrCitizenAge
                DropDownSheetData(
                    title = AppUtils.getStringResource(R.string.concession_title),
                    itemList = mPaxInfo.values?.map {
                        // Labels for 72 and 73 get an age suffix: 72 uses minAge and 73 uses
                        // maxAge, each defaulting to 60, e.g. a null minAge gives the label plus
                        // the text_age_above_60 string formatted with 60.
                        DropDownItem(
                            it.id.toString(),
                            "${it.idLabel}${
                                when (it.id) {
                                    72 -> " (${AppUtils.getStringResource(R.string.text_age_above_60, it.minAge ?: 60)})"
                                    73 -> " (${AppUtils.getStringResource(R.string.text_age_below_60, it.maxAge ?: 60)})"
                                    else -> ""
                                }
                            }",
                            it.subTitle,
                            null,
                            isEnabled = !(it.id == 72 && disableSrCitizenAge),
                        )
                    } ?: listOf(),
                    ctaText = AppUtils.getStringResource(R.string.confirm),
                    isHeaderDividerEnabled = false,
                    isCloseEnabled = true
                )
            }

            else -> null
        }
    }

    fun getSelectedItemData(
        selectedItemId: String,
        dropDownData: DropDownSheetData?
    ): DropDownItem {
        // Falls back to a placeholder with id "-1" and an empty label when the sheet is null or
        // has no item with that id, so callers always receive an item.
        return (dropDownData?.itemList?.find {
            it.itemId == selectedItemId
        }) ?: DropDownItem("-1", "", isEnabled = true)
    }

    fun getUpdatePaxInfo(
        paxInfo: MPaxValidationInfo,
        subMPaxValidationInfo: MPaxValidationInfo
    ): MPaxValidationInfo {
        // Returns a copy with only subPaxInfo replaced, leaving the passed-in paxInfo unchanged.
        return paxInfo.copy(subPaxInfo = subMPaxValidationInfo)
    }
}
