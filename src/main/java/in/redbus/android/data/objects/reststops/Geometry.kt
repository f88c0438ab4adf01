package `in`.redbus.android.data.objects.reststops

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Geometry of an rpool route plan (ConfigRoutePlan.Geometry). Nothing in the tree reads a member, so none is declared. */
@Parcelize
class Geometry : Parcelable
