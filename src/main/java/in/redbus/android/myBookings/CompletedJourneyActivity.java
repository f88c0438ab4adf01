/*
 * Hosts two ReviewedTicketsFragment pages in a ViewPager with linked tabs: trips not yet reviewed
 * under the pending title and reviewed trips under the rated title. The up arrow acts as back.
 */
package in.redbus.android.myBookings;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import in.redbus.android.R;
import in.redbus.android.busBooking.ViewPagerAdapter;
import in.redbus.android.feedback.ReviewedTicketsFragment;
import in.redbus.android.mvp.presenter.ReviewPresenterImpl;
import in.redbus.android.root.RedbusActionBarActivity;

/**
 * Feedback on completed journeys: one tab of trips still to be rated, one of rated trips.
 */
public class CompletedJourneyActivity extends RedbusActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed_journey);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.feedback);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of addFragment calls is the tab order, so pending is page 0 and rated is page
        // 1.
        adapter.addFragment(ReviewedTicketsFragment.newInstance(ReviewPresenterImpl.TicketType.NON_REVIEWED_TICKETS), getString(R.string.pending));
        adapter.addFragment(ReviewedTicketsFragment.newInstance(ReviewPresenterImpl.TicketType.REVIEWED_TICKETS), getString(R.string.rated));
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(adapter);
        TabLayout tabs = findViewById(R.id.tabs);
        // Links tab selection and page swipes in both directions.
        tabs.setupWithViewPager(pager);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up press as handled after the back behaviour has run.
        onBackPressed();
        return true;
    }
}
