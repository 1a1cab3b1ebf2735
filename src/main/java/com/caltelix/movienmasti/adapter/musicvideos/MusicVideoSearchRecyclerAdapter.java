/*
 * Shows music video search results with a logo, a title and a category. Tapping a result hands the
 * whole result list and the tapped index to the player, then closes the search screen. Guest users
 * get a login snackbar instead. The item count and the user are both read once, in the
 * constructor.
 */
package com.caltelix.movienmasti.adapter.musicvideos;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;
import com.caltelix.movienmasti.musicvideos.MusicVideoPlayingActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class MusicVideoSearchRecyclerAdapter extends RecyclerView.Adapter<MusicVideoSearchRecyclerAdapter.ViewHolder> {
    final String TAG = MusicVideoSearchRecyclerAdapter.class.getSimpleName();
    /**
     * Fixed at construction, so later changes to the list do not change the item count.
     */
    int size;
    private Activity context;
    private List<MusicVideos> musicVideoList;
    private UserData userData;

    public MusicVideoSearchRecyclerAdapter(Activity context, List<MusicVideos> musicVideoList) {
        this.context = context;
        this.musicVideoList = musicVideoList;
        this.size = musicVideoList.size();
        // Reads the stored user once. onClick uses its user type to tell guests apart.
        userData = RealmRead.findUser(Realm.getDefaultInstance());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With no parent passed, the item root's layout_ attributes from XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.musicvideo_list_single_item_for_search, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        String title = musicVideoList.get(position).getTitle();

        // A null or empty logo skips loading. Any pending request on the recycled view is
        // cancelled, and the placeholder is shown.
        if (musicVideoList.get(position).getLogo() != null && !musicVideoList.get(position).getLogo().equalsIgnoreCase("")) {
            Picasso.get().load(musicVideoList.get(position).getLogo())
                    .fit()
                    .placeholder(R.drawable.placeholder_music_videos)
                    .into(holder.itemImage, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            // Retries the same logo once, without a callback, while the holder
                            // still shows this item. A second failure leaves the placeholder.
                            if (holder.getAdapterPosition() != position) {
                                return;
                            }
                            Picasso.get()
                                    .load(musicVideoList.get(position).getLogo())
                                    .fit()
                                    .placeholder(R.drawable.placeholder_music_videos)
                                    .into(holder.itemImage);
                        }
                    });
        } else {
            Picasso.get().cancelRequest(holder.itemImage);
            holder.itemImage.setImageResource(R.drawable.placeholder_music_videos);
        }
        holder.itemTitle.setText(title);
        holder.itemDirector.setText(musicVideoList.get(position).getCategory());
        // Clears the genre on every bind, so a recycled view does not keep earlier text.
        holder.itemGenre.setText("");

    }

    @Override
    public int getItemCount() {
        return size;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView itemTitle;
        private ImageView itemImage;
        private TextView itemDirector;
        private TextView itemGenre;
        /**
         * Looked up but never set in this adapter.
         */
        private TextView itemDuration;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            itemImage = itemView.findViewById(R.id.videoIcon);
            itemTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            itemDirector = (TextView) itemView.findViewById(R.id.tvDirector);
            itemGenre = (TextView) itemView.findViewById(R.id.tvGenre);
            itemDuration = (TextView) itemView.findViewById(R.id.tvDuration);
        }

        @Override
        public void onClick(View v) {
            // Only non-guest users can open the player; the user type must not be null.
            if (!userData.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                int position = getAdapterPosition();
                Intent intent = new Intent(context, MusicVideoPlayingActivity.class);
                // The cast requires the list to be an ArrayList at runtime. The player gets the
                // whole result list together with the tapped index.
                intent.putParcelableArrayListExtra("playlist", (ArrayList) musicVideoList);
                intent.putExtra("position", position);
                intent.putExtra("playlistTitle", musicVideoList.get(position).getTitle());
                intent.putExtra("videoId", musicVideoList.get(position).getVideoId());
                context.startActivity(intent);
                // Finishing the search activity removes it from the back stack, so leaving the
                // player does not return to these results.
                context.finish();
            } else {
                Utils.getSnackBarWithLogin(context, context.findViewById(android.R.id.content), "").show();
            }

        }
    }
}
