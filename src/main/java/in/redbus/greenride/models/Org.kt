package `in`.redbus.greenride.models

/** An office (organisation) referred for rides, sent in an OrgLead. GUESS: Gson keys = field names; selectedIndex is the form's chosen option. */
data class Org(val cityName: String, val name: String, val address: String, val adminName: String, val adminPhone: String,
               val selectedIndex: Int)
