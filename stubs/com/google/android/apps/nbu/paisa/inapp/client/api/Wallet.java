// Stand-in for the Google Pay in-app client (com.google.android.apps.nbu.paisa.inapp:client), which no registry here serves: gives the payments client.
package com.google.android.apps.nbu.paisa.inapp.client.api;

public class Wallet {
    public static PaymentsClient getPaymentsClient() {
        return new PaymentsClient();
    }
}
