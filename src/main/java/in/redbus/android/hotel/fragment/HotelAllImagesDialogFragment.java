/*
 * Shows a hotel's images in a dimmed, cancelable dialog with a swipeable pager, switching between
 * hotel gallery photos, user review photos and a room's gallery. onActivityCreated reads an
 * image_source argument, picks the first set to show and reveals the other tab only when that set
 * has images. showImages clears the shared pageModels list, restyles the tabs, refills the list
 * through populateModels from HotelDataStore or the room argument, and pushes it into a single
 * pager adapter. The title above the pager follows the selected page's data.
 */
package in.redbus.android.hotel.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import in.redbus.android.R;
import in.redbus.android.data.objects.Events;
import in.redbus.android.hotel.adapter.MyFragmentPagerAdapter;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.model.Datum;
import in.redbus.android.hotel.model.HotelReviewModel;
import in.redbus.android.hotel.model.Img;
import in.redbus.android.hotel.model.ImgReview;
import in.redbus.android.hotel.model.ReviewImage;
import in.redbus.android.hotel.model.RmdNew;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;
import java.util.List;

@EvdezoInclude
@Deprecated
public class HotelAllImagesDialogFragment extends DialogFragment {

    public static final String TAG = "hotel_all_images_dialog_fragment";
    /**
     * Argument key for the serializable room object read when image_source is 4.
     */
    public static final String EXTRA_ROOM_DETAIL = "extra_room_detail";

    /**
     * Page data for the pager. It is cleared and refilled on every showImages call, and this same
     * list object is the one handed to the adapter.
     */
    private final List<MyFragmentPagerAdapter.Model> pageModels = new ArrayList<>();

    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Page to open on the next showImages call. It is set from the arguments and reset to 0 after
     * first use, so later tab switches start at the first image.
     */
    private int imagePosition;
    /**
     * Index of one review whose images to show. -1 means every user image from the review model is
     * shown instead.
     */
    private int reviewPosition = -1;
    /**
     * Chooses which review list reviewPosition indexes: 1, 3, 4 or any other value, as handled in
     * populateModels.
     */
    private int reviewType;

    @BindView(R.id.layout_top_title)
    RelativeLayout layoutTopTitle;

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.text_hotel_photos)
    TextView textHotelPhotos;

    @BindView(R.id.text_user_photos)
    TextView textUserPhotos;

    @BindView(R.id.view_hotel_photos)
    View viewHotelPhotos;

    @BindView(R.id.view_user_photos)
    View viewUserPhotos;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Only set when image_source is 4. populateModels reads its gallery for the 1001 case.
     */
    private RmdNew roomDetail;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with the unregister in onDetach, so the fragment stops receiving events once it
        // is detached from its activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_all_images, null);
        // Window features must be requested before the dialog's content is installed, so this runs
        // here. The transparent drawable removes the default window background behind the layout.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Binding must happen here because onActivityCreated uses the bound views.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can return null when the fragment is not shown as a dialog, and the styling is
        // skipped then.
        if (getDialog() != null) {
            // Sizes the dialog with the fractions 0.88 and 0.65 against the activity.
            // FLAG_DIM_BEHIND with dimAmount 0.92 then nearly blacks out what lies behind it.
            Utils.setSize(getDialog(), getActivity(), 0.88, 0.65);
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.dimAmount = 0.92f;
            windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(windowParams);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setCancelable(true);

        textHotelPhotos.setOnClickListener(tabClickListener);
        textUserPhotos.setOnClickListener(tabClickListener);

        // The listeners and pager setup come before showImages, which sets the adapter and the
        // current item.
        viewPager.addOnPageChangeListener(pageChangeListener);
        setupPager();

        // Sources: 1 opens hotel photos, 2 all user photos, 3 one review's photos and 4 a room
        // gallery. Any other value calls showImages nowhere, so no images are shown.
        int source = getArguments().getInt("image_source");
        imagePosition = getArguments().getInt("image_position");

        if (source == 1) {
            //hotel photos
            showImages(R.id.text_hotel_photos);
            textHotelPhotos.setVisibility(View.VISIBLE);
            // The second tab is revealed only if switching to it would produce pages.
            if (hasUserPhotos()) {
                textUserPhotos.setVisibility(View.VISIBLE);
            }
        } else if (source == 2) {
            //user photos
            showImages(R.id.text_user_photos);
            textUserPhotos.setVisibility(View.VISIBLE);
            if (hasHotelPhotos()) {
                textHotelPhotos.setVisibility(View.VISIBLE);
            }
        } else if (source == 3) {
            // Both default to -1. With review_position -1, the user tab falls back to all review
            // images.
            reviewPosition = getArguments().getInt("review_position", -1);
            reviewType = getArguments().getInt("review_type", -1);
            showImages(R.id.text_user_photos);
            textUserPhotos.setVisibility(View.VISIBLE);
            if (hasHotelPhotos()) {
                textHotelPhotos.setVisibility(View.VISIBLE);
            }
        } else if(source == 4){
            roomDetail = (RmdNew) getArguments().getSerializable(EXTRA_ROOM_DETAIL);
            if(roomDetail != null){
                // 1001 is the tab key that showImages and populateModels use for the room gallery.
                // It is skipped when the argument is missing.
                showImages(1001);
            }
        }
    }

    private void setupPager() {
        // With clip-to-padding off, neighbouring pages can draw into the pager's padding while
        // FadeOutPageTransformer animates them. true reverses the drawing order of pages.
        viewPager.setClipToPadding(false);
        viewPager.setPageTransformer(true, new FadeOutPageTransformer());
    }

    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The clicked tab's view id serves as the tab key, matching the R.id cases in
            // showImages.
            showImages(view.getId());
        }
    };

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The cast assumes every adapter item is a HotelImageFragment. The title follows the
            // page the user swipes to.
            textTitle.setText(((HotelImageFragment) pagerAdapter.getItem(position)).getData().getTitle());
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    public void onEventMainThread(Events.HotelImageShown event) {
        if (event.title != null && !event.title.isEmpty()) {

        }
    }

    private void showImages(int tab) {
        // Clearing first means each call shows only the chosen tab's images.
        pageModels.clear();

        switch (tab) {
            case R.id.text_hotel_photos:
                viewHotelPhotos.setVisibility(View.VISIBLE);
                viewUserPhotos.setVisibility(View.GONE);
                textHotelPhotos.setTextColor(getResources().getColor(R.color.brand_color));
                textUserPhotos.setTextColor(getResources().getColor(R.color.white));
                populateModels(R.id.text_hotel_photos);
                break;
            case R.id.text_user_photos:
                viewHotelPhotos.setVisibility(View.GONE);
                viewUserPhotos.setVisibility(View.VISIBLE);
                textUserPhotos.setTextColor(getResources().getColor(R.color.brand_color));
                textHotelPhotos.setTextColor(getResources().getColor(R.color.white));
                populateModels(R.id.text_user_photos);
                break;
            case 1001:
                // Room mode hides layoutTopTitle and leaves the tab colours and indicators
                // untouched.
                layoutTopTitle.setVisibility(View.GONE);
                populateModels(1001);
                break;
        }

        // The adapter is created once with pageModels. Later calls refill that same list and only
        // notify.
        if (pagerAdapter == null) {
            pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), pageModels);
            viewPager.setAdapter(pagerAdapter);
        }
        pagerAdapter.notifyDataSetChanged();
        // Example: opened with image_position 2 on hotel photos, page 2 is selected and titled.
        // imagePosition then drops to 0, so switching to user photos starts at page 0.
        viewPager.setCurrentItem(imagePosition);

        //updating image title at top
        textTitle.setText(((HotelImageFragment) pagerAdapter.getItem(imagePosition)).getData().getTitle());
        imagePosition = 0;

    }

    /**
     * Removes .jpeg, .jpg and .png wherever they occur, in all-lowercase or all-uppercase form
     * only. For example, "Lobby.JPG" becomes "Lobby", while "Lobby.Jpg" is kept as is.
     */
    private String stripImageExtensions(String img) {
        String[] extensions = {".JPEG", ".JPG", ".PNG"};
        for (String extension : extensions) {
            img = img.replace(extension.toLowerCase(), "");
            img = img.replace(extension.toUpperCase(), "");
        }
        return img;
    }

    /**
     * Appends one model per usable image to pageModels for the given tab key. The caller clears
     * the list first.
     */
    private void populateModels(int tab) {
        if (tab == R.id.text_hotel_photos) {
            // Each gallery entry is a list of strings in which index 1 is the image URL and index
            // 3 the title, so entries with three or fewer fields are skipped. For example, [a, u,
            // b, Pool.png] yields URL u and title Pool.
            List<List<String>> gal = HotelDataStore.getInstance().getHotelDetailModel().getData().getGal();
            if (gal != null && gal.size() > 0) {
                for (List<String> img : gal) {
                    if (img.size() > 3) {
                        MyFragmentPagerAdapter.Model model = new MyFragmentPagerAdapter.Model();
                        model.setImageUrl(img.get(1));
                        if (img.get(3) != null && !img.get(3).isEmpty()) {
                            String title = img.get(3);
                            model.setTitle(stripImageExtensions(title));
                        } else model.setTitle("");
                        pageModels.add(model);
                    }
                }
            }
        } else if (tab == R.id.text_user_photos) {
            // A review was chosen, so pages come from that one review's images only.
            if (reviewPosition > -1) {
                Datum datum;
                // reviewType 1 indexes the getFed list, 3 and 4 index lists filtered from getData,
                // and any other value indexes getData directly. reviewPosition must therefore be
                // valid for the chosen list.
                if (reviewType == 1) {
                    datum = HotelDataStore.getInstance().getHotelReviewModel().getFed().get(reviewPosition);
                } else {
                    if (reviewType == 3) {
                        datum = getPositiveReviews().get(reviewPosition);
                    } else if (reviewType == 4) {
                        datum = getNegativeReviews().get(reviewPosition);
                    } else
                        datum = HotelDataStore.getInstance().getHotelReviewModel().getData().get(reviewPosition);
                }
                for (ReviewImage reviewImage : datum.getImg()) {
                    MyFragmentPagerAdapter.Model model = new MyFragmentPagerAdapter.Model();
                    // Only the first tag becomes the title. With no tags, the title is not set
                    // here.
                    if (reviewImage.getTags().size() > 0)
                        model.setTitle(reviewImage.getTags().get(0));
                    model.setImageUrl(reviewImage.getUrl());
                    pageModels.add(model);
                }
            } else {
                // No review was chosen, so every nested ImgReview across all Img entries becomes a
                // page, in order, and null or empty lists are skipped.
                List<Img> dataList = HotelDataStore.getInstance().getHotelReviewModel().getImg();
                if (dataList != null && dataList.size() > 0) {
                    for (Img img : dataList) {
                        List<ImgReview> reviewImageList = img.getImg();
                        if (reviewImageList != null && reviewImageList.size() > 0) {
                            for (ImgReview imgReview : reviewImageList) {
                                MyFragmentPagerAdapter.Model model = new MyFragmentPagerAdapter.Model();
                                model.setImageUrl(imgReview.getUrl());
                                if(imgReview.getTags()!= null && imgReview.getTags().size() > 0) {
                                    model.setTitle(imgReview.getTags().get(0));
                                }
                                pageModels.add(model);
                            }
                        }
                    }
                }
            }
        }else if(tab == 1001){
            List<String> gallery;
            // Same field layout as the hotel gallery. Entries with three or fewer fields are
            // skipped, and titles keep their extensions.
            for(int i=0; i<roomDetail.getGallery().size(); i++){
                gallery = roomDetail.getGallery().get(i);
                if (gallery.size() <= 3) continue;
                String img = gallery.get(1);
                // Entries with a null or empty URL add no page, which the hotel gallery branch
                // does not check.
                if (img != null && !img.isEmpty()) {
                    MyFragmentPagerAdapter.Model model = new MyFragmentPagerAdapter.Model();
                    model.setImageUrl(img);
                    if (gallery.get(3) != null && !gallery.get(3).isEmpty()) {
                        model.setTitle(gallery.get(3));
                    } else model.setTitle("");
                    pageModels.add(model);
                }

            }
        }

    }

    /**
     * Applies the same more-than-three-fields rule as populateModels, so it returns true exactly
     * when the hotel tab would have at least one page. A null model or null data gives false.
     */
    private boolean hasHotelPhotos() {
        if (HotelDataStore.getInstance().getHotelDetailModel() != null && HotelDataStore.getInstance()
                .getHotelDetailModel().getData() != null) {
            List<List<String>> gal = HotelDataStore.getInstance().getHotelDetailModel().getData()
                    .getGal();
            if (gal != null && gal.size() > 0) {
                for (List<String> item : gal) {
                    if (item.size() > 3) return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any Img entry holds a non-empty nested list, which is what the all-user-images
     * branch of populateModels would turn into pages.
     */
    private boolean hasUserPhotos() {
        HotelReviewModel reviewModel = HotelDataStore.getInstance().getHotelReviewModel();
        if (reviewModel != null) {
            List<Img> reviewImageList = reviewModel.getImg();
            if (reviewImageList != null && reviewImageList.size() > 0) {
                for (Img reviewImage : reviewImageList) {
                    List<ImgReview> imgReviewList = reviewImage.getImg();
                    if (imgReviewList != null && imgReviewList.size() > 0) return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps getData items whose getTrt value is above 3, in their original order. For reviewType
     * 3, reviewPosition indexes this list, not getData.
     */
    private List<Datum> getPositiveReviews() {
        List<Datum> favourables = new ArrayList<Datum>();
        for (Datum item : HotelDataStore.getInstance().getHotelReviewModel().getData()) {
            if (item.getTrt().intValue() > 3)
                favourables.add(item);
        }
        return favourables;
    }

    /**
     * Keeps items whose getTrt value is below 3, so an item with exactly 3 appears in neither
     * filtered list.
     */
    private List<Datum> getNegativeReviews() {
        List<Datum> nonfavourables = new ArrayList<Datum>();
        for (Datum item : HotelDataStore.getInstance().getHotelReviewModel().getData()) {
            if (item.getTrt().intValue() < 3)
                nonfavourables.add(item);
        }
        return nonfavourables;
    }
}
