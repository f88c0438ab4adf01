/*
 * Builds a title row: RTitle hands RBaseTitle a leading image, a title and subtitle column, and a
 * trailing cluster of a text button, two icon actions and an image. Taps on the trailing text and
 * icons go to an optional ActionProvider as TitleActionProvider.ActionClicked, tagged with a
 * TitleActionsType so one provider can tell which element was tapped. Whether a subtitle is
 * present sets the vertical padding in both the text column and the trailing row. Style fields
 * left null fall back to defaults from TitleTextDefaults, SubTitleTextDefault, TitleDefaults and
 * the local typography.
 */
package com.belvalix.rubi.crystals.titles

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.extensions.rcontentDefaultSize
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography

/**
 * Size of each trailing icon box; the ripple radius is half of it (24dp), so the ripple matches
 * the 48dp box.
 */
private val ActionSize = 48.dp

/**
 *
 * Standard Title Composite
 *
 * @param modifier Compose modifier
 * @param properties TitleContentProperties to define Content properties for the Title ,includes dyanmic [leadingICON][TitleContentProperties.leadingIcon], dynamic [trailingImage][TitleContentProperties.trailingImage]
 * @param dataProperties Data container for holding dynamic data for Title [dataProperties][RTitleDataProperties]
 * @param provider [ActionProvider] contracts to handle Action callbacks on clicks,defined by Title actions [TitleActionsType]
 */
@Composable
fun RTitle(
    modifier: Modifier = Modifier,
    properties: TitleContentProperties = TitleDefaults.contentDefault(),
    dataProperties: RTitleDataProperties,
    provider: ActionProvider? = null
) {
    // compact is true when subTitle is null or empty, which gives the trailing row 4dp vertical
    // padding instead of 12dp; a null titleStyle falls back to TitleTextDefaults.titleStyle for
    // the configured titleType.
    RBaseTitle(
        modifier = modifier,
        color = properties.backgroundColor,
        leading = { LeadingView(content = properties.leadingIcon, properties.leadingIconStyle) },
        trailing = {
            val isTitleArranged: Boolean = dataProperties.subTitle.isNullOrEmpty()
            TrailingCombined(
                compact = isTitleArranged,
                provider = provider,
                trailingPrimaryAction = properties.trailingPrimaryAction,
                trailingSecondaryAction = properties.trailingSecondaryAction,
                trailingImage = properties.trailingImage,
                trailingText =  properties.trailingText,
                ignoreCapitalisation = properties.ignoreCapitalisation,
                trailingTextColor = properties.trailingTextColor
            )
        },
        content = {
           RTitleContent(
               title =  dataProperties.title ,
               subTitle =  dataProperties.subTitle,
               annotatedSubTitle =  dataProperties.annotatedSubTitle,
               style= properties.title.titleType,
               textAlign = properties.title.textAlign,
               properties= properties.titleStyle?:TitleTextDefaults.titleStyle(properties.title.titleType),
               subTitleStyle = properties.subTitleStyle?:SubTitleTextDefault.subTitleTextStyle
           )
        },
        provider = provider,
        clickable = properties.isClickable
    )
}



/**
 * Lays out the title and at most one subtitle; a non-empty annotatedSubTitle wins over subTitle,
 * and the plain subTitle shows only when there is no annotated one.
 */
@Composable
fun RTitleContent(
    modifier: Modifier = Modifier,
    title : String,
    subTitle: String?,
    annotatedSubTitle: AnnotatedString?,
    style : TitleStyle,
    textAlign: TextAlign,
    properties : RTextDesignProperties? = null ,
    subTitleStyle: RTextDesignProperties?
) {

    // a title without subtitle gets more vertical room
    val verticalPadding = if (subTitle.isNullOrEmpty()) 16.dp else 12.dp
    // Horizontal padding is a fixed 16dp; vertical padding looks only at subTitle, so a title
    // whose only subtitle is annotated still gets the 16dp used for a lone title.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = verticalPadding, end = 16.dp, bottom = verticalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {


                // Without a maxLines override the title is held to one line and ellipsized; the
                // style comes from properties.textType when set, otherwise from TitleDefaults for
                // the given TitleStyle.
                RText(
                    text = title,
                    style = (properties?.textType?.getTextStyle())?:TitleDefaults.titleStyle(style),
                    maxLines = properties?.textMaxLine?.value?:1,
                    color = properties?.textColor?.getColor() ?: RColor.PRIMARYTEXT.getColor(),
                    textDecoration = properties?.textDecoration ?: TextDecoration.None,
                    textAlign = textAlign,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.fillMaxWidth()
                )


        // display subtitle as annotated string
             if (annotatedSubTitle?.isNotEmpty()==true){
                 // Annotated subtitle defaults to two lines in the secondary text colour; unlike
                 // the plain branch it passes no textDecoration, so any styling comes from the
                 // spans in the annotated string.
                 RText(
                     text = annotatedSubTitle,
                     style = (subTitleStyle?.textType?.getTextStyle())?: MaterialTheme.localTypography.subhead_m,
                     maxLines = subTitleStyle?.textMaxLine?.value?:2,
                     color = subTitleStyle?.textColor?.getColor()?:RColor.SECONDARYTEXT.getColor(),
                     textAlign = textAlign,
                     modifier = Modifier.fillMaxWidth()
                 )

            }else {
                 // display subtitle as string
                  if (subTitle?.isNotEmpty()==true){
                      // Plain subtitle uses the same defaults as the annotated branch and also
                      // applies subTitleStyle.textDecoration, or none when that is null.
                      RText(
                          text = subTitle,
                          style = (subTitleStyle?.textType?.getTextStyle())?: MaterialTheme.localTypography.subhead_m,
                          maxLines = subTitleStyle?.textMaxLine?.value?:2,
                          color = subTitleStyle?.textColor?.getColor()?:RColor.SECONDARYTEXT.getColor(),
                          textDecoration = subTitleStyle?.textDecoration?:TextDecoration.None,
                          textAlign = textAlign,
                          modifier = Modifier.fillMaxWidth()
                      )
                 }
            }


    }
}

/**
 * Previews two cases: a title with a trailing local image and no subtitle, and an RTitle nested in
 * another RBaseTitle's content with an annotated subtitle.
 */
@Preview
@Composable
fun TitleCardPreview() {
    // Builds the text "PNR Status: WL:89+3", in which only "WL:89" is green and underlined.
    val annotatedSubTitle = AnnotatedString.Builder().run {
        append("PNR Status: ")
        withStyle(
            SpanStyle(
                color = Color.Green,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append("WL:89")
        }
        append("+3")
        toAnnotatedString()
    }
    Column {
        RTitle(
            modifier = Modifier.background(RColor.COMPONENT.getColor()),
            properties = TitleContentProperties(
                trailingImage = RContent(
                    type = com.belvalix.rubi.crystals.imageview.RContentType.LOCAL_ID,
                    source = com.belvalix.rubi.crystals.R.drawable.ryde_selected,
                )
            ),
            dataProperties = RTitleDataProperties("gadfsfs")
        )

        RBaseTitle(
            modifier = Modifier,
            leading = {},
            trailing = {},
            content = {
                RTitle(
                    dataProperties = RTitleDataProperties(
                        "Title Goes Here", annotatedSubTitle = annotatedSubTitle))
            }
        )
    }


}

/**
 * Lays out, from start to end, the text action, the secondary icon, the primary icon and the
 * image; each null item is skipped, so an all-null call gives an empty row that still has its
 * vertical padding.
 */
@Composable
fun TrailingCombined(
    compact : Boolean = true,
    provider: ActionProvider? = null,
    trailingPrimaryAction : RContent? = null,
    trailingSecondaryAction : RContent? = null,
    trailingImage: RContent? = null,
    ignoreCapitalisation: Boolean = false,
    trailingText : String? = null,
    trailingTextColor : RColor? = null
) {

    Row(
        modifier = Modifier.padding(vertical = if (compact) 4.dp else 12.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // A null trailingTextColor falls back to RColor.LINK; with null text nothing is drawn.
        TitleTextAction(text = trailingText,
            color = trailingTextColor ?: RColor.LINK, type = TitleActionsType.TEXT, ignoreCapitalisation = ignoreCapitalisation,
            provider = provider)

        // The lambda is built only for a non-null action, so TrailingContainer gets null and draws
        // no clickable box for a missing icon.
        TrailingContainer(content = trailingSecondaryAction?.let{
            {
                TrailingView(it)
            }
        },provider = provider, type = TitleActionsType.SECONDARY_ICON)


        TrailingContainer(content = trailingPrimaryAction?.let{
            {
                TrailingView(it)
            }
        },provider = provider, type = TitleActionsType.PRIMARY_ICON)

        // The trailing image has no clickable wrapper, so tapping it reports no action; its 16dp
        // end padding keeps it off the row's edge.
        trailingImage?.let {
            RImageView(
                modifier = Modifier.padding(end = 16.dp).rcontentDefaultSize(it.type),
                imageModel = it,
                scale = it.scaleType,
                iterations = it.animIteration
            )
        }

    }
}

/**
 * Draws nothing for null text, but an empty string still gives a button; ignoreCapitalisation
 * becomes keepCase, and each click sends the given type to the provider.
 */
@Composable
fun TitleTextAction(text : String?, provider: ActionProvider? = null, type: TitleActionsType, ignoreCapitalisation : Boolean = false, color: RColor){
    text?.let {
        RTextButton(
            buttonText = it, style = MaterialTheme.localTypography.subhead_b,
            enabled = true, color = color, keepCase = ignoreCapitalisation, onClick = {
                provider?.performedAction(TitleActionProvider.ActionClicked(actionType = type))
            })

    }
}


/**
 * Returns without drawing for null content; otherwise the content is wrapped in a clickable box
 * with an unbounded 24dp ripple.
 */
@Composable
private fun TrailingContainer(content:(@Composable () -> Unit)?,provider: ActionProvider? = null, type: TitleActionsType){
    content?.let {
        // remember keeps the same interaction source across recompositions so the ripple state is
        // not reset while a press is in progress.
        val interactionSource = remember { MutableInteractionSource() }
        Box(modifier = Modifier.clickable (
            interactionSource,
            indication = ripple(bounded = false, radius = ActionSize / 2),
            onClick = { provider?.performedAction(TitleActionProvider.ActionClicked(actionType = type)) }
        )){
            it()
        }
    }
}

/**
 * Draws nothing, not even the spacer, for null content; the image follows a 16dp start spacer.
 */
@Composable
private fun LeadingView(content:RContent?,style: LeadingIconStyle){
    content?.let {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start
        ) {
            Spacer(modifier = Modifier.width(16.dp))

            RImageView(
                modifier = Modifier
                    .then(if (style == LeadingIconStyle.STANDARD) Modifier.size(24.dp) else Modifier.size(40.dp)),
                imageModel = it,
                scale = it.scaleType,
                iterations = it.animIteration
            )
        }
    }
}

@Composable
private fun TrailingView(content: RContent){
    // Centres the icon in a 48dp box so the tap target and ripple area stay the same whatever the
    // image size.
    Box(
        modifier = Modifier
            .size(ActionSize),
    ) {
        RImageView(
            modifier = Modifier.align(Alignment.Center),
            imageModel = content.copy(type= com.belvalix.rubi.crystals.imageview.RContentType.ICON)
        )
    }
}
