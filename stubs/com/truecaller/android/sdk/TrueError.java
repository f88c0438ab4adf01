// Stand-in for the Truecaller SDK (com.truecaller.android.sdk:truecaller-sdk, TrueClient API), which no registry here serves: why no profile was shared.
package com.truecaller.android.sdk;

public class TrueError {
    public static final int ERROR_TYPE_TRUECALLER_NOT_INSTALLED = 13;

    private final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
