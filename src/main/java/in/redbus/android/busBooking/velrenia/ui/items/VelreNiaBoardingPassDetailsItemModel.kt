package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class VelreNiaBoardingPassDetailsItemModel private constructor(view: View)
    : BaseItemModel<VelreNiaItemState
    .VelreNiaBoardingPassDetailsItemState>(view) {

    init {
        // Relies on create() adding the ComposeView as the card's first and only child. With this
        // strategy the composition is kept while the view is detached, and is disposed only when
        // the view tree's lifecycle is destroyed.
        val composeView = rootViewGroup.getChildAt(0) as ComposeView
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    override fun bind() {
        val composeView = rootViewGroup.getChildAt(0) as ComposeView
        composeView.setContent {
            // Runs when this content first enters composition, not on each recomposition. It
            // dispatches only when a status is present.
            LaunchedEffect(Unit) {
                state
                    .boardingPassDetailsStatus?.let {
                        VelreNiaAction.VelreNiaBoardingPassAction
                            .VelreNiaBoardingPassCardDisplayedAnalyticsAction(
                                status = it
                            ).also { action ->
                            dispatchAction(
                                action
                            )
                        }
                    }
            }
            RubiconTheme(
                RColor.FULLWHITE.getColor(),
                RColor.FULLWHITE.getColor(),
                false,
                false
            ) {
                val boardingPass = state.boardingPassDetailsResponse
                val boardingPassStatus = state.boardingPassDetailsStatus
                val phoneNumber = state.terminalTicketNumber
                val emailAddress = state.emailId
                // A null passenger list yields the text "null"; three passengers yield "3".
                val numberOfPassengers = state.passengerDetails?.size.toString()
                VelreNiaBoardingPassDetailsCard(
                    boardingPassDetailsResponse = boardingPass,
                    status = boardingPassStatus,
                    phoneNumber = phoneNumber,
                    emailAddress = emailAddress,
                    numberOfPassengers = numberOfPassengers,
                    dispatchAction = dispatchAction,
                    state = state
                )
            }
        }
    }


    override fun unbind() {}

    companion object {
        fun create(parent: ViewGroup): VelreNiaBoardingPassDetailsItemModel {
            val layoutParamsModified = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Zero elevation and radius leave the CardView flat, with no shadow or rounded
            // corners.
            val cardView = CardView(parent.context)
            cardView.layoutParams = layoutParamsModified
            cardView.id = View.generateViewId()
            cardView.cardElevation = 0f
            cardView.radius = 0f
            // This must stay child 0, because init and bind both cast getChildAt(0).
            cardView.addView(ComposeView(parent.context))
            return VelreNiaBoardingPassDetailsItemModel(view = cardView)
        }
    }
}
