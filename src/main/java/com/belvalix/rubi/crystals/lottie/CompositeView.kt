/*
 * Renders a server-described composite card: CompositeView draws one sized, clickable box and
 * stacks the response's items inside it, passing each item to a renderer chosen by its type
 * string. Each item's base modifier is aligned by its position code through alignType and layered
 * by list index. Most renderers then size it through dimensionProvider, which turns an optional
 * Size into height, width and aspect-ratio modifiers via cardContainer, and shift it by the item's
 * offset in dp. Colours come from strings read with Color.parse, with theme colours used when the
 * text or background colour string is null or empty.
 */
package com.belvalix.rubi.crystals.lottie

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_CONTENT_WRAP_SIZE
import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_FILL_MAX_SIZE
import com.belvalix.rubi.crystals.cards.CardAction
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageContentScale
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.models.CompositeItem
import com.belvalix.rubi.crystals.models.CompositeResponse
import com.belvalix.rubi.crystals.models.Size
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.RTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.color.parse

/**
 * Sizes the button through dimensionProvider before applying the offset, and uses item.data as the
 * button's label text.
 */
@Composable
fun CompositeButton(item: CompositeItem, modifier: Modifier) {

    RButton(
        dimensionProvider(item.size, modifier).offset(item.offset.x.dp, item.offset.y.dp),
        onClick = {},
        buttonText = item.data
    )

}

/**
 * Loads the Lottie animation from the URL in item.data and passes Int.MAX_VALUE as iterations;
 * clipping to 10dp rounded corners comes after the size and offset modifiers in the chain.
 */
@Composable
fun CompositeItemLottieURL(item: CompositeItem, modifier: Modifier) {

    LottieWithURL(
        dimensionProvider(item.size, modifier)
            .offset(item.offset.x.dp, item.offset.y.dp)
            .clip(RoundedCornerShape(10.dp))
        , item.data, iterations = Int.MAX_VALUE)
}

/**
 * Text is not passed through dimensionProvider, so item.size has no effect and the text measures
 * itself; only alignment, z-order and offset apply.
 */
@Composable
fun CompositeItemText(item: CompositeItem, modifier: Modifier) {

    // A null or empty textColor uses the theme's primary text colour, and any fontType not listed
    // below, for example "heading", falls back to large_title_b.
    RText(
        text = item.data,
        modifier = modifier
            .offset(item.offset.x.dp, item.offset.y.dp),
        color = if (item.textColor.isNullOrEmpty()) RColor.PRIMARYTEXT.color else Color.parse(item.textColor),
        style = when (item.fontType) {
            "title1_b" -> { RTheme.typography.title1_b }
            "title1_m" -> { RTheme.typography.title1_m }
            "title1_r" -> { RTheme.typography.title1_r }
            "title2_b" -> { RTheme.typography.title2_b }
            "title2_m" -> { RTheme.typography.title2_m }
            "title2_r" -> { RTheme.typography.title2_r }
            "body_bu_link" -> { RTheme.typography.body_bu_link }
            "caption_b" -> { RTheme.typography.caption_b }
            "caption_m" -> { RTheme.typography.caption_m }
            "caption_r" -> { RTheme.typography.caption_r }
            "body_b" -> { RTheme.typography.body_b }
            "body_m" -> { RTheme.typography.body_m }
            "body_r" -> { RTheme.typography.body_r }
            "subhead_bu_link" -> { RTheme.typography.subhead_bu_link }
            "large_title_b" -> { RTheme.typography.large_title_b }
            "large_title_m" -> { RTheme.typography.large_title_m }
            "large_title_r" -> { RTheme.typography.large_title_r }
            "subhead_b" -> { RTheme.typography.subhead_b }
            "subhead_m" -> { RTheme.typography.subhead_m }
            "subhead_r" -> { RTheme.typography.subhead_r }
            "footnote_b" -> { RTheme.typography.footnote_b }
            "footnote_m" -> { RTheme.typography.footnote_m }
            "footnote_r" -> { RTheme.typography.footnote_r }
            else -> {RTheme.typography.large_title_b }
        }
    )

}

/**
 * For a shape item, item.data holds the fill colour string rather than content; it goes straight
 * to Color.parse with no fallback, drawn under 12dp rounded corners.
 */
@Composable
fun CompositeShape(item: CompositeItem, modifier: Modifier) {

    Box(modifier = dimensionProvider(item.size, modifier)
        .offset(item.offset.x.dp, item.offset.y.dp)
        .background(
            color = Color.parse(item.data),
            shape = RoundedCornerShape(
                12.dp
            )
        ))

}

/**
 * Renders the whole composite; payload is not read here and is only handed back inside the click
 * action.
 */
@Composable
fun CompositeView(
    data: CompositeResponse,
    onAction: ((Action) -> Unit)? = null,
    payload: Any? = null
    ) {


    // The column fills the available space; with the box as its only child, SpaceEvenly centres it
    // vertically and CenterHorizontally centres it across.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The box is sized from data.size; a tap sends CardAction.ItemClickedV2(payload) to
        // onAction and does nothing when onAction is null, while a null or empty background uses
        // the SUCCESS colour.
        Box(
            modifier = dimensionProvider(data.size, Modifier)
                .clickable(onClick = { onAction?.invoke(CardAction.ItemClickedV2(payload)) })
                .background(if (data.background.isNullOrEmpty()) RColor.SUCCESS.color else Color.parse(data.background))
            ,
            contentAlignment = Alignment.Center
        ) {

            // Later items are drawn above earlier ones
            data.items.forEachIndexed { index, item ->

                val modifier = Modifier
                    .align(alignType(item.position))
                    .zIndex(index.toFloat())

                // The when has no else branch, so an item whose type matches none of the five
                // values is not drawn.
                when (item.type) {
                    RContentType.LOTTIE.value -> {
                        CompositeItemLottieURL(item, modifier)
                    }
                    RContentType.TEXT.value -> {
                        CompositeItemText(item, modifier)
                    }
                    // URL images are stretched with FillBounds, so the picture's proportions only
                    // hold if the item's size keeps them, for example through size.r.
                    RContentType.IMAGE_URL.value -> {
                        RImageView(
                            imageModel = RContent(type = RContentType.IMAGE_URL, source = item.data),
                            modifier = dimensionProvider(item.size, modifier)
                                .offset(item.offset.x.dp, item.offset.y.dp),
                            scale = ContentScale.FillBounds
                        )
                    }
                    RContentType.BUTTON.value -> {
                        CompositeButton(item, modifier)
                    }
                    // Drawable items are loaded as LOCAL_ID content from the identifier in
                    // item.data, with an empty content description.
                    RContentType.IMAGE_DRAWABLE.value -> {
                        RImageView(
                            imageModel = RContent(type = RContentType.LOCAL_ID, source = item.data),
                            modifier = dimensionProvider(item.size, modifier)
                                .offset(item.offset.x.dp, item.offset.y.dp),
                            contentDescription = "",
                            scale = RImageContentScale.FillBounds.contentType
                        )
                    }
                }

            }

        }

    }

}

/**
 * Codes are mapped exactly as listed here; any unrecognised code, including an empty string, falls
 * back to BottomEnd, the same as "br".
 */
fun alignType(type: String): Alignment {
    return when(type) {
        "tr" -> Alignment.TopEnd
        "br" -> Alignment.BottomEnd
        "tc" -> Alignment.TopCenter
        "bc" -> Alignment.BottomCenter
        "tl" -> Alignment.TopStart
        "bl" -> Alignment.BottomStart
        "c" -> Alignment.Center
        else -> Alignment.BottomEnd
    }
}

/**
 * Two Dp values act as markers: CARD_DEFAULT_FILL_MAX_SIZE selects fill and
 * CARD_DEFAULT_CONTENT_WRAP_SIZE selects wrap, and any other value is a fixed size; for example
 * height 120.dp with the fill marker as width gives height(120.dp) then fillMaxWidth().
 */
fun Modifier.cardContainer(height: Dp, width: Dp): Modifier {
    // Each branch starts from the empty Modifier, so the height and width parts are built
    // separately and only joined by then.
    var base = Modifier
    var modifier = base
        .then(when (height) {
            CARD_DEFAULT_FILL_MAX_SIZE -> base.fillMaxHeight()
            CARD_DEFAULT_CONTENT_WRAP_SIZE -> base.wrapContentHeight()
            else -> base.height(height)
        })
        .then(when (width) {
            CARD_DEFAULT_FILL_MAX_SIZE -> base.fillMaxWidth()
            CARD_DEFAULT_CONTENT_WRAP_SIZE -> base.wrapContentWidth()
            else -> base.width(width)
        })

    // The receiver's modifiers stay first, so the caller's alignment and zIndex precede the size
    // modifiers.
    return this.then(modifier)
}

/**
 * A null size, or a missing h or w, becomes the wrap marker; for example h = 200, w = null, r =
 * 1.5 yields height(200.dp), wrapContentWidth() and then aspectRatio(1.5f).
 */
internal fun dimensionProvider(size: Size?, modifier: Modifier): Modifier {
    var height: Dp = size?.h?.dp ?: CARD_DEFAULT_CONTENT_WRAP_SIZE
    var width: Dp = size?.w?.dp ?: CARD_DEFAULT_CONTENT_WRAP_SIZE
    var mod = modifier.cardContainer(height, width)
    // The ratio is applied after the fixed dimensions, and r must be positive because Compose's
    // aspectRatio rejects zero or negative values.
    if (size?.r != null) {
        mod = mod.aspectRatio(size.r.toFloat())
    }
    return mod
}
