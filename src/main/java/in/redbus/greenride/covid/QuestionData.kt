package `in`.redbus.greenride.covid

/**
 * The covid safety questions for drivers and for passengers, sent back with the answers set.
 * GUESS: the list names (the screen that reads them is not in the tree); Gson keys = field names.
 */
data class QuestionData(val driver: List<DriverItem>? = null, val pax: List<PaxItem>? = null)

/** One driver question as CovidQuesAdapter shows it; response is the rider's tick. */
data class DriverItem(val detail: String = "", val subText: String = "", val icon: String = "", var response: Boolean = false)

/** One passenger question as CovidQuesAdapter shows it; response is the rider's tick. */
data class PaxItem(val detail: String = "", val subText: String = "", val icon: String = "", var response: Boolean = false)
