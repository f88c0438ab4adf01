/*
 * Builds a card for a social-distancing item with a title, an icon-and-text description and an
 * optional "VIEW YOUR SEATS" button. Each view is created and appended to the card's first child
 * the first time bind touches it, so they stack as title, description, button. Bind refreshes the
 * title text on every call, but the description and its image come from the state at the first
 * bind. The companion can also render the same card outside a list by assigning state and binding
 * at once.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.ui.VelreNiaViewProvider
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider
import kotlin.Pair
import kotlin.random.Random

@StabilityInferred(parameters = 0)
class VelreNiaSocialDistanceItemModel(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaSocialDistanceItemState>(view) {

    /**
     * Views are added to the card's first child, which must exist and be a ViewGroup or the cast
     * throws.
     */
    override fun getRootViewGroup(): ViewGroup =
        super.getRootViewGroup().getChildAt(0) as ViewGroup

    private val titleTextView by lazyAndroid {
        OrderSummaryScreenViewProvider.run {
            // The text starts as null; bind fills it from state.title on every call.
            getItemTitle(
                itemView.context,
                null, R.color.charcoal_grey, 0,
                16.toPx(),
                16.toPx(),
                16.toPx(),
                0
            ).also(getRootViewGroup()::addView)
        }
    }

    private val descriptionViewGroup by lazyAndroid {
        VelreNiaViewProvider.run {
            // Reads state.description and state.imageUrl once, at first access, with a 50 by 50 dp
            // size pair and an 8dp top margin.
            getIconWithTextViewGroup(
                itemView.context,
                0, 0, 0, 0, 0,
                state.description,
                null,
                state.imageUrl,
                Pair(50.toPx(), 50.toPx()),
                LinearLayout.LayoutParams(
                    MATCH_PARENT,
                    WRAP_CONTENT
                ).apply {
                    topMargin = 8.toPx()
                },
                ConstraintLayout.LayoutParams(
                    0,
                    WRAP_CONTENT
                ),
                R.color.charcoal_grey,
                R.style.TextAppearance_AppCompat_Body1,
                R.font.montserrat
            ).also(getRootViewGroup()::addView)
        }
    }

    /**
     * The button is attached to the card only when first accessed. Bind touches it on every call,
     * hiding it when the condition does not hold.
     */
    private val button by lazyAndroid {
        VelreNiaViewProvider.getButtonDrawable(
            itemView.context,
            LinearLayout.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            ).also {
                it.gravity = Gravity.END
                // Margins are 12dp start, 24dp top, 16dp end and none at the bottom; gravity
                // pushes the button to the end.
                it.setMargins(12.toPx(), 24.toPx(), 16.toPx(), 0)
            },
            R.style.TextAppearance_AppCompat_Body1,
            R.drawable.bg_btn_rounded_dusky_blue,
            "VIEW YOUR SEATS",
            R.font.montserrat_bold,
            R.color.white
        ).also(getRootViewGroup()::addView)
    }

    override fun bind() {
        titleTextView.text = state.title
        descriptionViewGroup.visible()
        // The button shows only for distancing type 2 with a non-empty slImageUrl; for example,
        // type 2 with a null URL hides it. The click listener with action code 20 is attached only
        // in the visible case.
        if ((state.distancingType == 2) && (!state.slImageUrl.isNullOrEmpty())) {
            button.visible()
            button.setOnClickListener(VelreNiaItemClickListener(this, 20))
        } else {
            button.visibility = View.GONE
        }
    }

    override fun unbind() {

    }

    companion object {

        fun create(parent: ViewGroup): VelreNiaSocialDistanceItemModel =
            OrderSummaryScreenViewProvider.getCardView(
                parent.context, Random.nextInt(),
                RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            ).let(::VelreNiaSocialDistanceItemModel)

        @JvmStatic
        fun getVelreNiaSocialDistanceView(
            parent: ViewGroup,
            state: VelreNiaItemState.VelreNiaSocialDistanceItemState
        ): View {
            // Builds a separate card with FrameLayout params instead of RecyclerView ones and
            // gives it a white background.
            return OrderSummaryScreenViewProvider.getCardView(
                parent.context, Random.nextInt(),
                FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            ).apply {
                setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }.let(::VelreNiaSocialDistanceItemModel).apply {
                // State must be assigned before bind, because bind and the lazy views read it.
                // Only the bound card view is returned; the model object is not kept.
                this.state = state
                bind()
            }.itemView
        }
    }

}
