/*
 * Shows the music videos of one playlist in a two-column grid, fetched from a URL passed in the
 * launching intent. onCreate reads the stored user from Realm to build a bearer authorization
 * header. It then asks the view model to start the request and observes the view model's LiveData.
 * The observer hides the progress bar, re-enables touches, and either fills the grid or puts an
 * error or empty-playlist message in retry_text. The Realm instance opened in onCreate stays open
 * until onDestroy closes it.
 */
package com.caltelix.movienmasti.musicvideos.playlist;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.adapter.musicvideos.MusicVideoAllRecyclerAdapter;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideoList;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.GridSpaceItemDecoration;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.dordevex.R;

import io.realm.Realm;

import java.util.ArrayList;

public class MusicVideoPlaylistActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(com.caltelix.movienmasti.R.id.txt_name)
    TextView nameTextView;
    @BindView(com.caltelix.movienmasti.R.id.img_view)
    ImageView backBtn;
    @BindView(com.caltelix.movienmasti.R.id.list_view)
    RecyclerView viewAllListView;
    ArrayList<MusicVideos> viewAllArrayList;
    /**
     * Header value sent with the request: "Bearer " followed by the stored token, so a token "abc"
     * gives "Bearer abc".
     */
    String AUTHORIZATION;
    @BindView(com.caltelix.movienmasti.R.id.playlist_progress)
    ProgressBar playlist_progress;
    @BindView(com.caltelix.movienmasti.R.id.retry_text)
    TextView retry_text;
    MusicVideoAllRecyclerAdapter musicVideoAllRecyclerAdapter;
    final String TAG = MusicVideoPlaylistActivity.class.getSimpleName();
    String viewAllUrl;
    Realm realm;
    UserData user;
    int userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.caltelix.movienmasti.R.layout.activity_music_video_playlist);
        ButterKnife.bind(this);
        // The Realm opened here is needed for the user lookup and is closed only in onDestroy.
        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        userId = user.getUserId();
        AUTHORIZATION = "Bearer "+user.getToken();
        // The URL is passed unchanged to the request, and the "name" extra becomes the screen
        // title.
        viewAllUrl = getIntent().getStringExtra("view_all_url");
        nameTextView.setText(getIntent().getStringExtra("name"));
        MusicVideosPlaylistViewAllViewModel musicVideosPlaylistViewAllViewModel = ViewModelProviders.of(this).get(MusicVideosPlaylistViewAllViewModel.class);
        // The send call must come before the observe call, because it assigns the LiveData that
        // the view model's getter returns; before it, the getter returns null.
        musicVideosPlaylistViewAllViewModel.sendMusicVideosPlaylistViewAll(AUTHORIZATION,viewAllUrl);
        observeMusicVideosPlaylistViewAllViewModel(musicVideosPlaylistViewAllViewModel,findViewById(android.R.id.content),playlist_progress);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The view is the content root, used only as the Snackbar anchor. The progress bar is hidden
     * on every emitted value, including null.
     */
    public void observeMusicVideosPlaylistViewAllViewModel(MusicVideosPlaylistViewAllViewModel musicVideosPlaylistViewAllViewModel, final View view,final ProgressBar progressBar){
        musicVideosPlaylistViewAllViewModel.sendMusicVideosPlaylistViewAllObservable().observe(this, new Observer<MusicVideoList>() {
            @Override
            public void onChanged(@Nullable MusicVideoList musicVideoList) {
                progressBar.setVisibility(View.GONE);
                // Clears FLAG_NOT_TOUCHABLE on every result, success or error, so the window
                // accepts touches again.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if(musicVideoList!=null){
                    // "SelfErrorCode" marks a result the data model built in its onError path for
                    // transport failures; its error text is one of the LinkConfig messages.
                    if(musicVideoList.getResponseCode().equalsIgnoreCase("SelfErrorCode")){
                        Snackbar.make(view,musicVideoList.getError(),Snackbar.LENGTH_SHORT).show();
                        retry_text.setVisibility(View.VISIBLE);
                        retry_text.setText(musicVideoList.getError());
                    } else if (musicVideoList.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))) {
                        viewAllArrayList = (ArrayList)musicVideoList.getData();
                        // An empty data list shows a message instead of the grid, leaving any
                        // earlier adapter in place.
                        if(viewAllArrayList.size()>0) {
                            retry_text.setVisibility(View.GONE);
                            // Two columns, with 5 spacing units and edge spacing passed to
                            // GridSpaceItemDecoration for the same column count.
                            RecyclerView.LayoutManager horizontalLayoutManager = new GridLayoutManager(MusicVideoPlaylistActivity.this, 2);
                            viewAllListView.setLayoutManager(horizontalLayoutManager);
                            viewAllListView.setHasFixedSize(true);
                            musicVideoAllRecyclerAdapter = new MusicVideoAllRecyclerAdapter(MusicVideoPlaylistActivity.this, viewAllArrayList);
                            viewAllListView.setAdapter(musicVideoAllRecyclerAdapter);
                            int spacing = 5;
                            boolean includeEdge = true;
                            viewAllListView.addItemDecoration(new GridSpaceItemDecoration(2, spacing, includeEdge));
                        }else{
                            retry_text.setVisibility(View.VISIBLE);
                            retry_text.setText("There are no videos in this playlist.");
                        }
                    }else{
                        // Covers every other code, such as CODE_ALREADY_REGISTER or an HTTP error
                        // whose body the data model parsed. Any exception while showing the
                        // message is only printed.
                        try {
                            Snackbar.make(view, musicVideoList.getError(), Snackbar.LENGTH_SHORT).show();
                            retry_text.setVisibility(View.VISIBLE);
                            retry_text.setText(musicVideoList.getError());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Closes the Realm from onCreate before the superclass teardown.
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }
}
