/*
 * Shows a bottom sheet that explains the rating bands used on search results. The composable
 * watches the screen state flow and draws the sheet only while the "openRatingBottomSheet" entry
 * in bottomSheetState is true. Closing goes through the sheet's hide animation first and only then
 * dispatches an update that sets that entry back to false. The sheet body reads orange and green
 * cutoffs from the feature config and passes them to RatingContent. RatingContent builds three
 * rows through ratingItem, each labelled with the midpoint that formatAverage computes for its
 * band.
 */
package com.lorralin.feature.srp.country.latam.components.bottomSheet

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.ratings.RatingIndicatorDefaults
import com.belvalix.rubi.crystals.ratings.RatingIndicatorOne
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
fun BoRatingInterstitialBottomSheet(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    dispatch: (Action) -> Unit
) {
    // Seeding with getState() means the first frame uses the current state rather than an empty
    // one.
    val state = states.collectAsStateWithLifecycle(initialValue = getState())
    val scope = rememberCoroutineScope()
    val sheetState =
        rememberModalBottomSheetState(
            true,
        )
    val appContext = AppUtils.appContext
    // A missing key, null or false all keep the sheet out of the composition.
    if (state.value.bottomSheetState["openRatingBottomSheet"] == true) {
        // Strings come from the app context when it is set; otherwise stringResource resolves them
        // from the composition.
        val title = appContext?.getString(R.string.bus_ratings) ?: stringResource(id = R.string.bus_ratings)
        val subTitle = appContext?.getString(R.string.bus_rating_tooltip_heading) ?: stringResource(
            id = R.string.bus_rating_tooltip_heading
        )
        RModalBottomSheet(
            sheetState = sheetState,
            bottomSheetData = BottomSheetDataProperties(
                title = title,
                subTitle = subTitle,
            ),
            design = BottomSheetDesign(
                titleStyle = TitleStyle.STANDARD,
                isCloseEnabled = true,
                contentPadding = false,
                disableHeaderDivider = true
            ),
            provider = object : ActionProvider {
                override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                    when (action) {
                        is TitleActionProvider.ActionClicked,
                        is BottomSheetAction.BottomSheetCloseTap,
                        is BottomSheetAction.BottomSheetActionTap,
                        is BottomSheetAction.BottomSheetDismissRequest -> {
                            // The close, dismiss and action taps all end here, so every path waits
                            // for the hide animation before updating the state.
                            scope.launch {
                                sheetState.hide()
                            }.invokeOnCompletion {
                                // invokeOnCompletion also runs if the hide coroutine is cancelled,
                                // so the flag is cleared only if the sheet really ended up hidden;
                                // otherwise the state still says open.
                                if (!sheetState.isVisible) {
                                    dispatch(SrpScreenAction.UpdateBottomSheetState(false,"openRatingBottomSheet"))
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
        ) {
            // The config is read each time this content lambda recomposes.
            val ratingOrange: Double = MemCache.getFeatureConfig().feedbackDisplayRatingOrangeColorValue
            val ratingGreen: Double = MemCache.getFeatureConfig().feedbackDisplayRatingGreenColorValue
            // A config value of 0.0 counts as unset, so the defaults are orange 2.7 and green 3.4.
            val orange =if ( ratingOrange == 0.0) 2.7 else ratingOrange
            val green =if ( ratingGreen == 0.0) 3.4 else ratingGreen
            RatingContent(orange,green,appContext)
        }
    }
}

/**
 * Draws one row with a coloured rating badge on the left and a bold title over a secondary
 * subtitle on the right.
 */
@SuppressLint("DefaultLocale")
@Composable
fun ratingItem(ratingValue: String, title: String, subTitle: String, rColor: RColor) {
    Row(
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        RatingIndicatorOne(
            rating = ratingValue,
            colors = RatingIndicatorDefaults.ratingColors(rColor)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RText(
                text = title,
                color = RColor.PRIMARYTEXT.color,
                style = MaterialTheme.localTypography.body_b,
            )
            RText(
                text = subTitle,
                color = RColor.SECONDARYTEXT.color,
                style = MaterialTheme.localTypography.subhead_r,
            )

        }
    }
}

/**
 * Lays out the high, mid and low bands from top to bottom, with the green cutoff splitting high
 * from mid and the orange cutoff splitting mid from low.
 */
@Composable
private fun RatingContent(
    ratingOrangeCuttOff : Double,
    getRatingGreenCuttoff : Double,
    context: Context?
) {
    Column(
        modifier = Modifier
            .testTag("SrpBoRatingInterstitialUiId")
            .fillMaxWidth()
            .background(RColor.FULLWHITE.color),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The high band runs from the green cutoff to 5.0; with green 3.4 the badge shows (3.4 +
        // 5.0) / 2 = "4.2".
        val highLowf = getRatingGreenCuttoff to 5.0
        // Titles fall back to stringResource, but descriptions fall back to an empty string when
        // AppUtils.appContext is null.
        ratingItem(formatAverage(highLowf), context?.getString(R.string.high_rated)?:stringResource(id = R.string.high_rated),
            AppUtils.appContext?.getString(R.string.rdl_high_rated_desc, (getRatingGreenCuttoff - .1).toString()) ?: "",rColor = RColor.SUCCESS)

        // The mid band ends 0.1 below the green cutoff so it does not share that cutoff with the
        // high band; with 2.7 and 3.4 the badge shows (2.7 + 3.3) / 2 = "3.0".
        val midLowf = ratingOrangeCuttOff to  getRatingGreenCuttoff - .1
        ratingItem(formatAverage(midLowf), context?.getString(R.string.mid_rated)?:stringResource(id = R.string.mid_rated),
            AppUtils.appContext?.getString(R.string.rdl_mid_rated_desc,ratingOrangeCuttOff.toString(),(getRatingGreenCuttoff - .1).toString()) ?: "",rColor = RColor.ALERT_TWO)

        // The low band starts at zero and ends at the orange cutoff.
        val lowMinf =  0.00 to ratingOrangeCuttOff
        ratingItem(formatAverage(lowMinf), context?.getString(R.string.low_rated)?: stringResource(
                    id = R.string.low_rated),
            AppUtils.appContext?.getString(R.string.rdl_low_rated_desc, "$ratingOrangeCuttOff") ?: "",rColor = RColor.DESTRUCTIVE)
    }
}

/**
 * Formats the average of a higher and lower limit double pair, rounding to the nearest tenth.
 * The result is a string, using a period as the decimal separator.
 *
 * @param highLowLimit given for high and low ratting for display purpose
 */
fun formatAverage(highLowLimit  : Pair<Double,Double>): String {
    // The average is the midpoint of the pair, e.g. 3.4 and 5.0 give 4.2.
    val average = (highLowLimit.first + highLowLimit.second) / 2
    // String.format uses the default locale, which can produce a comma separator; the replace
    // turns "4,2" into "4.2".
    return String.format("%.1f",average).replace(",",".")
}
