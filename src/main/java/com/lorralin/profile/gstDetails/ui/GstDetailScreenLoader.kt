/*
 * Draws a static shimmer placeholder screen to show while content loads. A full-size padded box
 * stacks a title bar and four field-sized bars in a column, and pins a wide button-shaped bar to
 * its bottom edge. Every size is fixed and nothing holds state, so the layout looks the same on
 * every call.
 */
package com.lorralin.profile.gstDetails.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.srpLoading.CreateShape
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun GstDetailScreenLoader() {
    // A Box is used so the button can be aligned to the bottom on its own while the column stays
    // at the top; the button is drawn after the column, so it sits on top if they overlap.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(color = RColor.COMPONENT.getColor())
        .padding(horizontal = 16.dp)){
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            GstTitleLoader()
            ContentLoader()
        }
        // Because the button fills the width, only the Bottom half of BottomEnd has any effect.
        ButtonLoader(modifier =Modifier.align(Alignment.BottomEnd) )
    }


}

@Composable
private fun ButtonLoader(modifier: Modifier) {
    // With 16dp of padding above and below, the 48dp bar takes up 80dp at the bottom of the
    // screen.
    LoadingShimmerView(modifier = modifier
        .fillMaxWidth()
        .padding(vertical = 16.dp)
        .height(48.dp),
        backgroundColor = RColor.PRIMARYSURFACE,
        color = RColor.ALWAYSWHITE,
        shape = MaterialTheme.localShapes.shape_24dp)
}

@Preview
@Composable
private fun GstDetailScreenLoaderPreview() {
    GstDetailScreenLoader()
}

@Composable
private fun ContentLoader() {
    // Four 56dp rows with three 16dp gaps make 272dp, and the 4dp top and 16dp bottom padding
    // bring it to 292dp.
    Column(modifier = Modifier.padding(top = 4.dp, bottom = 16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        repeat(4) {
            LoadingShimmerView(modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
                backgroundColor = RColor.BACKGROUND,
                color = RColor.ALWAYSWHITE,
                shape = MaterialTheme.localShapes.shape_8dp)
        }
    }
}

@Composable
private fun GstTitleLoader() {
    Column(
        modifier = Modifier.padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The title area is 56dp tall in total: this 24dp shape plus 16dp of padding above and
        // below.
        CreateShape(
            width = 197.dp,
            height = 24.dp,
            shape = MaterialTheme.localShapes.shape_8dp
        )
    }
}
