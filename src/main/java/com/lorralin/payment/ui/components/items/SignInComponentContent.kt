/*
 * Composes the sign-in prompt row. A leading image is shown, chosen by showBestPrice, followed by
 * a two-line text column. Both lines get their string resource ids from the pair returned by
 * loginText for the same flag. Tapping the second line passes RegPageAction to onLoginClick.
 */
package com.lorralin.payment.ui.components.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.bestPriceComponents.SRPBPImage

@Composable
internal fun ColumnScope.SignInComponentContent(
    showBestPrice: Boolean,
    onLoginClick: (Action) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With showBestPrice true, SRPBPImage is shown. Otherwise a fixed 32dp icon is drawn in
        // its own colors, because Color.Unspecified applies no tint.
        if (showBestPrice) {
            SRPBPImage(modifier = Modifier)
        } else {
            Icon(
                painter = painterResource(id = R.drawable.em_shushing_face),
                modifier = Modifier.size(32.dp),
                tint = Color.Unspecified,
                contentDescription = null
            )
        }

        Column(
            modifier = Modifier
                .padding(
                    start = 4.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = loginText(showBestPrice).first),
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .padding(start = 12.dp),
            )

            Text(
                text = stringResource(id = loginText(showBestPrice).second),
                modifier = Modifier.padding(top = 2.dp, start = 12.dp)
                    .clickable(onClick = remember(onLoginClick) { { onLoginClick(RegPageAction) } }),
                color = colorResource(id = R.color.colorBlue)
            )
        }
    }
}
