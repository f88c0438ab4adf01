/*
 * Base type for a replacement attached to one method of one class. Subclasses decide through
 * isApplicableForMethod which calls they take and produce the result in apply. They are told
 * through onStateChanged whether the patch was found, invalid, applied or ignored.
 */
package io.evdezo.pebbletracesdk.codepatch.patch;

import android.content.Context;

import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;

import java.lang.reflect.Method;

public abstract class Patch {
    public Patch innerPatch;
    protected boolean callSuper;
    protected Class classForPatch;
    protected int methodId;
    protected String methodName;
    protected Class[] methodParameterTypes;
    protected Method methodForPatch;

    /**
     * Skips initialize, so methodName and methodParameterTypes stay null unless a subclass fills
     * them.
     */
    protected Patch() {
    }

    public Patch(Class classForPatch, Method methodForPatch, int methodId) {
        this.classForPatch = classForPatch;
        this.methodForPatch = methodForPatch;
        this.methodId = methodId;
        // initialize reads methodForPatch, so a null method throws NullPointerException here.
        // Since initialize is overridable and runs inside this constructor, a subclass override
        // runs before that subclass's own field initializers.
        initialize();
    }

    public abstract Object apply(PatchJoinPoint joinPoint);

    public abstract Object apply(PatchJoinPoint joinPoint, Context context, Object[] args);

    public boolean callSuper() {
        return this.callSuper;
    }

    public Class getClassForPatch() {
        return this.classForPatch;
    }

    public Method getMethodForPatch() {
        return this.methodForPatch;
    }

    public int getMethodIDForPatch() {
        return methodId;
    }

    protected void initialize() {
        methodName = methodForPatch.getName();
        methodParameterTypes = methodForPatch.getParameterTypes();
    }

    public abstract boolean isApplicableForMethod(String name, Class[] parameterTypes);

    public abstract void onStateChanged(PatchState state);

    public void setCallSuper(boolean callSuper) {
        this.callSuper = callSuper;
    }

    public enum PatchState {
        found,
        invalid,
        applied,
        ignored
    }
}
