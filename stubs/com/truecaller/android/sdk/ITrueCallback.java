// Stand-in for the Truecaller SDK (com.truecaller.android.sdk:truecaller-sdk, TrueClient API), which no registry here serves: told whether the user shared a profile.
package com.truecaller.android.sdk;

public interface ITrueCallback {
    void onSuccesProfileShared(TrueProfile trueProfile);

    void onFailureProfileShared(TrueError trueError);
}
