/*
 * Routes a co-traveller input-field change to the passenger action callback. The path is chosen by
 * the field type given at construction, not by the data passed in each call. Dropdown-style fields
 * send a merged update once confirmed, or go through the dropdown confirm helper otherwise; every
 * other type forwards the new data as it is.
 */
package com.lorralin.feature.custinfo.ui.components.passengerDetail

import com.alrovex.flywheel.Action
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.helper.CustInfoV2Constants.InputFieldType
import com.lorralin.feature.custinfo.helper.ui.DropDownHelper

internal class CoTravellerMPaxInputFieldsHandler(
    private val mPaxInfo: MPaxValidationInfo,
    private val onAction: (Action) -> Unit,
    private val passengerState: PassengerItemState
) : Function4<Int, MPaxValidationInfo, String, Boolean, Unit> {
    override fun invoke(
        index: Int,
        mPaxData: MPaxValidationInfo,
        value: String,
        isConfirmed: Boolean
    ) {
        when (mPaxInfo.type) {
            InputFieldType.DROPDOWN, InputFieldType.DROPDOWNV2, InputFieldType.SELECTION_POPUP -> {
                // When confirmed, DropDownHelper builds the dispatched value from the
                // constructor's field info together with the incoming data.
                if (isConfirmed) {
                    onAction.invoke(
                        CustInfoAction.PassengerDetailsItem(
                            index,
                            DropDownHelper.getUpdatePaxInfo(
                                mPaxInfo,
                                mPaxData
                            )
                        )
                    )
                } else {
                    // Unconfirmed picks go to the helper with the raw value, false, this
                    // passenger's id and onAction for it to dispatch through.
                    DropDownHelper.dispatchPaxInfoDropDownConfirmAction(
                        mPaxData,
                        onAction,
                        value,
                        false,
                        passengerState.id
                    )
                }
            }

            else -> {
                // Only index and mPaxData reach the action here; value and isConfirmed are
                // ignored.
                onAction.invoke(
                    CustInfoAction.PassengerDetailsItem(
                        index,
                        mPaxData
                    )
                )
            }
        }
    }
}
