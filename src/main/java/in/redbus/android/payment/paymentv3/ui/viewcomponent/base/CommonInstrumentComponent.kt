/*
 * Renders one payment instrument row from a PaymentInstrumentState: the title, an optional
 * subtitle, a logo on one side, a divider and a dim level. It also turns a tap on the row into a
 * PaymentInstrumentSelectedAction passed to dispatchAction. The row views are bound by id from the
 * piv3_section_instrument_row layout given to the base class, and render rewrites them from the
 * state on every call. The companion function sends the same selection action as the row's click
 * listener.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.base

import `in`.redbus.android.payment.paymentv3.common.healthCheckColorCode
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.alrovex.flywheel.Action
import `in`.redbus.android.R
import `in`.redbus.android.R.id as ViewIds
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.util.PicassoUtils

@StabilityInferred(parameters = 0)
class CommonInstrumentComponent<S : PaymentInstrumentState>(
    instrumentId: Int,
    container: ViewGroup,
    private val isImageAtLeft: Boolean,
    dispatchAction: (Action) -> Unit,
) : BaseInstrumentComponent<S>(R.layout.piv3_section_instrument_row, instrumentId, container, dispatchAction) {
    private val titleLabel by bind<TextView>(ViewIds.text_title)


    /**
     * These are internal rather than private, so other code in the module can reach the subtitle,
     * CTA, expand arrow and linked icon views; render itself only touches the subtitle among them.
     */
    internal val subTitleLabel by bind<TextView>(ViewIds.text_subTitle)
    internal val textViewCta by bind<TextView>(ViewIds.text_piv_cta)
    internal val imageViewExpand by bind<ImageView>(ViewIds.image_expand_arrow)




    internal val linkedImageIcon by bind<ImageView>(ViewIds.linked_image_icon)
    private val ivAtLeft by bind<ImageView>(ViewIds.image_logo_start)
    private val ivAtRight by bind<ImageView>(ViewIds.image_logo_end)
    private val divider by bind<View>(ViewIds.view_divider)

    override fun render(state: S) {
        titleLabel.text = state.paymentInstrumentData.name
        // The subtitle is set in two passes: the install check first shows or hides it, then a
        // non-empty message overwrites whatever that pass left. For example, if the install check
        // is required, the app is missing and a message is present, the row shows the message
        // rather than installationErrorMsg.
        if (state.paymentInstrumentData.isInstallCheckRequired) {
          if (state.paymentInstrumentData.isAppInstalled) {
              subTitleLabel.gone()
          }else{
              subTitleLabel.visible()
              subTitleLabel.text = state.paymentInstrumentData.installationErrorMsg
              subTitleLabel.setTextColor(ContextCompat.getColor(subTitleLabel.context, state.paymentInstrumentData.healthCheckColorCode))

          }

        } else {
            subTitleLabel.gone()
        }
        state.paymentInstrumentData.message?.let {
            if(it.isNotEmpty()) {
                subTitleLabel.visible()
                subTitleLabel.text = state.paymentInstrumentData.message
                subTitleLabel.setTextColor(
                    ContextCompat.getColor(
                        subTitleLabel.context,
                        state.paymentInstrumentData.healthCheckColorCode
                    )
                )
            }
        }
        // The event is sent from inside render, so it goes out once for every render call while
        // healthCheck is non-empty.
        state.paymentInstrumentData.healthCheck?.let {
            if(it.isNotEmpty()) {
                RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.healthCheckEvent(
                    state.paymentInstrumentData.name,
                    state.paymentInstrumentData.healthCheck

                )
            }
        }




        // Only the chosen side is made visible and loaded; render does not change the other logo
        // view's visibility. ic_generic_payment is passed to PicassoUtils along with the URL.
        if (isImageAtLeft) {
            ivAtLeft.visible()
            PicassoUtils.loadUrl(
                ivAtLeft,
                state.paymentInstrumentData.imageUrl,
                R.drawable.ic_generic_payment
            )
        } else {
            ivAtRight.visible()
            PicassoUtils.loadUrl(
                ivAtRight,
                state.paymentInstrumentData.imageUrl,
                R.drawable.ic_generic_payment
            )
        }


        if (state.shouldShowDivider) {
            divider.visible()
        } else {
            divider.invisible()
        }

        // The listener captures this render's state, and each render replaces the previous
        // listener, so a tap reports the paymentInstrumentData from the latest render.
        root.setOnClickListener {
            dispatchAction(
                PaymentScreenAction.UserAction.PaymentInstrumentSelectedAction(
                    state.paymentInstrumentData
                )
            )
        }

        // Instruments with navigation type 1 are shown dimmed
        when (state.paymentInstrumentData.navigationType) {
            1 -> {
                root.alpha = 0.4f
            }
            else -> {
                root.alpha = 1f
            }
        }

    }

    companion object {
        // The root click of render, for PaymentClickListener.
        @JvmStatic
        fun onInstrumentSelected(component: CommonInstrumentComponent<*>, state: PaymentInstrumentState, v: View?) {
            component.dispatchAction(
                PaymentScreenAction.UserAction.PaymentInstrumentSelectedAction(
                    state.paymentInstrumentData
                )
            )
        }
    }
}
