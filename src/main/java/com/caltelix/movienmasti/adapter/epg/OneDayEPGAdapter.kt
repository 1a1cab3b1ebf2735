/*
 * Lays out one day's programmes as tiles and marks each one relative to onAirPosition: the on-air
 * tile gets a red dot, later tiles an EPG icon and earlier tiles a DVR icon. A tap repeats the
 * same three-way split. A past tile posts a sticky DvrEventBus with its start offset from now, the
 * on-air tile posts a zero offset flagged true, and a later tile only shows a toast. Sticky
 * posting lets a subscriber that registers after the tap still receive the latest event.
 */
package com.caltelix.movienmasti.adapter.epg

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.caltelix.movienmasti.R
import com.caltelix.movienmasti.entity.channel.DvrEventBus
import com.caltelix.movienmasti.entity.channel.epg.EPGDay
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus

class OneDayEPGAdapter(
    private val context: Activity, private val epgList: List<EPGDay>,
    private val onAirPosition:Int, private val from : String
) : RecyclerView.Adapter<OneDayEPGAdapter.MeroViewHolder>() {


    override fun getItemCount() = epgList.size


    override fun onBindViewHolder(holder: MeroViewHolder, position: Int) {
        // Each tile is a third of the window: the width when from is "portrait" in any case,
        // otherwise the height. For example, a 1080-pixel side gives 360-pixel tiles.
        if(from.equals("portrait", ignoreCase = true)) {
            holder.itemView.layoutParams.width =
                context.window.decorView.width / 3
        }else{
            holder.itemView.layoutParams.width =
                context.window.decorView.height / 3
        }

        holder.epgTitle.text = epgList[position].programName
        // This keeps HH:mm from each time, so "09:30:00" and "10:00:00" give "09:30 - 10:00". A
        // time shorter than five characters throws.
        holder.epgTime.text =
            epgList[position].startTime.substring(0, 5) + " - " + epgList[position].endTime.substring(0, 5)

        if(position==onAirPosition){
            holder.epgImage.setImageResource(R.drawable.red_dot)
        }else if(position>onAirPosition){
            holder.epgImage.setImageResource(R.drawable.epg)
        }else{
            holder.epgImage.setImageResource(R.drawable.dvr)
        }

        holder.epgView.setOnClickListener(View.OnClickListener {


            // position is the value captured when the tile was bound.
            if(position< onAirPosition) {

                // The joined string parses only if startDate is yyyy-MM-dd and startTime is
                // HH:mm:ss. It is read in the device's default time zone.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                var startDate: Date? = null
                try {
                    startDate = sdf.parse(
                        epgList[position].startDate + " " +
                                epgList[position].startTime
                    )
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                Log.e("time", startDate?.getTime().toString())

                // Offset of the past programme's start from now, for DVR playback
                val time = startDate!!.time - Date().time

                // A start in the past gives a negative value, so a programme that began 90 minutes
                // ago gives -5400000.
                Log.e("time", time.toString())
                // postSticky replaces any earlier sticky DvrEventBus, so a late subscriber sees
                // only the most recent tap. false marks the event as not on air.
                EventBus.getDefault().postSticky(DvrEventBus(time, false))
            }else if(position== onAirPosition){

                // A zero offset flagged true stands for the programme on air now.
                EventBus.getDefault().postSticky(DvrEventBus(0, true))

            }else{
                Toast.makeText(context, "DVR not available", Toast.LENGTH_SHORT).show()
            }

        })
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeroViewHolder {
        return MeroViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.today_epg_single_item,
                parent,
                false
            )
        )
    }


    inner class MeroViewHolder(view: View) : RecyclerView.ViewHolder(view) {


        val epgTitle: TextView = view.findViewById(R.id.epg_title)
        val epgTime: TextView = view.findViewById(R.id.epg_time)
        val epgImage: ImageView = view.findViewById(R.id.epg_image)
        val epgView: LinearLayout = view.findViewById(R.id.linearLayout)

    }
}
