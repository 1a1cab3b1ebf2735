/*
 * Drives the Account section of the settings screen and also carries out logout. The constructor
 * initialises the Facebook SDK, connects a Google sign-in client and registers the adapter as the
 * view of a LogoutPresenterImpl. onCreateViewHolder opens the default Realm and loads the stored
 * user, whose token and login type later steer logout. A logout tap shows the shared progress bar,
 * blocks touches and calls the presenter. setLogout or onError then either clears the session and
 * restarts at the login screen, or restores the screen and shows a Snackbar.
 */
package com.caltelix.movienmasti.adapter.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.login.Logout;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.login.LoginMainActivity;
import com.caltelix.movienmasti.logout.LogoutApiInterface;
import com.caltelix.movienmasti.logout.LogoutPresenterImpl;
import com.caltelix.movienmasti.profile.show.ProfileActivity;
import com.caltelix.movienmasti.realmOperations.RealmDelete;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.setting.SettingActivity;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.realm.Realm;

public class SettingAccountRecyclerAdapter extends RecyclerView.Adapter<SettingAccountRecyclerAdapter.ViewHolder> implements LogoutApiInterface.LogoutView {
    final String TAG= SettingAccountRecyclerAdapter.class.getSimpleName();
    /**
     * Filled from the stored user in onCreateViewHolder; TYPE picks the sign-out path in
     * setLogout.
     */
    String AUTHORIZATION,TYPE;
    LogoutPresenterImpl logoutPresenterImpl;
    GoogleApiClient mGoogleApiClient;
    /**
     * Opened lazily in onCreateViewHolder and reused for the logged-out write and the final schema
     * wipe.
     */
    Realm realm;
    UserData userInfo;
    int id;
    private int[] icons;
    private String[] titles;
    private Activity context;
    private UnsubscribeListener unsubscribeListener;

    public SettingAccountRecyclerAdapter(Activity context, int[] icons, String[] titles, UnsubscribeListener unsubscribeListener) {
        this.context = context;
        this.icons = icons;
        this.titles = titles;
        this.unsubscribeListener=unsubscribeListener;

        // Must run before any Facebook call, because setLogout may send a Graph request and call
        // LoginManager.
        FacebookSdk.sdkInitialize(context.getApplicationContext());

        GoogleSignInOptions googleSignInOptions=new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Built with the email scope and connected at construction, so the client is ready when
        // setLogout calls signOut on it.
        mGoogleApiClient =new GoogleApiClient.Builder(context).addApi(Auth.GOOGLE_SIGN_IN_API,googleSignInOptions).build();
        mGoogleApiClient.connect();
        // The presenter reports back through this adapter's setLogout or onError.
        logoutPresenterImpl=new LogoutPresenterImpl(this);
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    /**
     * Swapping in arrays of a different length also changes the tap mapping, because onClick
     * branches on titles.length.
     */
    public void notifyAdapter(int[] icons, String[] titles) {
        this.icons=icons;
        this.titles=titles;
        notifyDataSetChanged();
    }

    @Override
    public void onError(String error) {
        // Null once the settings screen is gone; the answer can arrive after that.
        if (SettingActivity.setting_progress != null)
            SettingActivity.setting_progress.setVisibility(View.GONE);
        // Clears the FLAG_NOT_TOUCHABLE that was set when logout started, so the user can interact
        // again while the Snackbar shows the error.
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Snackbar.make(context.findViewById(android.R.id.content), error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setLogout(Logout logout) {
        // On success the stored user is first marked logged out inside a Realm transaction. The
        // sign-out path is then chosen by the login type saved with that user.
        if(logout.getStatus()){
            realm.executeTransaction(realm ->{
                userInfo.setLoggedin(false);
                realm.insertOrUpdate(userInfo);
            });
            if(TYPE
                    .equalsIgnoreCase(LinkConfig
                            .LOGIN_FACEBOOK)){
                if(AccessToken.getCurrentAccessToken()==null){
                    return;
                }
                // Revokes the app's Facebook permissions with a DELETE on /me/permissions/. Only
                // when that request completes, whatever its result, does the code log out of the
                // SDK, restart at the login screen and wipe all Realm schemas.
                new GraphRequest(AccessToken
                        .getCurrentAccessToken(),
                        "/me/permissions/",null,
                        HttpMethod.DELETE,
                        new GraphRequest.Callback() {
                            @Override
                            public void onCompleted(GraphResponse graphResponse) {
                                LoginManager.getInstance().logOut();
                                Intent intent = new Intent(context, LoginMainActivity.class);
                                // These flags clear the whole task, so Back cannot return to
                                // settings after logout.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(intent);
                                context.finish();
                                RealmDelete.deleteAllSchemas(realm);
                            }
                        })
                        .executeAsync();
            } else if(TYPE
                    .equalsIgnoreCase(LinkConfig
                            .LOGIN_GOOGLE)) {
                // Signs out through the connected Google client. Navigation and the Realm wipe
                // wait for the result callback.
                Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                        new ResultCallback<Status>() {
                            @Override
                            public void onResult(Status status) {
                                Intent intent = new Intent(context,
                                        LoginMainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(intent);
                                context.finish();
                                RealmDelete.deleteAllSchemas(realm);
                            }
                        });
            }else{
                // Other login types need no provider sign-out, so the login screen starts at once
                // and the schemas are wiped.
                Intent intent=new Intent(context, LoginMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                context.finish();
                RealmDelete.deleteAllSchemas(realm);
            }
        }else{
            // A refused logout restores the screen the same way onError does, but shows the
            // server's message.
            if (SettingActivity.setting_progress != null)
                SettingActivity.setting_progress.setVisibility(View.GONE);
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            Snackbar.make(context.findViewById(android.R.id.content), logout.getMessage(), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.account_icon.setImageResource(icons[position]);
        holder.account_terms_title.setText(titles[position]);
    }

    @Override
    public SettingAccountRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.setting_account_single_item, null);
        ViewHolder viewHolder1=new ViewHolder(view);
        // Realm is opened only once, but the user, id, token and type fields are reloaded each
        // time a new holder is created.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        userInfo = RealmRead.findUser(realm);
        id= userInfo.getUserId();
        // Example: a stored token abc gives an AUTHORIZATION value of Bearer abc.
        AUTHORIZATION="Bearer "+userInfo.getToken();
        TYPE=userInfo.getUserType();
        return viewHolder1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView account_icon;
        private TextView account_terms_title;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            account_icon =  itemView.findViewById(R.id.account_icon);
            account_terms_title=itemView.findViewById(R.id.account_terms_title);
        }

        @Override
        public void onClick(View v) {
            // Three titles mean an extra unsubscribe row at the top, which shifts profile and
            // logout down by one. With three rows, positions 0, 1 and 2 map to unsubscribe,
            // profile and logout. With any other count, positions 0 and 1 map to profile and
            // logout.
            if(titles.length==3){
                switch(getAdapterPosition()){
                    case 0:
                        // Unsubscribing is handed to the listener supplied by the owning screen.
                        unsubscribeListener.onUnsubscribe();
                        break;
                        case 1:
                            Intent intent=new Intent(context, ProfileActivity.class);
                            context.startActivity(intent);
                            break;
                    case 2: SettingActivity.setting_progress.setVisibility(View.VISIBLE);
                        // Blocks all touches on the window until setLogout or onError clears the
                        // flag, so a second logout cannot start in the meantime.
                        context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        // The token comes from the user last loaded in onCreateViewHolder, read at
                        // tap time.
                        logoutPresenterImpl.getLogout("Bearer "+userInfo.getToken());
                        break;
                }
            }else{
                switch(getAdapterPosition()){
                    case 0: Intent intent=new Intent(context, ProfileActivity.class);
                        context.startActivity(intent);
                        break;
                    case 1: SettingActivity.setting_progress.setVisibility(View.VISIBLE);
                        context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        // Same logout sequence as the three-row case, reached from position 1.
                        logoutPresenterImpl.getLogout("Bearer "+userInfo.getToken());
                        break;

                }
            }

        }
    }

    /**
     * Lets the owning screen decide what unsubscribing does; the adapter only reports the tap.
     */
    public interface UnsubscribeListener{
        void onUnsubscribe();
    }
}
