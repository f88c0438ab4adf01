package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;
import in.redbus.android.busBooking.searchv3.view.HorizontalBusImagesView;

/**
 * Binding for layout_horizontal_images. The root is the custom HorizontalBusImagesView, and all
 * thirteen children are required.
 */
public final class LayoutHorizontalImagesBinding implements ViewBinding {
    /** The root of the corresponding XML layout. */
    public final HorizontalBusImagesView root;

    /** The view identified by the {@code cardImgFirst} ID. */
    @NonNull
    public final CardView cardImgFirst;

    /** The view identified by the {@code cardImgSecond} ID. */
    @NonNull
    public final CardView cardImgSecond;

    /** The view identified by the {@code cardImgThird} ID. */
    @NonNull
    public final CardView cardImgThird;

    /** The view identified by the {@code imgFirst} ID. */
    @NonNull
    public final ImageView imgFirst;

    /** The view identified by the {@code imgFourth} ID. */
    @NonNull
    public final ImageView imgFourth;

    /** The view identified by the {@code imgSecond} ID. */
    @NonNull
    public final ImageView imgSecond;

    /** The view identified by the {@code imgThird} ID. */
    @NonNull
    public final ImageView imgThird;

    /** The view identified by the {@code layoutFourth} ID. */
    @NonNull
    public final CardView layoutFourth;

    /** The view identified by the {@code opacityView} ID. */
    @NonNull
    public final View opacityView;

    /** The view identified by the {@code spaceOne} ID. */
    @NonNull
    public final Space spaceOne;

    /** The view identified by the {@code spaceThree} ID. */
    @NonNull
    public final Space spaceThree;

    /** The view identified by the {@code spaceTwo} ID. */
    @NonNull
    public final Space spaceTwo;

    /** The view identified by the {@code textViewAll} ID. */
    @NonNull
    public final TextView textViewAll;

    /**
     * Inflate a new instance of this view hierarchy from the given {@link LayoutInflater}.
     */
    @NonNull
    public static LayoutHorizontalImagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of this view hierarchy from the given
     * {@link LayoutInflater}. For automatically attaching the inflated layout to the parent view
     * of the LayoutInflater, use {@code true}, otherwise, use {@code false}.
     */
    @NonNull
    public static LayoutHorizontalImagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating constructs a HorizontalBusImagesView, so its constructor runs here before any
        // child is bound. The parent only supplies layout params, and the view is added once
        // below.
        View root = inflater.inflate(R.layout.layout_horizontal_images, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHorizontalImagesBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow alphabetical ID order, so spaceThree is checked before spaceTwo. When
        // several views are missing, only the first one in this order is reported.
        missingId: {
            id = R.id.cardImgFirst;
            CardView cardImgFirst = ViewBindings.findChildViewById(rootView, id);
            if (cardImgFirst == null) {
                break missingId;
            }

            id = R.id.cardImgSecond;
            CardView cardImgSecond = ViewBindings.findChildViewById(rootView, id);
            if (cardImgSecond == null) {
                break missingId;
            }

            id = R.id.cardImgThird;
            CardView cardImgThird = ViewBindings.findChildViewById(rootView, id);
            if (cardImgThird == null) {
                break missingId;
            }

            id = R.id.imgFirst;
            ImageView imgFirst = ViewBindings.findChildViewById(rootView, id);
            if (imgFirst == null) {
                break missingId;
            }

            id = R.id.imgFourth;
            ImageView imgFourth = ViewBindings.findChildViewById(rootView, id);
            if (imgFourth == null) {
                break missingId;
            }

            id = R.id.imgSecond;
            ImageView imgSecond = ViewBindings.findChildViewById(rootView, id);
            if (imgSecond == null) {
                break missingId;
            }

            id = R.id.imgThird;
            ImageView imgThird = ViewBindings.findChildViewById(rootView, id);
            if (imgThird == null) {
                break missingId;
            }

            id = R.id.layoutFourth;
            CardView layoutFourth = ViewBindings.findChildViewById(rootView, id);
            if (layoutFourth == null) {
                break missingId;
            }

            id = R.id.opacityView;
            // opacityView is bound as a plain View, so any view type with this ID is accepted.
            View opacityView = ViewBindings.findChildViewById(rootView, id);
            if (opacityView == null) {
                break missingId;
            }

            id = R.id.spaceOne;
            Space spaceOne = ViewBindings.findChildViewById(rootView, id);
            if (spaceOne == null) {
                break missingId;
            }

            id = R.id.spaceThree;
            Space spaceThree = ViewBindings.findChildViewById(rootView, id);
            if (spaceThree == null) {
                break missingId;
            }

            id = R.id.spaceTwo;
            Space spaceTwo = ViewBindings.findChildViewById(rootView, id);
            if (spaceTwo == null) {
                break missingId;
            }

            id = R.id.textViewAll;
            TextView textViewAll = ViewBindings.findChildViewById(rootView, id);
            if (textViewAll == null) {
                break missingId;
            }

            // Throws ClassCastException if the root of the layout is not a
            // HorizontalBusImagesView.
            return new LayoutHorizontalImagesBinding((HorizontalBusImagesView) rootView, cardImgFirst,
                    cardImgSecond, cardImgThird, imgFirst, imgFourth, imgSecond, imgThird,
                    layoutFourth, opacityView, spaceOne, spaceThree, spaceTwo, textViewAll);
        }
        // Reached only when one of the thirteen children is missing below the root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Arguments are positional. The CardViews, the ImageViews and the Spaces each share a type, so
     * swapping two within a group, for example imgFourth and imgSecond, compiles and binds the
     * wrong view without error.
     */
    public LayoutHorizontalImagesBinding(@NonNull HorizontalBusImagesView rootView,
            @NonNull CardView cardImgFirst, @NonNull CardView cardImgSecond,
            @NonNull CardView cardImgThird, @NonNull ImageView imgFirst, @NonNull ImageView imgFourth,
            @NonNull ImageView imgSecond, @NonNull ImageView imgThird, @NonNull CardView layoutFourth,
            @NonNull View opacityView, @NonNull Space spaceOne, @NonNull Space spaceThree,
            @NonNull Space spaceTwo, @NonNull TextView textViewAll) {
        this.root = rootView;
        this.cardImgFirst = cardImgFirst;
        this.cardImgSecond = cardImgSecond;
        this.cardImgThird = cardImgThird;
        this.imgFirst = imgFirst;
        this.imgFourth = imgFourth;
        this.imgSecond = imgSecond;
        this.imgThird = imgThird;
        this.layoutFourth = layoutFourth;
        this.opacityView = opacityView;
        this.spaceOne = spaceOne;
        this.spaceThree = spaceThree;
        this.spaceTwo = spaceTwo;
        this.textViewAll = textViewAll;
    }

    @Override
    @NonNull
    public HorizontalBusImagesView getRoot() {
        return root;
    }
}
