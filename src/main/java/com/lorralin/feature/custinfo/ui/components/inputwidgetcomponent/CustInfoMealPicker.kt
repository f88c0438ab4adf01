/*
 * Shows a horizontally scrolling row of meal cards for one passenger, with an error snippet below
 * when validation fails. CustInfoMealPicker keeps local copies of the selected meal code and the
 * error flag, and copies them again from paxInfo whenever those inputs change. Tapping a card does
 * not change the selection locally. It reports the index, a pax info rebuilt through
 * updatePaxInfo, and the meal code to onInputValueChanged, and the highlight moves only once the
 * caller passes back a new paxInfo.inputValue. MealComponent measures its own height to size its
 * shadow and animates its border colour when its selected flag changes.
 */
package com.lorralin.feature.custinfo.ui.components.inputwidgetcomponent

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.custinfo.MealTypeResponse
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.ui.components.updatePaxInfo

@Composable
fun CustInfoMealPicker(
    list: List<MealTypeResponse.MealDetails>? = null,
    paxInfo: MPaxValidationInfo,
    index: Int,
    onInputValueChanged: (index: Int, paxValidationInfo: MPaxValidationInfo, selectedOption: String) -> Unit
) {
    // A null inputValue becomes "-1", so no card shows as selected unless a meal code is literally
    // "-1".
    val selectedValue = remember {
        mutableStateOf(paxInfo.inputValue ?: "-1")
    }
    rememberLazyListState()
    // remember without a key keeps its first value, so this effect re-copies inputValue each time
    // it changes, which is how a selection made through the callback reaches the cards.
    LaunchedEffect(paxInfo.inputValue) {
        selectedValue.value = paxInfo.inputValue ?: "-1"
    }
    val isAnyError = remember { mutableStateOf(false) }
    // Keyed on isError for the same reason, so the error snippet appears or clears as the caller
    // revalidates.
    LaunchedEffect(paxInfo.isError) {
        isAnyError.value = paxInfo.isError
    }
    // A null list renders nothing at all, not even the label or the error. An empty list still
    // renders the label, an empty row and any error.
    if (list != null) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // The label and its 8dp gap appear only when idLabel is non-null.
            paxInfo.idLabel?.let {
                RText(
                    text = it, modifier = Modifier.padding(horizontal = 16.dp), color = RColor.SECONDARYTEXT.color,
                    style = RLocalTypography.subhead_r.textStyle
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // This 8dp spacer plus the 8dp spacedBy gap puts the first card 16dp in, lining it
                // up with the label's 16dp horizontal padding; the trailing spacer mirrors this at
                // the end.
                Spacer(modifier = Modifier.width(8.dp))
                // Entries missing either mealCode or mealName are skipped without notice, and a
                // missing imageUrl is passed on as an empty string.
                list.forEachIndexed { _, mealDetails ->
                    if (mealDetails.mealCode != null && mealDetails.mealName != null) {
                        MealComponent(
                            imageUrl = mealDetails.imageUrl ?: "",
                            title = mealDetails.mealName!!,
                            selected = mealDetails.mealCode == selectedValue.value,
                            onClick = {
                                onInputValueChanged(
                                    index,
                                    paxInfo.updatePaxInfo(false, "${mealDetails.mealCode}"),
                                    "${mealDetails.mealCode}"
                                )
                            })
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))
            }
            // The snippet needs both the error flag and a non-null validationError message.
            if (isAnyError.value) {
                paxInfo.validationError?.run {
                    RSnippet(
                        modifier = Modifier
                            .padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 0.dp)
                            .fillMaxWidth(),
                        data = SnippetData(
                            subtitle = this,
                            leadingIcon = RContent(
                                type = RContentType.LOCAL_ID,
                                source = R.drawable.ic_error_notify_icon,
                                tint = RColor.DESTRUCTIVE
                            )
                        ),
                        design = SnippetDesign(
                            background = RColor.TRANSPARENT,
                            subTitleTextColor = RColor.DESTRUCTIVE
                        )
                    ) { }
                }
            }
        }
    }
}

@Composable
fun MealComponent(
    imageUrl: String, title: String, selected: Boolean, onClick: () -> Unit
) {
    // Starts at 0dp, so the first frame draws with zero shadow elevation until onSizeChanged
    // reports a real height.
    val componentHeight = remember { mutableStateOf(0.dp) }
    val borderColor = if (selected) RColor.PRIMARY else RColor.DIVIDER
    // Fades the border between PRIMARY and DIVIDER when selected flips, rather than switching it
    // at once.
    val animatedBorderColor: State<Color> = animateColorAsState(
        borderColor.color,
        label = ""
    )
    val density = LocalDensity.current
    Row(modifier = Modifier
        .onSizeChanged {
            componentHeight.value =
                with(density) {
                    it.height.toDp()
                }
        }
        .width(181.dp)
        .advancedShadow(
            elevation = componentHeight.value / 2,
            shadowProperties = MaterialTheme.localShadow.level_2
        )
        .borderAndClip(
            1.dp, animatedBorderColor.value, MaterialTheme.localShapes.full
        )
        .clickable {
            // The whole card and the radio button call the same onClick, so a tap on either
            // reports the meal once.
            onClick()
        }
        .background(RColor.COMPONENT.color)
        .padding(start = 6.dp, top = 6.dp, bottom = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        RImageView(
            imageModel = RContent(
                type = RContentType.IMAGE_URL,
                source = imageUrl,
                placeHolderDrawable = R.drawable.ic_meal_picker_holder
            ),
            modifier = Modifier
                .size(52.dp)
                .clip(MaterialTheme.localShapes.full),
            scale = ContentScale.Crop,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f, true) makes the title fill the space left inside the fixed 181dp card, which
        // keeps the radio button at the right edge.
        RText(
            text = title, modifier = Modifier.weight(1f, true), style = MaterialTheme.localTypography.footnote_r
        )
        // The -4dp offset shifts the radio button left, toward the title, without changing the
        // card's measured size.
        RadioButton(
            selected = selected, onClick = onClick,
            colors = RadioButtonDefaults.colors(
                selectedColor = RColor.PRIMARY.color
            ),
            modifier = Modifier.offset(x = (-4).dp)
        )
    }
}
