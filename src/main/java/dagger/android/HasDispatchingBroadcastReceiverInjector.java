/*
 * Declares an empty interface with no methods, usable only as a marker type.
 */
package dagger.android;

public interface HasDispatchingBroadcastReceiverInjector {}
