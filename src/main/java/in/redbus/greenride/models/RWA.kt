package `in`.redbus.greenride.models

/** A residents' welfare association (housing) referred for rides, sent in an RWALead. GUESS: Gson keys = field names; selectedIndex is the form's chosen option. */
data class RWA(val cityName: String, val name: String, val address: String, val adminName: String, val adminPhone: String,
               val selectedIndex: Int)
