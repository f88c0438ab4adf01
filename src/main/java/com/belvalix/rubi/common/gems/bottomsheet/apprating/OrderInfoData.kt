package com.belvalix.rubi.common.gems.bottomsheet.apprating

import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState

/** The loaded order info of the payment screen, or null while it is not loaded. */
fun getOrderInfoData(state: RedPaymentScreenState): OrderInfoResponse? =
    state.orderInfoState.orderInfoResponseState.data

@JvmName("orderInfoDataOf")
fun RedPaymentScreenState.getOrderInfoData(): OrderInfoResponse? = getOrderInfoData(this)

val RedPaymentScreenState.orderInfoData: OrderInfoResponse?
    @JvmName("orderInfoDataValue") get() = getOrderInfoData(this)

fun getOrderInfoResponse(state: RedPaymentScreenState): OrderInfoResponse? = getOrderInfoData(state)
