/*
 * Routes a click to one of several screen actions chosen by the integer kind, using three untyped
 * captured values. Each branch casts second, first and third to the types it expects, so a
 * listener built with a kind that does not match its values fails with a ClassCastException on
 * click. Some branches share state with other listeners through a Ref.ObjectRef, which holds a
 * selected currency or the currently open FAQ row across calls. The secondary constructors fix the
 * kind and the argument order for the payment handlers.
 */
package app.click

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldroid.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.DefaultPlayerUiController
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.lorralin.core.entities.srp.searchV3.RtcOfferResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.mapsdk.gmapautocomplete.data.AutoPrediction
import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.intShortRoutes.adapter.PlaceAutoCompleteAdapter
import `in`.redbus.android.busBooking.searchv3.view.RtcOfferClickListener
import `in`.redbus.android.busBooking.searchv3.view.adapter.BottomFilterSRPAdapter
import `in`.redbus.android.busBooking.searchv3.view.adapter.BottomFilterViewHolder
import `in`.redbus.android.busBooking.searchv3.view.custom_view.CurrencySelectionView
import `in`.redbus.android.busBooking.searchv3.view.custom_view.DialogClickListener
import `in`.redbus.android.busBooking.searchv3.view.viewholder.RtcOfferAdapter
import `in`.redbus.android.data.objects.payments.v3.PaymentOfferResponse
import `in`.redbus.android.data.objects.searchv3model.BottomFilter
import `in`.redbus.android.databinding.OpenTktCustInfoFaqViewBinding
import `in`.redbus.android.feedback.TagReviewCallback
import `in`.redbus.android.feedback.TagReviewSheet
import `in`.redbus.android.kotlinExtensionFunctions.setSafeTypeface
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.payment.gft.data.model.orderDetail.ButtonData
import `in`.redbus.android.payment.gft.data.model.orderDetail.GFTOrderResponse
import `in`.redbus.android.payment.gft.ui.activity.PaymentGFTActivity
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.NetBankingStateSection
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.ui.adapter.NetBankingAdapter
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.ExitPaymentScreenBottomSheetDialog
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.PayNowConfirmationBottomSheet
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider
import `in`.redbus.android.root.SettingsAdapter
import kotlin.jvm.internal.Ref

/**
 * Click listener shared by several screens; [kind] selects which action runs
 * with the captured [second], [first] and [third] values.
 */
class ClickDispatcher(
    @JvmField val second: Any,
    @JvmField val first: Any,
    @JvmField val kind: Int,
    @JvmField val third: Any
) : View.OnClickListener {

    /**
     * The clicked view v is used only by the delegating branches from kind 7 onward, which pass it
     * on; the earlier branches ignore it.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val videoId = second as String
                val tracker = first as DefaultPlayerUiController
                val listener = third as AbstractYouTubePlayerListener
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$videoId#t=${tracker.q.seekBar.getProgress()}"))
                // startActivity throws when no installed app can handle the view intent; the
                // failure is only logged, with the listener's simple class name as the tag and a
                // fixed text when the exception has no message.
                try {
                    tracker.m.getContext().startActivity(intent)
                } catch (e: Exception) {
                    Log.e(listener.javaClass.simpleName, e.message ?: "Can't open url to YouTube")
                }
            }
            1 -> {
                val adapter = second as PlaceAutoCompleteAdapter
                val holder = first as PlaceAutoCompleteAdapter.PlaceAutoCompleteVH
                val prediction = third as AutoPrediction
                // The adapter records the chosen position before the callback fires, so it already
                // holds the selection when the callback runs.
                adapter.selectedPosition = holder.adapterPosition
                adapter.callBack.onPlacesClick(prediction.getDescription())
            }
            2 -> {
                val filter = second as BottomFilter
                val adapter = first as BottomFilterSRPAdapter
                val holder = third as BottomFilterViewHolder
                // Toggles the filter first so the loader color and the listener both see the new
                // state.
                filter.isEnabled = !filter.isEnabled
                BottomFilterSRPAdapter.applyLoaderColor(holder, filter.isEnabled)
                val listener = adapter.filterItemListener
                // Both paths update the filter strings the same way and differ only in the key
                // sent: recommended filters use a key built from the filter, others use
                // bfIdentifier.
                if (filter.isRecommendData) {
                    adapter.updateFilterString(filter)
                    listener.onBottomFilterClicked(adapter.filterStrings, BottomFilterSRPAdapter.buildFilterKey(filter), filter.isRecommendData, filter.isEnabled)
                } else {
                    adapter.updateFilterString(filter)
                    listener.onBottomFilterClicked(adapter.filterStrings, filter.bfIdentifier, filter.isRecommendData, filter.isEnabled)
                }
            }
            3 -> {
                val currencyList = second as ArrayList<String>
                val selectedCurrency = first as Ref.ObjectRef<String>
                val currencySelectionView = third as CurrencySelectionView
                // The loop keeps the last entry containing the app currency name; with ["INR
                // Rupee", "USD Dollar"] and name USD the ref ends as "USD Dollar". If nothing
                // matches, the ref keeps whatever it held before.
                currencyList.forEach {
                    // R8's StringsKt.k(entry, name) read as contains (guess).
                    if (it.contains(AppUtils.getAppCurrencyName())) {
                        selectedCurrency.element = it
                    }
                }
                App.getContext().getString(R.string.pref_title_currency)
                // indexOf yields -1 when the ref's value is not in the list, and that index goes
                // to SettingsAdapter as it is.
                val currencyIndex = currencyList.indexOf(selectedCurrency.element)
                val view = LayoutInflater.from(currencySelectionView.context).inflate(`in`.redbus.android.R.layout.consent_dialog, null)
                val recyclerView = view.findViewById<RecyclerView>(`in`.redbus.android.R.id.choices)
                val adapter = SettingsAdapter(currencyList, currencyIndex, false)
                recyclerView.adapter = adapter
                recyclerView.layoutManager = LinearLayoutManager(currencySelectionView.context)
                val itemDecoration = DividerItemDecoration(currencySelectionView.context, DividerItemDecoration.VERTICAL)
                recyclerView.addItemDecoration(itemDecoration)
                val textView = TextView(currencySelectionView.context)
                textView.text = currencySelectionView.context.getString(R.string.change_currency)
                textView.textSize = 16f
                textView.setPadding(24.toPx(), 24.toPx(), 8.toPx(), 8.toPx())
                textView.setSafeTypeface(`in`.redbus.android.R.font.montserrat_bold)
                textView.setTextColor(ContextCompat.getColor(currencySelectionView.context, `in`.redbus.android.R.color.charcoal_grey))
                // The dialog is not cancelable, so it closes only through its buttons; the
                // positive button hands the currency view and the adapter to DialogClickListener.
                AlertDialog.Builder(currencySelectionView.context).setView(view).setCustomTitle(textView).setCancelable(false)
                    .setNegativeButton(App.getContext().getString(R.string.cancel), com.moengage.inapp.internal.tasks.a(2))
                    .setPositiveButton(App.getContext().getString(R.string.proceed_payment), DialogClickListener(currencySelectionView, adapter))
                    .create().show()
                // The tap event is sent right after the dialog is shown, whether or not a currency
                // is later chosen.
                RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents.sendCurrencySelectionTapEvent()
            }
            4 -> {
                val onClick = second as RtcOfferClickListener
                val viewHolder = first as RtcOfferAdapter.ViewHolder
                val rtcOffer = third as RtcOfferResponse.RtcOffer
                // bindingAdapterPosition is read at click time, so the listener gets the row's
                // current position rather than the one at bind time.
                onClick.onRtcOfferClick(viewHolder.bindingAdapterPosition, rtcOffer)
            }
            // Behaves like an accordion: openParentView is shared by the listeners of all FAQ rows
            // and holds the row clicked last, so at most one answer is left open by these clicks.
            5 -> {
                val binding = first as OpenTktCustInfoFaqViewBinding
                val openParentView = third as Ref.ObjectRef<View>
                // When another row was clicked last and its answer is still visible, that answer
                // is collapsed, this row is expanded, and the method returns without the toggle
                // below.
                if (binding.root != openParentView.element) {
                    val view = openParentView.element
                    val tag = view?.findViewById<View>(`in`.redbus.android.R.id.faqAnswer)
                    if (view != null && tag != null && tag.visibility == View.VISIBLE) {
                        openParentView.element!!.findViewById<View>(`in`.redbus.android.R.id.faqAnswer)?.visibility = View.GONE
                        openParentView.element!!.findViewById<ImageView>(`in`.redbus.android.R.id.faqDropDown)?.setImageResource(`in`.redbus.android.R.drawable.ic_expand)
                        binding.root.findViewById<ImageView>(`in`.redbus.android.R.id.faqDropDown).setImageResource(`in`.redbus.android.R.drawable.ic_collapse)
                        binding.root.findViewById<View>(`in`.redbus.android.R.id.faqAnswer).visibility = View.VISIBLE
                        // The ref now points at this row so the next click on another row
                        // collapses it.
                        openParentView.element = binding.root
                        return
                    }
                }
                // Reached when the same row is clicked again or the previous row's answer is
                // already hidden; the answer's visibility simply flips and the arrow icon follows
                // it.
                if (binding.root.findViewById<View>(`in`.redbus.android.R.id.faqAnswer).visibility == View.VISIBLE) {
                    binding.root.findViewById<View>(`in`.redbus.android.R.id.faqAnswer).visibility = View.GONE
                    binding.root.findViewById<ImageView>(`in`.redbus.android.R.id.faqDropDown).setImageResource(`in`.redbus.android.R.drawable.ic_expand)
                } else {
                    binding.root.findViewById<ImageView>(`in`.redbus.android.R.id.faqDropDown).setImageResource(`in`.redbus.android.R.drawable.ic_collapse)
                    binding.root.findViewById<View>(`in`.redbus.android.R.id.faqAnswer).visibility = View.VISIBLE
                }
                // The row is recorded even when it was just collapsed; a later click elsewhere
                // then finds its answer hidden and only toggles the new row.
                openParentView.element = binding.root
            }
            6 -> {
                val listener = second as TagReviewCallback
                val sheet = first as TagReviewSheet
                val bottomSheet = third as View
                // The callback receives the sheet's review data before the sheet is hidden.
                listener.onBottomSheetCollapse(sheet.userReviewData)
                sheet.hideSheet(bottomSheet)
            }
            // The following kinds only cast their values and pass them, with the clicked view, to
            // handlers on the payment and rebook classes.
            7 -> PaymentGFTActivity.onRebookButtonClicked((second as PaymentGFTActivity), (first as GFTOrderResponse), (third as ButtonData), v)
            8 -> NetBankingAdapter.NetBankSectionVH.onItemClick(second as Function2<Int, CommonPaymentInstrumentData, Unit>, (first as NetBankingAdapter.NetBankSectionVH), (third as NetBankingStateSection), v)
            9 -> ExitPaymentScreenBottomSheetDialog.onOfferButtonClick((second as PaymentOfferResponse.BackBtnDisplay), (first as ExitPaymentScreenBottomSheetDialog), (third as Ref.ObjectRef<*>), v)
            // Kind 10 passes first, third and second in that order, matching how the constructor
            // below stores the bottom sheet, the action and the string.
            10 -> PayNowConfirmationBottomSheet.onPayNowClicked((first as PayNowConfirmationBottomSheet), (third as PaymentScreenAction), (second as String), v)
            else -> PaymentScreenViewProvider.onPaymentInstrumentClick((first as Function2<String, String, Unit>), (second as String), (third as String), v)
        }
    }

    /**
     * Stores value as second, the bottom sheet as first and the action as third, which the kind 10
     * branch casts back in that layout.
     */
    constructor(bottomSheet: PayNowConfirmationBottomSheet, action: PaymentScreenAction, value: String) : this(value, bottomSheet, 10, action)

    /**
     * Kind 11 has no branch of its own and lands in the else case, which casts first to the
     * two-string callback and passes the tab view id and the bank list strings.
     */
    constructor(onNetBankingClick: Function2<String, String, Unit>, capturedTabViewId: String, capturedBankList: String) : this(capturedTabViewId, onNetBankingClick, 11, capturedBankList)
}
