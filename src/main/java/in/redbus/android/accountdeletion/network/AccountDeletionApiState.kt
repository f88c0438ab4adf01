/*
 * Wraps the progress of an account-deletion request as a status with optional data and message,
 * built through the companion factories rather than the constructor.
 */
package `in`.redbus.android.accountdeletion.network

data class AccountDeletionApiState<T>(val status: Status, val data: T?, val message: String?) {

    companion object {
        fun <T> loading(): AccountDeletionApiState<T> {
            return AccountDeletionApiState(Status.LOADING, null, null)
        }

        fun <T> success(msg: String): AccountDeletionApiState<T> {
            return AccountDeletionApiState(Status.SUCCESS, null, msg)
        }

        /**
         * Error carries a payload but no message, while success carries only a message.
         */
        fun <T> error(data: T?): AccountDeletionApiState<T> {
            return AccountDeletionApiState(Status.ERROR, data, null)
        }
    }
}
