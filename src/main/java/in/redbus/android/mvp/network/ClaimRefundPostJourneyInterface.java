/*
 * Deprecated package-private interface that adds nothing to the raw ModelInteractor.
 */
package in.redbus.android.mvp.network;

@Deprecated
interface ClaimRefundPostJourneyInterface extends ModelInteractor {

}
