/*
 * Draws the loading placeholder for the co-passenger list, with an offline alert above it. When
 * isOnline is false, an animated alert shows an offline message and a refresh action, and tapping
 * that action calls onRefreshAction. Below it, five skeleton rows are always drawn, whatever the
 * connectivity. Each row pairs a round avatar shape with a text-width bar. The composable holds no
 * state of its own, so the caller decides when connectivity changes and what a refresh does.
 */
package com.lorralin.profile.passengerInfo.coPax.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.srpLoading.CreateShape
import com.belvalix.rubi.crystals.alerts.AlertsCallBack
import com.belvalix.rubi.crystals.alerts.AlertsDataProperties
import com.belvalix.rubi.crystals.alerts.AlertsDesignProperties
import com.belvalix.rubi.crystals.alerts.RAlerts
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R

@Composable
fun CoPaxLoader(
    isOnline: Boolean,
    onRefreshAction: () -> Unit,
) {

       // The Column stacks the alert above the skeleton rows, so the alert pushes the rows down
       // when it appears.
       Column {
           // The alert animates in and out whenever the caller's isOnline value flips.
           AnimatedVisibility(
               visible = !isOnline) {
               RAlerts(
                   dataProperties = AlertsDataProperties(
                       title = AppUtils.getStringResource(R.string.your_are_offline_check_your_internet_connection),
                       leadingIcon = RContent(RContentType.LOCAL_ID, R.drawable.ic_no_internet_connection),
                       actionText = AppUtils.getStringResource(R.string.refresh_text)
                   ),
                   designProperties = AlertsDesignProperties(backGroundColor = RColor.ALERT),
                   onCallBack = {
                       when (it) {
                           // Only the action button triggers a refresh; every other alert callback
                           // is ignored.
                           AlertsCallBack.OnActionButtonClicked -> {
                               onRefreshAction()
                           }

                           else -> {}
                       }
                   }
               )
           }
           // Placeholder rows shown while the list loads
           repeat(5)
           { data ->
               Row(
                   modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                   horizontalArrangement = Arrangement.spacedBy(16.dp),
                   verticalAlignment = Alignment.CenterVertically
               )
               {
                   // A 40dp shape with a 50 percent corner radius, standing in for the avatar.
                   CreateShape(
                       width = 40.dp,
                       shape = RoundedCornerShape(50)
                   )
                   // A 264 by 24dp bar with 8dp corners, standing in for the passenger's name
                   // line.
                   CreateShape(
                       width = 264.dp,
                       height = 24.dp,
                       shape = RoundedCornerShape(8.dp)
                   )
               }
           }

       }
}
