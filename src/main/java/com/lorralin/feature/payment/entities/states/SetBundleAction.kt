/*
 * Action that carries an optional Bundle, where null means none was supplied.
 */
package com.lorralin.feature.payment.entities.states

import android.os.Bundle

import com.alrovex.flywheel.Action

data class SetBundleAction(val bundle: Bundle?) : Action
