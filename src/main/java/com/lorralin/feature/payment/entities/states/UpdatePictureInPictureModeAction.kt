/*
 * Event action that carries whether picture-in-picture mode is now on or off.
 */
package com.lorralin.feature.payment.entities.states

import com.alrovex.flywheel.EventAction

data class UpdatePictureInPictureModeAction(val pictureInPictureMode: Boolean) : EventAction
