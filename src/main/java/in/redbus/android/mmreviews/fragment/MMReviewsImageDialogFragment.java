/*
 * Shows review images full screen in a ViewPager2 whose adapter loads each URL with Picasso. The
 * list comes through the constructor and is written into the saved state, so a copy rebuilt
 * through the no-argument constructor refills it in onCreate. The first page shown comes from the
 * "position" argument.
 */
package in.redbus.android.mmreviews.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import in.redbus.android.R;

/**
 * Full-screen pager of review images (display URLs), opened at the "position" argument.
 */
public class MMReviewsImageDialogFragment extends DialogFragment {

    /**
     * Holds the list the caller passed, not a copy of it.
     */
    private final List<String> imageUrls;

    /**
     * The system rebuilds fragments through this constructor; the list starts empty and onCreate
     * refills it.
     */
    public MMReviewsImageDialogFragment() {
        this(new ArrayList<>());
    }

    public MMReviewsImageDialogFragment(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must come before the dialog is created, hence here in onCreate.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ArrayList<String> savedUrls = savedInstanceState != null ? savedInstanceState.getStringArrayList("imageUrls") : null;
        // Refilled only when empty, so a list passed in is not doubled.
        if (savedUrls != null && imageUrls.isEmpty()) imageUrls.addAll(savedUrls);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied because putStringArrayList needs an ArrayList.
        outState.putStringArrayList("imageUrls", new ArrayList<>(imageUrls));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewPager2 pager = new ViewPager2(inflater.getContext());
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                // ViewPager2 requires pages that fill it, so each page matches its parent.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // ViewHolder is abstract, so an empty anonymous subclass wraps the image.
                return new RecyclerView.ViewHolder(imageView) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The loader drawable shows until the image arrives.
                Picasso.with(holder.itemView.getContext()).load(Uri.parse(imageUrls.get(position)))
                        .placeholder(R.drawable.loader).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return imageUrls.size();
            }
        });
        // Jumps without animation; ViewPager2 clamps the index, so position 5 with 3 images opens
        // the last, and nothing changes with no images.
        if (getArguments() != null) pager.setCurrentItem(getArguments().getInt("position", 0), false);
        return pager;
    }
}
