package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's router of activity results (Facebook login isn't rebuilt
 * here). The login stand-in starts no activity, so no result is ever its own.
 */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
