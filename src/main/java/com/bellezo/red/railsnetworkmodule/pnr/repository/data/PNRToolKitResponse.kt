/*
 * Holds one PNR result as an immutable data class with journey times, station codes, chart status,
 * passengers and nested booking objects. It is Parcelable, so it can travel through an Intent or
 * Bundle and be rebuilt on the other side.
 */
package com.bellezo.red.railsnetworkmodule.pnr.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PNRToolKitResponse(
    val arrivalTime: String,
    val screenNo: Int,
    val boardingStationData: BoardingStationData,
    val bookReturn: BookReturn,
    val callLTSAPI: Boolean,
    val chartPrepMsg: String,
    val chartStatus: String,
    val decode: Decode?,
    val departureTime: String,
    val disclaimerMsg: String,
    val dstCode: String,
    val dstName: String,
    val dstPfNo: String,
    val duration: Int,
    val faqLinkTxt: String,
    val isCoachPosAvl: Boolean,
    val isSubscribed: Boolean,
    val subIds: List<String>?,
    val journeyClass: String,
    val journeyClassName: String,
    val noteOrCoachPos: String,
    val overallStatus: String,
    val passengers: List<Passenger>,
    val pnrLastUpdated: String,
    val pnrNo: String,
    val quota: String,
    val sourceDoj: String,
    val srcCode: String,
    val srcName: String,
    val srcPfNo: String,
    val trainCancelled: String,
    val trainName: String,
    val trainNumber: String,
    val deepLink: String,
    val ta: TravelAssurance?,
    val risWhatsAppText: String? = null,
):Parcelable
