/*
 * Shows a scrolling list of third-party library licenses in an activity whose up button closes it.
 * onCreate sets the layout, title and action bar, then calls a(), which builds the license
 * entries, binds them to the RecyclerView through a LicenseAdapter and calls Licenses.load on the
 * same list. Any exception thrown from a() is logged, shown to the user as a short toast, and ends
 * the activity instead of leaving a half-built screen. onCreate, a() and onOptionsItemSelected
 * each run a crash-reporter patch in place of their body when one is found.
 */
package in.redbus.android.root;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Toast;

import in.redbus.android.R;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.licenseadapter.LicenseAdapter;
import net.yslibrary.licenseadapter.LicenseEntry;
import net.yslibrary.licenseadapter.Licenses;

@EvdezoInclude
public class LicenseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(LicenseActivity.class, "onCreate", Bundle.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            // Returning here skips super.onCreate below; Android requires an activity's onCreate
            // to call it, so a patch has to make that call itself.
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_license);
        setTitle(getString(R.string.library_license));
        ActionBar actionBar = getSupportActionBar();
        // Enables the up arrow, whose taps reach onOptionsItemSelected as android.R.id.home.
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Catches any Exception from building or loading the list, such as a missing license_list
        // view, so the user sees the unknown-error toast and the activity finishes.
        try {
            a();
        } catch (Exception e) {
            L.d(e.getMessage());
            Toast.makeText(this, getString(R.string.unknown_error_text), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void a() {
        Patch patch = EvdezoCrashReporter.getPatch(LicenseActivity.class, "a", null);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // Entries come in three forms: a no-content entry given a name, an owner and a link; a
        // repository path with a license file name or license constant; and a repository path
        // alone.
        List<LicenseEntry> licenseEntryList = new ArrayList<>();
        licenseEntryList.add(Licenses.noContent("Android SDK", "Google Inc.", "https://developer.android.com/sdk/terms.html"));
        licenseEntryList.add(Licenses.fromGitHub("veldefen/InfiniteViewPager", "LICENSE"));
        licenseEntryList.add(Licenses.fromGitHub("twitter/twitter-kit-android", "LICENSE"));
        licenseEntryList.add(Licenses.fromGitHub("facebook/facebook-android-sdk"));
        licenseEntryList.add(Licenses.fromGitHub("google/gson", "LICENSE"));
        licenseEntryList.add(Licenses.fromGitHub("square/picasso"));
        licenseEntryList.add(Licenses.fromGitHub("mcxiaoke/android-volley", Licenses.LICENSE_APACHE_V2));
        licenseEntryList.add(Licenses.fromGitHub("greenrobot/EventBus", "LICENSE"));
        licenseEntryList.add(Licenses.fromGitHub("TooTallNate/Java-WebSocket", "LICENSE"));
        licenseEntryList.add(Licenses.fromGitHub("JakeWharton/butterknife"));
        licenseEntryList.add(Licenses.fromGitHub("elririo/storm-gen", Licenses.LICENSE_APACHE_V2));
        licenseEntryList.add(Licenses.fromGitHub("umano/AndroidSlidingUpPanel"));
        licenseEntryList.add(Licenses.fromGitHub("bignerdranch/expandable-recycler-view", "LICENSE"));
        licenseEntryList.add(Licenses.fromGitHub("intuit/sdp", "LICENSE"));
        licenseEntryList.add(Licenses.fromGitHub("yshrsmz/LicenseAdapter", "LICENSE"));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.license_list);
        LicenseAdapter adapter = new LicenseAdapter(licenseEntryList);
        // A vertical, non-reversed layout lists the entries top to bottom in the order the adapter
        // gives them.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Called after the adapter already holds the list, and on that same list object.
        Licenses.load(licenseEntryList);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Patch patch = EvdezoCrashReporter.getPatch(LicenseActivity.class, "onOptionsItemSelected", MenuItem.class);
        if (patch != null) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{item}).toPatchJoinPoint()));
        }
        // Home returns true to mark the tap as consumed; any other item is left to
        // AppCompatActivity.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

}
