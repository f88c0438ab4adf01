/*
 * Gives every caller one shared SecurityCommunicatorImpl, created when getInstance first reads the
 * HOLDER object.
 */
package com.lorralin.rbdatasecurity

class SecurityInstanceProvider {
    object HOLDER {
        val INSTANCE: SecurityCommunicator = SecurityCommunicatorImpl()
    }

    companion object {
        private val instanceLazy: Lazy<SecurityCommunicator> = lazy { HOLDER.INSTANCE }
        fun getInstance(): SecurityCommunicator = instanceLazy.value
    }
}
