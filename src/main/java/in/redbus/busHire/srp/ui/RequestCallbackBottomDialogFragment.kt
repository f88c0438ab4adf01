/*
 * Shows a bottom sheet where the user picks a call-back time for the trip whose id is passed in,
 * choosing today or tomorrow and then a slot from the morning, afternoon and evening grids the
 * view model supplies. onActivityCreated registers the observers first and then builds the views.
 * A day click restyles the two cards, tells the view model the day and rebuilds the grids. A slot
 * tap stores its milliseconds, lets the view model mark it and redraws all grids. The confirm
 * button sits in a separate view that is added to the dialog's container when the sheet is shown,
 * and confirming sends the trip id and time, ending in a confirmation dialog or a toast.
 */
package `in`.redbus.busHire.srp.ui

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog

import `in`.redbus.android.base.BaseBottomSheetDialogFragment
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.adapter.CallBackTimeRecyclerAdapter
import `in`.redbus.busHire.srp.adapter.CallBackTimeSelectionListener
import `in`.redbus.busHire.srp.model.tripquotes.CallBackTime
import `in`.redbus.busHire.srp.util.GridSpacingItemDecoration
import `in`.redbus.busHire.srp.viewmodel.CallBackTimeViewModel

import okhttp3.ResponseBody

class RequestCallbackBottomDialogFragment : BaseBottomSheetDialogFragment(), CallBackTimeSelectionListener, View.OnClickListener {

    /**
     * Holds the milliseconds of the last tapped slot and is kept across day switches. Until a slot
     * is tapped it is 1L, and setUpTimeSlots still passes that value to checkForSelectedTime.
     */
    private var selectedCallBackTime: Long = 1L
    /**
     * Built lazily on first use and scoped to this fragment through ViewModelProvider(this), so
     * the factory lambda only runs when no instance exists yet for this owner.
     */
    private val viewModel: CallBackTimeViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory {
            `in`.redbus.busHire.ViewModelProvider.provideCallBackTimeViewModel()
        })[CallBackTimeViewModel::class.java]
    }

    companion object {
        /**
         * Stores the trip id under "trip_id", the key that the confirm click reads back; if it is
         * missing, orEmpty turns it into an empty string.
         */
        fun newInstance(tripId: String) = RequestCallbackBottomDialogFragment().apply {
            arguments = Bundle().apply {
                putString("trip_id", tripId)
            }
        }
    }

    /**
     * Observers are registered before initViews, and both use the view, which exists by this
     * callback; the observers are bound to viewLifecycleOwner.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initObservers()
        initViews()
    }

    /**
     * selectToday only restyles and does not call setSelectedCallBackDay, so the first grids show
     * whichever day the view model currently holds.
     */
    private fun initViews() {
        setClickListeners()
        selectToday()
        setUpTimeSlots()
    }

    /* Setup Click listeners for text & image views */
    private fun setClickListeners() {
        // The confirm button is not wired here because it lives in confirmButtonView, which gets
        // its listener in onCreateDialog.
        requireView().findViewById<TextView>(R.id.today_btn).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tomorrow_btn).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        requireView().findViewById<View>(R.id.close_dialog_view).setOnClickListener(this)
    }

    /* Disable Selection of Tomorrow Option & enable 'Today option' */
    private fun selectToday() {
        // If the fragment has no context, nothing is restyled; inside apply, this is the Context
        // that ContextCompat needs.
        context?.apply {
            requireView().findViewById<TextView>(R.id.today_btn).setTextColor(ContextCompat.getColor(this, R.color.white_bh))
            requireView().findViewById<TextView>(R.id.today_btn).background = ContextCompat.getDrawable(this, R.drawable.bg_black_rounded_corner_rectangle_with_large_radius_bh)
            requireView().findViewById<CardView>(R.id.today_card).setCardBackgroundColor(ContextCompat.getColor(this, R.color.charcoal_grey_bh))

            requireView().findViewById<TextView>(R.id.tomorrow_btn).setTextColor(ContextCompat.getColor(this, R.color.charcoal_grey_bh))
            requireView().findViewById<TextView>(R.id.tomorrow_btn).background = ContextCompat.getDrawable(this, R.drawable.bg_pinkish_white_rounded_rectangle_with_black_outline_bh)
            requireView().findViewById<CardView>(R.id.tomorrow_card).setCardBackgroundColor(ContextCompat.getColor(this, R.color.white_bh))
            setElevation()
        }
    }

    /* Disable Selection of Today Option & enable 'Tomorrow option' */
    private fun selectTomorrow() {
        // Mirror of selectToday: the tomorrow card gets the dark selected style and the today card
        // the outlined white one.
        context?.apply {
            requireView().findViewById<TextView>(R.id.tomorrow_btn).setTextColor(ContextCompat.getColor(this, R.color.white_bh))
            requireView().findViewById<TextView>(R.id.tomorrow_btn).background = ContextCompat.getDrawable(this, R.drawable.bg_black_rounded_corner_rectangle_with_large_radius_bh)
            requireView().findViewById<CardView>(R.id.tomorrow_card).setCardBackgroundColor(ContextCompat.getColor(this, R.color.charcoal_grey_bh))

            requireView().findViewById<TextView>(R.id.today_btn).setTextColor(ContextCompat.getColor(this, R.color.charcoal_grey_bh))
            requireView().findViewById<TextView>(R.id.today_btn).background = ContextCompat.getDrawable(this, R.drawable.bg_pinkish_white_rounded_rectangle_with_black_outline_bh)
            requireView().findViewById<CardView>(R.id.today_card).setCardBackgroundColor(ContextCompat.getColor(this, R.color.white_bh))
            setElevation()
        }
    }

    /**
     * Both cards get the same 10dp elevation whichever is selected, or 0f when there is no
     * context. The CardView ids are looked up as FrameLayout, which CardView extends.
     */
    private fun setElevation() {
        requireView().findViewById<FrameLayout>(R.id.today_card).elevation = context?.resources?.getDimensionPixelSize(R.dimen.dimen_10dp)?.toFloat()
            ?: 0f

        requireView().findViewById<FrameLayout>(R.id.tomorrow_card).elevation = context?.resources?.getDimensionPixelSize(R.dimen.dimen_10dp)?.toFloat()
            ?: 0f

    }

    /**
     * Evening runs last, and only that method decides whether request_call_back_tomorrow_text
     * shows.
     */
    private fun setTimeSlots() {
        setAvailableMorningSlots()
        setAvailableAfternoonSlots()
        setAvailableEveningSlots()
    }

    /* Set Available time slots for morning */
    private fun setAvailableMorningSlots() {
        // A null or empty list hides the header, grid and divider. Otherwise they are shown and
        // the existing adapter is refilled through setData, or on first use an adapter, a 4-column
        // grid and a spacing decoration are created. Because the decoration is only added with a
        // new adapter, repeated day switches do not stack extra spacing.
        viewModel.morningTimeSlots.let { timeList ->
            if (timeList.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.morning_text).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.morning_recyclerview).visibility = View.GONE
                requireView().findViewById<View>(R.id.morning_recyclerview_divider).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.morning_text).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.morning_recyclerview).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.morning_recyclerview_divider).visibility = View.VISIBLE
                if (requireView().findViewById<RecyclerView>(R.id.morning_recyclerview).adapter != null) {
                    (requireView().findViewById<RecyclerView>(R.id.morning_recyclerview).adapter as CallBackTimeRecyclerAdapter).setData(timeList)
                } else {
                    val callbackRvAdapter = CallBackTimeRecyclerAdapter(timeList, this)
                    requireView().findViewById<RecyclerView>(R.id.morning_recyclerview).apply {
                        layoutManager = GridLayoutManager(this@RequestCallbackBottomDialogFragment.context, 4)
                        adapter = callbackRvAdapter
                        val columnSpacing = this@RequestCallbackBottomDialogFragment.resources.getDimensionPixelSize(R.dimen.request_callback_time_row_spacing)
                        // The span count of 4 matches the GridLayoutManager's 4 columns set two
                        // lines above.
                        addItemDecoration(GridSpacingItemDecoration(4, columnSpacing, false, 0))
                    }
                }
            }
        }
    }

    /* Set Available time slots for afternoon */
    private fun setAvailableAfternoonSlots() {
        // Same show, hide and reuse rules as the morning section, applied to the afternoon views.
        viewModel.afternoonTimeSlots.let { timeList ->
            if (timeList.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.afternoon_text).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.afternoon_recyclerview).visibility = View.GONE
                requireView().findViewById<View>(R.id.afternoon_recyclerview_divider).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.afternoon_text).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.afternoon_recyclerview).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.afternoon_recyclerview_divider).visibility = View.VISIBLE
                if (requireView().findViewById<RecyclerView>(R.id.afternoon_recyclerview).adapter != null) {
                    (requireView().findViewById<RecyclerView>(R.id.afternoon_recyclerview).adapter as CallBackTimeRecyclerAdapter).setData(timeList)
                } else {
                    val callbackRvAdapter = CallBackTimeRecyclerAdapter(timeList, this)
                    requireView().findViewById<RecyclerView>(R.id.afternoon_recyclerview).apply {
                        layoutManager = GridLayoutManager(this@RequestCallbackBottomDialogFragment.context, 4)
                        adapter = callbackRvAdapter
                        val columnSpacing = this@RequestCallbackBottomDialogFragment.resources.getDimensionPixelSize(R.dimen.request_callback_time_row_spacing)
                        addItemDecoration(GridSpacingItemDecoration(4, columnSpacing, false, 0))
                    }
                }
            }
        }
    }

    /* Set Available time slots for evening */
    private fun setAvailableEveningSlots() {
        // Unlike the other sections there is no divider here; an empty evening list instead shows
        // request_call_back_tomorrow_text, and a non-empty one hides it.
        viewModel.eveningTimeSlots.let { timeList ->
            if (timeList.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.evening_text).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.evening_recyclerview).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.request_call_back_tomorrow_text).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.evening_text).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.evening_recyclerview).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.request_call_back_tomorrow_text).visibility = View.GONE
                if (requireView().findViewById<RecyclerView>(R.id.evening_recyclerview).adapter != null) {
                    (requireView().findViewById<RecyclerView>(R.id.evening_recyclerview).adapter as CallBackTimeRecyclerAdapter).setData(timeList)
                } else {
                    val callbackRvAdapter = CallBackTimeRecyclerAdapter(timeList, this)
                    requireView().findViewById<RecyclerView>(R.id.evening_recyclerview).apply {
                        layoutManager = GridLayoutManager(this@RequestCallbackBottomDialogFragment.context, 4)
                        adapter = callbackRvAdapter
                        val columnSpacing = this@RequestCallbackBottomDialogFragment.resources.getDimensionPixelSize(R.dimen.request_callback_time_row_spacing)
                        addItemDecoration(GridSpacingItemDecoration(4, columnSpacing, false, 0))
                    }
                }
            }
        }
    }

    /* SetObservers for net-call observables */
    private fun initObservers() {
        // Any response, including a null body, hides the progress bar, dismisses this sheet and
        // opens the confirmation dialog with selectedCallBackTime. If there is no activity, the
        // observer returns before showing it.
        viewModel.confirmCallBackTimeLD.observe(viewLifecycleOwner, Observer<ResponseBody?> {
            //Show Confirmation Dialog of successfully requesting call back
            requireView().findViewById<ProgressBar>(R.id.confirm_time_progress_bar).visibility = View.GONE
            dialog?.dismiss()
            RequestCallBackConfirmationDialog.newInstance(selectedCallBackTime).show(activity?.supportFragmentManager
                    ?: return@Observer, "")
        })
        // The error value goes straight into a long toast, and the sheet is then dismissed.
        viewModel.errorLDState.observe(viewLifecycleOwner, Observer {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
            dialog?.dismiss()
        })
    }

    /* @callback fires on Call-back time selection event */
    override fun onCallBackTimeClick(time: CallBackTime) {
        // After storing the time, the view model marks the matching slot and all three adapters
        // redraw, so a mark in another section clears too. The confirm button is then enabled with
        // the red background. This needs confirmButtonView, which is set only once the dialog is
        // shown.
        selectedCallBackTime = time.timeInMilliSec
        viewModel.checkForSelectedTime(selectedCallBackTime)
        notifyCallBackTimeSetChange()
        confirmButtonView.findViewById<Button>(R.id.confirm_time_btn).isEnabled = true
        confirmButtonView.findViewById<Button>(R.id.confirm_time_btn).background = ContextCompat.getDrawable(confirmButtonView.context, R.drawable.bg_rounded_red_bh)
    }

    /**
     * fire notify on data set change to RVAdapters
     */
    private fun notifyCallBackTimeSetChange() {
        (requireView().findViewById<RecyclerView>(R.id.morning_recyclerview).adapter as? CallBackTimeRecyclerAdapter)?.notifyDataSetChanged()
        (requireView().findViewById<RecyclerView>(R.id.afternoon_recyclerview).adapter as? CallBackTimeRecyclerAdapter)?.notifyDataSetChanged()
        (requireView().findViewById<RecyclerView>(R.id.evening_recyclerview).adapter as? CallBackTimeRecyclerAdapter)?.notifyDataSetChanged()
    }

    /**
     * Day switches keep selectedCallBackTime. For example, after tapping a slot today and
     * switching to tomorrow, setUpTimeSlots checks today's milliseconds against tomorrow's lists.
     */
    override fun onClick(view: View?) {

        when (view?.id) {
            /* Click events for tomorrow card selection */
            `in`.redbus.android.busHire.R.id.tomorrow_btn -> {
                selectTomorrow()
                // The day goes to the view model before setUpTimeSlots, so the grids read that
                // day's slot lists.
                viewModel.setSelectedCallBackDay("tomorrow")
                setUpTimeSlots()
                // Runs after the grids are rebuilt, because it reads their visibility.
                handleConfirmButtonVisibility()
            }

            /* Click events for Today card selection */
            `in`.redbus.android.busHire.R.id.today_btn -> {
                selectToday()
                viewModel.setSelectedCallBackDay("today")
                setUpTimeSlots()
                handleConfirmButtonVisibility()
            }

            /* Click events for Confirm Time button */
            `in`.redbus.android.busHire.R.id.confirm_time_btn -> {
                //Confirm call back with selected time
                requireView().findViewById<ProgressBar>(R.id.confirm_time_progress_bar).visibility = View.VISIBLE
                // The progress bar stays visible until one of the two observers from initObservers
                // fires; an absent trip id is sent as an empty string.
                viewModel.sendRequestedCallback(arguments?.getString("trip_id").orEmpty(), selectedCallBackTime)
            }
            // Each of these ids just closes the sheet without sending anything.
            `in`.redbus.android.busHire.R.id.back_btn, `in`.redbus.android.busHire.R.id.close_dialog_view,
            `in`.redbus.android.busHire.R.id.close_confirmation_dialog_view -> {
                // Back or close click from the time slot selection pop-up
                dialog?.dismiss()
            }
        }
    }

    /**
     * Grids are built first so their adapters exist before checkForSelectedTime and the notify
     * pass; a section with no adapter is skipped by the as? cast.
     */
    private fun setUpTimeSlots() {
        setTimeSlots()
        viewModel.checkForSelectedTime(selectedCallBackTime)
        notifyCallBackTimeSetChange()
    }

    /**
     * Assigned only inside the dialog's show listener; reading it earlier throws
     * UninitializedPropertyAccessException, so handleConfirmButtonVisibility and
     * onCallBackTimeClick need the dialog shown first.
     */
    lateinit var confirmButtonView: View
    private fun handleConfirmButtonVisibility() {
        // The button is hidden only when all three grids are GONE, for example a day with no slots
        // in any section; one non-empty section keeps it visible.
        confirmButtonView.findViewById<Button>(R.id.confirm_time_btn).visibility = if (requireView().findViewById<RecyclerView>(R.id.morning_recyclerview).visibility == View.GONE &&
                requireView().findViewById<RecyclerView>(R.id.afternoon_recyclerview).visibility == View.GONE &&
                requireView().findViewById<RecyclerView>(R.id.evening_recyclerview).visibility == View.GONE)
            View.GONE
        else View.VISIBLE
    }

    /**
     * Supplies the bottom-sheet theme for this dialog.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogWithAdjustResizeTheme
    }

    /* Pins the confirm button to the bottom of the sheet once it is shown */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on super returning a BottomSheetDialog; the listener runs when the sheet
        // is shown, after the content layout is attached.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener { dialog ->
                val dialog = dialog as BottomSheetDialog
                val bottomSheet = dialog.findViewById<CoordinatorLayout>(R.id.coordinator)
                val container = dialog.findViewById<FrameLayout>(R.id.container)
                // It is inflated with no parent, so layout params are set by hand; MATCH_PARENT
                // width with Gravity.BOTTOM pins it along the bottom of the container FrameLayout.
                confirmButtonView = layoutInflater.inflate(R.layout.request_call_back_bottom_sheet_confirm_button_layout, null).apply {
                    layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT).also { params ->
                        params.gravity = Gravity.BOTTOM
                    }
                }
                // With no container found, the button is never attached, though it is still wired
                // and sized below.
                container?.addView(confirmButtonView)
                // Leave room below the sheet content for the measured confirm button
                confirmButtonView.post {
                    (bottomSheet?.layoutParams as? ViewGroup.MarginLayoutParams)?.also { params ->
                        confirmButtonView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                        params.bottomMargin = confirmButtonView.measuredHeight
                        container?.requestLayout()
                    }
                }
                // Confirm clicks go through the same onClick as the day and close views.
                confirmButtonView.findViewById<Button>(R.id.confirm_time_btn).setOnClickListener(this@RequestCallbackBottomDialogFragment)
                // The grids were already built in onActivityCreated, so their visibility decides
                // whether the new button starts visible.
                handleConfirmButtonVisibility()
            }
        }
    }

    /**
     * Layout holding the day cards, the three slot grids and the ids this class looks up with
     * requireView().
     */
    override fun getLayoutId(): Int {
        return R.layout.dialog_request_callback
    }

    override fun onResume() {
        super.onResume()
        // Adds the translucent status bar flag to the dialog window each time the fragment
        // resumes; without a dialog or window, nothing happens.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
