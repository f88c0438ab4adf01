/*
 * Renders a card's media inside a tagged Box that carries the caller's modifier, picking the
 * renderer by content type: image-like types go to RImageView, composite content goes to
 * CompositeView, and other types leave the box empty.
 */
package com.belvalix.rubi.crystals.cards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.lottie.CompositeView
import com.belvalix.rubi.crystals.models.CompositeResponse

@Composable
internal fun CardContent(
  modifier: Modifier = Modifier,
  content: RContent
) {
  Box(
    modifier = modifier.testTag("card_offer_image")
  ) {
    when (content.type) {
      RContentType.IMAGE_URL,
      RContentType.LOTTIE,
      RContentType.LOCAL_ID,
      RContentType.VECTOR,
      RContentType.LOTTIE_RAW -> {
        // Image-like content is drawn only when it has a source; a null source leaves the box
        // empty.
        content.source?.let {
          RImageView(
            imageModel = content,
            modifier = Modifier.fillMaxSize(),
            scale = content.scaleType,
            onImageAction = content.imageRequestListener
          )
        }
      }

      RContentType.COMPOSITE -> {
        // The safe cast skips sources of another type, which would otherwise make the hard cast on
        // the next line throw.
        if (content.source as? CompositeResponse != null) {
          CompositeView(data = content.source as CompositeResponse)
        }
      }

      else -> {}
    }
  }
}
