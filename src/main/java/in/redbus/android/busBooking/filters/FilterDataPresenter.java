package in.redbus.android.busBooking.filters;

import java.util.ArrayList;
import java.util.List;

import in.redbus.android.busBooking.BpDpFilterActivity;
import in.redbus.android.data.objects.Filterable;
import in.redbus.android.data.objects.Tag;

/**
 * Holds the three lists of a filter screen: the list as built (original), the list shown (item,
 * narrowed by search) and the plain entries without section headers (filtered).
 */
public class FilterDataPresenter implements FilterDataInterface.Presenter, BpDpFilterActivity.Observer {

    private final FilterDataInterface.View view;
    private List<Filterable> originalList = new ArrayList<>();
    private List<Filterable> itemList = new ArrayList<>();
    private List<Filterable> filteredItemList = new ArrayList<>();

    public FilterDataPresenter(FilterDataInterface.View view) {
        this.view = view;
    }

    /**
     * Shows a tag for every selected entry of the list on screen; the screen has already built
     * that list for the tab, so the tab index is not needed here.
     */
    @Override
    public void getTagList(int tillTab) {
        List<Tag> tags = new ArrayList<>();
        for (Filterable filterable : itemList) {
            if (!filterable.isSection() && Boolean.TRUE.equals(filterable.getIsEnabled())) {
                tags.add(getTag(filterable));
            }
        }
        view.showSelectedTags(tags);
    }

    @Override
    public List<Filterable> getOriginalList() {
        return originalList;
    }

    @Override
    public void setOriginalList(List<Filterable> originalList) {
        this.originalList = originalList;
    }

    @Override
    public List<Filterable> getItemList() {
        return itemList;
    }

    @Override
    public void setItemList(List<Filterable> itemList) {
        this.itemList = itemList;
    }

    @Override
    public List<Filterable> getFilteredItemList() {
        return filteredItemList;
    }

    @Override
    public void addFilteredItemList(List<Filterable> filteredItemList) {
        this.filteredItemList.addAll(filteredItemList);
    }

    @Override
    public void setFilteredItemList(List<Filterable> filteredItemList) {
        this.filteredItemList = filteredItemList;
    }

    @Override
    public void addItemList(List<Filterable> itemList) {
        this.itemList.addAll(itemList);
    }

    @Override
    public Tag getTag(Filterable filterable) {
        Tag tag = new Tag(filterable.getValue());
        tag.setSelectedFilter(filterable);
        tag.setTagType(Tag.TAGTYPE_FILTERS);
        return tag;
    }

    // BpDpFilterActivity's Clear/Done bar asks each page's presenter; the page answers.
    @Override
    public boolean shouldEnableClearButton() {
        return view.shouldEnableClearButton();
    }

    @Override
    public void onClearButtonClicked() {
        view.onClearButtonClicked();
    }

    @Override
    public void onDoneButtonClicked() {
        view.onDoneButtonClicked();
    }

    @Override
    public boolean isUserFirstTimeVisitThisPage() {
        return view.isUserFirstTimeVisitThisPage();
    }

    @Override
    public void onDeviceBackPressed() {
        view.onDeviceBackPressed();
    }
}
