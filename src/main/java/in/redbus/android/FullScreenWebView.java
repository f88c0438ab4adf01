package in.redbus.android;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebViewClient;

import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.base.BaseActivityK;
import in.redbus.android.databinding.ActivityFullScreenWebViewBinding;

/**
 * Shows a web page over the whole screen: the "url" extra, or for a "ticket_id" extra the trip's
 * group chat (the self-help group chat page with the ticket as its "tin" parameter).
 */
public class FullScreenWebView extends BaseActivityK {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFullScreenWebViewBinding binding = ActivityFullScreenWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.busChat.getSettings().setJavaScriptEnabled(true);
        binding.busChat.getSettings().setDomStorageEnabled(true);
        binding.busChat.setWebViewClient(new WebViewClient());

        String url = getIntent().getStringExtra("url");
        String ticketId = getIntent().getStringExtra("ticket_id");
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(ticketId) && MemCache.getURLConfig() != null) {
            url = Uri.parse(MemCache.getURLConfig().getSelfHelpGroupChatUrl()).buildUpon()
                    .appendQueryParameter("tin", ticketId).build().toString();
        }
        if (!TextUtils.isEmpty(url)) {
            binding.busChat.loadUrl(url);
        }
    }
}
