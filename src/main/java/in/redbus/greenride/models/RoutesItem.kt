/*
 * Describes one route with its name, id, polyline, distance, time, saved key and optional way
 * points, and can be filled from JSON or passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must use the same field order.
 */
package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import `in`.redbus.android.data.objects.wheels.Address

data class RoutesItem(

	var name:String?="",

	@field:SerializedName("UniqueId")
	val uniqueId: Long = 0L,

	@field:SerializedName("overview_polyline")
	val overviewPolyline: OverviewPolyline? = null,

	@field:SerializedName("Distance")
	val distance:Float = 0.0F,

	@field:SerializedName("Time")
	val Time: Float = 0.0F,

	val savedRouteKey: String = "",
	var wayPoints: List<Address>? = null

): Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(name)
		parcel.writeLong(uniqueId)
		parcel.writeSerializable(overviewPolyline)
		parcel.writeFloat(distance)
		parcel.writeFloat(Time)
		parcel.writeString(savedRouteKey)
		// Presence flag, then size and items of the way point list
		wayPoints?.let { list ->
			parcel.writeInt(1)
			// The way point list is written as a flag (1 or 0), then the count, then each Address.
			parcel.writeInt(list.size)
			list.forEach { parcel.writeParcelable(it, flags) }
		} ?: parcel.writeInt(0)
	}

	class Creator : Parcelable.Creator<RoutesItem> {
		override fun createFromParcel(parcel: Parcel): RoutesItem {
			// Arguments are read in the order writeToParcel wrote them.
			return RoutesItem(
				parcel.readString(),
				parcel.readLong(),
				parcel.readSerializable() as OverviewPolyline?,
				parcel.readFloat(),
				parcel.readFloat(),
				parcel.readString()!!,
				if (parcel.readInt() != 0) {
					// A two-address list was written as 1, 2 and two parcelables, so size is 2 and
					// two Address reads follow.
					val size = parcel.readInt()
					ArrayList<Address>(size).apply {
						for (i in 0 until size) add(parcel.readParcelable<Address>(RoutesItem::class.java.classLoader) as Address)
					}
				} else null
			)
		}

		override fun newArray(size: Int): Array<RoutesItem?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<RoutesItem> = Creator()
	}
}
