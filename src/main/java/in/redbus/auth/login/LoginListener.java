/*
 * Lets the login screens signal the host activity that login or registration is done.
 */
package in.redbus.auth.login;

interface LoginListener {
    void onLoginSuccess();

    void onRegisterSuccess();
}
