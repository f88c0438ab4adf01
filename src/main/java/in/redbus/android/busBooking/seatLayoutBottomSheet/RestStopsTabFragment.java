/*
 * Shows the rest stops for a trip in one RecyclerView, which swaps between three adapters: a
 * sorted fallback list of RestStop entries, a list of place details built up one place at a time,
 * and a reviews list for one place. The constructor stores the stops and a tab-visibility
 * callback. onCreateView inflates and binds the views and injects the presenter, and
 * onActivityCreated then hands the stops to the presenter. The presenter answers through the
 * RestStopView methods, which toggle progress, list and empty text and attach adapters. Taps from
 * the place adapter arrive through OnActionTap and go back to the presenter, so the views and
 * presenter must exist before any callback runs.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.reststop.GoogleRestStopsAdapter;
import in.redbus.android.busBooking.reststop.OnActionTap;
import in.redbus.android.busBooking.reststop.RestStopTab;
import in.redbus.android.busBooking.reststop.ReviewsAdapter;
import in.redbus.android.busBooking.reststop.TabVisiblity;
import in.redbus.android.data.objects.reststops.PhotosItem;
import in.redbus.android.data.objects.reststops.PlaceDetail;
import com.lorralin.core.entities.srp.searchV3.RestStop;
import in.redbus.android.data.objects.reststops.ReviewsItem;
import in.redbus.android.di.RestStop.RestStopComponent;
import in.redbus.android.di.RestStop.RestStopModule;
import in.redbus.android.mvp.interfaces.RestStopContract;
import in.redbus.android.navigate.Navigator;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.view.element.MMRImagesActivity;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

// Every method first asks Evdezo for a hot patch and runs it in place of the body when one is present.
@EvdezoInclude
public class RestStopsTabFragment extends Fragment implements OnActionTap, RestStopTab, RestStopContract.RestStopView {

    /**
     * Key under which the image list is put into the intent for MMRImagesActivity; the receiving
     * side has to read the same key.
     */
    public static final String RESTSTOP_IMAGES = "reststop_images";
    private RestStopComponent restStopComponent;
    /**
     * Stops given at construction. They are handed to the presenter in onActivityCreated, and
     * again by restoreRestStops when no place adapter has been built.
     */
    private List<RestStop> restStops;
    /**
     * Set to false when a place's reviews are opened and back to true in restoreRestStops, so tabs
     * stay hidden only while reviews are on screen.
     */
    private TabVisiblity tabVisibility;
    /**
     * Filled by RestStopsTabFragment_MembersInjector when onCreateView calls
     * restStopComponent.inject; it stays null until then, so lifecycle order matters.
     */
    @Inject
    RestStopContract.RestStopPresenter presenter;

    /**
     * Bound views are filled by ButterKnife.bind in onCreateView. Every display and tap method
     * dereferences them, so they work only while the view exists.
     */
    @BindView
    RecyclerView restStopList;
    @BindView
    ProgressBar progressBar;
    @BindView
    TextView emptyText;
    @BindView
    LinearLayout restStopHeader;

    /**
     * Kept apart from the list's current adapter. Once a reviews adapter replaces it on screen,
     * restoreRestStops can reattach it without reloading, and the tap handlers still resolve
     * positions against it.
     */
    private GoogleRestStopsAdapter googleRestStopsAdapter;

    public RestStopsTabFragment(List<RestStop> restStops, TabVisiblity tabVisiblity) {
        this.restStops = restStops;
        this.tabVisibility = tabVisiblity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The patch lookup is keyed by class, method name and parameter types, so these must match
        // the signature if it changes.
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsTabFragment.class, "onCreateView", LayoutInflater.class,
                ViewGroup.class, Bundle.class);
        View rootView;
        if (patch != null) {
            // A patch that asks for super runs only Fragment's own onCreateView, so the inflation,
            // binding and injection below are all skipped.
            if (!patch.callSuper()) {
                rootView = (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
            } else {
                rootView = super.onCreateView(inflater, container, savedInstanceState);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_rest_stops, container, false);
            ButterKnife.bind(this, rootView);
            // The component is built from a module holding this view and the context and is kept
            // until onDestroyView; injection must finish before onActivityCreated uses the
            // presenter.
            restStopComponent = App.getAppComponent().plus(new RestStopModule(this, getContext()));
            restStopComponent.inject(this);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsTabFragment.class, "onActivityCreated", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else {
                super.onActivityCreated(savedInstanceState);
            }
        } else {
            super.onActivityCreated(savedInstanceState);
            // Starts loading; results come back through the view callbacks such as showProgress,
            // displayFallbackRestStops and displayGoogleRestStops.
            presenter.loadRestStops(restStops);
        }
    }

    @Override
    public void onDestroyView() {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsTabFragment.class, "onDestroyView", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onDestroyView();
            }
        } else {
            super.onDestroyView();
            // Only the component reference is dropped here; the presenter field and the cached
            // place adapter keep their values.
            restStopComponent = null;
        }
    }

    @Override
    public void showProgress() {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsTabFragment.class, "showProgress", null);
        // Unlike the lifecycle methods, a patch that asks for super falls through to the normal
        // body here, since these methods have no super call of their own.
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Progress bar, list and empty text are toggled as a group so that exactly one shows:
            // showProgress picks the bar, hideProgress the list, showNoRestStops the text.
            progressBar.setVisibility(View.VISIBLE);
            restStopList.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsTabFragment.class, "hideProgress", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            progressBar.setVisibility(View.GONE);
            restStopList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void displayFallbackRestStops(List<RestStop> stopList) {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsTabFragment.class, "displayFallbackRestStops", List.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{stopList})
                    .toPatchJoinPoint());
        } else {
            // Collections.sort reorders the caller's list in place using RestStop's natural
            // ordering.
            Collections.sort(stopList);
            // Fallback stops never set googleRestStopsAdapter, so a later restoreRestStops reloads
            // from the presenter instead of reattaching.
            restStopList.setAdapter(new NormalRestStopsAdapter(stopList));
            restStopList.setLayoutManager(new LinearLayoutManager(getActivity()));
            restStopList.setBackgroundColor(ContextCompat.getColor(restStopList.getContext(), android.R.color.white));
        }
    }

    @Override
    public void displayGoogleRestStops(PlaceDetail detail, RestStop restStop) {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsTabFragment.class, "displayGoogleRestStops",
                PlaceDetail.class, RestStop.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{detail, restStop})
                    .toPatchJoinPoint());
        } else if (restStopList.getAdapter() == null) {
            // The first place detail builds the adapter. Later ones are appended only while a
            // place adapter is attached; with the fallback or reviews adapter showing, the detail
            // is not added.
            a(detail, restStop);
        } else if (restStopList.getAdapter() instanceof GoogleRestStopsAdapter)
            ((GoogleRestStopsAdapter) restStopList.getAdapter()).add(detail, restStop);
    }

    @Override
    public void showReviewsList(String restStopName, double rating, List<ReviewsItem> reviewsItemList) {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsTabFragment.class, "showReviewsList", String.class,
                double.class, List.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{restStopName, rating, reviewsItemList}).toPatchJoinPoint());
        } else {
            // The reviews adapter replaces the list's adapter, but googleRestStopsAdapter still
            // holds the place list for restoreRestStops.
            ReviewsAdapter reviewsAdapter = new ReviewsAdapter(reviewsItemList, restStopName, rating);
            restStopList.setAdapter(reviewsAdapter);
        }
    }

    @Override
    public void showHeader() {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsTabFragment.class, "showHeader", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            restStopHeader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideheader() {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsTabFragment.class, "hideheader", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            restStopHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void restoreRestStops() {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsTabFragment.class, "restoreRestStops", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Reverses the tab hiding done in onReviewsClick.
            tabVisibility.setTabVisiblity(true);
            // A null cache means no place detail ever arrived, so loading starts over. Otherwise
            // the cached adapter is reattached with its places as they were.
            if(googleRestStopsAdapter == null) {
                presenter.loadRestStops(restStops);
            } else {
                restStopList.setAdapter(googleRestStopsAdapter);
            }
        }
    }

    @Override
    public void openImageDetailActivity(String restStopName, ArrayList<PhotosItem> images) {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsTabFragment.class, "openImageDetailActivity", String.class,
                ArrayList.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{restStopName, images})
                    .toPatchJoinPoint());
        } else {
            // The images travel as a parcelable ArrayList under RESTSTOP_IMAGES, with the place
            // name under "mmrTitle". getActivity must be non-null, so the fragment has to be
            // attached.
            Intent intent = new Intent(getActivity(), MMRImagesActivity.class);
            intent.putParcelableArrayListExtra(RESTSTOP_IMAGES, images);
            intent.putExtra("mmrTitle", restStopName);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public boolean isGoogleRestopsDisplayed() {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsTabFragment.class, "isGoogleRestopsDisplayed", null);
        if (patch != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint()));
        }
        // True only while the place adapter is attached; it is false while reviews show, even
        // though that adapter is still cached.
        return restStopList.getAdapter() instanceof GoogleRestStopsAdapter;
    }

    @Override
    public void showNoRestStops() {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsTabFragment.class, "showNoRestStops", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            progressBar.setVisibility(View.GONE);
            restStopList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            // Hides both progress and list, so an earlier adapter stays attached but unseen.
            emptyText.setText(getString(R.string.no_rest_stops));
        }
    }

    @Override
    public boolean isGoogleRestStopConfigEnabled() {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsTabFragment.class, "isGoogleRestStopConfigEnabled", null);
        if (patch != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint()));
        }
        // Read from the shared in-memory config, not from any state of this fragment.
        return MemCache.getConfig().isGoogleRestStopsShown();
    }

    /**
     * Adds a list of place details for one rest stop, each paired with the same restStop. With no
     * adapter attached the list must be non-empty or get(0) throws. The cast in the loop needs the
     * attached adapter to be a GoogleRestStopsAdapter.
     */
    public void loadFromCache(List<PlaceDetail> placeDetail, RestStop restStop) {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsTabFragment.class, "loadFromCache", List.class,
                RestStop.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{placeDetail, restStop})
                    .toPatchJoinPoint());
        } else {
            if(restStopList.getAdapter() == null) {
                a(placeDetail.get(0), restStop);
            }
            for(int i=0; i<placeDetail.size(); i++) {
                ((GoogleRestStopsAdapter) restStopList.getAdapter()).add(placeDetail.get(i), restStop);
            }
            // Switches from progress to the list only after every detail has been added.
            hideProgress();
        }
    }

    @Override
    public void onCallClick(int position) {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsTabFragment.class, "onCallClick", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{position})
                    .toPatchJoinPoint());
        } else {
            // The position indexes the cached adapter's places and is cast to PlaceDetail. Spaces
            // are stripped from the number before dialing, so "+91 80 1234 5678" becomes
            // "+918012345678".
            PlaceDetail placeDetail = (PlaceDetail) googleRestStopsAdapter.getPlaces().get(position);
            Navigator.openDialer(getContext(), placeDetail.result.internationalPhoneNumber.replace(" ", ""));
            RBAnalyticsEventDispatcher.getInstance().getRestStopEvents().sendCallClickEvent();
        }
    }

    @Override
    public void onReviewsClick(int position) {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsTabFragment.class, "onReviewsClick", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{position})
                    .toPatchJoinPoint());
        } else {
            // Tabs are hidden before the presenter is asked for reviews; restoreRestStops shows
            // them again.
            tabVisibility.setTabVisiblity(false);
            PlaceDetail placeDetail = (PlaceDetail) googleRestStopsAdapter.getPlaces().get(position);
            // Name, rating and reviews all come from the tapped place's result object.
            presenter.showReviews(placeDetail.result.name, placeDetail.result.rating, placeDetail.result.reviews);
            RBAnalyticsEventDispatcher.getInstance().getRestStopEvents().sendReviewsClickEvent();
        }
    }

    @Override
    public void onMoreImagesClicked(int position) {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsTabFragment.class, "onMoreImagesClicked", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{position})
                    .toPatchJoinPoint());
        } else {
            PlaceDetail placeDetail = (PlaceDetail) googleRestStopsAdapter.getPlaces().get(position);
            // Passes the place's photos with its name; the presenter decides how to show them, and
            // openImageDetailActivity takes that image list.
            presenter.showImages(placeDetail.result.name, placeDetail.result.photos);
            RBAnalyticsEventDispatcher.getInstance().getRestStopEvents().sendMoreImagesClickEvent();
        }
    }

    /**
     * This click handler, removeRestStopheader and restoreTab all lead to the same presenter call,
     * so the return path is decided there.
     */
    @OnClick
    public void backToRestStopView() {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsTabFragment.class, "backToRestStopView", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            presenter.onBackToRestStops();
        }
    }

    @OnClick
    public void removeRestStopheader() {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsTabFragment.class, "removeRestStopheader", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            presenter.onBackToRestStops();
        }
    }

    // Creates the Google rest stops adapter with its first place and attaches it to the list.
    private void a(PlaceDetail detail, RestStop restStop) {
        // Looked up under the name "a" with these parameter types, so a rename would need the same
        // change here.
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsTabFragment.class, "a", PlaceDetail.class, RestStop.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{detail, restStop})
                    .toPatchJoinPoint());
        } else {
            // The adapter gets this fragment as its OnActionTap, so its taps come back to
            // onCallClick, onReviewsClick and onMoreImagesClicked. Caching it in the field lets
            // those handlers and restoreRestStops reach it.
            googleRestStopsAdapter = new GoogleRestStopsAdapter(detail, restStop, this);
            restStopList.setAdapter(googleRestStopsAdapter);
            // A new LinearLayoutManager is set each time the adapter is built, replacing any
            // earlier one.
            restStopList.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    @Override
    public void restoreTab() {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsTabFragment.class, "restoreTab", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // The presenter then decides how to restore the rest stop view, for example through
            // restoreRestStops.
            presenter.onBackToRestStops();
        }
    }

}
