/*
 * Renders the Kredivo registration screen for a navigation destination. The back-stack entry's
 * string argument is parsed from JSON into an installment model, and the route's dispatch and
 * state supply the action sink and the country phone and ISO codes.
 */
package com.lorralin.redpay.corev2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import com.lorralin.redpay.corev2.ui.screens.kredivo.KredivoRegistrationScreen
import com.lorralin.redpay.foundationv2.entities.data.KredivoInstallmentModel

/**
 * Reads dispatch and state from the receiver, so a route object must exist before this destination
 * is composed.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
internal operator fun KredivoRegistrationRoute.invoke(
    it: AnimatedContentScope,
    backStack: NavBackStackEntry,
) {
    // With no arguments bundle, or no value under this key, data is null.
    val data = backStack.arguments?.getString(Argument)

    val installmentModel = Gson().fromJson(data, KredivoInstallmentModel::class.java)
    // Missing input or country codes fall back to empty strings.
    KredivoRegistrationScreen(
        dispatch = dispatch,
        phoneCode = state.value.input?.countryPhoneCode ?: "",
        isoCode = state.value.input?.countryIsoCode ?: "",
        installmentData = installmentModel,
    )
}

private const val Argument = "data"

/** Holds what the Kredivo registration route's content reads: the action sink and the RedPay state. */
internal class KredivoRegistrationRoute(
    val dispatch: (Action) -> Unit,
    val state: State<RedPayState>
)
