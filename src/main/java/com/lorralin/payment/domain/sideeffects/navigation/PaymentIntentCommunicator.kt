package com.lorralin.payment.domain.sideeffects.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import `in`.redbus.android.payment.paymentv3.ui.activity.KredivoPaymentActivity

/**
 * Intents of the Kredivo screens PaymentNavigationSideEffect launches for a result; each call gets the
 * screen's extras as a pair of bundles. GUESS: this version has one Kredivo screen, KredivoPaymentActivity
 * (it returns the "planId" that ProcessKredivoActivityResultAction reads), so both open it.
 */
internal object PaymentIntentCommunicator {

    fun openKredivoScreenActivity(activity: Activity, extras: Pair<Bundle, Bundle>): Intent =
        Intent(activity, KredivoPaymentActivity::class.java).putExtras(extras.first).putExtras(extras.second)

    fun openKredivoInStoreScreenActivity(activity: Activity, extras: Pair<Bundle, Bundle>): Intent =
        openKredivoScreenActivity(activity, extras)
}

internal val paymentIntentCommunicator = PaymentIntentCommunicator
