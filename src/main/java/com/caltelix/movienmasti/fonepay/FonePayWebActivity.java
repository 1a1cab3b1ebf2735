/*
 * Shows a FonePay payment page in a WebView and, when the flow ends, returns the outcome to the
 * launching activity through setResult. The HTML form, auth token, user id, flow type, package
 * position and voting reference arrive as intent extras in onCreate. Each finished page load runs
 * onPageFinished, which checks the URL and the type string. Depending on these, it either returns
 * a voting result directly or calls the purchase or top-up verification endpoint. Each
 * verification subscribes on the io scheduler and delivers on the main thread, where a successful
 * reply goes into the result intent and the activity finishes.
 */
package com.caltelix.movienmasti.fonepay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.voting.VotingApiInterface;
import com.caltelix.movienmasti.voting.entity.PaymentResponseData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import timber.log.Timber;

public class FonePayWebActivity extends AppCompatActivity {

    @BindView(R.id.web_view)
    WebView webView;

    /**
     * These fields are set once from intent extras in onCreate and are read later by the WebView
     * callbacks and the verification calls.
     */
    String authorization;
    String type;
    int userId;
    /**
     * Set by onPageFinished from the URL and sent back by redirectBackToApp; it also decides
     * whether verifyFonePayVoting shows the progress dialog.
     */
    boolean isSuccess = false;
    private ProgressDialog progressDialog;
    int packagePosition;
    String votingRefId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fonepay);
        ButterKnife.bind(this);

        // The user cannot dismiss this dialog; only verifyFonePayVoting shows it, and it is
        // dismissed when a reply arrives.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please wait. We're verifying the transaction.");

        String form = getIntent().getStringExtra("web");
        authorization = getIntent().getStringExtra("auth");
        // userId and packagePosition fall back to -1 when their extras are missing.
        userId = getIntent().getIntExtra("id", -1);
        type = getIntent().getStringExtra("type");
        packagePosition = getIntent().getIntExtra("packagePosition", -1);
        votingRefId = getIntent().getStringExtra("refId");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                Timber.d("Finished:::::%s", url );

                // The URL is lowercased before matching, so the callback and status markers match
                // in any case, but the type checks below are case-sensitive. If a URL holds both
                // the voting callback path and status=error, the error check runs second, so
                // isSuccess ends false and the voting result is returned at once.
                if (url.toLowerCase().contains("v1/votes/fonepay/callback")) {
                    isSuccess = true;
                    if(type.contains("voting")){
                        // Handler() with no looper argument uses the UI thread's looper, since
                        // onPageFinished runs there; the success result is returned one second
                        // after the callback page finishes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                redirectBackToApp();
                            }
                        }, 1000);
                    }
                }

                if (url.toLowerCase().contains("status=error")) {
                    isSuccess = false;
                    if(type.contains("voting")){
                        redirectBackToApp();
                    }
                }

                // These checks run for every finished page, whatever its URL. A buy or topup flow
                // therefore sends a new verification request after each page load and closes on
                // the first successful reply.
                if(type.contains("buy")){
                    verifyThePurchase();
                }

                if(type.contains("topup")){
                    verifyFonePayTopup();
                }

                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        // The payment form arrives as HTML text in the "web" extra and is loaded with a null base
        // URL.
        webView.loadDataWithBaseURL(null, form, "text/html", "UTF-8", null);
    }

    /**
     * Returns the voting outcome by putting isSuccess and the voting reference into the result
     * intent. The request-code constant is passed as the result code, so the caller must compare
     * resultCode against LinkConfig.FONEPAY_REQUEST_CODE.
     */
    private void redirectBackToApp() {
        Intent intent = new Intent();
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("ref",votingRefId);
        setResult(LinkConfig.FONEPAY_REQUEST_CODE, intent);
        finish();
    }

    private void verifyFonePayTopup() {

        ApiManager.getAdapter().create(FonePayApiInterface.class)
                .verifyFonePayTopUp(authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<FonePayResponseData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<FonePayResponseData> responseBodyResponse) {
                        // Only an HTTP success code with a body whose status is true closes the
                        // activity. Any other reply leaves the page open, and the next page load
                        // checks again.
                        if (responseBodyResponse.code() == LinkConfig.CODE_SUCCESS
                                && responseBodyResponse.body() != null
                                && responseBodyResponse.body().getStatus()) {

                            Intent intent = new Intent();
                            // Because FonePayResponseData is Parcelable, the whole body can be
                            // carried in the result intent.
                            intent.putExtra("response", responseBodyResponse.body());
                            setResult(LinkConfig.FONEPAY_REQUEST_CODE, intent);
                            finish();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void verifyFonePayVoting() {

        // The dialog is shown only when the callback URL marked success.
        if (isSuccess) {
            progressDialog.show();
        }
        ApiManager.getVotingAdapter().create(VotingApiInterface.class)
                .getFonePayVerification(authorization, LinkConfig.GUEST_SECRET_KEY, votingRefId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<PaymentResponseData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Response<PaymentResponseData> paymentResponseDataResponse) {
                        progressDialog.dismiss();
                        if (paymentResponseDataResponse.code() == LinkConfig.CODE_SUCCESS && paymentResponseDataResponse.body() != null) {

                            PaymentResponseData data = paymentResponseDataResponse.body();
                            // The HTTP code is copied into the body, so the caller that receives
                            // the result can read it without the Response wrapper.
                            data.setResponseCode(paymentResponseDataResponse.code());
                            Intent intent = new Intent();
                            intent.putExtra("response", data);
                            setResult(LinkConfig.FONEPAY_REQUEST_CODE, intent);
                            finish();

                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void verifyThePurchase() {
        ApiManager.getAdapter().create(FonePayApiInterface.class)
                .verifyFonepay(authorization, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NtcPackageSuccessResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NtcPackageSuccessResponse> responseBodyResponse) {
                        // Unlike the top-up check, this accepts any non-null body with a success
                        // code and does not look at a status field inside it.
                        if (responseBodyResponse.code() == LinkConfig.CODE_SUCCESS && responseBodyResponse.body() != null) {

                            Intent intent = new Intent();
                            intent.putExtra("response", responseBodyResponse.body());
                            // packagePosition is passed back unchanged from the launching intent,
                            // or -1 if that extra was absent.
                            intent.putExtra("packagePosition",packagePosition);
                            setResult(LinkConfig.FONEPAY_REQUEST_CODE, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    class MyJavaScriptInterface {

        private Context ctx;

        MyJavaScriptInterface(Context ctx) {
            this.ctx = ctx;
        }

        @JavascriptInterface
        public void showHTML(String html) {
            Timber.d(html);
        }

    }
}
