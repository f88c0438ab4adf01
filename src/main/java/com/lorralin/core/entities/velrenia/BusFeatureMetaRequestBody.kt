/*
 * Request body whose optional operator feature list, reused from TicketDetailPoko, is serialized
 * under the short key opft.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class BusFeatureMetaRequestBody(
    @SerializedName("featureId")
    val featureId: Int,
    @SerializedName("uuid")
    val uuId: String,
    @SerializedName("opft")
    val operatorFeatures: List<TicketDetailPoko.OperatorFeature>?
)
