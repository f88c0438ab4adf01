package `in`.redbus.metroticketing.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import `in`.redbus.metroticketing.MetroCoreHelper

/** The metro home as a screen of its own (a metro link without the home's tabs, the installed module's destination). */
class MetroTicketingActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val communicator = MetroCoreHelper().getMetroCommunicator()
        setContent {
            communicator.getMetroTicketHomeComposable(this, intent.getStringExtra("metroExtraData"), intent.getStringExtra("cityId"))
        }
    }
}
