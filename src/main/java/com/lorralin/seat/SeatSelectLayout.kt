/*
 * Lays out a horizontally scrolling seat map with a legend panel first, then one SeatDeckLayout
 * per deck, where a deck is the set of input items sharing a z value. setupItems runs the build in
 * a coroutine on Dispatchers.Default and switches to Main for inflation and container changes. It
 * then passes each deck's items to an adapter kept per z in adapters. The container stays
 * invisible until a layout-change listener scrolls to the starting deck position and reveals it.
 * While the user scrolls, onScrollChanged slides the legend info icon and changes its elevation
 * within bounds captured after the icon's layout.
 */
package com.lorralin.seat

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.lorralin.seat.SeatDeckLayout.ItemModel
import com.lorralin.seat.SeatDeckLayout.ItemState
import com.lorralin.seat.SeatDeckLayout.SeatDeckLayoutAdapter
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SeatSelectLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    companion object

    /**
     * Holds the running build. setupItems cancels it before launching a new one, so an earlier
     * build stops at its next suspension point, such as a withContext switch.
     */
    var job: Job? = null

    init {
        overScrollMode = OVER_SCROLL_NEVER
    }

    private val displayWidth by lazy {
        resources.displayMetrics.widthPixels
    }

    /**
     * Builds run off the main thread in this scope, and every view insertion inside them is
     * wrapped in withContext(Dispatchers.Main).
     */
    val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Margins and padding are both largeMargin on every side. The container starts INVISIBLE and
     * only update inside setInitialScrollPosition makes it VISIBLE.
     */
    val container by lazy {
        LinearLayout(context).also {
            it.orientation = LinearLayout.HORIZONTAL
            val params = MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            params.setMargins(largeMargin, largeMargin, largeMargin, largeMargin)
            it.setPadding(largeMargin, largeMargin, largeMargin, largeMargin)
            it.layoutParams = params
            it.visibility = View.INVISIBLE
        }
    }

    fun scrollToDeck() {
        // Only scrolls right toward the deck when the view is currently left of initialScrollX. At
        // or past that position nothing happens.
        if (scrollX < initialScrollX) smoothScrollTo(initialScrollX, 0)
    }

    fun scrollToLegend() {
        if (scrollX > 0) smoothScrollTo(0, 0)
    }

    var items: List<SeatDeckLayout.ItemState>? = null
    var deckNames: List<String>? = null
    var legendItems: List<LegendItem>? = null
    var driverSide = DriverSide.RIGHT

    fun setupItems(
        items: List<SeatDeckLayout.ItemState>?,
        deckNames: List<String>?,
        legendItems: List<LegendItem>?,
        driverSide: DriverSide
    ) {
        // Stored before the launch because the helpers read deckNames, legendItems and driverSide
        // from these fields rather than from the parameters.
        this.items = items
        this.deckNames = deckNames
        this.legendItems = legendItems
        this.driverSide = driverSide

        job?.cancel()

        job = scope.launch {
            // Null or empty input ends the coroutine without touching existing views or adapters.
            if (items == null || items.isEmpty()) {
                return@launch
            }
            // groupBy keeps z values in order of first appearance, and that is the order in which
            // deck views are added after the legend.
            val decks = items
                .groupBy { it.z }
            // Decks are only built when the container does not already hold one view per deck plus the legend
            if (container.childCount == 0 || container.childCount - 1 < decks.count()) {
                // Removes every deck view but keeps the legend, so the legend and its items
                // survive a rebuild.
                withContext(Dispatchers.Main) {
                    container.children.filter { it.tag != "legend" }.toList()
                        .forEach { container.removeView(it) }
                }
                setupLegendLayout()
                setupSeatLayouts(decks)
            }
            // Runs whether or not decks were rebuilt. A z that is no longer in the input receives
            // an empty list. For example, with adapters for z 0 and 1 and new items only for z 0,
            // deck 1 is emptied.
            adapters.forEach {
                withContext(Dispatchers.Main) {
                    it.value.submitList(decks[it.key].orEmpty())
                }
            }
        }
        // Thrown on the calling thread right after the launch. setupSeatSelectLayoutSupplier must
        // be called before setupItems receives non-empty items.
        if (!this.items.isNullOrEmpty()) {
            if (!::seatSelectLayoutSupplier.isInitialized) {
                throw Exception("onCreate not initialized")
            }
        }

    }

    lateinit var seatSelectLayoutSupplier: SeatSelectLayoutSupplier
    lateinit var legendInfoIconView: View
    /**
     * Range the icon's x may move in, from its laid-out x minus its width up to that x. It is null
     * until the icon has been measured, and onScrollChanged ignores scrolling until then.
     */
    var legendInfoIconViewMinMaxX: Pair<Float, Float>? = null

    fun setupSeatSelectLayoutSupplier(seatSelectLayoutSupplier: SeatSelectLayoutSupplier) {
        this.seatSelectLayoutSupplier = seatSelectLayoutSupplier
    }

    private suspend fun setupLegendLayout() {
        // The legend panel is built once per view. Later builds keep the existing one.
        if (container.findViewWithTag<View>("legend") != null) return
        // The panel is a fixed fraction of the screen width, for example 1080 / 1.5 = 720 px, and
        // that value is also its minimum height.
        val legendWidth = (displayWidth / legendWidthRatio).roundToInt()
        val legendDeckView = withContext(Dispatchers.Main) {
            View.inflate(context, R.layout.item_container_seat_legend, null)
        }
        legendDeckView.tag = "legend"
        legendDeckView.minimumHeight = legendWidth

        val params = LinearLayout.LayoutParams(
            legendWidth, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 0, smallMargin, 0)
        legendDeckView.layoutParams = params

        val legendDeckName: TextView = legendDeckView.findViewById(R.id.text_deck_name)
        legendDeckName.text = seatSelectLayoutSupplier.legendDeckTitle

        val fabLegendInfo: View = legendDeckView.findViewById(R.id.fab_legend_info)
        legendInfoIconView = fabLegendInfo
        fabLegendInfo.contentDescription = seatSelectLayoutSupplier.legendDeckTitle
        withContext(Dispatchers.Main) {
            container.addView(legendDeckView)
            // Before the icon's first layout its x and width are not final, so the range is read
            // once in a listener that removes itself after the first layout change.
            if (!ViewCompat.isLaidOut(legendInfoIconView)
                || legendInfoIconView.isLayoutRequested
            ) {
                legendInfoIconView.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        legendInfoIconViewMinMaxX =
                            legendInfoIconView.x - legendInfoIconView.width to
                                    legendInfoIconView.x
                    }
                })
            } else {
                legendInfoIconViewMinMaxX =
                    legendInfoIconView.x - legendInfoIconView.width to legendInfoIconView.x
            }
        }
    }

    private suspend fun setupSeatLayouts(
        decks: Map<Int, List<SeatDeckLayout.ItemState>>
    ) {
        var maxSeatWidth = 0
        var maxSeatHeight = 0
        val decksCount = decks.count()
        // The column count spans all decks, so every deck grid gets the same width. For example,
        // decks with largest x of 3 and 4 both get 5 columns.
        val columns = decks.values.flatten().maxOf { it.x } + 1
        // A single deck uses slightly wider seat bounds than multiple decks.
        val pair = if (decksCount == 1) {
            minimumMaximumSingleDeckSeatWidth
        } else {
            minimumMaximumMultiDeckSeatWidth
        }
        val minimumSeatWidth = pair.first
        val maximumSeatWidth = pair.second
        decks.forEach { (z, items) ->
            val columnsCurrentDeck = items.maxOf { it.x } + 1
            val rowsCurrentDeck = items.maxOf { it.y } + 1
            val maxSeatsAdapterPosition = items.maxOf { it.x }
            val maxSeatsColumnAdapterPosition = items.maxOf { it.y }
            val layout = withContext(Dispatchers.Main) {
                View.inflate(context, R.layout.item_container_seat_layout, null)
            }
            val seatLayout = layout.findViewById<SeatDeckLayout>(R.id.seatLayout)
            seatLayout.tag = z
            seatLayout.setMinimumMaximumSeatWidth(minimumSeatWidth, maximumSeatWidth)
            seatLayout.setExtraHeightInBetweenRows(largeMargin * 2)
            seatLayout.setupGridSize(
                columns,
                rowsCurrentDeck,
                maxSeatsAdapterPosition,
                maxSeatsColumnAdapterPosition,
                items.size,
                -1
            )
            // A lone deck with fewer than 5 columns gets extra padding of two large margins on
            // every side.
            if (decksCount == 1 && columnsCurrentDeck < 5) {
                val padding = largeMargin * 2
                seatLayout.setPadding(
                    padding, padding, padding, padding
                )
            }
            // Start margin pushes narrow single decks away from the legend. For example, 4 columns
            // give largeMargin*4 + scrollXNegativeOffset. With several decks the margin grows with
            // z, so z 0 gets none.
            val startMargin = if (decksCount == 1 && columnsCurrentDeck < 5) {
                largeMargin * columnsCurrentDeck + scrollXNegativeOffset
            } else if (decksCount == 1 && columnsCurrentDeck == 5) {
                seatLayout.minimumWidth / columnsCurrentDeck + largeMargin
            } else if (decksCount == 1 && columnsCurrentDeck > 5) {
                largeMargin * 2
            } else {
                largeMargin * z
            }
            // The second branch is reached only with 5 or more columns, so columnsCurrentDeck / 2
            // is at least 2. With several decks, only the deck whose z equals decksCount - 1 gets
            // a trailing margin.
            val endMargin = if (decksCount == 1 && columnsCurrentDeck < 5) {
                seatLayout.minimumWidth + columnsCurrentDeck * largeMargin
            } else if (decksCount == 1) {
                seatLayout.minimumWidth / (columnsCurrentDeck / 2) + largeMargin
            } else if (z == decksCount - 1) {
                largeMargin * 2
            } else {
                0
            }
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )
            params.setMargins(
                startMargin, 0, endMargin, 0
            )
            layout.layoutParams = params
            // These are running maxima. Each deck's minimumHeight is the tallest height seen so
            // far, including its own, and earlier decks are not revisited.
            maxSeatWidth = maxSeatWidth.coerceAtLeast(seatLayout.getSeatWidth())
            maxSeatHeight = maxSeatHeight.coerceAtLeast(seatLayout.getCalculatedLayoutHeight())
            seatLayout.minimumHeight = maxSeatHeight
            val textViewDeckName = layout.findViewById<TextView>(R.id.text_deck_name)
            // Indexed by z, so deckNames needs an entry at every z present, or must be null.
            textViewDeckName.text = deckNames?.get(z)

            val imageDriverSeat = layout.findViewById<ImageView>(R.id.image_driver_seat)
            // Only deck z 0 shows the driver seat image, sized to the widest seat measured up to
            // that point in the loop.
            if (z == 0) {
                imageDriverSeat.visibility = View.VISIBLE
                val layoutParams =
                    (imageDriverSeat.layoutParams as ConstraintLayout.LayoutParams)
                layoutParams.width = maxSeatWidth
                imageDriverSeat.layoutParams = layoutParams
            } else {
                imageDriverSeat.visibility = View.INVISIBLE
            }


            if (z == 0) {
                layout.setupSeatLayoutHeaderSide()
            }

            withContext(Dispatchers.Main) {
                container.addView(layout)
            }
            // The type arguments are not checked at runtime, so the supplier must return an
            // adapter for ItemState and ViewHolder.
            @Suppress("UNCHECKED_CAST")
            val seatDeckLayoutAdapter = seatSelectLayoutSupplier.seatDeckLayoutAdapterProvider() as SeatDeckLayout.SeatDeckLayoutAdapter<SeatDeckLayout.ItemState, SeatDeckLayout.ViewHolder>
            seatLayout.setAdapter(seatDeckLayoutAdapter)
            // Stored by z so that setupItems can submit lists to it, including on later calls that
            // skip the rebuild.
            adapters[z] = seatDeckLayoutAdapter
        }
        // Runs after every deck is built, so legend rows are sized by the widest seat across all
        // decks.
        setupLegendLayoutItems(maxSeatWidth)
        setInitialScrollPosition()
    }

    private var initialScrollX = 0

    /**
     * With DriverSide.LEFT this moves the driver image to the start of the header and right-aligns
     * the deck name. With RIGHT the inflated header is left as is.
     */
    private fun View.setupSeatLayoutHeaderSide() {
        if (driverSide == DriverSide.RIGHT) return

        val constrainLayoutSeatSelectLayout: ConstraintLayout =
            findViewById(R.id.constrainLayout_seat_select_layout)
        val textViewDeckName = findViewById<TextView>(R.id.text_deck_name)
        val imageDriverSeat = findViewById<ImageView>(R.id.image_driver_seat)

        textViewDeckName.gravity = Gravity.END
        ConstraintSet().apply {
            clone(constrainLayoutSeatSelectLayout)
            connect(imageDriverSeat.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, largeMargin)
            connect(imageDriverSeat.id, ConstraintSet.END, textViewDeckName.id, ConstraintSet.START)
            connect(textViewDeckName.id, ConstraintSet.START, imageDriverSeat.id, ConstraintSet.END, smallMargin)
            connect(textViewDeckName.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, largeMargin)
            applyTo(constrainLayoutSeatSelectLayout)
        }
    }

    private val minimumMaximumSingleDeckSeatWidth by lazy {
        32.toPx() to 34.toPx()
    }

    private val minimumMaximumMultiDeckSeatWidth by lazy {
        30.toPx() to 32.toPx()
    }

    private val smallMargin by lazy {
        4.toPx()
    }

    internal val largeMargin by lazy {
        8.toPx()
    }

    private val defaultFabElevation by lazy {
        6.toPx()
    }

    private val scrollXNegativeOffset by lazy {
        20.toPx()
    }

    val legendWidthRatio = 1.5f

    /**
     * Placed after the lazy margin declarations because container's initializer reads largeMargin.
     * Kotlin runs initializers in textual order, so the delegate must already exist.
     */
    init {
        addView(container)
    }

    suspend fun setInitialScrollPosition() {
        // The ref lets update's delayed removal reach the listener, which is only assigned below.
        val layoutChangeListener =
            Ref.ObjectRef<View.OnLayoutChangeListener?>()

        // Scrolls to the deck, reveals the container and detaches the listener shortly afterwards
        fun update(scrollPosition: Int) {
            // The target is moved left by scrollXNegativeOffset so part of the preceding view
            // stays visible. For example, a position of 400 px with a 60 px offset scrolls to 340.
            initialScrollX = scrollPosition - scrollXNegativeOffset
            scrollTo(initialScrollX, 0)
            container.visibility = View.VISIBLE
            // The listener stays attached for 1000 ms, so any re-layout in that window scrolls
            // again, and is then removed.
            postDelayed({
                removeLayoutChangeListener(
                    this@SeatSelectLayout,
                    layoutChangeListener
                )
            }, 1000L)
        }

        withContext(Dispatchers.Main) {
            layoutChangeListener.element =
                View.OnLayoutChangeListener { layoutView,
                                              _, _,
                                              _, _,
                                              _, _,
                                              _, _ ->
                    layoutView as LinearLayout
                    // Only children carrying an Int tag are candidates, which leaves out the
                    // legend tagged "legend".
                    val seats = layoutView.children
                        .filter { it.tag is Int }
                        .toList()
                    update(
                        when {
                            // With more than 5 candidates the scroll starts at the second one.
                            seats.size > 5 -> {
                                seats[1].x.toInt()
                            }

                            // Scrolls to the left edge of the first view not tagged 0, falling
                            // back to the first candidate.
                            driverSide == DriverSide.LEFT -> {
                                val filtered = seats.filterNot { it.tag == 0 }
                                (filtered.firstOrNull() ?: seats.first()).x.toInt()
                            }

                            else -> {
                                // Aligns the right edge of the last view not tagged 0 with the
                                // screen edge, plus two offsets. For example, x 900, width 400,
                                // screen 1080 and offset 60 give 900 + 400 - 1080 + 120 = 340.
                                val filtered = seats.filterNot { it.tag == 0 }
                                (filtered.lastOrNull() ?: seats.last())
                                    .run { x.toInt() + width } - displayWidth + scrollXNegativeOffset * 2
                            }
                        }
                    )
                }
            container.addOnLayoutChangeListener(layoutChangeListener.element)
        }
    }

    /**
     * Detaches whatever listener the ref holds at call time from the container.
     */
    fun removeLayoutChangeListener(
        layout: SeatSelectLayout,
        layoutChangeListener: Ref.ObjectRef<View.OnLayoutChangeListener?>
    ) {
        layout
            .container.removeOnLayoutChangeListener(layoutChangeListener.element)
    }

    suspend fun setupLegendLayoutItems(w: Int) {
        val legendTagView: ViewGroup = container.findViewWithTag("legend")
        val linearLayoutSeatLegend: ViewGroup = legendTagView.findViewById(R.id.linearLayout_seat_legend)

        // Legend rows and click listeners are installed only once, so any later call returns here.
        if (linearLayoutSeatLegend.childCount > 0) return

        withContext(Dispatchers.Main) {
            // The icon and the whole legend panel get separate listeners, distinguished by the 0
            // and 1 arguments.
            legendInfoIconView.setOnClickListener(
                LegendClickListener(this@SeatSelectLayout, 0)
            )

            legendTagView.setOnClickListener(
                LegendClickListener(this@SeatSelectLayout, 1)
            )
        }
        if (linearLayoutSeatLegend.childCount == 0) {
            // With no legend items the panel stays empty, so a later call with items will fill it.
            if (legendItems.isNullOrEmpty()) return
            legendItems?.forEach {
                // The supplier builds each row view on Main, receiving the widest seat width as
                // its size argument.
                val legendItem = withContext(Dispatchers.Main) {
                    seatSelectLayoutSupplier
                        .seatLegendItemProvider.invoke(it, w)
                }
                withContext(Dispatchers.Main) {
                    linearLayoutSeatLegend.addView(legendItem)
                }
            }
        }
    }

    /**
     * Input for the supplier's seatLegendItemProvider, one per legend row.
     */
    interface LegendItem {
        val heightFactor: Int
        val widthFactor: Int
        val text: String
        val drawable: Drawable
    }

    /**
     * Of these members, this class reads only seatLegendItemProvider,
     * seatDeckLayoutAdapterProvider and legendDeckTitle.
     */
    interface SeatSelectLayoutSupplier {
        val seatLegendItemProvider: (LegendItem, Int) -> View
        val seatDeckLayoutAdapterProvider: () -> SeatDeckLayoutAdapter<*, *>
        val onCreateViewHolder: (ViewGroup, Int) -> ItemModel<*, ItemState>
        val legendDeckTitle: String
        val seatActionDispatch: Function1<SeatAction, Unit>
    }

    /**
     * Action describing whether the legend info was shown or hidden.
     */
    data class SeatSelectLegendInfoClickedAction(
        val type: Type
    ) : SeatAction {
        enum class Type {
            SHOWN, HIDDEN
        }
    }

    /**
     * Deck adapters keyed by z, filled by setupSeatLayouts and fed new lists by setupItems.
     */
    private val adapters = HashMap<Int, SeatDeckLayoutAdapter<SeatDeckLayout.ItemState, SeatDeckLayout.ViewHolder>>()

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        legendInfoIconViewMinMaxX?.apply {
            // Scrolling left by 30 px moves the icon 30 px left and lowers its elevation by 30,
            // both clamped. Elevation therefore reaches 0 after a short scroll, and x stops at the
            // lower end of the range.
            if (l < oldl) {
                val offset = oldl - l
                legendInfoIconView.x = (legendInfoIconView.x - offset)
                    .coerceIn(first, second)
                legendInfoIconView.elevation = (legendInfoIconView.elevation - offset)
                    .coerceIn(
                        0f, defaultFabElevation
                            .toFloat()
                    )
            } else if (l > oldl) {
                // Scrolling right reverses the shift, raising x toward its laid-out position and
                // elevation toward defaultFabElevation.
                val offset = l - oldl
                legendInfoIconView.x = (legendInfoIconView.x + offset)
                    .coerceIn(first, second)
                legendInfoIconView.elevation = (legendInfoIconView.elevation + offset)
                    .coerceIn(
                        0f, defaultFabElevation
                            .toFloat()
                    )
            }
        }
    }

    /**
     * Chooses the header arrangement and which deck setInitialScrollPosition targets. RIGHT is the
     * default.
     */
    enum class DriverSide {
        LEFT, RIGHT
    }
}
