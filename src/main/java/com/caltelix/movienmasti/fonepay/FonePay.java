/*
 * Starts FonePay payments for top-ups, purchases and votes from an Activity. Each perform method
 * shows a modal progress dialog, sends one Retrofit request on the io scheduler and handles the
 * reply on the main thread. A top-up's success body goes to a listener; purchases and votes open
 * FonePayWebActivity and wait for its result. Failures appear as Snackbars in the activity's
 * content view. Every request is tied to the activity's lifecycle through disposeOnDestroy, so the
 * Activity given must also be a LifecycleOwner.
 */
package com.caltelix.movienmasti.fonepay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.FonePayError;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.voting.VotingApiInterface;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public class FonePay {

    /**
     * Used for dialogs, Snackbars, intents and the lifecycle. The cast in disposeOnDestroy fails
     * unless this Activity is also a LifecycleOwner.
     */
    private Activity context;
    private String amount;
    private String productId;
    private String duration;
    private String purchaseType;
    private String timeSpan;
    private String couponCode;
    private String token;
    private int userId;
    private int packagePosition;



    /**
     * Stores the data that performTopup and performTransaction send. performTopup uses only token,
     * amount, userId and packagePosition from it.
     */
    public FonePay(Activity c, String token, int userId, String amount, String productId, String purchaseType, String timeSpan, String duration, int packagePosition, String coupon) {
        context = c;
        this.token = token;
        this.userId = userId;
        this.amount = amount;
        this.productId = productId;
        this.purchaseType = purchaseType;
        this.timeSpan = timeSpan;
        this.duration = duration;
        this.packagePosition = packagePosition;
        this.couponCode = coupon;
    }

    /**
     * Leaves every other field null or 0. Built this way, only performVotingPurchase sends
     * complete data, because it takes everything it needs as arguments.
     */
    public FonePay(Activity c) {
        context = c;
    }

    /**
     * Ends the request and closes its dialog when the calling screen is destroyed, so no answer
     * reaches a screen that is gone. Callers pass an AppCompatActivity.
     */
    private void disposeOnDestroy(final Disposable d, final ProgressDialog progressDialog) {
        ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                // All other events are ignored, and the observer stays registered until destroy.
                // Both calls still run if the request has already ended; by then the dialog is
                // already closed.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    d.dispose();
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Receives a successful top-up reply in place of an activity being opened. The arguments are
     * the token, the response body, the literal "topup", the user id and the package position.
     */
    public interface FonePayTopupListener{
        void onWebPageLoaded(String auth, String web, String type, int id, int packagePosition);
    }



    /**
     * Follows the same flow as performTransaction, except the success body goes to the given
     * listener. The listener must not be null, since it is called without a check.
     */
    public void performTopup(FonePayTopupListener fonePayTopupListener){
        final ProgressDialog progressDialog = new ProgressDialog(context);
        // Not cancelable by back or outside touch, so the dialog stays up until onNext or onError
        // dismisses it, or the screen is destroyed.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Connecting to FonePay...");
        progressDialog.show();
        // Sends the stored token and amount with the fixed type "topup".
        ApiManager.getAdapter()
                      .create(FonePayApiInterface.class)
                      .fonePayTopup(token, amount, "topup")
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .unsubscribeOn(Schedulers.io())
                      .subscribe(new Observer<Response<ResponseBody>>() {
                          @Override
                          public void onSubscribe(Disposable d) {
                              // onSubscribe runs before the request goes out, so the destroy hook
                              // is in place before any reply can arrive.
                              disposeOnDestroy(d, progressDialog);
                          }

                          @Override
                          public void onNext(Response<ResponseBody> response) {
                              // Closed first, so every branch below runs with the dialog already
                              // gone.
                              progressDialog.dismiss();
                              if (response.code() == LinkConfig.CODE_SUCCESS) {
                                  String resJson = null;
                                  try {
                                      // The body stream can be read once. On IOException a
                                      // generic text is shown and the listener is not called.
                                      resJson = response.body().string();
                                  } catch (IOException e) {
                                      e.printStackTrace();
                                      Snackbar.make(context.findViewById(android.R.id.content), "Something went wrong. Try again.", Snackbar.LENGTH_SHORT).show();
                                      return;
                                  }
                                  // The listener is reached only with a success code and a body
                                  // that was read in full.
                                  fonePayTopupListener.onWebPageLoaded(token, resJson, "topup", userId, packagePosition);
                              }

                              else if(response.code() == 400){
                                  Gson gson = new Gson();
                                  String errorJson = null;
                                  try {
                                      // If this read fails, errorJson stays null. Gson returns
                                      // null for a null string, so the generic text is shown.
                                      errorJson = response.errorBody().string();
                                  } catch (IOException e){
                                      e.printStackTrace();
                                  }
                                  // A 400 body is parsed as FonePayError and its message is shown
                                  // as sent; without a message a generic text is shown.
                                  FonePayError error = null;
                                  try {
                                      error = gson.fromJson(errorJson, FonePayError.class);
                                  } catch (JsonParseException e) {
                                      e.printStackTrace();
                                  }
                                  String message = (error != null && error.getMessage() != null) ? error.getMessage() : "Something went wrong. Try again.";
                                  Snackbar.make(context.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT)
                                                                                                           .show();
                              }
                              else{
                                  // Any code other than CODE_SUCCESS and 400 gets only the generic
                                  // text, and the error body is never read.
                                  Snackbar.make(context.findViewById(android.R.id.content), "Something went wrong. Try again.", Snackbar.LENGTH_SHORT)
                                                                                                                           .show();
                              }
                          }

                          @Override
                          public void onError(Throwable e) {
                              // Because the call returns a Response, Retrofit passes HTTP error
                              // statuses to onNext. This path is therefore reached by thrown
                              // failures such as network errors.
                              progressDialog.dismiss();
                              e.printStackTrace();
                              // The checks run in this order and the first match picks the text.
                              // Anything unmatched gets the internal-server text.
                              if (e instanceof HttpException) {
                                  Snackbar.make(context.findViewById(android.R.id.content), LinkConfig.ERROR_HTTP_EXCEPTION, Snackbar.LENGTH_SHORT)
                                          .show();
                              } else if (e instanceof UnknownHostException) {
                                  Snackbar.make(context.findViewById(android.R.id.content), LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION, Snackbar.LENGTH_SHORT)
                                          .show();
                              } else if (e instanceof SocketTimeoutException) {
                                  Snackbar.make(context.findViewById(android.R.id.content), LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION, Snackbar.LENGTH_SHORT)
                                          .show();
                              } else if (e instanceof ConnectException) {
                                  Snackbar.make(context.findViewById(android.R.id.content), LinkConfig.ERROR_CONNECT_EXCEPTION, Snackbar.LENGTH_SHORT)
                                          .show();
                              } else {
                                  Snackbar.make(context.findViewById(android.R.id.content), LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION, Snackbar.LENGTH_SHORT)
                                          .show();
                              }

                          }

                          @Override
                          public void onComplete() {

                          }
                      });
    }

    /**
     * Buys a product with the data from the full constructor. On success it opens
     * FonePayWebActivity with the response body, and the result comes back to the activity's
     * onActivityResult under FONEPAY_REQUEST_CODE. Dialog handling and error mapping match
     * performTopup.
     */
    public void performTransaction(){
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Connecting to FonePay...");
        progressDialog.show();
        // Sends the token, amount, product id, purchase type, time span, duration and coupon code
        // on the FonePay adapter.
        ApiManager.getAdapter()
                .create(FonePayApiInterface.class)
                .buyFromFonePay(token, amount, productId, purchaseType, timeSpan, duration, 0, couponCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the destroy hook before the request runs, as in performTopup.
                        disposeOnDestroy(d, progressDialog);
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        // Closed before any branch, so a Snackbar or the next screen never shows
                        // under the dialog.
                        progressDialog.dismiss();
                        if (response.code() == LinkConfig.CODE_SUCCESS) {
                            String resJson = null;
                            try {
                                // The body can be read only once. If reading fails, the generic
                                // text is shown and no screen opens.
                                resJson = response.body().string();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Snackbar.make(context.findViewById(android.R.id.content), "Something went wrong. Try again.", Snackbar.LENGTH_SHORT).show();
                                return;
                            }
                            // FonePayWebActivity gets the body as "web", the token as "auth", plus
                            // "id" and "packagePosition". "type" is "buy" here, while
                            // performVotingPurchase uses "voting".
                            Intent intent = new Intent(context, FonePayWebActivity.class);
                            intent.putExtra("web", resJson);
                            intent.putExtra("auth", token);
                            intent.putExtra("id", userId);
                            intent.putExtra("packagePosition", packagePosition);
                            intent.putExtra("type", "buy");
                            // Started for a result, so this Activity receives the outcome with
                            // FONEPAY_REQUEST_CODE.
                            context.startActivityForResult(intent, LinkConfig.FONEPAY_REQUEST_CODE);
                        }

                        else if(response.code() == 400){
                            Gson gson = new Gson();
                            String errorJson = null;

                            try {
                                // A failed read leaves errorJson null, which makes Gson return
                                // null and leads to the generic text below.
                                errorJson = response.errorBody().string();
                            } catch (IOException e){
                                e.printStackTrace();
                            }
                            FonePayError error = null;
                            try {
                                error = gson.fromJson(errorJson, FonePayError.class);
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                            }
                            // Shows the server's message as sent. The generic text is used when
                            // parsing gave nothing or the message field is missing.
                            String message = (error != null && error.getMessage() != null) ? error.getMessage() : "Something went wrong. Try again.";
                            Snackbar.make(context.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
                        }
                        else{
                            // Codes other than CODE_SUCCESS and 400 get only the generic text.
                            Snackbar.make(context.findViewById(android.R.id.content), "Something went wrong. Try again.", Snackbar.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same mapping from exception type to text as in performTopup.
                        progressDialog.dismiss();
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Snackbar.make(context.findViewById(android.R.id.content), LinkConfig.ERROR_HTTP_EXCEPTION, Snackbar.LENGTH_SHORT)
                                    .show();
                        } else if (e instanceof UnknownHostException) {
                            Snackbar.make(context.findViewById(android.R.id.content), LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION, Snackbar.LENGTH_SHORT)
                                    .show();
                        } else if (e instanceof SocketTimeoutException) {
                            Snackbar.make(context.findViewById(android.R.id.content), LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION, Snackbar.LENGTH_SHORT)
                                    .show();
                        } else if (e instanceof ConnectException) {
                            Snackbar.make(context.findViewById(android.R.id.content), LinkConfig.ERROR_CONNECT_EXCEPTION, Snackbar.LENGTH_SHORT)
                                    .show();
                        } else {
                            Snackbar.make(context.findViewById(android.R.id.content), LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION, Snackbar.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Pays for votes through the voting service. All data comes from the arguments, so the short
     * constructor is enough. On success it opens FonePayWebActivity with the body, the given
     * authorization and the reference id. On failure it shows the status code in square brackets
     * ahead of the text.
     */
    public void performVotingPurchase(String AUTHORIZATION,
                                     int voteId,
                                     int contestantId, int roundId,
                                     int contestantNo,
                                     String productId,
                                     String productName,
                                     String noOfVotes,
                                     int amount,
                                     String referenceId, String email, String contestantName, String roundName){
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Connecting to FonePay...");
        progressDialog.show();
        // Uses the voting adapter and VotingApiInterface in place of the FonePay ones, and passes
        // LinkConfig.GUEST_SECRET_KEY next to the authorization.
        ApiManager.getVotingAdapter()
                .create(VotingApiInterface.class)
                .getFonepay(AUTHORIZATION, LinkConfig.GUEST_SECRET_KEY, voteId, contestantId, referenceId, productId, contestantNo, productName, noOfVotes, amount, roundId, email, contestantName, roundName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposeOnDestroy(d, progressDialog);
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        // Dismissed before any branch, as in the other flows.
                        progressDialog.dismiss();

                        if(response.code() == LinkConfig.CODE_SUCCESS) {
                            String resJson = null;
                            try {
                                // The body can be read only once. If reading fails, the generic
                                // text is shown and no screen opens.
                                resJson = response.body().string();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Snackbar.make(context.findViewById(android.R.id.content), "Something went wrong. Try again.", Snackbar.LENGTH_SHORT).show();
                                return;
                            }
                            // Unlike a purchase, no user id or package position is sent; the
                            // reference id goes as "refId" and "type" is "voting".
                            Intent intent = new Intent(context, FonePayWebActivity.class);
                            intent.putExtra("web", resJson);
                            intent.putExtra("auth", AUTHORIZATION);
                            intent.putExtra("refId", referenceId);
                            intent.putExtra("type", "voting");
                            context.startActivityForResult(intent, LinkConfig.FONEPAY_REQUEST_CODE);
                        }
                        else{
                            Gson gson = new Gson();
                            // An "error" header wins over every status check: a 403 whose header
                            // says X shows "[403]X".
                            if (response.headers().get("error") != null) {
                                Utils.getSnackbar(
                                     context,
                                     context.findViewById(android.R.id.content),
                                     "[" + response.code() + "]" + response.headers().get("error")
                                    ).show();
                            } else if (response.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                // Without an error header, a code equal to
                                // CODE_NO_CONTENT_AVAILABLE is labelled with the fixed prefix
                                // "[404]" and the not-found text.
                                Utils.getSnackbar(
                                        context,
                                        context.findViewById(android.R.id.content),
                                        "[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION
                                        ).show();
                            } else if (response.code() == 500) {
                                // A 500 without an error header gets a fixed internal-server text.
                                Utils.getSnackbar(
                                        context,
                                        context.findViewById(android.R.id.content),
                                        "[500]" + "Error: Internal server error"
                                        ).show();
                            } else {
                                try {
                                    // Any other code is parsed as ErrorMessageResponse from the
                                    // error body. A missing body, unparsable JSON or a null result
                                    // throws. The exception is caught and printed, and no Snackbar
                                    // appears.
                                    ErrorMessageResponse errorMessage = gson.fromJson(response.errorBody().charStream(), ErrorMessageResponse.class);
                                    Utils.getSnackbar(
                                            context,
                                            context.findViewById(android.R.id.content),
                                            "[" + response.code() + "]" + errorMessage.getError()
                                    ).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closes the dialog, then picks the text by exception type in the same
                        // order as the other flows. Anything unmatched gets the internal-server
                        // text.
                        progressDialog.dismiss();
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Snackbar.make(context.findViewById(android.R.id.content), LinkConfig.ERROR_HTTP_EXCEPTION, Snackbar.LENGTH_SHORT)
                                    .show();
                        } else if (e instanceof UnknownHostException) {
                            Snackbar.make(context.findViewById(android.R.id.content), LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION, Snackbar.LENGTH_SHORT)
                                    .show();
                        } else if (e instanceof SocketTimeoutException) {
                            Snackbar.make(context.findViewById(android.R.id.content), LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION, Snackbar.LENGTH_SHORT)
                                    .show();
                        } else if (e instanceof ConnectException) {
                            Snackbar.make(context.findViewById(android.R.id.content), LinkConfig.ERROR_CONNECT_EXCEPTION, Snackbar.LENGTH_SHORT)
                                    .show();
                        } else {
                            Snackbar.make(context.findViewById(android.R.id.content), LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION, Snackbar.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
