/*
 * Checks the passenger and addon selection on the cancellation screen and decides whether
 * cancellation may go ahead. execute pulls the passengers and addons maps out of the home state
 * and captures them in a Single that runs on the computation scheduler. The Single yields a
 * success carrying ValidationData(true), or a failure wrapping a ValidationException. That
 * exception lists actions: a snackbar message and, in some branches, replacement passenger or
 * addon maps with every selection forced one way. The copy helpers build those maps, and the
 * outcome reaches the callback on the main scheduler.
 */
package `in`.redbus.android.cancellation.domain

import `in`.redbus.android.R
import `in`.redbus.android.base.Action
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.cancellation.entities.CancelException
import `in`.redbus.android.cancellation.entities.CancellationScreenAction
import `in`.redbus.android.cancellation.entities.CancellationScreenState
import `in`.redbus.android.cancellation.entities.ValidationData
import `in`.redbus.android.common.actions.ShowSnackBarAction
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * The computation scheduler runs the validation and the main scheduler delivers its result to the
 * callback; the resource repository supplies the snackbar strings.
 */
class ValidateSelectedItemsForCancellation(
    private val resourceRepository: ResourceRepository,
    ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<ValidationData>() {

    /**
     * params[0] must be a CancellationScreenState. An empty params array or a value of another
     * type throws here, before any Single is built, so the error reaches the caller rather than
     * the callback.
     */
    override fun execute(vararg params: Any?, callback: (Result<ValidationData>) -> Unit) {

        val cancellationScreenState = params[0] as CancellationScreenState
        val homeScreenState = cancellationScreenState.homeState
        // find returns the first item state of the wanted subtype. The value stays null when the
        // home state or its item states are absent or no such entry exists, and every later count
        // then treats it as empty.
        val passengersItemState =
            homeScreenState?.itemStates?.values?.find { it is CancellationScreenState.ItemState.PassengersItemState } as? CancellationScreenState.ItemState.PassengersItemState
        val addonsItemState =
            homeScreenState?.itemStates?.values?.find { it is CancellationScreenState.ItemState.AddonsItemState } as? CancellationScreenState.ItemState.AddonsItemState
        // A missing home state counts as partial cancellation not allowed, which sends validation
        // into the stricter all-or-nothing branch.
        val isPartialCancellationAllowed = homeScreenState?.isPartialCancellationAllowed ?: false
        val map = passengersItemState?.passengers
        val addons = addonsItemState?.addons

        val d = Single.create<Result<ValidationData>> {

            val selectedPassengers = map?.filterValues { it.isSelected }?.map { it.value }

            val selectedAddOns = addons?.filterValues { it.isSelected }?.map { it.value }

            // Null maps count as zero. With no passengers map, both counts are 0, so
            // allPassengersSelected below is true even though nothing is selected.
            val allPassengersCount = map?.size ?: 0
            val selectedPassengersCount = selectedPassengers?.size ?: 0
            val allAddOnsCount = addons?.size ?: 0
            val selectedAddOnCount = selectedAddOns?.size ?: 0

            val oneOrMorePassengersSelected = selectedPassengersCount > 0
            val allPassengersSelected = allPassengersCount == selectedPassengersCount

            val selectedPassengersCancellable = selectedPassengers?.filter { it.isCancellable }
            val selectedPassengerNonCancellable = selectedPassengers?.filter { !it.isCancellable }
            val oneOrMorePassengersCancellable = (selectedPassengersCancellable?.size ?: 0) > 0
            val oneOrMorePassengersNonCancellable =
                (selectedPassengerNonCancellable?.size ?: 0) > 0


            // Likewise, a booking with no addons, or with every addon selected, passes every addon
            // check; for example, 0 of 0 or 2 of 2 gives true.
            val allAddOnsSelected = allAddOnsCount == selectedAddOnCount
            val firstNonCancellableAddOn = selectedAddOns?.firstOrNull { !it.isCancellable }

            val actions = arrayListOf<Action>()
            val result: Result<ValidationData> = if (isPartialCancellationAllowed) {

                // With partial cancellation allowed, at least one passenger must be selected;
                // otherwise the no-passenger snackbar is the only action returned.
                if (oneOrMorePassengersSelected) {

                    // A selected passenger that cannot be cancelled on its own forces a
                    // whole-booking cancellation, so all passengers and all addons must then be
                    // selected.
                    if (oneOrMorePassengersNonCancellable) {

                        if (allPassengersSelected) {

                            if (allAddOnsSelected) {

                                Result.success(ValidationData(true))

                            } else {

                                // Example: 2 of 2 passengers selected, one of them
                                // non-cancellable, and 1 of 2 addons selected. The result holds
                                // this snackbar plus an addons map with both addons selected, and
                                // it fails.
                                actions.add(
                                    ShowSnackBarAction(
                                        resourceRepository.getString(R.string.error_addons_will_be_cancelled)
                                    )
                                )
                                copyAddonsWithSelection(true, addons)?.let {

                                    actions.add(
                                        CancellationScreenAction.UpdateCancellationHomeScreenAddonsAction(
                                            it
                                        )
                                    )
                                }

                                Result.failure(
                                    CancelException.ValidationException(
                                        actions
                                    )
                                )
                            }

                        } else {

                            // Some passengers were left unselected beside a non-cancellable one.
                            // The suggested state selects every passenger and every addon, in that
                            // action order.
                            actions.add(
                                ShowSnackBarAction(
                                    resourceRepository.getString(R.string.error_cannot_cancel_seperately)
                                )
                            )
                            copyPassengersWithSelection(true, map)?.let {

                                actions.add(
                                    CancellationScreenAction.UpdateCancellationHomeScreenPassengersAction(
                                        it
                                    )
                                )
                            }
                            copyAddonsWithSelection(true, addons)?.let {

                                actions.add(
                                    CancellationScreenAction.UpdateCancellationHomeScreenAddonsAction(
                                        it
                                    )
                                )
                            }
                            Result.failure(
                                CancelException.ValidationException(actions)
                            )
                        }

                    } else {

                        // Every selected passenger is cancellable here, so this is a true partial
                        // cancellation.
                        if (oneOrMorePassengersCancellable) {

                            if (selectedAddOnCount > 0) {

                                // Addons cannot go with a partial cancellation. The replacement
                                // map deselects every addon (false rather than true), and the user
                                // must confirm again.
                                actions.add(
                                    ShowSnackBarAction(resourceRepository.getString(R.string.error_addon_cancellation_not_supported))
                                )
                                copyAddonsWithSelection(false, addons)?.let {

                                    actions
                                        .add(
                                            CancellationScreenAction.UpdateCancellationHomeScreenAddonsAction(
                                                it
                                            )
                                        )
                                }

                                Result.failure(
                                    CancelException.ValidationException(
                                        actions
                                    )
                                )
                            } else {
                                Result.success(ValidationData(true))
                            }

                        } else {
                            Result.success(ValidationData(true))
                        }
                    }

                } else {
                    actions.add(
                        ShowSnackBarAction(
                            resourceRepository.getString(R.string.error_no_passenger_selected)
                        )
                    )
                    Result.failure(
                        CancelException.ValidationException(actions)
                    )

                }

            } else {

                // Without partial cancellation, the selection must cover every passenger and every
                // addon. Example: 3 of 3 passengers and 2 of 2 addons succeeds.
                if (selectedPassengersCount == allPassengersCount) {


                    if (selectedAddOnCount == allAddOnsCount) {

                        Result.success(ValidationData(true))


                    } else {

                        // All passengers are selected but some addons are not. The info message
                        // and a fully selected addons map are returned as a failure, so the user
                        // sees the addons that will also go before confirming.
                        actions.add(
                            ShowSnackBarAction(
                                resourceRepository.getString(R.string.info_addons_will_also_be_cancelled)
                            )
                        )
                        copyAddonsWithSelection(true, addons)?.let {

                            actions.add(
                                CancellationScreenAction.UpdateCancellationHomeScreenAddonsAction(
                                    it
                                )
                            )
                        }
                        Result.failure(
                            CancelException.ValidationException(
                                actions
                            )
                        )
                    }


                } else {
                    // Any unselected passenger blocks cancellation here. Both maps come back fully
                    // selected, mirroring the separate-cancellation error in the partial branch.
                    actions.add(
                        ShowSnackBarAction(
                            resourceRepository.getString(R.string.error_cannot_cancel_seperately)
                        )
                    )
                    copyPassengersWithSelection(true, map)?.let {

                        actions.add(
                            CancellationScreenAction.UpdateCancellationHomeScreenPassengersAction(
                                it
                            )
                        )
                    }
                    copyAddonsWithSelection(true, addons)?.let {

                        actions.add(
                            CancellationScreenAction.UpdateCancellationHomeScreenAddonsAction(
                                it
                            )
                        )
                    }
                    Result.failure(
                        CancelException.ValidationException(actions)
                    )
                }
            }

            // Validation failures are emitted through onSuccess as Result values, not through
            // onError. Exceptions thrown inside the block become Result.failure(Exception(it)) via
            // onErrorReturn, so the callback always receives a Result. Nothing is emitted once the
            // subscriber has disposed.
            if (!it.isDisposed) {
                it.onSuccess(result)
            }
        }

            .subscribeOn(computationScheduler)
            .onErrorReturn { Result.failure(Exception(it)) }
            .observeOn(mainScheduler)
            .subscribe(callback)

        // The subscription is handed to addDisposable so it can be disposed together with the
        // processor's other work.
        addDisposable(d)
    }

    // Copies every passenger with its selection set to the given value.
    private fun copyPassengersWithSelection(
        markAllSelected: Boolean,
        map: LinkedHashMap<String, CancellationScreenState.Passenger>?
    ): LinkedHashMap<String, CancellationScreenState.Passenger>? {
        // mapValuesTo into a fresh LinkedHashMap keeps the source key order, and copy builds new
        // Passenger values. A null input returns null, so the caller's ?.let adds no update
        // action.
        return map?.mapValuesTo(LinkedHashMap()) {
            it.value.copy(isSelected = markAllSelected)
        }
    }

    // Copies every addon with its selection set to the given value.
    private fun copyAddonsWithSelection(
        markAllSelected: Boolean,
        addons: LinkedHashMap<String, CancellationScreenState.Addon>?
    ): LinkedHashMap<String, CancellationScreenState.Addon>? {
        // Same as the passenger helper: key order is preserved, and a null addons map yields null
        // so no addon update action is added.
        return addons?.mapValuesTo(LinkedHashMap()) {
            it.value.copy(isSelected = markAllSelected)
        }
    }
}
