package `in`.redbus.auth.login

/**
 * The outcome a finished login carries (BusEvents.LoginEvent.result). The login screens may turn an
 * existing user's login into a sign-up and set where the app goes next.
 */
class LoginEventResult(val isExistingUser: Boolean) {
    var isSignUp: Boolean = false
    var isOpenRedDealCoachMarkAtHome: Boolean = false
    var loginAction: LoginAction? = null
}
