/*
 * Contract for the number of grid spans given to the loading row.
 */
package in.redbus.android.view.recycler;

interface LoadingListItemSpanLookup {
    int getSpanSize();
}
