/*
 * Shows a filter screen for car search results with three range bars (price, source distance,
 * destination distance) and a women-only checkbox, and hands the chosen values back to the
 * activity that launched it. onCreate reads earlier choices from the launching intent's extras,
 * initDefaults clamps them into fixed ranges, and setupViews places the pins and wires the apply
 * button. Apply returns each bar's right-pin value under the same extra keys the screen reads on
 * entry, with result code 101, and logs an event; the reset menu item moves the pins back to their
 * defaults. Every method except initDefaults first asks EvdezoCrashReporter for a Patch and can
 * run it in place of the body.
 */
package com.calretec.gocars.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calretec.gocars.commonui.rangebar.RangeBar;

import in.redbus.android.R;
import in.redbus.android.events.cars.CarEvents;
import in.redbus.android.root.TransactionalActivity;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class GoCarsFilterActivity extends TransactionalActivity {

    private TextView priceMinText;
    private TextView priceMaxText;

    private TextView sourceMinText;
    private TextView sourceMaxText;

    private TextView destinationMinText;
    private TextView destinationMaxText;

    private TextView footerMessageText;

    private RangeBar priceRangeBar;
    private RangeBar sourceRangeBar;
    private RangeBar destinationRangeBar;

    private CheckBox womensOnlyCheckBox;
    private RelativeLayout checkboxLayout;

    /**
     * Price bar state: priceMin and priceMax are the bar's ends, defaultMaxPrice is where reset
     * puts the right pin, and maxPrice is the right pin's starting value, taken from the
     * "max_price" extra.
     */
    private int priceMin;
    private int priceMax;
    private int defaultMaxPrice;
    private int maxPrice;

    /**
     * Source distance state in km, laid out like the price fields; sourceRange is the starting
     * right pin, from the "source_range" extra.
     */
    private int sourceMin;
    private int sourceMax;
    private int defaultSourceMax;
    private int sourceRange;

    /**
     * Destination distance state in km, laid out like the source fields; destinationRange comes
     * from the "destination_range" extra.
     */
    private int destinationMin;
    private int destinationMax;
    private int defaultDestinationMax;
    private int destinationRange;

    private String footerText;

    /**
     * When true, setupViews hides the whole checkbox layout, so the women-only option cannot be
     * changed.
     */
    private boolean fromExclusive;

    private boolean womensOnly = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If a patch is found and callSuper() is false, the patch gets this activity and the
        // bundle, and none of the layout setup runs; if callSuper() is true, only the superclass
        // onCreate runs.
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsFilterActivity.class, "onCreate", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.gocars_gocars_filter);
            setupTitle();
            // Extras are read before initDefaults so that values out of range can be replaced
            // there.
            if (getIntent() != null && getIntent().getExtras() != null) {
                Bundle extras = getIntent().getExtras();
                if (extras.containsKey("max_price")) {
                    maxPrice = extras.getInt("max_price", maxPrice);
                }
                if (extras.containsKey("womens_only")) {
                    womensOnly = extras.getBoolean("womens_only", womensOnly);
                }
                if (extras.containsKey("source_range")) {
                    sourceRange = extras.getInt("source_range", sourceRange);
                }
                if (extras.containsKey("destination_range")) {
                    destinationRange = extras.getInt("destination_range", destinationRange);
                }
                if (extras.containsKey("is_from_exclusive")) {
                    // Only a true value changes the field; false or a missing key leaves it at its
                    // false default.
                    if (extras.getBoolean("is_from_exclusive")) {
                        fromExclusive = extras.getBoolean("is_from_exclusive", false);
                    }
                }
            }
            priceMinText = (TextView) findViewById(R.id.tv_price_min);
            priceMaxText = (TextView) findViewById(R.id.tv_price_max);

            sourceMinText = (TextView) findViewById(R.id.tv_source_min);
            sourceMaxText = (TextView) findViewById(R.id.tv_source_max);

            destinationMinText = (TextView) findViewById(R.id.tv_destination_min);
            destinationMaxText = (TextView) findViewById(R.id.tv_destination_max);

            footerMessageText = (TextView) findViewById(R.id.tv_ftr_msg);
            checkboxLayout = (RelativeLayout) findViewById(R.id.checkbox_layout);
            // Order matters: initDefaults needs the extras already read, and setupViews reads both
            // the clamped fields and the TextViews found just above.
            initDefaults();
            setupViews();
        }
    }

    @Override
    protected void onStart() {
        // With a patch whose callSuper() is true, only the superclass onStart runs and no
        // screen-view event is sent.
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsFilterActivity.class, "onStart", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            } else {
                super.onStart();
            }
        } else {
            super.onStart();
            // Logs the screen view under the simple class name, "GoCarsFilterActivity".
            CarEvents.sendScreenViewEvent(this.getClass().getSimpleName());
        }
    }

    /**
     * Fixes the bar ranges (price 0 to 2000, distances 0 to 5) and then pulls values from the
     * intent back into those ranges.
     */
    private void initDefaults() {
        priceMin = 0;
        priceMax = 2000;
        defaultMaxPrice = 2000;

        sourceMin = 0;
        sourceMax = 5;
        defaultSourceMax = 5;

        destinationMin = 0;
        destinationMax = 5;
        defaultDestinationMax = 5;

        footerText = "";

        // assign default values to the variables if passed values are not within range
        if ((defaultMaxPrice > priceMax) || (defaultMaxPrice < priceMin)) {
            defaultMaxPrice = priceMax;
        }
        if ((defaultSourceMax > sourceMax) || (defaultSourceMax < sourceMin)) {
            defaultSourceMax = sourceMax;
        }
        if ((defaultDestinationMax > destinationMax) || (defaultDestinationMax < destinationMin)) {
            defaultDestinationMax = destinationMax;
        }
        // Example: a "max_price" of 3500 is above 2000 and becomes 2000; a "source_range" of -1 is
        // below 0 and becomes 5.
        if ((maxPrice > priceMax) || (maxPrice < priceMin)) {
            maxPrice = defaultMaxPrice;
        }
        if ((sourceRange > sourceMax) || (sourceRange < sourceMin)) {
            sourceRange = defaultSourceMax;
        }
        if ((destinationRange > destinationMax) || (destinationRange < destinationMin)) {
            destinationRange = defaultDestinationMax;
        }
    }

    private void setupTitle() {
        // Unlike onCreate, a patch whose callSuper() is true falls through to the normal body
        // here.
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsFilterActivity.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            setTitle(getString(R.string.filter));
        }
    }

    private void setupViews() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsFilterActivity.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            priceMinText.setText(String.valueOf(priceMin));
            priceMaxText.setText(String.valueOf(priceMax));

            sourceMinText.setText(String.valueOf(sourceMin));
            // Produces labels such as "5KMs", with no space.
            sourceMaxText.setText(sourceMax + "KMs");

            destinationMinText.setText(String.valueOf(destinationMin));
            destinationMaxText.setText(destinationMax + "KMs");

            footerMessageText.setText(footerText);

            // The range bars are looked up only here, so sendFilterEvent and the reset menu item
            // depend on setupViews having run.
            priceRangeBar = (RangeBar) findViewById(R.id.priceSeekBar);
            sourceRangeBar = (RangeBar) findViewById(R.id.sourceDistanceSeekBar);
            destinationRangeBar = (RangeBar) findViewById(R.id.destinationDistanceSeekBar);
            womensOnlyCheckBox = (CheckBox) findViewById(R.id.womensOnlyCheckBox);

            priceRangeBar.setTickStart(priceMin);
            priceRangeBar.setTickEnd(priceMax);
            // Steps of 200 give ten intervals between 0 and 2000; the distance bars keep the
            // widget's own interval.
            priceRangeBar.setTickInterval(200.0F);
            // The left pin stays at the minimum; only the right pin's value is ever returned.
            priceRangeBar.setRangePinsByValue(priceMin, maxPrice);

            sourceRangeBar.setTickStart(sourceMin);
            sourceRangeBar.setTickEnd(sourceMax);
            sourceRangeBar.setRangePinsByValue(sourceMin, sourceRange);

            destinationRangeBar.setTickStart(destinationMin);
            destinationRangeBar.setTickEnd(destinationMax);
            destinationRangeBar.setRangePinsByValue(destinationMin, destinationRange);

            womensOnlyCheckBox.setChecked(womensOnly);
            if (fromExclusive) {
                checkboxLayout.setVisibility(View.GONE);
            } else {
                checkboxLayout.setVisibility(View.VISIBLE);
            }

            Button selectFilter = (Button) findViewById(R.id.applyFilter);
            selectFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // patches are looked up by the listener's own class
                    Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "onClick", View.class);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view}).toPatchJoinPoint());
                    } else {
                        // Builds the result from the right pins and the checkbox, using the keys
                        // onCreate reads, so this screen can be reopened with the same choices;
                        // the result code set afterwards is 101.
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("max_price", parseValue(priceRangeBar.getRightPinValue()));
                        returnIntent.putExtra("source_range", parseValue(sourceRangeBar.getRightPinValue()));
                        returnIntent.putExtra("destination_range", parseValue(destinationRangeBar.getRightPinValue()));
                        returnIntent.putExtra("womens_only", womensOnlyCheckBox.isChecked());
                        // Reads the bars again rather than reusing the result extras, so the event
                        // gets the same values as the result.
                        sendFilterEvent();
                        (GoCarsFilterActivity.this).setResult(101, returnIntent);
                        (GoCarsFilterActivity.this).onBackPressed();
                        (GoCarsFilterActivity.this).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                }
            });
        }
    }

    private void sendFilterEvent() {
        // Logs the chosen price, source and destination values and the checkbox state; an
        // unparsable pin value is sent as -1.
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsFilterActivity.class, "d", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            CarEvents.sendFilterAppliedEvent(parseValue(priceRangeBar.getRightPinValue()), parseValue(sourceRangeBar.getRightPinValue()), parseValue(destinationRangeBar.getRightPinValue()), womensOnlyCheckBox.isChecked());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the reset action and returns true so the menu is shown.
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsFilterActivity.class, "onCreateOptionsMenu", Menu.class);
        if (patch != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{menu}).toPatchJoinPoint()));
        } else {
            getMenuInflater().inflate(R.menu.gocar_reset, menu);
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // If a patch is found, it either replaces the handling or, when callSuper() is true,
        // defers to the superclass, so neither home nor reset is handled here.
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsFilterActivity.class, "onOptionsItemSelected", MenuItem.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{item}).toPatchJoinPoint()));
            } else {
                return super.onOptionsItemSelected(item);
            }
        } else {
            switch (item.getItemId()) {
                case android.R.id.home:
                    // Finishes without calling setResult, so no filter result is set on this path.
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    break;
                case R.id.action_reset:
                    // Reset moves only the pins and the checkbox; nothing is returned until apply
                    // is pressed.
                    priceRangeBar.setRangePinsByValue(priceMin, defaultMaxPrice);
                    sourceRangeBar.setRangePinsByValue(sourceMin, defaultSourceMax);
                    destinationRangeBar.setRangePinsByValue(destinationMin, defaultDestinationMax);
                    womensOnlyCheckBox.setChecked(false);
                    break;
                default:
                    break;
            }
            // Returns true for every item, the unknown ones included, so no item falls through to
            // the superclass.
            return true;
        }
    }

    private int parseValue(String value) {
        // Turns a pin label into an int for the result and the event.
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsFilterActivity.class, "a", String.class);
        if (patch != null && !patch.callSuper()) {
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{value}).toPatchJoinPoint()));
        } else {
            try {
                // Integer.parseInt throws NumberFormatException on null as well as on text that is
                // not a number, so both end in the catch.
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // -1 lies outside every range in initDefaults, so if it is passed back in on a later
            // launch it is replaced by the default.
            return -1;
        }
    }

}
