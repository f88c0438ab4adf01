package com.lorralin.redpay.corev2.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ListMetaContentProperties
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.foundationv2.entities.states.PaymentSectionUiState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

/**
 * CustomDivider method is meant to add divider layout.
 */
@Composable
fun CustomDivider(modifier: Modifier) {
    // The caller's modifier comes first, so any padding it carries sits outside the 1dp line.
    Box(
        modifier = modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(RColor.DIVIDER.color)
    )
}

/**
 * PaymentAnimatedButtonItemView method is meant to add animated button item view.
 *
 * @param isVisible To display and hide button view.
 * @param isEnabled To enable and disable button action.
 * @param buttonString set button text.
 * @param modifier to set modifier properties for button view.
 * @param footnoteText optional text shown below the button.
 * @param isLoading shows the button's progress state.
 * @param onClick button click action.
 */
@Composable
fun PaymentAnimatedButtonItemView(
    isVisible: Boolean,
    isEnabled: Boolean = false,
    modifier: Modifier = Modifier.padding(start = 56.dp, end = 16.dp),
    buttonString: String,
    footnoteText: String?,
    isLoading: Boolean = false,
    onClick: () -> Unit,
) {
    // A modifier passed in by the caller replaces the default 56dp start and 16dp end padding
    // rather than adding to it.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // When isVisible turns false, the button and footnote animate out instead of disappearing
        // at once.
        AnimatedVisibility(visible = isVisible) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                RButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = buttonString,
                    enabled = isEnabled,
                    isLoading = isLoading,
                    onClick = { onClick() }
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Both a null and an empty footnote skip the text.
                footnoteText?.let {
                    if (it.isNotEmpty())
                        RText(
                            text = it,
                            style = RLocalTypography.footnote_r.textStyle,
                            color = RColor.SECONDARYTEXT.color
                        )
                }
            }

        }
    }
}

/**
 * Specifies payment items to be displayed in Red Pay screen.
 *
 * This function Displays payment menu items in vertical list.
 *
 * @param paymentUiItems Contains all payment option items which needs to be listed vertically in payment section.
 */
@Composable
fun PaymentInstrumentsComponent(
    redpayState: RedPayState,
    paymentUiItems: Map<Int, PaymentSectionUiState>,
    dispatch: (action: Action) -> Unit,
) {

    // Sections render in the map's own iteration order, since the keys are never sorted. Each one
    // gets a column with 16dp side and bottom padding.
    paymentUiItems.values.forEach { item ->
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // Keying by section id ties each section's remembered state to that id, so it doesn't
            // move to another section when the map's contents or order change.
            key(item.id) {
                // Section ids select the component used to render each payment section
                when (item.id) {
                    74 -> {
                        AddCardItemComponent(
                            item, stringResource(id = R.string.section_title_cc_dc_v2),
                            stringResource(id = R.string.visa_mastercard_and_more), dispatch
                        )
                    }

                    75 -> {
                        PaymentWalletsComponent(redpayState, item, dispatch)
                    }

                    76 -> {
                        UpiPaymentComponent(
                            redpayState = redpayState,
                            state = item,
                            dispatch = dispatch
                        )
                    }

                    77 -> {
                        SavedCardSectionComponent(item, dispatch, redpayState)
                    }

                    112 -> {
                        SavedUPISectionComponent(redpayState, state = item, dispatch)
                    }

                    // Ids 3 and 20 both render through the same net banking component.
                    3, 20 -> {
                        NetBankingComponent(item, dispatch, redpayState)
                    }

                    92 -> {
                        PayLaterSectionComponent(item, dispatch)
                    }

                    // Ids 34 and 58 reuse the add-card layout with the item's own title, falling
                    // back to the installment string, and with no subtitle.
                    34, 58 -> {
                        AddCardItemComponent(
                            item,
                            item.title ?: stringResource(id = R.string.pay_in_installment),
                            null,
                            dispatch
                        )
                    }

                    else -> {
                        // Any id not listed above falls through to the generic item layout.
                        PaymentGenericItemComponent(item, dispatch, redpayState)
                    }
                }
            }


        }
    }
}

/**
 * getListOfMetaImages method is meant to get list of meta images .
 *
 * @param subImageList list of image urls
 * @return Returns the meta content properties for the images, or null if there are none.
 */
fun getListOfMetaImages(subImageList: List<String>?): ListMetaContentProperties? {
    // A null or empty list gives null, so callers never receive an empty meta content object. For
    // example, two URLs give two IMAGE_URL entries in the same order.
    var listMetaContentProperties: ListMetaContentProperties? = null
    val metaData: List<RContent>? = subImageList?.map { subImage ->
        RContent(type = RContentType.IMAGE_URL, source = subImage)
    }
    if (!metaData.isNullOrEmpty() && metaData != null) {
        listMetaContentProperties = ListMetaContentProperties(metaList = metaData)
    }
    return listMetaContentProperties
}
