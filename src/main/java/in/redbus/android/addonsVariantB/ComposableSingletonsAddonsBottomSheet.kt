package `in`.redbus.android.addonsVariantB

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import `in`.redbus.android.R

// Card content: package background image cropped to fill the card
internal val cardImageContent: @Composable ColumnScope.() -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_package_bg),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}
