/*
 * Shows search results grouped by category. Each row has a header, an optional "all <name>" link
 * and a vertical nested list that HomeSearchListAdapter fills with that category's items and slug.
 * The whole list is swapped through notifyDataChanged and read both when binding and when the link
 * is clicked, so click positions index the current list. A link click is routed by slug.
 * Audio-like categories are copied into a parcelable SearchData and sent to
 * AudioSearchViewAllActivity. Any other category is posted as a sticky EventBus event before
 * HomeViewAllActivity starts, so the event is held until that screen reads it.
 */
package com.caltelix.movienmasti.adapter.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.searchdata.SearchData;
import com.caltelix.movienmasti.audio.search.AudioSearchViewAllActivity;
import com.caltelix.movienmasti.entity.home.HomeDatum;
import com.caltelix.movienmasti.entity.home.HomeItem;
import com.caltelix.movienmasti.home.HomeViewAllActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeSearchRecyclerAdapter extends RecyclerView.Adapter<HomeSearchRecyclerAdapter.MeroViewHolder> {
    /**
     * Used as the Context for the nested layout managers and adapters, and to start both view-all
     * activities.
     */
    private Activity context;
    private List<HomeDatum> homeSearchList;

    public HomeSearchRecyclerAdapter(Activity context, List<HomeDatum> homeSearchList) {
        this.context = context;
        this.homeSearchList = homeSearchList;
    }


    @Override
    public int getItemCount() {
        // The list must be non-null, both from the constructor and from notifyDataChanged.
        return homeSearchList.size();
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every row, so changes made
     * to that list later show up on the next bind.
     */
    public void notifyDataChanged(List<HomeDatum> searchData) {
        this.homeSearchList = searchData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MeroViewHolder holder, int position) {
        // Only categories with at least one item are bound. An empty one clears the header, hides
        // the link and empties the list.
        if (homeSearchList.get(position).getItems().size() > 0) {
            holder.type.setText(homeSearchList.get(position).getName());
            // The link appears only when there is more than one page: totalPage 3 shows "all
            // Songs", while totalPage 1 hides it.
            if (homeSearchList.get(position).getTotalPage() > 1) {
                holder.more.setVisibility(View.VISIBLE);
                holder.more.setText("all "+ homeSearchList.get(position).getName());
                // A category whose name contains "radio" in any case never gets the link, even
                // when it has several pages.
                if (homeSearchList.get(position).getName().toLowerCase().contains("radio"))
                    holder.more.setVisibility(View.GONE);
            } else {
                holder.more.setVisibility(View.GONE);
            }
            // A new layout manager and HomeSearchListAdapter are set on every bind, so a recycled
            // row never keeps the previous category's items.
            holder.recyclerView.setHasFixedSize(true);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            holder.recyclerView.setAdapter(new HomeSearchListAdapter(context, homeSearchList.get(position).getItems(), homeSearchList.get(position).getSlug()));
        } else {
            holder.type.setText("");
            holder.more.setVisibility(View.GONE);
            holder.recyclerView.setAdapter(null);
        }
    }


    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout, which holds the header, the link and the nested
        // list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_search_vertical_single_item, parent, false);
        return new MeroViewHolder(view);
    }

    class MeroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView type, more;
        RecyclerView recyclerView;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);
            this.type = itemView.findViewById(R.id.item_type);
            this.more = itemView.findViewById(R.id.more);
            this.recyclerView = itemView.findViewById(R.id.recycler_view);
            // Only the link responds to clicks; the rest of the row does not.
            more.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int viewAllPosition = getAdapterPosition();
            // The position can be NO_POSITION while a row is being removed or the list is redrawn,
            // and returning early avoids indexing the list with -1.
            if (viewAllPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // Audio categories open the audio search "view all" screen; everything else goes to the home "view all" screen
            if (homeSearchList.get(viewAllPosition).getSlug().toLowerCase().contains("track") ||
                    homeSearchList.get(viewAllPosition).getSlug().toLowerCase().contains("album") ||
                    homeSearchList.get(viewAllPosition).getSlug().toLowerCase().contains("lyricist") ||
                    homeSearchList.get(viewAllPosition).getSlug().toLowerCase().contains("composer") ||
                    homeSearchList.get(viewAllPosition).getSlug().toLowerCase().contains("company")||
                    homeSearchList.get(viewAllPosition).getSlug().toLowerCase().contains("artist")||
                    homeSearchList.get(viewAllPosition).getSlug().toLowerCase().equalsIgnoreCase("artist") ||
                    homeSearchList.get(viewAllPosition).getSlug().toLowerCase().equalsIgnoreCase("playlist")) {

                // Each HomeItem is copied field by field into an audio Item. Only one of these two
                // lists is filled per click, chosen by the same slug check used below.
                List<Item> songList = new ArrayList<>();
                List<Item> albumList = new ArrayList<>();
                List<HomeItem> homeItemList = homeSearchList.get(viewAllPosition).getItems();
                for (int i = 0; i < homeItemList.size(); i++) {
                    Item item = new Item();
                    item.setType(homeItemList.get(i).getType());
                    item.setTitle(homeItemList.get(i).getTitle());
                    item.setSlug(homeItemList.get(i).getSlug());
                    item.setCount(homeItemList.get(i).getCount());
                    item.setDuration(homeItemList.get(i).getDuration());
                    item.setIsExplicit(homeItemList.get(i).getIsExplicit());
                    item.setIsPremium(homeItemList.get(i).getIsPremium());
                    item.setReleasedDate(homeItemList.get(i).getReleasedDate());
                    item.setLogo(homeItemList.get(i).getLogo());
                    item.setId(homeItemList.get(i).getId());
                    // This check is case-sensitive, unlike the lowercased routing test above: a
                    // slug of "Album" routes here but its items go to songList.
                    if(homeSearchList.get(viewAllPosition).getSlug().contains("album")){
                        albumList.add(item);
                    }else{
                        songList.add(item);
                    }

                }
                SearchData searchData = new SearchData();
                // The page number starts at 0, and the paging URLs and totals are copied from the
                // category so paging state travels with the first page of items.
                searchData.setCurrentPage(0);
                if (homeSearchList.get(viewAllPosition).getSlug().contains("album")) {
                    searchData.setItemList(albumList);
                } else {
                    searchData.setItemList(songList);
                }

                searchData.setNextPageUrl(homeSearchList.get(viewAllPosition).getNextPageUrl());
                searchData.setPerPageItems(homeSearchList.get(viewAllPosition).getPerPageItems());
                searchData.setPrevPageUrl(homeSearchList.get(viewAllPosition).getPrevPageUrl());
                searchData.setTotalItems(homeSearchList.get(viewAllPosition).getTotalItems());
                searchData.setTotalPage(homeSearchList.get(viewAllPosition).getTotalPage());
                Intent intent = new Intent(context, AudioSearchViewAllActivity.class);
                Bundle bundle = new Bundle();
                // The receiving screen has to read these same two keys.
                bundle.putParcelable("view_all_data", searchData);
                bundle.putString("category", homeSearchList.get(viewAllPosition).getName());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }else{
                // The event is posted sticky before the activity starts so it is already held when
                // HomeViewAllActivity subscribes. A later sticky post of a HomeDatum replaces it.
                EventBus.getDefault().postSticky(homeSearchList.get(viewAllPosition));
                Intent intent = new Intent(context, HomeViewAllActivity.class);
                context.startActivity(intent);
            }
        }

    }

}
