package in.redbus.android.error;

import android.content.Context;

import in.redbus.android.data.objects.ErrorObject;

/**
 * A failed network call as screens see it: the HTTP status, the error body the server sent, its
 * API error code, and a message to show.
 */
public interface NetworkError {

    /**
     * The server's message when it sent one, else a default message for the kind of error.
     */
    String getErrorMessageOrDeafult(Context context);

    int getStatusErrorCode();

    String getAPIErrorcode();

    ErrorObject getErrorObject();
}
