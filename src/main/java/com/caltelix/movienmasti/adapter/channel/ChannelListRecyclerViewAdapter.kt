/*
 * Builds a vertical list of genre rows, where each row shows the genre name above its own
 * horizontal RecyclerView of channels. On every bind, the row's channels are copied into a fresh
 * list. A new ChannelSingleItemRecylerAdapter and layout manager are then created for it. A
 * recycled row therefore gets its inner list replaced, not updated.
 */
package com.caltelix.movienmasti.adapter.channel

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.caltelix.movienmasti.R
import com.caltelix.movienmasti.entity.channel.Channel
import com.caltelix.movienmasti.entity.channel.GenreWiseChannelList

class ChannelListRecyclerViewAdapter(private val context:Activity, private val channelList: ArrayList<GenreWiseChannelList>)
    :RecyclerView.Adapter<ChannelListRecyclerViewAdapter.ViewHolder>(){

    override fun getItemCount(): Int {
        return channelList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.genreTitle.text=channelList.get(position).genreName

        val innerList= arrayListOf<Channel>()

        // The genre's channelList must be non-null; an empty one gives an empty inner row.
        for (j in channelList.get(position).channelList!!){
            innerList.add(j)
        }

        val itemAdapter = ChannelSingleItemRecylerAdapter(context, innerList,channelList.get(position).genreName)
        // A horizontal manager is set anew on each bind, replacing whatever the row used for its
        // previous genre.
        holder.recyclerChannelItem.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL,
            false
        )

        holder.recyclerChannelItem.setHasFixedSize(true)
        holder.recyclerChannelItem.adapter = itemAdapter

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.channel_list_adapter, parent, false)
        return  ViewHolder(view)
    }




    /**
     * Child views are looked up once per holder, so each bind only sets content.
     */
    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val genreTitle:TextView=itemView.findViewById(R.id.genre)
        val recyclerChannelItem:RecyclerView=itemView.findViewById(R.id.recyler_chanel_item)
    }

}
