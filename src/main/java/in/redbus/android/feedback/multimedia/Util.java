/*
 * Lazily builds one Cognito credentials provider, one S3 client and one TransferUtility, keeps
 * each in a static field and reuses it afterwards. getTransferUtility is the only public entry
 * point. Its first call builds the S3 client, which in turn builds the credentials provider, and
 * all of them get the application context. The S3 client retries failed requests under the SDK's
 * default retry condition, with a delay that grows in a straight line per attempt. Each method
 * first asks getPatch for a replacement; if one exists and does not ask for the normal path, its
 * result is returned and the body is skipped.
 */
package in.redbus.android.feedback.multimedia;

import android.content.Context;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonWebServiceRequest;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.retry.PredefinedRetryPolicies;
import com.amazonaws.retry.RetryPolicy;
import com.amazonaws.services.s3.AmazonS3Client;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
class Util {
    private static CognitoCachingCredentialsProvider getCredentialsProvider(Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(Util.class, "b", Context.class);
        if (patch != null && !patch.callSuper()) {
            return (CognitoCachingCredentialsProvider) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(Util.class).setArguments(new Object[]{context}).toPatchJoinPoint());
        }
        if (credentialsProvider == null) {
            // Created only on the first call; later calls return this same provider whatever
            // context they pass, because it lives in a static field.
            credentialsProvider = new CognitoCachingCredentialsProvider(context, "us-east-1:YOUR_IDENTITY_POOL_ID", Regions.US_EAST_1);
        }
        return credentialsProvider;
    }

    private static AmazonS3Client getS3Client(Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(Util.class, "c", Context.class);
        if (patch != null && !patch.callSuper()) {
            return (AmazonS3Client) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(Util.class).setArguments(new Object[]{context}).toPatchJoinPoint());
        }
        if (s3Client == null) {
            ClientConfiguration configuration = new ClientConfiguration();
            RetryPolicy.BackoffStrategy backoffStrategy = new RetryPolicy.BackoffStrategy() {
                @Override
                public long delayBeforeNextRetry(AmazonWebServiceRequest originalRequest, AmazonClientException exception, int retryAttempts) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", AmazonWebServiceRequest.class, AmazonClientException.class, int.class);
                    if (patch != null && !patch.callSuper()) {
                        return Conversions.longValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{originalRequest, exception, new Integer(retryAttempts)}).toPatchJoinPoint()));
                    }
                    // Linear backoff: five minutes per retry attempt
                    return retryAttempts * 5 * 60 * 1000;
                }
            };
            // Keeps the SDK's default rule for which errors may be retried and allows up to five
            // retries; the final true lets a max-retry count set on the ClientConfiguration take
            // precedence over that five.
            RetryPolicy retryPolicy = new RetryPolicy(PredefinedRetryPolicies.DEFAULT_RETRY_CONDITION,
                    backoffStrategy,
                    5, true);
            configuration.setRetryPolicy(retryPolicy);
            // The application context is passed so that the statically cached client and provider
            // never hold a reference to a short-lived Activity.
            s3Client = new AmazonS3Client(getCredentialsProvider(context.getApplicationContext()), configuration);
            s3Client.setRegion(Region.getRegion(Regions.US_EAST_1));
        }
        return s3Client;
    }

    /**
     * These static caches are shared by every caller in the process, and nothing in this class
     * resets them, so the first instances built are kept.
     */
    private static CognitoCachingCredentialsProvider credentialsProvider;
    private static AmazonS3Client s3Client;
    private static TransferUtility transferUtility;

    public static TransferUtility getTransferUtility(Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(Util.class, "a", Context.class);
        if (patch != null && !patch.callSuper()) {
            return (TransferUtility) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(Util.class).setArguments(new Object[]{context}).toPatchJoinPoint());
        }
        if (transferUtility == null) {
            // Calls getS3Client, so the whole chain of objects is built here on first use; later
            // calls return the cached instance at once.
            transferUtility = new TransferUtility(getS3Client(context.getApplicationContext()), context.getApplicationContext());
        }
        return transferUtility;
    }
}
