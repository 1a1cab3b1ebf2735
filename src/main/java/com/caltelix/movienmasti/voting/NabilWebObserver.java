/*
 * Handles the answer to a vote payment request started from VotingPackageActivity, reading and
 * writing that activity's fields directly. Whatever the outcome, it first makes the window
 * touchable again and hides the loader and dim overlay. On success it reads the body and opens
 * NICWebActivity with it. On failure it shows a Snackbar with the status code and the most
 * specific error text it can find. The activity's loader, dim, AUTHORIZATION and productId must be
 * set before a response arrives, and onSubscribe and onComplete do nothing.
 */
package com.caltelix.movienmasti.voting;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * The answer to a NIC Asia or Nabil vote payment (POST votes/nicasia/payment): the bank's checkout
 * page, shown in NICWebActivity.
 */
class NabilWebObserver
        implements Observer<Response<ResponseBody>> {
    /**
     * The owning activity, whose window, views and payment fields every callback uses.
     */
    final VotingPackageActivity votingPackageActivity;

    NabilWebObserver(VotingPackageActivity votingPackageActivity) {
        this.votingPackageActivity = votingPackageActivity;
    }

    public void onComplete() {
    }

    public void onError(@NonNull Throwable throwable) {
        // FLAG_NOT_TOUCHABLE is cleared and the loader and dim overlay hidden on failure too, so
        // the screen is not left blocked after a failed request.
        votingPackageActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        votingPackageActivity.loader.setVisibility(View.GONE);
        votingPackageActivity.dim.setVisibility(View.GONE);
    }

    public void onNext(@NonNull Response<ResponseBody> response) {
        // Any response, success or error status, ends the wait, so the blocking state is lifted
        // before the status code is checked.
        votingPackageActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        votingPackageActivity.loader.setVisibility(View.GONE);
        votingPackageActivity.dim.setVisibility(View.GONE);
        if (response.code() == LinkConfig.CODE_SUCCESS) {
            String checkoutPage = null;
            try {
                // The body text itself, the checkout page, is passed to NICWebActivity; the body can
                // be read only once.
                checkoutPage = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
                Utils.getSnackbar(votingPackageActivity, votingPackageActivity.findViewById(android.R.id.content), "[" + response.code() + "]" + "Something went wrong.").show();
                // Returning here means NICWebActivity is never opened with a null page.
                return;
            }
            Intent intent = new Intent(votingPackageActivity, NICWebActivity.class);
            intent.putExtra("url", checkoutPage);
            intent.putExtra("auth", votingPackageActivity.AUTHORIZATION);
            intent.putExtra("refId", votingPackageActivity.productId);
            intent.putExtra("type", "vote");
            // The result comes back to the activity's onActivityResult under request code 666, so
            // the handler there must check for the same number.
            votingPackageActivity.startActivityForResult(intent, 666);
        } else {
            // The Gson instance is only used by the last branch, to parse the error body.
            Gson gson = new Gson();
            // An "error" header takes priority over the status code; for example, a 500 that
            // carries an error header shows the header text, not the internal server error
            // message.
            if (response.headers().get("error") != null) {
                Utils.getSnackbar(votingPackageActivity, votingPackageActivity.findViewById(android.R.id.content), "[" + response.code() + "]" + response.headers().get("error")).show();
            } else if (response.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                // The prefix is the fixed text [404], followed by
                // LinkConfig.ERROR_NOT_FOUND_EXCEPTION.
                Utils.getSnackbar(votingPackageActivity, votingPackageActivity.findViewById(android.R.id.content), "[" + 404 + "]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION).show();
            } else if (response.code() == 500) {
                Utils.getSnackbar(votingPackageActivity, votingPackageActivity.findViewById(android.R.id.content), "[" + 500 + "]" + "Error: Internal server error").show();
            } else {
                try {
                    // The error body is parsed as JSON into ErrorMessageResponse. A null error
                    // body, malformed JSON or an empty body (so fromJson gives null and getError
                    // throws) all fall through to the generic message.
                    ErrorMessageResponse errorResponse = gson.fromJson(response.errorBody().charStream(), ErrorMessageResponse.class);
                    Utils.getSnackbar(votingPackageActivity, votingPackageActivity.findViewById(android.R.id.content), "[" + response.code() + "]" + errorResponse.getError()).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.getSnackbar(votingPackageActivity, votingPackageActivity.findViewById(android.R.id.content), "[" + response.code() + "]" + "Something went wrong.").show();
                }
            }
        }
    }

    public void onSubscribe(@NonNull Disposable d) {
    }
}
