/*
 * Runs one of eight deferred tasks chosen by the integer field b, with its inputs held in five
 * untyped fields that each branch casts back to the types it needs. Branch 0 applies an update to
 * named work in the work database. Branch 1 fetches a JSON document over HTTP, reads one key and
 * wakes a thread waiting on a lock condition. Branch 4 sends search analytics events, and the
 * fallback caches a network response before handing it to a listener. The other branches forward
 * their fields to a static method, and a wrong argument order fails only in run, as a
 * ClassCastException.
 */
package androidx.work.impl

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.work.Operation
import androidx.work.WorkInfo
import androidx.work.WorkRequest
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.moengage.inapp.internal.ViewHandler
import com.moengage.inapp.internal.model.CampaignPayload
import com.lorralin.core.entities.srp.searchV3.SearchRequest
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.utils.data.SearchRequestUrlParams
import `in`.dortarix.hypersdk.safe.Godel
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.clm.CLMFunnelEvent
import `in`.redbus.android.busBooking.searchv3.presenter.SearchPresenter
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.payment.SDKPubSubScreen
import `in`.redbus.android.payment.bus.cod.CODLiveTrackingView
import `in`.redbus.android.util.DateUtils
import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.OnResponseListener
import `in`.redbus.networkmodule.RequestPOJO
import `in`.redbus.networkmodule.cache.CacheResponseManager
import `in`.redbus.networkmodule.cache.FileEntry
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/** Runnable that performs one of several deferred tasks, selected by [b]. */
class d : Runnable {
    /**
     * Selects the branch in run; values 0 to 6 have their own cases, and any other value,
     * negatives included, takes the caching fallback.
     */
    @JvmField val b: Int
    @JvmField val d: Any?
    @JvmField val e: Any?
    @JvmField val f: Any?
    @JvmField val c: Any?
    @JvmField val g: Any?

    constructor(view: CODLiveTrackingView?, firstLatLng: LatLng?, secondLatLng: LatLng?, firstText: String?, secondText: String?) {
        // Fixed at 6, so this constructor always routes to the live tracking update, which reads e
        // and f as the two points and c and g as the two texts.
        b = 6
        d = view
        e = firstLatLng
        f = secondLatLng
        c = firstText
        g = secondText
    }

    /**
     * Maps the second argument to c and the third to e, while the String-typed constructor below
     * maps its second argument to e and its text to c; each branch casts the fields by this stored
     * layout, not by parameter order.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, type: Int) {
        b = type
        d = first
        c = second
        e = third
        f = fourth
        g = fifth
    }

    constructor(first: Any?, second: Any?, text: String?, value: Serializable?, fifth: Any?, type: Int) {
        b = type
        d = first
        e = second
        c = text
        f = value
        g = fifth
    }

    override fun run() {
        when (b) {
            0 -> {
                val workManager = d as WorkManagerImpl
                val name = c as String
                val operation = e as OperationImpl
                val enqueueNew = f as () -> Unit
                val workRequest = g as WorkRequest
                val workSpecDao = workManager.workDatabase.workSpecDao()
                // Finds every stored spec registered under the unique name; more than one means a
                // chain, which this path refuses with a FAILURE state.
                val idAndStates = workSpecDao.getWorkSpecIdAndStatesForName(name)
                if (idAndStates.size > 1) {
                    operation.markState(Operation.State.FAILURE(UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.")))
                } else {
                    val current = idAndStates.firstOrNull()
                    // No work exists under the name yet, so the new request is enqueued as is.
                    if (current == null) {
                        enqueueNew.invoke()
                    } else {
                        val workSpec = workSpecDao.getWorkSpec(current.id)
                        // The id came from the name lookup, so a missing spec means the two
                        // queries disagree; the failure message names both the id and the name.
                        if (workSpec == null) {
                            operation.markState(Operation.State.FAILURE(IllegalStateException(androidx.compose.ui.input.pointer.a_2.p(StringBuilder("WorkSpec with "), current.id, ", that matches a name \"", name, "\", wasn't found"))))
                        } else if (!workSpec.isPeriodic) {
                            operation.markState(Operation.State.FAILURE(UnsupportedOperationException("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.")))
                        } else if (current.state == WorkInfo.State.CANCELLED) {
                            workSpecDao.delete(current.id)
                            enqueueNew.invoke()
                        } else {
                            // Copying the new spec with the existing id keeps the work identity,
                            // so the stored entry is updated instead of a second one being
                            // created; any throwable from the update call becomes the operation's
                            // FAILURE state.
                            val newWorkSpec = workRequest.workSpec.copy(id = current.id)
                            try {
                                WorkerUpdater.a(workManager.processor, workManager.workDatabase, workManager.configuration, workManager.schedulers, newWorkSpec, workRequest.tags)
                                operation.markState(Operation.SUCCESS)
                            } catch (throwable: Throwable) {
                                operation.markState(Operation.State.FAILURE(throwable))
                            }
                        }
                    }
                }
            }
            1 -> {
                val openIdKeyUrl = d as URL
                val result = e as Ref.ObjectRef<String>
                val kid = c as String
                val lock = f as ReentrantLock
                val condition = g as Condition
                // The connection is wrapped for network tracing before use; the cast to
                // HttpURLConnection fails for a URL whose connection is not HTTP.
                val connection = FirebasePerfUrlConnection.instrument(openIdKeyUrl.openConnection()) as HttpURLConnection
                try {
                    val inputStream = connection.inputStream
                    val text = inputStream.bufferedReader(Charsets.UTF_8).readText()
                    connection.inputStream.close()
                    // optString returns an empty string when the key is absent, so every
                    // successful read sets result.element; on any exception it keeps its earlier
                    // value.
                    result.element = JSONObject(text).optString(kid)
                } catch (exception: Exception) {
                    exception.message
                } finally {
                    // Runs on both success and failure, so the waiter is always signalled; signal
                    // requires the lock to be held, which withLock provides, and without it the
                    // call throws IllegalMonitorStateException.
                    connection.disconnect()
                    // Wake the thread waiting for the key.
                    lock.withLock { condition.signal() }
                }
            }
            2 -> ViewHandler.a(d as FrameLayout, c as View, e as ViewHandler, f as Activity, g as CampaignPayload)
            3 -> Godel.b(d as Godel, e as Activity, c as String, f as String, g as String)
            4 -> {
                val searchPresenter = d as SearchPresenter
                val section = c as SearchResponse.Section
                val searchRequestUrlParams = e as SearchRequestUrlParams
                val searchResponse = f as SearchResponse
                val filters = g as SearchRequest.Filters
                // Reset on each run, so the comma list below holds only groups from this response.
                searchPresenter.sortExpInfo = StringBuilder()
                try {
                    var hasRtc = false
                    if (section.groups.size > 0) {
                        var separator = ""
                        for (group in section.groups) {
                            // Example: groups named "RTC A", "B" and "RTC C" give "RTC A,RTC C"
                            // and hasRtc true; the separator is empty only before the first match,
                            // so there is no leading comma.
                            if (group.dn.contains("RTC")) {
                                searchPresenter.sortExpInfo.append(separator)
                                separator = ","
                                searchPresenter.sortExpInfo.append(group.dn)
                                hasRtc = true
                            }
                        }
                    }
                    // Parses the journey date with a yyyy-MM-dd pattern; a null result falls back
                    // to a zero day difference and a null dayAndHour.
                    val dateFromString = DateUtils.getDateFromString(searchRequestUrlParams.dojInDDMMYYYY, "yyyy-MM-dd")
                    val dayAndHour: String?
                    val daysDifferenceFromCurrentWithoutTime: Long
                    if (dateFromString != null) {
                        daysDifferenceFromCurrentWithoutTime = DateUtils.getDaysDifferenceFromCurrentWithoutTime(DateUtils.SDF_YYYY_MM_DD.format(dateFromString))
                        // Example: a journey three days ahead, checked at 14:00 local time, gives
                        // "3_14".
                        dayAndHour = daysDifferenceFromCurrentWithoutTime.toString() + "_" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                    } else {
                        daysDifferenceFromCurrentWithoutTime = 0L
                        dayAndHour = null
                    }
                    val lmbSourceName = searchPresenter.lmbSourceName
                    // The stored names are used only when both are non-null and non-empty;
                    // otherwise the parent location names and ids from the URL parameters go into
                    // the same count event.
                    if (lmbSourceName != null && searchPresenter.lmbDestName != null && lmbSourceName != "" && searchPresenter.lmbDestName != "") {
                        searchPresenter.searchEvents.sendBusSearchCount(searchPresenter.lmbSourceName, searchPresenter.lmbDestName, searchPresenter.parentSourceCityId, searchPresenter.parentDestCityId, searchResponse.meta.totalCount, hasRtc, daysDifferenceFromCurrentWithoutTime, dayAndHour, searchRequestUrlParams.dojInDDMMYYYY)
                    } else {
                        searchPresenter.searchEvents.sendBusSearchCount(searchRequestUrlParams.fromCityData.parentLocationName, searchRequestUrlParams.toCityData.parentLocationName, searchRequestUrlParams.fromCityData.parentLocationId, searchRequestUrlParams.toCityData.parentLocationId, searchResponse.meta.totalCount, hasRtc, daysDifferenceFromCurrentWithoutTime, dayAndHour, searchRequestUrlParams.dojInDDMMYYYY)
                    }
                    if (hasRtc) {
                        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendSRPAbEvent("srpRTCPresentTupleExp")
                    }
                    var instance = BookingDataStore.getInstance()
                    // The round-trip store replaces the default one only when it exists and has a
                    // round-trip selection.
                    if (BookingDataStore.getRoundTripBookingDataStore() != null && BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection) {
                        instance = BookingDataStore.getRoundTripBookingDataStore()
                    }
                    val sourceCity = instance.sourceCity
                    val destCity = instance.destCity
                    val dateOfJourneyData = instance.dateOfJourneyData
                    searchResponse.meta.hotDealCount
                    val primoBusCount = searchResponse.meta.primoBusCount
                    // The funnel event is skipped unless source, destination and journey data are
                    // all set.
                    if (sourceCity != null && destCity != null && dateOfJourneyData != null) {
                        // This is the target format for the journey date: a UTC timestamp with a
                        // literal Z suffix, converted from the yyyy-MM-dd form below.
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                        // Stores this search's filters in a static field shared across callers,
                        // just before the page-load event is sent.
                        CLMFunnelEvent.searchFilterMap = searchPresenter.getClmFilterMap(filters)
                        CLMFunnelEvent.onSearchPageLoad(sourceCity, destCity, hasRtc, searchPresenter.isLMBBookingFlow(), DateUtils.formatDate(instance.dateOfJourneyData.getDateOfJourney(11), DateUtils.SDF_YYYY_MM_DD, simpleDateFormat), primoBusCount, instance.dateOfJourneyData.getDateOfJourney(2))
                    }
                } catch (exception: Exception) {
                    // Catches and logs any exception from the analytics steps, so failures after
                    // the casts above do not escape run.
                    androidx.room.a_2.w(exception, StringBuilder(""), "sendRTCAvailableEvent error")
                }
            }
            5 -> SDKPubSubScreen.dispatchBrowserBackPress(d as SDKPubSubScreen, c as String, e as String, f as String, g as String)
            6 -> CODLiveTrackingView.updateAgentRoute(d as CODLiveTrackingView, e as LatLng, f as LatLng, c as String, g as String)
            else -> {
                // The casts allow null; the response is cached and delivered only when the
                // request, listener and DTO are all present, while a null file entry is still
                // passed to saveResponse.
                val requestPojo = c as RequestPOJO?
                val listener = e as OnResponseListener?
                val dto = f as BaseDTO?
                val fileEntry = g as FileEntry?
                if (requestPojo != null && listener != null && dto != null) {
                    // Saving comes before the listener call, so the cache already holds the
                    // response when the listener receives it.
                    CacheResponseManager.saveResponse(fileEntry, dto, requestPojo.responseType, requestPojo.type)
                    listener.onNetworkResponse(dto)
                }
            }
        }
    }
}
