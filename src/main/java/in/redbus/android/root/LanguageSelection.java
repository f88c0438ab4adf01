/*
 * onCreate builds two lists whose adapters read the countries and languages fields, then picks
 * list mode or detected-country mode from the intent. A tap in CountryAdapter goes to
 * onCountryPicked, which either shows languages at once or starts a configuration download. That
 * download's three callbacks then decide whether languages or the country list show next.
 * selectedCountry, selectedLanguage and configDownloaded are shared by the adapters, the click
 * handlers and the callbacks, and the continue button is enabled only once selectedLanguage may be
 * returned.
 */
package in.redbus.android.root;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorralin.core.entities.common.config.ListOfCountry;
import com.lorralin.core.entities.common.config.SupportedLanguage;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.R;
import in.redbus.android.appConfig.AppSettingsDownloader;
import in.redbus.android.base.BaseActivityK;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.databinding.CountryConfigListLayoutBinding;
import in.redbus.android.databinding.LanguageRowBinding;
import in.redbus.android.util.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * First-run choice of country and language, opened by the splash screen for result 22. It opens
 * either with the detected country ("selected_country") or with the list to pick one from
 * ("list_of_countries": COUNTRY_LIST and whether the configuration download succeeded,
 * config_status). A picked country becomes the app's country and its configuration is downloaded
 * unless it is the one already downloaded; its languages are then offered. Continue returns the
 * picked language as "language_selected"; back returns "exit_app".
 */
public class LanguageSelection extends BaseActivityK implements AppSettingsDownloader.Callback {

    public ImageView countryFlagIcon;
    public TextView countryName;
    public RelativeLayout selectedCountryWrapper;
    public ImageView dropdown;
    public TextView lanaguageTitle;
    public CardView languageWrapper;
    public RecyclerView languageList;
    public RecyclerView countryList;
    public Button continueButton;
    public View separator;
    public LinearLayout mainLayout;
    public RelativeLayout parentLayout;
    public ImageView imageRedBus;

    /**
     * Filled only in onCreate from COUNTRY_LIST; in detected-country mode it stays empty.
     */
    private final ArrayList<ListOfCountry> countries = new ArrayList<>();
    /**
     * Rebuilt by each showLanguages call from the cached common configuration; LanguageAdapter
     * binds straight from it.
     */
    private final ArrayList<SupportedLanguage> languages = new ArrayList<>();
    /**
     * CountryAdapter checks a row's radio by reference against this, so it must be the very object
     * from countries.
     */
    private ListOfCountry selectedCountry;
    private SupportedLanguage selectedLanguage;
    /**
     * True when the configuration in MemCache may be used as is: config_status in list mode,
     * always true in detected-country mode, and set after any successful download.
     */
    private boolean configDownloaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);
        ButterKnife.bind(this);
        // Both adapters read the activity's lists, so every change to those lists needs a notify
        // call afterwards.
        countryList.setLayoutManager(new LinearLayoutManager(this));
        countryList.setAdapter(new CountryAdapter());
        languageList.setLayoutManager(new LinearLayoutManager(this));
        languageList.setAdapter(new LanguageAdapter());
        // Stays disabled until a language is chosen, or until showLanguages finds exactly one.
        continueButton.setEnabled(false);
        continueButton.setOnClickListener(v -> returnLanguage());
        selectedCountryWrapper.setOnClickListener(v -> {
            // With an empty country list, as in detected-country mode, tapping the header does
            // nothing.
            if (!countries.isEmpty()) {
                countryList.setVisibility(countryList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        Bundle countryListExtra = getIntent().getBundleExtra("list_of_countries");
        ListOfCountry detectedCountry = getIntent().getParcelableExtra("selected_country");
        if (countryListExtra != null) {
            // A missing COUNTRY_LIST leaves an empty list and nothing to pick.
            ArrayList<ListOfCountry> listed = countryListExtra.getParcelableArrayList("COUNTRY_LIST");
            if (listed != null) {
                countries.addAll(listed);
            }
            // getBoolean gives false when the key is absent, which forces a download even for the
            // current country.
            configDownloaded = countryListExtra.getBoolean("config_status");
            // List mode hides the header and the languages until a country is picked.
            selectedCountryWrapper.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            languageWrapper.setVisibility(View.GONE);
            countryList.setVisibility(View.VISIBLE);
        } else {
            // Detected-country mode trusts the cached configuration and shows its languages
            // immediately.
            configDownloaded = true;
            dropdown.setVisibility(View.GONE);
            countryList.setVisibility(View.GONE);
            if (detectedCountry != null) {
                showSelectedCountry(detectedCountry);
            }
            showLanguages();
        }
    }

    private void showSelectedCountry(ListOfCountry country) {
        selectedCountry = country;
        selectedCountryWrapper.setVisibility(View.VISIBLE);
        separator.setVisibility(View.VISIBLE);
        countryName.setText(country.getCountry());
        PicassoUtils.loadUrl(countryFlagIcon, country.getImageUrl());
    }

    private void onCountryPicked(ListOfCountry country) {
        showSelectedCountry(country);
        countryList.setVisibility(View.GONE);
        // Rebinds every row so the radio moves to the new selectedCountry.
        countryList.getAdapter().notifyDataSetChanged();
        // Compares the picked id with the cached configuration's country code, ignoring case, so
        // "ab" and "AB" count as the same country. No cached configuration means a download.
        boolean sameCountry = MemCache.getCountryServerConfiguration() != null
                && country.getCountryId().equalsIgnoreCase(MemCache.getCountryServerConfiguration().getCountryCode());
        // Stored before any download starts, and kept whether or not the download then succeeds.
        AppUtils.INSTANCE.getPreferenceManagerPrefs().edit().putString("pref_country", country.getCountryId()).apply();
        // Languages appear at once only when the cache is both downloaded and for this country.
        // Otherwise they stay hidden, with continue disabled, until onAppSettingsDownloaded.
        if (configDownloaded && sameCountry) {
            showLanguages();
        } else {
            languageWrapper.setVisibility(View.GONE);
            continueButton.setEnabled(false);
            // The result comes back through onAppSettingsDownloaded, onAppSettingsError or
            // onNoInternet.
            new AppSettingsDownloader().downloadConfiguration(this, "");
        }
    }

    /** The languages of the app's configuration; a single one is picked at once. */
    private void showLanguages() {
        languages.clear();
        // A language picked before a country change has to be picked again.
        selectedLanguage = null;
        if (MemCache.getCommonConfig() != null && MemCache.getCommonConfig().getSupportedLanguage() != null) {
            languages.addAll(MemCache.getCommonConfig().getSupportedLanguage());
        }
        // Example: one language is selected and continue is enabled; three leave nothing selected
        // until a tap; zero show an empty list and keep continue disabled.
        if (languages.size() == 1) {
            selectedLanguage = languages.get(0);
        }
        continueButton.setEnabled(selectedLanguage != null);
        languageWrapper.setVisibility(View.VISIBLE);
        languageList.getAdapter().notifyDataSetChanged();
    }

    private void returnLanguage() {
        Intent data = new Intent();
        // Continue is enabled only once a language is set, so this extra is not null when sent
        // from the button.
        data.putExtra("language_selected", selectedLanguage);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super finishes the activity, or the caller would not
        // receive it.
        setResult(RESULT_CANCELED, new Intent().putExtra("exit_app", true));
        super.onBackPressed();
    }

    @Override
    public void onAppSettingsDownloaded() {
        // Because this is now true, picking the same country again skips the download.
        configDownloaded = true;
        showLanguages();
    }

    @Override
    public void onAppSettingsError(int reason, ErrorObject errorObject) {
        Toast.makeText(this, getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
        // Reopens the country list so another pick retries the download. The languages stay hidden
        // and continue stays disabled.
        countryList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoInternet() {
        Toast.makeText(this, getString(R.string.oops_missing_active_internet_connection), Toast.LENGTH_LONG).show();
        countryList.setVisibility(View.VISIBLE);
    }

    private final class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.Holder> {

        final class Holder extends RecyclerView.ViewHolder {
            final CountryConfigListLayoutBinding binding;

            Holder(CountryConfigListLayoutBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(CountryConfigListLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ListOfCountry country = countries.get(position);
            holder.binding.countryName.setText(country.getCountry());
            PicassoUtils.loadUrl(holder.binding.countryFlag, country.getImageUrl());
            // Reference check: only the object passed to onCountryPicked shows as checked.
            holder.binding.countryRadio.setChecked(country == selectedCountry);
            // The row and its radio share one handler, so a tap on either picks the country.
            View.OnClickListener pick = v -> onCountryPicked(country);
            holder.binding.countryContainer.setOnClickListener(pick);
            holder.binding.countryRadio.setOnClickListener(pick);
        }

        @Override
        public int getItemCount() {
            return countries.size();
        }
    }

    private final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> {

        final class Holder extends RecyclerView.ViewHolder {
            final LanguageRowBinding binding;

            Holder(LanguageRowBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LanguageRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            SupportedLanguage language = languages.get(position);
            holder.binding.languageName.setText(language.getLanguageName());
            holder.binding.selectionIndicator.setChecked(language == selectedLanguage);
            View.OnClickListener pick = v -> {
                // Stores the tap, enables continue and rebinds every row, so only this row's
                // indicator stays checked.
                selectedLanguage = language;
                continueButton.setEnabled(true);
                notifyDataSetChanged();
            };
            holder.binding.getRoot().setOnClickListener(pick);
            holder.binding.selectionIndicator.setOnClickListener(pick);
        }

        @Override
        public int getItemCount() {
            return languages.size();
        }
    }
}
