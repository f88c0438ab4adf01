/*
 * Builds cancellation use cases by hand from an application Context, a Retrofit instance and three
 * RxJava schedulers. Each provide method asks RepositoryProvider for a cancellation repository
 * (built from Retrofit and the Context), a resource repository (built from the Context alone) or
 * both, then hands them with the schedulers to the use case's constructor. Nothing is cached here,
 * so every call constructs a new use case and makes new requests to RepositoryProvider. All three
 * schedulers share the Scheduler type, so callers must pass them in io, computation, main order,
 * because a swap still compiles.
 */
package `in`.redbus.android.di.providers.usecases

import android.content.Context

import `in`.redbus.android.cancellation.domain.CancelTicket
import `in`.redbus.android.cancellation.domain.CheckIfTicketIsCancellable
import `in`.redbus.android.cancellation.domain.GetCancellationConfirmationScreenItems
import `in`.redbus.android.cancellation.domain.GetCancellationHomeScreenItems
import `in`.redbus.android.cancellation.domain.GetRefundStatusScreenItems
import `in`.redbus.android.cancellation.domain.ValidateSelectedItemsForCancellation
import `in`.redbus.android.di.providers.RepositoryProvider

import io.reactivex.Scheduler

import retrofit2.Retrofit

object CancellationUseCaseProvider {
    /**
     * Ticket cancellation gets only the cancellation repository and no resource repository.
     */
    fun provideCancelTicketUseCase(
            applicationContext: Context,
            retrofit: Retrofit,
            ioScheduler: Scheduler,
            computationScheduler: Scheduler,
            mainScheduler: Scheduler
    ): CancelTicket {
        val cancellationRepository = RepositoryProvider.provideCancellationRepository(
                retrofit,
                applicationContext
        )

        return CancelTicket(
                cancellationRepository,
                ioScheduler,
                computationScheduler,
                mainScheduler
        )
    }

    /**
     * Unlike the cancel use case, this one also receives the resource repository.
     */
    fun provideCheckIfTicketIsCancellableUseCase(
            applicationContext: Context,
            retrofit: Retrofit,
            ioScheduler: Scheduler,
            computationScheduler: Scheduler,
            mainScheduler: Scheduler
    ): CheckIfTicketIsCancellable {
        val cancellationRepository = RepositoryProvider.provideCancellationRepository(
                retrofit,
                applicationContext
        )

        val resourceRepository = RepositoryProvider.provideResourceRepository(applicationContext)

        return CheckIfTicketIsCancellable(
                cancellationRepository,
                resourceRepository,
                ioScheduler,
                computationScheduler,
                mainScheduler
        )
    }

    /**
     * warningMessage is optional and is cleaned up before it reaches the use case.
     */
    fun provideGetCancellationHomeScreenItemsUseCase(
            applicationContext: Context,
            retrofit: Retrofit,
            ioScheduler: Scheduler,
            computationScheduler: Scheduler,
            mainScheduler: Scheduler,
            warningMessage: String?
    ): GetCancellationHomeScreenItems {
        val cancellationRepository = RepositoryProvider.provideCancellationRepository(
                retrofit,
                applicationContext
        )

        val resourceRepository = RepositoryProvider.provideResourceRepository(applicationContext)

        // Blank text is treated as no message: null, an empty string and whitespace such as three
        // spaces all become null, while any text with a visible character is passed through
        // unchanged.
        val warningMessageToProcess: String? = if (warningMessage.isNullOrBlank()) {
            null
        } else {
            warningMessage
        }

        return GetCancellationHomeScreenItems(
                cancellationRepository,
                resourceRepository,
                warningMessageToProcess,
                ioScheduler,
                computationScheduler,
                mainScheduler
        )
    }

    /**
     * Returns a GetCancellationConfirmationScreenItems built from the same two repositories and
     * three schedulers as the refund status use case.
     */
    fun provideGetCancellationPolicyScreenItemsUseCase(
            applicationContext: Context,
            retrofit: Retrofit,
            ioScheduler: Scheduler,
            computationScheduler: Scheduler,
            mainScheduler: Scheduler
    ): GetCancellationConfirmationScreenItems {
        val cancellationRepository = RepositoryProvider.provideCancellationRepository(
                retrofit,
                applicationContext
        )

        val resourceRepository = RepositoryProvider.provideResourceRepository(applicationContext)

        return GetCancellationConfirmationScreenItems(
                cancellationRepository,
                resourceRepository,
                ioScheduler,
                computationScheduler,
                mainScheduler
        )
    }

    fun provideGetRefundStatusScreenItemsUseCase(
            applicationContext: Context,
            retrofit: Retrofit,
            ioScheduler: Scheduler,
            computationScheduler: Scheduler,
            mainScheduler: Scheduler
    ): GetRefundStatusScreenItems {
        val cancellationRepository = RepositoryProvider.provideCancellationRepository(
                retrofit,
                applicationContext
        )

        val resourceRepository = RepositoryProvider.provideResourceRepository(applicationContext)

        return GetRefundStatusScreenItems(
                cancellationRepository,
                resourceRepository,
                ioScheduler,
                computationScheduler,
                mainScheduler
        )
    }

    /**
     * Validation needs no network access, so this method takes no Retrofit and builds only the
     * resource repository.
     */
    fun provideValidateSelectedItemsForCancellationUseCase(
            applicationContext: Context,
            ioScheduler: Scheduler,
            computationScheduler: Scheduler,
            mainScheduler: Scheduler
    ): ValidateSelectedItemsForCancellation {
        val resourceRepository = RepositoryProvider.provideResourceRepository(applicationContext)

        return ValidateSelectedItemsForCancellation(
                resourceRepository,
                ioScheduler,
                computationScheduler,
                mainScheduler
        )
    }
}
