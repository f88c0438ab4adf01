/*
 * Executes a prepared request and turns the returned DTO into a NetworkResult. getResponse routes
 * on whether the DTO carries a throwable. With none, toNetworkResult classifies the HTTP status
 * and stores any AuthToken response header through the communicator. With one, toErrorResult maps
 * the throwable to an error type. Both error paths attach the raw body and a DetailedMessage
 * parsed from it. Any exception thrown during conversion becomes UNEXPECTED_ERROR.
 */
package com.lorralin.core.networkcommon.networkUtil

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lorralin.core.networkcommon.data.ErrorClass
import com.lorralin.core.networkcommon.data.NetworkResult
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.BaseRequestManager
import `in`.redbus.networkmodule.HttpRequestFactory
import `in`.redbus.networkmodule.networkresponseerror.NetworkErrorType
import `in`.redbus.networkmodule.networkresponseerror.networkexception.UserOfflineException
import java.io.IOException
import retrofit2.HttpException

object NetworkRequestHelper {
    private val communicatorValueProvider: CommunicatorValueProvider? =
        AppCommunicatorHelper.getCoreCommunicatorInstance()

    private fun <T> toErrorResult(dTo: BaseDTO<T>): NetworkResult<T> {
        val error = dTo.error
        val response = dTo.responseasString ?: ""
        val errorType = getErrorType(error).also {
            if (!response.isNullOrEmpty()) {
                it.response = response
                it.errorMessage = getErrorMessage(response = response)
            }
        }
        return when (errorType) {
            // Offline and connectivity failures both collapse to NO_INTERNET with no message, so
            // callers handle a single offline case.
            NetworkErrorType.NO_INTERNET, NetworkErrorType.CONNECTIVITY_ERROR -> {
                NetworkResult.error(NetworkErrorType.NO_INTERNET, null)
            }

            else -> {
                NetworkResult.error(errorType, message = errorType.errorMessage)
            }
        }
    }

    private fun <T> toNetworkResult(dTo: BaseDTO<T>): NetworkResult<T> {
        // The token is saved before the status is checked, so even a 4xx response updates it. A
        // non-String header value throws ClassCastException, which getResponse turns into
        // UNEXPECTED_ERROR.
        communicatorValueProvider?.let { provider ->
            (dTo.responseHeader.get("AuthToken") as String?)?.let {
                provider.saveAuthToken(auth = it)
            }
        }
        return if (dTo.httpStatusCode in 200..299 && dTo.getResponse() != null) {
            NetworkResult.success(
                data = dTo.getResponse(),
                responseString = dTo.responseasString
            )
        } else if (dTo.httpStatusCode < 400) {
            NetworkResult.success(
                data = dTo.getResponse(),
                responseString = dTo.responseasString
            )
        } else {
            // From 400 up, the status is recorded on the error type: 404 gives aPIErrorCode "404"
            // and errorStatusCode 404. With no throwable on this path, getErrorType yields
            // UNEXPECTED_ERROR.
            val error = dTo.error
            val response = dTo.responseasString ?: ""
            getErrorType(error).also { errorType ->
                errorType.aPIErrorCode = dTo.httpStatusCode.toString()
                errorType.errorStatusCode = dTo.httpStatusCode
                if (!response.isNullOrEmpty()) {
                    errorType.response = response
                    errorType.errorMessage =
                        getErrorMessage(response = response)
                }
            }.let {
                NetworkResult.error(
                    it,
                    null
                )
            }
        }

    }

    fun getErrorMessage(response: String): String? {
        val isJsonObjectValid = isJSONValid(response)
        // Empty or non-JSON bodies yield "". Otherwise it returns the DetailedMessage field of the
        // parsed ErrorClass, which may itself be null.
        return if (response.isNullOrEmpty() || !isJsonObjectValid)
            "" else Gson().fromJson(response, ErrorClass::class.java).DetailedMessage
    }

    fun getErrorType(error: Throwable?): NetworkErrorType {
        // The first matching branch wins, so a UserOfflineException is never reported as
        // CONNECTIVITY_ERROR. HttpException codes other than 401 fall through to UNEXPECTED_ERROR.
        return when {
            error is UserOfflineException -> {
                NetworkErrorType.NO_INTERNET
            }

            error is IOException -> {
                NetworkErrorType.CONNECTIVITY_ERROR
            }

            error is HttpException && error.code() == 401 -> {
                NetworkErrorType.UNAUTHENTICATED
            }

            else -> {
                NetworkErrorType.UNEXPECTED_ERROR
            }
        }
    }

    fun <T> getResponse(response: BaseDTO<T>): NetworkResult<T> {
        return try {
            println("I'm working in thread ${Thread.currentThread().name}")
            if (response.error == null) {
                toNetworkResult(dTo = response)
            } else {
                toErrorResult(dTo = response).let {
                    NetworkResult.error(
                        it.error,
                        it.message
                    )
                }
            }
        } catch (e: Throwable) {
            NetworkResult.error(
                NetworkErrorType.UNEXPECTED_ERROR,
                null,
            )
        }
    }

    fun isJSONValid(jsonInString: String?): Boolean {
        return try {
            val gson = Gson()
            gson.fromJson(jsonInString, Any::class.java)
            true
        } catch (ex: JsonSyntaxException) {
            false
        }
    }

    fun <T> performRequest(
        request: BaseRequestManager<T>
    ): NetworkResult<T> {
        val dto = HttpRequestFactory.executeRequest(request)
        return getResponse(dto)
    }

}
