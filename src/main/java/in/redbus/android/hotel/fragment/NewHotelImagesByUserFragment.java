/*
 * Shows a horizontal strip of thumbnail images taken from the current hotel's review model.
 * onCreateView inflates the layout into rootView. onActivityCreated runs only while the fragment
 * is added, and calls findViews(), setupLayoutManager() and setupAdapter() in that order, because
 * the later two steps need the RecyclerView that the first one finds. getImageUrls() reads the
 * review model from the HotelDataStore singleton and flattens its nested image groups into one
 * list of thumbnail URLs. In each method, a patch from getPatch that does not call super replaces
 * the method's body.
 */
package in.redbus.android.hotel.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.redbus.android.R;
import in.redbus.android.hotel.adapter.UserImagesAdapter;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.model.Img;
import in.redbus.android.hotel.model.ImgReview;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.List;

@EvdezoInclude
public class NewHotelImagesByUserFragment extends Fragment {
    private RecyclerView recyclerView;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(NewHotelImagesByUserFragment.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
            } else {
                return super.onCreateView(inflater, container, savedInstanceState);
            }
        } else {
            // Inflated against container with attachToRoot false, so the container's layout params
            // apply and the fragment manager does the attaching.
            rootView = inflater.inflate(R.layout.fragment_hotel_images_by_user, container, false);
            return rootView;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(NewHotelImagesByUserFragment.class, "onActivityCreated", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else {
                super.onActivityCreated(savedInstanceState);
            }
        } else {
            super.onActivityCreated(savedInstanceState);
            // Skipped when the fragment is not attached, since setupLayoutManager() and
            // setupAdapter() pass getActivity() as their context.
            if (isAdded()) {
                findViews();
                setupLayoutManager();
                setupAdapter();
            }
        }
    }

    private void findViews() {
        // The patch keys for the three setup helpers and getImageUrls() are "a", "b", "c" and "d",
        // not the method names.
        Patch patch = EvdezoCrashReporter.getPatch(NewHotelImagesByUserFragment.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            recyclerView = (RecyclerView) rootView.findViewById(R.id.horizontal_recycler_view);
        }
    }

    private void setupLayoutManager() {
        Patch patch = EvdezoCrashReporter.getPatch(NewHotelImagesByUserFragment.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            // Not reversed, so thumbnails run in the order getImageUrls() returns them.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    private void setupAdapter() {
        Patch patch = EvdezoCrashReporter.getPatch(NewHotelImagesByUserFragment.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            // The adapter is attached only when at least one URL exists; with none, the
            // RecyclerView has no adapter and shows nothing.
            UserImagesAdapter adapter = new UserImagesAdapter(getImageUrls(), getActivity());
            if (getImageUrls().size() > 0) {
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Returns URLs group by group, and in review order within each group: groups with 2 and 1
     * reviews give 3 URLs, the first two from the first group. The store's review model and its
     * nested lists must be non-null.
     */
    private List<String> getImageUrls() {
        Patch patch = EvdezoCrashReporter.getPatch(NewHotelImagesByUserFragment.class, "d", null);
        if (patch != null && !patch.callSuper()) {
            // The patch result is cast to a raw List, so callers receive whatever list the patch
            // returns.
            return (List) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            List<Img> listUri = HotelDataStore.getInstance().getHotelReviewModel().getImg();
            List<String> imgList = new ArrayList<>();
            for (Img item : listUri) {
                List<ImgReview> reviews = item.getImg();
                for (int counter = 0; counter < reviews.size(); counter++) {
                    imgList.add(reviews.get(counter).getThumbUrl());
                }
            }
            return imgList;
        }
    }
}
