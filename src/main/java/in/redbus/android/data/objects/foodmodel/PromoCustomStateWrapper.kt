/*
 * Pairs a parent view's saved state with its MvvmCustomViewState; @Parcelize generates the
 * parceling.
 */
package `in`.redbus.android.data.objects.foodmodel

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class PromoCustomStateWrapper(
    val superState: Parcelable?,
    val state: MvvmCustomViewState?
) : Parcelable
