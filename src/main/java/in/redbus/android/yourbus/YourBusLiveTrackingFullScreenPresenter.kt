/*
 * Turns live-tracking payloads into updates on the full-screen tracking view and fetches route
 * geometry for drawing the bus path. discoverWayPointsToTarget either asks YbRouteNetworkManager
 * for a route and hands the decoded points to the view, or sends the view only the target point
 * when routing is off in MemCache's feature config. processBpDpInfo reads a LiveTrackingPoko and
 * picks a progress type from its boarding and dropping data. It builds the display texts and
 * routes its results through updateBusLocation, or through showConnectionState when tracking is
 * unavailable.
 */
package `in`.redbus.android.yourbus

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import `in`.redbus.android.common.NetworkCallSingleObserver
import com.lorralin.core.entities.velrenia.LiveTrackingPoko.LiveTrackingData.General.Di
import `in`.redbus.android.data.objects.yourbus.OSRMResponse
import com.lorralin.core.entities.velrenia.LiveTrackingPoko
import `in`.redbus.android.data.objects.yourbus.YBLocMod
import `in`.redbus.android.error.NetworkErrorType
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.util.L
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import io.reactivex.disposables.CompositeDisposable

/**
 * Presenter bound to one view for its whole life; every result of the methods below ends in a call
 * on mView.
 */
@EvdezoInclude
class YourBusLiveTrackingFullScreenPresenter(private val mView: YBLiveTrackingFullScreenInterface.View) : YBLiveTrackingFullScreenInterface.Presenter {
    /**
     * Nullable var, yet dereferenced with !! on every routed call, so it must be non-null whenever
     * routing is enabled.
     */
    var ybRouteNetworkManager: YbRouteNetworkManager? = YbRouteNetworkManager()
    /**
     * Assigned a fresh CompositeDisposable on each routed call to discoverWayPointsToTarget, so it
     * holds only the latest route subscription.
     */
    private var compositeDisposable: CompositeDisposable? = null


    val TAG: String = "LiveTrack"

    /**
     * Progress codes handed to the view through updateBusLocation. processBpDpInfo chooses
     * CROSSED, NOT_CROSSED or UNIDENTIFIED from the crossed flag and which point names are
     * present, and uses BASIC for the simplified mode payload; TYPE_NO_TRACKING goes to
     * showConnectionState.
     */
    companion object {
        val CROSSED = 1
        val NOT_CROSSED = 2
        val UNIDENTIFIED = 3
        val BASIC = 4
        val TYPE_NO_TRACKING = 5
        val TYPE_STATE = 6
    }

    /**
     * The socket and server-message hooks of the presenter interface have empty bodies, so calling
     * them changes nothing.
     */
    override fun connectToSocket() {
    }

    override fun registerForLiveTracking() {
    }

    override fun disconnectSocket() {
    }

    override fun sendExtraMessageToServer() {
    }

    /**
     * source and intermediate are used only in the route request, and orientation only labels the
     * single-point fallback sent when routing is disabled or the request fails.
     */
    override fun discoverWayPointsToTarget(
        source: LatLng,
        lat: Double,
        long: Double,
        intermediate: LatLng,
        orientation: String,
        shouldConnectToTarget: Boolean,
        triggeredFromLocUpdate: Boolean
    ) {
        // When the view wants the line to the target drawn, it is told to refresh its polyline and
        // the method returns with no network call.
        if (shouldConnectToTarget && mView.shouldDrawPolyline()) {
            mView.updatePolyLineLatLong()
            val wayPointList = ArrayList<YBLocMod>()
            wayPointList.add(YBLocMod("-1", LatLng(lat, long)))
            wayPointList.add(YBLocMod("-1", LatLng(lat, long)))
            return
        }
        // Captured by the observer below and filled only in handleRouteResponse, so it stays empty
        // until a route arrives.
        var wayPointList = ArrayList<LatLng>()
        val target = LatLng(lat, long)

        // The feature flag decides between a network route and a single target point.
        if (MemCache.getFeatureConfig().isRoutingEnabled) {

            compositeDisposable = CompositeDisposable()
            compositeDisposable!!.add(
                ybRouteNetworkManager!!.getRouteBetweenPoints(
                    source,
                    LatLng(lat, long),
                    intermediate,
                    shouldConnectToTarget
                )
                    .subscribeWith(object : NetworkCallSingleObserver<Any>() {

                        // The result is cast to OSRMResponse, so any other success type throws
                        // ClassCastException.
                        override fun onCallSuccess(t: Any) {

                            handleRouteResponse(t as OSRMResponse)
                        }

                        // A failed request falls back to the same single-point update as the
                        // routing-disabled branch, carrying orientation as the bearing.
                        override fun onNetworkError(type: NetworkErrorType) {
                            val llMods = ArrayList<YBLocMod>()
                            llMods.add(YBLocMod(orientation, LatLng(lat, long)))
                            mView.updateWayPoints(llMods, target)
                        }

                        // Without internet only the connection state changes and no way points
                        // reach the view.
                        override fun onNoInternet() {
                            mView.updateConnectionState("No internet", 1)
                        }

                        // Decodes the first route's encoded polyline geometry into LatLngs with
                        // PolyUtil, wrapping each in a YBLocMod with bearing "-1" and also
                        // collecting the raw points. An empty routes list throws at routes[0].
                        fun handleRouteResponse(osrmResponse: OSRMResponse) {
                            val routeList = osrmResponse.routes[0].geometry
                            val decodedPoints = PolyUtil.decode(routeList)
                            val llMods = ArrayList<YBLocMod>()
                            for (wayPoint in decodedPoints) {
                                llMods.add(YBLocMod("-1", wayPoint))
                                wayPointList.add(wayPoint)
                            }

                            // shouldConnectToTarget picks exactly one consumer: the raw points
                            // draw a polyline, otherwise the wrapped points go to updateWayPoints
                            // with the target.
                            if (mView != null && shouldConnectToTarget) {
                                mView.drawPolyLineFromLocToBPonListRecieced(
                                    wayPointList,
                                    false
                                )
                            }

                            if (mView != null && !shouldConnectToTarget) {
                                mView.updateWayPoints(llMods, target)
                            }


                        }
                    })
            )
        } else {
            // Routing disabled: the view gets one YBLocMod at the target, labelled with
            // orientation.
            val wayPointList = ArrayList<YBLocMod>()
            wayPointList.add(YBLocMod(orientation, LatLng(lat, long)))
            mView.updateWayPoints(wayPointList, target)

        }

    }

    /**
     * A null model does nothing, and st false sends msg as a no-tracking state. Otherwise BASIC
     * mode returns after one update; any other mode derives crossed, boarding and dropping texts
     * and delays, then chooses which point to show.
     */
    fun processBpDpInfo(personalizedTrackModel: LiveTrackingPoko?) {
        var boardingText = ""
        var lftd = ""
        var droppingText = ""
        var js: Double? = 0.0
        var dl = 0
        var bdl = 0
        var ddl = 0
        var boardingTime = ""
        var droppingTime = ""
        var crossedDelayText = ""
        var boardingDelayText = ""
        var droppingDelayText = ""
        var vn = ""
        var opname: String? = ""
        var crossedText = ""
        var lat: Double = 0.0
        var lng: Double = 0.0
        var delayInformationList: List<Di>? = null

        if (personalizedTrackModel != null && personalizedTrackModel.st) {
            val data = personalizedTrackModel.data
            // The bearing stays "-1" unless the bearing flag is on and general.od is non-null;
            // with the flag on, data must be non-null here or !! throws.
            var beaingDegreeFromServer = "-1"
            if (MemCache.getFeatureConfig().isBearingAniationEnabled) {
                if (personalizedTrackModel.data!!.general.od != null) {
                    beaingDegreeFromServer = personalizedTrackModel.data!!.general.od
                }
            }
            if (data != null) {
                // Mode is matched case-insensitively. In BASIC mode lt, lg and vn must be
                // non-null, and the view gets empty texts, delay 0 and general.di as the list.
                if (data.general != null
                    && data.general.mode != null
                    && data.general.mode.equals("BASIC", ignoreCase = true)
                ) {
                    lat = personalizedTrackModel.data.general.lt!!
                    lng = personalizedTrackModel.data.general.lg!!
                    vn = personalizedTrackModel.data.general.vn!!
                    opname = personalizedTrackModel.data.general.opnm
                    lftd = getPartAfterHash(personalizedTrackModel.data.general.lftd)
                    updateBusLocation(
                        YBLocMod(beaingDegreeFromServer, LatLng(lat, lng)),
                        "",
                        "",
                        "",
                        "",
                        js,
                        BASIC,
                        lftd,
                        vn,
                        data.general.di,
                        0,
                        opname
                    )
                    return
                }
            }
            // In the full path, data and general.lt, lg and vn must be non-null or !! throws.
            val personal = personalizedTrackModel.data!!.personal
            lat = personalizedTrackModel.data!!.general.lt!!
            lng = personalizedTrackModel.data!!.general.lg!!
            val boarding = personal?.boarding
            val dropping = personal?.dropping
            js = personalizedTrackModel.data!!.js?.toDouble()
            delayInformationList = personalizedTrackModel.data!!.general.di
            vn = personalizedTrackModel.data!!.general.vn!!
            opname = personalizedTrackModel.data!!.general.opnm
            lftd = getPartAfterHash(personalizedTrackModel.data!!.general.lftd)

            // Example: entries [A crossed dl 5, B crossed dl -3, C next] give "Crossed B at " plus
            // B's tm, crossedDelayText "On Time" and dl -3. The chosen entry's dl must be
            // non-null.
            if (delayInformationList != null && delayInformationList.size > 0) {

                // The last crossed stop gives the crossed text and its delay
                val stopPointList = ArrayList<Di>()
                for (wayPoint in delayInformationList) {
                    if (wayPoint.bs.equals("crossed", ignoreCase = true)) {
                        stopPointList.add(wayPoint)
                    }
                }
                if (stopPointList.size > 0) {

                    val formattedName =
                        stopPointList[stopPointList.size - 1].nm
                    crossedText =
                        "Crossed " + formattedName + " at " + stopPointList[stopPointList.size - 1].tm
                    crossedDelayText = getDelayStatus(stopPointList[stopPointList.size - 1].dl!!)
                    dl = stopPointList[stopPointList.size - 1].dl!!
                }
            }

            // A point counts only when its name is non-empty. Its dl must then be non-null, while
            // a null tm leaves the time as "".
            if (boarding != null && boarding.bpname != null && !boarding.bpname.isEmpty()) {
                boardingText = "Your boarding point: " + boarding.bpname
                if (boarding.tm != null) {
                    boardingTime = boarding.tm
                }
                bdl = boarding.dl!!
                boardingDelayText = getDelayStatus(boarding.dl!!)
            }
            if (dropping != null && dropping.dpname != null && !dropping.dpname.isEmpty()) {
                droppingText = "Your dropping point: " + dropping.dpname
                if (dropping.tm != null) {
                    droppingTime = dropping.tm
                }
                ddl = dropping.dl!!
                droppingDelayText = getDelayStatus(dropping.dl!!)
            }

            // cbc true shows the dropping point as CROSSED with its own delay, or falls back to
            // processLocationData when there is no dropping name. cbc false prefers the boarding
            // point (NOT_CROSSED, bdl), else the dropping point with the crossed delay and dl. A
            // null cbc gives UNIDENTIFIED, checking dropping before boarding.
            if (personal != null && (boarding != null || dropping != null)) {


                if (personal.cbc != null) {
                    if (personal.cbc!!) {
                        if (!droppingText.isEmpty()) {
                            updateBusLocation(
                                YBLocMod(beaingDegreeFromServer, LatLng(lat, lng)),
                                crossedText,
                                droppingText,
                                droppingDelayText,
                                droppingTime,
                                js,
                                CROSSED,
                                lftd,
                                vn,
                                delayInformationList,
                                ddl,
                                opname
                            )
                        } else {
                            processLocationData(
                                YBLocMod(beaingDegreeFromServer, LatLng(lat, lng)),
                                delayInformationList,
                                lat,
                                lng,
                                crossedText,
                                crossedDelayText,
                                js,
                                lftd,
                                vn,
                                dl,
                                opname
                            )
                        }
                    } else {
                        if (!boardingText.isEmpty())
                            updateBusLocation(
                                YBLocMod(beaingDegreeFromServer, LatLng(lat, lng)),
                                crossedText,
                                boardingText,
                                boardingDelayText,
                                boardingTime,
                                js,
                                NOT_CROSSED,
                                lftd,
                                vn,
                                delayInformationList,
                                bdl,
                                opname
                            )
                        else if (!droppingText.isEmpty())
                            updateBusLocation(
                                YBLocMod(beaingDegreeFromServer, LatLng(lat, lng)),
                                crossedText,
                                droppingText,
                                crossedDelayText,
                                droppingTime,
                                js,
                                NOT_CROSSED,
                                lftd,
                                vn,
                                delayInformationList,
                                dl,
                                opname
                            )
                    }
                } else if (!droppingText.isEmpty()) {
                    updateBusLocation(
                        YBLocMod(beaingDegreeFromServer, LatLng(lat, lng)),
                        crossedText,
                        droppingText,
                        crossedDelayText,
                        droppingTime,
                        js,
                        UNIDENTIFIED,
                        lftd,
                        vn,
                        delayInformationList,
                        dl,
                        opname
                    )
                } else if (!boardingText.isEmpty()) {

                    updateBusLocation(
                        YBLocMod(beaingDegreeFromServer, LatLng(lat, lng)),
                        crossedText,
                        boardingText,
                        crossedDelayText,
                        boardingTime,
                        js,
                        UNIDENTIFIED,
                        lftd,
                        vn,
                        delayInformationList,
                        dl,
                        opname
                    )
                }
            }

            // Once any point name is set, a view update has already happened above, so this return
            // stops the fallback below from sending a second one. For example, cbc true with only
            // a boarding name already went through processLocationData at the cbc branch.
            if ((boarding != null || dropping != null)
                && (!boardingText.isEmpty() || !droppingText.isEmpty())
            ) {
                return
            }

            processLocationData(
                YBLocMod(beaingDegreeFromServer, LatLng(lat, lng)),
                delayInformationList,
                lat,
                lng,
                crossedText,
                crossedDelayText,
                js,
                lftd,
                vn,
                dl,
                opname
            )


        } else if (personalizedTrackModel != null && !personalizedTrackModel.st) {
            // A tracking status of false shows the server's msg as a no-tracking connection state.
            showConnectionState(personalizedTrackModel.msg, TYPE_NO_TRACKING)
        }
    }

    /**
     * A null list shows "Data not available". Otherwise the last "next" entry supplies the name
     * and time (its tm must be non-null), or both are empty when no entry is "next". The delay
     * text is always the crossed one passed in.
     */
    private fun processLocationData(
        beaingDegreeFromServer: YBLocMod,
        delayInformationList: List<Di>?,
        lat: Double?,
        lng: Double?,
        crossedText: String,
        crossedDelayText: String,
        js: Double?,
        lftd: String,
        vn: String,
        dl: Int,
        opname: String?
    ) {
        val stopPoint: Di
        var delayStatus = ""

        if (delayInformationList != null) {
            // Use the last stop marked as "next"
            var sPoint: Di? = null
          delayInformationList.forEach {
              if (it.bs.equals("next", ignoreCase = true)) {
                  sPoint = it
              }
          }
            if (sPoint != null) {
                stopPoint = sPoint!!
                val bp = stopPoint.bs
                val formattedName = Character.toUpperCase(bp[0]).toString() + bp.substring(1)
                val droppingText = stopPoint.nm
                val droppingTime = stopPoint.tm
                delayStatus = crossedDelayText
                updateBusLocation(
                    beaingDegreeFromServer,
                    crossedText,
                    droppingText,
                    delayStatus,
                    droppingTime!!,
                    js,
                    UNIDENTIFIED,
                    lftd,
                    vn,
                    delayInformationList,
                    dl,
                    opname)
            } else {
                delayStatus = crossedDelayText
                updateBusLocation(
                    beaingDegreeFromServer,
                    crossedText,
                    "",
                    delayStatus,
                    "",
                    js,
                    UNIDENTIFIED,
                    lftd,
                    vn,
                    delayInformationList,
                    dl,
                    opname)
            }
        } else {
            showConnectionState("Data not available", TYPE_NO_TRACKING)
        }
    }

    /**
     * Maps signed delay to a label: -5 gives "On Time", 0 gives "On time" with a lowercase t, and
     * 90 gives "Delayed". Only the sign matters to the returned text.
     */
    private fun getDelayStatus(delay: Int): String {
        var delayStatus = ""
        if (delay < 0) {
            delayStatus = "On Time"
            val delayAmount = -delay
            if (delayAmount >= 60) {
                val hrs = delayAmount / 60
                val min = delayAmount % 60
            }
        } else if (delay == 0) {
            delayStatus = "On time"
        } else if (delay > 0) {
            delayStatus = "Delayed"
            if (delay >= 60) {
                val hrs = delay / 60
                val min = delay % 60
            }
        }
        return delayStatus
    }

    /**
     * Returns the text between the first and second hash: "a#b" gives "b", "a#b#c" gives "b", and
     * no hash or null gives "". When nothing follows the first hash, as in "a#", trailing empty
     * pieces are dropped and index 1 throws ArrayIndexOutOfBoundsException.
     */
    private fun getPartAfterHash(inputString: String?): String {
        return if (inputString != null && inputString.indexOf("#") > -1) {
            inputString.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
        } else ""
    }


    /**
     * Sends message to the view with state code 1, the same code onNoInternet passes.
     */
    private fun showConnectionState(message: String, type: Int) {
        mView.updateConnectionState(message, 1)
    }


    /**
     * Single exit to the view for all processed tracking data. delayInformationList and opname go
     * through !!, so a null general.di or a null opnm throws here, including in BASIC mode; each
     * successful update is then logged under TAG.
     */
    private fun updateBusLocation(
        mod: YBLocMod,
        text: String,
        name: String,
        delayText: String,
        time: String,
        js: Double?,
        progress: Int,
        lastloc: String,
        vn: String,
        delayInformationList: List<Di>?,
        dl: Int,
        opname: String?
    ) {
        mView.updateBusLocation(mod, text, name, delayText, time, js, progress, lastloc,vn,delayInformationList!!,dl, opname!!)
        L.log(TAG, "Data processed")
    }


}
