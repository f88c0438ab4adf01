/*
 * Builds a trip card from a business unit, a tag type, trip data and an optional design, then
 * hands it to the matching card composable. RTripCard first lets typeDesignProperties set the
 * status colors for the tag. It then swaps the leading icon for the business unit's logo. TripCard
 * picks the card composable by trip card type. Resume-booking types go on to TripResumeBooking,
 * which selects a ResumeBookingTripCard variant.
 */
package com.belvalix.rubi.common.gems.tripcards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.common.gems.util.BusinessUnit
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.tripcards.CompleteBookingCard
import com.belvalix.rubi.crystals.tripcards.RecentSearchCard
import com.belvalix.rubi.crystals.tripcards.ReturnTripCard
import com.belvalix.rubi.crystals.tripcards.TagType
import com.belvalix.rubi.crystals.tripcards.TripCardType
import com.belvalix.rubi.crystals.tripcards.TripData
import com.belvalix.rubi.crystals.tripcards.TripDesign
import com.belvalix.rubi.crystals.tripcards.UpcomingTripCard
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun RTripCard(
    modifier: Modifier = Modifier,
    businessUnit: BusinessUnit,
    tagType: TagType = TagType.NORMAL,
    data: TripData,
    design: TripDesign = TripDesign(),
    onclick: ActionProvider? = null,
    tripCardType: TripCardType = TripCardType.UPCOMING
) {
    // typeDesignProperties never changes leadingIcon, so reading design.leadingIcon as the
    // fallback gives the caller's icon. For example, BUS with ERROR yields statusColor
    // DESTRUCTIVE, statusTextColor INVERSETEXT and the rblogo drawable as leading icon.
    TripCard(
        tripCardType = tripCardType,
        data = data,
        design = typeDesignProperties(tagType, design).copy(
            leadingIcon = businessUnitImage(businessUnit, design.leadingIcon)
        ),
        onclick = onclick
    )
}

@Composable
fun TripCard(
    tripCardType: TripCardType,
    data: TripData,
    design: TripDesign = TripDesign(),
    onclick: ActionProvider? = null
) {
    // The first four types are compared with ==, but RESUMEBOOKING is matched with `is` so that
    // any of its subtypes, such as TYPE1, gets through. With no else branch, a type matching none
    // of these renders nothing.
    when {
        tripCardType == TripCardType.UPCOMING -> {
            UpcomingTripCard(data, design, onclick)
        }

        tripCardType == TripCardType.COMPLETED -> {
            CompleteBookingCard(data, design, onclick)
        }

        tripCardType == TripCardType.RECENT -> {
            RecentSearchCard(data, design, onclick)
        }

        tripCardType == TripCardType.RETURN -> {
            ReturnTripCard(data, design, onclick)
        }

        tripCardType is TripCardType.RESUMEBOOKING -> {
            TripResumeBooking(tripCardType, data, design, onclick)
        }
    }
}

@Composable
fun TripResumeBooking(
    tripCardType: TripCardType.RESUMEBOOKING,
    data: TripData,
    design: TripDesign,
    onclick: ActionProvider?
) {
    when (tripCardType) {
        // TYPE1 maps to ResumeBookingTripCardType.CardType1 and always gets a plain Modifier.
        TripCardType.RESUMEBOOKING.TYPE1 -> {
            ResumeBookingTripCard(
                cardType = ResumeBookingTripCardType.CardType1,
                modifier = Modifier,
                tripData = data,
                tripDesign = design,
                action = onclick
            )
        }
    }
}

/**
 * Maps a business unit to its local drawable logo, with the caller's icon as the fallback.
 */
fun businessUnitImage(businessUnit: BusinessUnit, default: RContent): RContent {
    return when (businessUnit) {
        BusinessUnit.BUS -> {
            RContent(
                type = RContentType.LOCAL_ID,
                source = com.belvalix.rubi.ions.R.drawable.rblogo
            )
        }

        BusinessUnit.RAILS -> {
            RContent(
                type = RContentType.LOCAL_ID,
                source = com.belvalix.rubi.ions.R.drawable.rail
            )
        }

        // This drawable comes from the crystals module's resources, while BUS and RAILS use the
        // ions module's.
        BusinessUnit.RYDE -> {
            RContent(
                type = RContentType.LOCAL_ID,
                source = com.belvalix.rubi.crystals.R.drawable.ryde
            )
        }

        else -> {
            // Any unit other than BUS, RAILS or RYDE keeps the icon passed in, unchanged.
            default
        }
    }
}

/**
 * Only statusColor and statusTextColor are overridden, and every other field of tripDesign is
 * kept. NONE returns tripDesign as it is, so the caller's own colors survive.
 */
fun typeDesignProperties(tripType: TagType, tripDesign: TripDesign): TripDesign {
    when (tripType) {
        TagType.ALERT -> {
            return tripDesign.copy(
                statusColor = RColor.ALERTCONTAINER,
                statusTextColor = RColor.PRIMARYTEXT
            )
        }

        TagType.ERROR -> {
            return tripDesign.copy(
                statusColor = RColor.DESTRUCTIVE,
                statusTextColor = RColor.INVERSETEXT
            )
        }

        TagType.INFO -> {
            return tripDesign.copy(
                statusColor = RColor.INFO,
                statusTextColor = RColor.INVERSETEXT
            )
        }

        TagType.SUCCESS -> {
            return tripDesign.copy(
                statusColor = RColor.SUCCESSCONTAINER,
                statusTextColor = RColor.PRIMARYTEXT
            )
        }

        // NORMAL is RTripCard's default tag, so an untagged card gets a DIVIDER status background
        // with PRIMARYTEXT text.
        TagType.NORMAL -> {
            return tripDesign.copy(
                statusColor = RColor.DIVIDER,
                statusTextColor = RColor.PRIMARYTEXT
            )
        }

        TagType.NONE -> {
            return tripDesign
        }

    }
}
