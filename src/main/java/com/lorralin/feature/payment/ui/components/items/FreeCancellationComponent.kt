/*
 * Draws a shadowed, rounded card holding one checkable info item whose title carries the app
 * currency symbol, then adds a 16dp spacer after it. The checked state shown comes from isSelected
 * on each composition. When the card reports a selection change, it is turned into a PaymentAction
 * sent through dispatch. All other card actions are ignored.
 */
package com.lorralin.feature.payment.ui.components.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.commongems.checkableInfoContent.CheckableInfoCardComponent
import com.belvalix.rubi.commongems.checkableInfoContent.CheckableInfoComponentActions
import com.belvalix.rubi.commongems.checkableInfoContent.CheckableInfoContentDataProperties
import com.belvalix.rubi.commongems.checkableInfoContent.CheckableInfoContentDesignProperties
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.core.ui.R as CoreUiR

/**
 * The composable keeps no selection state of its own, so the caller must feed the new value back
 * through isSelected for the check mark to change.
 */
@Composable
fun FreeCancellationComponent(
    isSelected: Boolean,
    dispatch: (Action) -> Unit,
) {

    // advancedShadow comes before clip, so the clip does not cut the shadow. The clip comes before
    // background, so the background fills only the rounded shape.
    Column(
        modifier = Modifier
            .advancedShadow(16.dp, MaterialTheme.localShadow.level_2)
            .clip(MaterialTheme.shapes.medium)
            .background(RColor.COMPONENT.color),
        verticalArrangement = Arrangement.Top
    ) {

        // When no currency symbol is available, the empty string is passed as the title's format
        // argument instead of null.
        val currency = AppUtils.getAppCurrencyUnicode() ?: ""

        // This white, 16dp-rounded background is drawn on top of the column's component-coloured
        // background.
        CheckableInfoCardComponent(
            modifier = Modifier.background(RColor.FULLWHITE.color, RoundedCornerShape(16.dp)),
            data = CheckableInfoContentDataProperties(
                titleText = stringResource(R.string.text_free_cancellation_camel, currency),
                secondaryText = buildAnnotatedString {
                    // The subhead style is copied with only its colour replaced, so its other
                    // settings stay as they are.
                    withStyle(
                        style = MaterialTheme.localTypography.subhead_r.toSpanStyle().copy(
                            color = RColor.SECONDARYTEXT.color,
                        )
                    ) {
                        // stringResource can be called here because buildAnnotatedString runs its
                        // builder inline during composition.
                        append(stringResource(R.string.fc_payment_text))
                    }
                },
                isMandatory = false,
                isChecked = isSelected,
                leftImageResource = RContent(
                    type = RContentType.LOCAL_ID,
                    alignment = CoreUiR.drawable.ic_free_cancellation
                ),
                rightImageResource = "",
                isSelectable = true,
                showInfo = false,
            ),
            design = CheckableInfoContentDesignProperties(
                lottieIteration = Int.MAX_VALUE,
                alpha = 1f,
            ),
            actions = { action ->
                when(action) {
                    is CheckableInfoComponentActions.InfoComponentSelectedAction -> {
                        // The card's reported selected value is forwarded as is, and the second
                        // argument is always false.
                        dispatch(PaymentAction.UpdateFreeCancellationSelectedStateAction(action.isSelected,false))
                    }
                    is CheckableInfoComponentActions.OnConfirmButtonCLickedAction -> {}
                    is CheckableInfoComponentActions.OnSecondaryTextClicked -> {}
                }
            },
        )
    }
    // The Spacer sits outside the Column, so it adds a 16dp gap in the parent layout without the
    // card's shadow or background.
    Spacer(modifier = Modifier.size(16.dp))
}
