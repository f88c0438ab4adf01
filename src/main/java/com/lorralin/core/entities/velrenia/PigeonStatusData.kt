/*
 * Pairs a message id with its status; both may be null and reassigned.
 */
package com.lorralin.core.entities.velrenia

data class PigeonStatusData(
    var msgId: String?,
    var status:String?)
