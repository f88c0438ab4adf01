// Stand-in for the Nordalia TargetAct SDK (com.nordalia.targetact.client), which no registry here serves: a user id that cannot identify a user.
package com.nordalia.targetact.client;

public class InvalidUniqueIdException extends Exception {
    public InvalidUniqueIdException(String message) {
        super(message);
    }
}
