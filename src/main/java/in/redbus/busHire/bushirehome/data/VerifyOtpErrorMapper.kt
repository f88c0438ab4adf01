/*
 * Wraps a Throwable as a failed OTP-verification Result through an RxJava Function; a Throwable
 * that is not an Exception fails the cast.
 */
package `in`.redbus.busHire.bushirehome.data

import com.github.kittinunf.result.Result

import `in`.redbus.busHire.leadgen.model.VerifyOTPResponse

import io.reactivex.functions.Function

internal object VerifyOtpErrorMapper :
    Function<Throwable, Result<VerifyOTPResponse, Exception>> {
    override fun apply(it: Throwable): Result<VerifyOTPResponse, Exception> {
        return Result.failure(it as Exception)
    }
}
