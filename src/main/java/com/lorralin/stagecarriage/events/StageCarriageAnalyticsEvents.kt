/*
 * Builds and pushes analytics events for live bus tracking on the seat layout, covering tracker
 * moves, socket disconnects and socket errors. Each method fills a new map with a comma-joined
 * value string, an action label, the GPS flag and the user type. It then sends the map under the
 * same event name.
 */
package com.lorralin.stagecarriage.events

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.AuthUtil
import com.lorralin.stagecarriage.events.StageCarriageEventHelper.GPS_FLAG
import com.lorralin.stagecarriage.events.StageCarriageEventHelper.GPS_TRACKER_MOVED
import com.lorralin.stagecarriage.events.StageCarriageEventHelper.GPS_WS_DISCONNECT
import com.lorralin.stagecarriage.events.StageCarriageEventHelper.GPS_WS_ERROR
import com.lorralin.stagecarriage.events.StageCarriageEventHelper.SLEVENTNAME
import com.lorralin.stagecarriage.events.StageCarriageEventHelper.SL_CLICKS
import com.lorralin.stagecarriage.events.StageCarriageEventHelper.SL_VALUES

object StageCarriageAnalyticsEvents {
    /**
     * isGps defaults to false, so a caller that omits it reports a non-GPS move.
     */
    fun seatLayoutBusTrackingEvent(sourceDestination:String, trackerPosition:String, trackerMovedTime:String, busActualMovedTime:String, isGps:Boolean = false){
        val data  = HashMap<String,Any>()
        // Fields are joined with ", " in a fixed order. For example, "A-B", "3", "10:00", "10:02"
        // gives "A-B, 3, 10:00, 10:02"; empty fields still keep their separators.
        data[SL_VALUES] = sourceDestination+", "+trackerPosition+", "+trackerMovedTime+", "+busActualMovedTime
        data[SL_CLICKS] = GPS_TRACKER_MOVED
        data[GPS_FLAG] = isGps
        data["userType"] = AuthUtil.getUserType()
        AnalyticsEngine.getInstance().pushEvent(SLEVENTNAME,data)
    }

    fun seatLayoutSocketDisconnect(sourceDestination:String, code:Int,isGps: Boolean){
        val data  = HashMap<String,Any>()
        // The close code is turned into a label first, so code 1006 with "A-B" yields "A-B,
        // ABNORMAL_TERMINATION".
        data[SL_VALUES] = sourceDestination+", "+StageCarriageEventHelper.getSocketTerminationMessage(code)
        data[SL_CLICKS] = GPS_WS_DISCONNECT
        data[GPS_FLAG] = isGps
        data["userType"] = AuthUtil.getUserType()
        AnalyticsEngine.getInstance().pushEvent(SLEVENTNAME,data)
    }

    fun seatLayoutSocketError(sourceDestination:String, err:String,isGps: Boolean){
        val data  = HashMap<String,Any>()
        // The error text is appended exactly as given, with no mapping.
        data[SL_VALUES] = sourceDestination+", "+err
        data[SL_CLICKS] = GPS_WS_ERROR
        data[GPS_FLAG] = isGps
        data["userType"] = AuthUtil.getUserType()
        AnalyticsEngine.getInstance().pushEvent(SLEVENTNAME,data)
    }
}
