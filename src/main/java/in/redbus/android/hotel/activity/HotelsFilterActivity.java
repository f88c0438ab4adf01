/*
 * Lets the user edit a hotel filter (sort order, price range, star ratings, amenities, early
 * check-in, and, through a second screen, locations and property types) while showing how many
 * hotels in the current list still match. onCreate takes the filter from the HotelsFilterModel
 * singleton. b() then binds the views and fills every section from that filter and the city data
 * in HotelListModel, and the price seek bar is built from the span that h() finds. Each listener
 * changes fields of the shared filter object and then usually calls l(), which reruns
 * filterHotels, updates the count and shows a toast when nothing matches. Apply keeps the screen
 * open while nothing matches; reset swaps in the filter the model holds after resetFilter; close
 * and back just finish.
 */
package in.redbus.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tagmanager.DataLayer;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.Filterable;
import in.redbus.android.events.Events;
import in.redbus.android.hotel.data.HotelListModel;
import in.redbus.android.hotel.model.HotelsInCity;
import in.redbus.android.hotel.model.HotelsSearchResponse;
import in.redbus.android.hotel.utils.HotelUtils;
import in.redbus.android.hotel.utils.HotelsFilter;
import in.redbus.android.hotel.utils.HotelsFilterModel;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.view.RangeSeekBar;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen that edits the hotel filter held by HotelsFilterModel and recounts matching hotels after
 * each change. The filter is stored back with setFilter only on apply. Every method and listener
 * first asks EvdezoCrashReporter for a patch by name and parameter types. When one is found and
 * callSuper() is false, patch.apply runs in place of the body. Keep the name string and parameter
 * classes in each lookup in step with the method's real signature.
 */
@Deprecated
@EvdezoInclude
public class HotelsFilterActivity extends TransactionalActivity {
    /**
     * The filter being edited. Listeners change its fields directly, and b(), g() and l() read it,
     * so it must be assigned before b() first runs. Reset replaces it with the object the model
     * returns.
     */
    private HotelsFilter filter;
    /**
     * Built in code by initPriceSeekBar rather than taken from the layout, so it is null until
     * onCreate has finished its setup.
     */
    private RangeSeekBar seekBar;
    /**
     * Bound in f(). The price labels are written both by the seek bar listener and by g(), and the
     * count label only by l().
     */
    private TextView minPriceText, maxPriceText, hotelCountText;
    /**
     * Result of the latest l() call. Apply reads it to decide between storing the filter and
     * showing the no-match toast.
     */
    private List<HotelsInCity> filteredHotels;
    /**
     * Created once in n() and reused, so repeated no-match events show one toast instead of
     * stacking new ones.
     */
    private Toast toast;
    private Switch sixAmSwitch;
    private View sixAmSeparator;
    private RelativeLayout sixAmLayout;
    /**
     * Lowest and highest hotel minimum price, found by h(). -1 means no hotel has been seen yet.
     * g() falls back to these when the filter carries no price of its own.
     */
    private int minPriceLimit = -1, maxPriceLimit = -1;

    /**
     * Stores the switch state in the filter and recounts. The listener is attached in f() before
     * c() sets the switch, so a setChecked call in c() that changes the state also runs this
     * handler during setup.
     */
    private final CompoundButton.OnCheckedChangeListener sixAmCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            // Inside an anonymous listener getClass() is the listener's own class, not the
            // activity. The patch target below is also the listener, and the same holds for every
            // listener in this class.
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onCheckedChanged",
                    CompoundButton.class, boolean.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{compoundButton, new Boolean(checked)}).toPatchJoinPoint());
            } else {
                // The field is written before the recount because l() filters with the current
                // field values.
                HotelsFilterActivity.this.filter.sixAmCheckIn = checked;
                HotelsFilterActivity.this.l();
            }
        }
    };

    /**
     * Opens the selection screen for the amenities that do not fit in the seven visible slots. It
     * uses request code 1002, which onActivityResult treats specially by repainting the amenity
     * icons.
     */
    private final View.OnClickListener moreAmenitiesListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view})
                        .toPatchJoinPoint());
            } else {
                // The intent carries only the type number, so the filter reaches the other screen
                // through the model's pending slot. It has to be placed there before the activity
                // starts.
                HotelsFilterModel.getInstance().setPendingFilter(HotelsFilterActivity.this.filter);
                Intent intent = new Intent(HotelsFilterActivity.this, HotelDataSelectionActivity.class);
                intent.putExtra("extra_type", 3);
                HotelsFilterActivity.this.startActivityForResult(intent, 1002);
            }
        }
    };

    /**
     * Shared by the location and property type rows. The view id chooses extra_type 1 or 2, and
     * both use request code 1001, for which onActivityResult only recounts.
     */
    private final View.OnClickListener filterTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view})
                        .toPatchJoinPoint());
            } else {
                HotelsFilterModel.getInstance().setPendingFilter(HotelsFilterActivity.this.filter);
                Intent intent = new Intent(HotelsFilterActivity.this, HotelDataSelectionActivity.class);
                switch (view.getId()) {
                    case R.id.layout_hotel_location:
                        intent.putExtra("extra_type", 1);
                        break;
                    case R.id.layout_property_type:
                        intent.putExtra("extra_type", 2);
                        break;
                    // Any other view id starts the selection screen with no extra_type at all.
                    default:
                        break;
                }
                HotelsFilterActivity.this.startActivityForResult(intent, 1001);
            }
        }
    };

    /**
     * Called by the seek bar while a thumb is dragged, since notify-while-dragging is turned on.
     * It copies both values into the labels and the filter and then recounts.
     */
    private final RangeSeekBar.OnRangeSeekBarChangeListener priceRangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {
        @Override
        public void a(RangeSeekBar rangeSeekBar, Object minValue, Object maxValue) {
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", RangeSeekBar.class,
                    Object.class, Object.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{rangeSeekBar, minValue, maxValue}).toPatchJoinPoint());
            } else {
                // The values arrive as Object and are round-tripped through String. For example,
                // the Integer 1500 becomes "1500" and parses back to 1500. This relies on the bar
                // being built with int bounds, as initPriceSeekBar does; a decimal value such as
                // "1500.0" would make parseInt throw.
                String valueOf = String.valueOf(minValue);
                String valueOf2 = String.valueOf(maxValue);
                HotelsFilterActivity.this.minPriceText.setText(valueOf);
                HotelsFilterActivity.this.maxPriceText.setText(valueOf2);
                HotelsFilterActivity.this.filter.minPrice = Integer.parseInt(valueOf);
                HotelsFilterActivity.this.filter.maxPrice = Integer.parseInt(valueOf2);
                HotelsFilterActivity.this.l();
            }
        }
    };

    /**
     * Resets every section to the model's default filter and repaints the whole screen, including
     * the seek bar.
     */
    private final View.OnClickListener resetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view})
                        .toPatchJoinPoint());
            } else {
                Intent intent = new Intent();
                // Result -1 is Activity.RESULT_OK. Because close and back never change the result,
                // the caller still receives OK after a reset, even if the user leaves without
                // applying.
                HotelsFilterActivity.this.setResult(-1, intent);
                HotelsFilterModel.getInstance().resetFilter();
                // The field must be reassigned after resetFilter, because b() and g() read
                // this.filter. Within b(), d() reseeds any option list the new filter leaves
                // empty.
                HotelsFilterActivity.this.filter = HotelsFilterModel.getInstance().getFilter();
                HotelsFilterActivity.this.b();
                // g() needs the seek bar, which exists only after onCreate has run
                // initPriceSeekBar. The reset row cannot be clicked before that.
                HotelsFilterActivity.this.g();
                RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendFilterResetEvent();
            }
        }
    };

    /**
     * Toggles one of the seven visible amenity slots. The slot's Filterable is read back from the
     * tag that j() stored under the row's own id.
     */
    private final View.OnClickListener amenityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view})
                        .toPatchJoinPoint());
            } else {
                // The tag holds the same object that sits in filter.amenities, so flipping it
                // changes the filter without any copy step.
                Filterable filterable = (Filterable) HotelsFilterActivity.this.findViewById(view.getId()).getTag(view.getId());
                // Unboxing requires isEnabled to be non-null. d() creates every option with false.
                filterable.isEnabled = Boolean.valueOf(!filterable.isEnabled.booleanValue());
                // The icons are repainted before the count so that the icon and the number reflect
                // the same state.
                HotelsFilterActivity.this.k();
                HotelsFilterActivity.this.l();
            }
        }
    };

    /**
     * Applies only when the latest count found at least one hotel. Otherwise it shows the no-match
     * toast and the screen stays open.
     */
    private final View.OnClickListener applyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view})
                        .toPatchJoinPoint());
            } else if (HotelsFilterActivity.this.filteredHotels != null
                    && HotelsFilterActivity.this.filteredHotels.size() > 0) {
                // Stored before finish so the model already holds the filter when the caller
                // handles RESULT_OK.
                HotelsFilterModel.getInstance().setFilter(HotelsFilterActivity.this.filter);
                Intent intent = new Intent();
                HotelsFilterActivity.this.setResult(-1, intent);
                HotelsFilterActivity.this.finish();
                // overridePendingTransition takes effect when called straight after finish(). The
                // close and back handlers use the same order.
                HotelsFilterActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            } else {
                HotelsFilterActivity.this.n();
            }
        }
    };

    /**
     * Maps each sort row to a sort code: fare 1, rating 2, popularity 3, check-in 4. i() reads the
     * same mapping back. Unlike the rating, price, amenity and switch handlers, it sends no
     * recount.
     */
    private final View.OnClickListener sortClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Stays 0 for an unknown row, and then no sort code is written.
            int imageId = 0;
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view})
                        .toPatchJoinPoint());
            } else {
                switch (view.getId()) {
                    case R.id.layout_fare:
                        HotelsFilterActivity.this.filter.sortOrder = 1;
                        imageId = R.id.img_fare;
                        RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendSortEvent("Fare");
                        break;
                    case R.id.layout_popularity:
                        HotelsFilterActivity.this.filter.sortOrder = 3;
                        imageId = R.id.img_popularity;
                        RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendSortEvent("Popularity");
                        break;
                    case R.id.layout_check_in:
                        HotelsFilterActivity.this.filter.sortOrder = 4;
                        imageId = R.id.img_check_in;
                        RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendSortEvent("Checkin");
                        break;
                    case R.id.layout_rating:
                        HotelsFilterActivity.this.filter.sortOrder = 2;
                        imageId = R.id.img_rating;
                        RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendSortEvent("Rating");
                        break;
                    default:
                        break;
                }
                // All four sort icons are greyed first, so after the next call exactly one of them
                // is red.
                HotelsFilterActivity.this.m();
                // Looks up the icon inside the clicked row and sets it to its red drawable.
                HotelsFilterActivity.this.a(true, view.getId(), imageId);
            }
        }
    };

    /**
     * Maps a star row to its rating string, "1" to "5", and the ids of its icon and label. The
     * call below then toggles that rating and repaints the row.
     */
    private final View.OnClickListener ratingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int textId = 0;
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view})
                        .toPatchJoinPoint());
            } else {
                String rating;
                int imageId;
                switch (view.getId()) {
                    case R.id.layout_rating_one:
                        imageId = R.id.img_rating_one;
                        textId = R.id.text_rating_one;
                        rating = "1";
                        break;
                    case R.id.layout_rating_two:
                        imageId = R.id.img_rating_two;
                        textId = R.id.text_rating_two;
                        rating = "2";
                        break;
                    case R.id.layout_rating_three:
                        imageId = R.id.img_rating_three;
                        textId = R.id.text_rating_three;
                        rating = "3";
                        break;
                    case R.id.layout_rating_four:
                        imageId = R.id.img_rating_four;
                        textId = R.id.text_rating_four;
                        rating = "4";
                        break;
                    case R.id.layout_rating_five:
                        imageId = R.id.img_rating_five;
                        textId = R.id.text_rating_five;
                        rating = "5";
                        break;
                    default:
                        rating = "0";
                        imageId = 0;
                        break;
                }
                // For example, with ratings ["3"], tapping the three-star row removes "3" and
                // greys the row, and tapping it again adds "3" back and turns the row red.
                HotelsFilterActivity.this.a(rating, view.getId(), imageId, textId);
                // The rating set changes before this recount, so the count always follows the
                // latest toggle.
                HotelsFilterActivity.this.l();
            }
        }
    };

    /**
     * Leaves without calling setFilter or setResult. If reset was pressed earlier, the OK result
     * it set still stands.
     */
    private final View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view})
                        .toPatchJoinPoint());
            } else {
                HotelsFilterActivity.this.finish();
                HotelsFilterActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
    };

    /**
     * Unlike most other methods, when a patch exists with callSuper true, only super.onCreate runs
     * here. The layout, filter and seek bar setup below is then skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsFilterActivity.class, "onCreate", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
        } else {
            super.onCreate(savedInstanceState);
            // The layout must be set before b(), because f() inside it looks up every view by id.
            setContentView(R.layout.activity_hotel_filter);
            // Sends an openScreen tracking event named after this class's simple name.
            Events.getInstance().trackGaEvent("openScreen", DataLayer.mapOf("screenName", getClass().getSimpleName()));
            // The action bar is hidden. The layout's own close icon, bound in f(), provides the
            // exit.
            getSupportActionBar().hide();
            // Must come before b(), whose steps read this.filter throughout.
            this.filter = HotelsFilterModel.getInstance().getFilter();
            b();
            // Runs after b() because g() writes to the price labels that f() binds.
            initPriceSeekBar();
        }
    }

    /**
     * Builds the price seek bar from the hotel price span and adds it to its container. The order
     * is fixed: h() sets the bounds the constructor needs, and g() positions the thumbs once the
     * bar exists.
     */
    private void initPriceSeekBar() {
        h();
        // For example, hotel minimum prices 1200, 800 and 3500 give a bar running from 800 to
        // 3500.
        this.seekBar = new RangeSeekBar<>(this.minPriceLimit, this.maxPriceLimit, this);
        this.seekBar.setNotifyWhileDragging(true);
        this.seekBar.setOnRangeSeekBarChangeListener(this.priceRangeListener);
        ((LinearLayout) findViewById(R.id.layout_seek_bar)).addView(this.seekBar);
        g();
    }

    /**
     * Fills every section from the current filter. The order of the steps matters: f() binds
     * views, d() seeds empty option lists, c() sets the early check-in row, j() writes and tags
     * amenity slots, i() marks the sort, k() paints amenity icons, e() paints rating rows, and l()
     * recounts.
     */
    private void b() {
        // Methods without parameters pass null as their parameter types to the lookup.
        Patch patch = EvdezoCrashReporter.getPatch(HotelsFilterActivity.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            f();
            d();
            c();
            j();
            i();
            // k() reads the tags and visibility that j() has just set, so it must follow j().
            k();
            e();
            l();
        }
    }

    /**
     * Shows the early check-in row only when the city's amenity map has an "Early Check in" entry
     * holding a positive whole number. In that case the switch mirrors filter.sixAmCheckIn.
     */
    private void c() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsFilterActivity.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Without a search response or city info, the row keeps the visibility from the
            // layout.
            HotelsSearchResponse hotelSearchResponse = HotelListModel.getInstance().getHotelSearchResponse();
            if (hotelSearchResponse != null && hotelSearchResponse.getCityInfo() != null) {
                HashMap<String, String> amenity = hotelSearchResponse.getCityInfo().getAmenity();
                if (amenity.containsKey("Early Check in")) {
                    String str = amenity.get("Early Check in");
                    // The value is parsed as an integer, so a non-numeric entry throws. An empty
                    // string or a count of 0 leaves the row as the layout set it.
                    if (str != null && !str.isEmpty() && Integer.parseInt(str) > 0) {
                        this.sixAmLayout.setVisibility(View.VISIBLE);
                        if (this.filter.sixAmCheckIn) {
                            this.sixAmSwitch.setChecked(true);
                        } else {
                            this.sixAmSwitch.setChecked(false);
                        }
                    }
                } else {
                    // When the key is absent, both the row and its separator are hidden.
                    this.sixAmLayout.setVisibility(View.GONE);
                    this.sixAmSeparator.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Seeds the amenity, property type and location lists from the city data. Each list is seeded
     * only while it is empty, so options chosen in an earlier visit stay chosen.
     */
    private void d() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsFilterActivity.class, "d", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            HotelsSearchResponse hotelSearchResponse = HotelListModel.getInstance().getHotelSearchResponse();
            if (hotelSearchResponse != null && hotelSearchResponse.getCityInfo() != null) {
                // Filter options start from the city's data, all unselected
                if (this.filter.amenities.size() == 0) {
                    ArrayList<Filterable> arrayList = new ArrayList<>();
                    // HashMap key order is unspecified, so which amenities land in the seven
                    // visible slots follows that iteration order.
                    for (String next : hotelSearchResponse.getCityInfo().getAmenity().keySet()) {
                        arrayList.add(new Filterable(next, next, Boolean.valueOf(false)));
                    }
                    this.filter.amenities = arrayList;
                }
                if (this.filter.propertyTypes.size() == 0) {
                    ArrayList<Filterable> arrayList = new ArrayList<>();
                    for (String next : hotelSearchResponse.getCityInfo().getHotelType().keySet()) {
                        arrayList.add(new Filterable(next, next, Boolean.valueOf(false)));
                    }
                    this.filter.propertyTypes = arrayList;
                }
                if (this.filter.locationIds.size() == 0) {
                    ArrayList<Filterable> arrayList = new ArrayList<>();
                    // Unlike the two lists above, location options take the map value as their
                    // first argument and the key as their second.
                    HashMap<String, String> locationOfHotel = hotelSearchResponse.getCityInfo().getLocationOfHotel();
                    for (String next : locationOfHotel.keySet()) {
                        arrayList.add(new Filterable(locationOfHotel.get(next), next, Boolean.valueOf(false)));
                    }
                    this.filter.locationIds = arrayList;
                }
            }
        }
    }

    /**
     * Repaints the five star rows from filter.ratings. A row is red when its rating string, "1" to
     * "5", is in the collection, and grey otherwise.
     */
    private void e() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsFilterActivity.class, "e", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // i only takes the values 1 to 5, so every pass matches one of the five cases.
            for (int i = 1; i <= 5; i++) {
                String rating = String.valueOf(i);
                int textId;
                int imageId;
                int layoutId;
                switch (rating) {
                    case "1":
                        layoutId = R.id.layout_rating_one;
                        imageId = R.id.img_rating_one;
                        textId = R.id.text_rating_one;
                        break;
                    case "2":
                        layoutId = R.id.layout_rating_two;
                        imageId = R.id.img_rating_two;
                        textId = R.id.text_rating_two;
                        break;
                    case "3":
                        layoutId = R.id.layout_rating_three;
                        imageId = R.id.img_rating_three;
                        textId = R.id.text_rating_three;
                        break;
                    case "4":
                        layoutId = R.id.layout_rating_four;
                        imageId = R.id.img_rating_four;
                        textId = R.id.text_rating_four;
                        break;
                    case "5":
                        layoutId = R.id.layout_rating_five;
                        imageId = R.id.img_rating_five;
                        textId = R.id.text_rating_five;
                        break;
                    default:
                        textId = 0;
                        imageId = 0;
                        layoutId = 0;
                        break;
                }
                // Ratings are stored as strings, so the loop index is converted with
                // String.valueOf before the contains check.
                if (this.filter != null && this.filter.ratings.contains(rating)) {
                    a(true, layoutId, imageId, textId);
                } else {
                    a(false, layoutId, imageId, textId);
                }
            }
        }
    }

    /**
     * Binds the view fields and attaches the shared listeners. The four sort rows, seven amenity
     * rows, five rating rows and two filter type rows each share one listener, which tells the
     * rows apart by view id.
     */
    private void f() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsFilterActivity.class, "f", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Reassigned on every b() call, including after reset. Each listener is attached
            // again, which replaces the previous one.
            this.sixAmSeparator = findViewById(R.id.view_six_am_separator);
            this.sixAmLayout = (RelativeLayout) findViewById(R.id.layout_six_am_check_in);
            findViewById(R.id.layout_fare).setOnClickListener(this.sortClickListener);
            findViewById(R.id.layout_rating).setOnClickListener(this.sortClickListener);
            findViewById(R.id.layout_popularity).setOnClickListener(this.sortClickListener);
            findViewById(R.id.layout_check_in).setOnClickListener(this.sortClickListener);
            findViewById(R.id.img_close).setOnClickListener(this.closeClickListener);
            findViewById(R.id.layout_amenity_one).setOnClickListener(this.amenityClickListener);
            findViewById(R.id.layout_amenity_two).setOnClickListener(this.amenityClickListener);
            findViewById(R.id.layout_amenity_three).setOnClickListener(this.amenityClickListener);
            findViewById(R.id.layout_amenity_four).setOnClickListener(this.amenityClickListener);
            findViewById(R.id.layout_amenity_five).setOnClickListener(this.amenityClickListener);
            findViewById(R.id.layout_amenity_six).setOnClickListener(this.amenityClickListener);
            findViewById(R.id.layout_amenity_seven).setOnClickListener(this.amenityClickListener);
            findViewById(R.id.layout_rating_one).setOnClickListener(this.ratingClickListener);
            findViewById(R.id.layout_rating_two).setOnClickListener(this.ratingClickListener);
            findViewById(R.id.layout_rating_three).setOnClickListener(this.ratingClickListener);
            findViewById(R.id.layout_rating_four).setOnClickListener(this.ratingClickListener);
            findViewById(R.id.layout_rating_five).setOnClickListener(this.ratingClickListener);
            findViewById(R.id.layout_hotel_location).setOnClickListener(this.filterTypeClickListener);
            findViewById(R.id.layout_property_type).setOnClickListener(this.filterTypeClickListener);
            findViewById(R.id.layout_more).setOnClickListener(this.moreAmenitiesListener);
            this.minPriceText = (TextView) findViewById(R.id.text_min);
            this.maxPriceText = (TextView) findViewById(R.id.text_max);
            ((Button) findViewById(R.id.btn_apply_filter)).setOnClickListener(this.applyClickListener);
            findViewById(R.id.text_reset).setOnClickListener(this.resetClickListener);
            this.hotelCountText = (TextView) findViewById(R.id.text_hotels_count);
            this.sixAmSwitch = (Switch) findViewById(R.id.toggle_six_am_check_in);
            // The listener is attached here, before c() sets the switch state, which is why that
            // setup call can reach the listener.
            this.sixAmSwitch.setOnCheckedChangeListener(this.sixAmCheckListener);
        }
    }

    /**
     * Places the seek bar thumbs and labels. It uses the filter's own prices when both are set,
     * and the full hotel span otherwise.
     */
    private void g() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsFilterActivity.class, "g", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else if (this.filter.minPrice != -1 && this.filter.maxPrice != -1) {
            this.seekBar.setSelectedMinValue(this.filter.minPrice);
            this.seekBar.setSelectedMaxValue(this.filter.maxPrice);
            this.seekBar.invalidate();
            this.minPriceText.setText(String.valueOf(this.filter.minPrice));
            this.maxPriceText.setText(String.valueOf(this.filter.maxPrice));
        } else {
            // For example, a filter with -1 and -1 and limits of 800 and 3500 puts the thumbs at
            // both ends and sets the labels to "800" and "3500".
            this.seekBar.setSelectedMinValue(this.minPriceLimit);
            this.seekBar.setSelectedMaxValue(this.maxPriceLimit);
            this.seekBar.invalidate();
            this.minPriceText.setText(String.valueOf(this.minPriceLimit));
            this.maxPriceText.setText(String.valueOf(this.maxPriceLimit));
        }
    }

    /**
     * Finds the lowest and highest minimum price over HotelListModel's full hotel list and stores
     * both on the filter model.
     */
    private void h() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsFilterActivity.class, "h", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Price bounds span the minimum prices of all hotels in the list
            List<HotelsInCity> allHotelsList = HotelListModel.getInstance().getAllHotelsList();
            // Reset to -1 first, so each call starts fresh and the first hotel seen always sets
            // both limits.
            this.minPriceLimit = -1;
            this.maxPriceLimit = -1;
            for (int i = 0; i < allHotelsList.size(); i++) {
                HotelsInCity hotelsInCity = allHotelsList.get(i);
                // Trace for prices 1200, 800 and 3500: the first hotel sets both limits to 1200,
                // the second lowers the minimum to 800, and the third raises the maximum to 3500.
                if (this.maxPriceLimit == -1 || hotelsInCity.getChg().getMinimumPrice() > this.maxPriceLimit) {
                    this.maxPriceLimit = hotelsInCity.getChg().getMinimumPrice();
                }
                if (this.minPriceLimit == -1 || hotelsInCity.getChg().getMinimumPrice() < this.minPriceLimit) {
                    this.minPriceLimit = hotelsInCity.getChg().getMinimumPrice();
                }
            }
            // With an empty hotel list, both limits stay -1 and are passed to the model unchanged.
            HotelsFilterModel.getInstance().setMaxPrice(this.maxPriceLimit);
            HotelsFilterModel.getInstance().setMinPrice(this.minPriceLimit);
        }
    }

    /**
     * Marks the saved sort order. All four sort icons are greyed first, then the icon matching the
     * code is turned red, using the same codes as sortClickListener.
     */
    private void i() {
        int imageId = 0;
        Patch patch = EvdezoCrashReporter.getPatch(HotelsFilterActivity.class, "i", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // sortOrder is a boxed Integer. If it is null or not positive, every sort icon stays
            // grey.
            Integer num = this.filter.sortOrder;
            m();
            if (num != null && num.intValue() > 0) {
                int layoutId;
                switch (this.filter.sortOrder) {
                    case 1:
                        layoutId = R.id.layout_fare;
                        imageId = R.id.img_fare;
                        break;
                    case 2:
                        layoutId = R.id.layout_rating;
                        imageId = R.id.img_rating;
                        break;
                    case 3:
                        layoutId = R.id.layout_popularity;
                        imageId = R.id.img_popularity;
                        break;
                    case 4:
                        layoutId = R.id.layout_check_in;
                        imageId = R.id.img_check_in;
                        break;
                    default:
                        layoutId = 0;
                        break;
                }
                a(true, layoutId, imageId);
            }
        }
    }

    /**
     * Toggles one star rating in filter.ratings and repaints its row. A rating is added only when
     * it is absent, so the collection never holds the same rating twice.
     */
    private void a(String rating, int layout, int imageView, int textView) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsFilterActivity.class, "a", String.class, int.class, int.class,
                int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{rating, new Integer(layout), new Integer(imageView), new Integer(textView)})
                    .toPatchJoinPoint());
        } else if (this.filter.ratings.size() > 0 && this.filter.ratings.contains(rating)) {
            // remove is called with the String, so the element is matched by equality and not by
            // index.
            this.filter.ratings.remove(rating);
            a(false, layout, imageView, textView);
        } else {
            this.filter.ratings.add(rating);
            a(true, layout, imageView, textView);
        }
    }

    /**
     * Paints a star row as selected or not. Selected rows get a red outline, a filled red star and
     * brand-coloured text; the others get a grey outline, a dark star and grey text.
     */
    private void a(boolean status, int layout, int imageView, int textView) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsFilterActivity.class, "a", boolean.class, int.class, int.class,
                int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Boolean(status), new Integer(layout), new Integer(imageView),
                            new Integer(textView)})
                    .toPatchJoinPoint());
        } else if (status) {
            // The icon drawables come from a(int) and b(int), which map each star icon id to its
            // red or dark drawable.
            findViewById(layout).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_rating_red_outline));
            ((ImageView) findViewById(imageView)).setImageResource(a(imageView));
            ((TextView) findViewById(textView)).setTextColor(getResources().getColor(R.color.brand_color));
        } else {
            findViewById(layout).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_dark_grey_outline));
            ((ImageView) findViewById(imageView)).setImageResource(b(imageView));
            ((TextView) findViewById(textView)).setTextColor(getResources().getColor(R.color.dark_gray_text));
        }
    }

    /**
     * Writes the first amenity labels into the seven fixed slots, makes each filled slot visible
     * and attaches its Filterable as a tag.
     */
    private void j() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsFilterActivity.class, "j", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            ArrayList amenities = this.filter.amenities;
            if (amenities != null) {
                // Only the first seven amenities get their own entry; the rest are behind "more"
                if (amenities.size() > 7) {
                    findViewById(R.id.layout_more).setVisibility(View.VISIBLE);
                }
                // The loop ends at the list size or at seven, whichever comes first, so slots
                // beyond the list keep the visibility from the layout.
                for (int i = 0; i < amenities.size() && i < 7; i++) {
                    int layoutId;
                    switch (i) {
                        case 0:
                            ((TextView) findViewById(R.id.text_amenity_one))
                                    .setText(((Filterable) amenities.get(i)).getValue());
                            layoutId = R.id.layout_amenity_one;
                            break;
                        case 1:
                            ((TextView) findViewById(R.id.text_amenity_two))
                                    .setText(((Filterable) amenities.get(i)).getValue());
                            layoutId = R.id.layout_amenity_two;
                            break;
                        case 2:
                            ((TextView) findViewById(R.id.text_amenity_three))
                                    .setText(((Filterable) amenities.get(i)).getValue());
                            layoutId = R.id.layout_amenity_three;
                            break;
                        case 3:
                            ((TextView) findViewById(R.id.text_amenity_four))
                                    .setText(((Filterable) amenities.get(i)).getValue());
                            layoutId = R.id.layout_amenity_four;
                            break;
                        case 4:
                            ((TextView) findViewById(R.id.text_amenity_five))
                                    .setText(((Filterable) amenities.get(i)).getValue());
                            layoutId = R.id.layout_amenity_five;
                            break;
                        case 5:
                            ((TextView) findViewById(R.id.text_amenity_six))
                                    .setText(((Filterable) amenities.get(i)).getValue());
                            layoutId = R.id.layout_amenity_six;
                            break;
                        case 6:
                            ((TextView) findViewById(R.id.text_amenity_seven))
                                    .setText(((Filterable) amenities.get(i)).getValue());
                            layoutId = R.id.layout_amenity_seven;
                            break;
                        default:
                            layoutId = 0;
                            break;
                    }
                    View view = findViewById(layoutId);
                    view.setVisibility(View.VISIBLE);
                    // setTag with a key needs a resource id. The row's own layout id is used, so
                    // the amenity listener and k() can read the tag back with that same id.
                    view.setTag(layoutId, amenities.get(i));
                }
                ((TextView) findViewById(R.id.text_more_amenities))
                        .setText(String.valueOf(amenities.size() - 7) + "\n" + getString(R.string.text_more));
            }
        }
    }

    /**
     * Paints the icon of each visible amenity slot, selected or plain, from the enabled state of
     * the Filterable tagged on that slot.
     */
    private void k() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsFilterActivity.class, "k", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            for (int i = 0; i < 7; i++) {
                int imageId;
                int layoutId;
                switch (i) {
                    case 0:
                        layoutId = R.id.layout_amenity_one;
                        imageId = R.id.img_amenity_one;
                        break;
                    case 1:
                        layoutId = R.id.layout_amenity_two;
                        imageId = R.id.img_amenity_two;
                        break;
                    case 2:
                        layoutId = R.id.layout_amenity_three;
                        imageId = R.id.img_amenity_three;
                        break;
                    case 3:
                        layoutId = R.id.layout_amenity_four;
                        imageId = R.id.img_amenity_four;
                        break;
                    case 4:
                        layoutId = R.id.layout_amenity_five;
                        imageId = R.id.img_amenity_five;
                        break;
                    case 5:
                        layoutId = R.id.layout_amenity_six;
                        imageId = R.id.img_amenity_six;
                        break;
                    case 6:
                        layoutId = R.id.layout_amenity_seven;
                        imageId = R.id.img_amenity_seven;
                        break;
                    default:
                        imageId = 0;
                        layoutId = 0;
                        break;
                }
                View view = findViewById(layoutId);
                // Every visible slot must carry a tag from j(), because the Filterable read from
                // it is used without a null check.
                if (view.getVisibility() == View.VISIBLE) {
                    ImageView imageIcon = (ImageView) findViewById(imageId);
                    Filterable filterable = (Filterable) view.getTag(layoutId);
                    // Unboxes the Boolean, so isEnabled must be non-null. The icon is chosen from
                    // HotelUtils by the option's value.
                    if (filterable.isEnabled) {
                        imageIcon.setImageResource(HotelUtils.getInstance().getSelectedAmenityIcon(filterable.getValue()));
                    } else {
                        imageIcon.setImageResource(HotelUtils.getInstance().getAmenityDrawable(filterable.getValue()));
                    }
                }
            }
        }
    }

    /**
     * Recounts the hotels by running the filter over HotelListModel's filtered list and writes the
     * count. When nothing matches, it also shows the no-match toast.
     */
    private void l() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsFilterActivity.class, "l", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // This uses the filtered list, whereas h() takes its price span from the full hotel
            // list.
            this.filteredHotels = this.filter.filterHotels(HotelListModel.getInstance().getFilteredHotelsList());
            // Exactly one match reads "1 Hotel". Any other count, including 0, uses "Hotels", as
            // in "0 Hotels".
            if (this.filteredHotels.size() == 1) {
                this.hotelCountText.setText(String.valueOf(this.filteredHotels.size()) + " Hotel");
            } else {
                this.hotelCountText.setText(String.valueOf(this.filteredHotels.size()) + " Hotels");
            }
            if (this.filteredHotels.size() == 0) {
                n();
            }
        }
    }

    /**
     * Switches one sort icon between red and grey. The icon is looked up inside the given row, so
     * the icon id must belong to a child of that row.
     */
    private void a(boolean status, int id, int imageResId) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsFilterActivity.class, "a", boolean.class, int.class, int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Boolean(status), new Integer(id), new Integer(imageResId)})
                    .toPatchJoinPoint());
        } else {
            ImageView imageIcon = (ImageView) findViewById(id).findViewById(imageResId);
            if (status) {
                imageIcon.setImageResource(a(imageResId));
            } else {
                imageIcon.setImageResource(b(imageResId));
            }
        }
    }

    /**
     * Maps an icon view id to its red drawable. All five star icons share one filled red star, and
     * an unknown id yields 0.
     */
    private int a(int activeViewId) {
        int drawableId = 0;
        Patch patch = EvdezoCrashReporter.getPatch(HotelsFilterActivity.class, "a", int.class);
        if (patch != null && !patch.callSuper()) {
            // Conversions.intValue turns the patch's Object result into the int this method
            // returns.
            drawableId = Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(activeViewId)}).toPatchJoinPoint()));
        } else {
            switch (activeViewId) {
                case R.id.img_fare:
                    drawableId = R.drawable.rupee_red_min;
                    break;
                case R.id.img_popularity:
                    drawableId = R.drawable.popularity_red_min;
                    break;
                case R.id.img_check_in:
                    drawableId = R.drawable.checkin_red;
                    break;
                case R.id.img_rating:
                    drawableId = R.drawable.star_red_min;
                    break;
                case R.id.img_rating_one:
                case R.id.img_rating_two:
                case R.id.img_rating_three:
                case R.id.img_rating_four:
                case R.id.img_rating_five:
                    drawableId = R.drawable.star_red_filled_min;
                    break;
                default:
                    break;
            }
        }
        return drawableId;
    }

    /**
     * The grey counterpart of a(int). It covers the same ids, and an unknown id again yields 0.
     */
    private int b(int inactiveViewId) {
        int drawableId = 0;
        Patch patch = EvdezoCrashReporter.getPatch(HotelsFilterActivity.class, "b", int.class);
        if (patch != null && !patch.callSuper()) {
            drawableId = Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(inactiveViewId)}).toPatchJoinPoint()));
        } else {
            switch (inactiveViewId) {
                case R.id.img_fare:
                    drawableId = R.drawable.rupee_min;
                    break;
                case R.id.img_popularity:
                    drawableId = R.drawable.popularity_min;
                    break;
                case R.id.img_check_in:
                    drawableId = R.drawable.checkin_gray;
                    break;
                case R.id.img_rating:
                    drawableId = R.drawable.star_min;
                    break;
                case R.id.img_rating_one:
                case R.id.img_rating_two:
                case R.id.img_rating_three:
                case R.id.img_rating_four:
                case R.id.img_rating_five:
                    drawableId = R.drawable.star_black_min;
                    break;
                default:
                    break;
            }
        }
        return drawableId;
    }

    /**
     * Sets all four sort icons to grey, so the caller can then turn exactly one of them red.
     */
    private void m() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsFilterActivity.class, "m", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            ((ImageView) findViewById(R.id.img_fare)).setImageResource(b(R.id.img_fare));
            ((ImageView) findViewById(R.id.img_rating)).setImageResource(b(R.id.img_rating));
            ((ImageView) findViewById(R.id.img_popularity)).setImageResource(b(R.id.img_popularity));
            ((ImageView) findViewById(R.id.img_check_in)).setImageResource(b(R.id.img_check_in));
        }
    }

    /**
     * Unlike most other methods, a patch with callSuper true runs only super here, with no
     * recount. Requests 1001 and 1002 are started by the filter type and more-amenities listeners.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsFilterActivity.class, "onActivityResult", int.class, int.class,
                Intent.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{new Integer(requestCode), new Integer(resultCode), data})
                        .toPatchJoinPoint());
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // Only an OK result changes the screen. A cancelled selection leaves the icons and
            // count as they were.
            if (resultCode == -1) {
                // Request 1002, the more-amenities screen, also repaints the seven amenity icons
                // before the recount. Request 1001 and any other code only recount.
                if (requestCode == 1002) {
                    k();
                }
                l();
            }
        }
    }

    /**
     * Shows the hotel-not-found toast, at most one at a time.
     */
    private void n() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsFilterActivity.class, "n", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            if (this.toast == null) {
                // Duration 0 is Toast.LENGTH_SHORT.
                this.toast = Toast.makeText(this, getString(R.string.hotel_not_found_error), 0);
            }
            // When the toast is already on screen, the call is skipped instead of being queued
            // again.
            if (!this.toast.getView().isShown()) {
                // Places the toast with a vertical offset of 250 pixels before it is shown.
                this.toast.setGravity(49, 0, 250);
                this.toast.show();
            }
        }
    }

    /**
     * Back behaves like the close icon: super finishes the screen without storing the filter, and
     * the slide transition follows.
     */
    @Override
    public void onBackPressed() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsFilterActivity.class, "onBackPressed", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }
}
