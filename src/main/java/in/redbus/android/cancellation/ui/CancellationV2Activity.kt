/*
 * Hosts the cancellation flow as a single activity whose content area holds one or more fragments,
 * with a custom toolbar title that follows the current screen. Callers start it through the
 * companion launchers, which pack booking identifiers and a starting screen name into intent
 * extras that are handed to the view model on creation. The view model drives everything else
 * through three LiveData streams: state renders the toolbar texts, navigateLiveData swaps
 * fragments and finishes with a result, and eventLiveData shows toasts, snackbars and error
 * sheets. Back presses flow to the view model and return as a navigation action, which re-reads
 * the top fragment to keep the screen in sync.
 */
package `in`.redbus.android.cancellation.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import `in`.redbus.android.R
import `in`.redbus.android.base.Action
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.base.NavigateAction
import `in`.redbus.android.cancellation.entities.CancellationScreenAction
import `in`.redbus.android.cancellation.entities.CancellationScreenAction.CloseCancellationScreen
import `in`.redbus.android.cancellation.entities.CancellationScreenAction.OpenCancellationConfirmationScreen
import `in`.redbus.android.cancellation.entities.CancellationScreenAction.OpenCancellationEndScreen
import `in`.redbus.android.cancellation.entities.CancellationScreenAction.OpenCancellationHomeScreen
import `in`.redbus.android.cancellation.entities.CancellationScreenAction.OpenCancellationPolicyScreen
import `in`.redbus.android.cancellation.entities.CancellationScreenAction.OpenRefundStatusScreen
import `in`.redbus.android.cancellation.entities.CancellationScreenState
import `in`.redbus.android.cancellation.entities.CancellationScreenState.Screen
import `in`.redbus.android.cancellation.ui.confirmation.CancellationConfirmationFragment
import `in`.redbus.android.cancellation.ui.end.CancellationEndFragment
import `in`.redbus.android.cancellation.ui.home.CancellationHomeFragment
import `in`.redbus.android.cancellation.ui.policy.CancellationPolicyFragment
import `in`.redbus.android.cancellation.ui.status.RefundStatusFragment
import `in`.redbus.android.common.CloseScreenAction
import com.lorralin.core.base.flywheel.IntentAction
import `in`.redbus.android.common.actions.OnBackPressedAction
import com.lorralin.feature.payment.entities.states.ShowErrorBottomSheetDialogAction
import `in`.redbus.android.common.actions.ShowSnackBarAction
import `in`.redbus.android.common.uicomponents.ErrorBottomSheetDialog
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import android.view.View
import androidx.appcompat.widget.Toolbar

class CancellationV2Activity : BaseActivityK() {
    companion object {
        /**
         * Request code for the launchers that start this activity for a result; the same key
         * constants below are used both for launch extras and for the result intent built when the
         * flow closes.
         */
        const val REQUEST_CODE = 111
        const val SCREEN = "screen"
        const val TICKET_ID = "ticketId"
        const val UUID = "uuid"
        const val ORDER_ID = "orderId"
        const val ORDER_UUID = "orderUuid"
        const val NEW_TICKET_ID = "newTicketId"
        const val NEW_UUID = "newUuid"
        const val NEW_ORDER_ID = "newOrderId"
        const val REFUND_AMOUNT = "refundAmount"
        const val CANCELLED_PASSENGERS = "cancelledPassengers"
        const val EMAIL = "email"
        const val IS_OPEN_TICKET = "isOpenTicket"

        /**
         * Starts at the home screen and waits for a result, which arrives in the calling
         * activity's onActivityResult under REQUEST_CODE.
         */
        fun openCancellationScreen(activity: AppCompatActivity, ticketId: String, uuId: String, orderId: String, orderUuid: String, emailId: String) {
            val intent = Intent(activity, CancellationV2Activity::class.java)
            intent.putExtra(TICKET_ID, ticketId)
            intent.putExtra(UUID, uuId)
            intent.putExtra(ORDER_ID, orderId)
            intent.putExtra(ORDER_UUID, orderUuid)
            intent.putExtra(EMAIL, emailId)
            intent.putExtra(SCREEN, CancellationScreenState.Screen.HOME.name)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        /**
         * Uses startActivity, so no result comes back to the caller; isOpenTicket defaults to
         * false when omitted.
         */
        fun openRefundStatusScreen(activity: AppCompatActivity, ticketId: String, uuId: String, orderId: String, orderUuid: String, isOpenTicket: Boolean = false, emailId: String) {
            val intent = Intent(activity, CancellationV2Activity::class.java)
            intent.putExtra(TICKET_ID, ticketId)
            intent.putExtra(UUID, uuId)
            intent.putExtra(ORDER_ID, orderId)
            intent.putExtra(ORDER_UUID, orderUuid)
            intent.putExtra(IS_OPEN_TICKET, isOpenTicket)
            intent.putExtra(EMAIL, emailId)
            intent.putExtra(SCREEN, CancellationScreenState.Screen.REFUND_STATUS.name)
            activity.startActivity(intent)
        }

        /**
         * Fragment variant of the home launcher; because it calls the fragment's
         * startActivityForResult, the result is routed to that fragment rather than to its host
         * activity.
         */
        fun openCancellationScreen(fragment: Fragment, ticketId: String, uuId: String, orderId: String, orderUuid: String, emailId: String) {
            val intent = Intent(fragment.context, CancellationV2Activity::class.java)
            intent.putExtra(TICKET_ID, ticketId)
            intent.putExtra(UUID, uuId)
            intent.putExtra(ORDER_ID, orderId)
            intent.putExtra(ORDER_UUID, orderUuid)
            intent.putExtra(EMAIL, emailId)
            intent.putExtra(SCREEN, CancellationScreenState.Screen.HOME.name)
            fragment.startActivityForResult(intent, REQUEST_CODE)
        }

        /**
         * Unlike the activity overload, this one never writes IS_OPEN_TICKET, so that extra is
         * absent from the intent.
         */
        fun openRefundStatusScreen(fragment: Fragment, ticketId: String, uuId: String, orderId: String, orderUuid: String, emailId: String) {
            val intent = Intent(fragment.context, CancellationV2Activity::class.java)
            intent.putExtra(TICKET_ID, ticketId)
            intent.putExtra(UUID, uuId)
            intent.putExtra(ORDER_ID, orderId)
            intent.putExtra(ORDER_UUID, orderUuid)
            intent.putExtra(EMAIL, emailId)
            intent.putExtra(SCREEN, CancellationScreenState.Screen.REFUND_STATUS.name)
            fragment.startActivity(intent)
        }
    }

    /**
     * Resolved on first access through a factory, so the same view model instance is returned for
     * this activity across configuration changes.
     */
    private val viewModel: CancellationV2ViewModel by lazyAndroid {
        ViewModelProviders.of(this, BaseViewModelFactory {
            ViewModelProvider.provideCancellationV2ViewModel()
        }).get(CancellationV2ViewModel::class.java)
    }

    /**
     * Single entry point that forwards UI-originated actions, such as the launch intent and
     * snackbar action clicks, to the view model.
     */
    private val dispatchAction: (Action) -> Unit by lazyAndroid {
        { action: Action ->
            viewModel.processAction(action)
        }
    }

    /**
     * Only the toolbar texts depend on state here; fragment switching is left to handleNavigation.
     */
    private fun renderState(state: CancellationScreenState) {
        when (state.currentScreen) {
            CancellationScreenState.Screen.HOME -> {
                text_title.visible()
                text_title.text = resources.getString(R.string.cancellation)
                // Gone rather than invisible, so the title takes the full toolbar height when
                // there is no subtitle.
                text_subTitle.gone()
            }
            CancellationScreenState.Screen.CONFIRMATION -> {
                text_title.visible()
                text_title.text = resources.getString(R.string.review_refund_details)
                text_subTitle.gone()
                // The subtitle is hidden first and shown only when the confirmation state carries
                // the route triple; for ("X", "Y", "Z") it reads "X - Y, Z".
                state.confirmationState?.sourceDestinationDateOfJourney?.let {
                    text_subTitle.text = "${it.first} - ${it.second}, ${it.third}"
                    text_subTitle.visible()
                }
            }
            CancellationScreenState.Screen.POLICY -> {
                text_title.visible()
                text_title.text = resources.getString(R.string.cancellation_policy)
                text_subTitle.gone()
            }
            CancellationScreenState.Screen.END -> {
                // Invisible keeps the title's layout space, unlike the subtitle which is removed
                // with gone.
                text_title.invisible()
                text_subTitle.gone()
            }
            CancellationScreenState.Screen.REFUND_STATUS -> {
                text_title.visible()
                text_title.text = resources.getString(R.string.refund_status)
                text_subTitle.gone()
            }
        }
    }

    /**
     * One-off UI effects from the view model; action types not matched here are ignored.
     */
    private fun processEvent(action: Action) {
        when (action) {
            is CloseScreenAction -> {
                onBackPressed()
            }
            is PaymentScreenAction.ShowErrorToastAction -> {
                Toast.makeText(this@CancellationV2Activity, action.errorMessage, Toast.LENGTH_SHORT).show()
            }
            is ShowSnackBarAction -> {
                val snackbar = Snackbar.make(coordinateLayout_cancellation, action.message, action.duration)
                // The snackbar gets a button only when both its label and its action are present;
                // otherwise it is shown as plain text.
                if (action.actionText != null && action.action != null) {
                    snackbar.setAction(action.actionText) {
                        // The null check above does not carry into the click lambda as a smart
                        // cast, hence the assertion; the click re-enters the view model through
                        // dispatchAction.
                        dispatchAction(action.action!!)
                    }
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.primaryLightColor))
                    val textView = snackbar.view.findViewById<TextView>(R.id.snackbar_action)
                    // Restyles the snackbar's built-in action view, looked up by its library id,
                    // with the app's bold font.
                    textView.typeface = ResourcesCompat.getFont(this, R.font.montserrat_bold)
                }
                snackbar.show()
            }
            is ShowErrorBottomSheetDialogAction -> {
                ErrorBottomSheetDialog.newInstance(action.title, action.message).show(supportFragmentManager, "javaClass")
            }
        }
    }

    /**
     * The base class handles the press first, popping a fragment or finishing, and only then is
     * the view model told, so the fragment list read later in handleNavigation reflects the press.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.processAction(OnBackPressedAction)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cancellation_v2)
        setSupportActionBar(toolbar)
        // The built-in title is hidden because text_title inside the layout shows the screen title
        // instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)

        // Hands the launch extras to the view model before any observer is attached; since state
        // is LiveData, a value set here is still delivered once observe starts.
        dispatchAction(IntentAction.SetIntentAction(intent))

        // Only on a fresh start: after recreation the fragment manager restores its own fragments,
        // and adding home again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, CancellationHomeFragment.newInstance(), "javaClass")
                    .commit()
        }
        viewModel.state.observe(this, Observer {
            renderState(it)
        })
        viewModel.navigateLiveData.observe(this, Observer {
            handleNavigation(it)
        })
        viewModel.eventLiveData.observe(this, Observer {
            processEvent(it)
        })
    }

    /**
     * The toolbar's up arrow takes the same path as the system back button, including the screen
     * sync.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each open branch sets the current screen before touching fragments, so the toolbar title
     * updates along with the transaction.
     */
    private fun handleNavigation(action: NavigateAction) {
        if (action is OnBackPressedAction) {
            // Sync the current screen with the fragment left on top after a back press
            val fragments = supportFragmentManager.fragments
            // Reads the last fragment in the manager's list and maps its type to a Screen; any
            // other fragment type leaves the current screen unchanged.
            val fragment = fragments.last()
            if (fragment is CancellationHomeFragment) {
                viewModel.processAction(CancellationScreenAction.SetCurrentScreenAction(Screen.HOME))
            } else if (fragment is CancellationConfirmationFragment) {
                viewModel.processAction(CancellationScreenAction.SetCurrentScreenAction(Screen.CONFIRMATION))
            } else if (fragment is CancellationPolicyFragment) {
                viewModel.processAction(CancellationScreenAction.SetCurrentScreenAction(Screen.POLICY))
            } else if (fragment is CancellationEndFragment) {
                viewModel.processAction(CancellationScreenAction.SetCurrentScreenAction(Screen.END))
            } else if (fragment is RefundStatusFragment) {
                viewModel.processAction(CancellationScreenAction.SetCurrentScreenAction(Screen.REFUND_STATUS))
            }
        } else if (action is OpenCancellationHomeScreen) {
            viewModel.processAction(CancellationScreenAction.SetCurrentScreenAction(Screen.HOME))
            // Passing null with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, so home
            // becomes the only screen and back then leaves the activity.
            supportFragmentManager.popBackStack(null, POP_BACK_STACK_INCLUSIVE)
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, CancellationHomeFragment.newInstance(), "javaClass")
                    .commit()
        } else if (action is OpenCancellationConfirmationScreen) {
            viewModel.processAction(CancellationScreenAction.SetCurrentScreenAction(Screen.CONFIRMATION))
            // Added over the current fragment with a back-stack entry, so back removes it and
            // shows the fragment still underneath.
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, CancellationConfirmationFragment.newInstance(), "javaClass")
                    .addToBackStack("javaClass")
                    .commit()
        } else if (action is OpenCancellationPolicyScreen) {
            viewModel.processAction(CancellationScreenAction.SetCurrentScreenAction(Screen.POLICY))
            // Same add-with-back-stack pattern as confirmation: the policy screen overlays the
            // previous one and back returns to it.
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, CancellationPolicyFragment.newInstance(), "javaClass")
                    .addToBackStack("javaClass")
                    .commit()
        } else if (action is OpenCancellationEndScreen) {
            viewModel.processAction(CancellationScreenAction.SetCurrentScreenAction(Screen.END))
            // Replaced without a back-stack entry, so the end screen cannot be undone with a back
            // press on its own.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, CancellationEndFragment.newInstance(), "javaClass")
                    .commit()
        } else if (action is OpenRefundStatusScreen) {
            viewModel.processAction(CancellationScreenAction.SetCurrentScreenAction(Screen.REFUND_STATUS))
            // The transaction is begun before the pop, but both are queued on the fragment
            // manager, so the pop runs first and the commit follows it.
            val fragmentTransation = supportFragmentManager.beginTransaction()
            val refundStatusFragment = RefundStatusFragment.newInstance()
            // When the view model asks for a clean stack, refund status replaces everything;
            // otherwise it is pushed on top and back returns to the prior screen.
            if (action.shouldClearBackStack) {
                supportFragmentManager.popBackStack(null, POP_BACK_STACK_INCLUSIVE)
                fragmentTransation.replace(R.id.fragment_container, refundStatusFragment, "javaClass").commit()
            } else {
                fragmentTransation.add(R.id.fragment_container, refundStatusFragment, "javaClass")
                        .addToBackStack("javaClass")
                        .commit()
            }
        } else if (action is CloseCancellationScreen) {
            // Builds the result read by the caller of REQUEST_CODE; the refund amount is always
            // included.
            val intent = Intent()
            intent.putExtra(REFUND_AMOUNT, action.refundAmount)
            // Both the current and the new ticket id must be present for any identifier extras to
            // be written; if either is null, none of the six are written.
            if (action.currentTicketId != null && action.newTicketId != null) {
                intent.putExtra(TICKET_ID, action.currentTicketId)
                intent.putExtra(UUID, action.currentUuid)
                intent.putExtra(ORDER_ID, action.currentOrderId)
                intent.putExtra(ORDER_UUID, action.currentOrderUuid)
                intent.putExtra(NEW_TICKET_ID, action.newTicketId)
                intent.putExtra(NEW_ORDER_ID, action.newOrderId)
            }
            if (action.cancelledPassengers != null) {
                intent.putExtra(CANCELLED_PASSENGERS, action.cancelledPassengers)
            }
            // The result code comes from the view model's action; finish then delivers the result
            // to the caller.
            setResult(action.resultCode, intent)
            finish()
        }
    }
}

// Views of activity_cancellation_v2, looked up by id in place of the synthetic view properties.
private val CancellationV2Activity.coordinateLayout_cancellation get() = findViewById<View>(R.id.coordinateLayout_cancellation)
/**
 * Each access calls findViewById again; nothing is cached, so the lookups work only after
 * setContentView in onCreate.
 */
private val CancellationV2Activity.text_subTitle get() = findViewById<TextView>(R.id.text_subTitle)
/**
 * Title view whose text and visibility renderState sets for each screen.
 */
private val CancellationV2Activity.text_title get() = findViewById<TextView>(R.id.text_title)
/**
 * Toolbar installed as the support action bar in onCreate, which makes its up arrow reach
 * onOptionsItemSelected.
 */
private val CancellationV2Activity.toolbar get() = findViewById<Toolbar>(R.id.toolbar)
