package in.redbus.android.hotel.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FadeOutPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position <= 0) { // [-1,0]
            // The current page and any page leaving to the left stay fully opaque.
            view.setAlpha(1);

        } else if (position <= 1) { // (0,1]
            // Fades in step with position, e.g. 0.25 gives alpha 0.75 and 1 gives 0.
            view.setAlpha(1 - position);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
