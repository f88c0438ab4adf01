package in.redbus.android.busBooking.search.packages.entity;

import java.util.List;

/**
 * The terms of a package, one line each. The list stays null until its setter runs.
 */
public class TermsAndConditions {
    protected List<String> conditions;

    public List<String> getConditions() {
        return this.conditions;
    }

    public void setConditions(List<String> conditions) {
        this.conditions = conditions;
    }
}
