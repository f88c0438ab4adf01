/*
 * Holds everything the auto-ride booking screen shows as one immutable value: the trip endpoints,
 * loading and error flags, and server responses for search, route, cancellation, ride status,
 * vehicle location and offers, along with session and transaction identifiers. Since every
 * property is a val in a data class, a change means building a new instance with copy, which keeps
 * each untouched field; two states with equal fields compare equal.
 */
package com.lorralin.feature.ondcAuto.entities.states

import com.google.android.gms.maps.model.LatLng
import com.alrovex.flywheel.State
import com.lorralin.feature.ondcAuto.entities.data.OfferStatusResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoCancellationResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoSearchListResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import com.lorralin.feature.ondcAuto.entities.data.OndcRoutePolylineResponse
import com.lorralin.feature.ondcAuto.entities.data.RideLocationUpdateResponse
import com.lorralin.feature.ondcAuto.entities.data.RideStatusUpdateResponse
import com.lorralin.feature.ondcAuto.ui.bottomsheets.CancellationType
import com.lorralin.feature.ondcAuto.ui.bottomsheets.ErrorCase
import com.lorralin.feature.ondcAuto.ui.bottomsheets.LoaderState

/**
 * The defaults describe a fresh screen. Every nullable field starts null, and every Boolean starts
 * false except isServiceableLocation, which starts true, so the location counts as serviceable
 * until that field is changed.
 */
data class OndcAutoBookingFlowScreenState(
    val intentData: BookingFlowIntentData = BookingFlowIntentData(),
    val sourceText: OndcLocationDetails = OndcLocationDetails(),
    val destinationText: OndcLocationDetails = OndcLocationDetails(),
    val loaderState: LoaderState = LoaderState.NONE,
    val ondcAutoSearchLoading:Boolean = false,
    val ondcAutoSearchListResponse:OndcAutoSearchListResponse? = null,
    val searchLoadError: Boolean = false,
    val polylineLoading:Boolean = false,
    val polylineResponse:OndcRoutePolylineResponse? = null,
    val cancellationType:CancellationType = CancellationType.SOFT,
    val openCancellationBS:Boolean = false,
    val softCancellationListItems : OndcAutoCancellationResponse.Question? = null,
    val errorType : ErrorCase = ErrorCase.PICKUPERROR,
    val sessionId : String? = null,
    val pubsubResponse:RideStatusUpdateResponse? = null,
    val vehicleTrackingResponse:RideLocationUpdateResponse? = null,
    val offerStatusResponse:OfferStatusResponse? = null,
    val vehicleLastKnownLatLng:LatLng? = null,
    val retryPubSubConnection:Boolean = false,
    val rideError : Boolean = false,
    val isServiceableApiLoading: Boolean = false,
    val isServiceableLocation: Boolean = true,
    val txnId : String? = null,
    val selectedRideInfo: SelectedRideInfo? = null,
    val openSOSBs: Boolean = false
) : State
