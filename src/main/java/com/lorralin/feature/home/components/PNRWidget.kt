/*
 * Renders a home-screen card where the user enters a PNR number, fetches its status and opens a
 * details screen. PNRWidget unwraps a successful GenericUIState into RailsPnr and passes it to
 * PnrItem. PnrItem seeds PNRCardViewModel once, collects its railsPnr flow, and turns Success,
 * Error and Loading into subtitle text, error flags and a progress indicator. The card stacks a
 * header, a numeric text field whose trailing button calls model.getPnr, and a nudge row built
 * from at most two carousel items. Analytics events fire on first view, on each distinct success
 * or error state, and on button and nudge clicks.
 */
package com.lorralin.feature.home.components

import android.content.Context
import android.util.Log

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.bellezo.red.railsnetworkmodule.pnr.repository.data.PNRToolKitResponse
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.nudge.NudgeContentType
import com.belvalix.rubi.crystals.nudge.NudgeDataProperties
import com.belvalix.rubi.crystals.nudge.RNudge
import com.belvalix.rubi.crystals.nudge.RNudgeDesignProperties
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.entities.home.PnrToolKitData
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.ViewModelHelper
import com.lorralin.feature.home.PNRCardViewModel
import com.lorralin.feature.home.R
import com.lorralin.feature.home.RailsPNRStates
import com.lorralin.feature.home.helpers.RailsRubiconPnrAnalytics
import com.lorralin.feature.home.helpers.DordeNiaCommonHelper
import com.lorralin.feature.home.uiState.RailsPnr

/**
 * CONFIRM and WAITLIST are matched case-insensitively as substrings of the overall status in
 * getTextColor.
 */
const val CONFIRM = "Confirm"
const val WAITLIST = "Waitlist"
/**
 * Factory given to viewModel() as PnrItem's default model argument; it builds PNRCardViewModel
 * with no constructor arguments.
 */
val pnrFactory = ViewModelHelper.viewModelFactory {
    PNRCardViewModel()
}

@Composable
fun PNRWidget(position: Int, uiState: GenericUIState, trackItemClick: ((RailsPnr) -> Unit)? = null) {
    // Any state other than Success renders nothing at all; a Success whose payload is not a
    // RailsPnr still renders PnrItem, but with null data.
    if (uiState is GenericUIState.Success<*>) {
        PnrItem(position, uiState.successData as? RailsPnr, trackItemClick)
    }
}

@Composable
fun PnrItem(position: Int, data: RailsPnr?, trackItemClick: ((RailsPnr) -> Unit)? = null, model: PNRCardViewModel = viewModel(factory = pnrFactory)) {

    val pnr = data?.data
    // Keyed on Unit, so this runs once when the item enters composition: it logs the view and
    // seeds the subtitle. The PNR number and new-PNR subtitle are set only when the incoming data
    // has a non-empty PNR, which is why the !! cannot fail here.
    LaunchedEffect(Unit) {
        RailsRubiconPnrAnalytics.widgetViewed()
        model.subtitleText = pnr?.subTitle
        if (!pnr?.pnr.isNullOrEmpty()) {
            model.updatePnrNumber(pnr?.pnr!!)
            model.setSubtitleTextForNewPnr(pnr?.subTitle)
        }
    }

    val context = LocalContext.current
    // These are plain locals recomputed on every recomposition, not remembered state, so a Success
    // state starts with no error and no progress and clears any earlier error display.
    var showProgressBar = false
    var showOnError = false
    var errorText = ""
    val state = model.railsPnr.collectAsState()
    val uiState: RailsPNRStates = state.value
    val currentState = uiState.uiState

    if (currentState is GenericUIState.Success<*>) {

        // Null when the payload is not a PNRToolKitResponse; the summary event is then sent with
        // null fields.
        val response = (state.value.uiState as GenericUIState.Success<*>).successData as? PNRToolKitResponse
        val uiData = model.data

        // The subtitle is rebuilt during composition from model.data, coloured by overall status;
        // for example a status of "Waitlist 12" gives the amber colour.
        if(uiData!=null){
            val colorText = getTextColor(uiData.overallStatus)
            model.subTitleString = model.getDataString(colorText, MaterialTheme.localTypography.subhead_b, uiData)
        }

        // Keyed on currentState so the summary-loaded event is sent once per distinct Success
        // value rather than on every recomposition.
        LaunchedEffect(currentState) {
            sendEventBasedOnCardPosition(position, data?.score, response)
        }
    } else if (currentState is GenericUIState.Error<*>) {
        // The cast assumes the error payload is a String; any other type throws ClassCastException
        // here.
        errorText = (state.value.uiState as GenericUIState.Error<*>).error as String
        showOnError = true
        // Keyed on the error state so one widgetError event is sent per distinct error, not per
        // recomposition.
        LaunchedEffect(currentState) {
            RailsRubiconPnrAnalytics.widgetError(model.pnrNumber,model.error,data?.score,model.data)
        }
    } else if (currentState is GenericUIState.Loading) {
        showProgressBar = true
    }

    HomeContainerView {
        Column(
            modifier = Modifier.padding(16.dp)
                .borderAndClip(1.dp, MaterialTheme.localColors.divider, MaterialTheme.localShapes.shape_20dp)
                .background(MaterialTheme.localColors.background), verticalArrangement = Arrangement.Top) {

            // Read after the Success branch may have updated it, so the header shows the freshly
            // built string in this same composition.
            Log.i("PNR", "PNR API data ${model.subTitleString}")
            val subTitleString = model.subTitleString

            PNRHeaderView(data, subTitleString, trackItemClick)
            RTextField(
                fields = model.pnrNumber, modifier = Modifier
                    .fillMaxWidth()
                    .semantics {
                        // While in error, accessibility services get an error description instead
                        // of the field label.
                        if (!showOnError) contentDescription =
                            context.getString(R.string.pnr_widget_field) else error("Invalid PNR number entered")
                    },
                textFieldModifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                supportText = stringResource(id = R.string.rails_train_pnr),
                trailingIconClick = {
                    PNRActionView(isRefresh = model.data !=null , model.isEnabled ,showProgressBar) {
                        model.getPnr(context) // Invoke function on text field trailing icon click
                    }
                },
                placeholderText = stringResource(id = R.string.rails_train_pnr),
                supportingText = errorText,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                onValueChange = { // Text field  value change callback
                    model.updatePnrNumber(it)
                },
                isError = showOnError,
            )

            // The nudge receives the PNR from the incoming data, not the number typed into the
            // field, so the details screen opens for the widget's own PNR.
            BottomNudge(data, position, context, pnr)

        }
    }
}

@Composable
fun PNRHeaderView(data: RailsPnr?, subTitleString: AnnotatedString, trackItemClick: ((RailsPnr) -> Unit)? = null) {
    val pnrData = data?.data
    Log.i("PNR", "PNR API data :: PNRHeaderView $subTitleString")

    // Cross icon is shown only for cards ranked above the first one
    val trailingIcon = if ((data?.score ?: 0) > 1) {
        // A score of 2 or more shows the cross; a score of 1, 0 or a null score shows no trailing
        // icon.
        RContent(type = RContentType.LOCAL_ID, source = com.belvalix.rubi.crystals.R.drawable.rubi_ic_cross_icon)
    } else {
        null
    }

    // Without an image URL the bundled leading icon is used.
    val leadingIcon = if (pnrData?.image == null) {
        RContent(type = RContentType.LOCAL_ID, source = com.lorralin.core.ui.R.drawable.ic_leading_pnr_widget_icon)
    } else {
        RContent(type = RContentType.IMAGE_URL, source = pnrData.image)
    }

    // The title falls back to the check-PNR string resource when the data has no title.
    RTitleCard(
        Modifier.semantics(mergeDescendants = true) {},
        TitleContentProperties(
            title = TextDesignProperties(titleType = TitleStyle.LARGE),
            trailingImage = trailingIcon,
            leadingIcon = leadingIcon
        ),
        RTitleDataProperties(
            title = pnrData?.title ?: stringResource(R.string.rails_check_pnr_status),
            subTitle = subTitleString
        ),
        object : ActionProvider {
            override fun performedAction(action: Action) {
                // Only the title click is forwarded; other actions are ignored, and nothing is
                // sent when data is null.
                if (action is TitleActionProvider.ActionClicked) {
                    data?.let { trackItemClick?.invoke(it) }
                }
            }
        }
    )
}

@Composable
fun PNRActionView(isRefresh: Boolean, isEnabled: Boolean, showProgressBar: Boolean, onClick: () -> Unit) {
    val context = LocalContext.current
    // isRefresh is true once the model holds data, switching the button to the refresh icon and
    // text; otherwise it shows the check text with no icon.
    val icon = if (isRefresh) {
        ImageVector.vectorResource(id = com.belvalix.rubi.crystals.R.drawable.rubi_refresh_icon)
    } else {
        null
    }
    val text = stringResource(if (isRefresh) R.string.rails_refresh else R.string.rails_check)
    // isLoading reflects the Loading state; a click runs the caller's fetch first and then logs
    // the refresh or check CTA event.
    RTonalButton(
        modifier = Modifier.padding(end = 10.dp),
        buttonText = text,
        enabled = isEnabled,
        leadingIcon = icon,
        isLoading = showProgressBar,
        onClick = {
            onClick()
            sendPnrCTAEvent(isRefresh)
        }
    )
}

@Preview
@Composable
fun PNRWidgetPreview() {

}

@Composable
private fun BottomNudge(data: RailsPnr?, position: Int, context: Context, pnr: PnrToolKitData?) {
    val nudges = arrayListOf<NudgeDataProperties>()
    val count = data?.data?.carousel?.size ?: 0

    // The upper bound is min(1, count - 1): count 0 gives 0..-1, an empty loop; count 1 gives
    // 0..0; count 5 gives 0..1.
    for (i in 0..1.coerceAtMost(count - 1)) { // at most the first two items

        val img = data?.data?.carousel?.get(i)?.img
        val icon = RContent(
            type = RContentType.IMAGE_URL, source = img
        )

        // A missing title becomes an empty string, while the subtitle may stay null.
        val title = data?.data?.carousel?.get(i)?.title ?: ""

        val subtitle = data?.data?.carousel?.getOrNull(i)?.subtitle
        nudges.add(
            NudgeDataProperties(
                _icon = icon,
                _title = title,
                _subTitle = subtitle
            )
        )
    }


    // Tapping the nudge and tapping its subtitle both send the same analytics and open the details
    // screen with the widget's PNR and subtitle; nothing opens when the communicator instance is
    // null.
    RNudge(modifier = Modifier.clickable {

        RailsRubiconPnrAnalytics.howItWorksClick(position = position)
        DordeNiaCommonHelper.railsCommunicatorInstance?.startPNRDetailsActivity(context,pnr?.pnr, pnr?.subTitle)

    }, dataProperties = nudges, designProperties = RNudgeDesignProperties(
        nudgeCardType = NudgeContentType.NUDGE_TYPE_ONE,
        subtitleColor = MaterialTheme.localColors.link
    ), onSubtitleClick = {
        RailsRubiconPnrAnalytics.howItWorksClick(position = position)

        DordeNiaCommonHelper.railsCommunicatorInstance?.startPNRDetailsActivity(
            application = context,
            pnr = pnr?.pnr, data = pnr?.subTitle
        )
    })
}

/**
 * Picks the event that matches the button label shown, refresh or check.
 */
private fun sendPnrCTAEvent(isRefresh: Boolean) {
    if (isRefresh) {
        RailsRubiconPnrAnalytics.widgetRefreshClicked()
    } else {
        RailsRubiconPnrAnalytics.widgetCTAClicked()
    }
}

@Composable
fun getTextColor(currentStatus : String): Color {

    // Order matters: a status containing both words is coloured as confirmed, and anything
    // matching neither, such as "Cancelled", gets the alert colour.
    return if(currentStatus.contains(CONFIRM,true)){
        MaterialTheme.localColors.success
    }else if(currentStatus.contains(WAITLIST,true)){
        MaterialTheme.localColors.alwaysAmber
    } else {
        MaterialTheme.localColors.alert
    }
}

/**
 * A score of 0 is reported as bottom and any other score, including null, as top; the position is
 * sent 1-based, so position 0 is reported as 1.
 */
fun sendEventBasedOnCardPosition(position: Int, score: Int?, data: PNRToolKitResponse?) {
    if (score == 0) {
        RailsRubiconPnrAnalytics.widgetSummaryLoadedBottom(
            data?.pnrNo, position + 1, data
        )
    } else {
        RailsRubiconPnrAnalytics.widgetSummaryLoadedTop(
            data?.pnrNo, position + 1, data
        )
    }
}
