/*
 * Draws a route heading, an optional grey subtitle and the route's stops as a wrapping row of
 * labels with a tinted arrow between neighbours, all in a column with 20dp side padding.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import `in`.redbus.android.R

/**
 * Example: list ["A", "B", "C"] renders A, arrow, B, arrow, C. A null list still shows the heading
 * and any subtitle, but the row stays empty.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RouteInfoComponent(list: List<String>?, title: String? = null) {

    Column(
        modifier = Modifier.padding(horizontal = 20.dp)
    ) {

        Text(
            text = stringResource(R.string.bus_details_route_title),
            style = MaterialTheme.typography.titleMedium.copy(
                color = colorResource(R.color.color_3E3E52),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 20.sp
            )
        )

        // Both null and "" skip the subtitle, so no 2dp gap appears under the heading.
        if (!title.isNullOrEmpty()){
            Text(
                text = title,
                modifier = Modifier.padding(top = 2.dp),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = colorResource(R.color.grey_7e),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp
                )
            )
        }

        // FlowRow moves labels and arrows to a new line when the width runs out, and puts 4dp
        // between every label and arrow.
        FlowRow(
            modifier = Modifier.padding(top = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The safe call makes a null list draw nothing, while an empty list gives zero
            // iterations and no arrows.
            list?.forEachIndexed { itemIndex, item ->
                Text(
                    text = item,
                    style = MaterialTheme.typography.labelMedium.copy(
                        color = colorResource(R.color.color_6F6F6F),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 20.sp
                    )
                )

                // arrow between consecutive stops, none after the last one
                if (itemIndex != list.size - 1) {

                    // The arrow is decorative, so it has no content description, and it is centred
                    // vertically against the labels in its line.
                    Image(
                        painter = painterResource(id = R.drawable.ic_destination_arrow),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(colorResource(R.color.greyish_brown)),
                        modifier = Modifier.size(12.dp).align(Alignment.CenterVertically)
                    )
                }

            }
        }

    }


}
