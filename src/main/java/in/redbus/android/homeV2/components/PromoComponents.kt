package `in`.redbus.android.homeV2.components

import `in`.redbus.android.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties

/**
 * Renders the top toolbar in its _collapsed_ state —
 * title in the app-bar (no large hero).
 */
@Composable
fun CollapsedToolbar(modifier: Modifier = Modifier) {
    RTopAppBar(
        title = RTopAppBarDataProperties(
            title = stringResource(R.string.promo),
            subtitle = stringResource(R.string.cheaper_terminal_banner_txt)
        ),
        designProperties = RTopAppBarDesignProperties(leadingAlignStart = true, titleAlignEnd = true),
        navigationIcon = {}
    )
}

/**
 * Renders the top toolbar in its _expanded_ state —
 * big header image is shown, title/subtitle overlaid over it.
 */
@Composable
fun ExpandedToolbar(
    modifier: Modifier = Modifier,
    iconRes: Int?,
    titleRes: Int?,
    imageUrl: String?
) {
    // Square top corners, rounded bottom corners for the header image
    val roundedBottomShape = GenericShape { size, _ ->
        val radius = size.width / 10f
        // Corner radius scales with width: a 360-wide header gets 36-unit bottom corners. Top
        // corners keep the zero default, so they stay square.
        addRoundRect(
            RoundRect(
                rect = Rect(0f, 0f, size.width, size.height),
                bottomLeft = CornerRadius(radius),
                bottomRight = CornerRadius(radius)
            )
        )
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        Column(verticalArrangement = Arrangement.Top) {
            // The placeholder and the error state share one fallback drawable, so loading and
            // failure look the same. FillWidth lets the height follow the image's aspect ratio.
            RImageView(
                content = RContent(
                    contentType = RContentType.IMAGE_URL,
                    content = imageUrl,
                    placeHolderDrawable = R.drawable.promo_header_fallback,
                    errorDrawable = R.drawable.promo_header_fallback
                ), modifier = Modifier
                    .clip(shape = roundedBottomShape)
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            // Adds 8.dp below the image, making the Box taller than the image itself.
            Spacer(modifier = Modifier.height(8.dp))
        }


        // Declared after the image column, so the Box draws it on top of the image. The 84.dp top
        // offset is fixed and does not follow the image's loaded height.
        ExpandedTopBarContent(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 20.dp, top = 84.dp),
            iconRes = iconRes,
            titleRes = titleRes
        )
    }

}
