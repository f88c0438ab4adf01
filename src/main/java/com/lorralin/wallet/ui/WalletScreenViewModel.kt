/*
 * Builds a WalletScreenViewModel together with what it depends on. get wires a network data store
 * and a repository for wallet data, one WalletScreenStore handed to the view model and to two side
 * effects for transactions and analytics, one SideEffectThreadService for both side effects, and a
 * CoroutineDispatcherProvider whose IO dispatcher goes to the repository and whose coroutine
 * context goes to the view model. Each call to get creates a new store, repository, thread service
 * and dispatcher provider.
 */
package com.lorralin.wallet.ui

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.CoroutineScopeProvider
import com.lorralin.core.utils.flywheelUtils.MainThread
import com.lorralin.core.utils.flywheelUtils.SideEffectThreadService
import com.lorralin.core.utils.flywheelUtils.ThreadExecutor
import com.lorralin.wallet.data.WalletNetworkDataStore
import com.lorralin.wallet.data.WalletRepository
import com.lorralin.wallet.domain.WalletScreenStore
import com.lorralin.wallet.domain.sideeffects.WalletScreenAnalyticsSideEffect
import com.lorralin.wallet.domain.sideeffects.WalletTransactionSideEffect
import com.lorralin.wallet.entities.WalletScreenState

import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.oneway.BaseOneWayViewModel
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.di.providers.RepositoryProvider

import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

import kotlin.coroutines.CoroutineContext

/**
 * A fresh CompositeDisposable is passed to the base class, so each view model instance owns its
 * own set of disposables.
 */
@StabilityInferred(parameters = 0)
class WalletScreenViewModel(
    store: Store<WalletScreenState>,
    mainThread: ThreadExecutor,
    coroutineContext: CoroutineContext
) : BaseOneWayViewModel<WalletScreenState>(
    store = store,
    mainThread = mainThread,
    viewModelCoroutineContext = coroutineContext,
    compositeDisposable = CompositeDisposable()
) {
    companion object {
        fun get(context: Context): WalletScreenViewModel {
            val sideEffectThreadService = SideEffectThreadService()
            val scopeProvider = CoroutineScopeProvider
            // Built from the one-way view model coroutine context; the IO dispatcher and the
            // coroutineContext used below both come from this single instance.
            val coroutineDispatcherProvider =
                CoroutineDispatcherProvider(scopeProvider.getOneWayViewModelCoroutineContext())
            val resourceRepository = RepositoryProvider.provideResourceRepository(context)
            val networkDataStore = WalletNetworkDataStore(
                NetworkAssistant(
                    BusinessUnit.BUS,
                    context
                )
            )
            val walletRepository =
                WalletRepository(
                    walletNetworkDataStore = networkDataStore, dispatcher = coroutineDispatcherProvider.IO,
                    context= context,
                )
            val rbAnalyticsEventDispatcher = RBAnalyticsEventDispatcher.getInstance()
            // Starts from a default WalletScreenState; this same store instance goes to both side
            // effects and to the view model.
            val walletStore = WalletScreenStore(initialState = WalletScreenState())
           // The currency symbol and the wallet-details flag are read once, when get runs, and
           // passed in as constructor values.
           val rechargeSideEffect = WalletTransactionSideEffect(
               walletRepository = walletRepository,
               resourceRepository = resourceRepository,
               currencySymbol = CurrencyUtils.getCurrencySymbol(),
               isWalletDetailsEnabled = App.getCountryFeatures().isWalletDetailsEnabled,
               store = walletStore,
               threadExecutor = sideEffectThreadService,
               coroutineDispatcherProvider = coroutineDispatcherProvider
           )
            val walletScreenAnalyticsSideEffect = WalletScreenAnalyticsSideEffect(
                rbAnalyticsEventDispatcher = rbAnalyticsEventDispatcher,
                store = walletStore,
                threadExecutor = sideEffectThreadService,
                coroutineDispatcherProvider = coroutineDispatcherProvider
            )

            return WalletScreenViewModel(
                store = walletStore,
                mainThread = MainThread(WeakReference(context)),
                coroutineContext = coroutineDispatcherProvider.coroutineContext
            )
        }
    }
}
