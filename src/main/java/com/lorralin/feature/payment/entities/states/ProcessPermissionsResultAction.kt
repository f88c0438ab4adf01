/*
 * Action that carries a permission request's code, the requested permissions and their grant
 * results together.
 */
package com.lorralin.feature.payment.entities.states

import com.alrovex.flywheel.Action

data class ProcessPermissionsResultAction(
    val requestCode: Int,
    val permissions: Array<String>,
    val grantResults: IntArray
) : Action
