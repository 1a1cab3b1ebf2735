/*
 * Shows the user's playlists, stored in Realm and sorted newest first, and lets the user add new
 * ones. onCreateView opens a Realm that stays open until onDestroyView and draws the stored
 * playlists. For users who are not guests it also asks UserPlaylistPresImpl for the server's list,
 * which onSuccessGettingPlaylistData merges into Realm before redrawing. New playlists come from a
 * dialog that checks the name and writes a record locally. The list, the Realm and the static
 * adapter are shared by these paths, and each redraw either notifies the current adapter or builds
 * a new one.
 */
package com.caltelix.movienmasti.audio.playlistfragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.audio.UserCreatedPlaylistRecyclerAdapter;
import com.caltelix.movienmasti.audio.playlistfragment.playlistplayeractivity.UserPlaylistPlayerActivity;
import com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserPlaylistFragment extends Fragment implements UserCreatedPlaylistRecyclerAdapter.OnPlaylistItemClickListener,
        UserPlaylistApiInterface.UserPlaylistView {
    /**
     * Static, so it is shared by every instance of this fragment and outlives any one of them.
     * Later refreshes call notify on it; the server's playlists arriving replace it.
     */
    public static UserCreatedPlaylistRecyclerAdapter adapter;
    public String TAG = UserPlaylistFragment.class.getSimpleName();
    /**
     * Holds the Bearer header value; it is set only for users who are not guests and stays null
     * otherwise.
     */
    String AUTHORIZATION;
    @BindView(R.id.add_playlist)
    LinearLayout createPlaylist;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(com.dordevex.R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Created only for users who are not guests, so it stays null for guests.
     */
    UserPlaylistPresImpl userPlaylistPres;
    View view;
    MainApplication mainApplication;
    /**
     * Replaced on each re-read from Realm; it is also the list the new-name duplicate check scans.
     */
    List<UserSavedPlaylistList>userSavedPlaylist;
    EditText playlistName;
    Realm realm;
    View layout;
    private UserData user;
    private Snackbar buySnackbar;
    int id;

    /**
     * Set when the name field is tapped and cleared on every Create or Cancel press, so Create
     * only accepts input after a tap since the last press.
     */
    private boolean editTextClicked = false;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.music_playlist_fragment, container, false);

        ButterKnife.bind(this, view);

        // Every later read and write in this fragment uses the Realm opened here, and
        // onDestroyView closes it.
        realm = Realm.getDefaultInstance();
        // The click handlers and the guest check below call methods on user, so a stored user
        // record must exist.
        user = RealmRead.findUser(realm);

        buySnackbar = Utils.getSnackBarWithAction(getActivity(), getActivity().findViewById(android.R.id.content), "You should buy Geet package to enable this feature.");

        // A live RealmResults sorted by date, newest first; the null and empty checks below decide
        // whether an adapter is attached now.
        userSavedPlaylist = realm.where(UserSavedPlaylistList.class).sort("date", Sort.DESCENDING).findAll();

        createPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only trial users or those who bought the audio pack may create playlists; anyone
                // else sees the purchase snackbar.
                if (!user.isTrial()  && !user.isAudioPackPurchased()) {
                    buySnackbar.show();
                } else {
                    createPlaylist();
                }
            }
        });

        // A logged-in user's playlists kept on the server join the ones kept here.
        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            AUTHORIZATION = "Bearer " + user.getToken();
            progressBar.setVisibility(View.VISIBLE);
            userPlaylistPres = new UserPlaylistPresImpl(this);
            // The answer comes back on the main thread through onSuccessGettingPlaylistData or
            // onErrorGettingPlaylistData, and both hide the progress bar.
            userPlaylistPres.getPlaylistData(AUTHORIZATION);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // With no stored playlists no adapter is attached here; one is attached later by playlist
        // creation, by the server's answer or by setUserVisibleHint.
        if (userSavedPlaylist != null && userSavedPlaylist.size() != 0) {
            adapter = new UserCreatedPlaylistRecyclerAdapter(getActivity(), userSavedPlaylist, this);
            recyclerView.setAdapter(adapter);
        }

        return view;
    }

    @Override
    public void onItemClick(UserSavedPlaylistList song) {

        // An empty playlist only shows a toast, before any purchase check; a non-empty one needs a
        // trial or the audio pack to open the player.
        if (song.getItem().size()!= 0) {

            if (!user.isTrial()  && !user.isAudioPackPurchased()) {
                buySnackbar.show();
            } else {
                Intent intent = new Intent(getActivity(), UserPlaylistPlayerActivity.class);
                Bundle bundle = new Bundle();
                // The whole playlist goes to the player as a Parcelable under the key "playlist".
                bundle.putParcelable("playlist", song);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        }
        else
            Toast.makeText(getActivity(),"Playlist is empty!",Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onMenuClick(UserSavedPlaylistList song) {

        // A sticky post keeps the playlist as EventBus's latest event of its type, so a subscriber
        // that registers afterwards still receives it.
        EventBus.getDefault().postSticky(song);

    }

    private void createPlaylist(){
        layout = View.inflate(getContext(), R.layout.new_playlist, (ViewGroup) view.findViewById(R.id.root_layout));
        playlistName = layout.findViewById(R.id.playlist_name);
        playlistName.requestFocus();
        playlistName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTextClicked = true;
                // Clears this placeholder-like text, compared case-insensitively, so the user does
                // not type after it.
                if (playlistName.getText().toString().equalsIgnoreCase("enter name")) {
                    playlistName.setText("");
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);

        builder.setView(layout);
        builder.setCancelable(false);
        // A null listener at first; the real handler is attached in onShow below.
        builder.setPositiveButton("Create", null);

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Resets the tap flag, so the next dialog again needs a tap before Create accepts
                // input.
                editTextClicked = false;
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(playlistName.getWindowToken(), 0);
                dialogInterface.dismiss();
            }
        });

        final AlertDialog dialog = builder.create();

        // The positive button's listener is set after showing so the dialog stays open on invalid input
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                Button playlistButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                playlistButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Pressing Create without a tap since the last press shows "Enter playlist
                        // name."; a failed attempt also clears the flag, so every retry needs a
                        // new tap.
                        if (editTextClicked) {
                            editTextClicked = false;
                            if (!TextUtils.isEmpty(playlistName.getText())) {

                                boolean playlistNameExists = false;

                                // The match ignores case but not spaces: with "Road Trip" stored,
                                // "road trip" is rejected while "road trip " with a trailing space
                                // passes.
                                for (int i = 0; i < userSavedPlaylist.size(); i++) {

                                    if (userSavedPlaylist.get(i).getName().equalsIgnoreCase(playlistName.getText().toString())) {
                                        playlistNameExists = true;
                                    }
                                }

                                if (!playlistNameExists) {
                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(playlistName.getWindowToken(), 0);
                                    // The dialog is dismissed before the write, and playlistName
                                    // is still read from the field inside the transaction.
                                    dialog.dismiss();

                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {

                                            UserSavedPlaylistList userSavedPlaylistList = new UserSavedPlaylistList();
                                            String modeUnique = playlistName.getText().toString();
                                            // The id joins the name with the current millisecond
                                            // count: name "Chill" at 1000 ms gives "Chill1000".
                                            // The date comes from a second clock call, so it can
                                            // differ by a millisecond.
                                            userSavedPlaylistList.setId(modeUnique + System.currentTimeMillis());
                                            userSavedPlaylistList.setDate(System.currentTimeMillis());
                                            userSavedPlaylistList.setName(playlistName.getText().toString());
                                            // The id is new, so this inserts a record rather than
                                            // updating one.
                                            realm.insertOrUpdate(userSavedPlaylistList);
                                        }
                                    });

                                    RealmResults<UserSavedPlaylistList> userSavedPlaylistList = realm.where(UserSavedPlaylistList.class).sort("date", Sort.DESCENDING).findAll();
                                    // A fresh adapter is built when none exists or the
                                    // RecyclerView shows a different one, for example when no
                                    // playlists were stored at onCreateView or the static adapter
                                    // came from another instance. Otherwise the current adapter is
                                    // given the new list.
                                    if (adapter == null || recyclerView.getAdapter() != adapter) {
                                        adapter = new UserCreatedPlaylistRecyclerAdapter(getActivity(), userSavedPlaylistList, UserPlaylistFragment.this);
                                        recyclerView.setAdapter(adapter);
                                    } else {
                                        adapter.notify(userSavedPlaylistList);
                                    }
                                    Toast.makeText(getActivity(), "Playlist created successfully.", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), "Playlist already exists.", Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                Toast.makeText(getActivity(), "Playlist name is empty.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Enter playlist name.", Toast.LENGTH_LONG).show();


                        }
                    }
                });

            }
        });
        dialog.show();


    }

    @Override
    public void onDownloadClick(UserSavedPlaylistList song) {
    }

    @Override
    public void onErrorGettingPlaylistData(String errorMsg) {
        // The error text is not shown, and the list read from Realm stays as drawn.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The server's playlists are stored by their ids, beside the ones kept here; one already stored
     * is left as it is, so it keeps what the user changed here (its name). The list is shown again,
     * newest first.
     */
    @Override
    public void onSuccessGettingPlaylistData(List<UserSavedPlaylistList> playlist) {
        progressBar.setVisibility(View.GONE);
        // The answer can arrive after onDestroyView has closed the Realm; in that case nothing is
        // stored or drawn.
        if (realm.isClosed()) {
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (UserSavedPlaylistList serverPlaylist : playlist) {
                    // For example, if the server sends ids A and B and A is already stored, only B
                    // is added.
                    if (realm.where(UserSavedPlaylistList.class).equalTo("id", serverPlaylist.getId()).findFirst() == null) {
                        realm.insertOrUpdate(serverPlaylist);
                    }
                }
            }
        });
        // Re-read after the write, so the list includes the merged records in date order.
        userSavedPlaylist = realm.where(UserSavedPlaylistList.class).sort("date", Sort.DESCENDING).findAll();
        // A new adapter is always attached here, even when the merged list is empty.
        adapter = new UserCreatedPlaylistRecyclerAdapter(getActivity(), userSavedPlaylist, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the Realm opened in onCreateView; the server callback and setUserVisibleHint both
        // check isClosed before using it.
        realm.close();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before onCreateView, while realm is still null, which is why the
        // check below tests for null.
        super.setUserVisibleHint(isVisibleToUser);

        // On every switch to visible, the list is re-read from Realm. The adapter is created while
        // this list shows none and refreshed after that.
        if (isVisibleToUser && realm != null && !realm.isClosed()) {

            userSavedPlaylist = realm.where(UserSavedPlaylistList.class).sort("date",Sort.DESCENDING).findAll();
            if (adapter != null && recyclerView.getAdapter() == adapter) {
                adapter.notify(userSavedPlaylist);
            } else {
                adapter = new UserCreatedPlaylistRecyclerAdapter(getActivity(), userSavedPlaylist, this);
                recyclerView.setAdapter(adapter);
            }
        }
    }
}
