package com.lorralin.core.utils.communicator

import android.content.Context
import android.content.Intent

import `in`.redbus.networkmodule.BaseDTO

import io.reactivex.Single

/**
 * Clients can access this to get specific features without adding the feature
 * module implementation
 */
interface AuthCommunicatorHelper {
    /**
     * This will return class definition
     */
    fun getLoginActivityClass(): Class<*>

    /**
     * This will return intent instance of activity
     * @param context This is the context
     * @return Intent this is intent instance
     */
    fun getPhoneCodeSelectorActivityIntent(context: Context): Intent
    /**
     * Callers get this through AppCommunicatorHelper.getAuthCommunicatorInstance, which throws
     * instead of returning null when the auth module is absent.
     */
    fun initAuthDaggerComponent()
    fun getLoginIntent(context: Context): Intent
    fun getLoginAsDialogIntent(context: Context): Intent
    fun getOtpRequest(
        phoneCode: String,
        phoneNumber: String,
        whatsAppOptIn: Boolean,
        retryAttempt: Int
    ): Single<BaseDTO<Any>>
}
