// Stand-in for the Nordalia TargetAct SDK (com.nordalia.targetact.client), which no registry here serves: the app manifest names no TargetAct company id.
package com.nordalia.targetact.client;

public class CompanyIdNotInManifestException extends Exception {
    public CompanyIdNotInManifestException(String message) {
        super(message);
    }
}
