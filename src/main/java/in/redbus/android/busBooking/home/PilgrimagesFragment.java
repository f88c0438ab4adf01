/*
 * Opens the pilgrimage web page in FullScreenWebView when the centre of a MorphView button is
 * tapped. The fragment inflates its layout, binds ButterKnife and registers itself as the button's
 * listener. The left and right button callbacks do nothing. The URL comes from the MemCache URL
 * config at tap time.
 */
package in.redbus.android.busBooking.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.FullScreenWebView;
import in.redbus.android.R;
import in.redbus.android.view.MorphView;

@Deprecated
public class PilgrimagesFragment extends Fragment implements MorphView.BtnListener{
    public static PilgrimagesFragment getInstance(){
        return new PilgrimagesFragment();
    }

    @Override
    public void onLeftBtnClicked() {
    }

    @Override
    public void onRightBtnClicked() {
    }

    @Override
    public void onCenterClicked() {
        // The URL stays empty when the config or its pilgrimage URL is null or empty, and the web
        // view is still launched with that empty extra.
        String url = "";
        // Each guard is checked before the next getter call, so a null config never reaches
        // getPilgrimageUrl.
        if (MemCache.getURLConfig() != null && MemCache.getURLConfig().getPilgrimageUrl() != null && !MemCache.getURLConfig().getPilgrimageUrl().isEmpty()) {
            url = MemCache.getURLConfig().getPilgrimageUrl();
        }
        Intent intent = new Intent(getActivity(), FullScreenWebView.class);
        // The "url" extra key is how FullScreenWebView receives the address.
        intent.putExtra("url", url);
        startActivity(intent);

    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pilgrimages_fragment,container,false);
        ButterKnife.bind(this, view);
        ((MorphView)view.findViewById(R.id.pilgrimage_button)).setBtnListener(this);

        return view;
    }
}
