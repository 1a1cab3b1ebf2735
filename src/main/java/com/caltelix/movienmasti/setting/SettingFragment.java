/*
 * Shows the same about and account lists as SettingActivity inside a fragment, but the account
 * list is fixed to User Info and Log Out and is built with a null unsubscribe listener.
 * onCreateView inflates the layout, binds views, opens a Realm to read the stored user and fills
 * both lists. onDestroyView closes that Realm, so each view creation opens one instance and the
 * matching teardown closes it.
 */
package com.caltelix.movienmasti.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.settings.SettingAboutRecyclerAdapter;
import com.caltelix.movienmasti.adapter.settings.SettingAccountRecyclerAdapter;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.realm.Realm;

public class SettingFragment extends Fragment {

    String[] titlesAbout = {"Terms and Conditions", "Privacy Policy", "About Us"};

    /**
     * There is no Unsubscribe row here, which matches the null listener passed to the adapter
     * below.
     */
    String[] titlesAccount = {"User Info", "Log Out"};

    int[] iconsAbout = {R.drawable.setting_terms,
            R.drawable.setting_privacy,
            R.drawable.setting_about};

    int[] iconsAccount = {R.drawable.setting_userinfo,
            R.drawable.setting_signout};

    Realm realm;
    UserData userInfo;

    SettingAboutRecyclerAdapter settingAboutRecyclerAdapter;
    SettingAccountRecyclerAdapter settingAccountRecyclerAdapter;
    int id;
    @BindView(R.id.list_about)
    RecyclerView list_about;

    @BindView(R.id.list_account)
    RecyclerView list_account;


    String AUTHORIZATION;

    /**
     * Set to the same bar as SettingActivity.setting_progress when the view is created.
     */
    public static ProgressBar setting_progress;


    public SettingFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);


        // The account list's adapter shows and hides the bar through SettingActivity's field.
        setting_progress = SettingActivity.setting_progress = view.findViewById(R.id.setting_progress);

        // Opened per view and closed in onDestroyView; the user is read before any list is built
        // because the guest check below depends on it.
        realm = Realm.getDefaultInstance();
        userInfo = RealmRead.findUser(realm);
        id = userInfo.getUserId();

        AUTHORIZATION = "Bearer " + userInfo.getToken();

        list_about.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        list_about.setLayoutManager(linearLayoutManager);
        settingAboutRecyclerAdapter = new SettingAboutRecyclerAdapter(getActivity(), iconsAbout, titlesAbout);
        list_about.setAdapter(settingAboutRecyclerAdapter);

        list_account.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        list_account.setLayoutManager(linearLayoutManager);
        // Guests get no account list, as in SettingActivity.
        if (!userInfo.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            // For guests the adapter field stays null, so setAdapter below receives null and the
            // list shows no rows.
            settingAccountRecyclerAdapter = new SettingAccountRecyclerAdapter(getActivity(), iconsAccount, titlesAccount, null);
        }
        list_account.setAdapter(settingAccountRecyclerAdapter);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }
}
