package com.caltelix.movienmasti.notificationlist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.utils.Utils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Binds notification rows: unread marker, message, type label, elapsed time and an icon chosen
 * from the type.
 */
public class NotificationRecyclerAdapter extends RecyclerView.Adapter<NotificationRecyclerAdapter.MeroViewHolder> {

    private List<NotificationItem> notificationItemList;
    private Activity context;
    private NotificationClickListener notificationClickListener;
    private int newCount;

    public NotificationRecyclerAdapter(List<NotificationItem> notificationItemList,
                                       Activity context,
                                       NotificationClickListener notificationClickListener,
                                       int newCount) {
        this.notificationItemList = notificationItemList;
        this.context = context;
        this.notificationClickListener = notificationClickListener;
        this.newCount = newCount;
    }

    /**
     * Replaces the whole list rather than appending, so callers must pass every page loaded so
     * far. notifyDataSetChanged rebinds all rows.
     */
    public void addPaginatedData(List<NotificationItem> notificationItemList) {
        this.notificationItemList = notificationItemList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return notificationItemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MeroViewHolder holder, final int position) {


        // Both branches set visibility because holders are recycled. INVISIBLE keeps the marker's
        // space, so row layout does not shift.
        if (notificationItemList.get(position).getIsViewed()) {
            holder.unread.setVisibility(View.INVISIBLE);
        } else {
            holder.unread.setVisibility(View.VISIBLE);
        }

        holder.title.setText(notificationItemList.get(position).getMessage());
        holder.type.setText(notificationItemList.get(position).getType());

        // Elapsed time since createdAt, followed by " ago".
        holder.date.setText(Utils.getTime(Utils.convertDateToMillis
                (notificationItemList.get(position).getCreatedAt()))
                + " ago");

        // Types are matched ignoring case. A type that matches none of these checks leaves the
        // image view unchanged.
        if (notificationItemList.get(position).getType().equalsIgnoreCase("movie") ||
                notificationItemList.get(position).getType().equalsIgnoreCase("movies")) {
            Picasso.get().load(R.drawable.noti_movies).into(holder.image);
        }

        if (notificationItemList.get(position).getType().equalsIgnoreCase("album") ||
                notificationItemList.get(position).getType().equalsIgnoreCase("track")
                || notificationItemList.get(position).getType().equalsIgnoreCase("crbt")
                || notificationItemList.get(position).getType().equalsIgnoreCase("playlist")) {
            Picasso.get().load(R.drawable.noti_songs).into(holder.image);
        }

        if (notificationItemList.get(position).getType().equalsIgnoreCase("musicVideo") ||
                notificationItemList.get(position).getType().equalsIgnoreCase("musicVideos")) {
            Picasso.get().load(R.drawable.noti_music_videos).into(holder.image);
        }

        if (notificationItemList.get(position).getType().equalsIgnoreCase("karaoke")) {
            Picasso.get().load(R.drawable.noti_karaoke).into(holder.image);
        }

        if (notificationItemList.get(position).getType().equalsIgnoreCase("package") ||
                notificationItemList.get(position).getType().equalsIgnoreCase("voting")) {
            Picasso.get().load(R.drawable.noti_package).into(holder.image);
        }

        if (notificationItemList.get(position).getType().equalsIgnoreCase("ad")) {
            Picasso.get().load(R.drawable.noti_ad).into(holder.image);
        }

        if (notificationItemList.get(position).getType().equalsIgnoreCase("alert")) {
            Picasso.get().load(R.drawable.noti_alert).into(holder.image);
        }


        // The listener is set again on each bind, so it always uses this bind's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the view changes here. The item's viewed flag is untouched, so a later
                // rebind shows whatever the data says.
                holder.unread.setVisibility(View.INVISIBLE);

                notificationClickListener.onNotificationClicked(notificationItemList.get(position));
            }
        });
    }

    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_single_item, viewGroup, false);
        return new MeroViewHolder(view);
    }

    /**
     * Looks up the row's child views once per inflated layout.
     */
    class MeroViewHolder extends RecyclerView.ViewHolder {

        TextView title, type, date;
        CircleImageView image;
        CircleImageView unread;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.message);
            type = itemView.findViewById(R.id.type);
            date = itemView.findViewById(R.id.date);
            image = itemView.findViewById(R.id.image);
            unread = itemView.findViewById(R.id.unread);

        }
    }


    /**
     * Receives the tapped item. Marking it seen is left to the implementer.
     */
    interface NotificationClickListener {
        void onNotificationClicked(NotificationItem notificationItem);
    }
}
