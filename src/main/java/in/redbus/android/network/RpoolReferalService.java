package in.redbus.android.network;

/**
 * The rPool referral API, on the rPool Retrofit.
 */
public interface RpoolReferalService {
}
