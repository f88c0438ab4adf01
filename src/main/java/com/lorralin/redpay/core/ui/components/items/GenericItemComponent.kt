/*
 * Draws one payment section as a vertical column with an optional header, a capped list of payment
 * instruments, an optional "other options" footer and optional trailing content. Two saved flags
 * drive the layout: the header toggles whether an expandable section shows its instruments, and
 * the footer raises the cap from the minimum to the maximum visible count. Taps on the header, on
 * an instrument row or on a trailing text button are turned into actions and passed to the
 * caller's dispatch.
 */
package com.lorralin.redpay.core.ui.components.items

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.base.Colors
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.states.PaymentInstrumentUiState
import com.lorralin.redpay.foundation.entities.states.PaymentSectionUiState

/**
 * The instruments argument defaults to the section's own list, but the footer preview images are
 * always taken from state.instruments. Trailing content appears only while the instrument list is
 * on screen.
 */
@Composable
fun GenericItemComponent(
    state: PaymentSectionUiState,
    instruments: List<PaymentInstrumentUiState> = state.instruments,
    dispatch: (Action) -> Unit,
    content: @Composable (() -> Unit)? = null,
) {
    // Starts collapsed, so an expandable section shows no instruments until the header's expand
    // control is clicked. Saved state keeps the choice across recreation, such as rotation.
    var isSectionExpanded by rememberSaveable { mutableStateOf(false) }
    // Only the footer sets this to true, and nothing here sets it back to false.
    var isInstrumentExpanded by rememberSaveable { mutableStateOf(false) }

    // The lowered opacity changes only how the section is drawn. The click handlers below stay
    // attached.
    val alpha = if (state.isEnabled) 1f else 0.4f

    // Despite its name, this value is the number of rows shown. For example, with minimum 2 and
    // maximum 5, the first 2 instruments appear until the footer is tapped, then the first 5
    // appear. take returns the whole list when the count exceeds its size and throws on a negative
    // count.
    val minVisibleCount = if (isInstrumentExpanded) {
        state.maximumVisibleInstrumentCount
    } else {
        state.minimumVisibleInstrumentCount
    }

    // The footer disappears once the list is expanded, so expansion happens only once.
    val showOtherOptions = state.showOtherOptionsItem && !isInstrumentExpanded

    // animateContentSize animates the height change when rows appear after expanding. The test tag
    // is derived from the section id.
    return Column(
        modifier = Modifier
            .animateContentSize()
            .alpha(alpha = alpha)
            .testTag("S_Id_${state.id}"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The header is the only place that flips isSectionExpanded.
        if (state.showSectionTitle) {
            SectionHeaderComponent(
                state = state,
                isExpanded = isSectionExpanded,
                onClickExpand = {
                    isSectionExpanded = !isSectionExpanded
                },
                onClickSection = {
                    dispatch(
                        RedPayPaymentInstrumentAction.PaymentSectionSelectedAction(
                            state.id,
                        ),
                    )
                },
            )
        }

        // Non-expandable sections always show their rows. Expandable ones show them only after the
        // header has been expanded.
        if (isSectionExpanded || !state.isExpandable) {
            val list = instruments.take(minVisibleCount)
            for (instrument in list) {
                // Keying by instrument id ties each row's composition state to its instrument
                // rather than to its position in the list.
                key(instrument.id) {
                    // The same handler serves both the row and the arrow button, so either tap
                    // sends the instrument id together with its section id.
                    val onClick = {
                        dispatch(
                            RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction(
                                instrument.id,
                                instrument.sectionId,
                            ),
                        )
                    }

                    // The divider is indented by 16dp only when the section has a title.
                    InstrumentItemRow(
                        title = instrument.title,
                        titleColorRes = instrument.titleColor,
                        titlePrefixIconRes = instrument.titlePrefixIcon,
                        titleSuffixIconRes = instrument.titleSuffixIcon,
                        imageUrls = instrument.imageUrls,
                        iconRes = instrument.icon,
                        imagePosition = instrument.imagePosition,
                        message = instrument.subTitle,
                        messageFontWeight = instrument.subTitleFontWeight,
                        messageColorRes = instrument.subTitleColor,
                        messageStartIconRes = instrument.subTitlePrefixIcon,
                        messageEndIconRes = instrument.subTitleSuffixIcon,
                        messageBackgroundColorRes = instrument.subTitleBackgroundColor,
                        isLast = instrument.isEnabled,
                        dividerStartPadding = if (state.title == null) 0.dp else 16.dp,
                        onClick = onClick,
                        isTitleEnabled = instrument.showAccountLinkedText,
                        titleContent = {
                            Box(
                                modifier = Modifier.padding(end = if (instrument.buttonUiState != null) 16.dp else 0.dp),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                // The trailing slot depends on the button state. Null shows an
                                // arrow that selects the instrument, ImageUi shows a remote image
                                // 24dp high, and TextUi shows a label. The surrounding Box adds
                                // 16dp end padding for the last two.
                                when (val buttonUiState = instrument.buttonUiState) {
                                    null -> {
                                        IconButton(
                                            onClick = onClick,
                                            content = {
                                                Icon(
                                                    painter = painterResource(
                                                        id = R.drawable.keyboard_arrow_right_24dp,
                                                    ),
                                                    contentDescription = "",
                                                    tint = Color.Black,
                                                )
                                            },
                                        )
                                    }

                                    is PaymentInstrumentUiState.ButtonUiState.ImageUi -> {
                                        AsyncImage(
                                            model = buttonUiState.imageUrl,
                                            contentDescription = null,
                                            modifier = Modifier.height(24.dp),
                                        )
                                    }

                                    is PaymentInstrumentUiState.ButtonUiState.TextUi -> {
                                        // The text is blue only for the BLUE colour value.
                                        // Otherwise Unspecified lets it inherit the style's
                                        // colour.
                                        Text(
                                            text = buttonUiState.buttonText,
                                            modifier = if (buttonUiState.buttonAction != null) {
                                                // The label becomes clickable only when an action is
                                                // present. Inside the lambda the property is read
                                                // again, so it is null-checked a second time before
                                                // dispatching.
                                                Modifier.clickable {
                                                    buttonUiState.buttonAction?.let { action ->
                                                        dispatch.invoke(action)
                                                    }
                                                }
                                            } else {
                                                Modifier
                                            },
                                            color = if (buttonUiState.buttonTextColor == PaymentInstrumentUiState.ButtonUiState.TextUi.ButtonColor.BLUE) Colors.linkBlue else Color.Unspecified,
                                            style = MaterialTheme.typography.labelSmall,
                                        )
                                    }
                                }
                            }
                        },
                    )
                }
            }

            if (showOtherOptions) {
                // Both the whole footer row and its arrow button expand the list to the maximum
                // count.
                val modifierOverRide = Modifier.clickable {
                    isInstrumentExpanded = true
                }
                // The preview images come from the image lists of instruments that have them,
                // skipping the first minimumVisibleInstrumentCount of those and keeping at most 3.
                // For example, with minimum 2 and instruments A, B, C, D, E and F where only B
                // lacks images, the lists kept are [A, C, D, E, F], then [D, E, F]. The skip
                // counts image-bearing instruments, not row positions.
                SectionFooterComponent(
                    modifier = modifierOverRide,
                    painter = painterResource(R.drawable.ic_horzizontal_three_dots),
                    color = Color.Black,
                    footerText = stringResource(R.string.other_options),
                    imageUrls = state.instruments.mapNotNull { it.imageUrls }
                        .drop(state.minimumVisibleInstrumentCount)
                        .take(3),
                    content = {
                        IconButton(
                            onClick = { isInstrumentExpanded = true },
                            content = {
                                Icon(
                                    painter = painterResource(id = R.drawable.keyboard_arrow_right_24dp),
                                    contentDescription = "",
                                    tint = Color.Black,
                                )
                            },
                        )
                    },
                )
            }

            // Caller content is placed last, below the footer, and is skipped while an expandable
            // section is collapsed.
            content?.invoke()
        }
    }
}
