/*
 * Base for ReKotlin actions that also carry their own suspending execute step.
 */
package com.lorralin.kmp_activity

import tw.geothings.rekotlin.Action

abstract class Request : Action {
    abstract suspend fun execute()
}
