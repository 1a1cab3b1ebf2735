/*
 * Renders one genre's channels as cards showing name, country, publisher and logo, and handles
 * taps on the card and on its options icon. The user type is read from Realm once per bind, and
 * both click listeners capture it. A non-guest tap on the card opens ChannelPlayingActivity with
 * the whole list, genre name and position, while a guest sees a login snackbar. A non-guest tap on
 * the options icon posts a sticky ChannelDetailsEventBus for the channel, so a subscriber that
 * registers later still receives it. Guests get no response from the options icon.
 */
package com.caltelix.movienmasti.adapter.channel

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.caltelix.movienmasti.R
import com.caltelix.movienmasti.channel.ChannelPlayingActivity
import com.caltelix.movienmasti.entity.channel.Channel
import com.caltelix.movienmasti.entity.channel.ChannelDetailsEventBus
import com.caltelix.movienmasti.realmOperations.RealmRead
import com.caltelix.movienmasti.utils.LinkConfig
import com.caltelix.movienmasti.utils.Utils
import com.squareup.picasso.Picasso

import io.realm.Realm

import org.greenrobot.eventbus.EventBus

class ChannelSingleItemRecylerAdapter(var context:Activity, private var channelList:ArrayList<Channel>, var genreName: String?)
    :RecyclerView.Adapter<ChannelSingleItemRecylerAdapter.ViewHolder>(){

    override fun getItemCount(): Int {
        return channelList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.channelTitle.text=channelList.get(position).channelName
        holder.countryTitle.text=channelList.get(position).country?.countryName
        holder.publisher.text=channelList[position].publisher
        // Realm is closed straight after the read and only the userType string is kept, so the
        // listeners below use the bind-time value until the item is bound again.
        val realm = Realm.getDefaultInstance()
        val userType = RealmRead.findUser(realm).userType
        realm.close()

        // logo must be non-null; an empty string skips the load and leaves the ImageView's current
        // drawable as it is.
        if (channelList[position].logo!!.isNotEmpty()){
            Picasso.get().load(channelList[position].logo).into(holder.channelImage)
        }

        holder.itemView.setOnClickListener(View.OnClickListener {
            if (!userType.equals(LinkConfig.LOGIN_GUEST,true)) {
                val intent = Intent(context, ChannelPlayingActivity::class.java)
                // The whole genre list is sent, not just the tapped channel, with position
                // pointing into it.
                intent.putParcelableArrayListExtra("channels", channelList)
                intent.putExtra("genre", genreName)
                intent.putExtra("position", position)
                context.startActivity(intent)
            }else{
                val mySnackbar=  Utils.getSnackBarWithLogin(context,context.findViewById(android.R.id.content),"")
                mySnackbar.show()
            }
        })

        holder.channelOptions.setOnClickListener(View.OnClickListener {
            Log.e("check",channelList.get(position).isFavourite.toString())
            if (!userType.equals(LinkConfig.LOGIN_GUEST,true)) {
                val eventBus = EventBus.getDefault()
                // postSticky keeps this event as the latest of its type, so a subscriber that
                // registers afterwards is still delivered this channel.
                eventBus.postSticky(ChannelDetailsEventBus(channelList.get(position)))
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.channel_single_item, parent, false)
        return  ViewHolder(view)
    }


    /**
     * Each child view is found once when the holder is created and reused on every later bind.
     */
    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val channelTitle:TextView=itemView.findViewById(R.id.channel_title)
        val countryTitle:TextView=itemView.findViewById(R.id.purchase_type)
        val channelImage:ImageView=itemView.findViewById(R.id.channel_logo)
        val channelOptions:ImageView=itemView.findViewById(R.id.tvOptions)
        val publisher:TextView=itemView.findViewById(R.id.publisher)
    }
}
