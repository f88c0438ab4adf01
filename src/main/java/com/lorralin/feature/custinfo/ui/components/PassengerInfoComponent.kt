/*
 * Draws the passenger-details card: a title, an optional "selected" count subtitle, and a body
 * picked from the state in data. The body is one of three: a loading spinner, the signed-in
 * co-passenger view, or the guest view. The dispatch callback is passed unchanged to whichever of
 * the signed-in or guest composables is shown, so user actions travel upward through it.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.extensions.addTestTag
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.ui.components.passengerDetail.getTotalCount

@Composable
fun PassengerInfoComponent(
    data: CustInfoScreenState.PassengerDetailsItemState, dispatch: (Action) -> Unit
) {
    // Remembered so the same interaction source survives recomposition; cardBaseContainer receives
    // this one instance each time.
    val source = remember {
        MutableInteractionSource()
    }
    Column(
        modifier = Modifier
            .addTestTag("passenger_details")
            .fillMaxWidth()
            .cardBaseContainer(source, shadowProperties = MaterialTheme.localShadow.level_2)
            .background(com.belvalix.rubi.ions.ui.theme.color.RColor.COMPONENT.color),
        verticalArrangement = Arrangement.Top
    ) {

        // Supplies the denominator of the subtitle count.
        val totalCount = getTotalCount(data)
        // The subtitle is hidden (null) when the user is signed out, the login UI is shown, or
        // there are no co-passengers, unless isSc is true. With isSc true the count is always
        // shown. For example, with totalNoOfCoPaxSelect 2 and totalCount 5 it reads "2/5" followed
        // by the localized "selected" string.
        val selectedCountString =
            if ((!AuthUtil.isUserSignedIn() || data.displayUILogin || data.coPaxResponse.isNullOrEmpty()) && !data.isSc)
                null else "${data.totalNoOfCoPaxSelect}/$totalCount ${AppUtils.getStringResource(R.string.selected)}"
        val contentPropsTitle = RTitleDataProperties(
            title = AppUtils.getStringResource(if (data.isSc) R.string.passenger_detail_minimal_ci else R.string.passenger_detail),
            subTitle = selectedCountString
        )
        RTitle(
            properties = TitleContentProperties(
                titleStyle = RTextDesignProperties(
                    textType = RLocalTypography.title2_b
                ),
                subTitleStyle = RTextDesignProperties(
                    textType = RLocalTypography.subhead_r,
                    textColor = RColor.SECONDARYTEXT,
                )
            ),
            dataProperties = contentPropsTitle
        )

        // The signed-in branches apply only when not isSc; signed-out users and isSc states fall
        // through to the guest view. Inside, isLoading is checked first, so the spinner wins even
        // when displayUILogin is set. A signed-in user with displayUILogin true still gets the
        // guest view.
        if (AuthUtil.isUserSignedIn() && !data.isSc) {
            when {
                data.isLoading -> {
                    LoadCoTravellerData()
                }
                !data.displayUILogin -> {
                    LoggedInPassengerInfoComponent(data, dispatch)
                }
                else -> {
                    GuestPassengerInfoComponent(data, dispatch)
                }
            }
        } else {
            GuestPassengerInfoComponent(data, dispatch)
        }
    }
}

/**
 * Placeholder body shown while co-passenger data loads: a divider, then a centred spinner with a
 * "loading passenger details" caption.
 */
@Composable
fun LoadCoTravellerData() {
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        // A 1 dp full-width line acts as a divider between the card title and the loading content.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.0.dp)
                .background(color = RColor.DIVIDER.color)
        )
        // Centres the spinner and caption horizontally, with 16 dp of padding above and below the
        // pair.
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth()
        ) {
            // Fixed 56 dp square spinner with a 4 dp stroke in the primary colour, padded 8 dp
            // vertically.
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .width(56.dp)
                    .height(56.dp),
                color = RColor.PRIMARY.color,
                strokeWidth = 4.0.dp
            )
            // The 8 dp bottom padding adds to the column's 16 dp, leaving 24 dp below the caption.
            RText(
                text = AppUtils.getStringResource(R.string.loading_passenger_details),
                color = RColor.SECONDARYTEXT.color,
                style = MaterialTheme.localTypography.subhead_r,
                modifier = Modifier.padding(bottom = 8.dp)
            )
        }
    }
}
