package in.redbus.android.data.objects;

import java.io.Serializable;
import java.util.List;

/**
 * One option of a filter: the key sent to the server, the value shown, whether it is selected,
 * and (for grouped options) the ids it stands for.
 */
public class Filterable implements Serializable {

    public String key;

    public String value;

    public boolean isEnabled;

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

    public void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public String toString() {
        return value;
    }
}
