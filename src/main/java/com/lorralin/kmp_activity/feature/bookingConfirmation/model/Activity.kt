/*
 * Describes one activity booking as decoded with kotlinx.serialization: identifiers, the activity,
 * its option, city and service provider, purchase, expiry and realization dates, status, nested
 * sub-order items and venue details. Values are held as received, with no parsing or validation
 * here. Dates are kept as raw strings, so any formatting or comparison happens wherever they are
 * read.
 */
package com.lorralin.kmp_activity.feature.bookingConfirmation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a JSON object that lacks a key still decodes
 * and that property stays null. Each SerialName fixes the exact JSON key: most are PascalCase,
 * UUID, ID and TIN are upper case, and baseImage and imageFormat are lower camel case. Renaming a
 * Kotlin property leaves the wire format unchanged, but editing a SerialName changes it.
 */
@Serializable
data class Activity (

    @SerialName("UUID")              val uuid                : String?                   = null,
    @SerialName("ID")                val id                  : Long?                     = null,
    @SerialName("ItemType")          val itemType            : String?                   = null,
    @SerialName("ActivityID")        val activityId          : Long?                     = null,
    @SerialName("ActivityName")      val activityName        : String?                   = null,
    @SerialName("CityID")            val cityId              : String?                   = null,
    @SerialName("CityName")          val cityName            : String?                   = null,
    @SerialName("ServiceProviderID") val serviceProviderId   : String?                   = null,
    @SerialName("ServiceProviderName") val serviceProviderName: String?                   = null,
    @SerialName("OptionID")          val optionId            : Long?                     = null,
    @SerialName("OptionName")        val optionName          : String?                   = null,
    @SerialName("DateOfPurchase")    val dateOfPurchase      : String?                   = null,
    @SerialName("DateOfExpiry")      val dateOfExpiry        : String?                   = null,
    @SerialName("DateOfRealization") val dateOfRealization   : String?                   = null,
    @SerialName("ValidityLocal")     val validityLocal       : String?                   = null,
    @SerialName("TIN")               val tin                 : String?                   = null,
    @SerialName("Status")            val status              : String?                   = null,
    @SerialName("SubOrderItems")     val subOrderItems       : List<SubOrderItem>?       = null,
    @SerialName("CancellationPolicy") val cancellationPolicy : String?                   = null,
    @SerialName("VenueDetails")      val venueDetails        : VenueDetails?             = null,
    @SerialName("Rating")            val rating              : Long?                     = null,
    @SerialName("BusinessUnit")      val businessUnit        : String?                   = null,
    @SerialName("baseImage")         val baseImage           : String?                   = null,
    @SerialName("imageFormat")       val imageFormat         : String?                   = null

)
