/*
 * Shows the playback queue in a slide-up panel and handles what the user does there. The
 * constructor opens a Realm and reads the logged-in user, whose token forms the bearer header for
 * downloads. showQueueList loads the stored queue, builds the recycler and reveals the panel with
 * its dim overlay. Taps on items, menus and downloads then go through the adapter that
 * showQueueList creates, so it must run before any of those callbacks.
 */
package com.caltelix.movienmasti.audio.queue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mancj.slideup.SlideUp;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.audio.QueueRecyclerAdapter;
import com.caltelix.movienmasti.audio.DownloadingQueueItem;
import com.caltelix.movienmasti.audio.QueuePopUpMenu;
import com.caltelix.movienmasti.audio.download.Download;
import com.caltelix.movienmasti.audio.download.DownloadModel;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.queuedata.QueueRealmData;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingManager;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.realm.Realm;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QueueListSlideUp implements QueueRecyclerAdapter.OnQueueItemMenuClickListener {

    private Activity context;
    private SlideUp slideUp,queuePopUpSlider;
    private View queueListLayout;
    private OnQueueItemClickListener itemClickListener;
    private QueueRecyclerAdapter queueRecyclerAdapter;
    private AudioStreamingManager streamingManager;
    private View queueDim,queuePopUpLayout,queuePopUpDim;
    private Realm realm; private UserData user;
    private String AUTHORIZATION;


    public QueueListSlideUp(Activity context, SlideUp slideUp, View queueListLayout, View queueDim,
                            SlideUp queuePopUpSlider,View queuePopUpLayout,
                            View queuePopUpDim, AudioStreamingManager streamingManager,OnQueueItemClickListener itemClickListener) {
        this.context = context;
        this.slideUp = slideUp;
        this.queueListLayout = queueListLayout;
        this.itemClickListener = itemClickListener;
        this.queueDim = queueDim;
        this.queuePopUpSlider = queuePopUpSlider;
        this.queuePopUpLayout = queuePopUpLayout;
        this.queuePopUpDim = queuePopUpDim;
        this.streamingManager = streamingManager;
        // The Realm instance stays open for the object's life and is reused by showQueueList. A
        // user record must exist in it, since its token is read immediately.
        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        AUTHORIZATION = "Bearer " + user.getToken();
    }

    /**
     * Callbacks to the hosting screen: one for a tapped queue item with its list and index, one
     * for the panel being closed by its close button.
     */
    public interface OnQueueItemClickListener{
        void onQueueItemClick(List<Item> itemList,int position);
        void onQueueClosed();
    }

    public void showQueueList(){
        List<QueueRealmData> audioRealmData = realm.where(QueueRealmData.class).findAll();
        ImageView closeQueueBtn = queueListLayout.findViewById(R.id.close_queue);
        closeQueueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queueDim.setVisibility(View.GONE);
                slideUp.hide();
                itemClickListener.onQueueClosed();
            }
        });
        RecyclerView queueRecycler = queueListLayout.findViewById(R.id.queue_recycler);
        queueRecycler.setHasFixedSize(true);
        queueRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // moving position of recyclerview to current  position
        SharedPreferences preferences = context.getSharedPreferences(LinkConfig.SHARED_PREFERENCES,Context.MODE_PRIVATE);
        String id = preferences.getString("mediaId","");
        // The loop does not stop at the first match, so with a repeated id the list scrolls to the
        // last matching row; with no match it keeps its default position.
        for (int i=0;i<audioRealmData.size();i++){
            if (id.equalsIgnoreCase(audioRealmData.get(i).getId())){
                queueRecycler.scrollToPosition(i);
            }
        }

        // copyFromRealm gives the adapter detached objects, so its list is a snapshot that later
        // Realm changes do not reach.
        List<QueueRealmData> list = realm.copyFromRealm(audioRealmData);
        queueRecyclerAdapter = new QueueRecyclerAdapter(context,list,id,streamingManager,this);
        queueRecycler.setAdapter(queueRecyclerAdapter);



        // The dim view appears with the panel and is hidden on each close path, both the close
        // button and onQueueItemClick.
        queueDim.setVisibility(View.VISIBLE);
        slideUp.show();
    }

    @Override
    public void onQueueItemClick(List<Item> itemList,int position) {
        queueDim.setVisibility(View.GONE);
        slideUp.hide();
        itemClickListener.onQueueItemClick(itemList,position);
    }

    @Override
    public void onQueueItemMenuClick(Item item) {
        new QueuePopUpMenu(context, queuePopUpLayout, queuePopUpDim, queuePopUpSlider, item, streamingManager,
                queueRecyclerAdapter).showQueuePopUpMenu();
    }

    @Override
    public void onDownloadClick(Item item,ImageView download,ImageView downloaded,ProgressBar dwnld_progress) {
        // Only users with the audio pack flag can download. For anyone else, the adapter is sent
        // message_error for this slug, the same action the receiver passes on a failed download,
        // and a toast explains why.
        if (user.isAudioPackPurchased()) {
            DownloadModel downloadModel = new DownloadModel(context, item, AUTHORIZATION,false,"");
            // The receiver is registered before the request starts, so broadcasts sent once the
            // download begins are caught.
            registerReceiver();
            downloadModel.getDownloadUrlFromServer();
        } else {
            queueRecyclerAdapter.notifyDownloading(item.getSlug(),null,"message_error");
            Toast.makeText(context, "Please buy any songs package and try again.", Toast.LENGTH_SHORT).show();
        }
    }


    private void registerReceiver() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("message_progress");
        intentFilter.addAction("message_error");
        intentFilter.addAction("message_cancel");
        // Unregistering first keeps repeated download taps from adding the same receiver twice,
        // which would deliver each broadcast twice.
        bManager.unregisterReceiver(broadcastReceiver);
        bManager.registerReceiver(broadcastReceiver, intentFilter);
    }


    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String slug = intent.getStringExtra("slug");
            // Progress broadcasts carry a Download parcel, while error and cancel carry none, so
            // null is passed for those. Each update is also posted as a sticky EventBus event, so
            // a subscriber that registers later still receives the most recent one.
            if (intent.getAction().equals("message_progress")) {
                Download download = intent.getParcelableExtra("download");
                queueRecyclerAdapter.notifyDownloading(slug,download,intent.getAction());
                EventBus.getDefault().postSticky(new DownloadingQueueItem(slug,intent.getAction(),download));
            } else {
                queueRecyclerAdapter.notifyDownloading(slug,null,intent.getAction());
                EventBus.getDefault().postSticky(new DownloadingQueueItem(slug,intent.getAction(),null));

                // Only errors show a toast; a cancel updates the adapter silently.
                if (intent.getAction().equals("message_error")){
                    Toast.makeText(context, "Error occurred while downloading. Try Again.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

}
