/*
 * Draws a static skeleton of the profile screen from placeholder shapes and the wallet card
 * loader. ProfileScreenLoader stacks four pieces top to bottom in one full-screen Column: a header
 * box, a row of three trip placeholders, a wallet card placeholder and a section list. The pieces
 * take no data and hold no state, so their order in that Column is the only link between them.
 */
package com.lorralin.profile.myAccount.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.srpLoading.CreateShape
import com.belvalix.rubi.common.gems.walletCard.ProfileWalletCardLoader
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun ProfileScreenLoader() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RColor.BACKGROUND2.color),
        verticalArrangement = Arrangement.Top,
    ) {
        // Passing null selects the default top padding of 40dp.
        UserPersonalInfoLoader(null)
        UserTripInfoLoader()
        CardLoader()
        ProfileSectionLoader()
    }
}

@Composable
fun ProfileSectionLoader() {
    // The title and the eight rows are emitted without a container of their own, so they stack
    // inside the caller's Column.
    SectionTitleLoader()
    repeat(8){
        SectionItemLoader()
    }
}

@Composable
fun UserPersonalInfoLoader(topPadding: Dp?) {
    // The background comes before the padding, so it also fills the padding area, and the height
    // comes after it, so with null the box is 40 + 126 = 166dp tall.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(RColor.BACKGROUND.color)
            .padding(top = topPadding?: 40.dp)
            .height(126.dp)
    )

}

@Composable
fun UserTripInfoLoader() {
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround
    ) {
        TripInfoItemLoader()
        TripInfoItemLoader()
        TripInfoItemLoader()
    }
}

@Composable
fun CardLoader() {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        ProfileWalletCardLoader(true)
    }
}

@Preview
@Composable
private fun ProfileScreenLoaderPreview() {
    ProfileScreenLoader()
}

@Composable
fun SectionItemLoader() {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        CreateShape(
            width = 24.dp,
            shape = MaterialTheme.localShapes.shape_8dp
        )
        CreateShape(width = 198.dp, height = 24.dp, shape = MaterialTheme.localShapes.shape_8dp)
    }
}

@Composable
fun SectionTitleLoader() {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 18.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        CreateShape(width = 105.dp, height = 28.dp, shape = MaterialTheme.localShapes.shape_8dp)
    }
}

@Composable
fun TripInfoItemLoader() {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        CreateShape(
            width = 27.dp,
            height = 20.dp,
            shape = MaterialTheme.localShapes.shape_4dp
        )
        // Adds 16dp below each shape, making every item taller than its block.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
