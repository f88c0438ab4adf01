/*
 * Shows a pilgrimage package ticket as a RecyclerView list driven by the screen state of a view
 * model shared with the host activity. onViewCreated sets up the list, toolbar, help button,
 * status bar and colours, and onStart then subscribes once to the state LiveData. Each emission
 * replaces the list contents and title, turns list scrolling on or off from the animation,
 * loading, timer and error flags, and handles any pending rest-stop feedback request. Taps from
 * the adapter and the help button go back to the view model through dispatchAction.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.pilgrimage

import com.lorralin.core.utils.flywheelUtils.ViewState
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import com.google.android.material.appbar.AppBarLayout
import com.alrovex.flywheel.Action
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.busBooking.velrenia.VelreNiaViewModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.busBooking.velrenia.ui.VelreNiaV3ItemDecoration
import `in`.redbus.android.busBooking.velrenia.ui.ConfigurableLinearLayoutManager
import `in`.redbus.android.databinding.FragmentVelreNiaV3PilgrimageBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import com.lorralin.core.utils.data.MemCache

class PilgrimageTicketFragment :
    BaseFragmentVB<FragmentVelreNiaV3PilgrimageBinding>(FragmentVelreNiaV3PilgrimageBinding::inflate) {

    /**
     * activityViewModels shares one VelreNiaViewModel with the host activity and its other
     * fragments.
     */
    internal val velreNiaViewModel by activityViewModels<VelreNiaViewModel> {
        // The factory runs only when the activity's ViewModelStore holds no VelreNiaViewModel yet;
        // later fragments get the existing instance.
        BaseViewModelFactory {
            VelreNiaViewModel.getVelreNiaV2ViewModel(requireContext())
        }
    }


    /**
     * It is built on first use in onViewCreated, and by then dispatchAction has been initialised,
     * so the adapter never receives an uninitialised lambda.
     */
    private val pilgrimageTicketAdapter by lazyAndroid {
        PilgrimageTicketAdapter(dispatchAction)
    }

    private val velreNiaV3ItemDecoration by lazyAndroid {
        // The twelve_dp dimension is converted to pixels here, which needs the fragment's
        // resources, so it is read only on first access.
        VelreNiaV3ItemDecoration(resources.getDimensionPixelSize(R.dimen.twelve_dp))
    }

    internal val dispatchAction: (Action) -> Unit = {
        velreNiaViewModel.dispatch(it)
    }

    companion object {
        fun newInstance(): PilgrimageTicketFragment {
            return PilgrimageTicketFragment()
        }
    }

    /**
     * Stays true for the whole fragment instance, so an onStop followed by onStart skips
     * registration.
     */
    private var stateObserverAdded = false

    override fun onStart() {
        super.onStart()
        // The observer is bound to the fragment lifecycle, so it is added only once.
        if (stateObserverAdded) return
        stateObserverAdded = true
        // Runs on every state emission. toMutableList() hands submitList a new list each time, because
        // ListAdapter ignores a list that is the same instance as the current one.
        velreNiaViewModel.state.observe(this) { screenState ->
            pilgrimageTicketAdapter.submitList(screenState.items.toMutableList<ViewState>())
            // Overrides the your_package title set in onViewCreated as soon as the first state
            // arrives.
            binding.textTitleExpanded.text = screenState.screenTitle

            // The branches are checked in order, so the animation flag wins. For example, if
            // showLottie is true and an exception is also set, scrolling is disabled and the error
            // is neither logged nor acted on.
            if (screenState.showLottie) {
                (binding.recyclerViewVelreNiaPilgrimage.layoutManager as ConfigurableLinearLayoutManager).disableScrolling()
            } else if (screenState.loading && screenState.ticketDetailState?.ticket == null && screenState.items.isNullOrEmpty()) {
                (binding.recyclerViewVelreNiaPilgrimage.layoutManager as ConfigurableLinearLayoutManager).disableScrolling()
            } else if (screenState.isRtrFlowTimerRunning == true) {
            } else {
                // Reached only when there is no animation, no first load without a ticket or
                // items, and the timer flag is not true. While the timer runs, the empty branch
                // leaves scrolling as it was and skips feedback handling.
                if (screenState.exception != null) {
                    Log.e(
                        TAG,
                        "exception is there ${screenState.exception.message}"
                    )
                    // without a ticket there is nothing more to show
                    if (screenState.ticketDetailState?.ticket == null) {
                        // This exits only the current lambda call. If a ticket does exist, the
                        // code continues, and the journey-status block below enables scrolling.
                        return@observe
                    }
                } else {
                    (binding.recyclerViewVelreNiaPilgrimage.layoutManager as ConfigurableLinearLayoutManager).enableScrolling()
                }

                // Every outcome here, including a null status that falls to else, ends with
                // scrolling enabled.
                when (screenState.journeyStatus) {
                    VelreNiaScreenState.JourneyStatus.COMPLETED,
                    VelreNiaScreenState.JourneyStatus.CANCELLED -> {
                        if (screenState.ticketDetailState?.ticket?.packageInfo == null) {
                            // not a pilgrim , it must be bus
                            (binding.recyclerViewVelreNiaPilgrimage.layoutManager as ConfigurableLinearLayoutManager).enableScrolling()
                        } else {
                            (binding.recyclerViewVelreNiaPilgrimage.layoutManager as ConfigurableLinearLayoutManager).enableScrolling()
                        }


                    }

                    else -> {
                        (binding.recyclerViewVelreNiaPilgrimage.layoutManager as ConfigurableLinearLayoutManager).enableScrolling()
                    }
                }
                screenState.restStopForFeedback?.let {
                    // Positional destructuring: the first component is what the feedback screen
                    // opens with, the second says whether feedback was already given, and the
                    // third is a load error.
                    val (poko, feedbackGiven, exception) = it
                    // A null flag counts as not given.
                    if (feedbackGiven == true) {
                        // feedback already given
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.toast_msg_rest_stop_feedback_given_already),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        val ticket = screenState.ticketDetailState?.ticket
                        if (ticket != null && poko != null) {

                            // The clear action is dispatched before the open action, and both use
                            // the same poko.
                            dispatchAction.invoke(
                                VelreNiaAction.ClearRestStopFeedbackAction(
                                    poko
                                )
                            )
                            dispatchAction.invoke(
                                VelreNiaAction.OpenRestStopFeedbackScreenAction(
                                    poko
                                )
                            )
                        } else if (exception != null) {
                            // This runs only when the ticket or poko is missing and an error
                            // exists. If both are missing and there is no error, nothing is
                            // dispatched and the request stays in state.
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.toast_msg_rest_stop_feedback_error), Toast.LENGTH_LONG
                            ).show()
                            dispatchAction.invoke(
                                VelreNiaAction.ClearRestStopFeedbackAction(
                                    null
                                )
                            )
                        }
                    }
                }
            }


        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer casts this layout manager to ConfigurableLinearLayoutManager, so any other
        // type set here would throw ClassCastException there.
        binding.recyclerViewVelreNiaPilgrimage.layoutManager = ConfigurableLinearLayoutManager(
            requireContext()
        )
        binding.recyclerViewVelreNiaPilgrimage.adapter = pilgrimageTicketAdapter
        binding.recyclerViewVelreNiaPilgrimage.addItemDecoration(velreNiaV3ItemDecoration)
        binding.recyclerViewVelreNiaPilgrimage.itemAnimator = DefaultItemAnimator().apply {
            // Turning off change animations lets rows whose content changes after submitList
            // update without a cross-fade.
            supportsChangeAnimations = false
        }
        binding.toolBarExpanded.setNavigationOnClickListener {
            // This finishes the whole host activity rather than popping only this fragment.
            activity?.finish()
        }
        binding.buttonHelpExpanded.setOnClickListener {
            dispatchAction(VelreNiaAction.OpenHelpScreenAction())
        }
        // Help visibility is read from the feature config once per view creation; a later config
        // change does not update it.
        if (MemCache.getFeatureConfig().shouldShowHelpButtonInVelreNiaV3()) {
            binding.buttonHelpExpanded.visible()
        } else {
            binding.buttonHelpExpanded.gone()
        }

        (binding.collapsingToolbarLayoutVelreNia.layoutParams as AppBarLayout.LayoutParams).let { params ->
            params.scrollFlags = 0 // no scroll flags
            // Setting scroll flags to 0 keeps the collapsing toolbar from collapsing, and
            // WRAP_CONTENT sizes it to its children. Assigning layoutParams again on the next line
            // applies both changes.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.collapsingToolbarLayoutVelreNia.layoutParams = params
        }
        binding.textTitleExpanded.text = getString(R.string.your_package)
        // With liftOnScroll, the app bar gains elevation only while the list is scrolled away from
        // its top.
        binding.appBarLayoutVelreNia.setLiftOnScroll(true)
        activity?.window?.statusBarColor = ContextCompat.getColor(
            requireContext(),
            R.color.white
        )
        // Plain assignment replaces every other system UI flag. The light-status-bar flag makes
        // the status bar icons dark so they show against the white status bar colour set above.
        activity?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        binding.coordinatorVelreNiaRoot.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.pilgrimage_trans_bg
            )
        )
        // The list gets the same background as the root, so gaps between rows show that colour.
        binding.recyclerViewVelreNiaPilgrimage.setBackgroundColor(
            ContextCompat.getColor(
                binding.recyclerViewVelreNiaPilgrimage.context,
                R.color.pilgrimage_trans_bg
            )
        )
        binding.recyclerViewVelreNiaPilgrimage.removeItemDecoration(velreNiaV3ItemDecoration)

    }
}
