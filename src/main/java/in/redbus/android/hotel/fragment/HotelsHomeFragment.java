/*
 * Keeps a hotel search form in step with HotelDataStore and SharedPreferenceManager. a() runs on
 * every onCreateView: it reads the launch arguments, fills the destination, room and date views
 * from stored input or defaults, and wires the click listeners. onResume redraws them only when
 * the store holds a different HotelInputData object. Picker results return through
 * onActivityResult and update cityId, hotelId, areaId, dateOfJourney or roomsDetails. The search
 * button and a recent-search tap both end in k(), which checks the city, stores a new
 * HotelInputData and navigates through a(String).
 */
package in.redbus.android.hotel.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.home.CalendarActivity;
import in.redbus.android.busBooking.home.RecentSearchAdapter;
import in.redbus.android.data.objects.Banner;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.data.objects.Events;
import in.redbus.android.events.BusEvents;
import in.redbus.android.events.hotels.HotelAnalytics;
import in.redbus.android.hotel.activity.HotelRoomsInputActivity;
import in.redbus.android.hotel.activity.HotelSearchActivity;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.details.RedHotelDetailActivity;
import in.redbus.android.hotel.model.CrossSellPushDetail;
import in.redbus.android.hotel.model.HotelDetailModel;
import in.redbus.android.hotel.model.HotelRecentSearch;
import in.redbus.android.hotel.model.HotelSuggestionResult;
import in.redbus.android.hotel.model.RoomsInputDetail;
import in.redbus.android.hotel.srp.HotelsListActivity;
import in.redbus.android.hotel.utils.HotelUtils;
import in.redbus.android.offers.OffersSliderFragment;
import in.redbus.android.root.RecentSearchView;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.view.MorphView;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Search form for hotels: destination, check-in and check-out dates, and room occupancy.
 * launchFrom picks one of two hosts. When it is 1, the form sits inside a parent DialogFragment
 * and opens its pickers as child fragments. Otherwise it starts activities and gets results back
 * through the host activity. Every method first asks EvdezoCrashReporter for a patch. When one is
 * returned and callSuper() is false, the patch runs instead of the body.
 */
@Deprecated
@EvdezoInclude
public class HotelsHomeFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, RecentSearchView, MorphView.BtnListener {

    /**
     * This code (500) and the two below (503 and 504) are distinct, so onActivityResult can tell
     * destination, date and room results apart. The same codes go to setTargetFragment for the
     * child-fragment pickers.
     */
    public static final int REQUEST_CODE_HOTEL_NAME = 500;

    @BindView(R.id.btn_hotel_search)
    MorphView btnHotelSearch;

    /**
     * Package-private so BannerLayoutListener can apply new layout params to it.
     */
    @BindView(R.id.hotel_home_search_view)
    View contentLayout;

    @BindView(R.id.hotel_name_layout)
    LinearLayout hotelNameLayout;

    @BindView(R.id.hotel_name)
    TextView hotelName;

    @BindView(R.id.check_in_layout)
    LinearLayout checkInLayout;

    @BindView(R.id.check_out_layout)
    LinearLayout checkOutLayout;

    @BindView(R.id.check_in_day_month_layout)
    LinearLayout checkInDayMonthLayout;

    @BindView(R.id.check_in_date)
    TextView checkInDate;

    @BindView(R.id.check_in_day)
    TextView checkInDay;

    @BindView(R.id.check_in_month)
    TextView checkInMonth;

    @BindView(R.id.check_out_date)
    TextView checkOutDate;

    @BindView(R.id.check_out_day)
    TextView checkOutDay;

    @BindView(R.id.check_out_month)
    TextView checkOutMonth;

    @BindView(R.id.layout_room_detail)
    RelativeLayout layoutRoomDetail;

    /**
     * Package-private; BannerLayoutListener measures it, hides it and animates it open.
     */
    @BindView(R.id.banner_layout)
    LinearLayout bannerLayout;

    @BindView(R.id.banner_text)
    TextView bannerText;

    @BindView(R.id.banner_image)
    ImageView bannerImage;

    @BindView(R.id.card_six_am)
    CardView mCardSixAm;

    @BindView(R.id.text_room_count)
    TextView textRoomCount;

    @BindView(R.id.text_room_title)
    TextView textRoomTitle;

    @BindView(R.id.text_adults_count)
    TextView textAdultCount;

    @BindView(R.id.text_adults_title)
    TextView textAdultTitle;

    @BindView(R.id.text_children_count)
    TextView textChildrenCount;

    @BindView(R.id.text_children_title)
    TextView textChildrenTitle;

    @BindView(R.id.recent_search_label)
    TextView recentSearchLabel;

    @BindView(R.id.recent_search)
    RecyclerView recentSearch;

    public static final int REQUEST_CODE_DATE = 503;
    public static final int REQUEST_CODE_ROOMS_INPUT = 504;
    /**
     * Assigned on each onCreateView; the unpatched onDestroyView releases it.
     */
    private Unbinder binding;
    /**
     * Survives view destruction: onCreateView inflates only while this is null, so a re-created
     * view reuses the same tree and only rebinds it.
     */
    private View rootView;
    private String cityId;
    /**
     * Stays -1 until a() finds a launch_from argument. onCenterClicked tests for exactly -1, while
     * every other branch tests for 1.
     */
    private int launchFrom = -1;
    /**
     * Sent to the calendar as DATETYPE. It is true from the check-in tile and from a recent-search
     * tap, and false from the check-out tile.
     */
    private boolean checkInSelected;
    private String cityName;
    /**
     * hotelId and areaId pick the branch in k(): a non-null hotelId wins, then a non-null areaId,
     * otherwise a plain city search. A destination result overwrites both, and f() clears both.
     */
    private String hotelId;

    /**
     * Replaced by the stored DateOfJourneyData in a() and onResume. Calendar results then change
     * it field by field, and q() and recent-search taps reset it as a whole.
     */
    DateOfJourneyData dateOfJourney = new DateOfJourneyData();
    private String areaId;
    /**
     * Type tags handed to a(String). Being final and initialised with literals, they are
     * constants, which lets them serve as case labels in its switch statements.
     */
    private final String hotelType = "hotel";
    private final String searchType = "search";
    private final String areaType = "area";
    /**
     * Holds one entry per room. c() rebuilds it from stored input and d() totals it for display; a
     * room-picker result replaces the whole list.
     */
    private ArrayList<RoomsInputDetail> roomsDetails = new ArrayList<>();
    /**
     * Filled once by e() in the dialog host and never reset here, so later e() calls fall through
     * to f().
     */
    private HotelDetailModel hotelDetailModel;
    /**
     * Holds the HotelInputData reference last read from HotelDataStore; onResume compares it by
     * identity to spot a newly stored search.
     */
    private HotelInputData hotelInputData;

    /**
     * The Bundle carries no launch_from key, so an instance made here keeps launchFrom at -1 and
     * uses the activity-based pickers.
     */
    public static HotelsHomeFragment newInstance() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "newInstance", null);
        if (patch != null && !patch.callSuper()) {
            return (HotelsHomeFragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelsHomeFragment.class).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            HotelsHomeFragment fragment = new HotelsHomeFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }

    }

    public HotelsHomeFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // When a patch exists but callSuper() is true, only the base Fragment view is returned,
        // and none of the inflation, binding or set-up below runs.
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
            }
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            // Inflate the layout for this fragment
            if (rootView == null) {
                // attachToRoot is false because the fragment manager adds the returned view to the
                // container itself.
                rootView = inflater.inflate(R.layout.fragment_hotels_home, container, false);
            }
            binding = ButterKnife.a(this, rootView);
            a();

            BusEvents.g(HotelsHomeFragment.class.getSimpleName());
            return rootView;
        }
    }

    /**
     * Order matters here. launchFrom is read first because n(), the six-AM card, e() and o()
     * depend on it. hotelInputData is loaded before c() builds the room list from it. Dates are
     * drawn last: from stored input when present, otherwise from q()'s today-and-tomorrow default.
     */
    private void a() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            Bundle data = getArguments();
            // Without the key, launchFrom keeps its current value, which is -1 on a new instance.
            if (data != null && data.containsKey("launch_from")) {
                launchFrom = data.getInt("launch_from", -1);
            }
            // Outside the dialog host, n() resets the stored hotel detail state on each view
            // creation, and the promotional card is shown.
            if (launchFrom != 1) {
                n();
                mCardSixAm.setVisibility(View.VISIBLE);
            } else {
                mCardSixAm.setVisibility(View.GONE);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recentSearch.setLayoutManager(layoutManager);
            // Nested scrolling is turned off, so the horizontal list does not pass its scrolling
            // on to an enclosing scrolling parent.
            recentSearch.setNestedScrollingEnabled(false);
            hotelInputData = HotelDataStore.getInstance().getHotelInputData();
            e();
            btnHotelSearch.a();
            g();
            c();
            if (launchFrom != 1) {
                o();
            }

            // Stored dates are reused only when both the input and its date object are non-null.
            if (hotelInputData != null && hotelInputData.getDateOfJourneyData() != null) {
                dateOfJourney = hotelInputData.getDateOfJourneyData();
                m();
            } else {
                q();
            }
        }
    }

    /**
     * When a patch exists but callSuper() is true, only super.onResume() runs, and neither the
     * refresh nor the recent-search reload happens.
     */
    @Override
    public void onResume() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "onResume", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            } else {
                super.onResume();
            }
        } else {
            super.onResume();
            // This compares references, not contents: the views are redrawn only when
            // HotelDataStore now holds a different HotelInputData than the one last read. In the
            // activity host, a(String) copies the store's reference into the field before
            // navigating, so coming back from a started search does not trigger this.
            if (HotelDataStore.getInstance().getHotelInputData() != null && HotelDataStore.getInstance().getHotelInputData().getDateOfJourneyData() != null && hotelInputData != HotelDataStore.getInstance().getHotelInputData()) {
                hotelInputData = HotelDataStore.getInstance().getHotelInputData();
                // Rooms, destination and dates are redrawn in that order. e() may replace the
                // destination with the last searched city through f().
                c();
                e();
                dateOfJourney = hotelInputData.getDateOfJourneyData();
                m();
            }

            // Outside the dialog host, recent searches are reloaded on every resume, so the list
            // matches what is saved at that moment.
            if (launchFrom != 1) {
                b();
            }
        }

    }

    /**
     * Reads the saved recent searches and shows them as a horizontal list. This fragment acts as
     * the RecentSearchView that binds and handles each item.
     */
    private void b() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            ArrayList<HotelRecentSearch> recentSearches = SharedPreferenceManager.getHotelRecentSearch();
            // Null and empty are treated alike: both the label and the list are hidden and no
            // adapter is set.
            if (recentSearches == null || recentSearches.isEmpty()) {
                recentSearchLabel.setVisibility(View.GONE);
                recentSearch.setVisibility(View.GONE);
                return;
            }
            recentSearchLabel.setVisibility(View.VISIBLE);
            recentSearch.setVisibility(View.VISIBLE);
            // A new adapter is set on each call, wrapping a new ArrayList<Object> built from the
            // saved list.
            recentSearch.setAdapter(new RecentSearchAdapter(new ArrayList<Object>(recentSearches), this));
        }
    }

    /**
     * Rebuilds roomsDetails from stored comma-separated strings. srNum and chNum hold one adult
     * count and one child count per room, and chAge holds the ages of every child across all rooms
     * in room order. The room count comes from getNoOfRooms(), not from the string lengths. Once
     * the list is built, d() redraws the summary.
     */
    private void c() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Stored input is used only with at least one room and both count strings present.
            // getChAge() is read later, and only for rooms that have children.
            if (hotelInputData != null && hotelInputData.getNoOfRooms() > 0 && hotelInputData.getSrNum() != null && hotelInputData.getChNum() != null) {
                if (roomsDetails != null && roomsDetails.size() > 0) {
                    // Clearing first stops repeated calls (from a() and then onResume) from
                    // appending duplicate rooms.
                    roomsDetails.clear();
                }
                String[] adultList = hotelInputData.getSrNum().split(",");
                String[] childList = hotelInputData.getChNum().split(",");
                for (int i = 0; i < hotelInputData.getNoOfRooms(); i++) {
                    RoomsInputDetail roomsInputDetail = new RoomsInputDetail();
                    roomsDetails.add(roomsInputDetail);
                    try {
                        // An empty entry, such as the middle one in "2,,1", counts as 0. If a
                        // parse throws NumberFormatException, it is logged and the room stays in
                        // the list with only the counts set before the failure.
                        roomsInputDetail.setNoOfAdults(Integer.parseInt(TextUtils.isEmpty(adultList[i]) ? "0" : adultList[i]));
                        roomsInputDetail.setNoOfChildren(Integer.parseInt(TextUtils.isEmpty(childList[i]) ? "0" : childList[i]));
                    } catch (NumberFormatException e) {
                        Crashlytics.log("adult/children no issue " + getClass());
                    }

                    // Ages are found by a running total. iCounter is the number of children in
                    // rooms 0 through i, so this room's ages are the iCounter-th entry of chAge
                    // and the one before it.
                    if (roomsInputDetail.getNoOfChildren() > 0) {
                        String[] chAgeArr = hotelInputData.getChAge().split(",");
                        int iCounter = 0;
                        // This sum parses childList again with the same empty-entry fallback, so
                        // every non-empty entry up to i must be numeric when this room has children.
                        for (int jCounter = 0; jCounter <= i; jCounter++) {
                            iCounter += Integer.parseInt(TextUtils.isEmpty(childList[jCounter]) ? "0" : childList[jCounter]);
                        }

                        // Example: chNum "1,2" and chAge "5,7,9". Room 0 has iCounter 1, so its
                        // first child is chAgeArr[0] = 5. Room 1 has iCounter 3, so its first
                        // child is chAgeArr[2] = 9 and its second is chAgeArr[1] = 7. A room with
                        // more than two children gets no ages set here.
                        switch (roomsInputDetail.getNoOfChildren()) {
                            case 1:
                                roomsInputDetail.setFirstChildAge(Integer.parseInt(chAgeArr[iCounter - 1]));
                                break;
                            case 2:
                                roomsInputDetail.setFirstChildAge(Integer.parseInt(chAgeArr[iCounter - 1]));
                                roomsInputDetail.setSecondChildAge(Integer.parseInt(chAgeArr[iCounter - 2]));
                                break;
                        }
                    }
                }
            } else {
                // The list is cleared so it holds only the default room.
                roomsDetails.clear();
                // The default room has one adult and no children.
                RoomsInputDetail roomsInputDetail = new RoomsInputDetail();
                roomsInputDetail.setNoOfAdults(1);
                roomsInputDetail.setNoOfChildren(0);
                roomsDetails.add(roomsInputDetail);
            }
            d();
        }
    }

    /**
     * Totals adults and children over all rooms and writes the counts with singular or plural
     * titles. Example: rooms of (2 adults, 1 child) and (1 adult, 2 children) show 2 rooms, 3
     * adults and 3 children.
     */
    private void d() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "d", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            textRoomCount.setText(String.valueOf(roomsDetails.size()));
            textRoomTitle.setText(a(roomsDetails.size()));
            int adultCount = 0;
            int childCount = 0;
            for (int index = 0; index < roomsDetails.size(); index++) {
                RoomsInputDetail roomsInputDetail = roomsDetails.get(index);
                adultCount = adultCount + roomsInputDetail.getNoOfAdults();
                childCount = childCount + roomsInputDetail.getNoOfChildren();
            }
            textAdultCount.setText(String.valueOf(adultCount));
            // The adult title carries a trailing comma and space so the adult and child texts read
            // as one phrase.
            textAdultTitle.setText(c(adultCount) + ", ");
            textChildrenCount.setText(String.valueOf(childCount));
            textChildrenTitle.setText(b(childCount));

        }
    }

    /**
     * Decides where the destination comes from. In the dialog host, the first call takes the hotel
     * name, city id, city name and hotel id from the stored HotelDetailModel. In every other case,
     * f() loads the last searched city.
     */
    private void e() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "e", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            if (hotelDetailModel == null && launchFrom == 1) {
                hotelDetailModel = HotelDataStore.getInstance().getHotelDetailModel();
                if (hotelDetailModel != null) {
                    hotelName.setText(hotelDetailModel.getData().getHtn());
                    cityId = hotelDetailModel.getData().getVid();
                    cityName = hotelDetailModel.getData().getCty();
                    hotelId = hotelDetailModel.getData().getHtc();
                } else {
                    f();
                }
            } else {
                // Reached in the activity host, and in the dialog host once hotelDetailModel is
                // already set.
                f();
            }
        }
    }

    /**
     * Applies the last searched city saved by k(). It clears hotelId and areaId, so the next
     * search runs as a city search. With nothing saved, every field and the destination text stay
     * as they were.
     */
    private void f() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "f", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            HotelSuggestionResult objHotelSuggestionResult = SharedPreferenceManager.getLastSearchedCity();
            if (objHotelSuggestionResult != null) {
                hotelId = null;
                areaId = null;
                hotelName.setText(objHotelSuggestionResult.getName());
                cityId = objHotelSuggestionResult.getId();
                cityName = objHotelSuggestionResult.getName();
            }
        }
    }

    /**
     * The search button gets both a click listener and the BtnListener. onClick has no case for
     * its id, so searching is driven by onCenterClicked.
     */
    private void g() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "g", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            hotelNameLayout.setOnClickListener(this);
            checkInLayout.setOnClickListener(this);
            checkOutLayout.setOnClickListener(this);
            btnHotelSearch.setOnClickListener(this);
            layoutRoomDetail.setOnClickListener(this);
            btnHotelSearch.setBtnListener(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "onAttach", Context.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{context}).toPatchJoinPoint());
            } else {
                super.onAttach(context);
            }
        } else {
            super.onAttach(context);
        }
    }

    @Override
    public void onDetach() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "onDetach", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            } else {
                super.onDetach();
            }
        } else {
            super.onDetach();
        }
    }

    @Override
    public void onDestroyView() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "onDestroyView", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            } else {
                super.onDestroyView();
            }
        } else {
            super.onDestroyView();
            // Only the bindings are released; rootView is kept and rebound by the next
            // onCreateView.
            binding.unbind();
        }
    }

    @Override
    public void onClick(View v) {

        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "onClick", View.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
        } else {
            // Both date tiles open the same calendar and differ only in checkInSelected, which is
            // set before j() reads it.
            switch (v.getId()) {
                case R.id.hotel_name_layout:
                    h();
                    break;
                case R.id.check_in_layout:
                    RBAnalyticsEventDispatcher.a().o().a();
                    checkInSelected = true;
                    j();
                    break;
                case R.id.check_out_layout:
                    checkInSelected = false;
                    RBAnalyticsEventDispatcher.a().o().a();
                    j();
                    break;
                case R.id.layout_room_detail:
                    i();
                    break;


            }
        }
    }

    /**
     * Opens the destination picker. In the dialog host, it adds a HotelSearchFragment over
     * R.id.layout_base in the parent fragment's child manager, with this fragment as target.
     * Otherwise it starts HotelSearchActivity.
     */
    private void h() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "h", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            if (launchFrom == 1) {
                Bundle args = new Bundle();
                args.putInt("launch_from", 1);
                HotelSearchFragment fragment = new HotelSearchFragment();
                fragment.setArguments(args);
                fragment.setTargetFragment(this, REQUEST_CODE_HOTEL_NAME);
                // getParentFragment() must be non-null here, which holds when the form sits inside
                // the parent dialog.
                FragmentManager fragmentManager = getParentFragment().getChildFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(R.id.layout_base, fragment);
                ft.addToBackStack(null);
                ft.commit();
            } else {
                // Started through the activity, so the request code reaches the host activity's
                // onActivityResult unchanged. That activity has to forward the result for this
                // fragment to see it.
                Intent intent = new Intent(getActivity(), HotelSearchActivity.class);
                getActivity().startActivityForResult(intent, REQUEST_CODE_HOTEL_NAME);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }

    /**
     * Opens the room picker with the current roomsDetails. Its result comes back under the same
     * extra key and replaces the list in onActivityResult.
     */
    private void i() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "i", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            if (launchFrom == 1) {
                Bundle args = new Bundle();
                args.putParcelableArrayList("extra_input_roooms_detail", roomsDetails);
                args.putInt("launch_from", 1);
                HotelRoomsInputFragment fragment = new HotelRoomsInputFragment();
                fragment.setTargetFragment(this, REQUEST_CODE_ROOMS_INPUT);
                fragment.setArguments(args);
                FragmentManager fragmentManager = getParentFragment().getChildFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(R.id.layout_base, fragment);
                ft.addToBackStack(null);
                ft.commit();
            } else {
                Intent roomsActivityIntent = new Intent(getActivity(), HotelRoomsInputActivity.class);
                roomsActivityIntent.putParcelableArrayListExtra("extra_input_roooms_detail", roomsDetails);
                getActivity().startActivityForResult(roomsActivityIntent, REQUEST_CODE_ROOMS_INPUT);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }

    /**
     * Opens the calendar with the current dateOfJourney as BOARDING_DATE, business unit 2, and the
     * check-in flag set by the caller.
     */
    private void j() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "j", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            if (launchFrom == 1) {
                Bundle args = new Bundle();
                args.putInt("launch_from", 1);
                CalendarFragment fragment = new CalendarFragment();
                args.putInt("BusinessUnit", 2);
                args.putBoolean("DATETYPE", checkInSelected);
                args.putParcelable("BOARDING_DATE", dateOfJourney);
                fragment.setArguments(args);
                fragment.setTargetFragment(this, REQUEST_CODE_DATE);
                FragmentManager fragmentManager = getParentFragment().getChildFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(R.id.layout_base, fragment);
                ft.addToBackStack(null);
                ft.commit();
            } else {
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                // The host activity's own extras are used as the base bundle, so they are
                // forwarded to CalendarActivity along with the date keys put on top.
                Bundle b = getActivity().getIntent().getExtras();
                if (b == null) {
                    b = new Bundle();
                }
                b.putParcelable("BOARDING_DATE", dateOfJourney);
                intent.putExtras(b);
                // req_code is sent only on the activity path; the fragment path uses the target
                // request code instead.
                intent.putExtra("req_code", REQUEST_CODE_DATE);
                intent.putExtra("BusinessUnit", 2);
                intent.putExtra("DATETYPE", checkInSelected);
                getActivity().startActivityForResult(intent, REQUEST_CODE_DATE);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }

    /**
     * Runs a search. Once l() confirms a city, it stores a new HotelInputData built from the form,
     * saves the city to the recent and last-searched lists, builds an analytics map, and navigates
     * through a(String).
     */
    private void k() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "k", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            RBAnalyticsEventDispatcher.a().o().b();
            // With no valid city, l() flags the destination view and nothing below runs; the
            // dispatcher call above has already been made.
            if (l()) {
                CrossSellPushDetail crossSellPushDetail = null;
                // In the dialog host, any cross-sell detail is taken from the old stored input
                // before the cached hotel detail, fare, review and policy models are cleared.
                if (launchFrom == 1) {
                    if (HotelDataStore.getInstance().getHotelInputData() != null && HotelDataStore.getInstance().getHotelInputData().isFromCrossSellPush()) {
                        crossSellPushDetail = HotelDataStore.getInstance().getHotelInputData().getCrossSellPushDetail();
                    }
                    HotelDataStore.getInstance().setHotelDetailNewModel(null);
                    HotelDataStore.getInstance().setHotelFareDetailModel(null);
                    HotelDataStore.getInstance().setHotelReview(null);
                    HotelDataStore.getInstance().setHotelReviewModel(null);
                    HotelDataStore.getInstance().setHotelPoliciesModel(null);

                }

                // This local shadows the field, so the hotelInputData field is not updated here.
                final HotelInputData hotelInputData = new HotelInputData(cityName, cityId, roomsDetails, dateOfJourney);
                HotelDataStore.getInstance().setHotelInputData(hotelInputData);
                // The city is saved before branching. Later e() calls that reach f() therefore
                // restore it, even after a hotel or area search.
                SharedPreferenceManager.addRecentCities(new HotelSuggestionResult(cityId, cityName));
                SharedPreferenceManager.setLastSearchedCity(new HotelSuggestionResult(cityId, cityName));
                Map<String, String> analyticsMap = new HashMap<>();
                analyticsMap.put("cityID", cityId);
                analyticsMap.put("noOfRooms", String.valueOf(hotelInputData.getNoOfRooms()));
                analyticsMap.put("srNum", String.valueOf(hotelInputData.getNoOfAdults()));
                analyticsMap.put("childNumber", String.valueOf(hotelInputData.getNoOfChildren()));
                analyticsMap.put("childAge", hotelInputData.getChAge());
                analyticsMap.put("cityName", cityName);
                // hotelId is null for city and area searches and is then sent as an empty string.
                analyticsMap.put("hotelId", hotelId == null ? "" : hotelId);
                analyticsMap.put("sNum", hotelInputData.getSrNum());
                analyticsMap.put("dateOfJourney", dateOfJourney.getDateOfJourney(8));
                analyticsMap.put("checkOutDate", dateOfJourney.getDateOfJourney(9));
                RBAnalyticsEventDispatcher.a().o().a(hotelInputData.getNoOfRooms(), hotelInputData.getNoOfAdults(), hotelInputData.getNoOfChildren());
                // A hotel search replaces the stored input with one that also carries the shown
                // hotel name, hotelId and the hotel type tag.
                if (hotelId != null) {
                    final HotelInputData finalInputData = new HotelInputData(cityName, hotelName.getText().toString(), cityId, hotelId, roomsDetails, dateOfJourney, hotelType);
                    HotelDataStore.getInstance().setHotelInputData(finalInputData);
                    a(hotelType);
                    HotelAnalytics.a(analyticsMap);
                } else if (areaId != null) {
                    // An area search stores the same object again and navigates as a search.
                    HotelDataStore.getInstance().setHotelInputData(hotelInputData);
                    a(searchType);
                    HotelAnalytics.a(analyticsMap);
                } else {
                    // The cross-sell detail is set on the same object that was passed to
                    // setHotelInputData above, and only the plain city search gets it.
                    if (crossSellPushDetail != null) {
                        hotelInputData.setCrossSellPushDetail(crossSellPushDetail);
                        hotelInputData.setFromCrossSellPush(true);
                    }
                    a(searchType);
                    HotelAnalytics.h(getActivity().getClass().getSimpleName());
                    HotelAnalytics.j(getActivity().getClass().getSimpleName());
                    HotelAnalytics.f(getActivity().getClass().getSimpleName());
                    HotelAnalytics.i(getActivity().getClass().getSimpleName());
                    HotelAnalytics.a(analyticsMap);
                }

            }
        }
    }

    /**
     * Navigates after a search. In the dialog host, it first dismisses the parent DialogFragment.
     * For search and area it then opens the result list and finishes the host activity; for a
     * hotel it posts Events.HotelInputDataEdited on the default EventBus. In the activity host, it
     * opens the result list, or RedHotelDetailActivity with the shown name for a hotel.
     */
    private void a(String type) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "a", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{type}).toPatchJoinPoint());
        } else {
            if (launchFrom == 1) {
                ((DialogFragment) getParentFragment()).dismiss();
                switch (type) {
                    case searchType:
                    case areaType:
                        Intent SRPIntent = new Intent();
                        SRPIntent.setClass(getActivity(), HotelsListActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP reuses a list activity already in the task and
                        // clears those above it, instead of stacking another.
                        SRPIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(SRPIntent);
                        getActivity().finish();
                        break;
                    case hotelType:
                        //Change Hotel Input details
                        EventBus.getDefault().post(new Events.HotelInputDataEdited());
                        break;
                }
            } else {
                Intent SRPIntent = new Intent();
                SRPIntent.setClass(getActivity(), HotelsListActivity.class);
                switch (type) {
                    case searchType:
                    case areaType:
                        break;
                    case hotelType:
                        SRPIntent = new Intent(getActivity(), RedHotelDetailActivity.class);
                        SRPIntent.putExtra("hotel_name", hotelName.getText().toString());
                        break;
                }
                // Copying the store's reference here means onResume's identity check sees no
                // change when the user returns.
                hotelInputData = HotelDataStore.getInstance().getHotelInputData();
                startActivity(SRPIntent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }

    /**
     * Valid only when cityId and cityName each hold at least one non-whitespace character;
     * otherwise an error is shown on the destination text.
     */
    private boolean l() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "l", null);
        if (patch != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
        } else {
            if (cityId == null || cityId.trim().length() < 1 || cityName == null || cityName.trim().length() < 1) {
                hotelName.setError("");
                return false;
            }
            return true;
        }
    }

    /**
     * When a patch exists but callSuper() is true, only the base implementation runs and no result
     * is applied.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "onActivityResult", int.class, int.class, Intent.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(requestCode), new Integer(resultCode), data}).toPatchJoinPoint());
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            // The destination and date results are applied whatever resultCode is; only the room
            // result requires RESULT_OK.
            if (requestCode == REQUEST_CODE_HOTEL_NAME) {
                try {
                    hotelName.setError(null);
                    // With null data, only the error is cleared and the previous destination
                    // stays.
                    if (data != null) {
                        hotelName.setText(data.getStringExtra("city_name"));
                        cityName = data.getStringExtra("city_name");
                        cityId = data.getStringExtra("city_id");
                        // Later setText calls win, so the text shows the area name if present,
                        // else the hotel name, else the city name.
                        if (data.hasExtra("hotel_name")) {
                            hotelName.setText(data.getStringExtra("hotel_name"));
                        }
                        if (data.hasExtra("area_name")) {
                            hotelName.setText(data.getStringExtra("area_name"));
                        }
                        // getStringExtra returns null for a missing key, so picking a plain city
                        // clears any earlier hotelId and areaId.
                        hotelId = data.getStringExtra("hotel_id");
                        areaId = data.getStringExtra("area_id");
                    }
                } catch (Exception ex) {
                    Crashlytics.logException(ex);
                }
            } else if (requestCode == REQUEST_CODE_DATE) {
                if (data == null)
                    return;
                try {
                    // Each missing extra defaults to -1. All six values are written before m()
                    // redraws the date tiles.
                    int checkInDayOfMonth = data.getIntExtra("checkIn_dayOfMonth", -1);
                    int checkInmonth = data.getIntExtra("checkIn_month", -1);
                    int checkInYear = data.getIntExtra("checkIn_year", -1);
                    int checkOutDayOfMonth = data.getIntExtra("checkOut_dayOfMonth", -1);
                    int checkOutmonth = data.getIntExtra("checkOut_month", -1);
                    int checkOutYear = data.getIntExtra("checkOut_year", -1);
                    dateOfJourney.setCheckIn_DayofMonth(checkInDayOfMonth);
                    dateOfJourney.setCheckIn_Month(checkInmonth);
                    dateOfJourney.setCheckIn_Year(checkInYear);
                    dateOfJourney.setCheckOut_DayofMonth(checkOutDayOfMonth);
                    dateOfJourney.setCheckOut_Month(checkOutmonth);
                    dateOfJourney.setCheckOut_Year(checkOutYear);
                    m();
                } catch (Exception ex) {
                    Crashlytics.logException(ex);
                }
            } else {
                try {
                    // The new list replaces roomsDetails rather than being merged, and d() redraws
                    // the summary from it.
                    if (requestCode == REQUEST_CODE_ROOMS_INPUT && resultCode == Activity.RESULT_OK && data != null) {
                        roomsDetails = data.getParcelableArrayListExtra("extra_input_roooms_detail");
                        d();
                    }
                } catch (Exception ex) {
                    Crashlytics.logException(ex);
                }
            }
        }
    }


    /**
     * Redraws both date tiles (day number, short weekday and full month name) upper-cased in the
     * default locale. DateOfJourneyData months are 1-based here, so 1 is subtracted both for
     * Calendar and for the getMonths() index; month 3 becomes index 2.
     */
    private void m() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "m", null);
        if (patch != null && !patch.callSuper())
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        else {
            checkInDate.setText(dateOfJourney.getCheckIn_DayofMonth() + "");
            // getShortWeekdays() is indexed by Calendar.DAY_OF_WEEK, from 1 for Sunday to 7 for
            // Saturday, which is what a(int,int,int) returns.
            checkInDay.setText(new DateFormatSymbols().getShortWeekdays()[a(dateOfJourney.getCheckIn_Year(), dateOfJourney.getCheckIn_Month() - 1, dateOfJourney.getCheckIn_DayofMonth())].toUpperCase());
            checkInMonth.setText(new DateFormatSymbols().getMonths()[dateOfJourney.getCheckIn_Month() - 1].toUpperCase());
            checkOutDate.setText(dateOfJourney.getCheckOut_DayofMonth() + "");
            checkOutDay.setText(new DateFormatSymbols().getShortWeekdays()[a(dateOfJourney.getCheckOut_Year(), dateOfJourney.getCheckOut_Month() - 1, dateOfJourney.getCheckOut_DayofMonth())].toUpperCase());
            checkOutMonth.setText(new DateFormatSymbols().getMonths()[dateOfJourney.getCheckOut_Month() - 1].toUpperCase());
        }
    }

    /**
     * Returns Calendar.DAY_OF_WEEK (1 to 7) for a date given with a 0-based month.
     */
    private int a(int year, int month, int dayOfMonth) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "a", int.class, int.class, int.class);
        if (patch != null && !patch.callSuper()) {
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(year), new Integer(month), new Integer(dayOfMonth)}).toPatchJoinPoint()));

        } else {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            // set() changes only year, month and day; the time of day stays at now, which does not
            // change the weekday.
            calendar.set(year, month, dayOfMonth);
            return calendar.get(Calendar.DAY_OF_WEEK);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "onItemSelected", AdapterView.class, View.class, int.class, long.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{parent, view, new Integer(position), new Long(id)}).toPatchJoinPoint());
        } else {
            parent.getItemAtPosition(position);

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "onNothingSelected", AdapterView.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{parent}).toPatchJoinPoint());
        }
    }

    /**
     * Search button handler. Only when no launch_from argument was given does n() reset stored
     * hotel state again before k() runs the search.
     */
    @Override
    public void onCenterClicked() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "onCenterClicked", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            if (launchFrom == -1) {
                n();
            }
            k();
        }
    }

    private void n() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "n", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            //Reset Hotel Data
            HotelDataStore.getInstance().resetHotelDetail();
            HotelUtils.a().b();
            HotelDataStore.getInstance().setIbiboPartner("");
        }
    }

    @Override
    public void onLeftBtnClicked() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "onLeftBtnClicked", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @Override
    public void onRightBtnClicked() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "onRightBtnClicked", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    private void o() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "o", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            new TypeToken<List<Banner>>() {
            }.getType();
        }
    }

    /**
     * Package-private for OffersClickListener. Shows the offers slider for one offer code as a
     * dialog on the activity's support fragment manager.
     */
    void b(String offerCode) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "b", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{offerCode}).toPatchJoinPoint());
        } else {
            OffersSliderFragment offersSliderFragment = new OffersSliderFragment();
            Bundle bundle = new Bundle();
            bundle.putString("OFFER_CODE", offerCode);
            bundle.putString("businessunit", "HOTEL");
            offersSliderFragment.setArguments(bundle);
            offersSliderFragment.show(getActivity().getSupportFragmentManager(), "Dialog Fragment");
        }

    }

    /**
     * The singular title is used only for exactly one adult; 0 and 2 or more use the plural.
     */
    private String c(int adultCount) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "c", int.class);
        if (patch != null && !patch.callSuper()) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(adultCount)}).toPatchJoinPoint());
        } else {
            String title = getString(R.string.text_adults);
            switch (adultCount) {
                case 1:
                    title = getString(R.string.text_adult);
                    break;
            }
            return title;
        }
    }

    /**
     * Unlike the adult and room titles, 0 children also gets the singular title.
     */
    private String b(int childCount) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "b", int.class);
        if (patch != null && !patch.callSuper()) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(childCount)}).toPatchJoinPoint());
        } else {
            String title = getString(R.string.text_children);
            switch (childCount) {
                case 0:
                case 1:
                    title = getString(R.string.text_child);
                    break;
            }
            return title;
        }
    }

    /**
     * The singular title is used only for exactly one room.
     */
    private String a(int roomCount) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "a", int.class);
        if (patch != null && !patch.callSuper()) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(roomCount)}).toPatchJoinPoint());
        } else {
            String title = getString(R.string.text_rooms);
            switch (roomCount) {
                case 1:
                    title = getString(R.string.text_room);
                    break;
            }
            return title;
        }
    }


    /**
     * A recent-search tap refills the form from that search. If its check-in date is not in the
     * past, the search runs at once through k(); otherwise p() resets the dates and opens the
     * calendar.
     */
    @Override
    public void onRecentSearchItemClick(Object object) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "onRecentSearchItemClick", Object.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{object}).toPatchJoinPoint());
        } else {
            if (object instanceof HotelRecentSearch) {
                HotelRecentSearch recentSearch = (HotelRecentSearch) object;
                // hotelId is cleared first, so b() sets it only when this search had a hotel.
                hotelId = null;
                b(recentSearch);
                a(recentSearch);
                final Calendar checkIn = Calendar.getInstance();
                checkIn.setTimeInMillis(recentSearch.getCheckIn());
                if (dateOfJourney != null && DateUtils.isNotPastDate(checkIn)) {
                    RBAnalyticsEventDispatcher.a().o().c();
                    if (SharedPreferenceManager.getHotelRecentSearch() != null) {
                        // indexOf matches by equals() on a freshly read list and gives -1 when the
                        // item is not found.
                        int recentCityPosition = SharedPreferenceManager.getHotelRecentSearch().indexOf(object);
                        RBAnalyticsEventDispatcher.a().o().a(recentCityPosition);
                    }
                    k();
                } else {
                    p();
                }
            }

        }

    }

    /**
     * Used when a recent search has a past check-in: the dates reset to today and tomorrow, then
     * the calendar opens. checkInSelected is already true from a(HotelRecentSearch).
     */
    private void p() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "p", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            q();
            j();
        }
    }

    /**
     * Default stay of one night: check-in is now and check-out is exactly 86,400,000 ms later.
     */
    private void q() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "q", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            long dateMilli = Calendar.getInstance().getTimeInMillis();
            long checkout = dateMilli + TimeUnit.DAYS.toMillis(1);
            dateOfJourney.setCheckInCheckOut(dateMilli, checkout);
            m();
        }
    }

    /**
     * Copies the city and dates from a recent search and marks the check-in date for editing.
     */
    private void a(HotelRecentSearch recentSearch) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "a", HotelRecentSearch.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{recentSearch}).toPatchJoinPoint());
        } else {
            cityId = recentSearch.getCityId();
            cityName = recentSearch.getCityName();
            dateOfJourney.setCheckInCheckOut(recentSearch.getCheckIn(), recentSearch.getCheckOut());
            checkInSelected = true;
        }
    }

    /**
     * Sets the destination text and id. A hotel id takes priority and shows the hotel name; an
     * area id shows "area,city"; otherwise just the city name is shown.
     */
    private void b(HotelRecentSearch recentSearch) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "b", HotelRecentSearch.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{recentSearch}).toPatchJoinPoint());
        } else {
            if (recentSearch.getHotelId() != null) {
                hotelId = recentSearch.getHotelId();
                hotelName.setText(recentSearch.getHotelName());
            } else if (recentSearch.getAreaId() != null) {
                areaId = recentSearch.getAreaId();
                hotelName.setText(recentSearch.getAreaName() + "," + recentSearch.getCityName());
            } else {
                hotelName.setText(recentSearch.getCityName());
            }
        }
    }

    /**
     * Hotel searches have no source, so the source and dash views are hidden and only the date
     * range and destination are filled.
     */
    @Override
    public void bindData(Object item, RecentSearchAdapter.RecentSearchHolder holder) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "bindData", Object.class, RecentSearchAdapter.RecentSearchHolder.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{item, holder}).toPatchJoinPoint());
        } else {
            if (item instanceof HotelRecentSearch) {
                HotelRecentSearch recentSearch = (HotelRecentSearch) item;
                holder.source.setVisibility(View.INVISIBLE);
                holder.dash.setVisibility(View.GONE);
                holder.date.setText(a(recentSearch.getCheckIn(), recentSearch.getCheckOut()));
                holder.destination.setText(c(recentSearch));
            }
        }
    }

    /**
     * Uses the same priority as b(HotelRecentSearch): hotel name, else "area,city", else city
     * name.
     */
    private String c(HotelRecentSearch recentSearch) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "c", HotelRecentSearch.class);
        if (patch != null && !patch.callSuper()) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{recentSearch}).toPatchJoinPoint());
        } else {
            return recentSearch.getHotelName() != null ? recentSearch.getHotelName() : recentSearch.getAreaName() != null ? recentSearch.getAreaName() + "," + recentSearch.getCityName() : recentSearch.getCityName();
        }
    }

    /**
     * Formats "day month - day month" with short month names in the default locale, reusing one
     * Calendar for both times. For example, a stay from the 5th to the 7th of the same month gives
     * "5 Mar - 7 Mar" in English.
     */
    private String a(long startTime, long endDate) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "a", long.class, long.class);
        if (patch != null && !patch.callSuper()) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Long(startTime), new Long(endDate)}).toPatchJoinPoint());
        } else {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(startTime);
            String startDate = String.valueOf(c.get(Calendar.DAY_OF_MONTH)) + " " + c.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            c.setTimeInMillis(endDate);
            String endDateString = String.valueOf(c.get(Calendar.DAY_OF_MONTH)) + " " + c.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            return startDate + " - " + endDateString;
        }
    }

    @OnClick
    void onSixAmCardClicked() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeFragment.class, "onSixAmCardClicked", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            RBAnalyticsEventDispatcher.a().o().d();
            // Shows the promotional dialog on the activity's support fragment manager under the
            // tag promotional_dialog.
            PromotionDialog.newInstance(0).show(getActivity().getSupportFragmentManager(), "promotional_dialog");
        }
    }

    public interface OnHotelsHomeFragmentInteractionListener {
    }
}
