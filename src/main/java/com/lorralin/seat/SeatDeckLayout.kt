/*
 * Arranges seat views on a grid and keeps them in step with a list of item states. The adapter
 * diffs each submitted list with AsyncListDiffer and turns inserts, removals, moves and changes
 * into DiffState values. These reach updateLayout through updateCallback, which creates, binds or
 * drops view holders at matching indices and posts view additions and layout requests to the main
 * looper. Seat width is the available or custom width split across rowCount columns and clamped to
 * a minimum and maximum, and onMeasure and onLayout place each child at its x, y cell from that
 * width plus spacing. setAdapter and setupGridSize must both run before items arrive.
 */
package com.lorralin.seat

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.viewbinding.ViewBinding
import kotlin.math.abs
import kotlin.math.max

class SeatDeckLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    companion object {
        /**
         * Adds the child with preventRequestLayout set, so this call requests no layout pass by
         * itself; the insert path posts a separate layout request once all of its additions are
         * queued.
         */
        private fun addChildInLayout(layout: SeatDeckLayout, child: View, index: Int) {
            layout.addViewInLayout(child, index, child.layoutParams, true)
        }
    }

    /**
     * Positions and counts mirror the ListUpdateCallback arguments, so each state covers indices
     * from position until position + count.
     */
    interface DiffState {
        data class OnInserted(val position: Int, val count: Int) : DiffState
        data class OnRemoved(val position: Int, val count: Int) : DiffState
        data class OnChanged(val position: Int, val count: Int, val payload: Any?) : DiffState
    }

    /**
     * x and y are grid cell indices, and widthFactor and heightFactor are how many seat cells the
     * item spans; id identifies an item across list versions for diffing, and type selects the
     * holder in onCreate.
     */
    interface ItemState {
        val id: String
        val type: Int
        val widthFactor: Int
        val heightFactor: Int
        val z: Int
        val x: Int
        val y: Int
    }

    abstract class ViewHolder(val itemView: View)

    /**
     * Set just before updateLayout runs and cleared at its end, so it is null between updates and
     * updateLayout fails its check if called without one.
     */
    private var pendingState: DiffState? = null

    /**
     * Must be set through setAdapter before any list is submitted, or updateLayout throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: SeatDeckLayoutAdapter<ItemState, ViewHolder>

    /**
     * Number of columns across the width; getColumnWidth divides by it and throws
     * IllegalStateException while it is zero.
     */
    private var rowCount: Int = 0
    /**
     * Index of the last row, so getCalculatedLayoutHeight counts maxRowIndex + 1 rows.
     */
    private var maxRowIndex: Int = 0

    /**
     * Parallel to the adapter's current list: the holder at index i belongs to item i, and
     * inserted views are added as child i, so the differ's indices apply to both.
     */
    private val viewHolders = ArrayList<ViewHolder>()

    private val updateCallback: (DiffState) -> Unit = { state ->
        pendingState = state
        updateLayout()
    }

    private fun updateLayout() {
        val state = checkNotNull(pendingState)

        when (state) {
            is DiffState.OnInserted -> {
                val seatWidth = getMinimumChildWidth()
                val seatHeight = getMinimumChildHeight()

                ((state.position until (state.position + state.count))).forEach { index ->
                    val item = adapter.getItem(index)

                    // Holders are created in ascending index order, so each add(index) lands
                    // directly after the previous one and viewHolders stays aligned with the list.
                    val newViewHolder = adapter.onCreate(this, adapter.getItemType(index))
                    viewHolders.add(index, newViewHolder)

                    val itemView = newViewHolder.itemView

                    // With widthFactor 2 and a 40 px seat the item gets 80 px; the spacing between
                    // the cells it covers is not added.
                    val widthPx = item.widthFactor * seatWidth
                    val heightPx = item.heightFactor * seatHeight

                    itemView.layoutParams =
                        LayoutParams(widthPx, heightPx, item.widthFactor, item.heightFactor, item.x, item.y)

                    // The view is attached on a later main-looper message, so onBind below runs
                    // before the view is a child; queued posts run in order, so the ascending
                    // indices still line up.
                    Handler(Looper.getMainLooper()).post {
                        addChildInLayout(this, itemView, index)
                    }

                    adapter.onBind(newViewHolder, index)
                }

                // Posted after every addition in this batch, so it runs once all of them have been
                // attached.
                Handler(Looper.getMainLooper()).post(LayoutRequestRunnable(this, 0))
            }
            is DiffState.OnChanged -> {
                val payload = state.payload

                ((state.position until (state.position + state.count))).forEach { index ->
                    adapter.onBind(viewHolders[index], index)
                }
            }
            is DiffState.OnRemoved -> {
                // Highest index first so earlier removals don't shift the remaining ones
                ((state.position until (state.position + state.count))).reversed().forEach { index ->
                    val existingItem = viewHolders[index]
                    // onRemove sees the holder while it is still at its index; the view itself
                    // goes to a posted DeferredViewAction instead of being removed here.
                    adapter.onRemove(existingItem, index)
                    Handler(Looper.getMainLooper()).post(DeferredViewAction(this, existingItem, 0))
                    viewHolders.removeAt(index)
                }

                Handler(Looper.getMainLooper()).post(LayoutRequestRunnable(this, 1))
            }
        }

        pendingState = null
    }

    /**
     * -1 means the view's own width is used; otherwise this is the width, already reduced by
     * padding in setupGridSize, that the columns are spread over.
     */
    private var customFullWidth = -1

    /**
     * Side padding added by setupGridSize to centre narrower seats, remembered so the next call
     * can take it off.
     */
    private var extraSidePaddingPx = 0

    /**
     * Bounds into which getMinimumChildWidth clamps the column width.
     */
    private var minimumSeatWidthPx: Int = 32.toPx()
    private var maximumSeatWidthPx: Int = 40.toPx()

    private var horizontalSpacePx: Int = 8.toPx()
    private var verticalSpacePx: Int = 8.toPx()

    /**
     * Added to the seat width to get the seat height.
     */
    private var extraHeightInBetweenRowsPx = 16.toPx()

    private fun getMinimumChildHeight(): Int {
        return getMinimumChildWidth() + extraHeightInBetweenRowsPx
    }

    /**
     * A column width of 73 with bounds 32 and 40 gives 40; a column width of 20 gives 32.
     */
    private fun getMinimumChildWidth(): Int {
        return getColumnWidth().coerceIn(minimumSeatWidthPx, maximumSeatWidthPx)
    }

    /**
     * Example: fullWidth 400, rowCount 5 and spacing 8 give (400 - 32) / 5 = 73 by integer
     * division. Before the view is laid out, right - left is 0, so fullWidth can be negative and
     * abs makes the result positive before clamping.
     */
    fun getColumnWidth(): Int {
        check(rowCount != 0)

        val paddingStart = paddingLeft
        val paddingEnd = paddingRight
        val widthAvailable = ((right - left) - paddingEnd)

        val fullWidth = if (customFullWidth == -1) {
            widthAvailable - paddingStart
        } else {
            customFullWidth
        }

        return abs((fullWidth - ((rowCount - 1) * horizontalSpacePx)) / rowCount)
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
        return LayoutParams()
    }

    /**
     * Children must carry this type, because measureChild, onMeasure and onLayout cast to it and
     * would throw ClassCastException otherwise.
     */
    class LayoutParams(
        val width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        val height: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        val widthFactor: Int = 1,
        val heightFactor: Int = 1,
        val x: Int = 0,
        val y: Int = 0
    ) : ViewGroup.LayoutParams(width, height)

    /**
     * Counts maxRowIndex + 1 rows and maxRowIndex gaps: height 56, maxRowIndex 3 and spacing 8
     * give 56 * 4 + 24 = 248 plus vertical padding.
     */
    fun getCalculatedLayoutHeight(): Int {
        val heightPx = getMinimumChildHeight()

        return heightPx + (heightPx * maxRowIndex) + (verticalSpacePx * maxRowIndex) + paddingTop + paddingBottom
    }

    fun getSeatWidth(): Int {
        return getMinimumChildWidth()
    }

    /**
     * Sizes each child by its span in seat cells and lets getChildMeasureSpec constrain that size
     * by the parent spec after padding.
     */
    override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        val params = child.layoutParams as LayoutParams

        val seatWidthPx: Int = getMinimumChildWidth()
        val seatHeightPx: Int = seatWidthPx + extraHeightInBetweenRowsPx

        val width = seatWidthPx * params.widthFactor
        val height = seatHeightPx * params.heightFactor

        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            parentWidthMeasureSpec, paddingLeft + paddingRight, width
        )

        val childHeightSpec =
            ViewGroup.getChildMeasureSpec(
                parentHeightMeasureSpec, paddingTop + paddingBottom, height
            )

        child.measure(childWidthSpec, childHeightSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val childCount = childCount

        // marginTop holds the left padding and is the horizontal origin; marginStart holds the top
        // padding and is the vertical origin.
        val marginTop = paddingLeft
        val marginStart = paddingTop

        if (childCount == 0) {
            return
        }

        val seatWidthPx: Int = getMinimumChildWidth()
        val seatHeightPx: Int = seatWidthPx + extraHeightInBetweenRowsPx

        repeat(childCount) { index ->
            val child = getChildAt(index)

            if (child.visibility != GONE) {
                val params = child.layoutParams as LayoutParams

                val horizontalSpaceMultiplier = (horizontalSpacePx * params.x)
                val verticalSpaceMultiplier = (verticalSpacePx * params.y)

                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight

                // Each cell step is seat plus spacing: x 2, seat 40 and spacing 8 put the left
                // edge 96 px after the left padding.
                val childLeft: Int = marginTop + (params.x * seatWidthPx) + horizontalSpaceMultiplier
                val childTop: Int = marginStart + (params.y * seatHeightPx) + verticalSpaceMultiplier

                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no grid size getColumnWidth would fail its check, so measuring falls back to the
        // ViewGroup default.
        if (rowCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val seatWidthPx: Int = getMinimumChildWidth()
        val seatHeightPx: Int = seatWidthPx + extraHeightInBetweenRowsPx

        var maxWidth = 0
        var maxHeight = 0

        var childState = 0

        val count = childCount

        repeat(count) { index ->
            val child = getChildAt(index)

            if (child.visibility != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)

                val params = child.layoutParams as LayoutParams

                val horizontalSpaceMultiplier = (horizontalSpacePx * params.x)
                val verticalSpaceMultiplier = (verticalSpacePx * params.y)

                // left and top here are the child's far right and bottom edges, so their maxima
                // give the content extent.
                val left: Int = (seatWidthPx * params.x) + child.measuredWidth + horizontalSpaceMultiplier
                val top: Int = (seatHeightPx * params.y) + child.measuredHeight + verticalSpaceMultiplier

                childState = combineMeasuredStates(childState, child.measuredState)
                maxWidth = max(maxWidth, left)
                maxHeight = max(maxHeight, top)
            }
        }

        // Account for padding too
        maxWidth += paddingLeft + paddingRight
        maxHeight += paddingTop + paddingBottom

        // Check against this view's minimum sizes.
        maxWidth = max(maxWidth, suggestedMinimumWidth)
        // suggestedMinimumWidth takes in the minimumWidth set by setupGridSize, so the view is at
        // least that wide.
        maxHeight = max(maxHeight, suggestedMinimumHeight)

        // Check against parent constraints.
        setMeasuredDimension(
            resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
            resolveSizeAndState(maxHeight, heightMeasureSpec, childState shl MEASURED_HEIGHT_STATE_SHIFT)
        )
    }

    /**
     * Installs updateCallback on the adapter so every diff result reaches updateLayout; call this
     * before submitList.
     */
    fun setAdapter(adapter: SeatDeckLayoutAdapter<ItemState, ViewHolder>) {
        this.adapter = adapter.also { it.updateCallback = updateCallback }
    }

    fun setExtraHeightInBetweenRows(height: Int) {
        this.extraHeightInBetweenRowsPx = height
    }

    /**
     * Int.coerceIn throws IllegalArgumentException once the minimum exceeds the maximum, so the
     * minimum must not be larger.
     */
    fun setMinimumMaximumSeatWidth(minimumSeatWidth: Int, maximumSeatWidth: Int) {
        this.minimumSeatWidthPx = minimumSeatWidth
        this.maximumSeatWidthPx = maximumSeatWidth
    }

    fun setSpaces(horizontalSpace: Int, verticalSpace: Int) {
        this.horizontalSpacePx = horizontalSpace
        this.verticalSpacePx = verticalSpace
    }

    fun setupGridSize(
        rowCount: Int,
        columnCount: Int,
        maxX: Int,
        maxY: Int,
        itemsCount: Int,
        customFullWidth: Int = -1
    ) {
        this.rowCount = rowCount
        this.maxRowIndex = maxY
        // Side padding added by an earlier call is taken off first, so each call starts from the
        // same base padding.
        setPadding(paddingLeft - extraSidePaddingPx, paddingTop, paddingRight - extraSidePaddingPx, paddingBottom)
        extraSidePaddingPx = 0
        // The custom width is stored net of padding after the earlier extra padding was removed,
        // so it is measured from the base padding.
        this.customFullWidth = if (customFullWidth == -1) -1 else customFullWidth - paddingLeft - paddingRight

        // With a custom width the minimum width is capped at it; otherwise it is rowCount seats
        // with no spacing.
        minimumWidth = if (customFullWidth != -1) {
            (getMinimumChildWidth() * rowCount).coerceAtMost(customFullWidth)
        } else {
            rowCount * getMinimumChildWidth()
        }

        if (customFullWidth != -1) {
            val columnWidth = getColumnWidth()
            // Half of what a column loses to clamping goes on each side: custom width 500,
            // rowCount 5, spacing 8 and bounds 32 and 40 give column 93, seat 40 and 26 px of
            // extra padding per side.
            val availablePadding = (columnWidth - columnWidth.coerceIn(minimumSeatWidthPx, maximumSeatWidthPx)) / 2

            if (availablePadding > 0) {
                setPadding(paddingLeft + availablePadding, paddingTop, paddingRight + availablePadding, paddingBottom)
                extraSidePaddingPx = availablePadding
            }
        }
    }

    abstract class SeatDeckLayoutAdapter<I : ItemState, V: ViewHolder> {

        /**
         * AsyncListDiffer computes the diff off the main thread and delivers these callbacks on
         * it, with currentList already holding the new list, so getItem on the insert path sees
         * the inserted items.
         */
        private val diffUtil = AsyncListDiffer(
            object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) {
                    notifyItemInserted(position, count)
                }

                override fun onRemoved(position: Int, count: Int) {
                    notifyItemRemoved(position, count)
                }

                override fun onMoved(fromPosition: Int, toPosition: Int) {
                    // AsyncListDiffer detects moves; a move is handled as a removal at the old
                    // position followed by an insertion at the new one.
                    notifyItemRemoved(fromPosition, 1)
                    notifyItemInserted(toPosition, 1)
                }

                override fun onChanged(position: Int, count: Int, payload: Any?) {
                    notifyItemChanged(position, count, payload)
                }
            },
            AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<I>() {
                // Identity is the id; contents use equals, which for data class items compares
                // every property, and a content difference arrives as onChanged.
                override fun areItemsTheSame(oldItem: I, newItem: I): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: I, newItem: I): Boolean {
                    return oldItem == newItem
                }
            }).build()
        )

        fun getItem(position: Int): I {
            return diffUtil.currentList[position]
        }

        @Suppress("UNCHECKED_CAST")
        fun getItemType(position: Int): Int {
            return (diffUtil.currentList[position] as I).type
        }

        /**
         * Set by setAdapter; calling any notify method before that throws
         * UninitializedPropertyAccessException.
         */
        internal lateinit var updateCallback: (DiffState) -> Unit

        fun notifyItemChanged(position: Int, count: Int, payload: Any?) {
            updateCallback.invoke(DiffState.OnChanged(position, count, payload))
        }

        fun notifyItemInserted(position: Int, count: Int) {
            updateCallback.invoke(DiffState.OnInserted(position, count))
        }

        fun notifyItemRemoved(position: Int, count: Int) {
            updateCallback.invoke(DiffState.OnRemoved(position, count))
        }

        /**
         * Passing null clears the list, which the differ reports as removal of every item.
         */
        fun submitList(items: List<I>?) {
            diffUtil.submitList(items)
        }

        abstract fun onCreate(parent: ViewGroup, type: Int)  : V
        abstract fun onBind(holder: V, position: Int)
        abstract fun onRemove(holder: V, position: Int)
    }

    /**
     * Uses the binding's root as the holder's itemView and keeps the binding and current state for
     * subclasses' bind and unbind.
     */
    abstract class ItemModel<V : ViewBinding, S : ItemState>(
        binding: V
    ) : ViewHolder(binding.root) {

        val binding: V = binding

        /**
         * Reading it before assignment throws UninitializedPropertyAccessException.
         */
        lateinit var state: S

        abstract fun bind()

        abstract fun unbind()
    }
}
