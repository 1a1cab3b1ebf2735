/*
 * Hosts a payment checkout inside a WebView and reports the outcome back to the activity that
 * started it. onCreate reads the checkout HTML, reference id and flow type from the Intent,
 * configures the WebView and loads the HTML. The page-finished callback then inspects each
 * finished URL for cancel or success markers that depend on the type. A match calls
 * redirectBackToApp, which returns isSuccess, a message and the reference id as the activity
 * result and finishes.
 */
package com.caltelix.movienmasti.voting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.payments.NICRedirectData;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class NICWebActivity extends AppCompatActivity {

    @BindView(R.id.webView1)
    WebView webView;

    @BindView(R.id.progress_web)
    ProgressBar progressBar;
    private ProgressDialog progressDialog;

    /**
     * Filled from the Intent's "auth", "refId" and "type" extras; type must be non-null because
     * onPageFinished calls equalsIgnoreCase on it for every finished page.
     */
    private String AUTHORIZATION, referenceId, type;

    /**
     * Set by onPageFinished just before each redirect and copied into the result Intent.
     */
    private boolean isSuccess = false;

    /**
     * Sends the current isSuccess flag, the given message and referenceId back under fixed extra
     * keys with result code 666, which the caller must match in onActivityResult, then closes this
     * screen.
     */
    private void redirectBackToApp(String message) {
        Log.d("haancha", "redirectBackToApp: ");
        Intent intent = new Intent();
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("message", message);
        intent.putExtra("ref", referenceId);
        setResult(666, intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view_acitivity);
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please wait. We're verifying the transaction.");


        String checkoutPage = getIntent().getStringExtra("url");
        AUTHORIZATION = getIntent().getStringExtra("auth");
        referenceId = getIntent().getStringExtra("refId");
        type = getIntent().getStringExtra("type");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Timber.d("Finished:::::" + url);
                // The progress bar is hidden only once a finished URL contains this substring;
                // every other page leaves it showing.
                if (url.toLowerCase().contains("cybersource")) {
                    progressBar.setVisibility(View.GONE);
                }

                // A cancel marker reports failure whatever the type.
                if (url.toLowerCase().contains("canceled")) {
                    isSuccess = false;
                    redirectBackToApp("Your transaction is cancelled.");
                }

                // Vote flows treat status=success in the URL as success and wait one second before
                // returning.
                if (type.equalsIgnoreCase("vote")) {
                    if (url.toLowerCase().contains("status=success")) {
                        isSuccess = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                redirectBackToApp("success");
                            }
                        }, 1000);
                    }
                }

                if (type.equalsIgnoreCase("buy") || type.equalsIgnoreCase("topup")) {
                    // For buy and topup flows the callback path marks success; topup also posts a
                    // sticky NICRedirectData, so a subscriber that registers later still receives
                    // it.
                    if (url.toLowerCase().contains("nicasia/callback")) {
                        isSuccess = true;


                        if (type.equalsIgnoreCase("topup")) {
                            NICRedirectData nicRedirectData = new NICRedirectData();
                            nicRedirectData.setSuccess(isSuccess);
                            nicRedirectData.setReferenceId(referenceId);
                            EventBus.getDefault().postSticky(nicRedirectData);
                        }

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                redirectBackToApp("success");
                            }
                        }, 200);
                    }
                }

                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("haancha", "shouldOverrideUrlLoading: " + url);

                // Both overloads only log the URL and keep WebView's default loading behaviour.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                Log.d("haancha", "shouldOverrideUrlLoading: " + request.getUrl().toString());

                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        // The checkout page arrives as an HTML string, so it is loaded directly with no base URL
        // rather than fetched; pages it navigates to then pass through the client above.
        webView.loadDataWithBaseURL(null, checkoutPage, "text/html", "UTF-8", null);
    }

}
