package com.lorralin.feature.seatlayout.ui.bottomsheets

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.resource.R

// Warning text shown when a female-reserved seat is being booked
internal val femaleSeatWarningContent: @Composable () -> Unit = {
  RText(
    stringResource(R.string.ksrtc_you_are_trying_to_book_a_female_seat),
    modifier =
      Modifier
        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
    style = RLocalTypography.body_r.textStyle
  )
}
