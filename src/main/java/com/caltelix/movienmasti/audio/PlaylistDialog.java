/*
 * Lets the user put one track into a playlist stored in Realm, either by picking an existing
 * playlist or by typing a name for a new one. The constructor opens a Realm instance.
 * showPlaylistDialog builds the dialog, loads the playlists newest first into a
 * PlaylistNameRecyclerAdapter with this object as its click listener, and wires the close and
 * submit buttons. Picking a row calls back into OnItemClick, which appends the track unless a
 * track with the same slug is already in that playlist. The Realm instance is closed from the
 * dismiss listener, and OnItemClick dismisses the dialog that showPlaylistDialog creates, so
 * showPlaylistDialog must run first.
 */
package com.caltelix.movienmasti.audio;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.audio.PlaylistNameRecyclerAdapter;
import com.caltelix.movienmasti.adapter.audio.UserCreatedPlaylistRecyclerAdapter;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.playlistfragment.UserPlaylistFragment;
import com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

public class PlaylistDialog implements PlaylistNameRecyclerAdapter.OnItemClickListener{

    private Activity context;
    private Item songData;
    private PlaylistNameRecyclerAdapter recyclerAdapter;
    /**
     * Set by showPlaylistDialog; OnItemClick dismisses it, so OnItemClick must not be called
     * before the dialog has been shown.
     */
    private Dialog dialog;
    /**
     * Opened in the constructor and closed only when the dialog is dismissed; the playlist query
     * and the writes from both methods all go through this one instance.
     */
    private Realm realm;

    public PlaylistDialog(Activity context, Item songData) {
        this.context = context;
        this.songData = songData;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void OnItemClick(UserSavedPlaylistList userSavedPlaylistList) {
        // Slugs are compared ignoring case, so a slug that differs only in letter case counts as
        // the same track.
        boolean isExists = false;
        for ( int i=0; i<userSavedPlaylistList.getItem().size(); i++)
        {
            if (userSavedPlaylistList.getItem().get(i).getSlug().equalsIgnoreCase(songData.getSlug()))
            {
                isExists = true;
            }
        }
        // On a duplicate the dialog stays open, so the user can choose another playlist.
        if (isExists)
        {
            Toast.makeText(context, "Playlist already contains this track.", Toast.LENGTH_SHORT).show();
        }
        else {

            dialog.dismiss();
            // Appends the track to the playlist's managed item list inside a write transaction,
            // then insertOrUpdate stores the playlist under its existing id.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    userSavedPlaylistList.getItem().add(songData);
                    realm.insertOrUpdate(userSavedPlaylistList);
                }
            });

            Toast.makeText(context, "Track added to " + userSavedPlaylistList.getName() + ".", Toast.LENGTH_SHORT).show();

        }

    }

    public void showPlaylistDialog()
    {

        // One-element array so the click listeners, which can only capture effectively final
        // locals, can set and clear the flag; submit is refused until the name field has been
        // tapped since the last submit.
        boolean[] editTextClicked = {false};
        dialog = new Dialog(context);
        // Closing Realm here ties its lifetime to the dialog: after any dismissal, whether by
        // close icon, playlist pick or successful create, this realm and the results read from it
        // can no longer be used.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                realm.close();
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_to_playlist);
        WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
        wlmp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Touching outside does nothing; only the close icon or a completed action dismisses the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        EditText playlistName = dialog.findViewById(R.id.name);
        playlistName.requestFocus();
        playlistName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextClicked[0] = true;
                // Clears the placeholder text on the first tap, in any letter case, so it is not
                // taken as the new playlist's name.
                if (playlistName.getText().toString().equalsIgnoreCase("enter name"))
                {
                    playlistName.setText("");
                }
            }
        });
        RecyclerView recyclerView = dialog.findViewById(R.id.playlist_recycler);
        Button submitButton = dialog.findViewById(R.id.submit_btn);
        ImageView closeIcon = dialog.findViewById(R.id.close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(playlistName.getWindowToken(),0);

                dialog.dismiss();
            }
        });

        // Newest playlists come first, sorted by their stored date; the submit handler reuses
        // these same results to check for duplicate names.
        RealmResults playlistList = realm.where(UserSavedPlaylistList.class).sort("date", Sort.DESCENDING).findAll();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        if (playlistList!=null)
        {
            recyclerAdapter = new PlaylistNameRecyclerAdapter(context, playlistList, this);
            recyclerView.setAdapter(recyclerAdapter);
        }


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editTextClicked[0])
                {
                    // Resetting the flag means a failed attempt, such as an empty or duplicate
                    // name, needs another tap on the field before the next submit is accepted.
                    editTextClicked[0] = false;
                    if (!TextUtils.isEmpty(playlistName.getText()))
                    {
                        boolean isExists = false;
                        // Names are matched ignoring case, so typing Rock when rock already exists
                        // is rejected.
                        for (int i=0; i<playlistList.size(); i++)
                        {
                            if (((UserSavedPlaylistList) playlistList.get(i)).getName().equalsIgnoreCase(playlistName.getText().toString()))
                            {
                                isExists = true;
                            }
                        }
                        // For a new name, the keyboard is hidden and the dialog dismissed before
                        // the write; the new playlist starts with this track as its only item.
                        if (!isExists)
                        {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(playlistName.getWindowToken(),0);
                            Toast.makeText(context, "Playlist created successfully.", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    UserSavedPlaylistList userSavedPlaylistList = new UserSavedPlaylistList();
                                    // The id joins the typed name with the current time in
                                    // milliseconds, so the same name used at different moments
                                    // still gives distinct ids; the date holds the same clock
                                    // value and drives the descending sort.
                                    userSavedPlaylistList.setId(playlistName.getText().toString()+System.currentTimeMillis());
                                    userSavedPlaylistList.setDate(System.currentTimeMillis());
                                    userSavedPlaylistList.setName(playlistName.getText().toString());
                                    RealmList<Item> items = new RealmList<>();
                                    items.add(songData);
                                    userSavedPlaylistList.setItem(items);
                                    realm.insertOrUpdate(userSavedPlaylistList);

                                }
                            });
                            // Refreshes the playlist list in UserPlaylistFragment through its
                            // static adapter, and only when that adapter currently exists.
                            RealmResults results = realm.where(UserSavedPlaylistList.class).sort("date", Sort.DESCENDING).findAll();
                            UserCreatedPlaylistRecyclerAdapter adapter = UserPlaylistFragment.adapter;
                            if (adapter!=null) {
                                adapter.notify(results);
                            }

                        }
                        else {
                            Toast.makeText(context, "Playlist already exists.", Toast.LENGTH_LONG).show();
                        }
                    }
                    else {
                        Toast.makeText(context, "Playlist name is empty.", Toast.LENGTH_LONG).show();
                    }
                }
                else {

                    Toast.makeText(context, "Enter playlist name.", Toast.LENGTH_LONG).show();

                }


            }
        });

    }
}
