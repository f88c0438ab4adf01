/*
 * Renders one collapsible group of locations, arranged in three levels, as Compose UI inside a
 * view-binding item. create inflates the binding and the constructor sets the ComposeView disposal
 * strategy; bind then sets the Compose content from the current state. The content shows a header
 * with the top-level title and an arrow. When expanded, it lists each second-level entry, each
 * followed by its third-level rows. Tapping a third-level row passes a SelectLocationAction with
 * that row's id to dispatchAction. Whether the group is open is held as local Compose state,
 * seeded from and resynced to state.expandable.
 */
package com.lorralin.locationpicker.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.lorralin.locationpicker.databinding.ItemLocationComposeBinding
import com.lorralin.locationpicker.entities.LocationPickerAction
import com.lorralin.locationpicker.entities.LocationPickerState
import com.lorralin.locationpicker.ui.theme.LocationPickerTheme
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseViewBindingItemModel

/**
 * The constructor is private, so instances come only through create, which supplies an inflated
 * ItemLocationComposeBinding.
 */
class LocationTripleItemModel private constructor(binding: ItemLocationComposeBinding) :
    BaseViewBindingItemModel<ItemLocationComposeBinding, LocationPickerState.LocationItemState.LocationTripleItemState>(binding) {

    init {
        binding.composeView.apply {
            // Keeps the composition alive while the view is detached and reattached, and disposes
            // it only when the owning view-tree lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
    }

    companion object {
        const val TAG = "LocationTripleItemModel"
        /**
         * Inflates with attachToParent false, so the parent only provides layout params and
         * context; the caller is responsible for attaching the view.
         */
        fun create(parent: ViewGroup): LocationTripleItemModel {
            val binding = ItemLocationComposeBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return LocationTripleItemModel(binding)
        }
    }

    override fun unbind() {
    }

    /**
     * Each call replaces the ComposeView content. Because remember below is keyed on state,
     * binding a different state object starts from that object's expandable flag rather than from
     * the previous toggle.
     */
    override fun bind() {
        binding.composeView.apply {
            setContent {
                LocationPickerTheme {
                    // The initial value comes from state.expandable. remember is keyed on state, so a
                    // local toggle survives recomposition until the state changes or the effect below overrides it.
                    var expanded by remember(state) { mutableStateOf(state.expandable) }
                    // Drives the arrow icon: 0 degrees when collapsed and 180 degrees when
                    // expanded, animated over 300 ms with FastOutLinearInEasing on each toggle.
                    val rotationState by animateFloatAsState(
                        targetValue = if (expanded) 180f else 0f, animationSpec = tween(
                            durationMillis = 300, easing = FastOutLinearInEasing
                        )
                    )

                    // Restarts only when state.expandable changes value. For example, if the user
                    // opened the group and the flag then flips from false to true, the check finds
                    // no difference and nothing is written.
                    LaunchedEffect(state.expandable) {
                        if (expanded != state.expandable) {
                            // Follow the expandable flag of the state
                            expanded = state.expandable
                        }
                    }

                    // animateContentSize animates the height change when the sub-rows under the
                    // header appear or disappear.
                    Column(modifier = Modifier.animateContentSize().background(Color.White)) {
                        Row(
                            modifier = Modifier
                                .clickable {
                                    // Tapping anywhere on the header row flips the local flag.
                                    // This triggers the arrow rotation and shows or hides the
                                    // sub-rows without touching state.
                                    expanded = !expanded
                                }
                                .fillMaxWidth()
                                .padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically
                        ) {

                            // The expanded header draws the title bold in color_3E3E52. The
                            // collapsed header uses normal weight and the theme's default text
                            // color.
                            if (expanded) {
                                Text(
                                    modifier = Modifier
                                        .padding(start = 16.dp, end = 16.dp)
                                        .weight(1f),
                                    text = state.title,
                                    style = MaterialTheme.typography.titleSmall,
                                    fontWeight = FontWeight.Bold,
                                    color = colorResource(R.color.color_3E3E52)
                                )
                            } else {
                                Text(
                                    modifier = Modifier
                                        .padding(start = 16.dp, end = 16.dp)
                                        .weight(1f),
                                    text = state.title,
                                    style = MaterialTheme.typography.titleSmall,
                                    fontWeight = FontWeight.Normal,
                                )
                            }

                            // The arrow button flips the same flag as the row click, so either one
                            // toggles the group.
                            IconButton(onClick = {
                                expanded = !expanded

                            }, modifier = Modifier.padding(end = 16.dp)) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_just_arrow_down_blue),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .rotate(rotationState)
                                        .size(16.dp),
                                    tint = Color.Gray,
                                )
                            }
                        }
                        // Sub-rows are composed only while expanded. A null subItems at this level
                        // or the next simply produces no rows.
                        if (expanded) {
                            state.subItems?.forEach { lv2 ->
                                Row(
                                    modifier = Modifier
                                        .background(color = colorResource(R.color.list_background))
                                        .padding(
                                            start = 16.dp,
                                            end = 16.dp,
                                            top = 10.dp,
                                            bottom = 10.dp
                                        )
                                        .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Builds a styled label: the second-level title in bold dark
                                    // color, a space, then the top-level title in parentheses in
                                    // steel color. For example, titles "North" and "City" give
                                    // "North (City)".
                                    val lv1Text = buildAnnotatedString {
                                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold, color = colorResource(id = R.color.color_3E3E52))) {
                                            append(lv2.title)
                                        }
                                        append(" ")
                                        withStyle(
                                            style = SpanStyle(
                                                color = colorResource(id = R.color.colorSteel)
                                            )
                                        ) {
                                            append("(${state.title})")
                                        }
                                    }


                                    Text(
                                        modifier = Modifier.weight(1f),
                                        text = lv1Text,
                                        style = MaterialTheme.typography.titleSmall,
                                    )
                                    // The caption is optional. With a null caption, only the
                                    // weighted title fills the row.
                                    lv2.caption?.let {
                                    Text(
                                        modifier = Modifier.padding(horizontal = 16.dp),
                                        text = it,
                                        style = MaterialTheme.typography.labelMedium,
                                        fontWeight = FontWeight.Normal,
                                        color = colorResource(R.color.color_8E8E8E)
                                    )
                                    }
                                }

                                // Each third-level entry is preceded by a divider, so the first
                                // one is also separated from its second-level heading row.
                                lv2.subItems?.forEach { lv1 ->
                                    Divider(color = colorResource(R.color.pale_grey))
                                    Row(
                                        modifier = Modifier
                                            .clickable {
                                                // Only these third-level rows are clickable for
                                                // selection. Their id is cast to String and wrapped
                                                // in the action; the header and second-level rows
                                                // dispatch nothing.
                                                dispatchAction(
                                                    LocationPickerAction.SelectLocationAction(id = lv1.id as String)
                                                )
                                            }
                                            .padding(start = 26.dp, top = 16.dp, bottom = 16.dp, end = 16.dp)
                                            .fillMaxWidth(),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Draws the same radio-button drawable on every row,
                                        // whatever is currently selected.
                                        Image(
                                            painter = painterResource(R.drawable.ic_radio_button),
                                            contentDescription = "selection icon indicator",
                                            modifier = Modifier.size(24.dp)
                                        )
                                        // Weight 1f lets the text column take the remaining width,
                                        // which pushes any caption to the right edge.
                                        Column(
                                            modifier = Modifier.weight(1f)
                                                .padding(
                                                    start = 10.dp,
                                                    end = 0.dp,
                                                    top = 0.dp,
                                                    bottom = 0.dp
                                                )
                                        ) {
                                            Text(
                                                text = lv1.title,
                                                style = MaterialTheme.typography.titleSmall,
                                                fontWeight = FontWeight.Normal,
                                                color = colorResource(R.color.color_3E3E52)
                                            )
                                            // The subtitle gives the row's context by joining the
                                            // second-level and top-level titles. For example,
                                            // "North" under "City" gives "North, City".
                                            Text(
                                                text = "${lv2.title}, ${state.title}",
                                                style = MaterialTheme.typography.labelMedium,
                                                fontWeight = FontWeight.Normal,
                                                color = colorResource(R.color.colorSteel)
                                            )
                                        }
                                        // Uses labelSmall here, a smaller style than the
                                        // second-level caption's labelMedium.
                                        lv1.caption?.let {
                                            Text(
                                                modifier = Modifier.padding(
                                                    horizontal = 16.dp
                                                ), text = it, style = MaterialTheme.typography.labelSmall,
                                                fontWeight = FontWeight.Normal,
                                                color = colorResource(R.color.color_8E8E8E)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // Closes every group with a divider, whether it is expanded or collapsed,
                        // so adjacent items stay visually separated.
                        Divider(color = colorResource(R.color.pale_grey))
                    }
                }
            }
        }
    }

}
