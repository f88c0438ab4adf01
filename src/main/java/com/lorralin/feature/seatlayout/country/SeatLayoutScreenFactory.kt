/*
 * Chooses the country-specific seat layout screen, BpDp selection view, dependency provider and
 * seat images. All of them depend on one Country, which is resolved lazily from the app's country
 * ISO code. Each selector switches on getCountry(). Singapore and Malaysia share implementations,
 * as do Peru and Colombia, and any other country gets the common or base variant. Callers get a
 * new object from each call, so the factory keeps no per-screen state.
 */
package com.lorralin.feature.seatlayout.country

import androidx.compose.ui.graphics.Color

import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatState
import com.belvalix.rubi.common.gems.seatlayout.seatImages.SeaterImage
import com.belvalix.rubi.common.gems.seatlayout.seatImages.SleeperImage
import com.belvalix.rubi.crystals.imageview.vectorBuilder.RImageVectorData
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.enums.Country
import com.lorralin.feature.seatlayout.country.cambodia.domain.SeatDependencyProviderKHM
import com.lorralin.feature.seatlayout.country.cambodia.screens.BpDpSelectionKHM
import com.lorralin.feature.seatlayout.country.cambodia.screens.SeatLayoutKHM
import com.lorralin.feature.seatlayout.country.common.BaseSeatLayout
import com.lorralin.feature.seatlayout.country.common.BpDpSelectionCommon
import com.lorralin.feature.seatlayout.country.common.BpDpSelectionView
import com.lorralin.feature.seatlayout.country.common.SeatLayoutView
import com.lorralin.feature.seatlayout.country.common.domain.SeatCommonDependencyProvider
import com.lorralin.feature.seatlayout.country.india.domain.SeatDependencyProviderIND
import com.lorralin.feature.seatlayout.country.india.screens.BpDpSelectionIND
import com.lorralin.feature.seatlayout.country.india.screens.SeatLayoutIND
import com.lorralin.feature.seatlayout.country.indonesia.domain.SeatDependencyProviderIDN
import com.lorralin.feature.seatlayout.country.indonesia.domain.SeatDependencyProviderSGMY
import com.lorralin.feature.seatlayout.country.indonesia.screens.BpDpSelectionIDN
import com.lorralin.feature.seatlayout.country.indonesia.screens.SeatLayoutIDN
import com.lorralin.feature.seatlayout.country.latam.domain.SeatDependencyProviderLatam
import com.lorralin.feature.seatlayout.country.latam.screens.BpDpSelectionLATAM
import com.lorralin.feature.seatlayout.country.latam.screens.SeatLayoutLATAM
import com.lorralin.feature.seatlayout.country.sgmy.screens.BpDpSelectionSGMY
import com.lorralin.feature.seatlayout.country.sgmy.screens.SeatLayoutSGMY
import com.lorralin.feature.seatlayout.country.vietnam.domain.SeatDependencyProviderVNM
import com.lorralin.feature.seatlayout.country.vietnam.screens.BpDpSelectionVNM
import com.lorralin.feature.seatlayout.country.vietnam.screens.SeatLayoutVNM
import com.lorralin.feature.seatlayout.domain.reducers.helper.SeatViewReducerHelper
import com.lorralin.feature.seatlayout.helper.SeatLayoutDependencyProvider
import com.lorralin.feature.seatlayout.seatImages.SeaterImageV2

object SeatLayoutScreenFactory {

  /**
   * The country is resolved on first access and cached for the life of this object. Later calls
   * reuse that first result even if the app's country ISO changes.
   */
  private val countryLazy =
    lazy {
      Country.getCountry(AppUtils.getAppCountryISO())
    }

  fun getCountry(): Country {
    return countryLazy.value
  }

  /**
   * Each call returns a fresh instance, so a caller that needs one shared screen must hold on to
   * it.
   */
  fun getMainScreen(): SeatLayoutView {
    return when (getCountry()) {
      Country.INDIA -> SeatLayoutIND()
      Country.SINGAPORE, Country.MALAYSIA -> SeatLayoutSGMY()
      Country.PERU, Country.COLOMBIA -> SeatLayoutLATAM()
      Country.INDONESIA -> SeatLayoutIDN()
      Country.CAMBODIA -> SeatLayoutKHM()
      Country.VIETNAM -> SeatLayoutVNM()
      else -> BaseSeatLayout()
    }
  }

  /**
   * The country grouping here must stay aligned with getMainScreen. If it does not, a country
   * could get a selection view meant for another country's layout.
   */
  fun getBpDpTupleView(): BpDpSelectionView {
    return when (getCountry()) {
      Country.INDIA -> BpDpSelectionIND()
      Country.SINGAPORE, Country.MALAYSIA -> {
        BpDpSelectionSGMY()
      }
      Country.PERU, Country.COLOMBIA -> BpDpSelectionLATAM()
      Country.INDONESIA -> BpDpSelectionIDN()
      Country.CAMBODIA -> BpDpSelectionKHM()
      Country.VIETNAM -> BpDpSelectionVNM()
      else -> BpDpSelectionCommon()
    }
  }

  /**
   * Singapore and Malaysia get SeatDependencyProviderSGMY, which comes from the indonesia domain
   * package rather than the sgmy one.
   */
  fun getDependencyProvider(): SeatLayoutDependencyProvider {
    return when (getCountry()) {
      Country.INDIA -> SeatDependencyProviderIND()
      Country.SINGAPORE, Country.MALAYSIA -> SeatDependencyProviderSGMY()
      Country.PERU, Country.COLOMBIA -> SeatDependencyProviderLatam()
      Country.INDONESIA -> SeatDependencyProviderIDN()
      Country.CAMBODIA -> SeatDependencyProviderKHM()
      Country.VIETNAM -> SeatDependencyProviderVNM()
      else -> SeatCommonDependencyProvider()
    }
  }

  /**
   * India and Cambodia pass reservationType to SeaterImage. Indonesia uses SeaterImageV2 with
   * design properties from SeatViewReducerHelper. Every other country, including the fallback,
   * ignores reservationType and passes only the state and color.
   */
  fun getSeaterImage(
    reservationType: SeatData.SeatReservationStatus,
    seatState: SeatState,
    seatColor: Color? = null,
  ): RImageVectorData {
    return when (getCountry()) {
      Country.INDIA, Country.CAMBODIA -> SeaterImage().getSeatImage(
        reservationType,
        seatState,
        selectedColor = seatColor
      )
      Country.INDONESIA -> SeaterImageV2().getSeatImage(
        seatState = seatState,
        designProperties = SeatViewReducerHelper.getSeatDesignPropertiesType(),
        color = seatColor
      )

      else -> {
        SeaterImage().getSeatImage(
          seatState = seatState,
          selectedColor = seatColor
        )
      }
    }
  }

  /**
   * Unlike getSeaterImage, this has no Indonesia branch. All countries use SleeperImage with the
   * same sleeper design properties. India and Cambodia differ only in also passing
   * reservationType.
   */
  fun getSleeperImage(
    reservationType: SeatData.SeatReservationStatus,
    seatState: SeatState,
    seatColor: Color? = null,
  ): RImageVectorData {
    return when (getCountry()) {
      Country.INDIA, Country.CAMBODIA -> {
        // These arguments are positional, so their order must match the parameter order of
        // SleeperImage.getSeatImage. The other branch passes named arguments.
        SleeperImage().getSeatImage(
          reservationType,
          seatState,
          SeatViewReducerHelper.getSleeperDesignProperties(), seatColor)
      }
      else -> {
        SleeperImage().getSeatImage(
          seatState = seatState,
          designProperties = SeatViewReducerHelper.getSleeperDesignProperties(),
          selectedColor = seatColor
        )
      }
    }
  }
}
