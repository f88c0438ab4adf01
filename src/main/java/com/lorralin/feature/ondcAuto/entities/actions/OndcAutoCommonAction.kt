/*
 * Groups action values under a sealed class that implements Action, each carrying only its
 * constructor fields.
 */
package com.lorralin.feature.ondcAuto.entities.actions

import android.content.Intent

import com.alrovex.flywheel.Action

/**
 * Only the first three nested classes extend this sealed class, so an exhaustive when over it
 * covers just those three.
 */
sealed class OndcAutoCommonAction : Action {
    data class UpdateGPSPermissionChange(val gpsPermission:Boolean) : OndcAutoCommonAction()
    data class UpdateFineLocationPermissionChange(val fineLocationPermissionGranted: Boolean) : OndcAutoCommonAction()
    data class SetIntentAction(val intent: Intent) : OndcAutoCommonAction()

    /**
     * Although nested here, this and the later classes extend OndcAutoHomeActions or
     * OndcAutoBookingFlowActions instead.
     */
    data class LocationPermissionGrantedAnalyticEvent(val isGranted: Boolean) : OndcAutoHomeActions()

    data class OnLocationPermissionChangeAnalyticAction(val screenName:String,val isAllowed :Boolean,val isFineLocationCheck:Boolean) :
        OndcAutoHomeActions()


    data class OnLocationScreenAnalyticAction(val screenName :String,val isClicked:Boolean,val isFineLocation:Boolean,val  cta:String) : OndcAutoHomeActions()
    data class GpsPermissionGrantedAnalyticEvent(val isGranted: Boolean) : OndcAutoHomeActions()

    data class LocationNudgeDisplayed(val fromHome:Boolean,val cityName:String) : OndcAutoHomeActions()
    data class LocationNudgeClicked(val fromHome:Boolean,val cityName: String) : OndcAutoHomeActions()

    /**
     * A single shared instance with no fields, so every use compares equal.
     */
    object GeocoderErrorAnalyticAction : OndcAutoBookingFlowActions()

    /**
     * Both raw timestamps are carried as given; no duration is computed here.
     */
    data class SendGeocoderResponseTimeAnalyticAction(val startTime:Long,val endTime:Long,val city:String) : OndcAutoHomeActions()

}
