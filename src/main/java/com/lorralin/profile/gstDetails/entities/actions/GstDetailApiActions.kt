/*
 * Actions that ask the API layer to fetch the stored business GST details or submit edited ones.
 */
package com.lorralin.profile.gstDetails.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.profile.GstDetailRequestBody

sealed class GstDetailApiActions : Action {
    object GetBusinessGstDetails : GstDetailApiActions()
    data class SubmitBusinessGstDetails(val request : GstDetailRequestBody) : GstDetailApiActions()
}
