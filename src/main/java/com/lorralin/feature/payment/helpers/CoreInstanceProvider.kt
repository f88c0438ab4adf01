package com.lorralin.feature.payment.helpers

class CoreInstanceProvider {

    companion object {
        // Looks up the app module's communicator by reflection; null if it cannot be obtained
        fun getCommunicatorInstance(): PaymentAppCommunicator? {
            try {
                // The class is named only as a string, so renaming or moving it makes this return
                // null.
                val helperClass = Class.forName("in.redbus.android.payment.helper.PaymentCoreHelper")
                val instance = helperClass.newInstance()
                val getCommunicator = helperClass.getMethod("getPaymentCommunicator")
                return getCommunicator.invoke(instance) as PaymentAppCommunicator
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
