/*
 * Holds one purchased checkout item as a serializable record of strings, numbers and an optional
 * ticket list, used when decoding or encoding item data with kotlinx.serialization.
 */
package com.lorralin.kmp_activity.feature.checkout.model

import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a payload that lacks any key still decodes
 * and that property stays null; numeric identifiers and counts such as activityId, optionId and
 * subItemsCount are typed Double, so whole numbers read back as values like 3.0.
 */
@Serializable
data class ItemInfo(
    val status: String? = null,
    val itemType: String? = null,
    val uuid: String? = null,
    val orderUuid: String? = null,
    val serviceProviderId: String? = null,
    val serviceProviderName: String? = null,
    val cityId: String? = null,
    val cityName: String? = null,
    val businessUnit: String? = null,
    val dateOfPurchase: String? = null,
    val dateOfExpiry: String? = null,
    val serviceStartTime: String? = null,
    val orderItemReferenceNo: String? = null,
    val activityId: Double? = null,
    val purchaseItemCurrency: String? = null,
    val slotId: String? = null,
    val slot: String? = null,
    val optionId: Double? = null,
    val discount: Double? = null,
    val cancellationPolicy: String? = null,
    val activityName: String? = null,
    val optionName: String? = null,
    val validityLocal: String? = null,
    val subItemsCount: Double? = null,
    val totalOriginalPrice: Double? = null,
    val ticket: List<Ticket>? = null,
    val baseImage: String? = null,
    val imageFormat: String? = null
)
