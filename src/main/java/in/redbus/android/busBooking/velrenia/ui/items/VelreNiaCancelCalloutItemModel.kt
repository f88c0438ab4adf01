/*
 * Shows a card in a RecyclerView row with a cancel action, an optional reschedule action and an
 * optional booking-policy link, all driven by the bound item state. `create` wraps a lone
 * ComposeView in a FrameLayout, and both `init` and `bind` depend on finding that ComposeView at
 * child index 0. `bind` works out the visibility and enabled flags from `state`, then hands the
 * three private click handlers to the composables as callbacks. Each handler turns a tap into a
 * `VelreNiaAction` through `dispatchAction`. `cancelPromptShown` is per-holder state that decides
 * whether a cancel tap opens the reschedule prompt or goes straight to cancellation.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.belvalix.rubi.crystals.divider.RBaseDivider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.RColor

class VelreNiaCancelCalloutItemModel(itemView: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaCancelCalloutItemState>(itemView) {
    /**
     * The feature config is read lazily on first use and then kept for the life of this holder, so
     * a later config change does not affect rows already bound.
     */
    private val isRescheduleV2ScreenEnabled by lazy { MemCache.getFeatureConfig().isRescheduleV2ScreenEnabled() }

    // The reschedule prompt is offered only on the first cancel click
    private var cancelPromptShown = false

    /**
     * The getter reads `state` on every access, so it always returns the message of the state that
     * is currently bound.
     */
    private val ticketCancellationErrorMessage
        get() = state.cancellationErrorMessage

    init {
        // The cast needs child 0 to be a ComposeView, as `create` builds it. With this strategy
        // the composition is disposed when the view tree's lifecycle is destroyed, not when the
        // row detaches during scrolling.
        with(getRootViewGroup().getChildAt(0) as ComposeView) {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
    }

    override fun bind() {
        with(getRootViewGroup().getChildAt(0) as ComposeView) {
            // Each `bind` replaces the content with values read from the current state, so a
            // recycled holder never shows the previous item's flags.
            setContent {
                RedBusTheme(false) {
                    // Reschedule shows only if `isReschedule` is true and either its data is
                    // loaded or the V2 flag is off. For example, with `isReschedule` true, data
                    // not loaded and the flag on, the row is hidden; with the flag off, it shows.
                    // The policy link needs both `tin` and `emailId` to be non-null.
                    CancellationCalloutComponent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp, bottom = 8.dp),
                        showReschedule = state.isReschedule && (state.isRescheduleDataLoaded || !isRescheduleV2ScreenEnabled),
                        disabled = !state.isCancel,
                        subtitle = state.cancelMessage,
                        rescheduleSubtitle = state.rescheduleMessage,
                        cancelErrorMessage = ticketCancellationErrorMessage,
                        showViewBookingPolicy = (state.tin != null && state.emailId != null),
                        onCancelClick = ::onCancelClick,
                        onRescheduleClick = ::onRescheduleClick,
                        onViewBookingPolicy = ::onViewBookingPolicy
                    )
                }
            }
        }
    }

    /**
     * On the first tap with a non-empty prompt payload, this opens the prompt and sets the flag,
     * and every later tap proceeds to cancellation. With a null or empty payload it proceeds at
     * once but leaves the flag unset, so the payload is checked again on the next tap.
     */
    private fun onCancelClick() {
        if (!cancelPromptShown) {
            if (!state.showReschedulePromptOnCancel.isNullOrEmpty()) {
                // The flag is set before dispatching, so even if the prompt is dismissed, the next
                // tap goes straight to cancellation.
                cancelPromptShown = true
                dispatchAction(
                    VelreNiaAction.ReschedulePromptOnCancellationAction.OpenReschedulePromptOnCancellationAction(
                        state.showReschedulePromptOnCancel!!
                    )
                )
            } else {
                dispatchAction(VelreNiaAction.ProceedToCancellationAction)
            }
            // The early return keeps one tap from dispatching two actions.
            return
        }
        dispatchAction(VelreNiaAction.ProceedToCancellationAction)
    }

    private fun onRescheduleClick() {
        dispatchAction(VelreNiaAction.OpenRescheduleJourneyScreenAction(false, true))
    }

    /**
     * `tin` and `emailId` are read at click time. A null value is sent as an empty string rather
     * than stopping the dispatch.
     */
    private fun onViewBookingPolicy() {
        dispatchAction(
            VelreNiaAction.CancelReschedulePolicyAction.GetCancelReschedulePolicyAction(
                tin = state.tin ?: "",
                email = state.emailId ?: ""
            )
        )
    }

    /**
     * Nothing is released here, and `cancelPromptShown` keeps its value while the same holder is
     * rebound.
     */
    override fun unbind() {
    }

    companion object {

        /**
         * Builds a full-width, wrap-height white FrameLayout with a generated id and one
         * ComposeView child, the layout that `init` and `bind` expect at index 0.
         */
        fun create(parent: ViewGroup): VelreNiaCancelCalloutItemModel {
            val layoutParams: RecyclerView.LayoutParams =
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            val view =
                FrameLayout(parent.context).apply {
                    this.layoutParams = layoutParams
                    this.id = View.generateViewId()
                    this.addView(ComposeView(parent.context))
                    this.setBackgroundColor(
                        this.resources.getColor(R.color.white)
                    )
                }

            return VelreNiaCancelCalloutItemModel(view)
        }
    }
}

/**
 * Draws a rounded white card with a border, holding the cancel row and, when allowed, a divider
 * and the reschedule row.
 */
@Composable
fun CTAComponent(
    modifier: Modifier = Modifier,
    showReschedule: Boolean,
    disabled: Boolean,
    subtitle: String?,
    rescheduleSubtitle: String?,
    cancelErrorMessage: String,
    onCancelClick: () -> Unit,
    onRescheduleClick: () -> Unit,
) {
    // The background is painted with the rounded shape, `clip` keeps the children's ripples inside
    // the corners, and the border is drawn last, on top.
    Column(
        modifier = modifier
            .background(RColor.FULLWHITE.getColor(), RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .border(1.dp, RColor.DIVIDER.getColor(), RoundedCornerShape(16.dp)),
        verticalArrangement = Arrangement.Top
    ) {
        CTAItemComponent(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            vertical = Alignment.Top,
            title = stringResource(id = R.string.title_activity_cancellation_screen),
            subtitle = if (disabled) cancelErrorMessage else subtitle,
            icon = R.drawable.cancel_ticket_illustration,
            onClick = onCancelClick,
            disabled = disabled
        )
        // The reschedule row takes no `disabled` argument, so it is always clickable when shown.
        if (showReschedule) {
            RBaseDivider()
            CTAItemComponent(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                title = stringResource(id = R.string.reschedule),
                subtitle = rescheduleSubtitle,
                icon = R.drawable.travel_date_change,
                onClick = onRescheduleClick
            )
        }
    }
}

/**
 * Draws one action row: an icon, a text column that fills the remaining width and, only when
 * enabled, a trailing arrow.
 */
@Composable
fun CTAItemComponent(
    modifier: Modifier = Modifier,
    vertical: Alignment.Vertical = Alignment.CenterVertically,
    title: String,
    subtitle: String? = null,
    icon: Int,
    onClick: () -> Unit,
    disabled: Boolean = false,
) {
    Row(
        modifier = Modifier.clickable(enabled = !disabled, onClick = onClick).then(modifier),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = vertical
    ) {
        RImageView(
            imageModel = RContent(type = RContentType.LOCAL_ID, source = icon),
            modifier = if (disabled) Modifier.alpha(0.6f) else Modifier,
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                color = if (disabled) RColor.PRIMARYTEXTDISABLED.getColor() else RColor.PRIMARYTEXT.getColor(),
                textDecoration = if (disabled) null else TextDecoration.Underline,
            )
            // With a null subtitle, both the spacer and the second text are skipped.
            subtitle?.let { description ->
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = description,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Normal),
                    color = if (disabled) RColor.PRIMARYTEXTDISABLED.getColor() else RColor.SECONDARYTEXT.getColor(),
                )
            }
        }
        // The arrow is drawn only for enabled rows.
        if (!disabled) {
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.ic_right_arrow,
                    scaleType = ContentScale.FillWidth
                ),
                modifier = Modifier.width(24.dp),
                contentDescription = ""
            )
        }
    }
}



/**
 * Stacks the action card above an optional "view booking policy" link.
 */
@Composable
fun CancellationCalloutComponent(
    modifier: Modifier = Modifier,
    showReschedule: Boolean,
    disabled: Boolean,
    subtitle: String?,
    rescheduleSubtitle: String?,
    cancelErrorMessage: String,
    showViewBookingPolicy: Boolean,
    onCancelClick: () -> Unit,
    onRescheduleClick: () -> Unit,
    onViewBookingPolicy: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CTAComponent(
            modifier = Modifier.fillMaxWidth(),
            showReschedule = showReschedule,
            disabled = disabled,
            subtitle = subtitle,
            rescheduleSubtitle = rescheduleSubtitle,
            cancelErrorMessage = cancelErrorMessage,
            onCancelClick = onCancelClick,
            onRescheduleClick = onRescheduleClick
        )
        if (showViewBookingPolicy) {
            // Padding is applied before `clickable`, so only the text itself, not its padding,
            // responds to taps.
            Text(
                text = stringResource(id = R.string.view_booking_policy),
                modifier = Modifier
                    .padding(horizontal = 4.dp, vertical = 12.dp)
                    .clickable(onClick = onViewBookingPolicy),
                color = RColor.LINK.getColor(),
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                ),
                textDecoration = TextDecoration.Underline
            )
        }
    }
}
