/*
 * Keeps two composable lambdas as vals of one object, so each lambda is built once and the same
 * instance is handed out on every use. The gender error lambda fills an info container with a
 * local drawable scaled to fit and two strings read through AppUtils each time it composes. The
 * divider lambda only draws Divider.
 */
package com.lorralin.feature.custinfo.ui.bottomSheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainer
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerData
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.ui.details.Divider

/**
 * Being internal, these shared lambdas can only be read from inside this module.
 */
internal object ComposableSingletons {
  // Info content of the gender error bottom sheet
  internal val genderErrorNextToMaleContent: @Composable () -> Unit = {
      RContentInfoBottomSheetContainer(
          data = RContentInfoBottomSheetContainerData(
              leadImage = RContent(
                  type = RContentType.LOCAL_ID,
                  source = R.drawable.ic_gender_error,
                  scaleType = ContentScale.Fit
              ),
              title = AppUtils.getStringResource(R.string.next_to_male_txt),
              subtitle = AppUtils.getStringResource(R.string.continue_booking_txt),
          )
      )
  }

  // Separator between the onward and return booking details
  internal val bookingDetailsDivider: @Composable () -> Unit = {
      Divider()
  }
}
