// Stand-in for the Evdezo SDK (io.evdezo.actions), which no registry here serves: the rank of a
// config source.
package io.evdezo.actions;

public enum HSLConfigPriority {
    DEFAULT_CONFIG(0);

    private final int priority;

    HSLConfigPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
