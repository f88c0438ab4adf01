/*
 * Declares the contract between a filter screen and its presenter. The presenter keeps three
 * Filterable lists (original, current and filtered) and maps items to Tag objects. The view shows
 * the selected tags and reports done, clear and back actions.
 */
package in.redbus.android.busBooking.filters;

import in.redbus.android.data.objects.Filterable;
import in.redbus.android.data.objects.Tag;
import in.redbus.android.mvp.interfaces.CommonActions;

import java.util.List;

public interface FilterDataInterface {
    public interface View extends CommonActions {
        void showSelectedTags(List<Tag> tagList);

        void onDeviceBackPressed();
        void onDoneButtonClicked();
        void onClearButtonClicked();
        boolean shouldEnableClearButton();
        boolean isUserFirstTimeVisitThisPage();
    }

    public interface Presenter {
        /**
         * The int argument limits tag collection to tabs up to that index; the result reaches the
         * view through showSelectedTags rather than a return value.
         */
        void getTagList(int tillTab);
        List<Filterable> getOriginalList();
        void setOriginalList(List<Filterable> originalList);
        List<Filterable> getItemList();
        void setItemList(List<Filterable> itemList);
        List<Filterable> getFilteredItemList();
        /**
         * The add* methods sit beside the set* methods, so a caller can either append to a list or
         * replace it outright.
         */
        void addFilteredItemList(List<Filterable> filteredItemList);
        void setFilteredItemList(List<Filterable> filteredItemList);
        void addItemList(List<Filterable> itemList);
        Tag getTag(Filterable filterable);
    }
}
