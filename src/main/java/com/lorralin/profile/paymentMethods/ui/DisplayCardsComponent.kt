/*
 * Renders the saved payment methods screen from a GenericUIState: a loader while loading, a retry
 * screen on error, an empty screen when success data has no instrument details, and otherwise a
 * scrollable column with a card section and a UPI section. Each row carries a delete icon, and
 * clicking it dispatches an action that opens a deletion bottom sheet with the instrument's kind
 * and identifier. Whether the content has scrolled away from the top is reported upward as a
 * boolean. brandIcon supplies the row icons for both cards and UPI entries.
 */
package com.lorralin.profile.paymentMethods.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.profile.Card
import com.lorralin.core.entities.profile.SavedPaymentInstrumentResponse
import com.lorralin.core.entities.profile.Upi
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.myAccount.ui.ProfileTechnicalErrorScreen
import com.lorralin.profile.paymentMethods.entities.actions.ProfilePaymentsNavigationActions
import com.lorralin.profile.paymentMethods.entities.actions.ProfilePaymentsScreenAction

@Composable
fun DisplayCardsComponent(
    uiState: GenericUIState,
    dispatch: (Action) -> Unit,
    onScroll: (Boolean) -> Unit
) {
    val scrollState = rememberScrollState()

    // derivedStateOf makes isScrolled change only when canScrollBackward flips, not on every
    // scrolled pixel, so the effect below restarts only at those transitions.
    val isScrolled by remember { derivedStateOf { scrollState.canScrollBackward } }

    // Keyed on isScrolled, so onScroll runs once on first composition with false and again each
    // time the content crosses the top edge.
    LaunchedEffect(isScrolled) {
        onScroll(isScrolled)
    }

    when {

        uiState is GenericUIState.Success<*> -> {
            // A safe cast: if successData is any other type, savedCardList becomes null and the
            // empty screen is shown instead of throwing.
            val savedCardList = uiState.successData as? SavedPaymentInstrumentResponse
            if (savedCardList?.instrumentDetails == null) {
                NoPaymentMethodsScreen()
            } else {
                Column(
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier
                        .verticalScroll(scrollState)
                ) {
                    // Each section appears only when its list is non-null; an empty but non-null
                    // list still shows its title with no rows beneath it.
                    savedCardList.instrumentDetails?.savedCardList?.let {
                        SectionTitle(title = AppUtils.getStringResource(R.string.credit_and_debit_cards_text))
                        DisplayCardItems(savedCardList.instrumentDetails?.savedCardList, dispatch)
                    }
                    savedCardList.instrumentDetails?.savedUPIList?.let {
                        // The spacer is added whenever a UPI list exists, including when the card
                        // section above is absent.
                        Spacer(modifier = Modifier.height(32.dp))
                        SectionTitle(title = AppUtils.getStringResource(R.string.upi))
                        DisplaySavedUPIItems(
                            savedCardList.instrumentDetails?.savedUPIList,
                            dispatch
                        )
                    }
                }
            }
        }

        // Matched by equality rather than type, so Loading is compared as a single value; any
        // state not matched here falls to the empty branch and draws nothing.
        uiState == GenericUIState.Loading -> {
            PaymentMethodLoader()
        }

        uiState is GenericUIState.Error<*> -> {
            ProfileTechnicalErrorScreen {
                // Retry only dispatches RefreshAction; the screen changes only when a new uiState
                // is passed back in.
                dispatch(ProfilePaymentsScreenAction.RefreshAction)
            }
        }

        else -> {
            //No operation
        }
    }
}


@Composable
fun DisplayCard(index: Int, lastIndex: Int, card: Card, onClick: () -> Unit) {
    // Splits the masked number into blocks of four, so a 16-character value becomes four
    // space-separated groups; if the length is not a multiple of four, the last group is shorter.
    val maskedNumber = card.maskedNumber?.chunked(4)?.joinToString(" ")
    // With a type present the overline reads brand and type joined by a bar, for example "Visa |
    // Credit"; otherwise it shows the brand alone.
    val cardType = when {
        card.type != null -> "${card.brand?.sentenceCase()} | ${card.type?.sentenceCase()}"

        else -> card.brand?.sentenceCase().toString()
    }
    // A divider is drawn under every row except the last, by comparing index with lastIndex.
    RListItem(
        dataProperties = ListItemDataProperties(
            title = maskedNumber,
            iconType = RContentType.LOCAL_ID,
            iconSource = brandIcon(card.brand),
            overLineText = cardType
        ),
        properties = RowContentProperties(
            titleMaxLine = TextLinePolicy.SINGLE_LINE,
            actionType = ActionType.CUSTOM,
            contentAlignment = ContentAlignment.CENTER,
            isDividerEnable = index != lastIndex,
            rowImageType = RowImageType.LOCAL_ID,
            overlineTextStyle = RTextDesignProperties(
                textType = RLocalTypography.caption_m,
                textColor = RColor.SECONDARYTEXT
            ),
            trailingComposable = {
                TrailingAction(
                    onClick = { onClick() }
                )
            }
        )
    )
}

@Composable
private fun TrailingAction(onClick: () -> Unit) {
    // Clipping to the full shape before clickable keeps the touch area and ripple inside that
    // shape.
    Box(
        modifier = Modifier
            .clip(shape = MaterialTheme.localShapes.full)
            .clickable { onClick() }
    ) {
        RImageView(imageModel = RContent(type = RContentType.LOCAL_ID, source = R.drawable.ic_delete_outline))
    }
}

@Composable
fun DisplayCardItems(
    savedCardList: List<Card>?, onAction: (ProfilePaymentsNavigationActions) -> Unit
) {
    // A null list draws nothing. Each click sends the "card" type with the card's
    // uniqueIdentifier, and a missing identifier is replaced with an empty string.
    savedCardList?.forEachIndexed { index, card ->
        DisplayCard(index = index, lastIndex = savedCardList.lastIndex, card = card, onClick = {
            onAction(
                ProfilePaymentsNavigationActions.OpenSavedPaymentInstrumentDeletionBottomSheet(
                    instrumentPgType = "card",
                    uniqueIdentifier = card.uniqueIdentifier  ?: ""
                )
            )
        })
    }
}

@Composable
fun DisplaySavedUPIItems(
    savedUPIList: List<Upi>?, onAction: (ProfilePaymentsNavigationActions) -> Unit
) {
    // Mirrors the card list but sends the "vpa" type, and the saved UPI string itself serves as
    // the identifier.
    savedUPIList?.forEachIndexed { index, upi ->
        DisplaySavedUpi(index = index, lastIndex = savedUPIList.lastIndex, upi = upi, onClick = {
            onAction(
                ProfilePaymentsNavigationActions.OpenSavedPaymentInstrumentDeletionBottomSheet(
                    instrumentPgType = "vpa",
                    uniqueIdentifier = upi.savedUPI  ?: ""
                )
            )
        })
    }
}

@Composable
fun DisplaySavedUpi(
    index: Int, lastIndex: Int, upi: Upi, onClick: () -> Unit
) {
    // UPI rows always use the UPI brand icon, and because no overline text is passed, only the
    // saved UPI string appears as the title.
    RListItem(
        dataProperties = ListItemDataProperties(
            title = upi.savedUPI, iconType = RContentType.LOCAL_ID, iconSource = brandIcon("UPI")
        ), properties = RowContentProperties(
            titleMaxLine = TextLinePolicy.SINGLE_LINE,
            actionType = ActionType.CUSTOM,
            contentAlignment = ContentAlignment.CENTER,
            isDividerEnable = index != lastIndex,
            rowImageType = RowImageType.LOCAL_ID,
            overlineTextStyle = RTextDesignProperties(
                textType = RLocalTypography.caption_m,
                textColor = RColor.SECONDARYTEXT
            ),
            trailingComposable = { TrailingAction { onClick() } })
    )
}

@Composable
fun SectionTitle(title: String) {
    RTitle(
        dataProperties = RTitleDataProperties(
            title = title
        )
    )
}

/**
 * Matching ignores case against the enum constant names, so "visa" and "VISA" both resolve to
 * VISA's icon. A null or unrecognised brand falls to DEFAULT, and so does "MASTERCARD", because
 * only "MASTER" matches.
 */
fun brandIcon(brandType: String?): Int = when {
    brandType.equals(CardBrand.VISA.name, ignoreCase = true) -> CardBrand.VISA.icon
    brandType.equals(CardBrand.MASTER.name, ignoreCase = true) -> CardBrand.MASTER.icon
    brandType.equals(CardBrand.RUPAY.name, ignoreCase = true) -> CardBrand.RUPAY.icon
    brandType.equals(CardBrand.UPI.name, ignoreCase = true) -> CardBrand.UPI.icon
    else -> CardBrand.DEFAULT.icon
}
