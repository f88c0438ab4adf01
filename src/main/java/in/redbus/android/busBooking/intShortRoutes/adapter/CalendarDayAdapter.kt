/*
 * Lists selectable journey days one month at a time in a RecyclerView. The month starts as the
 * month of the selected date; populateDays fills the list from the first of that month, or from
 * today when it is the current month, through the month's last day. The next and previous calls
 * move the month, rebuild the list and report the new month to the listener. Taps send the
 * position and day to the listener, which can call setSelectedDay to move the highlight.
 */
package `in`.redbus.android.busBooking.intShortRoutes.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.databinding.ViewCalendarDayBinding
import `in`.redbus.android.util.DateUtils
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH

class CalendarDayAdapter() : RecyclerView.Adapter<CalendarDayAdapter.CalendarDayViewHolder>() {
    /**
     * Index of the selected date in the day list, for scrolling to it; it is set only when
     * populateDays meets that date and otherwise keeps its last value.
     */
    var scrollToPosition = -1
        private set
    private var currentMonth: Calendar? = null
    private var monthEnd: Calendar? = null
    private var listener: ClickListener? = null
    private var selectedDate: DateOfJourneyData? = null

    private val days = arrayListOf<DateOfJourneyData>()

    /**
     * The selected date's calendar must be non-null, since casting a null clone to Calendar
     * throws.
     */
    constructor(selectedDoj: DateOfJourneyData, listener: ClickListener) : this() {
        this.selectedDate = selectedDoj
        this.listener = listener
        val selectedDate = selectedDoj.calendar?.clone() as Calendar
        this.currentMonth = selectedDate.clone() as Calendar
        // currentMonth holds the first day of the month and monthEnd the last, both with the
        // selected date's time of day; for a selected 20 April they become 1 April and 30 April.
        currentMonth?.set(DAY_OF_MONTH,selectedDate.getActualMinimum(DAY_OF_MONTH))
        this.monthEnd = selectedDate.clone() as Calendar
        monthEnd?.set(DAY_OF_MONTH,selectedDate.getActualMaximum(DAY_OF_MONTH))
        populateDays()
    }

    interface ClickListener {
        fun updateMonthAndYear(dateOfJourneyData: DateOfJourneyData)
        fun onDateClicked(position: Int, dateOfJourneyData: DateOfJourneyData)
        fun hideLeftIcon()
        fun visibleLeftIcon()
    }

    override fun onBindViewHolder(holder: CalendarDayViewHolder, position: Int) {
        // A day is highlighted when it falls on the same day as selectedDate, so rows match by
        // date, not by object or position.
        holder.bind(days[position],DateUtils.isSameDay(selectedDate?.calendar,days[position].calendar))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarDayViewHolder {
        val binding = ViewCalendarDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CalendarDayViewHolder(binding, listener)
    }

    class CalendarDayViewHolder(val binding: ViewCalendarDayBinding, val listener: ClickListener?) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        fun bind(doj: DateOfJourneyData, isSelected: Boolean) {
            binding.textDate.setText(DateUtils.formatDate(doj.calendar.time, "dd"))
            if(DateUtils.isToday(doj.calendar)){
                binding.textDayString.text = binding.root.context.getString(R.string.today_text)
            }else {
                binding.textDayString.setText(DateUtils.formatDate(doj.calendar.time, "EEE"))
            }
            if (isSelected) {
                binding.selectionView.visibility=View.VISIBLE
                binding.textDate.setTextColor(ContextCompat.getColor(App.getContext(), R.color.track_grey_dark))
                binding.textDayString.setTextColor(ContextCompat.getColor(App.getContext(), R.color.track_grey_dark))
            } else {
                binding.selectionView.visibility=View.INVISIBLE
                binding.textDate.setTextColor(ContextCompat.getColor(App.getContext(), R.color.caldroid_gray))
                binding.textDayString.setTextColor(ContextCompat.getColor(App.getContext(), R.color.caldroid_gray))
            }
            // The day is stored on the row view so onClick can read it back without a lookup in
            // the adapter.
            binding.root.tag = doj
            binding.root.setOnClickListener(this)
        }
        override fun onClick(v: View?) {
            if (listener != null) {
                listener.onDateClicked(adapterPosition, v?.tag as DateOfJourneyData)
            }
        }
    }

    /**
     * For a future month the list starts on its first day and the left icon shows; otherwise it
     * starts today and the icon hides, so past days never appear. With today 15 May the list runs
     * from 15 to 31 May, 17 entries.
     */
    fun populateDays() {
        var current: Calendar? = null
        if(Calendar.getInstance().before(currentMonth)){
            listener?.visibleLeftIcon()
            current = currentMonth?.clone() as Calendar
        }else{
            listener?.hideLeftIcon()
            current = Calendar.getInstance()
        }
        val dateToAdd = current!!.clone() as Calendar
        days.clear()
        // The loop takes days until it passes monthEnd, the same-day check keeping the last day
        // even when its time of day is earlier than dateToAdd's.
        while (dateToAdd.before(monthEnd) || DateUtils.isSameDay(dateToAdd,monthEnd)) {
            val item = DateOfJourneyData(dateToAdd)
            days.add(item)
            if (DateUtils.isSameDay(dateToAdd,selectedDate?.calendar)) {
                scrollToPosition = (days.lastIndex)
            }
            dateToAdd.add(DAY_OF_MONTH, 1)
        }
    }

    override fun getItemCount(): Int {
        return days.size
    }

    fun onNextClicked() {
        // currentMonth is always on day 1, so adding a month never clamps the day, as going from
        // 31 January would.
        currentMonth?.add(MONTH, 1)
        monthEnd = currentMonth?.clone() as Calendar
        monthEnd?.set(DAY_OF_MONTH, currentMonth!!.getActualMaximum(DAY_OF_MONTH))
        populateDays()
        // The listener gets the first day of the new month, which it can use to show the month and
        // year.
        listener?.updateMonthAndYear(DateOfJourneyData(currentMonth))
        notifyDataSetChanged()
    }

    fun onPreviousClicked() {
        currentMonth?.add(MONTH, -1)
        monthEnd = currentMonth?.clone() as Calendar
        monthEnd?.set(DAY_OF_MONTH, currentMonth!!.getActualMaximum(DAY_OF_MONTH))
        populateDays()
        listener?.updateMonthAndYear(DateOfJourneyData(currentMonth))
        notifyDataSetChanged()
    }

    /**
     * Only the highlight moves here; position must be a valid index into the current day list, and
     * the listener is not told.
     */
    fun setSelectedDay(position: Int) {
        selectedDate = days[position]
        notifyDataSetChanged()
    }
}
