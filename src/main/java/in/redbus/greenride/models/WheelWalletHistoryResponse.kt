package `in`.redbus.greenride.models

/** One wheels-wallet transaction of the history list; Gson keys = field names (GUESS). */
data class WheelWalletHistoryResponse(
    val ID: Int = 0,
    val amount: Float = 0f,
    val billerName: String? = null,
    val billingGroup: String? = null,
    val billingStatus: String? = null,
    val createdTime: String = "",
    val description: String? = null,
    val transactionId: String = ""
)
