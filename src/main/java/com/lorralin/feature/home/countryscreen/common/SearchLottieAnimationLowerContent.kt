/*
 * Draws the lower part of the search widget animation as a full width image that repeats
 * Int.MAX_VALUE times. SearchLottieAnimationLowerContent holds the animation, content type and
 * placeholder, and the searchLottieAnimationContent extension builds one and calls it with its own
 * AnimatedVisibilityScope, so it can only be called inside an AnimatedVisibility content block.
 */
package com.lorralin.feature.home.countryscreen.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.home.PersonalizedModel

class SearchLottieAnimationLowerContent(
    private val animation: PersonalizedModel.SearchWidgetAnimation?,
    private val type: RContentType,
    private val placeholder: Any?,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The placeholder is the image source, while the animation only supplies the cache key: an
        // id of 7 gives "7bottom", and a null animation gives "nullbottom". Aspect ratio 3.4 at
        // full width makes a 340 wide view 100 tall, and FillBounds stretches the content to that
        // box.
        RImageView(
            RContent(
                type = type,
                source = placeholder,
                scaleType = ContentScale.FillBounds,
                animIteration = Int.MAX_VALUE,
                cacheKey = "${animation?.id}bottom"
            ),
            modifier = androidx.compose.ui.Modifier
                .aspectRatio(3.4f)
                .fillMaxWidth()
                .background(RColor.FULLWHITE.color),
            scale = ContentScale.FillBounds,
            iterations = Int.MAX_VALUE
        )
    }
}

// The lower search animation, drawn inside the caller's AnimatedVisibility
@Composable
internal fun AnimatedVisibilityScope.searchLottieAnimationContent(
    animation: PersonalizedModel.SearchWidgetAnimation?,
    type: RContentType,
    placeholder: Any?
) = SearchLottieAnimationLowerContent(animation, type, placeholder)(this)
