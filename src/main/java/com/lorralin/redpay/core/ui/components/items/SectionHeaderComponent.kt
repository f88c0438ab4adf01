/*
 * Renders the header of a payment section in Compose. SectionHeaderComponent derives a title-row
 * modifier and an arrow rotation from the section state. It then passes the state's fields to
 * SectionTitle, with a trailing slot that holds either a rotating arrow button for expandable
 * sections or a single remote image. SectionTitle stacks these pieces, each drawn only when its
 * inputs are non-null: a right-aligned extra image with an add button, the uppercased title row
 * with the trailing slot, a row of images, a subtitle and a divider. Expansion state is owned by
 * the caller; this code only reads isExpanded and reports clicks through the two callbacks.
 */
package com.lorralin.redpay.core.ui.components.items

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.base.Colors
import com.lorralin.redpay.foundation.entities.states.PaymentSectionUiState

@Composable
fun SectionHeaderComponent(
    state: PaymentSectionUiState,
    isExpanded: Boolean,
    onClickExpand: () -> Unit,
    onClickSection: () -> Unit,
) {
    // SectionTitle applies this only to the title row, so it has no effect when the title is null.
    // Branch order matters: expandable wins over everything. For example, isExpandable false,
    // title "Cards" and additionalImageUrl null falls to the last branch, giving 16dp top and end
    // padding.
    val sectionTitleModifier = when {
        state.isExpandable -> Modifier
            .clickable(onClick = onClickExpand)
            .padding(end = 8.dp)

        state.title == null && state.additionalImageUrl == null -> Modifier
        state.additionalImageUrl != null -> Modifier
        else -> Modifier.padding(top = 16.dp, end = 16.dp)
    }

    // Targets 180 degrees when expanded, so the down arrow flips, and moves there over 300ms. It
    // is computed on every call but only read in the expandable branch below.
    val rotationState by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        animationSpec = tween(durationMillis = 300, easing = FastOutLinearInEasing)
    )

    SectionTitle(
        modifier = sectionTitleModifier,
        title = state.title,
        titleColor = state.titleColor,
        subTitle = state.subTitle,
        subTitleColor = state.subTitleColor,
        imageUrls = state.imageUrls,
        isExpandable = state.isExpandable,
        additionalImageUrl = state.additionalImageUrl,
        instrumentCount = state.instruments.size,
        onClickExpand = onClickExpand,
        onClickSection = onClickSection,
        trailingContent = {
            if (state.isExpandable) {
                // The title row also calls onClickExpand through sectionTitleModifier, so both the
                // row and this button toggle expansion.
                IconButton(onClick = onClickExpand) {
                    Icon(
                        modifier = Modifier
                            .rotate(rotationState)
                            .size(24.dp),
                        painter = painterResource(R.drawable.ic_down_arrow),
                        contentDescription = null
                    )
                }
            } else if (state.imageUrl != null) {
                // Used only for non-expandable sections. The height is fixed at 24dp and the width
                // follows the image. A failed load shows the generic payment drawable.
                AsyncImage(
                    model = state.imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .height(24.dp),
                    error = painterResource(R.drawable.ic_generic_payment)
                )
            }
        }
    )
}

/**
 * modifier is applied to the title row, not the outer Column. trailingContent goes at the end of
 * the title row, or directly into the column when there is no title.
 */
@Composable
fun SectionTitle(
    modifier: Modifier = Modifier,
    title: String?,
    titleColor: Int?,
    subTitle: String?,
    subTitleColor: Int?,
    imageUrls: List<String>?,
    additionalImageUrl: String?,
    isExpandable: Boolean,
    instrumentCount: Int,
    onClickExpand: () -> Unit,
    onClickSection: () -> Unit,
    trailingContent: @Composable (() -> Unit)? = null,
) {
    // Whole-column click: onClickExpand when expandable, otherwise onClickSection only when there
    // are no instruments. For example, a non-expandable section with 3 instruments gets no column
    // click, although the add button below still calls onClickSection.
    val sectionTitleModifier =
        if (isExpandable) Modifier.clickable(onClick = onClickExpand) else {
            if (instrumentCount == 0) {
                Modifier.clickable(onClick = onClickSection)
            } else Modifier
        }

    Column(
        modifier = sectionTitleModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Starts true and turns false when the extra image fails to load. It is remembered without
        // a key, so it stays false across recompositions at this position.
        val isAdditionalImageVisible = remember { mutableStateOf(true) }
        if (additionalImageUrl != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End
            ) {
                // Only the image is hidden on failure; the add button in this row stays visible.
                if (isAdditionalImageVisible.value) {
                    AsyncImage(
                        modifier = Modifier.height(20.dp),
                        model = additionalImageUrl,
                        contentDescription = null,
                        onError = {
                            isAdditionalImageVisible.value = false
                        }
                    )
                }
                IconButton(
                    onClick = onClickSection,
                    content = {
                        Icon(
                            imageVector = Icons.Filled.Add,
                            contentDescription = null
                        )
                    }
                )
            }
        }

        if (title != null) {
            Row(
                modifier = modifier
                    .padding(
                        start = 16.dp
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // titleColor is treated as a color resource id. When it is null, Colors.steel is
                // used.
                val titleTextColor = titleColor?.let {
                    colorResource(it)
                } ?: Colors.steel

                // weight(1f) makes the title fill the width left over, which pushes
                // trailingContent to the row's end. The testTag lets UI tests find this text.
                Text(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .weight(1f)
                        .testTag("in.redbus.android:id/text_section_title"),
                    text = title.uppercase(),
                    style = MaterialTheme.typography.titleSmall,
                    color = titleTextColor,
                    fontWeight = FontWeight.Bold,
                )
                if (trailingContent != null) {
                    trailingContent()
                }
            }
        }

        // Without a title there is no row to hold the trailing slot, so it is placed left-aligned
        // in the column. This keeps the expand arrow visible for a titleless expandable section.
        if (title == null) {
            trailingContent?.let { it() }
        }

        // Images are shown only alongside a title; imageUrls with a null title draw nothing. An
        // empty list still produces a row that contributes only its padding.
        if (title != null && imageUrls != null) {
            Row(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 2.dp
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                imageUrls.forEach { url ->
                    AsyncImage(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .height(24.dp),
                        model = url,
                        contentDescription = null,
                        error = painterResource(id = R.drawable.ic_generic_payment)
                    )
                }
            }
        }

        if (subTitle != null) {
            // Same resource-id convention as the title color, falling back to Colors.tangerine.
            val subTitleTextColor = subTitleColor?.let {
                colorResource(it)
            } ?: Colors.tangerine

            Text(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 4.dp,
                        end = 16.dp
                    )
                    .fillMaxWidth(),
                text = subTitle,
                style = MaterialTheme.typography.labelMedium,
                color = subTitleTextColor,
                fontWeight = FontWeight.Normal,
            )
        }

        // The divider appears only when there is a title or subtitle, so a header showing only the
        // extra image row has none.
        if (title != null || subTitle != null) {
            Divider(
                modifier = Modifier
                    .padding(top = 8.dp),
                color = Colors.dividerColor
            )
        }
    }
}

/**
 * Previews a non-expandable section with zero instruments, so the column is clickable through
 * onClickSection. A share button fills the trailing slot and the subtitle is long enough to wrap.
 */
@Preview
@Composable
fun SectionTitlePreview() {
    SectionTitle(
        title = "Section Title",
        subTitle = "We are currently experiencing We are currently experiencing",
        titleColor = null,
        subTitleColor = null,
        imageUrls = null,
        isExpandable = false,
        additionalImageUrl = null,
        onClickExpand = {},
        onClickSection = {},
        modifier = Modifier
            .padding(top = 16.dp),
        instrumentCount = 0,
        trailingContent = {
            IconButton(
                onClick = {},
                content = {
                    Icon(
                        imageVector = Icons.Filled.Share,
                        contentDescription = null
                    )
                }
            )
        }
    )
}
