/*
 * Renders an installment-plan screen in Compose. On first composition it sends a fetch action
 * carrying the installment model, then draws whatever state is passed back in. A null state shows
 * shimmer placeholders shaped like the final layout. A state with a blank error message shows the
 * logo, a lowest-installment sentence, a three-column plan table and footnotes, while a non-blank
 * error leaves the scroll area empty. A pay button sits below the scrolling content and sends the
 * plan id through dispatch; data enters only through parameters and leaves only through dispatch.
 */
package com.lorralin.redpay.corev2.ui.screens.kredivo

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.crystals.table.RTable
import com.belvalix.rubi.crystals.table.RTableContentProperties
import com.belvalix.rubi.crystals.table.RTableDataProperties
import com.belvalix.rubi.crystals.table.TableItemData
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.getLocalShapes
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.foundationv2.entities.actions.KredivoActions
import com.lorralin.redpay.foundationv2.entities.data.KredivoInstallmentModel
import com.lorralin.redpay.foundationv2.entities.states.KredivoUiItemState

/**
 * The state parameter alone decides what is drawn. It is only read here, so any change must arrive
 * as a new value on recomposition.
 */
@Composable
fun KredivoInstallmentsScreen(dispatch: (Action) -> Unit, installmentData: KredivoInstallmentModel, state : KredivoUiItemState?) {
    // The outer column fills the screen with the component colour and 16dp padding, and hosts the
    // scroll area and the pay button in that order.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RColor.COMPONENT.color)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // weight(1f) gives the scroll area all the height left after the pay button is measured,
        // so the button stays pinned at the bottom instead of scrolling with the content.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f),
            verticalArrangement = Arrangement.Top
        ) {

            // Because the key is Unit, the fetch is sent once when this enters composition.
            // Recompositions with a new state or different installmentData do not resend it, but
            // leaving composition and coming back does.
            LaunchedEffect(Unit) {
                dispatch(
                    KredivoActions.FetchKredivoInstallmentResponse(installmentData)
                )
            }

            // There are three outcomes: null draws the skeleton, a blank error draws the success
            // content, and a non-blank error draws nothing here. The pay button below depends only
            // on minInstallment, not on the error.
            if (state == null) {
                KredivoLoadingScreen()
            } else if (state.errorMessage.isBlank() == true) {
                KredivoSuccessUiItem(state, installmentData.imageUrls )
            }

        }
        // It is placed outside the scroll column so it stays visible however long the table is.
        PayButton(dispatch, state)
    }
}

/**
 * The button is hidden while the state or its minInstallment is null. For example, with
 * currencyCode "Rp" and minInstallment "1232", the label is the pay string followed by " Rp 1232",
 * and a tap dispatches the state's planId.
 */
@Composable
fun PayButton(dispatch: (Action) -> Unit, state: KredivoUiItemState?) {
    if (state?.minInstallment != null) {
        RButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            buttonText = stringResource(R.string.pay) + " " + state.currencyCode + " " + state.minInstallment,
            onClick = { dispatch(KredivoActions.ProcessKredivoActivityResultAction(state.planId)) },
        )
    }
}

/**
 * Stacks the logo, the summary sentence, the plan table and the footnotes 8dp apart, using only
 * values already held in the state.
 */
@Composable
fun KredivoSuccessUiItem(
    data: KredivoUiItemState,
    imageUrls : String?
) {


    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The logo row appears only when a URL is given. Its height is fixed at 30dp.
        imageUrls?.let {
            RImageView(
                imageModel = RContent(RContentType.IMAGE_URL, it),
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .height(30.dp)
            )
        }

        val currencyCode = data.currencyCode
        // A null minimum becomes an empty string so the sentence still builds; it then ends its
        // styled part with the currency code and a trailing space.
        val minInstallment = data.minInstallment ?: ""
        val bodyb = RLocalTypography.body_b.textStyle
        // Builds one annotated string in which only the currency and amount take the body_b
        // weight, family, size and style. For example, "Rp" and "1232" give the pay-as-low-as
        // text, then "Rp 1232" in that style, then the per-installment text.
        val content = buildAnnotatedString {
            append(stringResource(R.string.pay_as_low_as) + " ")
            withStyle(SpanStyle(
                fontWeight = bodyb.fontWeight,
                fontFamily = bodyb.fontFamily,
                fontSize = bodyb.fontSize,
                fontStyle = bodyb.fontStyle,
            )) {
                append(currencyCode + " ")
                append(minInstallment)
            }

            append(" " + stringResource(R.string.per_installment))
        }

        RText(content)

        // Each option becomes one row of three cells in list order: interval, installment amount
        // and total amount, matching the headers below. A null options list leaves the table with
        // headers only.
        var tableItems = mutableListOf<TableItemData>()
        data.options?.forEach {
                tableItems.add(
                    TableItemData(
                        listOf(
                            it.interval,
                            it.installmentAmount,
                            it.totalAmount
                        )
                    )
                )
        }
        // The asterisks on the two amount headers point to the footnotes drawn by
        // KredivoInstructions, each of which starts with "*".
        val headers = listOf(
            stringResource(R.string.text_term),
            stringResource(R.string.installment_amount) + "*",
            stringResource(R.string.total_amount) + "*",
        )

        // The three equal ratios split the width evenly among term, installment amount and total
        // amount.
        RTable(
            dataProperties = RTableDataProperties(
                titleList = headers,
                tableContentList = tableItems
            ),
            properties = RTableContentProperties(
                ratioList = listOf(0.33f, 0.33f, 0.33f)
            )
        )

        KredivoInstructions()

    }
}


/**
 * Draws the two footnotes that the asterisked headers refer to, 12dp apart.
 */
@Composable
fun KredivoInstructions() {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        InstructionText(stringResource(R.string.instruction_installment_above))
        InstructionText(stringResource(R.string.intruction_final_amt))
    }
}


/**
 * The asterisk is a separate text in the default style. The note beside it uses the secondary text
 * colour and footnote typography.
 */
@Composable
fun InstructionText(text: String) {
    Row (
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ){
        RText(text = "*")
        RText(text, color = RColor.SECONDARYTEXT.color, style = RLocalTypography.footnote_r.textStyle)
    }
}
/**
 * Mirrors the success layout: a 100x46dp block for the logo, a 24dp line for the summary sentence,
 * the table skeleton and two 16dp footnote lines. A 48dp fully rounded bar aligned to the bottom
 * centre of the Box stands in for the pay button.
 */
@Composable
fun KredivoLoadingScreen() {
    Box(modifier = Modifier
        .fillMaxHeight()
        .padding(16.dp)){
        Column (verticalArrangement = Arrangement.spacedBy(8.dp)){
            LoadingShimmerView(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .width(100.dp)
                    .height(46.dp),
                color = RColor.BACKGROUND, shape = MaterialTheme.getLocalShapes().shape_4dp)
            LoadingShimmerView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp),
                color = RColor.BACKGROUND, shape = MaterialTheme.getLocalShapes().shape_4dp)
            KredivoLoadingTableView()
            LoadingShimmerView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp),
                color = RColor.BACKGROUND, shape = MaterialTheme.getLocalShapes().shape_4dp)
            LoadingShimmerView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp),
                color = RColor.BACKGROUND, shape = MaterialTheme.getLocalShapes().shape_4dp)

        }
        LoadingShimmerView(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .align(Alignment.BottomCenter),
            color = RColor.PRIMARYSURFACE, shape = MaterialTheme.getLocalShapes().full)
    }
}

@Composable
private fun KreddivoLoadingView() {
    Box(modifier = Modifier.background(RColor.COMPONENT.color)) {
        KredivoLoadingScreen()
    }
}

/**
 * Skeleton of the plan table with one header row and one body row. The two rows swap the
 * background and component colours so they read as header and body, and the clip and border share
 * the 16dp shape so the corners line up.
 */
@Composable
fun KredivoLoadingTableView(){
    Column(
        modifier = Modifier
            .clip(MaterialTheme.getLocalShapes().shape_16dp)
            .border(
                1.dp,
                RColor.DIVIDER.color,
                MaterialTheme.getLocalShapes().shape_16dp
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // IntrinsicSize.Min gives the row a definite height, so the dividers' fillMaxHeight
        // matches the height of the cells.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start
        ){
            // Indices run 0, 1 and 2, and a divider follows only indices 0 and 1, giving three
            // cells and two dividers.
            repeat(3) {
                KredivoSingleLoadingView(
                    modifier = Modifier.weight(1f),
                    RColor.BACKGROUND, RColor.COMPONENT
                )
                if (it != 2) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxHeight()
                            .height(20.dp)
                            .width(1.dp)
                            .background(RColor.DIVIDER.color)
                    )
                }
            }
        }
        // Same layout as the header row, but with the cell and shimmer colours swapped.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start
        ){
            // This uses the same index rule as the header row, so the dividers line up between the
            // two rows.
            repeat(3) {
                KredivoSingleLoadingView(Modifier.weight(1f),RColor.COMPONENT,RColor.BACKGROUND)
                if (it != 2) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxHeight()
                            .height(20.dp)
                            .width(1.dp)
                            .background(RColor.DIVIDER.color)
                    )
                }
            }
        }

    }
}

/**
 * One placeholder cell: color fills the cell behind 12dp padding, and a 20dp shimmer bar in
 * secondaryColor is drawn over it.
 */
@Composable
fun KredivoSingleLoadingView(
    modifier: Modifier,
    color: RColor,
    secondaryColor: RColor
    ) {
    Box(
        modifier = modifier
            .background(color.color)
            .padding(12.dp),
    ){
        LoadingShimmerView(modifier = Modifier
            .fillMaxWidth()
            .height(20.dp), color = secondaryColor, backgroundColor = color, shape = MaterialTheme.getLocalShapes().shape_4dp)
    }
}

/**
 * The dispatch passed in does nothing, so the fetch effect has no result and the hard-coded state
 * with three identical options is what renders.
 */
@Composable
@Preview(showBackground = true)
private fun KredivoInstallmentsScreenPreview() {
    KredivoInstallmentsScreen({}, KredivoInstallmentModel(
        imageUrls = "https://cpng.pikpng.com/pngl/s/28-289550_buy-now-pay-later-png-download-logo-kredivo.png",
    ), KredivoUiItemState(listOf(
        KredivoUiItemState.Option("1 Month", "34345", "87656"),
        KredivoUiItemState.Option("1 Month", "34345", "87656"),
        KredivoUiItemState.Option("1 Month", "34345", "87656")
    ),"1232","Rp",""))
}
