/*
 * Models one wallet offer read from JSON by Gson, covering its identity, its amount and how much
 * of it is used, its refund and used flags, its dates and its merchant. Parcelize generates the
 * Parcelable code, so an instance can be passed in an Intent or Bundle.
 */
package `in`.redbus.android.data.objects.foodmodel.walletbalance

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable with a null default, so partial JSON still parses. The dates stay raw
 * strings, and nothing here converts them to date values.
 */
@Parcelize
data class WalletOffer(
    @Expose
    @SerializedName("offerId")
    private var offerId: Int? = null,
    @Expose
    @SerializedName("offerType")
    private var offerType: String? = null,
    @Expose
    @SerializedName("offerName")
    private var offerName: String? = null,
    @Expose
    @SerializedName("amount")
    private var amount: Double? = null,
    @Expose
    @SerializedName("walletId")
    private var walletId: String? = null,
    @Expose
    @SerializedName("isRefundable")
    private var isRefundable: Boolean? = null,
    @Expose
    @SerializedName("isUsed")
    private var isUsed: Boolean? = null,
    @Expose
    @SerializedName("amountUsed")
    private var amountUsed: Double? = null,
    @Expose
    @SerializedName("expirationDate")
    private var expirationDate: String? = null,
    @Expose
    @SerializedName("creationDate")
    private var creationDate: String? = null,
    @Expose
    @SerializedName("merchantId")
    private var merchantId: Int? = null,
) : Parcelable
