/*
 * Shows a panel of alternative travel dates when a search result's error carries availability
 * data, and reports a tapped date back through a callback. setState fills the message, title and
 * subtitle, then feeds the suggested dates to a three-column grid whose cells build their own
 * views in code. A tap on a cell sends a SelectDateAction into the provider's dispatchAction
 * lambda. That lambda forwards only dates with a positive count to the callback, but logs
 * analytics for every tap. The grid and adapter are wired once in init, so setState can be called
 * again for each new error.
 */
package `in`.redbus.android.busBooking.searchv3.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.core.utils.flywheelUtils.UserAction
import com.lorralin.core.utils.flywheelUtils.ViewState
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.common.uicomponents.InsetItemDecoration
import `in`.redbus.android.common.uicomponents.ItemStateDiffCallback
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.ErrorObject
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.setSafeTypeface
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.utilities.DateTimeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SrpOopsDateSelectorViewProvider(
    context: Context,
    private val rootView: View,
    private val callback: SrpOopsDateSelectorCallback,
) {
    /**
     * Receives the parsed suggested date, and only when that date has a count above zero.
     */
    interface SrpOopsDateSelectorCallback {
        fun onSelectDate(date: Date)
    }

    private val textMessage by lazyAndroid {
        rootView.findViewById<TextView>(R.id.text_message)
    }

    private val textTitle by lazyAndroid {
        rootView.findViewById<TextView>(R.id.text_second_title)
    }

    private val textSubTitle by lazyAndroid {
        rootView.findViewById<TextView>(R.id.text_second_subTitle)
    }

    private val recyclerView by lazyAndroid {
        rootView.findViewById<RecyclerView>(R.id.recyclerView_suggested_dates)
    }

    private val gridLayoutManager by lazyAndroid {
        // Three cells per row, so for example five suggested dates fill one full row and two cells
        // of a second row.
        GridLayoutManager(context, 3)
    }

    /**
     * Lazy on purpose: properties initialise in declaration order, and dispatchAction is declared
     * below, so it is only assigned by the time init first reads this adapter.
     */
    private val adapter by lazyAndroid {
        SuggestedDatesAdapter(dispatchAction)
    }

    /**
     * Handles every cell tap, including zero-count cells: those skip the callback but still
     * produce both analytics events.
     */
    private val dispatchAction = { action: Action ->
        if (action is SelectDateAction) {
            if (action.count > 0)
                callback.onSelectDate(action.date)

            // dojDiff compares the tapped date with the date originally searched, and the same
            // difference goes to both analytics events as a string.
            val dateOfJourneyDiff = DateUtils.getDateDiff(action.date, action.dateOfJourney)
            val params = mapOf(
                "selectedDate" to action.date.toString(),
                "count" to action.count,
                "dateOfJourney" to action.dateOfJourney,
                "dojDiff" to dateOfJourneyDiff.toString()
            )
            RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendEvent("oopsSuggestedDateTapped", params)
            // Reads the source and destination city names from the BookingDataStore singleton at
            // tap time, so they must be set whenever this panel is shown.
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendBusSearchSuggestionTapped(
                BookingDataStore.getInstance().sourceCity.name, BookingDataStore.getInstance().destCity.name,
                dateOfJourneyDiff.toString())
        }
    }

    init {
        recyclerView.apply {
            layoutManager = gridLayoutManager
            adapter = this@SrpOopsDateSelectorViewProvider.adapter
            addItemDecoration(InsetItemDecoration(12.toPx()))
        }
    }

    /**
     * With no avIn the whole root view is hidden and the method returns before submitList, so the
     * previous list stays in the adapter, just invisible.
     */
    fun setState(state: ErrorObject, dateOfJourney: Date) {
        val avIn = state.avIn

        if (avIn == null) {
            rootView.gone()
            return
        } else {
            rootView.visible()
        }

        textMessage.text = state.detailedMessage
        textTitle.text = avIn.title
        textSubTitle.text = avIn.subTitle

        // A null suggestedDates list submits null, which clears the grid. Each entry's own date
        // string becomes the cell date, while the searched dateOfJourney travels along unchanged
        // for the tap analytics.
        adapter.submitList(avIn.suggestedDates?.map {
            SuggestedDateItemState(
                count = it.count,
                date = it.dateOfJourney,
                dateOfJourney = dateOfJourney
            )
        })
    }

    /**
     * Hands the provider's single dispatchAction to every holder on bind, and clears click
     * listeners when views are recycled.
     */
    class SuggestedDatesAdapter(
        private val dispatchAction: (Action) -> Unit,
    ) : ListAdapter<SuggestedDateItemState, SuggestedDateItemModel>(ItemStateDiffCallback()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestedDateItemModel {
            return SuggestedDateItemModel.create(parent)
        }

        override fun onBindViewHolder(holder: SuggestedDateItemModel, position: Int) {
            val state = getItem(position)
            holder.state = state
            holder.dispatchAction = dispatchAction
            holder.bind()
        }
        override fun onViewRecycled(holder: SuggestedDateItemModel) {
            super.onViewRecycled(holder)
            holder.unbind()
        }
    }

    /**
     * Only create can build a holder, which guarantees the "title" and "caption" tags that the
     * lazy lookups below depend on.
     */
    class SuggestedDateItemModel private constructor(itemView: View) :
        BaseItemModel<SuggestedDateItemState>(itemView) {
        private val textViewTitle by lazyAndroid { getRootViewGroup().findViewWithTag<TextView>("title") }
        private val textViewCaption by lazyAndroid { getRootViewGroup().findViewWithTag<TextView>("caption") }
        /**
         * Outline used for dates with buses. It shares stroke and corner radius with bgDrawable
         * and has no fill.
         */
        private val borderDrawable by lazyAndroid {
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setStroke(1.toPx(), ContextCompat.getColor(getRootViewGroup().context, R.color.steel))
                cornerRadius = 4.toPx().toFloat()
            }
        }

        /**
         * Filled variant used for zero-count dates, paired with the half opacity set in bind.
         */
        private val bgDrawable by lazyAndroid {
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(Color.parseColor("#a0e3e3e3"))
                setStroke(1.toPx(), ContextCompat.getColor(getRootViewGroup().context, R.color.steel))
                cornerRadius = 4.toPx().toFloat()
            }
        }

        /**
         * One parser per holder, with the same yyyy-MM-dd pattern that the title conversion
         * expects from state.date.
         */
        private val simpleDateFormat by lazyAndroid {
            SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        }
        /**
         * The title reformats the yyyy-MM-dd string to a short weekday, day and month label. The
         * caption picks the plural form by count and also formats count into it. A date string
         * that does not match yyyy-MM-dd makes parse throw ParseException.
         */
        override fun bind() {
            textViewTitle.text = DateTimeUtils.getDate(state.date, "yyyy-MM-dd", "E, dd MMM")
            textViewCaption.text = App.getContext().resources.getQuantityString(R.plurals.srp_oops_bus, state.count, state.count)

            val date = simpleDateFormat.parse(state.date)
            // Zero-count cells are dimmed and filled but still clickable, so their taps reach
            // dispatchAction and are logged only.
            getRootViewGroup().background = if (state.count == 0) bgDrawable else borderDrawable
            getRootViewGroup().alpha = if(state.count == 0) 0.5f else 1.0f
            getRootViewGroup().setOnClickListener {
                dispatchAction?.invoke(SelectDateAction(date, state.count, state.dateOfJourney))
            }
        }

        /**
         * Dropping the listener stops a recycled view from firing the previous item's
         * SelectDateAction.
         */
        override fun unbind() {
            getRootViewGroup().setOnClickListener(null)
        }

        companion object {
            /**
             * Builds each cell entirely in code: a ConstraintLayout with 4dp padding holding a
             * title above a caption, both centred. Generated ids are needed because ConstraintSet
             * connects views by id, and the tags are how the holder finds the views later.
             */
            fun create(parent: ViewGroup): SuggestedDateItemModel {

                /**
                 * Root view
                 */
                val params = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT,
                )
                val constraintView = ConstraintLayout(parent.context)
                constraintView.layoutParams = params
                constraintView.setPadding(4.toPx(), 4.toPx(), 4.toPx(), 4.toPx())

                /**
                 * Title
                 */
                val textViewLayoutParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    )

                val textViewTitle = TextView(parent.context)
                textViewTitle.layoutParams = textViewLayoutParams
                textViewTitle.id = View.generateViewId()
                textViewTitle.tag = "title"
                TextViewCompat.setTextAppearance(
                    textViewTitle,
                    R.style.TextAppearance_AppCompat_Body2
                )
                textViewTitle.setTextColor(
                    ContextCompat.getColor(
                        textViewTitle.context,
                        R.color.charcoal_grey
                    )
                )
                textViewTitle.setSafeTypeface(R.font.montserrat)
                textViewTitle.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

                /**
                 * Caption
                 */
                val textViewCaptionLayoutParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    )

                val textViewCaption = TextView(parent.context)
                textViewCaption.layoutParams = textViewCaptionLayoutParams
                textViewCaption.id = View.generateViewId()
                textViewCaption.tag = "caption"
                TextViewCompat.setTextAppearance(
                    textViewCaption,
                    R.style.TextAppearance_AppCompat_Body2
                )
                textViewCaption.setTextColor(
                    ContextCompat.getColor(
                        textViewCaption.context,
                        R.color.steel
                    )
                )
                textViewCaption.setSafeTypeface(R.font.montserrat)
                textViewCaption.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

                // The title is added and constrained first. Its bottom points at the caption's id
                // even though the caption is not yet a child.
                constraintView.addView(textViewTitle)
                val constraintSet1 = ConstraintSet()
                constraintSet1.clone(constraintView)
                constraintSet1.connect(
                    textViewTitle.id, ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP
                )
                constraintSet1.connect(
                    textViewTitle.id, ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START
                )

                constraintSet1.connect(
                    textViewTitle.id, ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END
                )
                constraintSet1.connect(
                    textViewTitle.id, ConstraintSet.BOTTOM,
                    textViewCaption.id, ConstraintSet.TOP
                )


                constraintSet1.applyTo(constraintView)

                // Cloning after the caption is added keeps the title's constraints, because clone
                // reads existing layout params. Linking the caption top to the title bottom and
                // its bottom to the parent completes a vertical chain: parent top, title, caption,
                // parent bottom.
                constraintView.addView(textViewCaption)
                val topConnectingView = textViewTitle
                val constraintSet2 = ConstraintSet()
                constraintSet2.clone(constraintView)
                constraintSet2.connect(
                    textViewCaption.id, ConstraintSet.TOP,
                    topConnectingView.id, ConstraintSet.BOTTOM
                )

                constraintSet2.connect(
                    textViewCaption.id, ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START
                )
                constraintSet2.connect(
                    textViewCaption.id, ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END
                )

                constraintSet2.connect(
                    textViewCaption.id, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
                )
                constraintSet2.applyTo(constraintView)


                return SuggestedDateItemModel(constraintView)
            }
        }
    }

    /**
     * id defaults to the date string and type is always 0, so the grid has a single view type.
     */
    data class SuggestedDateItemState(
        val count: Int,
        val date: String,
        val dateOfJourney: Date,
        override val id: Any = date,
        override val type: Int = 0
    ) : ViewState, ItemState

    /**
     * Carries the parsed cell date, its count, and the originally searched date, which
     * dispatchAction uses for the callback decision and for both analytics events.
     */
    data class SelectDateAction(val date: Date, val count: Int, val dateOfJourney: Date) : Action, UserAction
}
