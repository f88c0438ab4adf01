/*
 * Shows a welcome screen for a referred install, built from the AvInstallReferDetails read back
 * from App. onCreate fills the text with the sender mail and wires two controls. Sign-up goes
 * through onClick to LoginActivity, and skip goes to HomeScreen; both finish this activity. When
 * the stored details are missing or their rewards lack the expected "-" form, onCreate sends the
 * user straight to HomeScreen instead.
 */
package in.redbus.android.referral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.login.LoginActivity;
import in.redbus.android.root.HomeScreen;
import in.redbus.android.root.RedbusActionBarActivity;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class AVWelcomeScreenActivity extends RedbusActionBarActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Patch patch = EvdezoCrashReporter.getPatch(AVWelcomeScreenActivity.class, "onCreate", Bundle.class);
        // With any patch present, the setup in the else branch is bypassed. callSuper true runs
        // only super.onCreate, so no layout or listeners are set in this method.
        if (patch != null) {
            boolean callSuper = patch.callSuper();
            if (callSuper) {
                super.onCreate(savedInstanceState);
            }
            else {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] { savedInstanceState }).toPatchJoinPoint());
            }
        }
        else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_av_welcome_screen);

            Button signup_button = (Button) findViewById(R.id.av_btnsignup);
            TextView skip_button = (TextView) findViewById(R.id.skip_text);
            TextView reward_details = (TextView) findViewById(R.id.av_reward_details);

            // Attached before the try, unlike the skip listener, which is wired only after the
            // reward checks pass.
            signup_button.setOnClickListener(this);
            try {
                AvInstallReferDetails referrerObject = App.getCyveRiaInstallReferrerDetails();
                StringBuilder traineePayReward = new StringBuilder();
                // A null details object or a null rewards list throws here and falls into the
                // catch.
                for(String rwd:referrerObject.getRewards()){
                    traineePayReward.append(rwd);
                }
                // The rewards are joined with no separator and then split on "-", so ["5-10"]
                // gives rwdArr[1] = "10". With no "-" anywhere, indexing [1] throws and the catch
                // takes over.
                String[] rwdArr = traineePayReward.toString().split("-");
                String traineeRwd = new StringBuilder("<span><b>").append(rwdArr[1]).append("</b></span>").toString();
                reward_details.setText(String.format(getResources().getString(R.string.av_welcome_text), referrerObject.getSenderMail()));

                skip_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getClass() is the anonymous listener's class, so this patch is separate
                        // from the activity's own onClick patch.
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
                        if (patch != null && !patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] { v }).toPatchJoinPoint());
                            return;
                        }
                        Intent intenthome = new Intent(AVWelcomeScreenActivity.this, HomeScreen.class);
                        AVWelcomeScreenActivity.this.startActivity(intenthome);
                        AVWelcomeScreenActivity.this.finish();
                    }
                });
            } catch (Exception e) {
                // Fallback for any failure above: opens HomeScreen and closes this screen.
                Intent intenthome = new Intent(AVWelcomeScreenActivity.this, HomeScreen.class);
                intenthome.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intenthome);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {

        Patch patch = EvdezoCrashReporter.getPatch(AVWelcomeScreenActivity.class, "onClick", View.class);
        // Unlike onCreate here, a patch with callSuper true still falls through to the switch.
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] { v }).toPatchJoinPoint());
        }
        else {
            // Only the sign-up button is handled. It opens LoginActivity with the boolean extra
            // avWelcomeOrigin set to true; other view ids are ignored.
            switch (v.getId()) {
                case R.id.av_btnsignup:
                    Intent intent = new Intent(AVWelcomeScreenActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    intent.putExtra("avWelcomeOrigin", true);
                    startActivity(intent);
                    AVWelcomeScreenActivity.this.finish();
                    break;
            }
        }
    }
}
