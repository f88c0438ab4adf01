package `in`.redbus.android.busBooking.home.busPersonalization.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.data.objects.personalisation.PersonalizedBusPreference
import `in`.redbus.android.databinding.PersonalizedBusHomeUpcomingTripItemBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Upcoming trip cards of the bus home: route, boarding date, point and time, and the time left;
 * the view-ticket button hands the trip to [onViewTicket].
 */
class PersonalizedBusUpcomingTripsAdapter(
    private val trips: List<PersonalizedBusPreference.Data>,
    private val onViewTicket: (PersonalizedBusPreference.Data) -> Unit
) : RecyclerView.Adapter<PersonalizedBusUpcomingTripsAdapter.TripHolder>() {

    class TripHolder(val binding: PersonalizedBusHomeUpcomingTripItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripHolder =
        TripHolder(PersonalizedBusHomeUpcomingTripItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = trips.size

    override fun onBindViewHolder(holder: TripHolder, position: Int) {
        val trip = trips[position]
        // boardingTime is in seconds, as the home fragment reads it.
        val boardingMillis = TimeUnit.SECONDS.toMillis(trip.boardingTime)
        val boarding = Date(boardingMillis)
        holder.binding.textSrcDst.text = trip.source + " - " + trip.destination
        holder.binding.textDate.text = SimpleDateFormat("EEE, dd MMM", Locale.getDefault()).format(boarding)
        holder.binding.txtBp.text = trip.boardingPoint
        holder.binding.txtBpTime.text = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(boarding)
        // Guess: the timer shows hours and minutes left until boarding.
        val minutesLeft = TimeUnit.MILLISECONDS.toMinutes(boardingMillis - System.currentTimeMillis()).coerceAtLeast(0)
        holder.binding.textCounterTime.text = String.format(Locale.getDefault(), "%02d:%02d", minutesLeft / 60, minutesLeft % 60)
        holder.binding.buttonViewTicket.setOnClickListener { onViewTicket(trip) }
    }
}
