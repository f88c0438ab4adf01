/*
 * Handles wallet actions in two stages: fetching data, then turning it into a list of screen
 * items. The balance, first-page history and full-history actions each launch a coroutine that
 * calls WalletRepository. Each coroutine dispatches either a loaded action or an error action.
 * When a loaded action comes back through handle, the current WalletScreenState is read and
 * rebuilt into an ordered list: wallet info, refer-and-earn, section header, transactions, and
 * optionally a view-more row. The list is dispatched as SetItemStatesAction. buildSpannedText
 * styles every amount shown, with the prefix in a regular font and the value in bold.
 */
package com.lorralin.wallet.domain.sideeffects

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.alrovex.flywheel.Action
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.core.utils.flywheelUtils.ThreadExecutor
import com.lorralin.wallet.R
import com.lorralin.wallet.data.WalletRepository
import com.lorralin.wallet.entities.WalletAction
import com.lorralin.wallet.entities.WalletScreenState
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.common.uicomponents.CustomTypefaceSpan
import `in`.redbus.android.utilities.DateTimeUtils
import kotlinx.coroutines.launch
import java.util.Locale

class WalletTransactionSideEffect(private val walletRepository: WalletRepository,
                                  private val resourceRepository: ResourceRepository,
                                  private val currencySymbol: String,
                                  private val isWalletDetailsEnabled: Boolean,
                                  store: Store<*>,
                                  threadExecutor: ThreadExecutor,
                                  coroutineDispatcherProvider: CoroutineDispatcherProvider) : BaseCoroutineSideEffect(store, threadExecutor, coroutineDispatcherProvider) {

    /**
     * Each branch returns after its work, and an action matching no branch does nothing. The three
     * fetch branches share one pattern: Success becomes a loaded action and the other three
     * outcomes become an error action.
     */
    override fun handle(action: Action) {
        if(action is WalletAction.BalanceAction.GetWalletBalanceAction) {
            launch {
                // ServerError wraps only detailedMessage in a new Exception. When the error body
                // or its message is null, the Exception has a null message.
                when (val response = walletRepository.getWalletBalance()) {
                    is NetworkResponse.Success -> dispatch(WalletAction.BalanceAction.WalletBalanceLoadedAction(response.body))
                    is NetworkResponse.ServerError -> dispatch(
                        WalletAction.BalanceAction.ErrorLoadingWalletBalanceAction(
                            Exception(response.body?.detailedMessage)
                        )
                    )
                    is NetworkResponse.NetworkError -> {
                        // The stack trace is printed before dispatching, and the original
                        // throwable itself is forwarded as the error.
                        response.error.printStackTrace()
                        dispatch(WalletAction.BalanceAction.ErrorLoadingWalletBalanceAction(response.error))
                    }

                    is NetworkResponse.InternalError -> {
                        response.exception.printStackTrace()
                        dispatch(WalletAction.BalanceAction.ErrorLoadingWalletBalanceAction(response.exception))
                    }
                }
            }
            return
        }else if(action is WalletAction.TransactionAction.GetWalletTransactionHistoryAction) {
            launch {
                // The first page asks for 10 items. The view-more check further down compares the
                // item count against this same 10.
                when (val response = walletRepository.getTransactionHistory(limit = 10)) {
                    is NetworkResponse.Success -> dispatch(WalletAction.TransactionAction.WalletTransactionHistoryLoadedAction(response.body))
                    is NetworkResponse.ServerError -> dispatch(
                        WalletAction.TransactionAction.ErrorLoadingWalletTransactionHistoryAction(
                            Exception(response.body?.detailedMessage)
                        )
                    )
                    is NetworkResponse.NetworkError -> {
                        response.error.printStackTrace()
                        dispatch(WalletAction.TransactionAction.ErrorLoadingWalletTransactionHistoryAction(response.error))
                    }

                    is NetworkResponse.InternalError -> {
                        response.exception.printStackTrace()
                        dispatch(WalletAction.TransactionAction.ErrorLoadingWalletTransactionHistoryAction(response.exception))
                    }
                }
            }
            return
        }else if(action is WalletAction.TransactionAction.ViewMoreAction) {
            launch {
                // Passes null instead of 10 for the limit. The result is dispatched as the same
                // loaded action the first page uses.
                when (val response = walletRepository.getTransactionHistory(limit = null)) {
                    is NetworkResponse.Success -> dispatch(WalletAction.TransactionAction.WalletTransactionHistoryLoadedAction(response.body))
                    is NetworkResponse.ServerError -> dispatch(
                        WalletAction.TransactionAction.ErrorLoadingWalletTransactionHistoryAction(
                            Exception(response.body?.detailedMessage)
                        )
                    )
                    is NetworkResponse.NetworkError -> {
                        response.error.printStackTrace()
                        dispatch(WalletAction.TransactionAction.ErrorLoadingWalletTransactionHistoryAction(response.error))
                    }

                    is NetworkResponse.InternalError -> {
                        response.exception.printStackTrace()
                        dispatch(WalletAction.TransactionAction.ErrorLoadingWalletTransactionHistoryAction(response.exception))
                    }
                }
            }
            return
        }else if(action is WalletAction.BalanceAction.WalletBalanceLoadedAction || action is WalletAction.TransactionAction.WalletTransactionHistoryLoadedAction) {
            // Either loaded action rebuilds the entire list from the current state, so both the
            // balance data and the transaction data held at that moment appear together.
            val list = mutableListOf<ItemState>()
            val currentState = (state() as WalletScreenState)

            // Runs with the balance response as receiver. When no balance response is in state,
            // the wallet info item is left out entirely.
            currentState.transactionScreenState.walletBalanceState.response?.run {
                // Offers are destructured by position. They are sorted ascending by the third
                // component, the date, and the first offer with a nonzero value is taken, which is
                // the earliest-dated nonzero offer. If offers is null, empty or all zero,
                // expiringOffer becomes null.
                val latestOffer = offers?.sortedBy { (_, _, date) -> date }
                    ?.firstOrNull { (_,value,_) ->  value != 0.0}?.let { (_, value, date) ->
                        buildSpannedText(currencySymbol, value = CurrencyUtils.getFormattedFare(value, false)) to buildSpannedText(resourceRepository.getString(R.string.will_expire_on_date,
                            DateTimeUtils.getDate(date)),
                            value = "")
                    }

                // Only built when the flag is on, and null otherwise. coreBalance is used as-is,
                // while offerBalance goes through getFormattedFare.
                val coreOffer = if(isWalletDetailsEnabled) buildSpannedText(currencySymbol, value = this.coreBalance) to buildSpannedText(currencySymbol, value = CurrencyUtils.getFormattedFare(this.offerBalance, false)) else null

                list.add(WalletScreenState.TransactionScreenState.WalletInfoItemState(
                    totalBalance = buildSpannedText(currencySymbol, value = CurrencyUtils.getFormattedFare(this.totalBalance, false)),
                    coreOfferCash = coreOffer,
                    expiringOffer = latestOffer
                ))
            }

            // The refer-and-earn item and the header are added on every rebuild, even with no
            // balance or no transactions.
            list.add(WalletScreenState.TransactionScreenState.ReferEarnItemState())

            // The header id is the fixed string "sh". Its text is uppercased with the device's
            // default locale.
            list.add(WalletScreenState.TransactionScreenState.SectionHeaderItemState(id = "sh", text = resourceRepository.getString(
                R.string.recent_activity)
                .uppercase(Locale.getDefault())))

            currentState.transactionScreenState.transactionItems?.let { transactions ->
                list.addAll(transactions.mapIndexed { idx, item ->
                    val logoUrl: String? = item.imageUrl
                        .takeUnless { it.isNullOrBlank() }
                        ?.let { "$it.png" }
                    // The first two Triple slots hold resource ids: a color and a drawable for
                    // "CRED", two drawables otherwise. Any type other than "CRED" or "DEB" gets
                    // the calendar icon.
                    val logoWithBg: Triple<Int, Int, String?> = when (item.transactionType) {
                        "CRED" -> Triple(
                            `in`.redbus.android.R.color.duck_egg_blue,
                            R.drawable.ic_gift_wallet_bg,
                            logoUrl
                        )

                        "DEB" -> Triple(
                            R.drawable.ic_wallet_overview_bg,
                            R.drawable.ic_info_bus,
                            logoUrl
                        )

                        else -> Triple(
                            R.drawable.ic_wallet_overview_bg,
                            R.drawable.ic_info_calendar,
                            logoUrl
                        )
                    }

                    // For the amount, only "CRED" is shown with "+" in green. Every other type,
                    // unknown ones included, is shown with "-" in charcoal.
                    WalletScreenState.TransactionScreenState.TransactionItemState(
                        id = idx.toString(),
                        image = logoWithBg,
                        date = item.transactionDate,
                        description = item.description,
                        transactionMeta = when {
                            item.meta != null && "CRED" == item.transactionType -> item.meta to `in`.redbus.android.R.color.primaryDarkColor
                            // meta is kept only for "CRED" or "DEB". Any other type yields null
                            // even when meta is present.
                            item.meta != null && "DEB" == item.transactionType -> item.meta to `in`.redbus.android.R.color.steel
                            else -> null
                        },
                        amount = when (item.transactionType) {
                            "CRED" -> buildSpannedText(
                                "+ $currencySymbol",
                                color = `in`.redbus.android.R.color.greenish_teal,
                                value = CurrencyUtils.getFormattedFare(item.amount, false)
                            )

                            else -> buildSpannedText(
                                "- $currencySymbol",
                                color = `in`.redbus.android.R.color.charcoal_grey,
                                value = CurrencyUtils.getFormattedFare(item.amount, false)
                            )
                        },
                        amountMeta = if (item.type.isNullOrBlank().not()) item.type else null,
                    )
                })
            }

            // The view-more row appears only when exactly 10 transactions are held. A first page
            // of 10 shows it, and a full list of 25 hides it, but a full list of exactly 10 would
            // still show it.
            if(currentState.transactionScreenState.transactionItems?.size == 10) {
                list.add(
                    WalletScreenState.TransactionScreenState.ViewMoreItemState(
                        showButton = true,
                        showProgress = false
                    )
                )
            }
            // The entire item list is sent in a single action on every rebuild.
            dispatch(WalletAction.TransactionAction.SetItemStatesAction(list))
            return
        }
    }

    // Currency part in the regular font, value in bold, optionally tinted as a whole
    private fun buildSpannedText(prefix: String, color:Int?=null, value: Any?): SpannableStringBuilder {
        // A space is always inserted between prefix and value. Prefix "$" with value "120" gives
        // "$ 120", and a null value gives "$ null".
        val concat = "$prefix ${value}"
        // Both typefaces are looked up on every call. The !! below throws if ResourceRepository
        // returns null for either.
        val mont = resourceRepository.getTypeface(R.font.montserrat)
        val montB = resourceRepository.getTypeface(R.font.montserrat_bold)
        val ssb = SpannableStringBuilder(concat)
        // The regular span's end comes from currencySymbol.length, not prefix.length. When the
        // prefix is just the symbol, as in "$ 120", it covers "$".
        ssb.setSpan(
            CustomTypefaceSpan("", mont!!),
            0, currencySymbol.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // The bold span starts right after the prefix, so it covers the space and the value: "
        // 120" in "$ 120".
        ssb.setSpan(
            CustomTypefaceSpan("", montB!!),
            prefix.length, concat.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        // color is a resource id resolved through ResourceRepository. The tint covers the whole
        // text, prefix included.
        color?.let {
            ssb.setSpan(
                ForegroundColorSpan(resourceRepository.getColor(color)), 0,
                concat.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }

        return ssb
    }
}
