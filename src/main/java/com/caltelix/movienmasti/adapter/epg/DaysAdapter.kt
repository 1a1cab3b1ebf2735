/*
 * Shows one tappable day label per EPG list and reports taps by row position to the
 * DayClickListener. The selection highlight follows selectedDay, which starts from the constructor
 * and is replaced through notifyDayClicked.
 */
package com.caltelix.movienmasti.adapter.epg

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caltelix.movienmasti.R
import com.caltelix.movienmasti.entity.channel.epg.EPGList
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One row per entry in epgList. A row is selected when its first programme's day contains selectedDay,
 * and labelled "Today" when that day is the current weekday.
 */
class DaysAdapter(
    val context: Context?, private val epgList: List<EPGList>,
    private var selectedDay: String, private val dayClickListener : DayClickListener
) : RecyclerView.Adapter<DaysAdapter.MeroViewHolder>() {


    override fun getItemCount() = epgList.size

    interface DayClickListener{
        fun onDayClicked(position : Int)
    }

    /**
     * selectedDay is matched as a substring of each row's day text. The whole list is rebound
     * because the previously selected row is not tracked.
     */
    fun notifyDayClicked(selectedDay: String) {
        this.selectedDay = selectedDay
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MeroViewHolder, position: Int) {
        // Only the first programme of each list is read, so an empty dayKoEPG throws
        // IndexOutOfBoundsException.
        holder.day.isSelected = epgList[position].dayKoEPG[0].day.contains(selectedDay)
        // The English full weekday name, such as "Monday", is built on every bind so it can be
        // compared with the English day text and follows the clock.
        val todayName: String = SimpleDateFormat("EEEE", Locale.ENGLISH).format(Date())
        // The current weekday is labelled "Today", the others by their short name
        if (epgList[position].dayKoEPG[0].day.contains(todayName)) {
            // Other rows show the first three characters, such as "Wednesday" to "Wed", so a day
            // string shorter than three characters throws.
            holder.day.text = "Today"
        } else
            holder.day.text =
                epgList[position].dayKoEPG[0].day.substring(0, 3)

        // The position captured at bind time is reported, so tapping the third row reports 2.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dayClickListener.onDayClicked(position)
            }

        })

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeroViewHolder {

        return MeroViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.epg_day_single_item,
                parent,
                false
            )
        )
    }


    inner class MeroViewHolder(view: View) : RecyclerView.ViewHolder(view) {


        val day: TextView = view.findViewById(R.id.epgDays)

    }
}
