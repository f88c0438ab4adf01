/*
 * Compose components that draw streak badges (a badge shape with a digit or a star on top), a row
 * of such badges showing streak progress, and a streak reward logo. StreaksProgressComponent loops
 * over badge positions, picks tint, text colour and active state for each one, and hands them to
 * StreakBadge, which sizes itself from a size category. Every badge and logo chooses its drawable
 * from the streak collection: PRIMO gets its own variants and every other collection shares the
 * default ones. StreakLogoComponent wraps the logo vector in a white rounded pill only when
 * active. streakLockedImageResource returns a drawable id without composing, so it can be called
 * outside composition.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorralin.streaks.R
import com.lorralin.streaks.utils.Constants

/**
 * Badge tint for positions past the active count; the WHITE tint category lowers its alpha further
 * with copy.
 */
private val dimmedTint = Color(0x33323232)

/**
 * Text colour for active badges in the WHITE tint category, so the digit stands out on a white
 * badge.
 */
private val fillColor = Color(0xFFD63941)



/**
 * Draws one badge whose dimensions come from sizeCategory rather than a raw Dp. The badge drawable
 * is tinted with color, and the glyph on top is either a star or the character as text. isActive
 * only changes geometry here; colours are chosen by the caller.
 */
@Composable
internal fun StreakBadge(
    modifier: Modifier = Modifier,
    sizeCategory: StreakComponentVariant.SizeCategory,
    color: Color = Color.Unspecified,
    character: Char,
    textColor: Color = Color.White,
    isActive: Boolean,
    streakOpIdCollection: Constants.StreakOpIdCollection
) {
    // These four vals are set once inside the when below and read after it, so every branch must
    // assign all of them.
    val size: Dp
    val textSize: TextUnit
    val textWeight: FontWeight
    val textOffset: Dp
    when (sizeCategory) {
        StreakComponentVariant.SizeCategory.XS -> {
            size = 12.dp; textSize = 8.sp; textWeight = FontWeight.Normal; textOffset = 0.dp
        }
        StreakComponentVariant.SizeCategory.S -> {
            size = 20.dp; textSize = 9.sp; textWeight = FontWeight.Medium; textOffset = 0.dp
        }
        StreakComponentVariant.SizeCategory.M -> {
            size = 24.dp; textSize = 11.sp; textWeight = FontWeight.Medium; textOffset = (-0.2f).dp
        }
        StreakComponentVariant.SizeCategory.L -> {
            size = 32.dp; textSize = 12.sp; textWeight = FontWeight.SemiBold; textOffset = (-0.2f).dp
        }
        StreakComponentVariant.SizeCategory.XL -> {
            size = 40.dp; textSize = 14.sp; textWeight = FontWeight.Bold; textOffset = (-0.2f).dp
        }
    }
    // Inactive badges are 2dp smaller and drawn 1dp lower, which keeps them centred against active
    // ones of the same category. For M, an active badge is 24dp; an inactive one is 22dp, pushed
    // down 1dp, so it spans 1dp to 23dp inside the same 24dp band of a top-aligned row.
    val localSize = size - if (isActive.not()) 2.dp else 0.dp
    val localOffsetY = if (isActive.not()) 1.dp else 0.dp

    Box(
        modifier = modifier.size(localSize).offset(y = localOffsetY),
        contentAlignment = Alignment.Center
    ) {
        // The badge shape is drawn first and the glyph is drawn over it, both centred in the box.
        Icon(
            painter = getStreakBadgeLogo(streakOpIdCollection),
            contentDescription = "Streak Badge",
            modifier = Modifier.align(Alignment.Center).size(localSize),
            tint = color
        )
        if (character == '*') {
            // '*' is shown as a star icon instead of text; textColor is not applied.
            Icon(
                painter = painterResource(R.drawable.ic_streak_star),
                contentDescription = "Badge icon",
                modifier = Modifier.align(Alignment.Center).size(localSize / 2.4f),
                tint = Color.Unspecified
            )
        } else {
            // Shows a single character; textOffset shifts it slightly left for sizes M and up.
            Text(
                text = character.toString(),
                modifier = Modifier.offset(x = textOffset).align(Alignment.Center),
                color = textColor,
                fontSize = textSize,
                fontWeight = textWeight,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    }
}

/**
 * Preview of the size-based StreakBadgeInternal with plain digits, tinted digits and a star, plus
 * an inactive, scaled-up logo.
 */
@Composable
@Preview
internal fun StreakBadgePreview() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.LightGray)
            .padding(4.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Standard badges
        Row(horizontalArrangement = Arrangement.Start) {
            StreakBadgeInternal(character = '1')
            StreakBadgeInternal(character = '2')
            StreakBadgeInternal(character = '3')
            StreakBadgeInternal(character = '4')
        }
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.Start) {
            StreakBadgeInternal(
                color = Color(0x80323232),
                character = '1'
            )
            StreakBadgeInternal(
                color = Color(0x80323232),
                character = '2'
            )
            StreakBadgeInternal(
                color = Color(0x80323232),
                character = '3'
            )
            StreakBadgeInternal(
                color = Color(0x80323232),
                character = '4'
            )
        }
        Spacer(Modifier.height(8.dp))
        StreakBadgeInternal(
            painter = painterResource(R.drawable.ic_streak_star)
        )
        Spacer(Modifier.height(8.dp))
        Spacer(Modifier.height(8.dp))
        // Trip rewards logo
        StreakLogoComponent(
            modifier = Modifier.scale(1.5f),
            size = 48.dp,
            isActive = false,
            streakOpIdCollection = Constants.StreakOpIdCollection.PRIMO
        )
    }
}

/**
 * Draws the reward logo at the given height. When active it sits in a white rounded background
 * with 8dp padding; when inactive the bare vector gets the caller's modifier directly.
 */
@Composable
internal fun StreakLogoComponent(
    modifier: Modifier = Modifier,
    size: Dp = 16.dp,
    isActive: Boolean = true,
    streakOpIdCollection: Constants.StreakOpIdCollection,
) {
    if (isActive) {
        Box(
            modifier = modifier
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(56.dp + size)
                )
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            // Centred inside the pill and nudged 0.8dp down.
            StreakLogoVectorComponent(
                modifier = Modifier.align(Alignment.Center).offset(y = 0.8f.dp),
                size = size,
                collection = streakOpIdCollection
            )
        }
    } else {
        StreakLogoVectorComponent(
            modifier = modifier,
            size = size,
            collection = streakOpIdCollection
        )
    }
}



/**
 * Draws totalCount badges in a row, numbered from 1. The first activeCount positions are drawn as
 * active and the rest as inactive, and tintCategory picks the colours for each group. When
 * totalCount is zero or less the range is empty and only an empty Row is emitted; when activeCount
 * is at least totalCount every badge is active.
 */
@Composable
internal fun StreaksProgressComponent(
    modifier: Modifier = Modifier,
    sizeCategory: StreakComponentVariant.SizeCategory,
    tintCategory: StreakComponentVariant.TintCategory,
    activeCount: Int,
    totalCount: Int,
    streakOpIdCollection: Constants.StreakOpIdCollection
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp), // Gap of 2dp between items
        verticalAlignment = Alignment.Top
    ) {
        for (i in 1..totalCount) {
            // Each position maps to a (badge tint, text colour, active) triple. For activeCount 1,
            // totalCount 4 and WHITE: badge 1 is white with fillColor text and active; badges 2 to
            // 4 use dimmedTint at alpha 0.3 with white text and are inactive.
            val (color, textColor, isActive) = if (i > activeCount) {
                when (tintCategory) {
                    StreakComponentVariant.TintCategory.WHITE -> Triple(dimmedTint.copy(alpha = 0.3f), Color.White, false)
                    StreakComponentVariant.TintCategory.UNSPECIFIED -> Triple(dimmedTint, Color.White, false)
                }
            } else {
                when (tintCategory) {
                    StreakComponentVariant.TintCategory.WHITE -> Triple(Color.White, fillColor, true)
                    // Color.Unspecified leaves the badge drawable's own colours untinted.
                    StreakComponentVariant.TintCategory.UNSPECIFIED -> Triple(Color.Unspecified, Color.White, true)
                }
            }

            StreakBadge(
                sizeCategory = sizeCategory,
                color = color,
                character = i.toString().first(),
                textColor = textColor,
                isActive = isActive,
                streakOpIdCollection = streakOpIdCollection
            )
        }
    }
}

/**
 * Preview of progress rows at each size from S to XL with growing active counts, plus a
 * WHITE-tinted row on the header gradient of the same collection.
 */
@Composable
@Preview
internal fun StreaksProgressComponentPreview() {
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(4.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        val mockCollection = Constants.StreakOpIdCollection.PRIMO
        // Standard badges
        StreaksProgressComponent(
            sizeCategory = StreakComponentVariant.SizeCategory.S,
            tintCategory = StreakComponentVariant.TintCategory.UNSPECIFIED,
            activeCount = 1,
            totalCount = 4,
            streakOpIdCollection = mockCollection
        )
        // Standard badges 1-2
        StreaksProgressComponent(
            sizeCategory = StreakComponentVariant.SizeCategory.M,
            tintCategory = StreakComponentVariant.TintCategory.UNSPECIFIED,
            activeCount = 2,
            totalCount = 4,
            streakOpIdCollection = mockCollection
        )
        // Standard badges 1-3
        StreaksProgressComponent(
            sizeCategory = StreakComponentVariant.SizeCategory.L,
            tintCategory = StreakComponentVariant.TintCategory.UNSPECIFIED,
            activeCount = 3,
            totalCount = 4,
            streakOpIdCollection = mockCollection
        )
        // Standard badges - 4
        StreaksProgressComponent(
            sizeCategory = StreakComponentVariant.SizeCategory.XL,
            tintCategory = StreakComponentVariant.TintCategory.UNSPECIFIED,
            activeCount = 4,
            totalCount = 4,
            streakOpIdCollection = mockCollection
        )
        // Badge Gradient Background
        Box(
            modifier = Modifier
                .background(brush = StreaksBrush.headerGradient(mockCollection))
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
           StreaksProgressComponent(
                sizeCategory = StreakComponentVariant.SizeCategory.XL,
                tintCategory = StreakComponentVariant.TintCategory.WHITE,
                activeCount = 1,
                totalCount = 4,
                streakOpIdCollection = mockCollection
            )
        }
    }
}



/**
 * Badge variant sized by a raw Dp instead of a size category, used by the previews and the logo
 * text. The glyph's size is derived from size, and a painter takes precedence over character; with
 * both null only the badge shape is drawn.
 */
@Composable
private fun StreakBadgeInternal(
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    color: Color = Color.Unspecified,
    character: Char? = null,
    textColor: Color = Color.White,
    weight: FontWeight? = FontWeight.Medium,
    painter: Painter? = null,
    iconColor: Color = Color.Unspecified,
    collection: Constants.StreakOpIdCollection = Constants.StreakOpIdCollection.DEFAULT
) {
    // Icon glyph is size / 2.4, so the 24dp default gives a 10dp glyph.
    val localIconSize = size / 2.4f
    Box(
        modifier = modifier.size(size),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = getStreakBadgeLogo(collection),
            contentDescription = "Streak Badge",
            modifier = Modifier.align(Alignment.Center),
            tint = color
        )
        if (painter != null) {
            Icon(
                painter = painter,
                contentDescription = "Badge icon",
                modifier = Modifier.align(Alignment.Center).size(localIconSize),
                tint = iconColor
            )
        } else if (character != null) {
            Text(
                text = character.toString(),
                modifier = Modifier.align(Alignment.Center).offset(x = (-0.2f).dp),
                color = textColor,
                fontSize = (size.value / 2f).sp,
                fontWeight = weight,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    }
}

/**
 * Lays out a star badge followed by bold reward text on one row whose height is size.
 */
@Composable
private fun StreakLogoTextComponent(
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
) {
    Row(
        modifier = modifier.height(size),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        StreakBadgeInternal(
            size = size,
            painter = painterResource(R.drawable.ic_streak_star),
        )
        Spacer(Modifier.width(2.dp))
        Text(
            text = "tripReward",
            modifier = Modifier.fillMaxHeight(),
            color = Color(0xFFB6231C),
            fontSize = (size.value / 1.4f).sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
    }
}

/**
 * Draws the reward logo vector at the given height with its own colours, choosing the PRIMO
 * drawable for PRIMO and the default drawable for every other collection.
 */
@Composable
private fun StreakLogoVectorComponent(
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    collection: Constants.StreakOpIdCollection
) {
    val id = when (collection) {
        Constants.StreakOpIdCollection.PRIMO -> R.drawable.ic_trip_reward_primo
        else -> R.drawable.ic_trip_reward
    }
    Icon(
        painter = painterResource(id),
        contentDescription = "Trip Reward Logo",
        modifier = modifier.height(size),
        tint = Color.Unspecified
    )
}

/**
 * Composable because painterResource needs composition; PRIMO gets its own badge shape and every
 * other collection gets the default one.
 */
@Composable
private fun getStreakBadgeLogo(collection: Constants.StreakOpIdCollection): Painter {
    return when (collection) {
        Constants.StreakOpIdCollection.PRIMO -> painterResource(R.drawable.ic_streak_badge_primo)
        else -> painterResource(R.drawable.ic_streak_badge)
    }
}

/**
 * Returns a drawable resource id rather than a painter, with four outcomes: locked or unlocked, in
 * either the PRIMO or the default style.
 */
internal fun streakLockedImageResource(
    isLocked: Boolean, streakOpIdCollection: Constants.StreakOpIdCollection
): Int {
    return if (streakOpIdCollection == Constants.StreakOpIdCollection.PRIMO) {
        if (isLocked) R.drawable.ic_streak_locked_primo else R.drawable.ic_streak_unlocked_primo
    } else {
        if (isLocked) R.drawable.ic_streak_locked else R.drawable.ic_streak_unlocked
    }
}
