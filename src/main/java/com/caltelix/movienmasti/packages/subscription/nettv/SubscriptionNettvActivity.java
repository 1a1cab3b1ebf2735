package com.caltelix.movienmasti.packages.subscription.nettv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.SplashScreenActivity;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.ntc.PackageBoughtEventBus;
import com.caltelix.movienmasti.entity.payment.NettvPackageData;
import com.caltelix.movienmasti.packages.purchase.PackageApiInterface;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.CheckNetworkType;

import io.realm.Realm;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen that shows the available packages in a pager. After a purchase event, back navigation
 * restarts the main section instead of returning to earlier screens.
 */
public class SubscriptionNettvActivity extends AppCompatActivity implements PackageApiInterface.PackageNettvView {
    @BindView(R.id.package_progress)
    ProgressBar progressBar;
    ViewPagerAdapter viewPagerAdapter;
    SubscriptionNettvListPresImpl packagePres;
    @BindView(R.id.package_indicator)
    me.relex.circleindicator.CircleIndicator packgeIndicator;
    @BindView(R.id.no_package_available)
    TextView no_package_available;
    @BindView(R.id.package_back_btn)
    ImageView backBtn;
    @BindView(R.id.view_pager_package)
    ViewPager view_pager_package;
    Realm realm;
    String AUTHORIZATION;
    int id;
    private String redirectFrom;


    private boolean isBought;

    /**
     * The "from" extra chooses which main-section position back navigation opens once a package
     * has been bought.
     */
    public static void start(Context context, String from) {
        Intent starter = new Intent(context, SubscriptionNettvActivity.class);
        starter.putExtra("from", from);
        context.startActivity(starter);
    }

    @Override
    public void onBackPressed() {
        // isBought changes only through the purchase event. When it is set, the task is cleared so
        // the screens from before the purchase cannot be reached with back.
        if (isBought) {
            Intent intent = new Intent(this, MainSectionActivity.class);
            // "Channel", in any letter case, opens position 2. Every other value opens position 4.
            if (redirectFrom.equalsIgnoreCase("Channel")) {
                intent.putExtra("position", 2);
            } else {
                intent.putExtra("position", 4);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_channels);
        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();
        // The token of the stored user becomes the header value, e.g. token "abc" gives "Bearer
        // abc".
        UserData object = RealmRead.findUser(realm);
        id = object.getUserId();
        String token = object.getToken();
        AUTHORIZATION = "Bearer " + token;
        redirectFrom = getIntent().getStringExtra("from");
        isBought = false;
        packagePres = new SubscriptionNettvListPresImpl(this);
        // When offline, no request is made. Retry restarts from the splash screen rather than
        // asking again here.
        if (new CheckNetworkType(this).isOnline()) {
            packagePres.getPackageNettvData(AUTHORIZATION);
        } else {
            Snackbar.make(findViewById(android.R.id.content), "No Internet Connection!", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SubscriptionNettvActivity.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }).show();
        }
        // Registration lasts from onCreate to onDestroy, so purchase events still arrive while
        // another screen is on top.
        EventBus.getDefault().register(this);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onErrorGettingPackageNettvData(String message) {
        no_package_available.setText(message);
        no_package_available.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFinishedGettingPackageNettvData(List<NettvPackageData> packageData) {
        // A null or empty list shows the no-package text as the layout holds it, and the pager
        // stays hidden.
        if (packageData == null || packageData.size() == 0) {
            no_package_available.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), packageData);
            view_pager_package.setAdapter(viewPagerAdapter);
            // Leaves the padding area drawn so neighbouring pages can show at the edges.
            view_pager_package.setClipToPadding(false);
            // Called after setAdapter so the indicator can read the page count.
            packgeIndicator.setViewPager(view_pager_package);
            view_pager_package.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Delivered on the main thread. A later event reporting false clears the flag again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PackageBoughtEventBus packageBoughtEventBus) {
        isBought = packageBoughtEventBus.isBought();
    }

    /**
     * One page per package, titled with the package name.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        final String TAG = ViewPagerAdapter.class.getSimpleName();
        List<NettvPackageData> packageData;

        public ViewPagerAdapter(FragmentManager fm, List<NettvPackageData> packageData) {
            super(fm);
            this.packageData = packageData;
        }

        @Override
        public int getCount() {
            return packageData.size();
        }

        @Override
        public Fragment getItem(int i) {
            Log.d(TAG, "getItem: ");
            return new Fragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return packageData.get(position).getPackageName();
        }


    }
}
