/*
 * Shows live TV channels as tiles with a logo and a name. They sit in a horizontal strip by
 * default, or in full-width rows when fromViewAll is set. The current user is read from Realm
 * once, in the constructor. On click, a non-guest user starts ChannelPlayingActivity with the
 * channel id and the source "home", while a guest gets a login snackbar. notifyDataChanged swaps
 * in a new list and redraws every row.
 */
package com.caltelix.movienmasti.adapter.homepage;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.livetv.Channel;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.livetv.playing.ChannelPlayingActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;

import io.realm.Realm;

import java.util.List;

public class HomePageChannelAdapter extends RecyclerView.Adapter<HomePageChannelAdapter.ViewHolder> {
    private Activity context;
    private List<Channel> channelList;
    /**
     * This value is loaded only once, so a later login or logout is not seen by this adapter.
     * onClick calls getUserType on it, so it must not be null.
     */
    private UserData user;
    private boolean fromViewAll;


    public HomePageChannelAdapter(Activity context, List<Channel> channelList, boolean fromViewAll) {
        this.context = context;
        this.channelList = channelList;
        this.fromViewAll = fromViewAll;
        user = RealmRead.findUser(Realm.getDefaultInstance());
    }

    @Override
    public int getItemCount() {
        return channelList.size();
    }

    /**
     * This replaces the list reference rather than copying it. notifyDataSetChanged rebinds all
     * rows at once, with no per-item change animations.
     */
    public void notifyDataChanged(List<Channel> channelList) {
        this.channelList = channelList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // DiskCacheStrategy.ALL caches both the downloaded logo and the center-cropped result,
            // so rebinding the same channel can skip both the network request and the crop.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_movie)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load(channelList.get(position).getLogo())
                    .apply(requestOptions)
                    .into(holder.itemImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.itemTitle.setText(channelList.get(position).getName());
        // The purchase label from the shared tile layout is always hidden for channels.
        holder.itemPurchase.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.activity_channel_horizontal_items, parent, false);

        if (fromViewAll) {
            // The view was inflated with the parent and without attaching, so it carries the
            // parent's layout params. A RecyclerView's params extend MarginLayoutParams, which
            // makes this cast valid.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            // In view-all mode each tile spans the full width, replacing the width set in the XML.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setLayoutParams(params);
        }

        return new ViewHolder(itemView);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView itemImage;
        private TextView itemTitle;
        private TextView itemPurchase;
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            itemImage = (ImageView) itemView.findViewById(R.id.videoIcon);
            itemTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            itemPurchase = (TextView) itemView.findViewById(R.id.tvPurchase);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // Guests are asked to log in instead of playing the channel
            if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                // The string "home" is passed to ChannelPlayingActivity along with the channel id
                // as where playback was started from.
                ChannelPlayingActivity.start(context, channelList.get(pos).getId(), "home");
            } else {
                // The snackbar is anchored to the activity's content root, and its message
                // argument is an empty string.
                Utils.getSnackBarWithLogin(context, context.findViewById(android.R.id.content), "").show();
            }
        }
    }
}
