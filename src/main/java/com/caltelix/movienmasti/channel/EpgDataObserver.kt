/*
 * Pushes a freshly loaded programme guide into ChannelPlayingActivity. It always hides the EPG
 * spinner. For a non-null list it shows the non-player panel, stores the list and the loaded flag
 * on the activity, points three tap targets at the full guide and asks the activity to pick out
 * the on-air entry.
 */
package com.caltelix.movienmasti.channel

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.caltelix.movienmasti.R
import com.caltelix.movienmasti.entity.channel.epg.EPGList

class EpgDataObserver(private val activity: ChannelPlayingActivity) : Observer<List<EPGList>> {
    override fun onChanged(t: List<EPGList>?) {
        activity.findViewById<ProgressBar>(R.id.epg_progress).visibility = View.GONE
        t?.let {

            activity.findViewById<RelativeLayout>(R.id.non_player_layout).visibility = View.VISIBLE
            activity.epgLoaded = true
            activity.epgList = t

            val programLayout = activity.findViewById<LinearLayout>(R.id.program_guide)
            // Each change replaces the earlier listeners, so a tap always opens the list delivered
            // most recently.
            programLayout.setOnClickListener {
                activity.showFullEPG(t)
            }


            activity.findViewById<ImageView>(R.id.epg)
                .setOnClickListener {
                    activity.showFullEPG(t)
                }

            activity. findViewById<LinearLayout>(R.id.more_schedule)
                .setOnClickListener {
                    activity.showFullEPG(t)
                }

            activity.getOnAirEPG(t)
        }
    }
}
