package com.caltelix.movienmasti;

import io.realm.Realm;

/**
 * Runs inside the edit transaction. It copies the typed name onto the playlist and upserts that
 * object.
 */
class MainSectionActivity$34$1$1 implements Realm.Transaction {
   final MainSectionActivity$34$1 clickListener;

   MainSectionActivity$34$1$1(MainSectionActivity$34$1 clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public void execute(Realm bgRealm) {
      MainSectionActivity$34 showListener = this.clickListener.showListener;
      showListener.playlistList.setName(showListener.playlistName.getText().toString());
      bgRealm.insertOrUpdate(this.clickListener.showListener.playlistList);
   }
}
