/*
 * Hosts the onboarding flow in one container and chooses which onboarding fragment to show. On a
 * fresh start it adds IDNOnBoardingFragment when the common config holds onboarding items, and
 * otherwise OnBoardingFragment with a deeplink flag taken from the intent. After recreation it
 * only re-links the fragment the system restored. It forwards activity results to the fragment in
 * the container and reports screen open and close through BusEvents in onCreate and onStop.
 */
package in.redbus.onboardingmodule;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.base.BaseActivityK;
import in.redbus.android.events.BusEvents;

public class OnBoardingAnimationActivity extends BaseActivityK {

    public OnBoardingFragment onboardingFragment;
    public IDNOnBoardingFragment idnOnboardingFragment;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment currently in the container gets every result this activity receives,
        // whichever of the two fragment types it is.
        Fragment currentContent = fragmentManager.findFragmentById(R.id.onboardingWrapper);
        currentContent.onActivityResult(requestCode, resultCode, data);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusEvents.gaOpenScreen(OnBoardingAnimationActivity.class.getSimpleName());
        setContentView(R.layout.activity_onboarding_animation);
        // After recreation the fragment manager has already restored the container's fragment, and
        // adding a new one would put a second fragment in the container. This branch only points
        // the fields at the restored fragment and returns.
        if (savedInstanceState != null) {
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.onboardingWrapper);
            // Only the field matching the restored fragment's type gets set; the other stays null.
            if (restored instanceof IDNOnBoardingFragment) idnOnboardingFragment = (IDNOnBoardingFragment) restored;
            if (restored instanceof OnBoardingFragment) {
                onboardingFragment = (OnBoardingFragment) restored;
                // The flag is a plain field, so the restored fragment needs it set again.
                onboardingFragment.setIsFromDeeplink(getIntent().hasExtra("fromDeeplink"));
            }
            return;
        }
        // A non-null, non-empty onBoardingItems list selects IDNOnBoardingFragment. A null or
        // empty list falls through to OnBoardingFragment.
        if (MemCache.getCommonConfig().onBoardingItems!=null && !MemCache.getCommonConfig().onBoardingItems.isEmpty()){
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            idnOnboardingFragment = new IDNOnBoardingFragment();
            fragmentTransaction.add(R.id.onboardingWrapper,idnOnboardingFragment);
            fragmentTransaction.commit();
        }
        else {
            onboardingFragment = new OnBoardingFragment();
            // The deeplink flag depends only on whether the intent carries a "fromDeeplink" extra,
            // not on its value. It is set before the fragment is added.
            onboardingFragment.setIsFromDeeplink(getIntent().hasExtra("fromDeeplink"));
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.onboardingWrapper, onboardingFragment);
            fragmentTransaction.commit();
        }
    }

    public void onStop() {
        super.onStop();
        // Pairs with the gaOpenScreen call in onCreate and uses the same class simple name as the
        // screen name.
        BusEvents.gaCloseScreen(OnBoardingAnimationActivity.class.getSimpleName());

    }
}
