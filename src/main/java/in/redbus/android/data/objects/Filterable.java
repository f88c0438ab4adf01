package in.redbus.android.data.objects;

import java.io.Serializable;
import java.util.List;

/**
 * One option of a filter: the key sent to the server, the value shown, whether it is selected
 * (null when the selection was cleared), and (for grouped options) the ids it stands for. A
 * section row only heads a group of options; a virtual boarding point is shown marked.
 */
public class Filterable implements Serializable {

    public String key;

    public String value;

    public Boolean isEnabled;

    private boolean isSection;

    private boolean isVirtualBp;

    private List<String> filterIds;

    public Filterable(String key, String value, Boolean isEnabled) {
        this(key, value, isEnabled, null);
    }

    public Filterable(String key, String value, Boolean isEnabled, List<String> filterIds) {
        this.key = key;
        this.value = value;
        this.isEnabled = isEnabled != null && isEnabled;
        this.filterIds = filterIds;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    /** Undoes the selection: a selected option becomes unselected and the other way round. */
    public void revert() {
        isEnabled = !Boolean.TRUE.equals(isEnabled);
    }

    public boolean isSection() {
        return isSection;
    }

    public void setSection(boolean section) {
        isSection = section;
    }

    public boolean isVirtualBp() {
        return isVirtualBp;
    }

    public void setVirtualBp(boolean virtualBp) {
        isVirtualBp = virtualBp;
    }

    @Override
    public String toString() {
        return value;
    }
}
