/*
 * Marker type for custom view saved state, which must be Parcelable.
 */
package `in`.redbus.android.data.objects.foodmodel

import android.os.Parcelable

interface MvvmCustomViewState : Parcelable
