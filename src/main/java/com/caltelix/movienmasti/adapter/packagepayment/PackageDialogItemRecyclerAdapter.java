/*
 * Binds a list of PackageChannels to RecyclerView rows that show each channel's logo and name.
 * onCreateViewHolder inflates the package_channel_item_dailog row, and the ViewHolder looks up its
 * image and title views once. onBindViewHolder then fills them for a position: it loads the logo
 * through Picasso, or shows the channel placeholder when the logo string is empty.
 */
package com.caltelix.movienmasti.adapter.packagepayment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.livetv.PackageChannels;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PackageDialogItemRecyclerAdapter extends RecyclerView.Adapter<PackageDialogItemRecyclerAdapter.ViewHolder> {
    final String TAG = PackageDialogItemRecyclerAdapter.class.getSimpleName();
    int size;
    private Activity context;
    private List<PackageChannels> channelList;


    /*
    Initialise Adapter
     */
    public PackageDialogItemRecyclerAdapter(Activity context, List<PackageChannels> channelList) {

        this.context = context;
        this.channelList = channelList;


    }

    @Override
    public int getItemCount() {
        // The row count follows the list given to the constructor, which is held by reference, so
        // changes to that list appear only after the caller notifies the adapter.
        return channelList.size();
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        final String text = channelList.get(position).getChannel_name();


        // Only a non-empty logo starts a load; equalsIgnoreCase is called on the logo itself, so
        // getChannel_logo must not return null here.
        if (!channelList.get(position).getChannel_logo().equalsIgnoreCase("")) {
            // Try the offline cache first, then fall back to the network
            Picasso.get().load(channelList.get(position).getChannel_logo()).placeholder(R.drawable.placeholder_channel)
                    .networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.itemImage, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception ex) {
                    // The retry drops the offline policy, so Picasso may fetch from the network,
                    // and it re-reads the list at this position when the error arrives rather than
                    // when the row was bound.
                    Picasso.get().load(channelList.get(position).getChannel_logo()).placeholder(R.drawable.placeholder_channel)
                            .into(viewHolder.itemImage);
                }
            });
        } else {
            // Cancelling first stops a load still pending from an earlier binding of this recycled
            // holder, which could otherwise replace the placeholder set next.
            Picasso.get().cancelRequest(viewHolder.itemImage);
            viewHolder.itemImage.setImageResource(R.drawable.placeholder_channel);
        }

        viewHolder.itemTitle.setText(text);

    }


    /*
    Create View for Item
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the row root's layout_ attributes are not applied as layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.package_channel_item_dailog, null);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView itemImage;
        private TextView itemTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            itemImage = (ImageView) itemView.findViewById(R.id.package_videoIcon);
            itemTitle = (TextView) itemView.findViewById(R.id.package_tvTitle);
            itemImage.setClickable(true);


        }


    }


}
