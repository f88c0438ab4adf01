/*
 * Uploads locally stored geofence records to the bus geofence endpoint as a WorkManager job and
 * reports each record to analytics. doWork reads pending records from SnappyDbHelper and splits
 * them into registration and trigger lists, sending one analytics event per record as it goes. It
 * then posts both lists as one JSON body and sends a second analytics event per record carrying
 * the outcome. On success the batch is deleted; on failure the batch is passed to
 * resetGeofenceData, and the job retries or fails depending on the CURRENT_EVENT_TYPE input.
 */
package `in`.redbus.android.rGrofence

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import com.lorralin.rbkeystore.urlprovider.RBUrlProvider
import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.velrenia.v3.Events
import com.lorralin.core.entities.velrenia.GeoFenceTrackData
import com.lorralin.core.entities.velrenia.GeoFenceTriggers
import `in`.redbus.android.data.objects.geofence.GeofencePostData
import `in`.redbus.android.persistance.SnappyDbHelper
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

class RGeoFenceTransmitter constructor(val context: Context, val params: WorkerParameters) :
    Worker(context, params){

    /**
     * The eventName strings are compared with the CURRENT_EVENT_TYPE input in resolveFailedBatch;
     * only DROPPING and POST_DROPPING change the outcome there.
     */
    enum class GeoEvent(val eventName: String) {
        REGISTER("REGISTER"),
        BOARDING("BOARDING"),
        REST_STOP("REST_STOP"),
        CUSTOM_POINT("CUSTOM_POINT"),
        DROPPING("DROPPING"),
        POST_DROPPING("POST_DROPPING")
    }

    override fun doWork(): Result {

        // An empty or null list counts as success, so nothing is sent and no analytics fire.
        val bd = SnappyDbHelper.getSnappyDbHelper().getGeofenceDataListToSync(context)
        if (bd.isNullOrEmpty())
            return Result.success()

        // Only the first record's batch number is used, and it is what finishBatch or
        // resolveFailedBatch later deletes or resets, whatever batch numbers the other records
        // carry.
        val batchId = bd[0].batchNumber
        // May be null when the work was enqueued without this key, which resolveFailedBatch treats
        // as a plain failure.
        val currentEventType = inputData.getString(CURRENT_EVENT_TYPE)

        var con: HttpURLConnection? = null
        var jsonReq: String
        var os: OutputStream
        var u: URL
        u = URL(RBUrlProvider.getUrl("cApiUrl") + "Bus/v1/geofence/addEvents")

        val registerEventsObjectList = ArrayList<GeoFenceTrackData>()
        val receiverEventObjectList = ArrayList<GeoFenceTrackData>()
        // Every record is sent, and its first analytics event fires here, before the network call,
        // so these events do not depend on whether the upload succeeds.
        for(data in bd){
            val e = GeoFenceTrackData(
                data.ticket_no,
                data.type,
                data.event_type,
                data.serviceID,
                data.operatorID,
                data.radius,
                data.doj,
                data.lat,
                data.lon,
                data.event_time,
                data.country,
                data.id
            )

            if(data.isRegisterEvent){
                registerEventsObjectList.add(e)
                sendRegisterGaEvents(e.type?:"",e.ticketNo?:"")
                RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendGeoFenceRegisterEvents()
            }
            else{
                receiverEventObjectList.add(e)
                // Only an entry value of exactly "1" is reported as Entry; any other value,
                // including null, is reported as Exit.
                val type = if(e.entry=="1") "Entry" else "Exit"
                sendReceiveGaEvents(type, e.ticketNo?:"", e.type?:"")
                RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendGeoFenceRecieverEvents()
            }
        }

        // Trigger records go in the first argument and registration records in the second, and
        // both go out in the same request body.
        val geoFenceTriggers = GeoFenceTriggers(receiverEventObjectList, registerEventsObjectList)
        val events = Events(geoFenceTriggers)

        // Starts as Failure so that only an explicit true in the response can turn it into
        // Success.
        var status="Failure"
        try {
            val gson = Gson()
            jsonReq = gson.toJson(events)
            con = FirebasePerfUrlConnection.instrument(u.openConnection()) as HttpURLConnection?
            con!!.doOutput = true
            con.requestMethod = "POST"
            con.setRequestProperty("os", "Android")
            con.setRequestProperty("Content-Type", "application/json")
            con.setRequestProperty("appversion", App.getVersionName().toString())
            con.setRequestProperty("AppVersionCode", App.getVersionNumber().toString())
            con.setRequestProperty("Channel_Name", "MOBILE_APP")
            con.setRequestProperty("Accept", "application/json")
            con.setRequestProperty("Country", App.getAppCountry())
            con.setRequestProperty("Country_Name", App.getAppCountryISO())
            con.setRequestProperty("BusinessUnit", "BUS")
            con.setRequestProperty("auth_key", "YOUR_AUTH_KEY")
            // use closes the output stream after the write, even if the write throws.
            os = con.outputStream
            os.use {
                it.write(jsonReq.toByteArray())
                it.flush()
            }
            // HttpURLConnection throws an IOException here for error status codes, which sends
            // control to the catch block and so counts the batch as failed.
            val inputStream = con.inputStream
            val responseString = BufferedReader(InputStreamReader(inputStream)).use(BufferedReader::readText)
            con.disconnect()
            // A missing field or a body that is not JSON throws JSONException, which is also
            // handled as a failure by the catch block.
            status = if(JSONObject(responseString).getBoolean("sucess")) "Success" else "Failure"
            // Each record gets a second analytics event carrying the real outcome, sent before the
            // batch is resolved.
            if (!registerEventsObjectList.isNullOrEmpty()) {
                for(event in registerEventsObjectList) {
                    sendRegisterYbEvents(event.type?:"", status, event.ticketNo?:"")
                }
            }
            if (!receiverEventObjectList.isNullOrEmpty()) {
                for(event in receiverEventObjectList) {
                    val type = if(event.entry=="1") "Entry" else "Exit"
                    sendReceiveYbEvents(type, status, event.ticketNo?:"", event.type?:"")
                }
            }
            // Returning here skips the code after the catch block, so the Failure analytics below
            // only run when an exception was thrown.
            return if(status=="Failure") resolveFailedBatch(batchId,currentEventType) else finishBatch(batchId)

        } catch (e: Exception) {
            // any error is reported below as a failed batch
            con?.disconnect()
        }

        // On an exception, every record is reported as Failure, because no response status was
        // read.
        if (!registerEventsObjectList.isNullOrEmpty()) {
            for(event in registerEventsObjectList) {
                sendRegisterYbEvents(event.type?:"", "Failure", event.ticketNo?:"")
            }
        }
        if (!receiverEventObjectList.isNullOrEmpty()) {
            for(event in receiverEventObjectList) {
                val type = if(event.entry=="1") "Entry" else "Exit"
                sendReceiveYbEvents(type, "Failure", event.ticketNo?:"", event.type?:"")
            }
        }

        return resolveFailedBatch(batchId,currentEventType)
    }

    /**
     * Example: if type is DROPPING, the batch is reset and retry is returned, so WorkManager runs
     * this worker again later. If type is REGISTER or null, the result is failure and the work
     * ends.
     */
    private fun resolveFailedBatch(batchId:Int, type:String?):Result{
        SnappyDbHelper.getSnappyDbHelper().resetGeofenceData(context, batchId)
        return when(type){
            GeoEvent.DROPPING.eventName -> {
                Result.retry()
            }
            GeoEvent.POST_DROPPING.eventName -> Result.retry()
            else -> Result.failure()
        }
    }

    /**
     * Deleting the batch keeps the next run from reading and sending these records again.
     */
    private fun finishBatch(batchId:Int):Result{
        SnappyDbHelper.getSnappyDbHelper().deleteGeofenceData(context, batchId)
        return Result.success()
    }

    /**
     * An eventType that matches none of the four receiver constants sends no event at all.
     */
    private fun sendReceiveYbEvents(
        type: String?,
        status: String?,
        ticketNo: String,
        eventType: String
    ) {
        if (eventType == GeofenceTriggerReceiver.TYPE_BP) {

            RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendGeoFenceYbReceiveEventsBp(
                type,
                status,
                ticketNo
            )
        } else if (eventType == GeofenceTriggerReceiver.TYPE_DP) {
            RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendGeoFenceYbReceiveEventsDp(
                type,
                status,
                ticketNo
            )
        } else if (eventType == GeofenceTriggerReceiver.TYPE_REST_STOP) {
            RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendGeoFenceYbReceiveEventsRs(
                type,
                status,
                ticketNo
            )
        } else if (eventType == GeofenceTriggerReceiver.TYPE_CUSTOM_POINT) {
            RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendGeoFenceYbReceiveEventsCstm(
                type,
                status,
                ticketNo
            )
        }
    }

    /**
     * Chooses the same way as sendReceiveYbEvents, but without a status, because it is called
     * before the upload.
     */
    private fun sendReceiveGaEvents(
        type: String?,
        ticketNo: String?,
        eventType: String
    ) {
        if (eventType == GeofenceTriggerReceiver.TYPE_BP) {
            RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendGeoFenceGaReceiveEventsBp(
                type,
                ticketNo
            )
        } else if (eventType == GeofenceTriggerReceiver.TYPE_DP) {
            RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendGeoFenceGaReceiveEventsDp(
                type,
                ticketNo
            )
        } else if (eventType == GeofenceTriggerReceiver.TYPE_REST_STOP) {
            RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendGeoFenceGaReceiveEventsRs(
                type,
                ticketNo
            )
        } else if (eventType == GeofenceTriggerReceiver.TYPE_CUSTOM_POINT) {
            RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendGeoFenceGaReceiveEventsCstm(
                type,
                ticketNo
            )
        }
    }

    /**
     * Unlike the receiver helpers, this one does not branch on type; every registration record is
     * reported through the same call.
     */
    private fun sendRegisterYbEvents(type: String, status: String, ticket: String) {
        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendGeoFenceYbRegisterEvents(
            type,
            status,
            ticket
        )
    }

    private fun sendRegisterGaEvents(type: String, ticket: String) {
        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendGeoFenceGaRegisterEvents(
            type,
            ticket
        )
    }

    companion object{
        /**
         * Key in the worker's input data, read in doWork to decide between retry and failure.
         */
        val CURRENT_EVENT_TYPE = "CURRENT_EVENT_TYPE"
        /**
         * 1000 × 60 × 60 × 2 gives 7,200,000 milliseconds, which is two hours.
         */
        val POST_DROPPING_SCHEDULE = (1000L*60*60*2)
    }



}
