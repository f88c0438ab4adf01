/*
 * Shows one image inside a pager page, loading it with Picasso into one of several ImageViews.
 * Arguments written by the two-argument getInstance select the mmr layout and carry the URL;
 * fragments made otherwise take their URL from the model passed to setData. onCreateView reads the
 * flags and inflates rootView. onActivityCreated then picks the ImageView from that view and
 * starts the load. So rootView, isMmr and isPortrait are state shared by the two callbacks, and
 * view creation must come first.
 */
package in.redbus.android.hotel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorralin.core.utils.L;
import com.squareup.picasso.Picasso;

import in.redbus.android.R;
import in.redbus.android.hotel.adapter.MyFragmentPagerAdapter;
import in.redbus.android.hotel.utils.RoundedCornersTransformation;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class HotelImageFragment extends Fragment {


    /**
     * Supplies the URL only when isMmr is false; if it is still null at onActivityCreated, the
     * resulting NullPointerException is caught and logged, and nothing loads.
     */
    public MyFragmentPagerAdapter.Model data;
    public View rootView;
    /**
     * Both flags stay false when no arguments are set, which selects the plain hotel image layout.
     */
    public boolean isMmr;
    public boolean isPortrait;


    public static HotelImageFragment getInstance(List<String> imageUrl) {
        return new HotelImageFragment();
    }

    /**
     * Sets ismmr to true and isPotrait to false, so these pages use the mmr layout with its
     * landscape ImageView.
     */
    public static HotelImageFragment getInstance(String imageUrl, Boolean isCenterCropRequired) {
        HotelImageFragment fragment = new HotelImageFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", imageUrl);
        arguments.putBoolean("ismmr", true);
        // putBoolean takes a primitive, so passing a null isCenterCropRequired throws
        // NullPointerException on unboxing.
        arguments.putBoolean("isCenterCropRequired", isCenterCropRequired);
        arguments.putBoolean("isPotrait", false);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * No arguments are set, so the fragment uses the hotel image layout and must get its model
     * through setData.
     */
    public static HotelImageFragment getInstance() {
        return new HotelImageFragment();
    }

    @Nullable
    public MyFragmentPagerAdapter.Model getData() {
        return data;
    }

    public void setData(MyFragmentPagerAdapter.Model data) {
        this.data = data;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageView imageView;

        // In the portrait case the portrait view is shown and the landscape view hidden; otherwise
        // only the portrait view is hidden.
        if (isMmr) {
            if(isPortrait){
                ((ImageView)rootView.findViewById(R.id.image_potrait)).setVisibility(View.VISIBLE);
                (rootView.findViewById(R.id.image_landscape)).setVisibility(View.GONE);
                imageView = (ImageView) rootView.findViewById(R.id.image_potrait);

            }else{
                (rootView.findViewById(R.id.image_potrait)).setVisibility(View.GONE);
                imageView = (ImageView) rootView.findViewById(R.id.image_landscape);
            }
        } else {
            imageView = (ImageView) rootView.findViewById(R.id.image_hotel);

            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }


        try {
            String url;

            if (isMmr) {
                // Spaces are percent-encoded, so "a b.jpg" becomes "a%20b.jpg"; a missing url
                // argument makes replace throw, and the catch below logs it.
                url = getArguments().getString("url").replace(" ", "%20");
            } else {
                url = data.getImageUrl();
            }

            // A null or empty URL starts no load and leaves the ImageView as inflated.
            if (url != null && !url.isEmpty()) {
                // When arguments exist, the rounded-corner transformation applies unless
                // isCenterCropRequired is explicitly false, because a missing key defaults to
                // true; fragments without arguments load the image untransformed.
                if (getArguments() != null && getArguments().getBoolean("isCenterCropRequired", true)) {
                    Picasso.with(getActivity()).load(url).transform(new RoundedCornersTransformation(6, 2)).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(imageView);
                } else {
                    Picasso.with(getActivity()).load(url).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(imageView);
                }

            }
        } catch (Exception e) {
            // Failures are logged and not rethrown, so a bad URL or model leaves the page without
            // an image.
            L.e(e);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flags are read here rather than later because they choose which layout to inflate.
        if (getArguments() != null) {
            isMmr = getArguments().getBoolean("ismmr");
            isPortrait = getArguments().getBoolean("isPotrait");
        }

        if (isMmr) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_mmr_image, container, false);
        } else {
            rootView = inflater.inflate(R.layout.pager_adapter_hotel_image, container, false);
        }
        return rootView;
    }
}
