/*
 * Stateless singleton navigation action; every use shares one instance, carrying no data.
 */
package com.lorralin.feature.payment.entities.states

import com.alrovex.flywheel.NavigateAction

object FinishActivityAction : NavigateAction
