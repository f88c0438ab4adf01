/*
 * Immutable holder for one redeemable product's details. Every constructor parameter has a
 * default, so an instance can be built from any subset of values, or from none.
 */
package `in`.redbus.greenride.topup.redemption

/**
 * min, max, id, isMobileNumberRequired, isEmailRequired and redeemType are non-null and default to
 * 0, false or an empty string. Every other field defaults to null, so readers must null-check it.
 */
data class ResponseProductDetail (
    val walletType: Int? = null,
    val description: String? = null,
    val denominations: String? = null,
    val thumbnailImg: String? = null,
    val isActive: Boolean? = null,
    val productName: String? = null,
    val isLinked: Boolean? = null,
    val redeemWalletId: Int? = null,
    val min: Int = 0,
    val isMobileNumberRequired: Boolean = false,
    val isPrimary: Boolean? = null,
    val currency: String? = null,
    val id: Int = 0,
    val sku: String? = null,
    val baseImg: String? = null,
    val tncContent: String? = null,
    val smallImg: String? = null,
    val max: Int = 0,
    val priceType: String? = null,
    val tncUrl: String? = null,
    val subCategoryId: Int? = null,
    val hasTnc: Boolean? = null,
    val isEmailRequired: Boolean = false,
    val redeemType: String = "",
    val mobileImg: String? = null,
    val categoryId: Int? = null,
)
