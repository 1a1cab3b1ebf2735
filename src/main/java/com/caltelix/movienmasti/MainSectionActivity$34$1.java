package com.caltelix.movienmasti;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.caltelix.movienmasti.audio.playlistfragment.UserPlaylistFragment;
import com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList;

import io.realm.RealmResults;
import io.realm.Sort;

class MainSectionActivity$34$1 implements View.OnClickListener {
   final MainSectionActivity$34 showListener;

   MainSectionActivity$34$1(MainSectionActivity$34 showListener) {
      this.showListener = showListener;
   }

   @Override
   public void onClick(View it) {
      // Empty names are rejected before the duplicate check runs.
      if(!TextUtils.isEmpty(this.showListener.playlistName.getText())) {
         boolean playlistExists = false;

         // The name is compared case-insensitively against every saved playlist, including the one
         // being edited, so saving it under its own name reports "already exists".
         for(int index = 0; index < this.showListener.userSavedPlaylist.size(); index++) {
            if(((UserSavedPlaylistList)this.showListener.userSavedPlaylist.get(index)).getName()
                    .equalsIgnoreCase(this.showListener.playlistName.getText().toString())) {
               playlistExists = true;
            }
         }

         if(!playlistExists) {
            // The dialog closes only after validation passes. The transaction runs synchronously,
            // and the list is then re-queried newest first by date for the fragment adapter.
            this.showListener.dialog.dismiss();
            this.showListener.activity.realm.executeTransaction(new MainSectionActivity$34$1$1(this));
            RealmResults playlist = this.showListener.activity.realm.where(UserSavedPlaylistList.class).sort("date", Sort.DESCENDING).findAll();
            UserPlaylistFragment.adapter.notify(playlist);
            Toast.makeText(this.showListener.activity, "Playlist edited successfully.", 0).show();
         } else {
            Toast.makeText(this.showListener.activity, "Playlist already exists.", 0).show();
         }
      } else {
         Toast.makeText(this.showListener.activity, "Playlist Name is empty.", 0).show();
      }

   }
}
