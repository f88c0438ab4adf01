package in.redbus.android.error;

import android.content.Context;
import android.text.TextUtils;

import in.redbus.android.R;
import in.redbus.android.data.objects.ErrorObject;

/**
 * Kind of a failed network call. The status, error body and API error code of the last failure
 * of each kind are kept on the value for the caller that got it.
 */
public enum NetworkErrorType implements NetworkError {
    NO_INTERNET,
    CONNECTIVITY_ERROR,
    UNAUTHENTICATED,
    CLIENT_ERROR,
    SERVER_ERROR,
    UNEXPECTED_ERROR;

    private int statusErrorCode;

    private ErrorObject errorObject;

    private String apiErrorCode;

    @Override
    public String getErrorMessageOrDeafult(Context context) {
        if (this != NO_INTERNET && this != CONNECTIVITY_ERROR && errorObject != null) {
            if (!TextUtils.isEmpty(errorObject.getDetailedMessage())) {
                return errorObject.getDetailedMessage();
            }
            if (!TextUtils.isEmpty(errorObject.getMessage())) {
                return errorObject.getMessage();
            }
        }
        if (context == null) {
            return null;
        }
        return context.getString(this == NO_INTERNET || this == CONNECTIVITY_ERROR ? R.string.no_internet : R.string.oops_something_went_wrong);
    }

    @Override
    public int getStatusErrorCode() {
        return statusErrorCode;
    }

    public void setStatusErrorCode(int statusErrorCode) {
        this.statusErrorCode = statusErrorCode;
    }

    @Override
    public String getAPIErrorcode() {
        return apiErrorCode;
    }

    public void setAPIErrorcode(String apiErrorCode) {
        this.apiErrorCode = apiErrorCode;
    }

    @Override
    public ErrorObject getErrorObject() {
        return errorObject;
    }

    /**
     * Also takes the API error code from the error body.
     */
    public void setErrorObject(ErrorObject errorObject) {
        this.errorObject = errorObject;
        this.apiErrorCode = errorObject != null ? errorObject.getCode() : null;
    }

    /**
     * The kind of error for an HTTP status: 401 UNAUTHENTICATED, other 4xx CLIENT_ERROR, 5xx
     * SERVER_ERROR, anything else UNEXPECTED_ERROR. The status and error body are kept on the
     * value returned.
     */
    public static NetworkErrorType fromHttpStatus(int statusCode, ErrorObject errorObject) {
        NetworkErrorType type;
        if (statusCode == 401) {
            type = UNAUTHENTICATED;
        } else if (statusCode >= 400 && statusCode < 500) {
            type = CLIENT_ERROR;
        } else if (statusCode >= 500 && statusCode < 600) {
            type = SERVER_ERROR;
        } else {
            type = UNEXPECTED_ERROR;
        }
        type.setStatusErrorCode(statusCode);
        type.setErrorObject(errorObject);
        return type;
    }
}
