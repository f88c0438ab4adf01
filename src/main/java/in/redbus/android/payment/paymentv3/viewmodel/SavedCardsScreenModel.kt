/*
 * Builds a saved-cards view model that is wired to a new SavedCardsStore. The companion factory
 * gets the resource and payment repositories from the application context and the app's bus
 * Retrofit. It then constructs SavedCardsSideEffect and DisEnrollVisaNoOtpSideEffect against that
 * same store, and both share one side-effect thread service and one coroutine dispatcher provider.
 * The model receives the store, a main-thread executor, the provider's coroutine context and a new
 * CompositeDisposable, and passes all four straight to BaseOneWayViewModel.
 */
package `in`.redbus.android.payment.paymentv3.viewmodel

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.CoroutineScopeProvider
import com.lorralin.core.utils.flywheelUtils.ExecutorServices
import com.lorralin.core.utils.flywheelUtils.MainThread
import com.lorralin.core.utils.flywheelUtils.SchedulerProvider
import com.lorralin.core.utils.flywheelUtils.SideEffectThreadService
import com.lorralin.core.utils.flywheelUtils.ThreadExecutor

import `in`.redbus.android.App
import `in`.redbus.android.base.AndroidResourceRepository
import `in`.redbus.android.base.oneway.BaseOneWayViewModel
import `in`.redbus.android.di.providers.RepositoryProvider
import `in`.redbus.android.payment.paymentv3.data.screenstates.SavedCardsScreenState
import `in`.redbus.android.payment.paymentv3.domain.sideeffects.DisEnrollVisaNoOtpSideEffect
import `in`.redbus.android.payment.paymentv3.domain.sideeffects.SavedCardsSideEffect
import `in`.redbus.android.payment.paymentv3.domain.stores.SavedCardsStore
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

import kotlin.coroutines.CoroutineContext

import retrofit2.Retrofit

/**
 * Adds no behaviour of its own beyond the base class; its collaborators are assembled by the
 * companion factory.
 */
class SavedCardsScreenModel(
    store: SavedCardsStore,
    mainThread: ThreadExecutor,
    coroutineContext: CoroutineContext,
    compositeDisposable: CompositeDisposable
) : BaseOneWayViewModel<SavedCardsScreenState>(
    store,
    mainThread,
    coroutineContext,
    compositeDisposable
)
{
    companion object {
        /**
         * Each call builds a new store, repositories, side effects and disposable container, so
         * two calls never share state through these objects.
         */
        fun getSavedCardsScreenModel(context: Context): SavedCardsScreenModel {
            // The application context is passed instead of the caller's context, so the
            // repositories do not keep the caller's context alive.
            val resourceRepository: AndroidResourceRepository =
                RepositoryProvider.provideResourceRepository(context.applicationContext)
            val retrofit: Retrofit = App.getAppComponent().provideBusRetrofit()
            val paymentRepository: PaymentRepository = RepositoryProvider.providePaymentRepository(
                retrofit,
                context.applicationContext
            )
            val sideEffectThreadService = SideEffectThreadService()
            // This provider's coroutineContext is later handed to the model, so the side effects
            // and the view model run on the same coroutine context.
            val coroutineDispatcherProvider = CoroutineDispatcherProvider(
                CoroutineScopeProvider.getOneWayViewModelCoroutineContext()
            )
            SchedulerProvider(Schedulers.from(ExecutorServices.sideEffect))
            val compositeDisposable = CompositeDisposable()
            val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
            // The side effects below and the returned model all receive this one store instance.
            val store = SavedCardsStore()
            // The side effects are given the same store, thread service and dispatcher provider,
            // and this factory keeps no reference to them.
            SavedCardsSideEffect(
                paymentRepository,
                resourceRepository,
                store,
                sideEffectThreadService,
                coroutineDispatcherProvider
            )
            DisEnrollVisaNoOtpSideEffect(
                paymentRepository,
                resourceRepository,
                store,
                sideEffectThreadService,
                coroutineDispatcherProvider
            )

            return SavedCardsScreenModel(
                store,
                mainThread = MainThread(WeakReference(context)),
                coroutineDispatcherProvider.coroutineContext,
                compositeDisposable
            )
            }

    }
}
