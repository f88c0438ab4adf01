package androidx.compose.ui.node;

import java.util.Comparator;

import in.redbus.android.data.objects.Filterable;

/**
 * An R8-merged lambda class: the int picks which lambda it stands for. The tree constructs only
 * kind 17 (FilterDataFragment.setupFilterList sorts a BusFilters list of Filterable rows), so only
 * that one is here.
 */
public final class a_2 implements Comparator<Object> {

    private final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    /**
     * GUESS: rows by key, as FilterDataActivity.sortFilterables orders the same lists: the same key
     * reference (two nulls too) is equal, a null key sorts first, else the keys' natural order.
     */
    @Override
    public int compare(Object o1, Object o2) {
        String key1 = ((Filterable) o1).getKey();
        String key2 = ((Filterable) o2).getKey();
        if (key1 == key2) {
            return 0;
        }
        return key1 == null ? -1 : (key2 == null ? 1 : key1.compareTo(key2));
    }
}
