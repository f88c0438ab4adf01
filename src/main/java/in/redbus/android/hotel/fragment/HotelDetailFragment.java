/*
 * Fills a hotel detail screen from the current detail and fare models held by the HotelDataStore
 * singleton: name, location, star rating, check-in and check-out times and a savings banner. It
 * also hosts two pagers, an image gallery with left and right arrow buttons and a tabbed pager of
 * rating and amenities fragments. onCreateView inflates the layout, onActivityCreated finds the
 * views and wires listeners, and only then does bindHotelDetails run, so the fields it and the
 * click handlers use depend on that order. The shortlist icon is refreshed on each resume and
 * after each toggle, and every toggle is persisted through SnappyDbHelper and reported to the host
 * activity through OnShortListAddedCallBack.
 */
package in.redbus.android.hotel.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.events.Events;
import in.redbus.android.events.hotels.HotelAnalytics;
import in.redbus.android.hotel.activity.HotelDetailActivity;
import in.redbus.android.hotel.adapter.HotelDetailImagesAdapter;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.model.Chg;
import in.redbus.android.hotel.model.HotelDetailModel;
import in.redbus.android.hotel.model.HotelFareDetailModel;
import in.redbus.android.hotel.model.HotelInfo;
import in.redbus.android.hotel.model.HotelsInCity;
import in.redbus.android.hotel.model.Rpd;
import in.redbus.android.hotel.utils.HotelUtils;
import in.redbus.android.persistance.ShortListedHotelItems;
import in.redbus.android.persistance.SnappyDbHelper;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Deprecated
@EvdezoInclude
public class HotelDetailFragment extends Fragment implements View.OnClickListener, HotelDetailImagesAdapter.ImageSelectionCallBack {


    /**
     * Builds both tab fragments and their titles in the same order, so position 0 is the user
     * rating tab and position 1 the amenities tab.
     */
    @EvdezoInclude
    class ViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * Kept parallel to fragments; getPageTitle(position) relies on both lists having the same
         * length and order.
         */
        final List<String> titles = new ArrayList<>();
        final List<Fragment> fragments = new ArrayList<>();

        /**
         * getString is the enclosing fragment's method, so this adapter can only be built while
         * the fragment is attached, which the isAdded check before bindHotelDetails provides.
         */
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(new RecommendationFragment());
            fragments.add(new HotelAmenitiesFragment());
            titles.add(getString(R.string.text_user_rating_caps));
            titles.add(getString(R.string.text_amenities_caps));
        }

        /**
         * Returns the prebuilt instance instead of creating one, and each call also adds it to the
         * host's activeFragments list; the cast means this adapter only works inside
         * HotelDetailActivity.
         */
        @Override
        public Fragment getItem(int position) {
            ((HotelDetailActivity) getActivity()).activeFragments.add(fragments.get(position));
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Always two, the fragments added in the constructor.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


    /**
     * Set in bindHotelDetails; isHotelShortListed and buildCityModel read it, so neither may run
     * before binding.
     */
    private HotelDetailModel hotelDetailModel;
    private View rootView;
    private TextView textCheckInTime;
    private TextView textCheckOutTime;
    private TextView textName;
    private TextView textHotelRating;
    private ViewPager viewPager;
    private ViewPager imageViewPager;
    private ImageButton iconLeft;
    private ImageButton iconRight;
    private LinearLayout discountWrapper;
    private TextView discountFare;
    /**
     * Assigned only when the host is a HotelDetailActivity; it stays null otherwise, which is why
     * the shortlist listener checks it before calling.
     */
    private OnShortListAddedCallBack shortListCallBack;
    private TextView textLocation;
    private ImageView shortListImage;
    private TabLayout tabLayout;
    private LinearLayout redHotelLayout;
    private LinearLayout layoutSixAmCheckIn;

    /**
     * Re-reads the stored shortlist on each resume so a change made on another screen shows when
     * the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateShortListIcon();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Fired after every shortlist add and also after every removal, not only when a hotel is
     * added.
     */
    public interface OnShortListAddedCallBack {
        public void hotelIsAddedInShortList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container; the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_hotel_detail, null);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires HotelDetailActivity to implement OnShortListAddedCallBack, since the cast would
        // throw otherwise; instanceof is already false for a null context.
        if (context != null && context instanceof HotelDetailActivity) {
            shortListCallBack = (OnShortListAddedCallBack) context;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ImageView imageCheckIn = (ImageView) rootView.findViewById(R.id.img_six_am_check_in);
        RelativeLayout layoutLowestPrice = (RelativeLayout) rootView.findViewById(R.id.layout_lowest_price);
        textCheckInTime = (TextView) rootView.findViewById(R.id.text_check_in_time);
        textCheckOutTime = (TextView) rootView.findViewById(R.id.text_check_out_time);
        textName = (TextView) rootView.findViewById(R.id.text_name);
        textHotelRating = (TextView) rootView.findViewById(R.id.text_hotel_rating);
        imageViewPager = (ViewPager) rootView.findViewById(R.id.image_viewpager);
        discountFare=(TextView)rootView.findViewById(R.id.detail_discount_fare);
        discountWrapper=(LinearLayout)rootView.findViewById(R.id.detail_discount_wrapper);
        textLocation = (TextView) rootView.findViewById(R.id.text_location);
        shortListImage = (ImageView) rootView.findViewById(R.id.img_shortlist);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        redHotelLayout = (LinearLayout) rootView.findViewById(R.id.view_red_hotel);
        // The lowest-price and six-am layouts share layoutClickListener, which tells them apart by
        // view id.
        layoutLowestPrice.setOnClickListener(layoutClickListener);

        iconLeft = (ImageButton) rootView.findViewById(R.id.icon_left);
        iconLeft.setOnClickListener(this);

        iconRight = (ImageButton) rootView.findViewById(R.id.icon_right);
        iconRight.setOnClickListener(this);
        layoutSixAmCheckIn = (LinearLayout) rootView.findViewById(R.id.layout_6am_checkin);
        layoutSixAmCheckIn.setOnClickListener(layoutClickListener);

        // Keeps the arrow buttons in step with swipes as well as with arrow taps.
        imageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With five images, position 0 hides the left arrow, position 4 hides the right
                // one, and positions 1 to 3 show both; with a single image position 0 takes the
                // first branch, so the right arrow stays visible.
                int imageCount = imageViewPager.getAdapter().getCount();

                if (position == 0) {
                    iconLeft.setVisibility(View.GONE);
                    iconRight.setVisibility(View.VISIBLE);

                } else if (position == imageCount - 1) {
                    iconLeft.setVisibility(View.VISIBLE);
                    iconRight.setVisibility(View.GONE);
                } else {
                    iconRight.setVisibility(View.VISIBLE);
                    iconLeft.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Binding uses getString and getActivity, which need the fragment attached.
        if (isAdded()) {
            bindHotelDetails();
        }
    }

    /**
     * Reads only the first rate plan, and the banner is made visible only when its minimum price
     * differs from its original price; otherwise it keeps the layout's default visibility.
     */
    private void showDiscountFare() {
        HotelFareDetailModel hotelFareDetailModel = HotelDataStore.getInstance().getHotelFareDetailModel();
        if(hotelFareDetailModel != null) {
            List<Rpd> fareDetails = hotelFareDetailModel.getRpd();
            if(!fareDetails.isEmpty()) {
                Rpd rpd = fareDetails.get(0);
                String discountString = String.valueOf(rpd.getMnp());
                if (discountString != null && !discountString.isEmpty() && rpd.getMnp() != null) {
                    // For example, if getMnp and getOrp are both 2000 the banner is left alone; if
                    // they differ, the saving text is built from getOff, not from the difference
                    // computed here.
                    if (!rpd.getMnp().equals(rpd.getOrp())) {
                        discountWrapper.setVisibility(View.VISIBLE);
                        discountFare.setText(getString(R.string.hotel_save_rupees) + " " + rpd.getOff());
                    }
                }
            }
        }
    }

    private void bindHotelDetails() {
        // The store must already hold the detail model, and its getData result is used without a
        // null check throughout this method.
        hotelDetailModel = HotelDataStore.getInstance().getHotelDetailNewModel();
        showDiscountFare();
        // A positive adc shows the six-am layout, hides the check-in text and writes "0600" into
        // the shared model, so buildCityModel and any later reader of the store see that time.
        if (hotelDetailModel.getData().getAdc() > 0) {
            layoutSixAmCheckIn.setVisibility(View.VISIBLE);
            textCheckInTime.setVisibility(View.GONE);
            hotelDetailModel.getData().setCit("0600");
        }
        // Independent of the adc check above; a red hotel also gets "0600" and shows its own
        // layout.
        if (hotelDetailModel.getData().isRedHotel()) {
            redHotelLayout.setVisibility(View.VISIBLE);
            hotelDetailModel.getData().setCit("0600");
        } else {
            redHotelLayout.setVisibility(View.GONE);
        }
        String checkInTime = HotelUtils.g(hotelDetailModel.getData().getCit());
        String checkOutTime = HotelUtils.g(hotelDetailModel.getData().getCot());
        textCheckInTime.setText(checkInTime);
        textCheckOutTime.setText(checkOutTime);
        textName.setText(hotelDetailModel.getData().getHtn());
        // The location view is made visible only for a non-empty value; otherwise it keeps the
        // layout's default visibility.
        if (hotelDetailModel.getData().getLoc() != null && !hotelDetailModel.getData().getLoc().isEmpty()) {

            textLocation.setVisibility(View.VISIBLE);
            textLocation.setText(hotelDetailModel.getData().getLoc());
        }
        // A rating of zero hides the rating view.
        if (hotelDetailModel.getData().getHsr() != 0) {
            textHotelRating.setText(String.valueOf(hotelDetailModel.getData().getHsr()));
        } else {
            textHotelRating.setVisibility(View.GONE);
        }
        textHotelRating.setText(String.valueOf(hotelDetailModel.getData().getHsr()));

        List<List<String>> galaleryImages = hotelDetailModel.getData().getGal();
        setupImageAdapter();

        // The tab fragments are added through the activity's fragment manager, not the child
        // fragment manager of this fragment.
        viewPager.setAdapter(new ViewPagerAdapter(getActivity().getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);

        RBAnalyticsEventDispatcher.a().p().a(hotelDetailModel.getData().getCty());
        trackHotelView();
    }

    /**
     * Sends one product-view entry whose name joins hotel name and city, for example "Alpha -
     * Beta"; any exception, such as an empty rate-plan or hlt list, is swallowed, so no event is
     * sent then.
     */
    private void trackHotelView() {
        try {
            HashMap pdpHashMap = new HashMap<>();
            pdpHashMap.put("name", HotelDataStore.getInstance().getHotelDetailNewModel().getData().getHtn()
                    + " - " + HotelDataStore.getInstance().getHotelDetailNewModel().getData().getCty());
            pdpHashMap.put("id", HotelDataStore.getInstance().getHotelDetailNewModel().getData().getHtc());
            // An empty string is sent when there is no fare model; otherwise the first rate plan's
            // minimum price is used.
            pdpHashMap.put("price",HotelDataStore.getInstance().getHotelFareDetailModel()!=null?((Rpd)HotelDataStore.getInstance().getHotelFareDetailModel().getRpd().get(0)).getMnp() :"");

            pdpHashMap.put("category", "HOTELS");
            pdpHashMap.put("variant", HotelDataStore.getInstance().getHotelDetailNewModel().getData().getHlt().get(0));
            pdpHashMap.put("brand", HotelDataStore.getInstance().getHotelDetailNewModel().getData().isRedHotel()?"redHotel":"NONE");

            ArrayList<HashMap<String, String>> pdpEventArray = new ArrayList<>();
            pdpEventArray.add(pdpHashMap);
            Events.a().a(pdpEventArray, "Hotel SRP");
        }catch (Exception e){}
    }


    /**
     * The tag records the state, 1 for shortlisted and 0 for not, and shortListClickListener reads
     * it to choose between adding and removing; the null check covers calls before
     * onActivityCreated has found the view.
     */
    private void updateShortListIcon() {
        if (shortListImage != null) {
            if (isHotelShortListed()) {
                shortListImage.setImageResource(R.drawable.shortlist_red_white_border);
                shortListImage.setTag(1);
            } else {
                shortListImage.setImageResource(R.drawable.shortlist_white);
                shortListImage.setTag(0);
            }
            // Re-setting the listener on each refresh replaces the previous one, so only one is
            // ever attached.
            shortListImage.setOnClickListener(shortListClickListener);
        }
    }

    /**
     * Each inner list of the gallery describes one image; buildCityModel takes index 1 of the
     * first inner list as the hotel image URL.
     */
    private void setupImageAdapter() {
        List<List<String>> galaleryImages = HotelDataStore.getInstance().getHotelDetailModel().getData().getGal();
        HotelDetailImagesAdapter adapter = new HotelDetailImagesAdapter(getActivity(), galaleryImages, this);
        imageViewPager.setAdapter(adapter);
    }

    /**
     * Called by the gallery adapter on tap, and passes the current gallery index so the dialog can
     * open on the image the user was viewing.
     */
    @Override
    public void onHotelImageTapped() {
        HotelAllImagesDialogFragment samplePickerDialog = new HotelAllImagesDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("image_source", 1);
        bundle.putInt("image_position", imageViewPager.getCurrentItem());
        samplePickerDialog.setArguments(bundle);
        samplePickerDialog.show(getFragmentManager(), "hotel_user_photos");

        RBAnalyticsEventDispatcher.a().p().a();
    }

    /**
     * Arrows move one page at a time; at an edge they only fix visibility. With three images on
     * page 1, tapping right moves to page 2 and shows both arrows, and onPageSelected(2) then
     * hides the right arrow because it is the last page.
     */
    @Override
    public void onClick(View v) {
        int currentPage = imageViewPager.getCurrentItem();
        switch (v.getId()) {
            case R.id.icon_left:
                if (currentPage == 0) {
                    iconLeft.setVisibility(View.GONE);
                    iconRight.setVisibility(View.VISIBLE);
                } else {
                    imageViewPager.setCurrentItem(--currentPage);
                    iconRight.setVisibility(View.VISIBLE);
                    iconLeft.setVisibility(View.VISIBLE);
                }


                break;
            case R.id.icon_right:
                if (currentPage == imageViewPager.getAdapter().getCount() - 1) {
                    iconLeft.setVisibility(View.VISIBLE);
                    iconRight.setVisibility(View.GONE);
                } else {
                    imageViewPager.setCurrentItem(++currentPage);
                    iconLeft.setVisibility(View.VISIBLE);
                    iconRight.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Loads the persisted shortlist and checks it against this hotel's vid and htc, the same pair
     * the removal path in shortListClickListener passes.
     */
    private boolean isHotelShortListed() {
        List<ShortListedHotelItems> shortListedHotelItems = SnappyDbHelper.a().m(getActivity());
        return HotelUtils.a().a(shortListedHotelItems, hotelDetailModel.getData().getVid(), hotelDetailModel.getData().getHtc());
    }

    /**
     * Builds the snapshot that is saved into the shortlist, copying display fields from the detail
     * model and the first rate plan's prices from the fare model.
     */
    private HotelsInCity buildCityModel() {

        HotelsInCity hotelsInCity = new HotelsInCity();
        HotelInfo info = new HotelInfo();
        info.setHotelCode(hotelDetailModel.getData().getHtc());
        info.setCityId(hotelDetailModel.getData().getVid());
        info.setCityNameOFHotel(hotelDetailModel.getData().getCty());
        info.setHotelName(hotelDetailModel.getData().getHtn());
        info.setgoIbiboRating(hotelDetailModel.getData().getGor());
        info.setRecommondationPercentage(hotelDetailModel.getData().getRecoPer());
        info.setTagOfHotel(hotelDetailModel.getData().getTgh());
        info.setGoIbiboRatingCount(hotelDetailModel.getData().getGnt());
        info.setHotelRating(hotelDetailModel.getData().getHsr());
        info.setHotelRating(hotelDetailModel.getData().getHsr());
        info.setFcDays(hotelDetailModel.getData().getFrc());
        info.setHotelImageUrl(hotelDetailModel.getData().getHrl());
        info.setAdc(hotelDetailModel.getData().getAdc());
        info.setCheckInTime(hotelDetailModel.getData().getCit());
        info.setCheckOutTime(hotelDetailModel.getData().getCot());
        info.setLocation(hotelDetailModel.getData().getLoc());
        hotelsInCity.setHotelInfo(info);

        // The hrl image set above is replaced when a gallery exists; for a gallery whose first
        // entry is [a, b], the URL becomes b, and an entry with fewer than two items keeps hrl.
        if (hotelDetailModel.getData().getGal() != null &&
                hotelDetailModel.getData().getGal().size() > 0) {
            List<String> list = hotelDetailModel.getData().getGal().get(0);
            if (list != null && list.size() > 1) {
                String imageUrl = list.get(1);
                info.setHotelImageUrl(imageUrl);
            }

        }

        // Without any rate plan the snapshot still gets a Chg, with only rb_ofc set to an empty
        // string.
        HotelFareDetailModel hotelFareDetailModel = HotelDataStore.getInstance().getHotelFareDetailModel();
        if (hotelFareDetailModel != null && hotelFareDetailModel.getRpd() != null &&
                hotelFareDetailModel.getRpd().size() > 0) {

            Rpd rpd = hotelFareDetailModel.getRpd().get(0);
            Chg chg = new Chg();
            chg.setOrp(rpd.getOrp());
            chg.setTop(rpd.getTp());
            chg.setRb_disc(rpd.getRb_disc());
            chg.setMinimumPrice(rpd.getMnp());
            chg.setRb_ofc(rpd.getRb_ofc());
            chg.setTax(rpd.getTtc());
            hotelsInCity.setChg(chg);
        } else {
            Chg chg = new Chg();
            chg.setRb_ofc("");
            hotelsInCity.setChg(chg);
        }

        return hotelsInCity;
    }

    /**
     * Tag 0 saves the snapshot together with the current search input and records analytics; tag 1
     * removes it by city id and hotel code. updateShortListIcon then re-reads storage and resets
     * icon and tag from it, so the shown state follows what was actually persisted.
     */
    private final View.OnClickListener shortListClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HotelsInCity currentCity = buildCityModel();
            // Unboxes the Integer tag set by updateShortListIcon; before that method has run there
            // is no tag.
            int tag = (int) v.getTag();
            if (tag == 0) {
                SnappyDbHelper.a().a(getActivity(), currentCity, HotelDataStore.getInstance().getHotelInputData());
                HotelAnalytics.i();
                RBAnalyticsEventDispatcher.a().p().j();
                v.setTag(1);

            } else {
                SnappyDbHelper.a().a(currentCity.getHotelInfo().getCityId(), currentCity.getHotelInfo().getHotelCode(), getActivity());
                v.setTag(0);
            }
            if (shortListCallBack != null) {
                shortListCallBack.hotelIsAddedInShortList();
            }
            updateShortListIcon();
        }
    };

    /**
     * Mode 1 is opened for the lowest-price layout and mode 0 for the six-am check-in layout; the
     * ids are the same ones registered in onActivityCreated.
     */
    private final View.OnClickListener layoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layout_lowest_price:
                    showPromotionDialog(1);
                    RBAnalyticsEventDispatcher.a().p().g();
                    break;
                case R.id.layout_6am_checkin:
                    RBAnalyticsEventDispatcher.a().p().h();
                    showPromotionDialog(0);
                    break;
            }
        }
    };

    /**
     * Shown on the activity's fragment manager under the tag "promotional_dialog".
     */
    private void showPromotionDialog(int mode) {
        FragmentManager ft = getActivity().getSupportFragmentManager();
        PromotionDialog promtionDialog = PromotionDialog.newInstance(mode);
        promtionDialog.show(ft, "promotional_dialog");
    }
}
