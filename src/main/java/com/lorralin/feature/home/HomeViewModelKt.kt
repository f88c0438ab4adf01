/*
 * Plain top-level constants: two string keys and a maximum count of three, shared within the home
 * package.
 */
package com.lorralin.feature.home

const val RETURN_PROMO_BS_COUNT_KEY = "returnTripBSCount"

const val RETURN_PROMO_BS_MAX_COUNT = 3

const val PNR_DISMISSED = "PNR_DISMISSED"
