/*
 * Shows a trip's rest stops as a nested vertical list, or a fallback label when the state's list
 * is empty. On each non-empty bind the outer holder attaches a layout manager, a fresh adapter and
 * a single spacing-and-divider decoration to its RecyclerView. The adapter turns each pair in the
 * list into a row holder: it copies the stop and its feedback flag onto the holder, then calls
 * bind, and it unbinds the holder when the row is recycled. Rows can dispatch an action to open a
 * feedback screen for their stop, using the dispatchAction passed down from the outer holder.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.RestStopsPoko
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.base.BaseViewHolder
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class VelreNiaRestStopsItemModel(view: View) : BaseItemModel<VelreNiaItemState.VelreNiaRestStopsItemState>(view) {

    private val feedbackButton: AppCompatButton by bind(R.id.button_give_feedback)
    private val restStopsRecyclerView: RecyclerView by bind(R.id.recyclerView_restStops)
    private val noRestStopLabel: TextView by bind(R.id.label_no_rest_stop)
    /**
     * Created once per outer holder and reused across binds, since it is reassigned to the same
     * RecyclerView each time.
     */
    private val linearLayoutManager by lazy {
        LinearLayoutManager(restStopsRecyclerView.context)
    }
    /**
     * Built on every non-empty bind, from the list in state at that moment, so each bind shows
     * its own list.
     */
    private val amenitiesAdapter
        get() = RestStopAdapter(state.restStops, dispatchAction)
    /**
     * Built lazily on the first non-empty bind; the !! throws if the divider drawable cannot be
     * resolved.
     */
    private val dividerItemDecoration by lazy {
        val spacePx =
            restStopsRecyclerView.context.resources.getDimensionPixelSize(R.dimen.eight_dp)
        val drawable = ContextCompat.getDrawable(
            restStopsRecyclerView.context,
            R.drawable.divider_rest_stop
        )!!
        RestStopItemDecoration(spacePx, drawable)
    }

    /**
     * Alias for the inner list, which bind itself also uses when wiring the layout manager,
     * adapter and decoration.
     */
    val recyclerView: RecyclerView
        get() = restStopsRecyclerView

    override fun bind() {
        when {
            state.restStops.isEmpty() -> {
                restStopsRecyclerView.gone()
                noRestStopLabel.visible()
            }

            else -> {
                restStopsRecyclerView.visible()
                noRestStopLabel.gone()
                feedbackButton.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(
                        feedbackButton.context,
                        R.drawable.rest_stop_reviews
                    ), null, null, null
                )
                recyclerView.layoutManager = linearLayoutManager
                recyclerView.adapter = amenitiesAdapter
                // Without this guard each rebind would add another decoration, which would stack
                // the top gaps and draw every divider repeatedly.
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(dividerItemDecoration)
                }
            }
        }
        // Runs after both branches, so the outer feedback button ends up hidden on every bind even
        // though the non-empty branch sets its icon.
        feedbackButton.gone()
    }

    /**
     * Nothing is released here; the nested adapter is replaced on the next non-empty bind.
     */
    override fun unbind() {

    }

    class VelreNiaRestStopItemModel(view: View) : BaseViewHolder(view) {
        private val quickStopLabel: TextView by bind(R.id.label_quick_stop)
        private val feedbackButton: AppCompatButton by bind(R.id.button_give_feedback)
        private val restStopNameText: TextView by bind(R.id.text_rest_stop_name)
        private val arrivalTimeText: TextView by bind(R.id.text_rest_stop_arrival_time)
        private val departureTimeText: TextView by bind(R.id.text_rest_stop_departure_time)
        private val addressText: TextView by bind(R.id.text_rest_stop_address)
        private val experienceLabel: TextView by bind(R.id.label_rest_stop_experience)

        /**
         * Must be assigned before bind, or reading it throws UninitializedPropertyAccessException;
         * the adapter sets it, together with the two flags, right before each bind.
         */
        lateinit var restStop: RestStopsPoko.RSDetailPoko
        var showFeedback: Boolean = false
        var isQuickStop: Boolean = false

        @SuppressLint("SetTextI18n")
        override fun bind() {

            val cta = AppCompatResources.getDrawable(feedbackButton.context, R.drawable.rest_stop_reviews)

            feedbackButton.setCompoundDrawablesWithIntrinsicBounds(cta, null, null, null)

            restStopNameText.text = restStop.restStopName
            addressText.text = restStop.address
            arrivalTimeText.text = restStop.arrivalTime
            // Shows the duration with a fixed suffix; for example, a duration of 15 gives 15 MINS.
            // This literal text is what the suppressed lint warning covers.
            departureTimeText.text = "${restStop.duration} MINS"
            quickStopLabel.visibility = if (isQuickStop) View.VISIBLE else View.GONE
            // Checks the text that was just assigned, so an empty address collapses its row
            // instead of leaving a blank line.
            if (addressText.text.isEmpty()) {
                addressText.visibility = View.GONE
            } else {
                addressText.visibility = View.VISIBLE
            }
            // Without feedback, the experience label turns invisible and keeps its space while the
            // button is removed from layout; the click listener is set only when the button shows.
            if (showFeedback) {
                experienceLabel.visibility = View.VISIBLE
                feedbackButton.visibility = View.VISIBLE
                feedbackButton.setOnClickListener {
                    dispatchAction(VelreNiaAction.OpenRestStopFeedbackScreenAction(restStop))
                }
            } else {
                experienceLabel.visibility = View.INVISIBLE
                feedbackButton.visibility = View.GONE
            }
        }

        override fun unbind() {
            feedbackButton.setOnClickListener(null)
        }

        companion object {
            fun create(parent: ViewGroup): VelreNiaRestStopItemModel {
                return VelreNiaRestStopItemModel(
                    view = LayoutInflater.from(parent.context).inflate(
                        R.layout.item_bus_buddy_rest_stop_child,
                        parent,
                        false
                    )
                )
            }
        }
    }


    companion object {
        fun create(parent: ViewGroup): VelreNiaRestStopsItemModel {
            return VelreNiaRestStopsItemModel(
                LayoutInflater.from(parent.context).inflate(R.layout.item_bus_buddy_rest_stop, parent, false)
            )
        }
    }

    /**
     * Gives every row, the first included, a spacePx gap at its top, and draws the drawable over
     * the list as a divider below each laid-out child except the last.
     */
    class RestStopItemDecoration(
        private val spacePx: Int,
        private val drawable: Drawable,
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.top = spacePx
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)
            // Dividers span the list's width inside its horizontal padding.
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight

            // No divider is drawn below the last child
            val childCount = parent.childCount - 1
            // Each item gets a spacePx gap above it, so the divider starts at the top of the next
            // item's gap. Example: child bottom 200, bottomMargin 0, spacePx 16 gives bounds 200
            // to 200 plus the drawable's intrinsic height. With zero or one child the range is
            // empty and nothing is drawn.
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams

                val top = child.bottom + params.bottomMargin
                val bottom = top + drawable.intrinsicHeight

                drawable.setBounds(left, top, right, bottom)
                drawable.draw(c)
            }
        }
    }

    class RestStopAdapter(
        private val restStops: List<Pair<RestStopsPoko.RSDetailPoko, Boolean>>,
        private val dispatchAction: (Action) -> Unit,
    ) : RecyclerView.Adapter<VelreNiaRestStopItemModel>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): VelreNiaRestStopItemModel {
            return VelreNiaRestStopItemModel.create(parent)
        }

        override fun onBindViewHolder(holder: VelreNiaRestStopItemModel, position: Int) {
            // Each pair holds the stop and whether its feedback controls show. isQuickStop is
            // always false here, so the quick-stop label stays hidden for these rows.
            holder.restStop = restStops[position].first
            holder.showFeedback = restStops[position].second
            holder.isQuickStop = false
            // The row reuses the outer holder's dispatcher, so its feedback taps go through the
            // same action flow.
            holder.dispatchAction = dispatchAction
            holder.bind()
        }

        /**
         * Unbinding on recycle clears the feedback listener before the holder is bound to another
         * stop.
         */
        override fun onViewRecycled(holder: VelreNiaRestStopItemModel) {
            super.onViewRecycled(holder)
            holder.unbind()
        }

        override fun getItemCount(): Int {
            return restStops.size
        }
    }

}
