/*
 * Describes one stop with an id, name, address, time, landmark, contact details and coordinates,
 * mapped by Gson from the JSON keys shown.
 */
package com.lorralin.core.entities.common.resume

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class BpList(

	@Expose
	@SerializedName("bpId")
	@JvmField
	 var bpId: Int = 0,

	@Expose
	@SerializedName("name")
	@JvmField
	 var name: String? = null,

	@Expose
	@SerializedName("address")
	@JvmField
	 var address: String? = null,

	@Expose
	@SerializedName("time")
	@JvmField
	 var time: String? = null,

	@Expose
	@SerializedName("landmark")
	 var landmark: String? = null,

	@Expose
	@SerializedName("bpIdentifier")
	 private val bpIdentifier: String? = null,

	@Expose
	@SerializedName("contactNumber")
	 private val contactNumber: String? = null,

	@Expose
	@SerializedName("vBpName")
	var vBpName: String? = null,

	@Expose
	@SerializedName("latitude")
	@JvmField
	 var latitude: String? = null,

	@Expose
	@SerializedName("longitude")
	@JvmField
	var longitude: String? = null,

)
