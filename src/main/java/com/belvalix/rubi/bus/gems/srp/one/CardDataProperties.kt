/*
 * Carries the values one bus result card shows: boarding time, dropping time and journey duration
 * are required, while every other field defaults to null or false.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.runtime.Stable

/**
 * Lets Compose skip redrawing the card when it gets an equal instance.
 */
@Stable
data class CardDataProperties(
  val boardingTime: String,
  val droppingTime: String,
  val priceData: PriceData? = null,
  val journeyDuration: String,
  val seatLeft: Int?=null,
  val seatLeftSubTitle: Int?=null,
  val isDropNextDay: Boolean = false,
  val boardingName: String? = null,
  val droppingName: String? = null,
  val ctaText: String? = null ,
  val seatLeftText: String? = null ,
  val busPassDataProperties: RedDealProperties? = null,
  val layoverText: String? = null,
  val isConnectedService: Boolean = false
)
