/*
 * Builds a wallet screen of tabs over a ViewPager, whose pages come from the inner
 * SectionsPagerAdapter: a transaction page always, plus a cards page when the country features
 * enable saved cards. onCreateView inflates the layout, stores that flag in savedCardEnabled, then
 * runs bindViews before setupTabs, because the tabs are wired to the pager that bindViews finds
 * and fills. The adapter reads savedCardEnabled from the enclosing fragment for both its page
 * count and its items, and selecting a tab moves the pager to that tab's position. Each method
 * first asks EvdezoCrashReporter for a Patch and runs patch.apply instead of its body when one is
 * found and callSuper() is false.
 */
package in.redbus.android.wallets;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.root.RedbusFragment;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.Locale;

@EvdezoInclude
public class WalletPagerFragment extends RedbusFragment implements TabLayout.OnTabSelectedListener {
    /**
     * Set by onCreateView and searched by bindViews for the pager and tabs; null before the view
     * is created.
     */
    private View rootView;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Read again on each onCreateView; decides whether the adapter offers one page or two.
     */
    private boolean savedCardEnabled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(WalletPagerFragment.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());

            } else {
                // A Patch with callSuper() true returns only the superclass view, so rootView,
                // viewPager and tabLayout stay unset on this path.
                return (View) super.onCreateView(inflater, container, savedInstanceState);
            }
        } else {
            // Inflated with no parent and not attached; the fragment framework adds the returned
            // view to its container itself.
            rootView = inflater.inflate(R.layout.fragment_wallet_history, null, false);
            savedCardEnabled = App.getCountryFeatures().isSavedCardEnabled();
            // Order matters: bindViews assigns viewPager and tabLayout, which setupTabs
            // dereferences straight away.
            bindViews();
            setupTabs();
            return rootView;
        }
    }

    private void setupTabs() {

        Patch patch = EvdezoCrashReporter.getPatch(WalletPagerFragment.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());

        } else {
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setOnTabSelectedListener(this);
            // Runs after bindViews has set the adapter, so the tabs are built from the adapter's
            // page count and page titles.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    private void bindViews() {

        Patch patch = EvdezoCrashReporter.getPatch(WalletPagerFragment.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());

        } else {
            viewPager = (ViewPager) rootView.findViewById(R.id.pager);
            tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
            // Pages are fragments nested inside this one, so they are managed by the child
            // fragment manager.
            SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(sectionsPagerAdapter);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        Patch patch = EvdezoCrashReporter.getPatch(WalletPagerFragment.class, "onTabSelected", TabLayout.Tab.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{tab}).toPatchJoinPoint());

        } else {
            // Keeps the pager in step with the tapped tab; e.g. tapping the second tab gives
            // position 1 and shows the cards page.
            viewPager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

        Patch patch = EvdezoCrashReporter.getPatch(WalletPagerFragment.class, "onTabUnselected", TabLayout.Tab.class);
        // Without a Patch that skips the superclass, leaving a tab needs no handling.
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{tab}).toPatchJoinPoint());

        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Patch patch = EvdezoCrashReporter.getPatch(WalletPagerFragment.class, "onTabReselected", TabLayout.Tab.class);
        // Reselecting the current tab likewise does nothing unless a Patch is applied.
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{tab}).toPatchJoinPoint());

        }
    }


    /**
     * Inner, not static, so it can read the fragment's savedCardEnabled and call its getString.
     */
    @EvdezoInclude
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Each page fragment is created on the first request for its position and the same
         * instance is returned after that.
         */
        private WalletTransactionFragment transactionFragment;
        private WalletCardFragment cardFragment;

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {

            Patch patch = EvdezoCrashReporter.getPatch(SectionsPagerAdapter.class, "a", int.class);
            if (patch != null && !patch.callSuper()) {
                return (Fragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{position}).toPatchJoinPoint());

            } else {
                // Position 0 is always the transaction page; position 1 yields the card page only
                // when savedCardEnabled, and any other position returns null.
                switch (position) {
                    case 0:
                        if (transactionFragment == null) {
                            transactionFragment = new WalletTransactionFragment();
                        }
                        return transactionFragment;
                    case 1:
                        if (savedCardEnabled) {
                            if (cardFragment == null) {
                                cardFragment = new WalletCardFragment();
                            }
                            return cardFragment;
                        } else {
                            return null;
                        }
                }
                return null;
            }
        }

        @Override
        public int getCount() {

            Patch patch = EvdezoCrashReporter.getPatch(SectionsPagerAdapter.class, "getCount", null);
            if (patch != null && !patch.callSuper()) {
                // Conversions.intValue turns the patch's Object result into the int page count.
                return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));

            } else {
                // Two pages with saved cards, otherwise one, so the pager only asks getItem for
                // position 1 when the card page exists.
                return savedCardEnabled ? 2 : 1;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {

            Patch patch = EvdezoCrashReporter.getPatch(SectionsPagerAdapter.class, "getPageTitle", int.class);
            if (patch != null && !patch.callSuper()) {
                return (CharSequence) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{position}).toPatchJoinPoint());

            } else {
                // Titles are upper-cased with the device's default locale, so case rules follow
                // the user's language settings.
                Locale locale = Locale.getDefault();
                switch (position) {
                    case 0:
                        // Position 0 titles the transaction tab and position 1 the cards tab;
                        // getString resolves through the enclosing fragment.
                        return getString(R.string.wallet_cash).toUpperCase(locale);
                    case 1:
                        return getString(R.string.wallet_cards).toUpperCase(locale);
                }
                return null;
            }
        }
    }



}
