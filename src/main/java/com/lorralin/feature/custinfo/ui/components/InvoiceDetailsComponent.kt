/*
 * Renders a collapsible invoice-details card: a checkbox list row header and, beneath it, an
 * animated section holding input fields and an optional alert snippet. The local toggle state
 * drives both what the header click sends and whether the section shows, while the checkbox tick
 * reads itemState.isCollapsed. Each header click flips the local state and then dispatches the new
 * value, so the store sees the same flag the UI just switched to. Edits in the input widgets go
 * straight to dispatch as UpdateInvoiceGSTData actions.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.togetherWith
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.extensions.addTestTag
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.helper.CustInfoInputFieldsWidgetComponent

@Composable
fun InvoiceDetailsComponent(
    itemState: CustInfoScreenState.InvoiceDetailsItemState,
    dispatch: (Action) -> Unit
) {
    // Despite its name, this holds the collapsed flag, seeded once from itemState.isCollapsed;
    // because remember has no key, later changes to itemState.isCollapsed do not reset it.
    val cartItemStateExpanded = remember { mutableStateOf(itemState.isCollapsed) }
    val colorSet = RColor.COMPONENT
    // Remembered so the same interaction source is passed to cardBaseContainer on every
    // recomposition.
    val impression = remember {
        MutableInteractionSource()
    }
    // Built as one chain and applied to the outer Column, so the test tag, shadowed card container
    // and component background all wrap the header and the expandable section together.
    val modifier =
        Modifier
            .addTestTag("invoice_details")
            .fillMaxWidth()
            .cardBaseContainer(
                interactionSource = impression,
                shadowProperties = MaterialTheme.localShadow.level_2,
            )
            .background(colorSet.getColor())
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // The checkbox is ticked when the item is not collapsed, so an initial isCollapsed of true
        // shows an unticked box.
        RListItem(
            modifier = Modifier.fillMaxWidth(), properties = RowContentProperties(
                actionType = ActionType.CHECKBOX_ACTION,
                isActionSelected = !itemState.isCollapsed,
                contentAlignment = ContentAlignment.CENTER,
                titleTextStyle = RTextDesignProperties(
                    textMaxLine = TextLinePolicy.TWO_LINES,
                    textType = RLocalTypography.body_m
                )
            ),
            onAction = remember(cartItemStateExpanded, dispatch) {
                // Only a row click or a checkbox click toggles. Starting from collapsed true, one
                // click sets the local value to false, dispatches
                // SetInvoiceItemCollapsedState(false) and reveals the section. Any other action is
                // ignored.
                fun(action: ListItemAction) {
                    if (action is ListItemAction.ItemClicked || action is ListItemAction.actionClicked) {
                        cartItemStateExpanded.value = !cartItemStateExpanded.value
                        dispatch(
                            CustInfoAction.SetInvoiceItemCollapsedState(
                                cartItemStateExpanded.value
                            )
                        )
                    } else {
                        //no-op
                    }
                }
            },
            dataProperties = ListItemDataProperties(
                title = itemState.idLabel
            )
        )
        // The target is the inverse of the collapsed flag, so true means expanded; each flip
        // slides the new content in vertically while the old slides out.
        AnimatedContent(
            targetState = !cartItemStateExpanded.value,
            transitionSpec = {
                slideInVertically(
                ) togetherWith
                        slideOutVertically(
                        )
            },
            label = ""
        ) {
            // The collapsed branch emits nothing, so only the header row remains visible.
            if (it) {
                //Expanded
                Column(
                    modifier = Modifier
                        .padding(
                            start = 12.dp,
                            top = 8.dp,
                            end = 12.dp,
                            bottom = 16.dp
                        )
                        .background(RColor.FULLWHITE.getColor()),
                    verticalArrangement = Arrangement.spacedBy(8.dp)

                ) {
                    // A null list renders no fields. Every widget gets itemState.id as its index
                    // rather than its position in the list, so all fields of this invoice share
                    // one id.
                    itemState.invoiceValidationInputs?.forEach {
                        CustInfoInputFieldsWidgetComponent(
                            modifier = Modifier.fillMaxWidth(),
                            paxInfo = it,
                            index = itemState.id, //using this in case of GST is id for invoice details
                            selectedValue = null,
                            onInputValueChanged = remember(dispatch) {
                                // Forwards only the id and the validation info supplied by the
                                // widget to the store.
                                fun(id: Int, paxData: MPaxValidationInfo, changedValue: String) {
                                    dispatch(
                                        CustInfoAction.UpdateInvoiceGSTData(
                                            id,
                                            paxData
                                        )
                                    )
                                }
                            },
                        )
                    }

                    // Shown only when snippetText is non-null; it is resolved through
                    // AppUtils.getStringResource and drawn in the alert container colour, and
                    // tapping it does nothing.
                    itemState.snippetText?.let { snippetText ->
                        RSnippet(
                            data = SnippetData(
                                title = AppUtils.getStringResource(snippetText)
                            ),
                            onClick = {},
                            design = SnippetDesign(
                                RColor.ALERTCONTAINER
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = 0.dp,
                                    vertical = 0.dp
                                ),
                        )
                    }
                }
            } else {
                //Collapsed
            }
        }

    }
}
