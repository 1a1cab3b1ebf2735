/*
 * Lists DVR program guide entries under sticky day headers and lets the user seek playback to a
 * program. The constructor flattens epgHash, in epgKey order, into two parallel lists: the
 * programs, and each row's day key, which drives header ids and texts. The static onAirEpgPosition
 * marks the highlighted row. It starts at the last row and moves when a row is tapped or when
 * changeSelector finds the program covering a playback offset, and each move redraws the list. A
 * tap also turns the program's start into milliseconds from now and hands that to
 * DvrActivity.seekTo, so the context must be a DvrActivity.
 */
package com.caltelix.movienmasti.adapter.livetv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.livetv.EpgTokenList;
import com.caltelix.movienmasti.livetv.dvr.DvrActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import timber.log.Timber;

public class DvrStickyListAdapter extends BaseAdapter implements StickyListHeadersAdapter {


    final String TAG = DvrStickyListAdapter.class.getSimpleName();


    private Context context;
    private LayoutInflater inflater;
    /**
     * Program lists per day key; every key in epgKey must be present here for the constructor's
     * lookups to succeed.
     */
    private HashMap<String, List<EpgTokenList>> epgHash;
    private String currentDayOfWeek;
    private String posValueString;
    private List<String> epgKey;
    /**
     * Day key of each row, parallel to epgTokenListsNew.
     */
    private List<String> epgKeyNew;
    private List<String> epgDvrDays;
    private List<String> epgDvrDate;
    int headerPosition;
    private List<EpgTokenList> epgTokenListsNew;

    /**
     * Static, so it is shared by every instance of this adapter.
     */
    public static int onAirEpgPosition = 0;


        /**
         * epgKey must be non-empty, since the last key is read right away.
         */
        public DvrStickyListAdapter(Context context,HashMap<String, List<EpgTokenList>> epgHash,List<String> epgKey,String currentDayOfWeek){
            inflater = LayoutInflater.from(context);
            this.context = context;
            this.epgHash = epgHash;
            this.epgKey = epgKey;
            this.currentDayOfWeek = currentDayOfWeek;
            this.epgKeyNew = new ArrayList<String>();
            this.epgTokenListsNew = new ArrayList<EpgTokenList>();
            onAirEpgPosition = epgHash.get(epgKey.get(epgKey.size()-1)).size();



            // For example, epgKey [Mon, Tue] with 2 and 3 programs gives 5 rows, epgKeyNew [Mon,
            // Mon, Tue, Tue, Tue], and onAirEpgPosition 4, the last row.
            for(int i=0;i<epgKey.size();i++){
                for(int j=0;j<epgHash.get(epgKey.get(i)).size();j++){
                    Timber.e(TAG, "DvrStickyListAdapter: " + epgKey.get(i));
                    this.epgKeyNew.add(epgKey.get(i));
                    this.epgTokenListsNew.add(epgHash.get(epgKey.get(i)).get(j));
                }
            }
            onAirEpgPosition = epgTokenListsNew.size()-1;
            Timber.e(TAG, "DvrStickyListAdapter: size: "+ epgTokenListsNew.size()+":"+onAirEpgPosition);
        }


        /**
         * mPosition is a playback offset in seconds from now. The comparison reduces to start ≤
         * now + mPosition seconds ≤ end, so the first row whose program covers that moment becomes
         * the on-air row. For example, now 20:00:00 with mPosition -600 targets 19:50:00; a
         * 19:30–20:30 program has startDelta 1,800,000 and endDelta -1,800,000, and mMillis
         * 600,000 lies between them. With no match, the selection stays and nothing is redrawn.
         */
        public void changeSelector(int mPosition) {

        long mMillis = -(mPosition * 1000L);
        for(int i=0;i<epgTokenListsNew.size();i++){

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

            Date parsedDate = null;
            try {
                // Start and end times are both joined to the start date and parsed with the
                // pattern yyyy-MM-dd HH:mm:ss.
                parsedDate = df.parse(epgTokenListsNew.get(i).getStartDate()+" "+epgTokenListsNew.get(i).getStartTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Positive when the program started in the past.
            long startDelta = -(parsedDate.getTime() - new Date().getTime());

            try {
                parsedDate = df.parse(epgTokenListsNew.get(i).getStartDate()+" "+epgTokenListsNew.get(i).getEndTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long endDelta = -(parsedDate.getTime() - new Date().getTime());
            if (endDelta > startDelta) {
                // The program runs past midnight, so its end falls on the next day.
                endDelta -= 24L * 60 * 60 * 1000;
            }

            Timber.e(TAG, "changeSelector: "+startDelta+" "+mMillis+" "+endDelta);

            if(mMillis<=startDelta&&mMillis>=endDelta){
                onAirEpgPosition = i;
                Timber.e(TAG, "changeSelector: onAirPosition: "+onAirEpgPosition+": "+epgTokenListsNew.size() );

                notifyDataSetChanged();
                break;
            }
        }
    }


    /**
     * position indexes the flattened rows. The offset is the program start minus now, so a past
     * program gives a negative value: a start of 19:30 with now at 20:00 gives -1,800,000, which
     * is passed to DvrActivity.seekTo.
     */
    public void dvrSeekBackMillis(int position){



            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

            Date resultdate = null;
            try {
                resultdate = df.parse(epgTokenListsNew.get(position).getStartDate()+" "+epgTokenListsNew.get(position).getStartTime());

            } catch (ParseException e) {
                e.printStackTrace();
            }
            long mill = resultdate.getTime();
            Timber.d("mill %s", mill);

            long millisecondsFromNow = (mill - new Date().getTime());
            Timber.d("millisecondsFromNow %s", millisecondsFromNow);

        ((DvrActivity)context).seekTo(millisecondsFromNow);


    }






        @Override
        public int getCount() {
            return epgTokenListsNew.size();
        }

        @Override
        public Object getItem(int position) {
            return epgTokenListsNew.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the holder stored in the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.epg_individual_dvr, parent, false);
            holder.epgRow = (LinearLayout) convertView.findViewById(R.id.epgRow);
            holder.programTime = (TextView) convertView.findViewById(R.id.epgProgramTime);
            holder.programName = (TextView) convertView.findViewById(R.id.epgProgramName);
            holder.playImageView= (ImageView) convertView.findViewById(R.id.play_image);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is replaced on every bind so it uses this row's position rather than that
        // of the view's earlier use.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights and redraws first, then seeks to the program start.
                onAirEpgPosition = position;
                notifyDataSetChanged();

                dvrSeekBackMillis(position);
       }
       });

        holder.programTime.setText(epgTokenListsNew.get(position).getStartTime() + " - " + epgTokenListsNew.get(position).getEndTime());
        holder.programName.setText(epgTokenListsNew.get(position).getProgramName());

        // The on-air row gets the accent background, white text and the play icon. Every other row
        // resets to the unselected colors and hides the icon, so a recycled view does not keep a
        // stale highlight.
        if (onAirEpgPosition == position) {
            holder.epgRow.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            holder.programName.setTextColor(context.getResources().getColor(R.color.white));
            holder.programTime.setTextColor(context.getResources().getColor(R.color.white));
            holder.playImageView.setVisibility(View.VISIBLE);

        } else {
            holder.epgRow.setBackgroundColor(context.getResources().getColor(R.color.dvr_color_unselected));
            holder.programName.setTextColor(context.getResources().getColor(R.color.text_selector));
            holder.programTime.setTextColor(context.getResources().getColor(R.color.text_selector));
            holder.playImageView.setVisibility(View.INVISIBLE);


        }
        return convertView;
    }

    class ViewHolder {
        LinearLayout epgRow;
        TextView programName;
        TextView programTime;
        ImageView playImageView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderViewHolder holder;
        headerPosition= position;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.epg_individual_days, parent, false);
            holder.programDay = (TextView) convertView.findViewById(R.id.epgDays);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // The header text is the row's day key.
        String headerText = epgKeyNew.get(position);

        holder.programDay.setText(headerText);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the key's index in epgKey, so each day key gets its own header.
        return epgKey.indexOf(epgKeyNew.get(position));
    }


    class HeaderViewHolder {
        TextView programDay;

    }

}
