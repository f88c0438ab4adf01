package `in`.redbus.auth.login

/** Whether a login screen shows its progress dialog. */
sealed class LoadingIndicatorState {
    object Gone : LoadingIndicatorState()

    object Visible : LoadingIndicatorState()
}
