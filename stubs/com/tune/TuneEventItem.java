// Stand-in for the Tune attribution SDK (com.tune:tune-marketing-console-sdk), which no registry
// here serves: one item of an event.
package com.tune;

public class TuneEventItem {
    private final String itemname;
    private String attribute1;

    public TuneEventItem(String itemName) {
        this.itemname = itemName;
    }

    public TuneEventItem withAttribute1(String attribute) {
        this.attribute1 = attribute;
        return this;
    }
}
