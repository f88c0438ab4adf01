/*
 * Wraps a VerifyOTPResponse unchanged in a successful Result through an RxJava Function, the
 * success-side match of VerifyOtpErrorMapper.
 */
package `in`.redbus.busHire.bushirehome.data

import com.github.kittinunf.result.Result

import `in`.redbus.busHire.leadgen.model.VerifyOTPResponse

import io.reactivex.functions.Function

internal object VerifyOtpResultMapper :
    Function<VerifyOTPResponse, Result<VerifyOTPResponse, Exception>> {
    override fun apply(it: VerifyOTPResponse): Result<VerifyOTPResponse, Exception> {
        return Result.success(it)
    }
}
