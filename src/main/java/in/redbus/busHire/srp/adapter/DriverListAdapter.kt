/*
 * Lists a quote's top drivers in a RecyclerView, with one quote_detail_driver_cell row per
 * TopDriver. The view holder shows the trimmed name, an "age" label with the age, the average
 * rating and the number of ratings. The age row appears only when the age is known and positive.
 * The rating and the rating count are shown as plain toString output, with no number formatting.
 */
package `in`.redbus.busHire.srp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.model.quotedetail.TopDriver

class DriverListAdapter(private val topDrivers: ArrayList<TopDriver>) :
    RecyclerView.Adapter<DriverListAdapter.TopDriverViewHolder>() {
    override fun getItemCount(): Int {
        return this.topDrivers.size
    }

    override fun onBindViewHolder(holder: TopDriverViewHolder, position: Int) {
        holder?.setModel(this.topDrivers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopDriverViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.quote_detail_driver_cell,
            parent,
            false
        )
        return TopDriverViewHolder(view)
    }

    class TopDriverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setModel(driver: TopDriver) {
            itemView.findViewById<TextView>(R.id.driver_name).text = driver.name?.trim()
            // A null age counts as 0, so a missing, zero or negative age hides the whole age view.
            itemView.findViewById<TextView>(R.id.driver_age).visibility =
                if ((driver.age ?: 0) > 0) View.VISIBLE else View.GONE
            // The text is set even when the view is hidden; a null age turns into the string
            // "null" here but is never shown.
            itemView.findViewById<TextView>(R.id.driver_age).text =
                String.format(
                    "%s %s", itemView.context.getString(
                        R.string.age_text
                    ), driver.age.toString()
                )

            itemView.findViewById<TextView>(R.id.rating).text =
                driver.avgRating.toString()

            itemView.findViewById<TextView>(R.id.number_of_ratings).text =
                driver.numberOfRatings.toString()
        }
    }
}
