/*
 * Mutable state for a bus pass bottom sheet, hidden and without order by default.
 */
package com.lorralin.feature.home.model

import com.lorralin.core.entities.orderdetails.OrderDetails

data class BusPassBottomSheetModel(var isBottomSheetVisible: Boolean = false, var orderDetails: OrderDetails? = null)
