package in.redbus.android.root;

import android.text.Editable;

import in.redbus.android.feedback.network.ReviewTag;

import java.util.LinkedHashSet;

/**
 * What the home screen's tabs and its trip rating sheet ask of HomeScreen: the action bar, the
 * rating and review sheets, and home-tab state.
 */
public interface HomeScreenCallback {
    void prepareActionBar(boolean showActionBar, boolean showbrandIcon, String brandname, boolean isBoldTitle);

    String getTitleForId(int id);

    void showOrHideEcometerToolbarIcon(int visibility);

    boolean isCommonPersonalizationScreenAvailable();

    void notifyConsumedHomeScreenClick();

    void destroyResources();

    void collapseBottomSheet();

    void hideBottomSheet();

    void onProceedToReviewTags(LinkedHashSet<ReviewTag> orderedReviewTags, int ratings, int reviewSentimentId);

    void openReviewDialog(String hint, String initialText, String language);

    void onTextEdited(Editable editable);
}
