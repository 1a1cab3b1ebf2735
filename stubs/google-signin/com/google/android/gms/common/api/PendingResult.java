package com.google.android.gms.common.api;

/**
 * Stand-in for the result of a Google Play services call that is delivered later, to a callback.
 */
public abstract class PendingResult<R extends Result> {

    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
