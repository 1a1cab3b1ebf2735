/*
 * Shows the items of one AudioData as a list of banner cards, each with a cover, title, artist and
 * a badge chosen by item type. Each cover is sized from the screen width when it is bound. A tap
 * on a card reports the AudioData and the card's adapter position to an OnBannerClickListener.
 */
package com.caltelix.movienmasti.adapter.audio;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.entity.AudioData;

public class RecyclerAutoScrollAdapter extends RecyclerView.Adapter<RecyclerAutoScrollAdapter.MeroViewHolder> {
    private Activity context;
    private AudioData audioBannerData;
    private OnBannerClickListener clickListener;

    public RecyclerAutoScrollAdapter(Activity context, AudioData itemHomeData, OnBannerClickListener listener) {
        this.context= context;
        this.audioBannerData=itemHomeData;
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return audioBannerData.getItems().size();
    }

    @Override
    public void onBindViewHolder(@NonNull MeroViewHolder holder, int position) {

        // Width is the screen width divided by 1.5, and height is that width divided by 1.5; for
        // example, a 1080 px screen gives a 720 x 480 cover. The LayoutParams object is changed in
        // place.
        ViewGroup.LayoutParams params=holder.cover.getLayoutParams();
        int coverWidth=(int)((context.getResources().getDisplayMetrics().widthPixels)/1.5);
        params.width=coverWidth;
        params=holder.cover.getLayoutParams();
        int coverHeight=(int)((holder.cover.getLayoutParams().width)/1.5);
        params.height=coverHeight;

        holder.title.setText(audioBannerData.getItems().get(position).getTitle());
        holder.artist.setText(audioBannerData.getItems().get(position).getArtist());

        // The type "track" shows the single-track icon; "album", or any type containing
        // "playlist", shows the track count; any other type hides both. getType must be non-null.
        if(audioBannerData.getItems().get(position).getType().equalsIgnoreCase("track")){
            holder.playlistLayout.setVisibility(View.GONE);
            holder.trackIcon.setVisibility(View.VISIBLE);
        }else if(audioBannerData.getItems().get(position).getType().equalsIgnoreCase("album")||audioBannerData.getItems().get(position).getType().contains("playlist")){
            holder.playlistLayout.setVisibility(View.VISIBLE);
            holder.trackIcon.setVisibility(View.GONE);
            holder.trackCount.setText(String.valueOf(audioBannerData.getItems().get(position).getCount()));
        }else{
            holder.playlistLayout.setVisibility(View.GONE);
            holder.trackIcon.setVisibility(View.GONE);
        }

        // Glide loads the logo with the banner placeholder; an exception thrown while starting the
        // request is only printed.
        try{
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.banner_song)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            Glide.with(context)
                    .load(audioBannerData.getItems().get(position).getLogo())
                    .apply(requestOptions)
                    .into(holder.cover);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout attributes from the XML are not turned
        // into LayoutParams.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_autoscroll_item,null);
        return new MeroViewHolder(view);
    }

    class MeroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageView cover,trackIcon;
        TextView title, artist, trackCount;
        LinearLayout playlistLayout;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);

            cover=itemView.findViewById(R.id.audio_cover);
            title=itemView.findViewById(R.id.title);
            artist= itemView.findViewById(R.id.artist);
            playlistLayout=itemView.findViewById(R.id.playlist_layout);
            trackIcon = itemView.findViewById(R.id.track_icon);
            trackCount = itemView.findViewById(R.id.tracks_number);

            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at tap time, so the index follows later moves; it is
            // NO_POSITION (-1) while the row is being removed.
            clickListener.onBannerClick(audioBannerData, getAdapterPosition());
        }
    }

    public interface OnBannerClickListener{
        void onBannerClick(AudioData bannerData, int position);
    }


}
