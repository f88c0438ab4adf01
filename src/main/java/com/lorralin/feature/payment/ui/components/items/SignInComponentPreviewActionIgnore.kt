/*
 * A dispatch function that ignores every action passed to it.
 */
package com.lorralin.feature.payment.ui.components.items

import com.alrovex.flywheel.Action

internal val SignInComponentPreviewActionIgnore = { _: Action -> }
