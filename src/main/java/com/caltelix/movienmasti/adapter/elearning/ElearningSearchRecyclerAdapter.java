/*
 * Lists learning search results as rows showing an image and a title, with the layout's director
 * and genre labels emptied. A tap anywhere on a row opens YoutubeChannelActivity with that item's
 * title and channel id. The row count is taken once from the list in the constructor, so the list
 * must not change size while this adapter is in use.
 */
package com.caltelix.movienmasti.adapter.elearning;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.elearning.LearningDatum;
import com.caltelix.movienmasti.tvshows.YoutubeChannelActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ElearningSearchRecyclerAdapter extends RecyclerView.Adapter<ElearningSearchRecyclerAdapter.ViewHolder> {
    final String TAG = ElearningSearchRecyclerAdapter.class.getSimpleName();
    private Activity context;
    private List<LearningDatum> elearningList;
    /**
     * This is a snapshot of the list size taken at construction, and getItemCount returns it
     * instead of the live size. For example, a list of 5 that later grows to 8 still shows 5 rows.
     */
    int size;


    public ElearningSearchRecyclerAdapter(Activity context, List<LearningDatum> elearningList) {
        this.context = context;
        this.elearningList = elearningList;
        size = elearningList.size();
    }

    @Override
    public int getItemCount() {
        return size;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String title = elearningList.get(position).getTitle();

        // An empty image string skips loading entirely. A null image would throw here, because
        // equalsIgnoreCase is called on it.
        if (!elearningList.get(position).getImage().equalsIgnoreCase("")) {
            // Try the offline cache first, then load from the network on failure
            Picasso.get().load(elearningList.get(position).getImage())
                    .placeholder(R.drawable.placeholder_nt).networkPolicy(NetworkPolicy.OFFLINE).into(holder.itemImage, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    // This fallback runs only when the offline-cache load fails. Without the
                    // OFFLINE policy, Picasso may fetch the image from the network.
                    Picasso.get().load(elearningList.get(position).getImage()).placeholder(R.drawable.placeholder_nt).into(holder.itemImage);
                }
            });
        }

        holder.itemTitle.setText(title);
        // Both labels are set to empty on every bind, so only the title and image carry content in
        // these rows.
        holder.itemDirector.setText("");
        holder.itemGenre.setText("");


    }

    @Override
    public ElearningSearchRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root layout_* attributes of the inflated XML are not applied,
        // and the RecyclerView gives the row default layout params instead.
        View view = LayoutInflater.from(context).inflate(R.layout.elearning_list_single_item_for_search, null);
        return new ElearningSearchRecyclerAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView itemImage;
        private TextView itemTitle, itemDirector, itemGenre, itemDuration;

        public ViewHolder(View itemView) {
            super(itemView);
            // The listener is on the whole row view, so a tap anywhere on the row triggers
            // onClick.
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            itemImage = (ImageView) itemView.findViewById(R.id.videoIcon);
            itemTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            itemDirector = (TextView) itemView.findViewById(R.id.tvDirector);
            itemGenre = (TextView) itemView.findViewById(R.id.tvGenre);
            itemDuration = (TextView) itemView.findViewById(R.id.tvDuration);

        }

        @Override
        public void onClick(View v) {
            // The position is read at click time from the adapter. It is -1 (NO_POSITION) while
            // the item is pending removal.
            int pos = getAdapterPosition();
            Intent intent = new Intent(context, YoutubeChannelActivity.class);
            intent.putExtra("channelName", elearningList.get(pos).getTitle());
            intent.putExtra("channelID", elearningList.get(pos).getChannelId());
            context.startActivity(intent);

        }
    }
}
