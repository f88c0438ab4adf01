/*
 * Builds the voucher order-details screen as lazy-list items from one nullable
 * VoucherDetailsUIState: an optional pay-via row, a card with the voucher header, info message,
 * voucher rows, highlighted total and bank and store logos, optional how-to-pay content, and an
 * optional self-help card. VoucherDetailsComponent is the entry point: it decides which items
 * exist and passes the state and the dispatch callback down to the composables, which only read
 * from the state. User intent leaves only through dispatch: copy-to-clipboard, payment completion
 * followed by an order-status request, and self-help each send an Action. The highlighted amount
 * starts an endlessly repeating underline shake together with one haptic pulse. How-to-pay content
 * comes either from a bank web page in a WebView or from a list of HTML step texts.
 */
package com.lorralin.feature.payment.offlinevouchers.ui

import androidx.compose.ui.text.AnnotatedString
import android.annotation.SuppressLint
import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.common.gems.steps.CircleDesignProperties
import com.belvalix.rubi.common.gems.steps.RGuidedStepsComponent
import com.belvalix.rubi.common.gems.steps.RGuidedStepsDataProperties
import com.belvalix.rubi.common.gems.steps.RGuidedStepsDesignProperties
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.extensions.cardBackground
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.flowlayout.RFlowAlignment
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.crystals.text.RHtmlText
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.offlinevouchers.actions.VoucherNavigationAction
import com.lorralin.feature.payment.offlinevouchers.actions.VouchersScreenActions
import com.lorralin.feature.payment.offlinevouchers.entities.data.OrderDetailsUIState
import com.lorralin.feature.payment.offlinevouchers.entities.data.VoucherItemType
import com.lorralin.redpay.corev2.ui.components.CustomDivider as PaymentInstrumentsDivider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each top-level block adds its own item, or items through HowItWorks, so the list order is fixed:
 * pay-via, details card, how-it-works, then self-help. A null state still yields the details card
 * with an empty title and subtitle, because only the other blocks are guarded.
 */
fun LazyListScope.VoucherDetailsComponent(
    voucherDetailsUIState: OrderDetailsUIState.VoucherDetailsUIState?,
    dispatch: (Action) -> Unit
) {
    // The pay-via row is added only when payViaDetails is non-null.
    voucherDetailsUIState?.payViaDetails?.let {
        item {
            PayViaComponent(it)
        }
    }

    item {
        LaunchedEffect(key1 = Unit, block = {
        })
        val boxShape = RoundedCornerShape(16.dp)
        // The shadow is applied before the horizontal padding and the background after it, so the
        // INFOSURFACE card is drawn 16dp in from both sides of the item.
        Column(
            Modifier
                .advancedShadow(16.dp, MaterialTheme.localShadow.level_2)
                .padding(start = 16.dp, end = 16.dp)
                .background(
                    color = RColor.INFOSURFACE.getColor(),
                    shape = boxShape
                ),
            verticalArrangement = Arrangement.Top
        ) {
            PaymentDetailsComponent(voucherDetailsUIState, dispatch)
            // The verification notice sits under the white details panel, inside the same
            // INFOSURFACE card; a null state or a false flag leaves it out.
            if (voucherDetailsUIState?.isShowPaymentInfo == true) {
                PaymentInfoLabel()
            }
        }
    }

    // apply runs only when howItWorksStepsData is non-null, and HowItWorks may still add zero, one
    // or two items depending on which fields are filled. The subtitle is passed as the payment
    // method name used in the web section's title.
    voucherDetailsUIState?.howItWorksStepsData?.apply {
        HowItWorks(this, voucherDetailsUIState.subTitle)
    }
    if (voucherDetailsUIState?.isShowSelfHelp == true) {
        item {
            // The subtitle is preferred as the instrument name and paymentDisplayName is the
            // fallback; SelfHelpComponent turns any remaining null into "NA" when it dispatches.
            val subTitle = voucherDetailsUIState.subTitle ?: voucherDetailsUIState.paymentDisplayName
            SelfHelpComponent(
                dispatch = dispatch,
                instrumentName = subTitle,
                selfHelpInfoText = voucherDetailsUIState.selfHelpInfo
            )
        }
    }
}

/**
 * Shows the first pair value, sentence-cased, followed by the local drawable whose resource id is
 * the second value, with both centred in one row.
 */
@Composable
fun PayViaComponent(payViaDetails: Pair<String, Int>) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        RText(
            text = payViaDetails.first.sentenceCase(),
            modifier = Modifier.padding(end = 8.dp),
            style = RLocalTypography.subhead_m.getTextStyle()
        )
        // Fit scaling keeps the logo's aspect ratio inside the fixed 70x18dp box.
        RImageView(
            modifier = Modifier
                .height(18.dp)
                .width(70.dp),
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = payViaDetails.second
            ),
            scale = ContentScale.Fit
        )
    }
}

/**
 * Fills the white inner panel of the card from top to bottom: title with trailing logo, info
 * message, voucher rows, an optional highlighted total, then bank and store logo sections. Every
 * field read tolerates a null state, so a null state yields only a title row with empty texts.
 */
@Composable
fun PaymentDetailsComponent(
    voucherDetailsUIState: OrderDetailsUIState.VoucherDetailsUIState?,
    dispatch: (Action) -> Unit
) {
    val containerShape = RoundedCornerShape(16.dp)
    Column(
        Modifier.background(
            color = RColor.ALWAYSWHITE.getColor(),
            shape = containerShape
        ),
        verticalArrangement = Arrangement.Top
    ) {
        val trailingContent = TitleContentProperties(
            trailingImage = voucherDetailsUIState?.logo
        )
        RTitle(
            dataProperties = RTitleDataProperties(
                title = voucherDetailsUIState?.headerTitle ?: "",
                subTitle = voucherDetailsUIState?.subTitle ?: "",
            ),
            properties = trailingContent
        )

        // With the flag on, the message is shown as a snippet on SUCCESSSURFACE. Otherwise it is
        // shown as plain sentence-cased text, and only when the message is non-null.
        if (voucherDetailsUIState?.infoMessageBackgroundEnabled == true) {
            val data = SnippetData(title = voucherDetailsUIState.infoMessage)
            RSnippet(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                data = data,
                design = SnippetDesign(
                    background = RColor.SUCCESSSURFACE,
                    textColor = RColor.PRIMARYTEXT,
                ),
                type = SnippetType.TYPE_1()
            ) {}
        } else {
            voucherDetailsUIState?.infoMessage?.apply {
                RText(
                    text = this.sentenceCase(),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = RLocalTypography.subhead_r.getTextStyle(),
                )
            }
        }
        VoucherItemComponent(voucherDetailsUIState, dispatch)
        // The highlighted total needs both the flag and a non-null totalPayable; with the flag
        // alone, only the divider is drawn.
        if (voucherDetailsUIState?.isHighlightTotalPayable == true) {
            PaymentInstrumentsDivider(Modifier.padding(horizontal = 16.dp))
            voucherDetailsUIState.totalPayable?.apply {
                AmountHighLighterComponent(
                    this,
                    voucherDetailsUIState.currency
                )
            }
        }
        // Only the bank section gets a leading divider; the store section follows directly and
        // closes the panel with 32dp of bottom padding.
        voucherDetailsUIState?.offlineBankLogos?.apply {
            PaymentInstrumentsDivider(Modifier.padding(horizontal = 16.dp))
            SingleItemFlowLayout(
                this,
                AppUtils.getStringResource(R.string.banks).sentenceCase(),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)
            )
        }
        voucherDetailsUIState?.offlineStoreLogos?.apply {
            SingleItemFlowLayout(
                this,
                AppUtils.getStringResource(R.string.agencies_agents_stores_caps_v2).sentenceCase(),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 32.dp
                )
            )
        }
    }
}

/**
 * Splits the amount at its first "." into an integer part prefixed by the currency and a decimal
 * part drawn in the ALERT colour with an animated underline and a small triangle, then shows a
 * payment instruction snippet below. For "1234.50" and "USD", the row reads "USD 1234" followed by
 * ".50". The amount string must contain a "." for both substring calls to get a valid index.
 */
@Composable
fun AmountHighLighterComponent(
    totalPayableAmountInDecimal: String,
    currency: String,
) {
    val view = LocalView.current
    // Horizontal offset of the underline in dp. It is remembered so the same Animatable survives
    // recomposition and serves as the key of the effect below.
    val offsetX = remember { Animatable(0f) }
    // The animation is launched in this composition-bound scope, so it is cancelled when the
    // component leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Because offsetX is remembered, the key stays equal and the effect runs once when the
    // component enters composition, starting the endless animation and the single haptic pulse.
    LaunchedEffect(key1 = offsetX, block = {
        animateText(offsetX, coroutineScope, view)
    })
    // Pixel width of the decimal text, null until its first layout reports it.
    var totalPageTextWidth by remember { mutableStateOf<Int?>(null) }
    // Before the first layout, the underline gets no width constraint. Afterwards, the pixel width
    // is converted to dp, so 90px at density 3 becomes a 30dp underline matching the decimal text.
    val underlineWidthModifier = totalPageTextWidth?.let {
        Modifier.width(
            with(LocalDensity.current) {
                it.toDp()
            }
        )
    } ?: Modifier
    // The dot is kept, so "1234.50" yields ".50".
    val decimalPartWithDot = totalPayableAmountInDecimal.substring(
        startIndex = totalPayableAmountInDecimal.indexOf(".")
    )
    Column(
        Modifier
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top
    ) {
        RText(
            text = AppUtils.getStringResource(R.string.gft_amount).sentenceCase(),
            color = RColor.SECONDARYTEXT.getColor(),
            style = MaterialTheme.localTypography.caption_m
        )
        Row(
            Modifier
                .padding(top = 2.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The inner row keeps the integer part and the decimal column side by side, with the
            // underline and triangle stacked under the decimal part only.
            Row {
                RText(
                    text = "$currency " + totalPayableAmountInDecimal.substring(
                        startIndex = 0,
                        endIndex = totalPayableAmountInDecimal.indexOf(".")
                    ), style = MaterialTheme.localTypography.body_b
                )
                // Decimal part is underlined by a divider as wide as the measured text
                Column(
                    Modifier,
                    verticalArrangement = Arrangement.Top
                ) {
                    // onTextLayout writes the measured width into state, which triggers the
                    // recomposition that sizes the underline.
                    RText(
                        modifier = Modifier.wrapContentWidth(),
                        text = decimalPartWithDot,
                        color = RColor.ALERT.getColor(),
                        style = MaterialTheme.localTypography.body_b,
                        onTextLayout = {
                            totalPageTextWidth = it.size.width
                        }
                    )
                    // The offset moves the underline sideways without changing its width,
                    // following the value animated by animateText.
                    Divider(
                        modifier = underlineWidthModifier
                            .height(1.dp)
                            .offset(x = offsetX.value.dp, y = 0.dp),
                        color = RColor.ALERT.getColor()
                    )

                    // The triangle is drawn in ALERTCONTAINER, the same colour as the background
                    // of the snippet emitted after this column.
                    Triangle()
                }
            }
        }
    }
    // The snippet is emitted outside the amount column, directly into the caller's column, so it
    // stacks right under the triangle.
    RSnippet(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
        data = SnippetData(title = AppUtils.getStringResource(R.string.pay_the_amount_)),
        design = SnippetDesign(
            background = RColor.ALERTCONTAINER,
            textColor = RColor.PRIMARYTEXT,
        ),
    ) {}
}

/**
 * A 20x10dp box clipped to TriangleShape and filled with ALERTCONTAINER, inset 10dp from the start
 * of the decimal column.
 */
@Composable
fun Triangle() {
    Box(
        modifier = Modifier
            .padding(start = 10.dp)
            .width(20.dp)
            .height(10.dp)
            .clip(TriangleShape())
            .background(RColor.ALERTCONTAINER.getColor())
    )
}

/**
 * A 1dp full-width line in the DIVIDER colour. The dividers drawn in this file call the imported
 * PaymentInstrumentsDivider instead, which is a different function.
 */
@Composable
fun CustomDivider(modifier: Modifier) {
    Box(
        modifier = modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(RColor.DIVIDER.getColor())
    )
}


/**
 * A null list draws nothing, while an empty list still draws the title above an empty flow. Each
 * URL becomes a 16dp-high image, and the flow wraps images onto new rows with 12dp gaps in both
 * directions.
 */
@Composable
private fun SingleItemFlowLayout(imageUrls: List<String>?, title: String, modifier: Modifier) {
    imageUrls?.let {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
            modifier = modifier
        ) {
            RText(
                text = title,
                style = RLocalTypography.subhead_b.getTextStyle(),
            )
            RFlowLayout(
                verticalSpacing = 12.dp,
                horizontalSpacing = 12.dp,
                alignment = RFlowAlignment.START,
                content = {
                    it.forEach { url ->
                        RImageView(
                            modifier = Modifier.height(16.dp),
                            imageModel = RContent(
                                type = RContentType.IMAGE_URL,
                                source = url
                            )
                        )
                    }
                }
            )
        }
    }
}
/**
 * The click sends two actions in a fixed order: first the completion navigation with the
 * instrument name, or "NA" when it is null, then the request for the order status.
 */
@Composable
fun PayNowVoucherButton(
    dispatch: (Action) -> Unit,
    modifier: Modifier,
    instrumentName: String?
) {
    val containerModifier = modifier
        .fillMaxWidth()
        .wrapContentSize()
    Column(
        modifier = containerModifier.padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                dispatch(
                    VoucherNavigationAction.OnCompletePaymentButtonClickAction(
                        instrumentName ?: "NA"
                    )
                )
                dispatch(VouchersScreenActions.VoucherOrderDetailsAction.GetOrderStatusAction)
            },
            buttonText = AppUtils.getStringResource(R.string.i_have_completed_my_payment)
        )
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .wrapContentSize()
                .padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The icon's content description uses the same hint string as the visible text next to
            // it.
            RIcon(
                painterResource(R.drawable.ic_info_button),
                contentDescription = AppUtils.getStringResource(R.string.tap_on_the_button_after_completing_your_payment)
                    .sentenceCase(),
                modifier = Modifier.size(16.dp)
            )

            RText(
                text = AppUtils.getStringResource(R.string.tap_on_the_button_after_completing_your_payment)
                    .sentenceCase(),
                style = MaterialTheme.localTypography.footnote_r
            )
        }
    }
}

/**
 * Adds up to two items: a web-page section when howItWorksBankUrl is non-empty and a guided-steps
 * section when stepsInfoList is non-empty. Both, one or neither may appear, and a null data object
 * adds none.
 */
fun LazyListScope.HowItWorks(
    howItWorksStepsData: OrderDetailsUIState.VoucherDetailsUIState.HowItWorksStepsData?,
    paymentMethod: String?,
) {
    if (!howItWorksStepsData?.howItWorksBankUrl.isNullOrEmpty()) {
        item {
            // The payment method fills the placeholder in the title string, and a null method
            // becomes an empty string.
            val text =
                AppUtils.getStringResource(R.string.how_to_pay_with_s_bank, paymentMethod ?: "")
            // The non-null assertion relies on the isNullOrEmpty check that guards this item.
            HowItWorksWebViewComponent(text, howItWorksStepsData?.howItWorksBankUrl!!)
        }
    }
    if (!howItWorksStepsData?.stepsInfoList.isNullOrEmpty()) {
        item {
            Column(
                Modifier.background(color = RColor.COMPONENT.getColor()),
                verticalArrangement = Arrangement.Top
            ) {
                val title = AppUtils.getStringResource(R.string.how_to_pay)
                val textProperties =
                    RTitleDataProperties(title)
                RTitle(
                    properties = TitleContentProperties(
                        titleStyle = RTextDesignProperties(
                            textMaxLine = TextLinePolicy.TWO_LINES,
                            textType = RLocalTypography.title2_b,
                            textAlign = TextAlign.Start
                        )
                    ),
                    dataProperties = textProperties
                )
                // Step numbering is switched on and each step circle is 24dp. The step bodies come
                // from getComposableList in list order.
                RGuidedStepsComponent(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    stepsDataProperties = RGuidedStepsDataProperties(
                        isStepCountEnabled = true,
                        listOfComposable = getComposableList(howItWorksStepsData?.stepsInfoList)
                    ),
                    stepsDesignProperties = RGuidedStepsDesignProperties(
                        CircleDesignProperties(24.dp)
                    )
                )
            }
        }
    }
}

/**
 * Wraps each step in a composable lambda so the steps component can render it later. A null list
 * returns an empty list, and the output order matches the input.
 */
fun getComposableList(
    stepsDataList: List<OrderDetailsUIState.VoucherDetailsUIState.HowItWorksStepsData.StepsData>?,
): List<@Composable () -> Unit> {
    val list = mutableListOf<@Composable () -> Unit>()
    stepsDataList?.forEach { stepsData ->
        list.add {
            // Each step shows its HTML text and, when drawable is non-null, the local image with
            // that resource id underneath.
            Column {
                RHtmlText(stepsData.step)
                stepsData.drawable?.apply {
                    RImageView(imageModel = RContent(type = RContentType.LOCAL_ID, source = stepsData.drawable))
                }
            }
        }
    }
    return list
}

/**
 * The lint suppression covers the JavaScript setting enabled below.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun WebviewScreen(url: String, modifier: Modifier) {
    // Both clients are remembered, so recomposition reuses the same instances instead of creating
    // new ones.
    val chromeClient = remember { WebChromeClient() }
    val client = remember { WebViewClient() }

    BoxWithConstraints(modifier) {
        // factory creates the WebView and update loads the URL into it. The same modifier is
        // applied to both the outer box and the view.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // Match-parent layout params let the WebView fill the space that the Compose
                    // modifier gives it.
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    settings.javaScriptEnabled = true
                    this.webChromeClient = chromeClient
                    // Setting a plain WebViewClient keeps link navigation inside this WebView
                    // instead of handing it to another app.
                    this.webViewClient = client
                }
            }, modifier = modifier,
            update = {
                it.loadUrl(url)
            }
        )
    }
}

/**
 * A titled section that shows the bank's how-to-pay web page, inset 16dp horizontally below the
 * title.
 */
@Composable
fun HowItWorksWebViewComponent(title: String, bankUrl: String) {
    Column(
        Modifier.background(color = RColor.COMPONENT.getColor()),
        verticalArrangement = Arrangement.Top,
    ) {
        RTitle(
            properties = TitleContentProperties(
                titleStyle = RTextDesignProperties(
                    textMaxLine = TextLinePolicy.TWO_LINES,
                    textType = RLocalTypography.title2_b,
                    textAlign = TextAlign.Start
                )
            ),
            dataProperties = RTitleDataProperties(title = title)
        )
        Column(
            Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            WebviewScreen(
                url = bankUrl, modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize()
            )
        }
    }
}

/**
 * Two fixed texts, a bold headline followed by a footnote, padded 16dp on all sides.
 */
@Composable
fun PaymentInfoLabel() {
    Column(
        Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        RText(
            text = AppUtils.getStringResource(R.string.payment_verification_may_take_upto_15_min),
            style = MaterialTheme.localTypography.subhead_b
        )

        RText(
            text = AppUtils.getStringResource(R.string.after_confirmation_message),
            style = MaterialTheme.localTypography.footnote_r
        )
    }
}

/**
 * A card with an illustration, a fixed help heading, an info text and a tonal button. The button
 * dispatches the self-help navigation with the instrument name, or "NA" when it is null.
 */
@Composable
fun SelfHelpComponent(dispatch: (Action) -> Unit, instrumentName: String?, selfHelpInfoText: String?) {
    // The remembered source is handed to cardBaseContainer so its interaction state persists
    // across recompositions.
    val clickableInteractionSource = remember { MutableInteractionSource() }
    val relatedPadding = 16.dp
    val paddingMod = Modifier.padding(start = relatedPadding, end = relatedPadding)
    Column(
        modifier = paddingMod
            .cardBaseContainer(
                interactionSource = clickableInteractionSource,
                shadowProperties = MaterialTheme.localShadow.level_2
            )
            .cardBackground()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A caller-supplied text takes priority; the string resource is used only when
        // selfHelpInfoText is null.
        val infoText =
            selfHelpInfoText ?: AppUtils.getStringResource(R.string.rd_buddy_subtitle1)
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.ic_red_buddy_illus
            ),
            modifier = Modifier.padding(bottom = 16.dp)
        )
        RText(
            text = AppUtils.getStringResource(R.string.need_help),
            style = MaterialTheme.localTypography.title2_b,
            textAlign = TextAlign.Center
        )

        RText(
            modifier = Modifier.padding(top = 6.dp),
            text = infoText,
            color = RColor.SECONDARYTEXT.getColor(),
            style = MaterialTheme.localTypography.footnote_r,
            textAlign = TextAlign.Center
        )
        RTonalButton(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            buttonText = AppUtils.getStringResource(R.string.raise_a_concern).sentenceCase(),
            leadingIcon = ImageVector.vectorResource(R.drawable.bb_ic_chat_bubble_outline),
            isLoading = false,
            onClick = {
                dispatch(VoucherNavigationAction.OnSelfHelpClickAction(instrumentName ?: "NA"))
            }
        )
    }
}


/**
 * Starts an endless underline shake in the given scope and fires one haptic pulse right away.
 * launch returns at once, so the haptic call does not wait for the animation.
 */
private fun animateText(offset: Animatable<Float, AnimationVector1D>,
                coroutineScope: CoroutineScope, view: View? = null,
) {
    coroutineScope.launch {
        // The target is 0, matching the resting value at the start and end of each cycle, so every
        // 800ms cycle begins and ends at rest and Restart repeats it without a jump.
        offset.animateTo(
            targetValue = 0f, animationSpec = infiniteRepeatable(
                animation = keyframes {
                    delayMillis = 0
                    durationMillis = 800
                    // Within each 800ms cycle, the offset rises to 1.5 by 100ms and to 5 by 120ms,
                    // then drops back to 0 by 150ms and holds 0 through 600ms to the end of the
                    // cycle. The result is a quick 5dp jolt followed by about 650ms of stillness.
                    1.5f at 100 with FastOutSlowInEasing
                    5f at 120 with FastOutSlowInEasing
                    0f at 150 with FastOutSlowInEasing
                    0f at 600 with FastOutLinearInEasing
                },
                repeatMode = RepeatMode.Restart
            )
        )
    }
    view?.apply {
        // HapticFeedbackConstants.REJECT exists only from API 30 (Android R), so older versions
        // fall back to LONG_PRESS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.performHapticFeedback(HapticFeedbackConstants.REJECT)
        } else {
            this.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        }
    }

}

/**
 * Renders each voucher item as a list row and places a divider between rows but not after the last
 * one, so three items give two dividers. AMOUNT rows get the bold body style and all others the
 * medium one.
 */
@Composable
fun VoucherItemComponent(
    voucherDetailsUIState: OrderDetailsUIState.VoucherDetailsUIState?,
    dispatch: (Action) -> Unit
) {
    val context = LocalContext.current
    voucherDetailsUIState?.voucherItems?.forEachIndexed { index, item ->
        val textAppearanceSpec =
            if (item.type == VoucherItemType.AMOUNT) RLocalTypography.body_b else RLocalTypography.body_m
        // The subtitle is wrapped as an annotated title when it is present, and the overline text
        // is passed through unchanged.
        RListItem(
            dataProperties = ListItemDataProperties(
                title = item.title,
                annotatedTitle = item.subTitle?.let { AnnotatedString(it) },
                overLineText = item.overLine
            ),
            properties = RowContentProperties(
                actionType = ActionType.CUSTOM,
                trailingComposable = {
                    if (item.isCopyEnabled) {
                        // Only items with isCopyEnabled show a trailing copy icon; the others
                        // leave the trailing slot empty.
                        Column(
                            verticalArrangement = Arrangement.Center
                        ) {
                            RIcon(
                                painterResource(R.drawable.rubi_ic_content_copy_icon),
                                contentDescription = "content_copy_icon",
                                modifier = Modifier.clickable {
                                    // Copies the item's title, or an empty string when the title
                                    // is null, using the context read at composition time.
                                    dispatch(VouchersScreenActions.VoucherOrderDetailsAction.CopyToClipBoardAction(context, item.title.orEmpty()))
                                }
                            )
                        }
                    }
                },
                titleTextStyle = RTextDesignProperties(
                    textType = textAppearanceSpec
                ),
            )
        )
        // voucherItems is non-null here because forEachIndexed only runs on a non-null list.
        if (index < voucherDetailsUIState.voucherItems.size - 1) {
            PaymentInstrumentsDivider(Modifier.padding(horizontal = 16.dp))
        }
    }
}

/**
 * Renders only the header row with a local logo, for the design preview.
 */
@Preview
@Composable
private fun Preview() {
    RTitle(
        modifier = Modifier.background(color = RColor.COMPONENT.getColor()),
        properties = TitleContentProperties(
            trailingImage = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.ic_nequi_logo,
                scaleType = ContentScale.Fit,
            )
        ),
        dataProperties = RTitleDataProperties(
            title = "voucherDetailsUIState?.headerTitle",
            subTitle = "voucherDetailsUIState?.subTitle",
        )
    )
}
