package com.lorralin.shared.metro.network

import tw.geothings.rekotlin.Action

interface ToastAction : Action {
    /**
     * The message the toast should show; None means nothing to show.
     */
    val message: Message
}
