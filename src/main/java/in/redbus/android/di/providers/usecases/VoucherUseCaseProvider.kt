/*
 * Builds the voucher-list and order-status use cases from repositories obtained through
 * RepositoryProvider. The caller's three schedulers are handed straight to each constructor. Both
 * methods take the same arguments and keep no state of their own, so every call constructs a new
 * use case object.
 */
package `in`.redbus.android.di.providers.usecases

import android.content.Context
import `in`.redbus.android.di.providers.RepositoryProvider
import `in`.redbus.android.payment.myvouchers.domain.GetMyVoucherItems
import `in`.redbus.android.payment.myvouchers.domain.GetOrderStatus
import io.reactivex.Scheduler
import retrofit2.Retrofit

object VoucherUseCaseProvider {

    /**
     * The voucher list needs two repositories: one built on Retrofit and one built from the
     * application context. The schedulers are passed by position, and all three share the
     * Scheduler type, so swapping two of them at a call site still compiles.
     */
    fun provideGetMyVoucherItemsUseCase(
        applicationContext: Context,
        retrofit: Retrofit,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        postExecutorScheduler: Scheduler
    ): GetMyVoucherItems {
        val repositoryProvider = RepositoryProvider
        val voucherRepository =
            repositoryProvider.provideMyVouchersRepository(retrofit)
        val voucherResourceRepository =
            repositoryProvider.provideResourceRepository(applicationContext)
        return GetMyVoucherItems(
            voucherRepository,
            voucherResourceRepository,
            ioScheduler,
            computationScheduler,
            postExecutorScheduler
        )
    }

    /**
     * Takes the same arguments as the voucher-list method, so callers can build either use case
     * from one set of dependencies.
     */
    fun provideGetOrderStatusUseCase(
        applicationContext: Context,
        retrofit: Retrofit,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        postExecutorScheduler: Scheduler
    ): GetOrderStatus {
        val repositoryProvider = RepositoryProvider
        val voucherRepository =
            repositoryProvider.provideMyVouchersRepository(retrofit)
        // Result is not needed by GetOrderStatus; only the call is kept
        repositoryProvider.provideResourceRepository(applicationContext)
        return GetOrderStatus(
            voucherRepository,
            ioScheduler,
            computationScheduler,
            postExecutorScheduler
        )
    }
}
