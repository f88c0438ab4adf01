/*
 * Orders Doubles from largest to smallest for descending sorts; equal values, or two nulls,
 * compare as 0.
 */
package in.redbus.android.mvp.presenter;

import java.util.Comparator;
import java.util.Objects;

class DescendingDoubleComparator implements Comparator<Double> {
    @Override
    public int compare(Double double1, Double double2) {
        if (Objects.equals(double1, double2)) {
            return 0;
        }
        return (double1 > double2 ? -1 : 1);
    }
}
