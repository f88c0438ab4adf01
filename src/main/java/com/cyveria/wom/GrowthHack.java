/*
 * Activity for a referral campaign screen: it shows what the user can earn and has earned, lists
 * share actions, and opens a contact picker to invite friends. onCreate reads the campaign from
 * CampaignHandler and closes at once if there is none; otherwise it binds views, fills texts from
 * the intent's ReferralInfo, sends a registration request unless the "register" flag is already
 * stored in the app_virality preferences, and asks CyveriaAPI for the earned total.
 * RefferAsyncTask reports back through onSuccess or onFailure, which set responseReceived and
 * dismiss the blocking dialog; onSuccess also stores the flag so later launches skip the request.
 */
package com.cyveria.wom;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveria.CampaignHandler;
import com.cyveria.R;
import com.cyveria.RefferAsyncTask;
import com.cyveria.RefferRequestData;
import com.cyveria.android.CyveriaAPI;
import com.cyveria.android.CampaignDetails;
import com.cyveria.android.UserRewardDetails;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class GrowthHack extends Activity implements RefferAsyncTask.Callback
{
    private ImageButton mShowMoreBtn;
    private RecyclerView mSocialHolder;
    private CampaignDetails campaignDetails;
    ArrayList<Items> socialActions;
    private GridViewAdapter customGridAdapter;
    private ExpandableHeightGridView gridView;
    private RelativeLayout shreOptionsLayout;
    private TextView txtAmtCanEarn, txtAmtEarned,txtMaxPeopleBenefit;
    private Button btnShareFriends;
    private LinearLayout share_holder;
    private ProgressBar progressAmtEarned;
    private final String KEY_INVITE_ALL = "invite_all";
    private Display display;
    private Point size;
    /**
     * Screen height in pixels from the default display, measured once in onCreate; the
     * share-options panel slides between this y and 0.
     */
    private int height;
    /**
     * True while the share-options panel is shown; back presses and hideShareLayout animate it
     * away only when this is set.
     */
    private boolean isShareOptionVisible;
    /**
     * Selects which list setSocialActions shows: false puts the top actions in the three-column
     * grid, true puts all actions in the sliding panel; reset to false when the panel finishes
     * hiding.
     */
    private boolean isShowMore = false;
    private String userKey;
    private ProgressDialog progressDialog;
    /**
     * Set by either callback of the registration task; onBackPressed uses it to choose between
     * finish() and the default back behaviour.
     */
    private boolean responseReceived;
    /**
     * Request code shared by the permission request in the invite button and the match in
     * onRequestPermissionsResult.
     */
    private int REQUEST_READ_CONTACTS = 1004;
    private RefferAsyncTask refferalCall;
    private RefferRequestData requestData;
    /**
     * Request headers taken from the launching intent and handed to RefferAsyncTask; stays null
     * when the intent has no extras.
     */
    private HashMap<String, String> headers;
    private ReferralInfo referralInfo;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        display = getWindowManager().getDefaultDisplay();
        size = new Point();
        display.getSize(size);
        height = size.y;

        // Any exception during setup is printed and the activity closes, rather than leaving a
        // partly built screen open.
        try {
            setContentView(R.layout.cyveria_growth_hack);
            campaignDetails = CampaignHandler.getCampiagnDetails();

            if (campaignDetails != null) {
                initViews();
                // The earnings spinner stays visible until the reward details callback arrives.
                showProgressBar();
                // Must run before buildReferRequest, which reads the userKey set here.
                extractBundlesValues();
                // Registration runs only while the stored flag is false; the request carries the
                // campaign's share URL and referral code.
                if (!getIsAlreadyReg()) {
                    refferalCall = new RefferAsyncTask(buildReferRequest(), this, headers);
                    refferalCall.execute();
                    // The dialog is shown after execute() and is dismissed by whichever callback
                    // arrives.
                    createProgressDialog();
                }
                checkSocialSharing();

                mShowMoreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap toggles between the top and full action lists; the full list
                        // appears in the sliding panel.
                        isShowMore = !isShowMore;
                        setSocialActions(campaignDetails, isShowMore, campaignDetails.isCustomTemplete, GrowthHack.this);
                    }
                });

                gridView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // The tapped entry's package and class names, read from socialActions at
                        // the same position, form the ComponentName handed to
                        // CyveriaAPI.startActvity.
                        CyveriaAPI.startActvity(socialActions.get(position).packagename, new ComponentName(socialActions.get(position).packagename,  socialActions.get(position).classname), GrowthHack.this);
                    }
                });

                btnShareFriends.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When ActivityCompat.b returns PERMISSION_GRANTED the contacts screen
                        // opens directly; the other branch passes REQUEST_READ_CONTACTS, the same
                        // code onRequestPermissionsResult matches before opening it.
                        if(ActivityCompat.b(GrowthHack.this, Manifest.permission.READ_CONTACTS)
                                == PackageManager.PERMISSION_GRANTED) {
                            showContactsScreen();
                        } else {
                            ActivityCompat.a(GrowthHack.this,
                                    new String[]{ Manifest.permission.READ_CONTACTS }, REQUEST_READ_CONTACTS);
                        }
                    }
                });

                // The earned total is prefixed with the currency code when ReferralInfo came with
                // the intent, otherwise shown bare; a null reward only hides the spinner.
                CyveriaAPI.GetUserRewardDetails(new CyveriaAPI.RewardedDetailsListner(){

                    @Override
                    public void setUserReawardDetails(UserRewardDetails reward)
                    {
                        hideProgressBar();
                        if(reward!=null) {
                            if (referralInfo != null) {
                                txtAmtEarned.setText(referralInfo.getCountryCurrencyCode() + " " + reward.TotalRewarded);
                            } else
                                txtAmtEarned.setText(reward.TotalRewarded);
                        }
                    }
                },campaignDetails.CampaignId);
            } else {
                // Without campaign details there is nothing to show, so the activity closes.
                finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            finish();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Opens the contacts screen only for this request code and only when the first result is a
        // grant; a denial or an empty result does nothing more.
        if(requestCode == REQUEST_READ_CONTACTS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showContactsScreen();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    private void showContactsScreen() {
        try {
            // The picker activity is located by class name at runtime and receives the campaign's
            // referral code and share link as extras; if the class is absent the exception is
            // printed and nothing opens.
            Intent i = new Intent(GrowthHack.this, Class.forName("in.redbus.android.root.ContactPicker"));
            i.putExtra("contactPicker", 3);
            i.putExtra("ReferralCode", campaignDetails.ReferralCode);
            i.putExtra("ReferralLink", campaignDetails.ShareUrl);
            startActivity(i);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
    private void extractBundlesValues(){
        if(getIntent().getExtras()!=null){
            // Unchecked cast: the headers extra must have been put as a HashMap of strings, and
            // any other type throws, which onCreate's catch turns into finish().
            headers = (HashMap<String, String>) getIntent().getSerializableExtra("headers");
            userKey = getIntent().getStringExtra("userKey");
            referralInfo = getIntent().getParcelableExtra(ReferralInfo.KEY);
            // setValues runs only when extras exist, so without them the amount and people texts
            // keep their layout values.
            setValues();
        }
    }
    private void createProgressDialog(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait while we register you on our system");
        progressDialog.show();
    }
    private RefferRequestData buildReferRequest(){
        requestData = new RefferRequestData();
        requestData.setUserKey(userKey);
        requestData.setShareUrl(campaignDetails.ShareUrl);
        // HasReferrer is fixed to true for every request built here.
        requestData.setHasReferrer(true);
        requestData.setAvClick("");
        requestData.setReferralCode(campaignDetails.ReferralCode);
        return requestData;
    }

    private void showProgressBar() {
        progressAmtEarned.setVisibility(View.VISIBLE);
    }
    private void hideProgressBar() {
        progressAmtEarned.setVisibility(View.GONE);
    }
    private void checkSocialSharing(){

        // When the campaign reports no social actions, the whole share section is hidden and no
        // adapter is built.
        if(campaignDetails.NoSocialActionsFound) {
            share_holder.setVisibility(View.GONE);
        }
        else {
            setSocialActions(campaignDetails, false, campaignDetails.isCustomTemplete, this);
        }
    }
    private void initViews()
    {
        mSocialHolder = (RecyclerView)findViewById(R.id.social_holder);
        btnShareFriends = (Button)findViewById(R.id.refer_friends);
        txtAmtCanEarn = (TextView)findViewById(R.id.amt_can_earn);
        txtAmtEarned = (TextView)findViewById(R.id.amt_earned);
        progressAmtEarned = (ProgressBar)findViewById(R.id.amt_earned_progress);
        share_holder = (LinearLayout)findViewById(R.id.share_holder);
        mShowMoreBtn = (ImageButton)findViewById(R.id.show_more_btn);
        txtMaxPeopleBenefit = (TextView)findViewById(R.id.max_people_benefit);
        gridView = (ExpandableHeightGridView)findViewById(R.id.cyveria_gridView);
        shreOptionsLayout = (RelativeLayout)findViewById(R.id.share_layout);
    }
    private void setValues(){

        if(referralInfo!=null) {
            // Shown as currency code, a space, then the maximum amount, for example "USD 50".
            txtAmtCanEarn.setText(referralInfo.getCountryCurrencyCode() + " " + referralInfo.getMaxReferralAmount());
            txtMaxPeopleBenefit.setText(referralInfo.getMaxPeopleBenefited());
            // The image load is started only when an image value is present.
            if(referralInfo.getImage()!=null){
                Picasso.a(this).a(referralInfo.getImage()).a((ImageView)findViewById(R.id.refer_earn_image));
            }
        }
    }
    private void setSocialActions(CampaignDetails campaignDetails, boolean isShowMore, boolean isCustomTemplete, Activity activity)
    {
        // Choosing the list also updates socialActions, which the grid's click listener reads.
        socialActions = isShowMore ? campaignDetails.AllSocialActions : campaignDetails.TopSocialActions;
        if(!isShowMore) {
            // Top actions go into the RecyclerView laid out as a three-column grid.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
            SocialGridAdapter socialGridAdapter = new SocialGridAdapter(socialActions, isShowMore, this);
            mSocialHolder.setLayoutManager(gridLayoutManager);
            mSocialHolder.setAdapter(socialGridAdapter);
        }else {
            // All actions go into the ExpandableHeightGridView inside the panel, which starts
            // sliding in first.
            showLayoutAnimation();
            customGridAdapter = new GridViewAdapter(activity, R.layout.cyveria_rows_grid, socialActions, isCustomTemplete);
            gridView.setAdapter(customGridAdapter);
        }
    }

    public void hideShareLayout(View v)
    {
        // Does nothing unless the panel is currently showing.
        if(isShareOptionVisible)
            hideLayoutAnimation();
    }

    private void showLayoutAnimation()
    {
        isShareOptionVisible = true;
        shreOptionsLayout.setVisibility(View.VISIBLE);
        // Placing the panel at the screen height puts it just below the visible area; animating y
        // to 0 then slides it up into view.
        shreOptionsLayout.setY(height);
        shreOptionsLayout.animate().y(0);
    }

    @Override
    public void onBackPressed()
    {
        // A showing registration dialog means the request is still pending, so back dismisses it
        // and finishes the activity.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            finish();
        }
        // Otherwise back first closes the share panel before it leaves the screen.
        if(isShareOptionVisible)
            hideLayoutAnimation();
        else {
            if(!responseReceived){
                finish();
            }else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onSuccess() {
        responseReceived = true;
        // commit() writes the flag synchronously, so the next launch's getIsAlreadyReg sees it.
        getSp().edit().putBoolean("register", true).commit();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure(String message) {
        responseReceived = true;
        if (progressDialog != null && progressDialog.isShowing() && this != null) {
            progressDialog.dismiss();
        }
        // An empty failure message is replaced by a generic text, and the activity then closes.
        Toast.makeText(this,message.equalsIgnoreCase("")?"Something went wrong. Please try again later.":message,Toast.LENGTH_LONG).show();
        finish();
    }

    private SharedPreferences getSp(){
        // The registration flag is both read and written through this private preferences file.
        return getSharedPreferences("app_virality",MODE_PRIVATE);
    }
    private boolean getIsAlreadyReg(){
        return getSp().getBoolean("register",false);
    }
    private void hideLayoutAnimation()
    {
        isShareOptionVisible = false;
        ObjectAnimator anim = null;


        // Animates y back to the screen height, the off-screen position that showLayoutAnimation
        // starts from.
        anim = ObjectAnimator.ofFloat(shreOptionsLayout, "y",height);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel is hidden and the show-more state reset only after the slide ends, so
                // the next tap on the more button shows the full list again.
                shreOptionsLayout.setVisibility(View.GONE);
                isShowMore = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.start();


    }

    public void goBack(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving its window when the activity is
        // destroyed while the request is pending.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
