/*
 * Renders the extra content shown under one passenger input field, chosen by the field's numeric
 * id. For id 3 an alert snippet animates in when the field's value, read as an integer, is in the
 * insurance-not-supported list. Id 8 shows the minor-travel component, and id 107 shows an
 * edit-name button and a smart card component. Any other id renders nothing. User actions leave
 * only through the caller's dispatch.
 */
package com.lorralin.feature.custinfo.ui.components.inputwidgetcomponent

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.common.insurance.InsuranceVisibilityData
import com.lorralin.core.entities.custinfo.RTCValidations
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.country.india.component.SmartCardComponent
import com.lorralin.feature.custinfo.entities.actions.CustInfoCoTravelersAction
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.ui.components.passengerDetail.MinorTravelComponent

/**
 * Flags and optional data only gate what appears; every interaction is forwarded through dispatch
 * rather than handled here.
 */
@Composable
fun InputFieldSubComponent(
    paxInfo: MPaxValidationInfo,
    passengerItem: PassengerItemState,
    isEditable: Boolean = false,
    dispatch: (Action) -> Unit,
    validations: RTCValidations? = null,
    data: InsuranceVisibilityData? = null,
    isReadOnly: Boolean = false
) {
    // The when has no else branch, so ids other than 3, 8 and 107 add nothing to the layout.
    when (paxInfo.id) {
        3 -> {
            // Without insurance visibility data, nothing is composed for this field, not even a
            // hidden AnimatedVisibility.
            if (data != null)
                // Visibility is re-evaluated on each recomposition, so the alert shows or hides as
                // the value changes. For example, with a value of "5" and unsupported ids
                // containing 5, it becomes visible.
                AnimatedVisibility(
                    visible = data.insuranceNotSupportedIds.contains(paxInfo.inputValue?.toInt()),
                    content = {
                        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            Spacer(modifier = Modifier.height(8.dp))
                            // Only the first disable message is shown, whatever id matched.
                            DisplaySupportedText(
                                RContent(
                                    type = RContentType.LOCAL_ID,
                                    source = R.drawable.ic_error_notify_icon,
                                    tint = RColor.PRIMARYTEXT
                                ), data.insuranceDisableMessages.first()
                            )
                        }
                    })
        }
        8 -> {
            // The minor-travel component appears only when minor-travel data exists, the passenger
            // has no error and the screen is not read-only.
            if (passengerItem.minorTravel != null && passengerItem.isError.not() && isReadOnly.not()) {
                MinorTravelComponent(dispatch, passengerItem)
            }
        }
        107 -> {
            // The edit-name button needs both the passenger's flag and the editable mode; its
            // click sends this passenger in an EditCoTraveller action.
            if (passengerItem.displayEditName && isEditable) {
                RTextButton(
                    modifier = Modifier
                        .padding(horizontal = 0.dp, vertical = 8.dp)
                        .wrapContentWidth(),
                    style = RLocalTypography.subhead_b.textStyle,
                    buttonText = AppUtils.getStringResource(R.string.edit_name),
                    onClick = {
                        dispatch(CustInfoCoTravelersAction.EditCoTraveller(passengerItem))
                    }
                )
            }
            val title = validations?.popUpDetails?.title
            // A null or empty pop-up title suppresses the smart card, even when other validation
            // data is present.
            if (title.isNullOrEmpty().not()) {
                SmartCardComponent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                        .then(
                            if (isEditable) {
                                // Compose padding stacks, so in editable mode the card gets 24dp
                                // start and 10dp top padding, against 12dp start otherwise.
                                Modifier.padding(
                                    start = 12.dp, top = 10.dp, end = 0.dp, bottom = 0.dp
                                )
                            } else Modifier
                        ),
                    validations,
                    dispatch
                )
            }
        }
    }
}

/**
 * Wraps a message and optional leading icon in a full-width alert-surface snippet.
 */
@Composable
private fun DisplaySupportedText(
    content: RContent? = null,
    message: String
) {
    // The empty onClick means tapping the snippet has no effect.
    RSnippet(
        modifier = Modifier.fillMaxWidth(),
        data = SnippetData(
            title = message,
            leadingIcon = content
        ),
        design = SnippetDesign(RColor.ALERTSURFACE),
        type = SnippetType.TYPE_2(),
        onClick = {

        }
    )
}
