package com.lorralin.feature.payment.entities.states

/**
 * Private to this file, so it cannot clash with other TAG constants.
 */
private const val TAG = "OFFER_COMP"
