package `in`.redbus.android.accountdeletion

/**
 * Route names for the account deletion screens.
 */
object AccountDeletionRoute {
    /**
     * Each value is used as a route name, so the two must stay distinct.
     */
    const val FIRST_SCREEN = "Account settings"
    const val SECOND_SCREEN = "Delete account"
}
