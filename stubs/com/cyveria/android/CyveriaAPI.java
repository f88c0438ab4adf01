// Stand-in for the Cyveria referral SDK (com.cyveria.android), which no registry here serves: the
// click id and referral code read from the install referrer, kept for the process.
package com.cyveria.android;

public class CyveriaAPI {
    public static String avclkID;
    public static String referralCode_From_InstallReferrer;
}
