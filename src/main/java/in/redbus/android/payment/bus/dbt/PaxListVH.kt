/*
 * Holds the name, age and seat text views of one passenger row. It looks them up once by id when
 * the holder is built, so binding a row never has to search its views again.
 */
package `in`.redbus.android.payment.bus.dbt

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R

@StabilityInferred(parameters = 0)
class PaxListVH (itemView: View) : RecyclerView.ViewHolder(itemView){
    var name:TextView = itemView.findViewById(R.id.passenger_name_text)
    var age : TextView = itemView.findViewById(R.id.passenger_age_text)
    var seatNo : TextView = itemView.findViewById(R.id.passenger_seat_text)
}
