/*
 * Stores voucher reminder lists as Gson JSON strings in the common shared preferences, under a key
 * the caller supplies; PrefsKeyHandler holds the one key name defined here.
 */
package com.lorralin.feature.home

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorralin.core.entities.common.voucher.VoucherReminderModel
import com.lorralin.core.utils.AppUtils

object PrefsKeyHandler {
    const val VOUCHER_REMINDER_ORDERS_LIST = "VOUCHER_REMINDER_ORDERS_LIST"
}

/**
 * Voucher reminder lists kept as JSON in the common shared preferences.
 */
class Prefs {
    fun getVoucherReminderListFromShared(key: String, context: Context?): List<VoucherReminderModel>? {
        // Returns null when the prefs are unavailable or nothing is stored under key.
        val json = AppUtils.getCommonSharedPrefs()?.getString(key, null) ?: return null
        // The TypeToken keeps the element type, so Gson builds VoucherReminderModel items.
        return Gson().fromJson(json, object : TypeToken<List<VoucherReminderModel>>() {}.type)
    }

    fun setVoucherReminderFriendlyOrderList(key: String, list: ArrayList<VoucherReminderModel>) {
        // apply writes in the background. If the prefs are unavailable, nothing is saved and no
        // error is raised.
        AppUtils.getCommonSharedPrefs()?.edit()?.putString(key, Gson().toJson(list))?.apply()
    }
}
