// Stand-in for the Tune attribution SDK (com.tune:tune-marketing-console-sdk), which no registry
// here serves. There is no attribution server here, so events are not sent.
package com.tune;

public class Tune {
    private static final Tune INSTANCE = new Tune();

    public static Tune getInstance() {
        return INSTANCE;
    }

    public void measureEvent(String eventName) {
    }
}
