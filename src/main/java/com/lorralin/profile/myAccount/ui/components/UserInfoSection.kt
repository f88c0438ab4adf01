/*
 * Renders an account header from a GenericUIState: a loading placeholder while Loading, and for
 * Success a banner image under a dark horizontal gradient with white text for the user's name, a
 * contact line and the member-since month. UserInfoSectionView picks the branch and pulls fields
 * out of UserInfoData. It then passes plain nullable strings to the private UserPersonalInfo,
 * which formats the date and stacks the layers. The optional top padding is passed unchanged to
 * either the loader or the text column.
 */
package com.lorralin.profile.myAccount.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.myAccount.entities.states.UserInfoData
import com.lorralin.profile.myAccount.ui.UserPersonalInfoLoader

/**
 * Shows the Success layout in the IDE preview with zero top padding.
 */
@Preview(showBackground = true)
@Composable
fun UserInfoSectionPreview()
{
    UserInfoSectionView(GenericUIState.Success(UserInfoData(
        name = "Sample User",
        email = "sample.user@mail.example",
        createdDate = "",
        bannerUrl = "Member since Oct 2015"
    )), 0.dp)
}

/**
 * Chooses what to draw from the state. Error and any other state add nothing to the column, so the
 * section then has zero height.
 */
@Composable
fun UserInfoSectionView(uiState: GenericUIState, topPadding: Dp?)
{
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        when(uiState)
        {
            GenericUIState.Loading ->
            {
                UserPersonalInfoLoader(topPadding)
            }
            is GenericUIState.Success<*> ->
            {
                // This is a safe cast. If the Success payload is not UserInfoData, every field
                // below is null, and the header still renders with the new-user name fallback and
                // no contact line.
                val successData = uiState.successData as? UserInfoData
                // The second argument is the contact line. A non-empty phone wins, otherwise the
                // email is used, so an empty phone falls back to email.
                UserPersonalInfo(
                    successData?.name,
                    if (successData?.phone?.isNotEmpty()==true) successData?.phone else successData?.email,
                    successData?.createdDate,
                    successData?.bannerUrl,
                    topPadding
                )
            }
            is GenericUIState.Error<*> ->
            {

            }
            else -> ""
        }
    }
}

@Composable
private fun UserPersonalInfo(
    name : String?,
    email: String?,
    createdDate: String?,
    bannerUrl: String?,
    topPadding: Dp?
){
    // Converts the raw creation timestamp from the SDF_YYYY_MM_DD_HH_MM_SS pattern to the shorter
    // SDF_MMM_YYYY form. The result is checked for null or empty before its line is shown.
    val memberSince = DateUtils.formatDate(
        dateInString = createdDate,
        fromFormat = DateUtils.SDF_YYYY_MM_DD_HH_MM_SS,
        toFormat = DateUtils.SDF_MMM_YYYY
    )

    // The scrim is black at 85% opacity on the left, 55% at 500 px and fully transparent at 1000
    // px. Past endX the last stop is clamped, so anything wider stays transparent on the right.
    val gradient = Brush.horizontalGradient(
        colorStops = arrayOf(
            0f to Color.Black.copy(alpha = 0.85f),
            0.5f to Color.Black.copy(alpha = 0.55f),
            1f to Color.Black.copy(alpha = 0.0f)
        ),
        startX = 0f,
        endX = 1000f
    )

    // IntrinsicSize.Min sizes the box from its children's minimum intrinsic heights, and the
    // fillMaxSize image and scrim stretch to whatever height that gives.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(RColor.ALWAYSWHITE.color)
            .height(IntrinsicSize.Min)
    ) {
        // Drawn first so the gradient and text sit on top. Crop fills the box and trims overflow
        // while keeping the aspect ratio.
        RImageView(
            imageModel = RContent(type = RContentType.IMAGE_URL, source = bannerUrl),
            modifier = Modifier.fillMaxSize(),
            scale = ContentScale.Crop
        )

        Box(
            modifier = Modifier
                .background(gradient)
                .fillMaxSize()
        )

        // Content (Bottom Aligned)
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(top = topPadding ?: 0.dp)
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .fillMaxWidth()
        ) {
            // Falls back to the new_user_text resource when the name is null or empty. A single
            // line keeps a long name from growing the header.
            RText(
                text = if(name.isNullOrEmpty().not()) name.toString() else AppUtils.getStringResource(R.string.new_user_text),
                style = MaterialTheme.localTypography.title1_b,
                color = MaterialTheme.localColors.alwaysWhite,
                maxLines = 1,
                textAlign = TextAlign.Center,
            )
            // Shows the phone or email chosen by the caller, and is left out entirely when blank
            // so no empty row takes space.
            if(email.isNullOrEmpty().not()) {
                RText(
                    text = email.toString(),
                    style = MaterialTheme.localTypography.footnote_r,
                    color = MaterialTheme.localColors.alwaysWhite,
                    textAlign = TextAlign.Center,
                )
            }
            if(memberSince.isNullOrEmpty().not()) {
                // memberSince is the format argument of the member_since_text resource.
                RText(
                    text = AppUtils.getStringResource(R.string.member_since_text, memberSince),
                    style = MaterialTheme.localTypography.footnote_r,
                    color = MaterialTheme.localColors.alwaysWhite,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
