package `in`.redbus.greenride.topup.redemption


/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface RpoolPointRedemtionSummaryContract {

    // The redemption screens' calls (RpoolPointRedemptionSummaryActivity, RpoolTmwOtpActivity).
    interface Presenter {
        fun clearAllApiCalls()
        fun getProductDetail(productId: Int)
        fun postPointsToRedeem(amount: String, emailId: String, mobileNo: String, redeemType: String, productId: Int)
    }

    interface View {
        fun hideLoader()
        fun noInternet()
        fun onPointsApiFailure(errorMsg: String)
        fun onPointsApiSuccess(pointRedemptionResponse: String)
        fun onTMWNewAccountError()
        fun setProductDetailUI(redeemProductDetail: ResponseProductDetail)
        fun showLoader()
    }
}
