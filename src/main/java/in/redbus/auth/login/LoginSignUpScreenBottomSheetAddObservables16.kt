/*
 * Passes each login promo response to the sheet, which fills its UI components from it.
 */
package `in`.redbus.auth.login

import `in`.redbus.auth.login.dataobject.LoginPromoResponse

class LoginSignUpScreenBottomSheetAddObservables16(private val sheet: LoginSignUpScreenBottomSheet) :
    (LoginPromoResponse) -> Unit {
    override fun invoke(loginPromoResponse: LoginPromoResponse) {
        sheet.setUiComponentsFromResponse(loginPromoResponse)
    }
}
