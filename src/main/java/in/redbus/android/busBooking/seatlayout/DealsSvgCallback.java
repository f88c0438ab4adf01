/*
 * Receives the result of an SVG load for a deals view. On success the parsed SVG is set on the
 * view's img_deals image. On failure that image is hidden, so no empty image slot remains.
 */
package in.redbus.android.busBooking.seatlayout;

import android.view.View;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;
import in.redbus.android.util.SvgLoader;

import org.jetbrains.annotations.NotNull;

class DealsSvgCallback implements SvgLoader.Companion.SvgCallback {
    private View view;

    DealsSvgCallback(View view) {
        this.view = view;
    }

    @Override
    public void success(@NotNull SVG svg) {
        final SVGImageView svgImageView = (SVGImageView) view.findViewById(R.id.img_deals);
        svgImageView.setSVG(svg);
    }

    @Override
    public void failure() {
        final SVGImageView svgImageView = (SVGImageView) view.findViewById(R.id.img_deals);
        svgImageView.setVisibility(View.GONE);
    }
}
