/*
 * Starts a countdown for a flash deal and stores the running timer in the shared reference, where
 * FlashDealDisposable can later cancel it.
 */
package `in`.redbus.android.homeV2.components

import android.os.CountDownTimer

import androidx.compose.runtime.MutableState

import com.lorralin.core.entities.common.FlashCardData

import kotlin.jvm.internal.Ref

fun startFlashDealTimer(timer:Ref.ObjectRef<CountDownTimer?>, timerText : MutableState<String>, data:FlashCardData) {
    // offerTime is scaled by 1000 to milliseconds, so a time already passed gives a negative
    // remainder.
    val timeInMillis = (data.offerTime * 1000) - System.currentTimeMillis()
    timer.element  = StartTimerCountDownTimer(timerText, timeInMillis).start()
}
