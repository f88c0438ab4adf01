/*
 * Draws a fixed loading skeleton for payment methods. PaymentMethodLoader stacks two
 * SingleComponentLoader blocks 32dp apart. Each block is a header bar over two SingleItemLoader
 * rows. None of these composables take parameters or hold state, so the layout never changes; the
 * Preview at the end renders the whole stack.
 */
package com.lorralin.profile.paymentMethods.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun PaymentMethodLoader() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        SingleComponentLoader()

        SingleComponentLoader()

    }
}


@Composable
fun SingleComponentLoader() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The header placeholder is 214 by 24dp, padded 16dp on every side, which sets it
            // apart from the item rows below.
            CreateShape(shape = MaterialTheme.localShapes.shape_8dp, width = 214.dp, height = 24.dp)

        }

        SingleItemLoader()
        SingleItemLoader()
    }
}

@Composable
fun SingleItemLoader() {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only a width is passed here, unlike the header bar's explicit height.
        CreateShape(shape = MaterialTheme.localShapes.shape_8dp, width = 24.dp)

        // weight(1f) gives the shimmer whatever row width is left after both 24dp shapes and the
        // two 16dp gaps.
        LoadingShimmerView(
            Modifier
                .height(24.dp)
                .weight(1f),
            )

        CreateShape(shape = MaterialTheme.localShapes.shape_8dp, width = 24.dp)

    }
}

@Preview
@Composable
private fun PaymentMethodLoaderPreview() {
    PaymentMethodLoader()
}
