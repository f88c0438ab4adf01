/*
 * Shows the home screen as a tabbed pager. The two factory methods set the starting tab and, for a
 * return trip, the city data, and onActivityCreated then builds the pages. setupTabs fills the
 * ViewPagerAdapter with child fragments and tabHolders with each tab's name and icons.
 * inflateTabViews then gives each TabLayout tab a custom view from tabHolders, and updateTabStyle
 * recolours that view when a tab is selected or unselected. The views must be bound in
 * onCreateView before setupPager runs, because setupPager uses viewPager and tabLayout directly.
 */
package in.redbus.android.root.BottomNavigationFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.analytics.rpool.RpoolNordaliaEvent;
import in.redbus.android.busBooking.ViewPagerAdapter;
import in.redbus.android.busBooking.home.busPersonalization.view.PersonalizedBusHomeFragment;
import com.lorralin.core.entities.common.CityData;
import in.redbus.android.data.objects.personalisation.TabHolder;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.rpool.RpoolUtils;
import in.redbus.android.util.L;
import in.redbus.android.util.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own pager and tab layout, but only the tab select and unselect callbacks do any
 * work; the page-change callbacks are empty.
 */
public class PersonalizedHomeScreenFragment extends Fragment implements ViewPager.OnPageChangeListener, FragmentName, TabLayout.OnTabSelectedListener {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    /**
     * Filled by setupTabs and read by position in inflateTabViews and updateTabStyle, where entry
     * i styles tab i.
     */
    List<TabHolder> tabHolders = new ArrayList<>();
    private ViewPagerAdapter pagerAdapter;

    /**
     * setRetainInstance keeps this fragment object, with its fields, across activity recreation.
     */
    public static PersonalizedHomeScreenFragment getInstance(int tabid) {
        PersonalizedHomeScreenFragment fragment = new PersonalizedHomeScreenFragment();
        Bundle args = new Bundle();
        args.putInt("tabid", tabid);
        fragment.setArguments(args);
        fragment.setRetainInstance(true);
        return fragment;
    }

    /**
     * Packs the return flag, both cities and the starting tab into the arguments bundle that
     * setupPager and createBusHomeFragment read later.
     */
    public static PersonalizedHomeScreenFragment getReturnTripInstance(boolean bookReturn,
                                                                       CityData sourceCity,
                                                                       CityData destinationCity,
                                                                       int tabid) {
        Bundle args = new Bundle();
        args.putBoolean("book_return", bookReturn);
        args.putParcelable("SOURCE_CITY", sourceCity);
        args.putParcelable("DESTINATION_CITY", destinationCity);
        args.putInt("tabid", tabid);
        PersonalizedHomeScreenFragment fragment = new PersonalizedHomeScreenFragment();
        fragment.setArguments(args);
        fragment.setRetainInstance(true);
        return fragment;
    }

    /**
     * Inflates custom_tab_view with no parent and sets its label and unselected icon. The view is
     * attached, and the strip shown, only if a tab already exists at pos, so this must run after
     * setupWithViewPager has created the tabs.
     */
    private void addCustomTabView(int tabNameResId, int pos, int unSelectedIcon) {
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_view, null);
        TextView textView = customView.findViewById(R.id.text);
        ImageView logo = customView.findViewById(R.id.logo);
        textView.setText(getString(tabNameResId));
        logo.setImageResource(unSelectedIcon);
        if (tabLayout.getTabAt(pos) != null) {
            tabLayout.getTabAt(pos).setCustomView(customView);
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setupPager() {

        L.d("***personalized***", "setup pager started");
        // tabid picks the first page to show; with no tabid argument, getInt returns 0, which is
        // the bus page.
        int tabId = getArguments().getInt("tabid");
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        // Pages are added before setAdapter so that the adapter reports its full count when the
        // tab layout builds tabs from it.
        setupTabs();
        viewPager.setAdapter(pagerAdapter);

        // setupWithViewPager makes one tab per adapter page, so custom views can only be attached
        // after this line.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);
        inflateTabViews();

        // With one page or none the strip is hidden, for example when only the bus page is added
        // because both optional pages are off.
        if (tabLayout != null && tabLayout.getTabCount() <= 1)
            tabLayout.setVisibility(View.GONE);
        viewPager.setCurrentItem(tabId, true);
        viewPager.addOnPageChangeListener(this);
        // setupTabs adds at most three pages, so with a limit of three on each side no page is
        // destroyed while swiping.
        viewPager.setOffscreenPageLimit(3);
        // Styles the starting tab directly. For tabid 0 that tab was already selected before the
        // listener was added, so no selection callback would colour it.
        updateTabStyle(tabId, true);
        sendTabAnalytics(tabId);
    }

    /**
     * Only tab ids 1 and 4 send an event (hotels and cars); any other id, including the bus page
     * 0, sends nothing.
     */
    private void sendTabAnalytics(int tabId) {
        switch (tabId) {
            case 1:
                RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendBusHomeHotelsEvent();
                break;
            case 4:
                RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendBusHomeCarsEvent();
                break;
        }

    }

    /**
     * Page 0 is always the bus home and the optional pages follow in this order, so positions
     * shift when one is absent. For example, with the go-green page off and bus hire on, bus hire
     * becomes page 1.
     */
    private void setupTabs() {
        pagerAdapter.addFragment(createBusHomeFragment(), getString(TabHolder.tabNames[0]));
        addTabHolder(TabHolder.tabNames[0], TabHolder.tabSelectedIcons[0], 0, TabHolder.tabUnSelectedIcons[0]);
        // Showing this page also sends a launch event and stores an enabled flag through
        // SharedPreferenceManager.
        if (RpoolUtils.Companion.shouldDisplayRpool()) {
            pagerAdapter.addFragment(new GoGreenHolderFragment(), getString(R.string.go_green));
            RpoolNordaliaEvent.Companion.sendrPoolLaunchOnNordalia();
            SharedPreferenceManager.setRpoolEnabled();
        }

        if (MemCache.getFeatureConfig().getIsBusHireEnabled()) {
            try {
                // Bus hire lives in a separate module, so it is loaded by name
                Class busHireFragmentClass = Class.forName("in.redbus.busHire.BusHireBaseFragment");
                // newInstance needs an accessible no-argument constructor on the loaded class.
                pagerAdapter.addFragment((Fragment) busHireFragmentClass.newInstance(), getString(TabHolder.tabNames[2]));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            addTabHolder(TabHolder.tabNames[2], TabHolder.tabSelectedIcons[2], 2, TabHolder.tabUnSelectedIcons[2]);
        }
    }

    private PersonalizedBusHomeFragment createBusHomeFragment() {
        // With an isReturnTrip key in the arguments, the bus page gets a new bundle from
        // createReturnTripArguments; otherwise it is created with no arguments.
        if (getArguments().containsKey("isReturnTrip")){
        PersonalizedBusHomeFragment fragment = new PersonalizedBusHomeFragment();
        fragment.setArguments(createReturnTripArguments());
        return fragment;
    } else {
        return new PersonalizedBusHomeFragment();
    }
    }

    @NonNull
    private Bundle createReturnTripArguments() {
        Bundle args = getArguments();
        Bundle arguments = new Bundle();
        arguments.putParcelable("SOURCE_CITY",args.getBundle("SOURCE_CITY"));
        arguments.putParcelable("DESTINATION_CITY", args.getBundle("DESTINATION_CITY"));
        arguments.putBoolean("book_return",true);
        return arguments;
    }

    /**
     * Keeps the name resource id as well as the resolved text, because addCustomTabView takes the
     * id and resolves it again.
     */
    private void addTabHolder(int tabName, int selectedIcon, int tabId, int unSelectedIcon) {
        TabHolder tabHolder = new TabHolder();
        tabHolder.setTabName(getString(tabName));
        tabHolder.setSelectedTabIcon(selectedIcon);
        tabHolder.setTabId(tabId);
        tabHolder.setUnSelectedTabIcon(unSelectedIcon);
        tabHolder.setTabNameResId(tabName);
        tabHolders.add(tabHolder);
    }

    /**
     * Returns early when the tab, its custom view or the activity is missing, so calls made before
     * the custom views exist, or after detach, change nothing.
     */
    private void updateTabStyle(int position, boolean isSelected) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab == null)
            return;
        View customView = tab.getCustomView();
        if (customView == null)
            return;
        TextView textView = customView.findViewById(R.id.text);
        ImageView logo = customView.findViewById(R.id.logo);
        if (getActivity() == null || tabHolders.get(position) == null)
            return;
        // Selected tabs get brand_color text and the selected icon; unselected tabs get
        // revamp_black text and the unselected icon.
        if (isSelected) {
            textView.setTextColor(getActivity().getResources().getColor(R.color.brand_color));
            logo.setImageResource(tabHolders.get(position).getSelectedTabIcon());
        } else {
            textView.setTextColor(getActivity().getResources().getColor(R.color.revamp_black));
            logo.setImageResource(tabHolders.get(position).getUnSelectedTabIcon());
        }
    }

    private void inflateTabViews() {
        for (int i = 0; i < tabHolders.size(); i++) {
            TabHolder tabHolder = tabHolders.get(i);
            addCustomTabView(tabHolder.getTabNameResId(), i, tabHolder.getUnSelectedTabIcon());
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        L.d("***personalized***", "onActivityCreated");
        // Runs after onCreateView has bound viewPager and tabLayout, which setupPager uses
        // directly.
        setupPager();
        L.d("***personalized***", "setup pager done");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
      // Passes the result to the fragment the adapter holds for the visible page, so only that
      // page receives it.
      pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        L.d("***personalized***", "onCreateView");
        View rootView = inflater.inflate(R.layout.personalized_home_screen, container, false);
        // Binding fills viewPager and tabLayout through PersonalizedHomeScreenFragment_ViewBinding
        // before onActivityCreated uses them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void navigateToMobileRechargeScreen() {
        try {
            // Scrolls to the first page whose title equals the recharge string. If no page
            // matches, nothing moves, and any exception, such as a null title, is swallowed.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                if (getString(R.string.recharge).equals(pagerAdapter.getPageTitle(i).toString())) {
                    viewPager.setCurrentItem(i, true);
                    break;
                }
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public String getTranscationName() {
        return "home";
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Together with onTabUnselected, this moves the highlight colour and icon from the old tab
        // to the new one.
        updateTabStyle(tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTabStyle(tab.getPosition(), false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
