package com.lorralin.feature.velrenia.entities.actions

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.utils.flywheelUtils.UserAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState

/**
 * Sealed, so an exhaustive when must handle every subtype listed here.
 */
sealed interface VelreNiaAction : Action {
	
	/**
	 * Implements EventAction rather than VelreNiaAction, so an exhaustive when over VelreNiaAction
	 * does not have to cover it.
	 */
	data class FreeBusChangeActionEvent(val clickSource:String, val isFreeBusChange: Boolean, val extras:String? = null) : EventAction
	
	/**
	 * Every identifier may be null; cancelRevamp is false unless passed.
	 */
	data class GetRefundStatusAction(
		val email:String?,
		val uuid:String?,
		val orderUuid:String?,
		val mobileNo:String?,
		val cancelRevamp:Boolean = false,
	) : VelreNiaAction
	
	object GetBusTicketDetailScreenItemsAction : VelreNiaAction
	
	object GetVelreNiaScreenItemsAction : VelreNiaAction
	
	data class GetBusFeaturesMetaAction(
		val uuid:String,
		val operatorFeatures:List<TicketDetailPoko.OperatorFeature>,
		val temperature: TicketDetailPoko.Temperature?
	) : VelreNiaAction
	
	object GetPackageCancellationPolicyAction : VelreNiaAction
	
	data class GetCancelPolicyForTicketAction(
		val itemUuid : String
	) : VelreNiaAction
	
	/**
	 * This and GetRestStopLocationsAction are the only actions here that are also a UserAction.
	 */
	data class GetRestStopsAction(
		val ticket: TicketDetailPoko,
		val journeyStatus: VelreNiaScreenState.JourneyStatus,
	) : VelreNiaAction, UserAction
	
	data class GetRestStopLocationsAction(
		val ticket: TicketDetailPoko
	) : VelreNiaAction, UserAction
	
	data class GetBusArrivalDelayHistoryAction(
		val operatorId: String,
		val serviceId: String,
		val rbBpId: Int
	) : VelreNiaAction
	
	data class GetNpsLinkStatus(val UUID: String) : VelreNiaAction {
		override fun toString(): String {
			return "GetNpsLinkStatus(UUID=$UUID)"
		}
	}
}
