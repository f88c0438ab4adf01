/*
 * Binds one transaction history entry to its row: date, transaction id, a credit or debit sign,
 * and an icon, background, title and amount chosen by billing group. bindData first sets the
 * fields every entry shares, then clears the icon, background, title and amount, because the
 * holder is reused for other entries. It then passes the billing group to setAppropriateImage,
 * which fills those four from one when branch per group. Amounts are shown as absolute values,
 * with the sign carried by its own text view. An entry with a null billing group, or a group no
 * branch matches, keeps the cleared views.
 */
package `in`.redbus.greenride.topup.wheelpoints.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import `in`.redbus.android.kotlinExtensionFunctions.ternary
import `in`.redbus.android.util.DateUtils
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.WheelWalletHistoryResponse

import kotlin.math.abs

class RpoolHistoryRow(row: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(row) {

    /**
     * Two of these views are looked up through a different R class from the rest. All six ids must
     * be present in the inflated layout, because each is stored in a non-null property and a
     * missing view fails when the holder is constructed.
     */
    private val transcationimage: ImageView = row.findViewById(R.id.transcationimage)
    private val dateOfTranscation: TextView = row.findViewById(R.id.dateoftranscation)
    private val transcationtitle: TextView = row.findViewById(R.id.transcationtitle)
    private val transcationid: TextView = row.findViewById(`in`.redbus.android.greenride.R.id.transcationid)
    private val transcationamount: TextView = row.findViewById(`in`.redbus.android.greenride.R.id.amount)
    private val signTextView: TextView = row.findViewById(R.id.tv_sign)

    private fun checkIfCreditOrDebit(amount: Float): String {
        // Zero counts as a credit. Example: 0.0 gives "+ " and -5.5 gives "- ".
        return when (amount >= 0) {
            (true) -> {
                RpoolHistoryAdapter.PLUS
            }
            (false) -> {
                RpoolHistoryAdapter.MINUS
            }
        }
    }

    private fun setAppropriateImage(billingGroup: String, context: Context, wheelWalledHistoryData: WheelWalletHistoryResponse) {
        val amount = wheelWalledHistoryData.amount
        var remarks = ternary(wheelWalledHistoryData.description.isNullOrEmpty(), "")
        // The title uses the description only when ternary returns null; otherwise it uses
        // whatever ternary returned.
        if (remarks == null) {
            remarks = wheelWalledHistoryData.description
        }
        // Every branch sets the same title and the absolute amount, so only the icon and
        // background differ. PAX_RIDE, RIDE, REDEEM, OFFER_EXPIRED and DONATION use the ride
        // background, and the other groups use the plain one. Only OFFER and RIDE use their own
        // icons, and every other branch uses the money image.
        when (billingGroup) {
            RpoolHistoryAdapter.PAX_RIDE -> {
                transcationimage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.transcation_money_image))
                transcationimage.background = ContextCompat.getDrawable(context, R.drawable.transcation_ride_background)
                transcationtitle.text = remarks
                // Example: an amount of -120.5 passes 120.5 into the rupee format string, while
                // the minus appears only in signTextView.
                transcationamount.text = context.getString(R.string.rpool_rupee_with_value_float, abs(amount))
            }
            RpoolHistoryAdapter.OFFER -> {
                transcationimage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.transcation_offer_image))
                transcationimage.background = ContextCompat.getDrawable(context, R.drawable.transcation_background)
                transcationtitle.text = remarks
                transcationamount.text = context.getString(R.string.rpool_rupee_with_value_float, abs(amount))
            }
            RpoolHistoryAdapter.RIDE -> {
                // RIDE is the only group that gets the wheel icon.
                transcationimage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.wheel_black))
                transcationimage.background = ContextCompat.getDrawable(context, R.drawable.transcation_ride_background)
                transcationtitle.text = remarks
                transcationamount.text = context.getString(R.string.rpool_rupee_with_value_float, abs(amount))
            }
            RpoolHistoryAdapter.REFERRAL -> {
                transcationimage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.transcation_money_image))
                transcationimage.background = ContextCompat.getDrawable(context, R.drawable.transcation_background)
                transcationtitle.text = remarks
                transcationamount.text = context.getString(R.string.rpool_rupee_with_value_float, abs(amount))
            }
            RpoolHistoryAdapter.DEPOSIT -> {
                transcationimage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.transcation_money_image))
                transcationimage.background = ContextCompat.getDrawable(context, R.drawable.transcation_background)
                transcationtitle.text = remarks
                transcationamount.text = context.getString(R.string.rpool_rupee_with_value_float, abs(amount))
            }
            RpoolHistoryAdapter.PROMOTION_POINT -> {
                transcationimage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.transcation_money_image))
                transcationimage.background = ContextCompat.getDrawable(context, R.drawable.transcation_background)
                transcationtitle.text = remarks
                transcationamount.text = context.getString(R.string.rpool_rupee_with_value_float, abs(amount))
            }
            RpoolHistoryAdapter.REDEEM -> {
                transcationimage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.transcation_money_image))
                transcationimage.background = ContextCompat.getDrawable(context, R.drawable.transcation_ride_background)
                wheelWalledHistoryData.billingStatus?.let {
                    // The ride background set above is replaced only when billingStatus equals
                    // "PENDING" exactly. The let guards only against null, and the comparison is
                    // case-sensitive.
                    if (wheelWalledHistoryData.billingStatus == "PENDING") transcationimage.background = ContextCompat.getDrawable(context,
                        R.drawable.transaction_pending_background)
                }
                transcationtitle.text = remarks
                transcationamount.text = context.getString(R.string.rpool_rupee_with_value_float, abs(amount))
            }
            RpoolHistoryAdapter.REDEEM_CANCEL -> {
                transcationimage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.transcation_money_image))
                transcationimage.background = ContextCompat.getDrawable(context, R.drawable.transcation_background)
                transcationtitle.text = remarks
                transcationamount.text = context.getString(R.string.rpool_rupee_with_value_float, abs(amount))
            }
            RpoolHistoryAdapter.PAX_RIDE_CANCEL -> {
                transcationimage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.transcation_money_image))
                transcationimage.background = ContextCompat.getDrawable(context, R.drawable.transcation_background)
                transcationtitle.text = remarks
                transcationamount.text = context.getString(R.string.rpool_rupee_with_value_float, abs(amount))
            }
            RpoolHistoryAdapter.OFFER_EXPIRED -> {
                transcationimage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.transcation_money_image))
                transcationimage.background = ContextCompat.getDrawable(context, R.drawable.transcation_ride_background)
                transcationtitle.text = remarks
                transcationamount.text = context.getString(R.string.rpool_rupee_with_value_float, abs(amount))
            }
            RpoolHistoryAdapter.DONATION -> {
                transcationimage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.transcation_money_image))
                transcationimage.background = ContextCompat.getDrawable(context, R.drawable.transcation_ride_background)
                transcationtitle.text = remarks
                transcationamount.text = context.getString(R.string.rpool_rupee_with_value_float, abs(amount))
            }
            RpoolHistoryAdapter.CASHBACK -> {
                transcationimage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.transcation_money_image))
                transcationimage.background = ContextCompat.getDrawable(context, R.drawable.transcation_background)
                transcationtitle.text = remarks
                transcationamount.text = context.getString(R.string.rpool_rupee_with_value_float, abs(amount))
            }
        }
    }

    fun bindData(wheelWalledHistoryData: WheelWalletHistoryResponse) {
        // createdTime is converted by DateUtils from the first pattern into the second for
        // display.
        dateOfTranscation.text = DateUtils.formatDate(wheelWalledHistoryData.createdTime,
            DateUtils.YYYY_MM_DD_T_HH_MM_SS_Z, DateUtils.SDF_DD_MMM_YY_HH_MM_Z)
        // The transaction id is inserted into a string resource, not shown on its own.
        transcationid.text = transcationid.context.getString(R.string.transcation_id, wheelWalledHistoryData.transactionId)
        signTextView.text = checkIfCreditOrDebit(wheelWalledHistoryData.amount)//Set sign
        // Without this reset, a recycled holder bound to an entry with a null or unmatched billing
        // group would keep the icon, title and amount of the entry it showed before.
        transcationimage.setImageDrawable(null)
        transcationimage.background = null
        transcationtitle.text = ""
        transcationamount.text = ""
        wheelWalledHistoryData.billingGroup?.let {
            var billingGroup = it
            //a redeem paid to the donation biller is shown as a donation
            if (RpoolHistoryAdapter.REDEEM == it
                && RpoolHistoryAdapter.DONATION == wheelWalledHistoryData.billerName) {
                // Example: billingGroup REDEEM with billerName DONATION takes the DONATION branch,
                // which has no PENDING check, so such an entry never gets the pending background.
                // A REDEEM with any other biller stays REDEEM.
                billingGroup = RpoolHistoryAdapter.DONATION
            }
            setAppropriateImage(billingGroup, transcationimage.context, wheelWalledHistoryData) //Set image, title and amount as per billing group
        }
    }
}
