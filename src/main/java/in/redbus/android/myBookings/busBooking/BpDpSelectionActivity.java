/*
 * Lets the user pick a boarding point on pager page 0 and a dropping point on page 1, keeping the
 * choices in the shared BookingDataStore singleton. onCreate binds views, clears earlier choices,
 * restores saved ones and marks the matching list entries, then builds the pager and logs launch
 * and load time. Selections arrive as LocationPointSelected events on the main thread while the
 * EventBus registration made in onStart is active. Each choice is stored and shown in the header,
 * and then the screen either switches to the other page or calls proceedAfterBpDpSelection. Tab
 * clicks, page swipes and selectTab keep the pager page and the tab indicator in step.
 */
package in.redbus.android.myBookings.busBooking;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import in.redbus.android.R;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.Events;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.common.BoardingPointData;
import in.redbus.android.events.BusEvents;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.ET;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.List;

@EvdezoInclude
public class BpDpSelectionActivity extends TransactionalActivity {

    /**
     * These package-private fields are assigned by BpDpSelectionActivity$$ViewBinder during
     * ButterKnife.bind in onCreate and set back to null by its unbind. They are null until
     * onCreate has bound them.
     */
    @Bind(R.id.layout_boarding_point)
    LinearLayout layoutBoardingPoint;
    @Bind(R.id.layout_dropping_point)
    LinearLayout layoutDroppingPoint;
    @Bind(R.id.layout_bp_indicator)
    LinearLayout layoutBpIndicator;
    @Bind(R.id.layout_dp_indicator)
    LinearLayout layoutDpIndicator;
    @Bind(R.id.layout_only_dp_indicator)
    LinearLayout layoutOnlyDpIndicator;
    @Bind(R.id.text_boarding_title)
    TextView textBoardingTitle;
    @Bind(R.id.text_boarding_point)
    TextView textBoardingPoint;
    @Bind(R.id.text_dropping_title)
    TextView textDroppingTitle;
    @Bind(R.id.text_dropping_point)
    TextView textDroppingPoint;
    @Bind(R.id.view_pager_bp_dp_point)
    ViewPager viewPagerBpDpPoints;
    @Bind(R.id.toolbar)
    Toolbar toolBar;
    @Bind(R.id.text_next)
    TextView textNext;
    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.img_back)
    ImageButton imgBack;
    @Bind(R.id.layout_bp_dp_header)
    LinearLayout layoutBpDpHeader;
    @Bind(R.id.layout_only_bp_header)
    LinearLayout layoutOnlyBpHeader;
    @Bind(R.id.text_only_boarding_point)
    TextView textOnlyBoardingPoint;
    /**
     * Created in setUpViewPager. Its page count decides whether the boarding-only header is shown
     * and whether a boarding choice proceeds straight away.
     */
    private BpDpViewPagerAdapter pagerAdapter;
    /**
     * Animation resource ids: the left slide plays on the dropping indicator and the right slide
     * on the boarding indicator.
     */
    private final int slideInLeftAnim = R.anim.slide_in_left;
    private final int slideInRightAnim = R.anim.slide_in_right;
    /**
     * selectTab sets this to 1001 for boarding and 1002 for dropping. initViews then overwrites it
     * with the intent's key extra (-1 if absent) before tracking the launch.
     */
    private int selectionType;
    private CityData sourceCity;
    private CityData destCity;
    /**
     * Load-time window: startTime is taken in onCreate after the points are restored, and endTime
     * at the end of initViews. For example, 5000 and 5180 ms report 180.
     */
    private long startTime;
    private long endTime;

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the conditional register in onStart, so selection events are delivered only
        // while the activity is started.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bp_dp_selection);

        ButterKnife.bind(this);
        // The dropping point is always cleared, but the boarding point only outside an RBnow
        // booking, so an RBnow booking keeps whatever boarding point the store already held.
        BookingDataStore.getInstance().setDroppingPoint(null);
        if(!BookingDataStore.getInstance().isRBnowBooking()){
            BookingDataStore.getInstance().setBoardingPoint(null);
        }
        // Runs after the clearing, so saved points put back here are the ones
        // restoreSelectedPoints reads.
        BookingDataStore.getInstance().handleOnRestoreSavedInstance(savedInstanceState);
        // Must run after ButterKnife.bind, since it writes into textBoardingPoint,
        // textDroppingPoint and textNext.
        restoreSelectedPoints();

        startTime = System.currentTimeMillis();

        // toolBar is non-null only after ButterKnife.bind, so this call must stay below it.
        setSupportActionBar(toolBar);
        initViews();
    }

    /**
     * Marks the stored points as selected in the point lists and fills the header text. The lists
     * come from selectedBus when BP/DP is required, otherwise from mSeatLayout. The loops do not
     * stop at the first id match, so every entry with the stored id is marked and the last one's
     * name is shown.
     */
    private void restoreSelectedPoints() {
        List<BoardingPointData> boardingPoints;
        List<BoardingPointData> droppingPoints;
        if (selectedBus.getIsBpDpRequired()) {
            boardingPoints = selectedBus.getBoardingPointsList();
            droppingPoints = selectedBus.getDroppingPointsList();
        } else {
            boardingPoints = mSeatLayout.getBoardingPoints();
            droppingPoints = mSeatLayout.getDroppingPoints();
        }
        BoardingPointData cachedBoardingPoint = BookingDataStore.getInstance().getBoardingPoint();
        // A null list skips restoring without error; the dropping branch also skips an empty list.
        if (cachedBoardingPoint != null && boardingPoints!=null) {
            for (BoardingPointData boardingPoint : boardingPoints) {
                if (boardingPoint.getBoardingPointId() == cachedBoardingPoint.getBoardingPointId()) {
                    boardingPoint.setIsSelected(true);
                    textBoardingPoint.setText(boardingPoint.getVbpname());
                    // When BP/DP is required, Next needs both points; otherwise a boarding point
                    // alone shows it.
                    if (selectedBus.getIsBpDpRequired()) {
                        if (BookingDataStore.getInstance().getDroppingPoint() != null){
                            textNext.setVisibility(View.VISIBLE);
                        }
                    } else {
                        textNext.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        BoardingPointData  mSelectedDroppingPoint = BookingDataStore.getInstance().getDroppingPoint();
        if (mSelectedDroppingPoint != null) {
            if (droppingPoints != null && droppingPoints.size() > 0) {
                for (BoardingPointData droppingPoint : droppingPoints) {
                    if (droppingPoint.getBoardingPointId() == mSelectedDroppingPoint.getBoardingPointId()) {
                        droppingPoint.setIsSelected(true);
                        textDroppingPoint.setText(droppingPoint.getVbpname());
                        if (BookingDataStore.getInstance().getBoardingPoint() != null) {
                            textNext.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    private void initViews() {
        loadCities();
        // The title reads, for example, Pune to Mumbai, with the middle word taken from the
        // to_lower_case string.
        textTitle.setText(selectedBus.getSrc() + " " + getString(R.string.to_lower_case) + " " + selectedBus.getDst());
        setUpViewPager();
        // Must run after setUpViewPager, because selectTab there sets selectionType to 1001 and
        // this read replaces it, so the tracked type comes from the intent.
        readIntentExtras();
        BusEvents.trackBpDpScreenLaunch(selectionType);
        endTime = System.currentTimeMillis();
        BusEvents.trackBpDpLoadTime(endTime - startTime);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Store state is written before super so it goes into the same Bundle the framework saves.
        BookingDataStore.getInstance().handleOnSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // A second restore after the one in onCreate. The framework calls this after onStart, and
        // only when a saved state exists.
        BookingDataStore.getInstance().handleOnRestoreSavedInstance(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @OnClick(R.id.text_next)
    void onNextClick() {
        // Only the boarding point is checked. Without one, the user is told to choose one and sent
        // back to page 0.
        if (BookingDataStore.getInstance().getBoardingPoint() != null)
            proceedAfterBpDpSelection();
        else {
            Toast.makeText(this, getString(R.string.select_boarding), Toast.LENGTH_SHORT).show();
            viewPagerBpDpPoints.setCurrentItem(0);
        }
    }

    @OnClick(R.id.img_back)
    void onBackClick() {
        finish();
    }

    // Event type 1001 is a boarding point selection, 1002 a dropping point selection
    public void onEventMainThread(Events.LocationPointSelected locationPointSelected) {
        // EventBus delivers this on the main thread, so the view updates below need no posting.
        BoardingPointData boardingPointData = locationPointSelected.locationPoint;
        if (locationPointSelected.type == 1001) {
            // Read before the boarding point is stored, so the branch below reflects whether a
            // dropping point had already been chosen.
            BoardingPointData mSelectedDroppingPoint = BookingDataStore.getInstance().getDroppingPoint();
            selectedBoardingPoint = boardingPointData;
            // The combined label is the name, a comma and the source city, so Central and Pune
            // give Central,Pune. It is skipped when there is no seat layout.
            if(mSeatLayout != null)
                boardingPointData.setBpWithCityLocationName(boardingPointData.getVbpname() + "," + mSeatLayout.getFromCity());

            BookingDataStore.getInstance().setBoardingPoint(boardingPointData);
            if (selectedBus.getIsBpDpRequired()) {
                if (BookingDataStore.getInstance().getDroppingPoint() != null){
                    textNext.setVisibility(View.VISIBLE);
                }
            } else {
                textNext.setVisibility(View.VISIBLE);
            }
            ET.trackSeatLayoutProceedEvent();
            BusEvents.trackBoardingPointSelected(boardingPointData.getName());
            textBoardingPoint.setText(boardingPointData.getName());
            textOnlyBoardingPoint.setText(boardingPointData.getName());
            BusEvents.trackBpDpPointSelected(0, boardingPointData.getVbpname(), boardingPointData.getTimeInString());
            // With a single page, a boarding choice proceeds at once. With two pages, it proceeds
            // only if a dropping point exists; otherwise the pager moves to page 1.
            if (pagerAdapter.getCount() == 1) {
                proceedAfterBpDpSelection();
            } else {
                if (mSelectedDroppingPoint != null) {
                    proceedAfterBpDpSelection();
                } else {
                    viewPagerBpDpPoints.setCurrentItem(1);
                }
            }
        } else if (locationPointSelected.type == 1002) {
            // Dropping choices are stored even without a boarding point, so picking the boarding
            // point afterwards proceeds at once through the 1001 branch.
            selectedDroppingPoint = boardingPointData;
            if(mSeatLayout != null)
                boardingPointData.setBpWithCityLocationName(selectedDroppingPoint.getVbpname() + "," + mSeatLayout.getToCity());

            BookingDataStore.getInstance().setDroppingPoint(boardingPointData);
            ET.trackSeatLayoutProceedEvent();
            BusEvents.trackDroppingPointSelected(boardingPointData.getName());
            textDroppingPoint.setText(boardingPointData.getName());
            if (BookingDataStore.getInstance().getBoardingPoint() != null){
                textNext.setVisibility(View.VISIBLE);
            }
            // Same condition as above. With a boarding point, the dropping choice is tracked under
            // index 1 and the flow proceeds; otherwise the user is sent back to page 0.
            if (BookingDataStore.getInstance().getBoardingPoint() != null) {
                BusEvents.trackBpDpPointSelected(1, boardingPointData.getVbpname(), boardingPointData.getTimeInString());
                proceedAfterBpDpSelection();
            } else {
                Toast.makeText(this, getString(R.string.select_boarding_first), Toast.LENGTH_SHORT).show();
                viewPagerBpDpPoints.setCurrentItem(0);
            }
        }
    }

    @OnClick(R.id.layout_boarding_point)
    void onBoardingTabClick() {
        // When this changes the page, onPageSelected also calls selectTab for the same tab.
        viewPagerBpDpPoints.setCurrentItem(0);
        selectTab(R.id.layout_boarding_point);
    }

    @OnClick(R.id.layout_dropping_point)
    void onDroppingTabClick() {
        viewPagerBpDpPoints.setCurrentItem(1);
        selectTab(R.id.layout_dropping_point);
    }

    /**
     * Shows one indicator, hides the other, plays its slide and records 1001 or 1002 in
     * selectionType; any other id changes nothing.
     */
    private void selectTab(int layoutId) {
        switch (layoutId) {
            case R.id.layout_boarding_point:
                layoutBpIndicator.setVisibility(View.VISIBLE);
                layoutDpIndicator.setVisibility(View.GONE);
                startSlideAnimation(layoutBpIndicator, slideInRightAnim);
                selectionType = 1001;
                break;
            case R.id.layout_dropping_point:
                layoutDpIndicator.setVisibility(View.VISIBLE);
                layoutBpIndicator.setVisibility(View.GONE);
                startSlideAnimation(layoutDpIndicator, slideInLeftAnim);
                selectionType = 1002;
                break;
        }
    }

    private void setUpViewPager() {
        // Runs before the adapter exists, so the boarding indicator is shown from the start.
        selectTab(R.id.layout_boarding_point);
        pagerAdapter = new BpDpViewPagerAdapter(getSupportFragmentManager(), selectedBus, mSeatLayout);
        viewPagerBpDpPoints.setAdapter(pagerAdapter);
        // A single page means only boarding points, so the two-tab header is swapped for the
        // boarding-only header and indicator.
        if(pagerAdapter.getCount()==1){
            layoutBpDpHeader.setVisibility(View.GONE);
            layoutOnlyBpHeader.setVisibility(View.VISIBLE);
            layoutOnlyDpIndicator.setVisibility(View.VISIBLE);
        }
        // pageChangeListener is set by a field initialiser, so it already exists when onCreate
        // reaches this line.
        viewPagerBpDpPoints.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BusEvents.trackScreenView(getClass().getSimpleName());
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Positions other than 0 and 1 leave the tab state unchanged.
            if (position == 0) {
                selectTab(R.id.layout_boarding_point);
            } else if (position == 1) {
                selectTab(R.id.layout_dropping_point);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    @Override
    protected void onDestroy() {
        // The root parent_view is passed to Utils.unBindDrawables before super.onDestroy runs.
        Utils.unBindDrawables(findViewById(R.id.parent_view));
        super.onDestroy();
    }

    private void readIntentExtras() {
        // Defaults to -1 when the intent carries no key extra.
        selectionType = getIntent().getIntExtra("key", -1);
    }

    private void loadCities(){
        sourceCity = BookingDataStore.getInstance().getSourceCity();
        destCity = BookingDataStore.getInstance().getDestCity();
    }


    private void startSlideAnimation(View view, int animationResId) {
        Animation animation = AnimationUtils.loadAnimation(BpDpSelectionActivity.this, animationResId);
        // With fill enabled, the animation's fillBefore setting is applied to the view.
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit uses the slide transition; onBackClick also ends
        // up here.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
