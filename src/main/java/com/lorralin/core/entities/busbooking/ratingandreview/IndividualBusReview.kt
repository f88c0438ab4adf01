/*
 * Holds one bus review parsed from JSON by Gson. Each property binds to the key named in its
 * SerializedName rather than its own name, so reviewId reads from "key" and the thumbs counts read
 * from capitalised keys.
 */
package com.lorralin.core.entities.busbooking.ratingandreview

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and keys missing from the
 * JSON stay null, 0 or false. Only reviewCmt carries Expose, which matters only when Gson is set
 * to filter on Expose.
 */
data class IndividualBusReview(

    @field:SerializedName("pname")
    var pname:String?=null,
    @field:SerializedName("doj")
    val doj:String?=null,
    @field:SerializedName("rateVal")
    val rateVal:Int = 0,
    @field:SerializedName("key")
    val reviewId:String?=null,
    @field:Expose
    @field:SerializedName("reviewCmt")
    val reviewCmt:String?=null,
    @field:SerializedName("ThumbsDown")
    val thumbsDown:Int=0,
    @field:SerializedName("ThumbsUp")
    val thumbsUp:Int=0,
    @field:SerializedName("Helpfulness")
    val helpfulness:Boolean = false,
    @field:SerializedName("multimediaratingReviews")
    val multimediaratingReviews:String?=null,
    @field:SerializedName("ModeratedOperatorReply")
    val moderatedOperatorReply:String?=null,
    @field:SerializedName("OperatorReplyDate") val operatorReplyDate:String?=null,
    @field:SerializedName("tagData") val tagData:TagData?=null,
    @field:SerializedName("page")
    val page:Int = 0,
    @field:SerializedName("ptrips")
    val ptrips:Int = 0,
    @field:SerializedName("pregion")
    val pregion:String?=null,)
