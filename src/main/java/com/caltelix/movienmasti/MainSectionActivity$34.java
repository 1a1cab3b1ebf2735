package com.caltelix.movienmasti;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList;

import io.realm.RealmResults;

/**
 * The positive button is wired after the dialog is shown, because getButton returns null before
 * that. Replacing its click listener keeps the dialog open when validation fails.
 */
class MainSectionActivity$34 implements DialogInterface.OnShowListener {
   final MainSectionActivity activity;
   final AlertDialog dialog;
   final EditText playlistName;
   final RealmResults userSavedPlaylist;
   final UserSavedPlaylistList playlistList;

   MainSectionActivity$34(MainSectionActivity activity, AlertDialog dialog, EditText playlistName, RealmResults userSavedPlaylist, UserSavedPlaylistList playlistList) {
      this.activity = activity;
      this.dialog = dialog;
      this.playlistName = playlistName;
      this.userSavedPlaylist = userSavedPlaylist;
      this.playlistList = playlistList;
   }

   @Override
   public void onShow(DialogInterface dialogInterface) {
      this.dialog.getButton(-1).setOnClickListener(new MainSectionActivity$34$1(this));
   }
}
