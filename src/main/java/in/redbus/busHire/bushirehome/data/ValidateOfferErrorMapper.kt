/*
 * Wraps a Throwable as a failed offer-code Result through an RxJava Function.
 */
package `in`.redbus.busHire.bushirehome.data

import com.github.kittinunf.result.Result

import `in`.redbus.busHire.bushirehome.poko.offercodedataobject.OfferCodeResponsePoko

import io.reactivex.functions.Function

internal object ValidateOfferErrorMapper : Function<Throwable, Result<OfferCodeResponsePoko, Exception>> {
    override fun apply(it: Throwable): Result<OfferCodeResponsePoko, Exception> {
        // The cast needs an Exception; any other Throwable, such as an Error, makes it throw
        // ClassCastException.
        return Result.failure(it as Exception)
    }
}
