/*
 * Lists programmes with their HH:mm range and name, and shows a live marker on a row only when its
 * day text contains today's English weekday name and its start and end times bracket the current
 * clock time. notifyDataChanged swaps in a new list and rebinds every row.
 */
package com.caltelix.movienmasti.adapter.epg

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caltelix.movienmasti.R
import com.caltelix.movienmasti.entity.channel.epg.EPGDay
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WeekEPGAdapter(val context: Context?, private var epgList: List<EPGDay>) :
    RecyclerView.Adapter<WeekEPGAdapter.MeroViewHolder>() {


    override fun getItemCount() = epgList.size

    /**
     * The new list replaces the old one wholesale. Every row is rebound because no per-item change
     * is computed.
     */
    fun notifyDataChanged(epgList: List<EPGDay>) {
        this.epgList = epgList
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: MeroViewHolder, position: Int) {

        holder.epgTime.text =
            epgList[position].startTime.substring(0, 5) + " - " + epgList[position].endTime.substring(0, 5)
        holder.programName.text = epgList[position].programName

        // The clock is turned into a six-digit number, so 14:05:30 becomes 140530 and times
        // compare as integers.
        val HHmmss: String = SimpleDateFormat("HHmmss").format(Date())
        val currentTime = Integer.parseInt(HHmmss)
        val date: String = SimpleDateFormat("EEEE", Locale.ENGLISH).format(Date())

        // Only a programme of today that is running now gets the live marker
        if (epgList[position].day.contains(date)) {
            // Times are compared with their colons removed. A 14:00:00 to 15:00:00 slot gives
            // 140000 <= 140530 <= 150000, so it is live. Both ends are inclusive, and a slot
            // ending past midnight, whose end is below its start, never matches.
            if (epgList[position].startTime.replace(":", "").toInt() <= currentTime &&
                epgList[position].endTime.replace(":", "").toInt() >= currentTime
            ) {

                holder.liveProgramImage.visibility = View.VISIBLE
            } else {
                // Every branch sets visibility because a recycled holder keeps the previous row's
                // marker state.
                holder.liveProgramImage.visibility = View.INVISIBLE
            }
        } else {
            holder.liveProgramImage.visibility = View.INVISIBLE
        }


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeroViewHolder {
        return MeroViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.week_epg_single_item,
                parent,
                false
            )
        )
    }


    inner class MeroViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view = view
        val liveProgramImage: ImageView = view.findViewById(R.id.live_image)
        val epgTime: TextView = view.findViewById(R.id.epg_time)
        val programName: TextView = view.findViewById(R.id.epg_program)

    }
}
