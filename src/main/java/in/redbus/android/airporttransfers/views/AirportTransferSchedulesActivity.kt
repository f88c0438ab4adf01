package `in`.redbus.android.airporttransfers.views

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.redbus.android.airporttransfers.adapters.ATScheduleRVAdapter
import `in`.redbus.android.data.objects.airport_transfers.ATScheduleModel

/**
 * The transfer's schedule: the bundled schedule.json list, as AirportTransferSearchFragment shows it, titled
 * with the ticket's route. The ticket, point and date extras are not read (GUESS: no schedule endpoint is in
 * the tree, and the bundled list is the same for every ticket).
 */
class AirportTransferSchedulesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(BundleConstants.SCHEDULE_HEADER_MODEL)
        val json = assets.open("schedule.json").bufferedReader().use { it.readText() }
        val schedules: List<ATScheduleModel> = Gson().fromJson(json, object : TypeToken<List<ATScheduleModel>>() {}.type)
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@AirportTransferSchedulesActivity)
            adapter = ATScheduleRVAdapter(schedules)
        })
    }
}
