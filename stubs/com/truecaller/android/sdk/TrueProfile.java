// Stand-in for the Truecaller SDK (com.truecaller.android.sdk:truecaller-sdk, TrueClient API), which no registry here serves: the profile the user shared.
package com.truecaller.android.sdk;

public class TrueProfile {
    public String phoneNumber;
    public String countryCode;
    public String email;
}
