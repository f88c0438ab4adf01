/*
 * Builds the Compose pieces of a train search screen. One widget searches by train number or name
 * and holds its own query text. Another searches for trains between two stations, with From and To
 * fields and a Search button. A third draws an "OR" divider between sections. Each widget also has
 * a preview that renders it with default arguments.
 */
package com.solviDor.feature.whereIsMyTrain.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.searchWidgets.types.two.SourceAndDestination
import com.belvalix.rubi.commongems.searchWidget.types.SearchWidgetTwoDataProperties
import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun SearchByTrainWidget() {
    val searchIcon = ImageVector.vectorResource(R.drawable.search)
    // remember keeps the query across recompositions; without it each recomposition would reset
    // the text to empty.
    var trainQuery by remember { mutableStateOf("") }
    Column {
        RTitle(titleDataProperties = RTitleDataProperties(
            title = "Search by Train"
        ))

        // The field shows trainQuery and writes every edit back to it through onValueChanged, so
        // the displayed text always comes from this state.
        RTextField(
            trainQuery,
            Modifier.fillMaxWidth(),
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            "Train Number or Train Name",
            placeholder = "Train Number or Train Name",
            helperText = "",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            onValueChanged = { trainQuery = it }
        )
    }

}

@Preview
@Composable
fun SearchByTrainWidgetPreview() {
    SearchByTrainWidget()
}

@Preview
@Composable
fun TBSSearchPreview() {
    TBSSearchWidget()
}

@Composable
fun TBSSearchWidget(provider: ActionProvider? = null) {
    Column(
        modifier = Modifier
            .background(color = RColor.FULLWHITE.color)
            .padding(16.dp)
    ) {
        Text(
            text = "Find Trains between stations",
            style = MaterialTheme.localTypography.title2_b,
            color = RColor.PRIMARYTEXT.color
        )
        // The two 16 dp spacers separate the heading, the station fields and the button inside the
        // column's own 16 dp padding.
        Spacer(modifier = Modifier.height(16.dp))
        SourceAndDestination(
            provider,
            searchWidgetData = SearchWidgetTwoDataProperties(
                primaryTitle = "From",
                primaryHint = "",
                secondaryTitle = "To",
                secondaryHint = "",
                actionButtonText = ""
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        RButton(modifier = Modifier.fillMaxWidth(), onClick = {}, expanded = true, buttonText = "Search")
    }
}

@Composable
fun WhereIsMyTrainDivider() {
    // Row measures its children in order, each within the width still left, so the lines sit on
    // either side of "OR".
    Row(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val color = RColor.OUTLINESUBTLE
        // This line takes half the row's width; on a 360 dp row it is 180 dp, placed before the
        // text.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(
                    fraction = 0.5f
                )
                .background(color.color)
        )

        Text(text = "OR")

        // fillMaxWidth here fills only the width left after the first line and the "OR" text.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(color.color)
        )
    }
}

@Preview
@Composable fun WhereIsMyTrainDividerPreview() { WhereIsMyTrainDivider() }
