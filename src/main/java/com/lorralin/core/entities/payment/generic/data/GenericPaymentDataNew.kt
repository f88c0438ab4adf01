/*
 * Holds a payment instrument's name with optional flags, identifiers and text as one immutable
 * value that Android can pass between components, since it is Parcelable.
 */
package com.lorralin.core.entities.payment.generic.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties, so each field here is written
 * and restored; only paymentInstrumentName lacks a default and must be supplied.
 */
@Parcelize
data class GenericPaymentDataNew(
    val pgType: String? = null,
    val pgTypeId: Int = 0,
    val isOffline: Boolean = false,
    val paymentInstrumentName: String,
    val instrumentImageUrl: String? = null,
    val message: String? = null,
    val isSignInRequired: Boolean = false,
    val autoReadOtp: Boolean = true,
    val autoSelectOtp: Boolean = false,
    val isByPassFraudCheck: Boolean = false,
    val isPaymentWithSubType: Boolean = false,
    val bankTypeID: Int = 0,
    val isUPIVerificationCheckRequired: Boolean = false,
    val isFraudCheckEnabled: Boolean = false,
    val clientId: Int = 0,
    val instrumentId: Int = 0,
    val isPubSubEnabled: Boolean = false,
    val pubSubPollingTime: Int = 0,
    val shouldOpenSdk: Boolean = false,
    val isEligibilityCheckRequired: Boolean = false,
    val offerCode: String? = null,
    val isAsyncPayEnabled: Boolean = false,
    val cardId: Int = 0,
    val sectionId: Int = 0,
    val isDBT: Boolean = false,
) : Parcelable
