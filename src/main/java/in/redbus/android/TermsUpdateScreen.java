package in.redbus.android;

import android.content.Intent;
import android.os.Bundle;

import in.redbus.android.base.BaseActivityK;
import in.redbus.android.databinding.ActivityTermsUpdateBinding;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.root.TermAndCondActivity;
import in.redbus.android.util.SharedPreferenceManager;

/**
 * Shown before home while the updated terms have not been accepted (with the terms update switch
 * on). Agreeing records the acceptance and opens home; disagreeing closes the app, so home is not
 * reached without accepting. The terms of use and the privacy policy open in the terms screen.
 */
public class TermsUpdateScreen extends BaseActivityK {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTermsUpdateBinding binding = ActivityTermsUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.termsMore.setOnClickListener(v -> openTerms(getString(R.string.terms_and_conds), App.getAppCountryURLs(3)));
        binding.termsPrivacy.setOnClickListener(v -> openTerms(getString(R.string.privacy_policy), App.getAppCountryURLs(1)));
        binding.btnAgree.setOnClickListener(v -> {
            SharedPreferenceManager.setIMEIAccepted(true);
            Intent homeIntent = new Intent(this, Navigator.getHomeScreenClass());
            homeIntent.putExtra("FROM_SPLASH_SCREEN", true);
            startActivity(homeIntent);
            finish();
        });
        binding.btnDisagree.setOnClickListener(v -> finishAffinity());
    }

    private void openTerms(String title, String url) {
        Intent termsIntent = new Intent(this, TermAndCondActivity.class);
        termsIntent.putExtra("title", title);
        termsIntent.putExtra("URL", url);
        startActivity(termsIntent);
    }
}
