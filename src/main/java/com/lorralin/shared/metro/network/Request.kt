/*
 * A rekotlin action that also carries suspending work, run through execute.
 */
package com.lorralin.shared.metro.network

import tw.geothings.rekotlin.Action

abstract class Request : Action {
    abstract suspend fun execute()
}
