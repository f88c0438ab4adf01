/*
 * Mirrors the stop model beside it field for field, including the "bpId" key, for Gson mapping;
 * coordinates stay strings, not numbers.
 */
package com.lorralin.core.entities.common.resume

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

/**
 * Unlike the model beside it, bpIdentifier and contactNumber are public mutable properties here,
 * so callers can read and change them after parsing.
 */
data class DpList(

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
	var bpIdentifier: String? = null,

	@Expose
	@SerializedName("contactNumber")
	var contactNumber: String? = null,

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
