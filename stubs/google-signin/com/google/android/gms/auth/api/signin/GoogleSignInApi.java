package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google sign-in's calls on a GoogleApiClient: here only signing out.
 */
public interface GoogleSignInApi {

    PendingResult<Status> signOut(GoogleApiClient client);
}
