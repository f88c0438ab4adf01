/*
 * Relays each payment screen action to the card view model until the coroutine is cancelled.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

internal suspend fun AddCardFragment.collectCardActions(): Nothing =
    paymentScreenViewModel.actions.collect { action -> cardViewModel.handleAction(action) }
