/*
 * Builds a Compose search header made of a rounded single-line search field with optional
 * secondary content stacked below it: a language toggle, a language-list button, a location row
 * and a no-results message. RSearchView fills the two slots of RBaseSearchHeaderBox, choosing what
 * to show from the flags and nullable fields of SearchInputFieldDataProperties. Apart from focus,
 * no user interaction changes local state. Each tap, focus gain, switch toggle and edit is sent to
 * an optional ActionProvider as a SearchScreenActionItems value, and the caller is expected to
 * supply new searchData so the screen recomposes. With a null provider these events are dropped.
 */
package com.belvalix.rubi.crystals.searchlist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RDefaultButtonColors
import com.belvalix.rubi.crystals.controls.RSwitch
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.extensions.rDefaultMinSize
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.LoadImageWithDrawable
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.textfield.RDefaultTextFieldColors
import com.belvalix.rubi.crystals.textfield.RTextFieldDefaults
import com.belvalix.rubi.ions.ui.theme.RTheme
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

/**
 * Shows two centred lines: the title in primary text colour with body_b, and the subtitle in
 * secondary colour with subhead_m. An empty subtitle still gets its own Text.
 */
@Composable
fun ErrorMsgView(title: String, subTitle: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = RColor.PRIMARYTEXT.getColor(),
            textAlign = TextAlign.Center,
            style = RTheme.typography.body_b
        )
        Text(
            text = subTitle,
            modifier = Modifier.fillMaxWidth(),
            color = RColor.SECONDARYTEXT.getColor(),
            textAlign = TextAlign.Center,
            style = RTheme.typography.subhead_m
        )
    }
}

/**
 * The same modifier instance is applied to the Box and to both Columns, so any size the caller
 * passes governs each nested layout, and the inner Column adds 16dp of padding on top of it. The
 * white background is added only on the outer Box.
 */
@Composable
fun RBaseSearchHeaderBox(
    modifier: Modifier = Modifier.fillMaxWidth().wrapContentHeight(),
    searchBox: @Composable () -> Unit,
    secondaryActionCompose: @Composable () -> Unit,
    provider: ActionProvider? = null
) {
    Box(modifier = modifier.background(MaterialTheme.localColors.fullWhite)) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The search box is composed before the secondary content, so the field always
                // sits at the top of the header.
                searchBox()
                secondaryActionCompose()
            }
        }
    }
}

/**
 * The secondary lambda is recomposed from searchData each time, so a new searchData object from
 * the caller is the only way to change which rows appear.
 */
@Composable
fun RSearchView(
    requestFocus: Boolean,
    statusBarHeight: Float,
    provider: ActionProvider? = null,
    searchData: SearchInputFieldDataProperties,
) {
    RBaseSearchHeaderBox(
        searchBox = {
            SearchView(
                modifier = Modifier.padding(0.dp),
                requestFocus = requestFocus,
                searchData = searchData,
                provider = provider
            )
        },
        secondaryActionCompose = {
            var isSecondaryShown = false
            if (searchData.isLanguageList || searchData.isLanguageSwitch) {
                // isSecondaryShown is a plain local recomputed on every composition, not state. It
                // becomes true whenever either language flag is set, even if languageSwitchInfo is
                // null. Example: isLanguageSwitch=true, languageSwitchInfo=null and
                // isLocationViewEnabled=true gives a spacer above the location row with nothing
                // drawn above it. The flag is never set by the location row, so location plus
                // no-results without a language flag puts no spacer between those two.
                isSecondaryShown = true
            }
            if (searchData.isLanguageSwitch) {
                // The toggle needs languageSwitchInfo. If it is null, nothing is drawn even though
                // the flag is on.
                searchData.languageSwitchInfo?.let {
                    SearchToggleComponent(
                        isChecked = it.isChecked,
                        image = it.image,
                        type = it.type,
                        title = it.title,
                        provider = provider
                    )
                }
            }
            if (searchData.isLanguageList) {
                // The list button reads the same languageSwitchInfo as the toggle, so with both
                // flags on, both widgets share one title. A null buttonTitle becomes an empty
                // button label.
                searchData.languageSwitchInfo?.let {
                    SearchInfoButton(
                        title = it.title,
                        buttonText = it.buttonTitle ?: "",
                        provider = provider
                    )
                }

            }
            if (searchData.isLocationViewEnabled) {
                if (isSecondaryShown) {
                    SearchSpacer()
                }
                // The whole row is clickable and reports LocationViewItemClickedAction. A null
                // locationView hides the row, but a spacer may still have been drawn above it.
                searchData.locationView?.let {
                    SecondaryAction(
                        modifier = Modifier.clickable {
                            locationClickAction(provider)
                        },
                        icon = it.icon,
                        subText = it.title,
                        subText2 = it.subtitle
                    )
                }
            }
            if (searchData.isNoResultFound) {
                if (isSecondaryShown) {
                    SearchSpacer()
                }
                // The message appears only when errorMessageData is non-null. A null title falls
                // back to "No results found" and a null message to an empty subtitle.
                searchData.errorMessageData?.let {
                    ErrorMsgView(title = it.title ?: "No results found", subTitle = it.message ?: "")
                }
            }
        }
    )
}

/**
 * Shows a centred caption above a full-width button. The enabled and disabled colours are
 * identical, so the button never looks disabled. A click reports LanguageListClicked.
 */
@Composable
fun SearchInfoButton(
    title: String,
    buttonText: String,
    provider: ActionProvider?
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        RText(
            text = title,
            modifier = Modifier.padding(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
            style = RLocalTypography.subhead_r.textStyle,
            textAlign = TextAlign.Center
        )
        RButton(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
                .fillMaxWidth(),
            colors = RDefaultButtonColors(
                backgroundColor = RColor.PRIMARYCONTAINER.getColor(),
                contentColor = RColor.PRIMARYTEXT.getColor(),
                disableContentColor = RColor.PRIMARYTEXT.getColor(),
                disableBackgroundColor = RColor.PRIMARYCONTAINER.getColor()
            ),
            buttonText = buttonText,
            onClick = { provider?.performedAction(SearchScreenActionItems.LanguageListClicked) }
        )
    }
}

/**
 * Draws a full-width 8dp band in the background colour, used to separate secondary rows.
 */
@Composable
fun SearchSpacer() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .background(RColor.BACKGROUND.getColor())
            .height(8.dp)
    )
}

@Composable
fun SearchToggleComponent(
    isChecked: Boolean,
    image: String?,
    type: RContentType?,
    title: String,
    provider: ActionProvider?
) {
    // The icon is drawn only when both image and type are non-null. Without it, the title begins
    // at the row's start padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 8.dp
            ), verticalAlignment = Alignment.CenterVertically
    ) {
        if (image != null && type != null) {
            RImageView(
                imageModel = RContent(
                    type = type,
                    source = image
                ),
                modifier = Modifier.size(32.dp),
                scale = ContentScale.Fit
            )
        }
        // weight(1f) gives the title all the width left between the icon and the switch, and the
        // text wraps to at most two lines.
        RText(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = 8.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 0.dp
                ),
            maxLines = 2
        )
        // The switch shows the caller's isChecked and does not flip on its own. A toggle only
        // reports LanguageSwitchClicked and waits for new data.
        RSwitch(
            isChecked, {
                provider?.performedAction(SearchScreenActionItems.LanguageSwitchClicked)
            }
        )
    }
}

/**
 * The field is controlled: it shows searchData.value, and edits go only to the provider. Until the
 * caller passes an updated value, typed text does not stick. readOnly also disables the field.
 * When requestFocus is true, focus is requested once on entering composition.
 */
@Composable
fun SearchView(
    modifier: Modifier = Modifier,
    requestFocus: Boolean,
    searchData: SearchInputFieldDataProperties,
    colors: RDefaultTextFieldColors? = RTextFieldDefaults.textFieldColors(
        containerColor = RColor.BACKGROUND
    ),
    provider: ActionProvider? = null,
    readOnly: Boolean = false
) {
    val focusRequester = remember { FocusRequester() }
    if (requestFocus) {
        // LaunchedEffect(Unit) runs when this branch enters composition, after the focusRequester
        // modifier is attached. While requestFocus stays true it is not re-run. It runs again only
        // if the flag goes false and then true.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }

    // The controller can be null, in which case the Search IME action does nothing.
    val keyboardController = LocalSoftwareKeyboardController.current

    // These selection colours (a primary handle and a divider-coloured highlight) are provided
    // only to this field through the CompositionLocalProvider below.
    val customTextSelectionColors = TextSelectionColors(
        handleColor = RColor.PRIMARY.getColor(),
        backgroundColor = RColor.DIVIDER.getColor(),
    )
    // Holds the previous focus state so that only a change from unfocused to focused is reported,
    // and so the border can switch colour.
    val isFocused = remember { mutableStateOf(false) }
    CompositionLocalProvider(LocalTextSelectionColors provides customTextSelectionColors) {
        BasicTextField(
            value = searchData.value,
            onValueChange = searchValueChanged(provider),
            modifier = modifier
                .fillMaxWidth()
                .height(56.dp)
                .focusRequester(focusRequester)
                .clickable {
                    // Every tap reports SearchViewFocusAction, whether or not the field already
                    // has focus.
                    searchClickAction(provider)
                }
                .onFocusChanged { focusState ->
                    if (focusState.isFocused && !isFocused.value) searchClickAction(provider)
                    // This assignment comes after the comparison above. Reversing the order would
                    // make the false-to-true check never succeed. The programmatic focus request
                    // also counts as a gain and reports SearchViewFocusAction. The border reads
                    // this state: divider colour when focused, transparent otherwise.
                    isFocused.value = focusState.isFocused
                }.borderAndClip(
                    1.dp,
                    color = if (isFocused.value) RColor.DIVIDER.getColor() else RColor.TRANSPARENT.getColor(),
                    shape = RTheme.shapes.full
                ),
            enabled = !readOnly,
            readOnly = readOnly,
            textStyle = MaterialTheme.localTypography.subhead_m,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(
                onSearch = { keyboardController?.hide() }
            ),
            singleLine = true,
            maxLines = 1,
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The inner text sits inside 16dp horizontal padding and is centred vertically
                    // in the 56dp height. No placeholder is drawn when the value is empty.
                    innerTextField()
                }
            }
        )
    }
}

/**
 * Shows a drawable resource icon, tinted in primary text colour and clipped to a circle, beside a
 * bold title stacked over a smaller secondary subtitle. Bottom padding of 8dp separates it from
 * the next row.
 */
@Composable
fun SecondaryAction(modifier: Modifier, icon: Int, subText: String, subText2: String) {
    Row(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        LoadImageWithDrawable(
            icon,
            "",
            modifier = Modifier
                .padding(start = 12.dp, end = 4.dp)
                .rDefaultMinSize()
                .clip(RoundedCornerShape(50)),
            color = RColor.PRIMARYTEXT.getColor()
        )
        Column(
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = subText,
                modifier = Modifier.fillMaxWidth(),
                color = RColor.PRIMARYTEXT.getColor(),
                textAlign = TextAlign.Start,
                style = RTheme.typography.subhead_b
            )
            Text(
                text = subText2,
                modifier = Modifier.fillMaxWidth(),
                color = RColor.SECONDARYTEXT.getColor(),
                textAlign = TextAlign.Start,
                style = RTheme.typography.footnote_m
            )
        }
    }
}

@Composable
fun TextIcon(icon: Int, onClick: () -> Unit) {
    // The icon is clipped round and clickable, and calls onClick on each tap. Its content
    // description is empty.
    LoadImageWithDrawable(
        icon,
        "",
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .rDefaultMinSize()
            .clickable { onClick() }
    )
}

@Composable
private fun Error() {
    // Renders a fixed sample no-results message through ErrorMsgView.
    ErrorMsgView("No Results Found", "Try searching a city name")
}

@Composable
private fun RSearchViewPreview() {
    // Sample header with requestFocus false, statusBarHeight 0 and the location flag enabled. No
    // provider is given, so interactions are ignored.
    RSearchView(
        false,
        0f,
        searchData = SearchInputFieldDataProperties(
            "Search View",
            "Marathalli",
            isLocationViewEnabled = true
        )
    )
}

private fun locationClickAction(provider: ActionProvider?) {
    // Forwards a location-row tap. This is a no-op when provider is null.
    provider?.performedAction(SearchScreenActionItems.LocationViewItemClickedAction)
}

private fun searchClickAction(provider: ActionProvider?) {
    // Used both for taps on the field and for focus gains, so a single action type covers both
    // paths.
    provider?.performedAction(SearchScreenActionItems.SearchViewFocusAction)
}

/**
 * Reports every edit of the search field as TextInputChangeListenerAction.
 */
private fun searchValueChanged(provider: ActionProvider?): (String) -> Unit = { input ->
    provider?.performedAction(SearchScreenActionItems.TextInputChangeListenerAction(input))
}
