package `in`.redbus.auth.login

/** Where the app goes once a login has finished. */
enum class LoginAction {
    ACTION_HOME
}
