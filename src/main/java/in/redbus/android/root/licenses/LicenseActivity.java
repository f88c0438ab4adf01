/*
 * Shows a vertical, scrolling list of third-party library licenses. onCreate sets the shared
 * recycler layout, binds the list view, sets the title and enables the action-bar up button. It
 * then hands a fixed list of Licenses to LicenseAdapter. onOptionsItemSelected closes the screen
 * when that up button is pressed.
 */
package in.redbus.android.root.licenses;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.redbus.android.R;
import in.redbus.android.base.BaseActivityK;
import in.redbus.android.view.recycler.RecyclerViewItemOffsetDecoration;

import java.util.Arrays;

public class LicenseActivity extends BaseActivityK {

    /**
     * ButterKnife.bind fills this field in onCreate, so it stays null until that call.
     */
    @BindView(R.id.recycler_view)
    RecyclerView rvLicenses;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recycler_view);
        // This must follow setContentView, because binding looks up R.id.recycler_view in the
        // content that was just set.
        ButterKnife.bind(this);
        setTitle(getString(R.string.library_license));

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The list is fixed in code, so new entries are appended here. Only the first entry passes
        // an author, a link and a false flag, while the rest pass a single string.
        LicenseAdapter licenseAdapter = new LicenseAdapter(
                Arrays.asList(
                        new Licenses("Android SDK", "Google Inc.", "https://developer.android.com/sdk/terms.html", false),
                        new Licenses("facebook/facebook-android-sdk"),
                        new Licenses("google/gson"),
                        new Licenses("square/picasso"),
                        new Licenses("mcxiaoke/android-volley"),
                        new Licenses("greenrobot/EventBus"),
                        new Licenses("TooTallNate/Java-WebSocket"),
                        new Licenses("JakeWharton/butterknife"),
                        new Licenses("elririo/storm-gen"),
                        new Licenses("umano/AndroidSlidingUpPanel"),
                        new Licenses("bignerdranch/expandable-recycler-view"),
                        new Licenses("intuit/sdp"),
                        new Licenses("nhachicha/SnappyDB")
                )
        );

        rvLicenses.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvLicenses.addItemDecoration(new RecyclerViewItemOffsetDecoration(this, R.dimen._8sdp));
        rvLicenses.setAdapter(licenseAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up button reports android.R.id.home. Finishing and returning true here marks the
            // item as handled, so the superclass never sees it.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
