package in.redbus.android.busBooking.searchv3.presenter;

import java.util.ArrayList;

/*
 * A simple ArrayList that just holds single value.
 * */
class SingleIntList extends ArrayList<Integer> {
    /***
     * Constructor call automatically adds the value
     * @param singleValue value to add
     */
    public SingleIntList(int singleValue) {
        this.add(singleValue);
    }
}
