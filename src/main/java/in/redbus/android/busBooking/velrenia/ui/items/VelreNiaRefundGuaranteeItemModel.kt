/*
 * Shows a refund-guarantee card in a RecyclerView row by hosting Compose UI inside a CardView
 * built in code. create gives the CardView a single ComposeView child, and both init and bind
 * reach that child as child index 0, so the two depend on create's layout. bind sets content that
 * draws the title, subtitle, a bordered table of cancellation charges, a footer and a terms button
 * from state. It also sends one analytics event when the content enters composition. Taps on the
 * terms button and the display event both leave through dispatchAction.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import `in`.redbus.android.R
import `in`.redbus.android.base.compose.theme.greyColor
import `in`.redbus.android.base.compose.theme.textColor

class VelreNiaRefundGuaranteeItemModel(view : View) : BaseItemModel<VelreNiaItemState.VelreNiaRefundGuaranteeItemState>(view){

    /**
     * Runs once per holder, before any bind. This strategy keeps the composition alive while
     * RecyclerView recycles the row and disposes it only when the view tree's lifecycle owner is
     * destroyed.
     */
    init {
        // Dispose of the Composition when the view's LifecycleOwner
        // is destroyed
        (getRootViewGroup().getChildAt(0) as ComposeView).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
        }
    }

    /**
     * Each bind replaces the ComposeView's content with a lambda that reads the current state, so
     * a rebind with a new state redraws the card.
     */
    override fun bind() {
        (getRootViewGroup().getChildAt(0) as ComposeView).setContent {
        RedBusTheme {
            VelreNiaRefundGuaranteeItemContent(state = state, onAction = dispatchAction)

            // Keyed on Unit, this effect launches when it enters the composition and is not
            // relaunched when the same content recomposes.
            LaunchedEffect(Unit) {
                dispatchAction(
                    VelreNiaAction.SendEventAction(
                        "bus_buddy",
                        mapOf(
                            "screenName" to "Bus Buddy",
                            "home_clicks" to "RG_displayed"
                        )
                    )
                )
            }
         }
        }
    }

    override fun unbind() {

    }

    companion object {
        /**
         * Builds the row in code: a full-width, wrap-content CardView with square corners whose
         * only child is a ComposeView.
         */
        fun create(parent: ViewGroup): VelreNiaRefundGuaranteeItemModel {
            val recyclerViewLayoutParams =
                RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )


            val cardView = CardView(parent.context).apply {
                layoutParams = recyclerViewLayoutParams
                // generateViewId gives the card an id that does not clash with ids from resources.
                id = View.generateViewId()
                cardElevation = elevation
                radius = 0f
                // This ComposeView becomes child 0, which init and bind cast without checking;
                // adding another view before it would make those casts throw.
                addView(
                    ComposeView(parent.context)
                )
            }
            return VelreNiaRefundGuaranteeItemModel(cardView)
        }
    }
}

/**
 * Lays out the card in a Box, so the icon sits on top of the text column in the top-end corner
 * instead of taking up a column of its own.
 */
@Composable
private fun VelreNiaRefundGuaranteeItemContent(
    state: VelreNiaItemState.VelreNiaRefundGuaranteeItemState,
    onAction: (VelreNiaAction) -> Unit
) {
    Card(
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        )
    ) {
        Box(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
        ) {
            // tint Unspecified draws the drawable in its own colours rather than the theme's
            // content colour.
            Icon(
                painter = painterResource(id = R.drawable.ic_refund_guarantee),
                contentDescription = null,
                modifier = Modifier
                    .size(107.dp, 109.dp)
                    .align(Alignment.TopEnd),
                tint = Color.Unspecified
            )

            Column {
                // The end padding adds up to 16 + 96 = 112dp, which is wider than the icon's 107dp
                // width, so the title and subtitle wrap before they reach the icon.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(16.dp)
                        .padding(end = 96.dp)
                        .fillMaxWidth()
                ) {
                    Column(
                        modifier = Modifier
                            .padding(top = 16.dp)
                    ) {
                        Text(
                            text = state.title,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Text(
                            text = state.subTitle,
                            fontWeight = FontWeight.Normal,
                            style = MaterialTheme.typography.bodySmall,
                            modifier = Modifier.padding(top = 2.dp)
                        )
                    }
                }

                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                ) {
                    // The table gets 16dp horizontal padding from the Box, matching the header and
                    // footer insets.
                    CancellationChargesComponent(
                        items = state.items
                    )
                }

                Text(
                    text = state.footerText,
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 16.dp)
                        .padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.bodySmall
                )

                // The tap sends OpenRefundGuaranteeTermsAndConditionsAction through onAction; the
                // card does not open anything itself.
                TextButton(
                    onClick = {
                        onAction(VelreNiaAction.OpenRefundGuaranteeTermsAndConditionsAction)
                    },
                    modifier = Modifier
                        .padding(start = 8.dp, bottom = 4.dp)
                ) {
                    Text(
                        text = state.buttonText,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF1034D9),
                        style = MaterialTheme.typography.titleSmall
                    )
                }
            }
        }
    }
}

/**
 * Draws the charges as a rounded, grey-bordered table. A tinted header row comes first, then one
 * row for each pair, with the start item's text on the left and the end item's text on the right.
 */
@Composable
private fun CancellationChargesComponent(
    modifier: Modifier = Modifier,
    items: List<Pair<VelreNiaItemState.VelreNiaRefundGuaranteeItemState.StartItem, VelreNiaItemState.VelreNiaRefundGuaranteeItemState.EndItem>>
) {
    // Clipping comes before the border, so the header's tinted background is cut to the same 8dp
    // rounded corners that the border draws.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .border(
                width = 1.dp,
                color = Color.Gray,
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        // Header
        RowItemComponent(
            start = stringResource(R.string.cancellation_time),
            startWeight = FontWeight.Bold,
            endText = stringResource(R.string.cancellation_charge),
            endColor = colorResource(R.color.cc_bg)
        )

        Divider(color = greyColor)

        // Rows
        items.forEachIndexed { index, charge ->
            RowItemComponent(
                start = charge.first.text,
                startActive = charge.first.active,
                endText = charge.second.text,
                endStrikeText = charge.second.strikeOffText
            )
            // Dividers go only between rows. With 3 items, dividers follow indices 0 and 1 but not
            // 2, so the table's own border closes the last row.
            if (index != items.size - 1) Divider(color = greyColor)
        }
    }
}

/**
 * Draws one table row with a 60/40 width split between the start and end cells and a 1dp vertical
 * divider between them. The defaults make the start text normal-weight and active, show no
 * struck-out text and leave the background transparent.
 */
@Composable
private fun RowItemComponent(
    start: String,
    startWeight: FontWeight = FontWeight.Normal,
    startActive: Boolean = true,
    endText: String,
    endStrikeText: String? = null,
    endColor: Color = Color.Transparent
) {
    // height(IntrinsicSize.Min) gives the row the height of its taller cell. The divider's
    // fillMaxHeight then spans that height instead of expanding without bound.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(endColor)
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .weight(0.6f)
        ) {
            Text(
                start,
                modifier = Modifier.align(Alignment.CenterStart),
                fontWeight = startWeight,
                color = if (startActive) textColor else greyColor,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp),
            color = Color.Gray
        )
        Box(
            modifier = Modifier
                .weight(0.4f)
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // The text is built as endText, then two spaces and endStrikeText if that is non-null.
            // For example, "0" and "200" give "0  200", with "200" struck out.
            Text(
                modifier = Modifier.align(Alignment.CenterStart),
                text = buildAnnotatedString {
                    append(endText)
                    if (endStrikeText != null) {
                        append("  ") // Gap between strikethrough and main text
                        withStyle(
                            SpanStyle(
                                textDecoration = TextDecoration.LineThrough,
                                fontWeight = FontWeight.Normal,
                                color = greyColor
                            )
                        ) {
                            append(endStrikeText)
                        }
                    }
                },
                color = textColor,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
