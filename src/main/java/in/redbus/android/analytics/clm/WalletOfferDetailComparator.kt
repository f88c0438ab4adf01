/*
 * Supplies a Comparator that sorts wallet offer details by expirationDate in ascending order.
 */
package `in`.redbus.android.analytics.clm

import com.lorralin.core.entities.personalization.WalletModel

import java.util.Comparator

import kotlin.comparisons.compareValues

// Orders wallet offers by their expiration date.
class WalletOfferDetailComparator<T> :
    Comparator<WalletModel.WalletOfferDetail> {
    override fun compare(
        o1: WalletModel.WalletOfferDetail,
        o2: WalletModel.WalletOfferDetail
    ): Int {
        // compareValues places a null date before any non-null one.
        return compareValues(o1.expirationDate, o2.expirationDate)
    }
}
