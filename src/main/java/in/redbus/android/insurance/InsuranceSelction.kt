/*
 * Renders insurance UI pieces in Jetpack Compose: a header made of an optional image, title and
 * subtitle, and a rounded selection chip with an optional icon and a description. The header's
 * subtitle takes its first <b>…</b> segment and draws it in bold with the PRIMARY colour, while
 * the rest stays in normal weight and PRIMARYTEXT colour. InsuranceSelection reads colours, icon
 * and text from an InsuranceSelectionData and hands the text to TextDescription. TextDescription
 * draws that text inside RedBusTheme.
 */
package `in`.redbus.android.insurance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat

import com.belvalix.rubi.crystals.imageview.ImageViewActions
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.RColor

import `in`.redbus.android.R
import `in`.redbus.android.base.compose.theme.RedBusTheme

/**
 * Font family holding a single Font, the regular Montserrat resource, so every weight requested
 * from it resolves against that one file.
 */
val montserrat_regular = FontFamily(
    Font(
        R.font.montserrat_regular_font //font resource
    )

)

@Composable
fun InsuranceHeaderView(imageUrl : String? = null , title : String? =null , subtitle : String? = null){
    // This flag is remembered with imageUrl as its key, so a new imageUrl is shown again after an
    // earlier failure.
    var showImage by remember(imageUrl) { mutableStateOf(true) }

    // The 8dp spacing applies only between children that are emitted, and a null parameter emits
    // nothing, so missing parts leave no gap.
    Column (
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp))
    {
        imageUrl?.let {
            if (showImage) {
                // The height is fixed at 24dp, the width wraps and FillHeight scales the image to
                // that height, so the drawn width follows the image's aspect ratio.
                RImageView(
                    imageModel = RContent(
                        type = RContentType.IMAGE_URL, source = it
                    ),
                    modifier = Modifier
                        .height(24.dp)
                        .wrapContentWidth(),
                    contentDescription = "",
                    scale = ContentScale.FillHeight,
                    onImageAction = { event ->
                        // Hide the image once it fails to load
                        if (event is ImageViewActions.OnError) {
                            showImage = false
                        }
                    }
                )

            }

        }
        title?.let {
            Text(text = it, color = RColor.PRIMARYTEXT.getColor(), style = MaterialTheme.typography.displayLarge, textAlign = TextAlign.Start)
        }

        subtitle?.let { text->

            // Split the text around the first <b>...</b> segment, which is highlighted
            val boldRegex = Regex("<b>.*?</b>")
            // With no match this is "", and then substringBefore("") gives "" while
            // substringAfter("") gives the whole text, so the subtitle renders entirely in normal
            // style. Example: "Save <b>10%</b> now" gives the prefix "Save ", the bold part
            // "<b>10%</b>" and the suffix " now".
            val boldSubstring = boldRegex.find(text)?.value ?: ""
            val prefix = text.substringBefore(boldSubstring)
            val boldContent = boldSubstring
            // Only the text after the first matched segment goes here, and it is appended as-is,
            // so any later <b> tags show up as literal text.
            val suffix = text.substringAfter(boldSubstring)

            Text(
                text = buildAnnotatedString {

                    if (prefix.isNotEmpty()) {
                        withStyle(
                            style = SpanStyle(
                                color = RColor.PRIMARYTEXT.getColor(),
                                fontWeight = FontWeight.Normal
                            )
                        ) {
                            append(prefix)
                        }
                    }


                    // The bold span is always added, even when boldContent is empty, in which case
                    // it contributes no characters.
                    withStyle(
                        style = SpanStyle(
                            color = RColor.PRIMARY.getColor(),
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        // fromHtml removes the <b> tags and decodes HTML entities, and toString
                        // drops its spans, so "<b>10%</b>" becomes plain "10%" styled only by the
                        // SpanStyle above.
                        append(HtmlCompat.fromHtml(boldContent,HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
                    }

                    // Append the rest after the bold part
                    if (suffix.isNotEmpty()) {
                        withStyle(
                            style = SpanStyle(
                                color = RColor.PRIMARYTEXT.getColor(),
                                fontWeight = FontWeight.Normal
                            )
                        ) {
                            append(suffix)
                        }
                    }
                },
                color = RColor.PRIMARYTEXT.getColor(),
                style = MaterialTheme.typography.labelLarge, textAlign = TextAlign.Start
            )

        }
    }
}

@Composable
fun InsuranceSelection(selectionData: InsuranceSelectionData){
    // The background is applied before the padding, so the rounded colour fills the padded area
    // around the icon and text.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        modifier = Modifier
            .wrapContentWidth()
            .background(
                color = selectionData.bgColor.getColor(),
                shape = RoundedCornerShape(8.dp)
            ).padding(horizontal = 12.dp, vertical = 6.dp)
    ){
        // The icon is optional and drawn at 16dp, while the description is always rendered.
        selectionData.icon?.let { icon->

            RImageView(imageModel = icon, modifier = Modifier.size(16.dp))

        }
        TextDescription(selectionData.description)
    }
}

@Composable
fun TextDescription(text: String){

    // MaterialTheme.typography is read inside the RedBusTheme content block, whereas
    // InsuranceHeaderView reads it from whatever theme surrounds its caller.
    RedBusTheme {  Text(
        text = text,
        color = RColor.PRIMARYTEXT.getColor(),
        style = MaterialTheme.typography.labelMedium,
        textAlign = TextAlign.Start
    ) }

}
