/*
 * Callback type with a single notification that a collapse happened.
 */
package com.calretec.gocars.ridedetail;

public interface RBAnimationCollaspeListner {
    void onCollapse();
}
