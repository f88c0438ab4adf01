/*
 * Wraps the MessageDetails that Gson reads from the JSON key "Message_Details", and @Parcelize
 * generates its Parcelable code.
 */
package `in`.redbus.android.payment.paymentv3.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionProcessingPubSubResponse(@SerializedName("Message_Details") val pubSubResponse: MessageDetails) : Parcelable
