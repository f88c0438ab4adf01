/*
 * Builds the offers section of the payment screen in Compose from an OfferComponentState and sends
 * user input back as Action values through a dispatch callback. OfferComponent stacks the dynamic
 * offer row, the preferred offer card, the "or" divider and the static coupon-code entry in one
 * shadowed, clipped column. Each of these reads only its own slice of the state. Most of them hide
 * themselves with AnimatedVisibility or an early return when their slice is Initial or HIDE.
 * Display values are worked out again from the sealed state types on every recomposition, and only
 * a few values are kept in remember or rememberSaveable: the applied flag, the typed text and the
 * button text.
 */
package com.lorralin.feature.payment.ui.components.items

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.paymentOffer.ApplyOfferDataProperties
import com.belvalix.rubi.crystals.paymentOffer.ApplyOfferDesignProperties
import com.belvalix.rubi.crystals.paymentOffer.ApplyOffersComponent
import com.belvalix.rubi.crystals.paymentOffer.CouponCodeColor
import com.belvalix.rubi.crystals.paymentOffer.CouponColors
import com.belvalix.rubi.crystals.paymentOffer.CouponData
import com.belvalix.rubi.crystals.paymentOffer.CouponDesign
import com.belvalix.rubi.crystals.paymentOffer.CouponViewActions
import com.belvalix.rubi.crystals.paymentOffer.coupons.OfferCouponType
import com.belvalix.rubi.crystals.paymentOffer.coupons.ROfferCouponView
import com.belvalix.rubi.crystals.paymentOffer.roundShape
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.actions.PaymentAnalyticsAction
import com.lorralin.feature.payment.entities.states.OfferComponentState
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState
import com.lorralin.redpay.corev2.ui.components.CustomDivider
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction

private const val TAG = "OfferComponent"
/**
 * Draws the dynamic offer as a single list row with an offer icon. Applied and Showcase states
 * supply the title and subtitle. Without them, the row falls back to the apply-coupon string and
 * an empty subtitle. The trailing slot and the row's action type both depend on the state together
 * with the remembered applied flag.
 */
@Composable
fun DynamicOfferComponent(
    state: OfferComponentState.DynamicOfferState,
    dispatch: (Action) -> Unit
) {
        // The whole row is hidden while the dynamic state is Initial; the branches below can still
        // see Initial while the row animates out.
        AnimatedVisibility(visible = state !is OfferComponentState.DynamicOfferState.Initial) {
            // These locals are rebuilt on each recomposition. Only the Applied and Showcase
            // branches overwrite them, so Initial keeps the defaults.
            var title: String = stringResource(id = R.string.apply_coupon)
            // Remembered, yet overwritten on every Applied or Showcase pass, so it follows the
            // current state. The Initial branch leaves it alone, so during the exit animation it
            // keeps the last value set and the trailing content does not switch while fading out.
            var isApplied by remember {
                mutableStateOf(
                    false
                )
            }
            var subTitle = ""
            when(state){
                is OfferComponentState.DynamicOfferState.Applied -> {
                    title = state.title
                    subTitle = state.subTitle
                    isApplied = true
                }
                is OfferComponentState.DynamicOfferState.Showcase -> {
                    title = state.title
                    subTitle = state.subTitle
                    isApplied = false

                }
                // Initial only reaches here during the exit animation; the row keeps its defaults
                // until it is gone.
                OfferComponentState.DynamicOfferState.Initial -> {}
            }

            // Tapping the row dispatches only while the state is Showcase. In Applied a row tap
            // does nothing, and the offer can only be acted on through the trailing button.
            RListItem(modifier = Modifier.roundShape().background(
                color = MaterialTheme.localColors.fullWhite
            ),
                properties = RowContentProperties(
                    actionType = getActionType(state,isApplied),
                    rowImageType = RowImageType.ICON,
                    contentAlignment = ContentAlignment.CENTER,
                    trailingComposable = {
                        getTrailingIcon(state = state, dispatch = dispatch, isOfferApplied = isApplied)
                                                },
                    rowActionTint = RColor.UNSPECIFIED,
                ),
                dataProperties = ListItemDataProperties(
                    title = title,
                    description = subTitle,
                    iconType = RContentType.ICON,
                    iconSource = R.drawable.ic_offer_green
                ),
                onAction = {
                    if (state is OfferComponentState.DynamicOfferState.Showcase) {
                        dispatch(OfferAction.ShowOffersDialogAction)
                    }
                }
            )
    }
}

/**
 * Shows a 24dp spinner only when the offer is not applied and the state is a loading Showcase.
 * Every other case gets the same tonal button with the remove label. What differs is the click:
 * Applied dispatches an update for its code, Showcase opens the offers dialog, and Initial does
 * nothing.
 */
@Composable
internal fun getTrailingIcon(
    state: OfferComponentState.DynamicOfferState,
    isOfferApplied: Boolean,
    dispatch: (Action) -> Unit) {
    if (!isOfferApplied &&
        state is OfferComponentState.DynamicOfferState.Showcase &&
        state.isLoading
    ) {

        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = RColor.DESTRUCTIVE.getColor(),
            strokeWidth = 3.dp
        )
    }
    else {
        RTonalButton(buttonText = stringResource(id = R.string.remove),
            elevations = RButtonDefaults.Elevations(2.dp),
            onClick = {
                when(state){
                    is OfferComponentState.DynamicOfferState.Applied -> {
                        // Sends back the applied offer's code and the source it came from, so the
                        // handler can tell which offer and origin to update.
                        dispatch(OfferAction.UpdateOfferAction(offerId = state.code, source = state.source))
                    }
                    is OfferComponentState.DynamicOfferState.Showcase -> {
                        dispatch(OfferAction.ShowOffersDialogAction)
                    }

                    else -> {}
                }
            }
        )
    }
}

/**
 * Maps state to the row's action type. Traced: an applied offer gives CUSTOM, a loading Showcase
 * gives CUSTOM, a Showcase with isLoading false gives NEXTACTION, and Initial with the flag false
 * also gives NEXTACTION.
 */
private fun getActionType(
    state: OfferComponentState.DynamicOfferState,
    isOfferApplied: Boolean
): ActionType{
    return if (!isOfferApplied) {
        if(state is OfferComponentState.DynamicOfferState.Showcase) {
            if (state.isLoading) {
                ActionType.CUSTOM
            }
            else{
                ActionType.NEXTACTION
            }
        }
        else{
            ActionType.NEXTACTION
        }

    } else {
        ActionType.CUSTOM
    }
}


/**
 * Stacks an Applied and a Showcase dynamic row with a no-op dispatch so both looks can be compared
 * side by side.
 */
@Preview
@Composable
fun DynamicOfferComponentPreview(){
    Column {
        DynamicOfferComponent(state = OfferComponentState.DynamicOfferState.Applied(
            title = "Hello",
            subTitle = "Some text",
            code = "RB30", source = PaymentScreenOfferState.OfferUsageState.Source.STATIC)
        ){}
        DynamicOfferComponent(state = OfferComponentState.DynamicOfferState.Showcase(
            title = "Hello",
            subTitle = "Some text")
        ){}

    }
}




/**
 * Root of the offers section. It passes the matching slice of the same state, and the same
 * dispatch, to each child in top-to-bottom order.
 */
@Composable
fun OfferComponent(
    state : OfferComponentState,
    dispatch: (Action) -> Unit
){
    Column(
        modifier = Modifier
            .advancedShadow(16.dp, MaterialTheme.localShadow.level_2)
            .clip(MaterialTheme.shapes.medium)
            .background(
                color = RColor.COMPONENT.getColor(
                )
            )){
        DynamicOfferComponent(state = state.dynamicOfferState, dispatch = dispatch)
        PreferredOfferComponent(state = state.preferredOfferState, dispatch = dispatch)
        OrComponent(state = state.orState )
        // The typed coupon field appears only while the dynamic row is Initial, which is exactly
        // when that row is hidden. At rest the two never show together, though their animations
        // can overlap briefly.
        val textFieldVisible = state.dynamicOfferState is OfferComponentState.DynamicOfferState.Initial
        // Source is fixed to STATIC here, so StaticOfferComponent's dismiss-dialog branch, which
        // needs DYNAMIC, cannot fire from this call.
        StaticOfferComponent(state, textFieldVisible, dispatch = dispatch, PaymentScreenOfferState.OfferUsageState.Source.STATIC)
    }

}

/**
 * White card with 16dp rounded corners. It has a title row with an animated icon and the
 * offers-for-you text, followed by the caller's content padded 16dp on the sides and bottom.
 */
@Composable
fun OfferContainer(
    mainContent : @Composable () -> Unit
){
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(
            color = MaterialTheme.localColors.fullWhite,
            shape = RoundedCornerShape(16.dp)
        )) {

        // Int.MAX_VALUE as the iteration count keeps the raw animation replaying for as long as
        // the title is on screen.
        RTitle(
            properties = TitleContentProperties(
                leadingIcon = RContent(
                    RContentType.LOTTIE_RAW,
                    R.raw.offer,
                    ContentScale.FillBounds,
                    animIteration = Int.MAX_VALUE
                ),
            ),

            dataProperties = RTitleDataProperties(
                title = stringResource(id = R.string.offers_for_you))
        )

        Box(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {
            mainContent()
        }
    }
}


/**
 * Returns with nothing drawn for HIDE. SHOW draws divider, "or" text, divider. Any other value
 * draws the two dividers with no text between them.
 */
@Composable
fun OrComponent(
    state : OfferComponentState.OrState
){
    if(state == OfferComponentState.OrState.HIDE) return
    Row(modifier = Modifier
        .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // Each divider takes weight 0.5, so the two split the width left over after the optional
        // text equally.
        CustomDivider(Modifier.weight(0.5f))
        if (state == OfferComponentState.OrState.SHOW) {
            RText(text = stringResource(id = R.string.or),
                modifier = Modifier.padding(horizontal = 8.dp) ,
                color = RColor.PRIMARYTEXT.getColor(),
                style = MaterialTheme.localTypography.footnote_r)
        }
        CustomDivider(Modifier.weight(0.5f))

    }
}

/**
 * Shows the preferred offer inside an OfferContainer card whenever its state is not Initial.
 * Applying, Applied and Showcase are turned into id, subtitle, terms, button text, loading flag
 * and colours for PreferredOfferItemComponent.
 */
@Composable
fun PreferredOfferComponent(
    state: OfferComponentState.PreferredOfferState,
    dispatch: (Action) -> Unit) {

    // Read outside AnimatedVisibility, in the composable scope, because they are used inside
    // buildAnnotatedString below.
    val subHeadBSpanStyle : SpanStyle = MaterialTheme.localTypography.subhead_b.toSpanStyle()
    val subHeadRSpanStyle : SpanStyle = MaterialTheme.localTypography.subhead_r.toSpanStyle()

    AnimatedVisibility(visible = state !is OfferComponentState.PreferredOfferState.Initial) {
        var id = ""
        var subTitle = ""
        var termsAndConditions : String? = null
        var buttonText = ""
        var isButtonLoading = false
        var isOfferApplied = false
        // Defaults used by Applying and Showcase. Only Applied swaps to the BACKGROUND2 card and
        // the PRIMARYCONTAINER button.
        var backgroundColor : RColor = RColor.SUCCESSSURFACE
        var buttonBackgroundColor = RColor.COMPONENT
        when(state) {
            // Use Case: Waiting for response
            is OfferComponentState.PreferredOfferState.Applying -> {
            id = state.offerId
            subTitle = state.subTitle
            termsAndConditions = state.termsAndConditions
            buttonText = state.buttonText
            isButtonLoading = true
        }

            // Use Case: Application successful
            is OfferComponentState.PreferredOfferState.Applied -> {
            id = state.offerId
            subTitle = state.subTitle
            isButtonLoading = false
            isOfferApplied = true
            // Set to an empty string, not null. So for Applied the link is still appended and
            // showTermsAndConditions below is true.
            termsAndConditions = ""
            buttonText = state.buttonText
                backgroundColor = RColor.BACKGROUND2
                buttonBackgroundColor = RColor.PRIMARYCONTAINER
        }
            // Use Case: Initial / Not applied
            is OfferComponentState.PreferredOfferState.Showcase -> {
            id = state.offerId
            subTitle = state.subTitle
            termsAndConditions = state.termsAndConditions
            buttonText = state.buttonText
        }

            // Reached only while the card animates out, and it resets every value to empty.
            OfferComponentState.PreferredOfferState.Initial -> {
                id = ""
                subTitle = ""
                termsAndConditions = null
                buttonText = ""
                isButtonLoading = false
            }
        }
        // Builds the subtitle as regular subtitle text. If terms are present, it adds a space and
        // then the short terms label in bold, link-coloured and underlined. For example, subtitle
        // "Some text" with non-null terms reads as "Some text" followed by the underlined label.
        val dataAnnotatedString = buildAnnotatedString {
            withStyle(style = subHeadRSpanStyle) {
                append(subTitle)
            }
            if (termsAndConditions != null) {
                append(" ")
                // Tags the link span with "T&C" so the span can be located by tag. The annotation
                // value itself is empty.
                pushStringAnnotation(
                    tag = "T&C",
                    annotation = ""
                )
                withStyle(
                    style = subHeadBSpanStyle.copy(
                        color = MaterialTheme.localColors.link,
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append(stringResource(id = R.string.t_and_c_short))
                }
            }
        }
        Column(modifier = Modifier.fillMaxWidth()) {
            OfferContainer {
                // Title is always passed empty, so the text shown comes from the annotated
                // subtitle and the coupon code. The applied flag chooses between the applied and
                // display coupon looks.
                PreferredOfferItemComponent(
                    id = id,
                    title = "",
                    subTitle = dataAnnotatedString,
                    buttonText = buttonText,
                    backgroundColor = backgroundColor,
                    buttonBackgroundColor = buttonBackgroundColor,
                    isButtonLoading = isButtonLoading,
                    showTermsAndConditions = termsAndConditions != null,
                    source = PaymentScreenOfferState.OfferUsageState.Source.PREFERRED,
                    offerCouponType = if (isOfferApplied) OfferCouponType.AppliedOffer else OfferCouponType.DisplayOffer,
                    dispatch = dispatch,
                    dismissBottomSheet = {}
                )
            }
        }
    }
}

/**
 * Preview of a Showcase preferred offer whose terms text is non-null, so the terms link is drawn.
 */
@Preview
@Composable
fun PreferredOfferComponentPreview(){
    Column {
        PreferredOfferComponent(state = OfferComponentState.PreferredOfferState.Showcase(
            offerId = "FIRST",
            title = "Hello",
            subTitle = "Some text",
            buttonText = "APPLY",
            termsAndConditions = "Something"
        )
        ){}
    }
}

/**
 * Renders one coupon card and turns its link and button clicks into offer actions tagged with the
 * given source. Null colour and type arguments fall back to SUCCESSSURFACE, COMPONENT and
 * DisplayOffer. dismissBottomSheet is called after the button is pressed, and also during
 * composition for an applied DYNAMIC coupon.
 */
@Composable
fun PreferredOfferItemComponent(
    modifier: Modifier = Modifier,
    id: String,
    title: String,
    subTitle: AnnotatedString?,
    buttonText: String,
    backgroundColor: RColor?,
    buttonBackgroundColor: RColor? = RColor.COMPONENT,
    isButtonLoading: Boolean,
    isButtonEnabled: Boolean = true,
    showTermsAndConditions: Boolean,
    source: PaymentScreenOfferState.OfferUsageState.Source,
    offerCouponType: OfferCouponType? = OfferCouponType.DisplayOffer,
    dispatch: (Action) -> Unit,
    dismissBottomSheet: () -> Unit
) {
    val subHeadBSpanStyle : SpanStyle = MaterialTheme.localTypography.subhead_b.toSpanStyle()
    val subHeadRSpanStyle : SpanStyle = MaterialTheme.localTypography.subhead_r.toSpanStyle()

    // Offer view analytics are only sent for preferred offers
    LaunchedEffect(Unit) {
        if (source == PaymentScreenOfferState.OfferUsageState.Source.PREFERRED) {
            dispatch(PaymentAnalyticsAction.PaymentPageOfferViewAction("${id}_$source"))
        }
    }
    // This check runs during composition, so while a DYNAMIC coupon stays applied the dismiss
    // callback fires on every recomposition.
    if (source == PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC &&
        offerCouponType == OfferCouponType.AppliedOffer
    ) {
        dismissBottomSheet()
    }
    Row(modifier = modifier) {
        // The fallback applies only to the visual type. appliedText below checks the raw
        // parameter, so a null type gets no applied text.
        val couponType = offerCouponType ?: OfferCouponType.DisplayOffer
        // For id "RB30" this builds a bold "'RB30' " followed by the regular applied string. Every
        // other type gets null.
        val appliedText = if (offerCouponType == OfferCouponType.AppliedOffer) {
            buildAnnotatedString {
                withStyle(style = subHeadBSpanStyle) {
                    append("'")
                    append(id)
                    append("'")
                    append(" ")
                }
                withStyle(style = subHeadRSpanStyle) {
                    append(stringResource(id = R.string.applied))
                }
            }
        } else {
            null
        }
        val couponData = CouponData(
            couponCode = id,
            buttonText = buttonText,
            subtitle = subTitle,
            buttonEnable = isButtonEnabled,
            isLoading = isButtonLoading,
            couponAppliedText = appliedText
        )
        // Null card and button colours fall back to SUCCESSSURFACE and COMPONENT, and the code
        // outline is always PRIMARYTEXT.
        val couponDesign = CouponDesign(
            CouponColors(
                backgroundColor ?: RColor.SUCCESSSURFACE,
                CouponCodeColor(strokeColor = RColor.PRIMARYTEXT)
            ),
            RButtonDefaults.whiteTonalButtonDefaultColors(buttonBackgroundColor ?: RColor.COMPONENT)
        )
        ROfferCouponView(
            type = couponType,
            data = couponData,
            design = couponDesign
        ) {
            // A link click asks for the terms of this id and source. A button click sends an
            // update for the same id and source, then calls dismissBottomSheet, which the
            // preferred card passes as a no-op. Other coupon view actions are ignored.
            if (it is CouponViewActions.LinkClicked) {
                dispatch(OfferAction.ShowTermsAndConditionsAction(id, source))
            } else if (it is CouponViewActions.ActionButtonClicked) {
                dispatch(OfferAction.UpdateOfferAction(id, source))
                dismissBottomSheet()
            }
        }
    }
}

/**
 * Visible only for GuestState. It shows the offers card header with an empty column as its body.
 */
@Composable
fun SignInComponent(
    state : OfferComponentState.SignInState,
    dispatch : (Action) -> Unit
){
    AnimatedVisibility(visible = state is OfferComponentState.SignInState.GuestState) {
        OfferContainer {
            Column {  }
        }
    }
}


/**
 * Preview of the guest card with a no-op dispatch.
 */
@Preview
@Composable
fun SignInComponentPreview(){
    SignInComponent(state = OfferComponentState.SignInState.GuestState) {

    }

}

/**
 * Coupon-code entry. It maps the static offer state to the field text, button label and
 * enablement, message label and section expansion, then hands the result to ApplyOffersComponent.
 * Typed text lives in saveable state. A keyed effect copies the state's code into it, and the
 * callback shares the same text state.
 */
@Composable
fun StaticOfferComponent(
    state: OfferComponentState,
    visible: Boolean,
    dispatch: (Action) -> Unit,
    source : PaymentScreenOfferState.OfferUsageState.Source
) {
    AnimatedVisibility(visible = visible) {
        val staticOfferState = state.staticOfferState
        var code = ""
        var offerCategory: String? = null
        // Set from the first state seen, and forced true by the Applied branch below. Nothing here
        // sets it back to false, so once applied it stays true while this content remains
        // composed.
        var isOfferApplied by remember { mutableStateOf( staticOfferState is OfferComponentState.StaticOfferState.Applied ) }
        // code is still empty at this point, so the field starts blank. The LaunchedEffect keyed
        // on code fills it in after composition. rememberSaveable keeps what the user typed across
        // configuration changes.
        val textState = rememberSaveable { mutableStateOf(code) }
        var text by textState
        // Seeded once from an Applied or Initial state. Any other state gives a blank value, which
        // the check below replaces with the apply string.
        var buttonText by rememberSaveable {
            mutableStateOf(
                when (staticOfferState) {
                    is OfferComponentState.StaticOfferState.Applied -> staticOfferState.buttonText
                    is OfferComponentState.StaticOfferState.Initial -> staticOfferState.buttonText
                    else -> ""
                }
            )
        }
        if (buttonText.isBlank()) {
            buttonText = stringResource(id = R.string.apply)
        }
        var enabled = true
        var textFieldEnabled = true
        var message: CharSequence? = null
        var messageColor: Color? = null
        // Traced per state. Applied locks the field and shows a success-coloured message. Applying
        // locks both button and field. Initial takes its code, or an empty one. Invalid and
        // NotApplied show the state's message in its colour. Removed clears the code, and through
        // the effect below, the field.
        when (staticOfferState) {
            is OfferComponentState.StaticOfferState.Applied -> {
                code = staticOfferState.code
                isOfferApplied = true
                message = buildAnnotatedString {
                    withStyle(
                        style = MaterialTheme.localTypography.subhead_r.toSpanStyle()
                            .copy(color = RColor.SUCCESS.getColor())
                    ) {
                        append(staticOfferState.message)
                    }
                }
                buttonText = staticOfferState.buttonText
                messageColor = staticOfferState.messageColor?.getColor()
                offerCategory = staticOfferState.offerCategory
                textFieldEnabled = false
            }
            is OfferComponentState.StaticOfferState.Applying -> {
                code = staticOfferState.code
                enabled = false
                textFieldEnabled = false
            }
            is OfferComponentState.StaticOfferState.Initial -> {
                code = staticOfferState.code ?: ""
                // A non-blank button text from the state replaces the saved text. A blank one
                // keeps the saved or default text.
                buttonText = staticOfferState.buttonText.ifBlank { buttonText }
            }
            is OfferComponentState.StaticOfferState.Invalid -> {
                code = staticOfferState.code
                message = staticOfferState.message
                messageColor = staticOfferState.messageColor?.getColor()
            }
            is OfferComponentState.StaticOfferState.NotApplied -> {
                code = staticOfferState.code
                message = staticOfferState.message
                messageColor = staticOfferState.messageColor?.getColor()
            }
            is OfferComponentState.StaticOfferState.Removed -> {
                code = ""
            }
            else -> {}
        }
        // Dispatched during composition. It requires source DYNAMIC, and OfferComponent passes
        // STATIC.
        if(source == PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC && isOfferApplied)
            dispatch(RedPayNavigateAction.DismissDialogAction)

        // Keep the text field in sync with the code from the state
        LaunchedEffect(code) {
            text = code
        }
        // Keyed on Unit, so it runs once with the code of the first composition. If that code is
        // blank, no view event is sent, even after a code arrives later.
        LaunchedEffect(Unit) {
            if (code.isNotBlank()) {
                dispatch(PaymentAnalyticsAction.PaymentPageOfferViewAction(code))
            }
        }
        val focusManager= LocalFocusManager.current
        val focusRequester = remember { FocusRequester() }
        // Read from the state on each recomposition, so the section's expanded flag always follows
        // the state.
        var expanded = staticOfferState.expanded
        val context = LocalContext.current

        val recleared = stringResource(id = R.string.coupon_code_payment_title)
        val applyOfferDataProperties = ApplyOfferDataProperties(
            title = recleared,
            leadingImage = RContent(RContentType.LOCAL_ID, R.drawable.coupon),
            displayText = text,
            buttonText = buttonText,
            placeHolderText = stringResource(id = R.string.coupoun_code_),
            label = if (code == text) message?.toString() else "",
            isButtonEnabled = enabled && text.isNotBlank(),
            isTextFieldEnabled = textFieldEnabled
        )

        ApplyOffersComponent(
            properties = ApplyOfferDesignProperties(isSectionExpanded = expanded),
            dataProperties = applyOfferDataProperties,
            function = StaticOfferCallback(dispatch, kotlin.jvm.internal.Ref.ObjectRef<String>().apply { offerCategory?.let { element = it } }, textState)
        )
    }
}
