/*
 * Shows a mixed list of items in a RecyclerView and turns a tap on a channel into playback or a
 * purchase screen. Only Channel entries are bound, as a logo, a name and a Free, Bought or
 * Subscribe label. The constructor and setDataNotify derive channelList, the Channel-only
 * subsequence of channelsNew, and onClick maps the tapped adapter position to an index in that
 * list by channel id. Whether a tap plays depends on network state, the Realm user read in
 * onCreateViewHolder and the channel's free and bought flags. Playback either starts
 * ChannelPlayingActivity or, when the adapter lives inside that activity, switches channel in
 * place through callChannelPlayer and posts the new list and index on EventBus.
 */
package com.caltelix.movienmasti.adapter.livetv;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.livetv.Channel;
import com.caltelix.movienmasti.entity.livetv.ChannelData;
import com.caltelix.movienmasti.entity.livetv.CurrentChannels;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.livetv.playing.ChannelPlayingActivity;
import com.caltelix.movienmasti.packages.AllPackagesActivity;
import com.caltelix.movienmasti.packages.subscription.nettv.SubscriptionNettvActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.CheckNetworkType;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class ChannelListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int CONTENT_TYPE = 0;
    private Activity mContext;
    /**
     * Everything shown, in display order; non-Channel entries take adapter positions but are left
     * unbound.
     */
    private List<Object> channelsNew;
    private List<ChannelData> channelsData;
    /**
     * Channel-only copy of channelsNew in the same order, rebuilt whenever channelsNew changes.
     * Indexes used for playback refer to this list, not to adapter positions; for example [A, X,
     * B] with X not a Channel gives [A, B].
     */
    private List<Channel> channelList;
    private int position;
    /**
     * Index in channelList of the channel last tapped, found by id in onClick.
     */
    private int realChannelPosition;
    /**
     * Passed on to ChannelPlayingActivity.start when a tap opens a new player screen.
     */
    private int tabPos;
    /**
     * Set only when the host activity's simple class name is ChannelPlayingActivity and null
     * otherwise, so callChannelPlayer may only run in that host.
     */
    ChannelPlayingActivity channelPlayingActivity;
    Realm realm;
    UserData user;

    CheckNetworkType checkNetworkType;


    public ChannelListRecyclerViewAdapter(Activity mContext, List<Object> channelsNew, List<ChannelData> channelsData, int tabPos) {
        this.mContext = mContext;
        this.channelsNew = channelsNew;
        this.channelsData = channelsData;
        this.tabPos = tabPos;
        checkNetworkType = new CheckNetworkType(mContext);
        if(mContext.getClass().getSimpleName().equalsIgnoreCase("ChannelPlayingActivity")){
            channelPlayingActivity = (ChannelPlayingActivity) mContext;
        }

        channelList = new ArrayList<>();
        for(int i=0; i<this.channelsNew.size(); i++){
            if(this.channelsNew.get(i) instanceof Channel){
                channelList.add((Channel)this.channelsNew.get(i));
            }
        }


    }
    /**
     * Swaps the displayed list and rebuilds channelList from it, so clicks resolve against the new
     * items.
     */
    public void addObjectListNotify(List<Object> channelsNew)
    {
        // Delegates to setDataNotify and keeps the current tabPos.
        setDataNotify(channelsNew, tabPos);
    }

    /**
     * position indexes channelList. Publishes the whole channel list and the index through
     * ChannelPlayingActivity's static fields and requests the stream URL, as "sd" for free
     * channels and "hd" for the rest. It then posts a CurrentChannels event with the same list and
     * index. onClick checks the host's class name before calling, which guarantees
     * channelPlayingActivity is set.
     */
    public void callChannelPlayer(int position){

        // The cast holds because channelList is always created as an ArrayList, in the constructor
        // and in setDataNotify.
        ChannelPlayingActivity.channelList = (ArrayList<Channel>) channelList;
        ChannelPlayingActivity.position = position;
        ChannelPlayingActivity.STREAM_TYPE = channelList.get(position).isFree() ? "sd" : "hd";
        channelPlayingActivity.getChannelUrl(channelList.get(position), position, ChannelPlayingActivity.STREAM_TYPE);

        CurrentChannels currentChannels = new CurrentChannels();
        currentChannels.setPosition(position);
        currentChannels.setChannelArrayList((ArrayList<Channel>) channelList);
        EventBus.getDefault().post(currentChannels);
    }

    @Override
    public int getItemCount() {
        // Counts every item, Channel or not, so rows line up with channelsNew positions.
        return this.channelsNew.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType returns CONTENT_TYPE (0) only for Channel items, and only case 0 does any work.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case CONTENT_TYPE:



                ChannelsViewHolder channelsViewHolder = (ChannelsViewHolder)holder;
                // Items bound here are cast to Channel, because this view type is reported only
                // for Channel items.
                Channel channel = (Channel) channelsNew.get(position);
                String name = channel.getName();
                ImageView imageView = channelsViewHolder.itemImage;
                TextView textViewTitle = channelsViewHolder.itemTitle;
                TextView textViewPurchase = channelsViewHolder.itemPurchase;

                for(int i = 0; i<channel.getPrice().size(); i++){
                    if (channel.getPrice().get(i).getType().equalsIgnoreCase("month")) {
                        channel.getPrice().get(i).getDuration();

                    }
                }

                // An empty logo string skips loading and falls through to the placeholder.
                if (!channel.getLogo().equalsIgnoreCase("")) {

                    // Reads Picasso's cache only; on a miss onError repeats the load over the
                    // network, so cached logos appear without a request.
                    Picasso.get().load(channel.getLogo()).placeholder(R.drawable.placeholder_channel).networkPolicy(NetworkPolicy.OFFLINE).into(imageView,

                            new Callback() {


                                @Override

                                public void onSuccess() {
                                }   @Override

                                public void onError(Exception e) {


                                    Picasso.get().load(channel.getLogo()).placeholder(R.drawable.placeholder_channel).into(imageView);

                                }
                            });

                } else {
                    // Cancels any load still pending on this recycled view so an earlier channel's
                    // logo cannot replace the placeholder.
                    Picasso.get().cancelRequest(imageView);
                    imageView.setImageResource(R.drawable.placeholder_channel);
                }

                textViewTitle.setText(name);

                // Free takes priority over bought; a paid channel that is not bought shows
                // Subscribe.
                if (channel.isFree()) {

                    textViewPurchase.setVisibility(View.VISIBLE);
                    textViewPurchase.setText("Free");

                } else {

                    textViewPurchase.setVisibility(View.VISIBLE);
                    if (channel.isBought()){textViewPurchase.setText("Bought");}else {
                        textViewPurchase.setText("Subscribe");
                    }

                }




                break;

            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // The Realm instance is opened once; the user is refreshed on every holder creation, and
        // onClick reads user from here.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        user = RealmRead.findUser(realm);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        RecyclerView.ViewHolder viewHolder;

        // Both view types inflate the channel row layout, so a non-Channel item gets a row that
        // onBindViewHolder leaves unfilled.
        switch (viewType) {
            case CONTENT_TYPE:
                view = inflater.inflate(R.layout.activity_channel_list_items, parent, false);
                viewHolder = new ChannelsViewHolder(view);

                break;
            default:
                view = inflater.inflate(R.layout.activity_channel_list_items, parent, false);
                viewHolder = new ChannelsViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {

        // Returns 0 for Channel items and 1 for anything else.
        return channelsNew.get(position) instanceof Channel ? CONTENT_TYPE : CONTENT_TYPE + 1;

    }

    public class ChannelsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView itemImage;
        private TextView itemTitle;
        private TextView itemPurchase;

        public ChannelsViewHolder(View itemView) {
            super(itemView);


            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            itemImage = (ImageView) itemView.findViewById(R.id.videoIcon);
            itemTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            itemPurchase = (TextView) itemView.findViewById(R.id.tvPurchase);


        }

        @Override
        public void onClick(View view) {
            // The adapter position indexes channelsNew, which can differ from the channel's index
            // in channelList.
            position = getAdapterPosition();
            if(channelsNew.get(position) instanceof Channel)
            {
                // Finds the tapped channel's index in channelList by id. With [A, X, B], tapping B
                // at adapter position 2 gives realChannelPosition 1. The loop does not stop early,
                // so the last id match wins.
                for(int j=0; j<channelList.size(); j++)
                {
                    if(((Channel)channelsNew.get(position)).getId()==channelList.get(j).getId())
                    {
                        realChannelPosition = j;
                    }
                }

                // When offline, a tap only shows a Snackbar and nothing is played or opened.
                if(checkNetworkType.isOnline()) {

                    Timber.e("ChannelLists %s", channelList.size());


                    // Trial or premium users may play free or bought channels and are sent to the
                    // subscription screen for the others. Any other user goes to the package list.
                    if (user.isTrial() || user.getUserPremium().getPremium()) {
                        if (channelList.get(realChannelPosition).isFree()) {
                            // Inside ChannelPlayingActivity the channel switches in place.
                            // Elsewhere a new player screen starts with the full channel list, and
                            // the static position points at the tapped channel.
                            if (mContext.getClass().getSimpleName().equalsIgnoreCase("ChannelPlayingActivity")) {
                                callChannelPlayer(realChannelPosition);
                            } else {

                                ChannelPlayingActivity.start(mContext, true, channelList, channelsData, tabPos, "inner");
                                ChannelPlayingActivity.position = realChannelPosition;

                            }

                        } else if (channelList.get(realChannelPosition).isBought()) {
                            if (mContext.getClass().getSimpleName().equalsIgnoreCase("ChannelPlayingActivity")) {
                                callChannelPlayer(realChannelPosition);
                            } else {

                                ChannelPlayingActivity.start(mContext, true, channelList, channelsData, tabPos, "inner");
                                ChannelPlayingActivity.position = realChannelPosition;

                            }

                        }  else {
                            SubscriptionNettvActivity.start(mContext,"Channel");
                        }
                    } else {

                        Intent intent = new Intent(mContext, AllPackagesActivity.class);
                        mContext.startActivity(intent);
                    }
                }else{
                    Snackbar.make(mContext.findViewById(android.R.id.content), mContext.getResources().getString(R.string.no_internet_message), Snackbar.LENGTH_LONG).show();
                }

            }
        }
    }

    /**
     * channelList is rebuilt before notifyDataSetChanged, so rows bound and taps made after the
     * redraw see matching lists.
     */
    public void setDataNotify(List<Object> channelsNew, int tabPos){
        this.channelsNew = channelsNew;
        this.tabPos = tabPos;
        channelList = new ArrayList<>();
        for(int i=0; i<this.channelsNew.size(); i++){
            if(this.channelsNew.get(i) instanceof Channel){
                channelList.add((Channel)this.channelsNew.get(i));
            }
        }
        notifyDataSetChanged();
    }


}
