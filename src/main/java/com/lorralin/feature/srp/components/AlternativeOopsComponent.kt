/*
 * Shows a fallback screen made of the oops state followed by rows of alternate travel dates for
 * trains and buses. AlternativeOopsComponent stacks the oops state above AlternateDatesComponent.
 * AlternateDatesComponent builds one AlternativeScreenContent section for each alternates object
 * whose date list is non-null. Each section lays out a horizontal row of date cards from
 * AlternateDateStandardItemComponent. A tapped card passes its AlternateDOJs back up through
 * onClick, and the matching navigation action is sent through the nullable onAction callback.
 */
package com.lorralin.feature.srp.components

import com.belvalix.rubi.ions.ui.theme.localTypography
import androidx.annotation.PluralsRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.search.alternateOptions.InfoCard
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.lorralin.core.entities.srp.AlternateDOJs
import com.lorralin.core.entities.srp.BusAlternates
import com.lorralin.core.entities.srp.RailsAlternates
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.ternary
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction

/**
 * Entry point. With a null onAction the screen still draws, but it sends no analytics and taps do
 * nothing.
 */
@Composable
fun AlternativeOopsComponent(
    modifier: Modifier = Modifier,
    onAction:((Action) -> Unit)? = null,
    railsAlternates:RailsAlternates?,
    busAlternates: BusAlternates?,
    dateOfJourneyData:DateOfJourneyData?,
){
    Column(
        modifier = modifier.testTag("SrpAlternativeOOpsUiId"),
        verticalArrangement = Arrangement.Top,
    ) {
        ShowOOpsUiState(Modifier)
        AlternateDatesComponent(
            alternates=busAlternates,
            railsAlternates=railsAlternates,
            data=dateOfJourneyData,
            onAction=onAction
        )
    }
}

@Composable
fun AlternateDatesComponent(
    modifier: Modifier = Modifier,
    alternates: BusAlternates?,
    railsAlternates: RailsAlternates?,
    data: DateOfJourneyData?,
    onAction: ((Action) -> Unit)? = null,
){

    // Keyed on Unit, so the analytics event fires once when this enters composition and is not
    // resent if the alternates change later. The present/absent message looks only at the bus
    // list, never at the rails list.
    LaunchedEffect(Unit) {
       val logMessage=if(!alternates?.alternateDOJsList.isNullOrEmpty()) "Alt DOJ present" else "Alt DOJ absent"
        onAction?.invoke(SrpAnalyticsAction.SendNearbySearchEventAction(
            "oops",
            "Nearby search absent",
            logMessage
        ))
    }
    
    Column(
        modifier = modifier.testTag("SrpAlternativeDateUiId"),
        verticalArrangement = Arrangement.Top,
    ) {
        // The rails section appears whenever its list is non-null, so an empty list still draws
        // the header with no cards.
        railsAlternates?.alternateDOJsList?.let {

            AlternativeScreenContent(
                list = it,
                titleRes = R.string.alternative_trains,
                content = RContent(type = RContentType.LOCAL_ID, source = R.drawable.srp_red_rails_icon),
                countRes=R.plurals.trains_count,
                onClick = { alternate ->
                    onAction?.let {
                        // Missing route meta is passed on as empty source and destination strings,
                        // not dropped.
                        it(
                            SrpNavigateAction.NavigateToRailsScreen(
                                alternate,railsAlternates.meta?.src?:"",railsAlternates.meta?.dst?:""
                            )
                        )
                    }

                },
                data=data,
                showIrctc=true
            )

        }
        // The bus section follows the rails section, so when both exist trains are listed first.
        alternates?.alternateDOJsList?.let {
            AlternativeScreenContent(
                list = it,
                titleRes = R.string.alternative_buses,
                content = RContent(type = RContentType.LOCAL_ID, source = R.drawable.srp_oops_redbus_icon),
                countRes=R.plurals.srp_bus_count,
                onClick = { alternate ->
                    onAction?.let {
                        // The non-null assertion on doj relies on AlternativeScreenContent only
                        // making cards for entries whose doj is not null or blank.
                        it(
                            SrpNavigateAction.OpenSRPScreen(
                                alternate.doj!!
                            )
                        )
                    }

                },
                data=data,
                showIrctc=false
            )

        }

    }

}


/**
 * Draws a titled section with an optional icon, a horizontally scrolling row of date cards, and an
 * optional IRCTC badge; titleRes is a string resource and countRes a plurals resource.
 */
@Composable
fun AlternativeScreenContent(
    list: ArrayList<AlternateDOJs>,
    titleRes:Int,
    content: RContent?,
    @PluralsRes countRes:Int,
    onClick:(AlternateDOJs) -> Unit,
    data:DateOfJourneyData?,
    showIrctc:Boolean
){
    Column(modifier= Modifier
        .fillMaxWidth()
        .heightIn(min = 160.dp)
        .padding(vertical = 16.dp),verticalArrangement = Arrangement.spacedBy(16.dp)) {

        Row(modifier=Modifier.fillMaxWidth().padding(horizontal = 16.dp),horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            RText(
                text = stringResource(id = titleRes),
                style = MaterialTheme.localTypography.body_b,
            )
            content?.let {
                RImageView(content)
            }

        }
        LazyRow(modifier=Modifier.fillMaxWidth().heightIn(min=94.dp)) {
            // Leading space before the first date card
            item {
                Spacer(modifier=Modifier.width(16.dp))
            }
            // Entries with a null or blank doj are filtered out here, so they get no card and can
            // never be clicked. Every card is followed by an 8dp gap, including the last one.
            items(list.filter { !it.doj.isNullOrBlank() }) { item ->
                AlternateDateStandardItemComponent(
                    date=item.doj!!,data=data, plural = countRes, count = item.count,
                    onClick={
                        onClick(item)
                    }
                )
                Spacer(modifier=Modifier.width(8.dp))
            }
        }
        Spacer(modifier=Modifier.height(2.dp))
        // Only the rails section passes true, so the badge never appears under buses.
        if(showIrctc){
            RImageView(imageModel= RContent(type = RContentType.LOCAL_ID, source = R.drawable.authorized_by_irctc))
        }
    }
}

@Composable
private fun AlternateDateStandardItemComponent(
    date:String,
    data: DateOfJourneyData?,
    @PluralsRes plural:Int,
    count:Int,
    onClick:() -> Unit
) {
    // Each card's date is compared by calendar day with the selected journey date to decide
    // whether the same-day subtitle is shown. Without a journey date no card is the same day.
    val isSame = data != null && DateUtils.isSameDay(DateOfJourneyData.parseDate(date).calendar, data.calendar)
    // Reformats the yyyy-MM-dd style input into the day-and-date display pattern; a null result
    // from formatDate becomes empty text through orEmpty.
    val formattedDate = DateUtils.formatDate(
        date,
        DateUtils.SDF_YYYY_MM_DD,
        DateUtils.SDF_E_DD_MM
    ).orEmpty()

    // count is passed twice: first to pick the plural quantity form, then as the format argument
    // shown in that text.
    val description = pluralStringResource(id = plural, count, count)

    val subtitle =
        isSame.ternary(stringResource(id = R.string.same_day_txt))

    // The whole card is the tap target, and the onClick it invokes comes from the item lambda in
    // AlternativeScreenContent.
    InfoCard(firstLine = formattedDate, secondLine = description, footnote =subtitle, onClick = onClick )
}
