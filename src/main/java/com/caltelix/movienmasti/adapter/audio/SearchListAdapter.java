/*
 * Fills a list row for each search item from the given layout, showing its title and, when a logo
 * URL is present, loading that logo with Picasso. Each call inflates a new row instead of reusing
 * convertView, and the holder is only attached as the row's tag.
 */
package com.caltelix.movienmasti.adapter.audio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.entity.Item;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchListAdapter extends ArrayAdapter<Item> {

    private Context context;
    private List<Item> songList;
    private int resource;
    /**
     * The layout id is kept so getView can inflate it; that layout must contain the name and
     * audio_art views.
     */
    public SearchListAdapter(@NonNull Context context, @LayoutRes int resource, List<Item> songList) {
        super(context, resource, songList);
        this.context = context;
        this.songList = songList;
        this.resource= resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the layout parameters of the XML root are not applied
        // to the row.
        View rowView= inflater.inflate(resource, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.audioName = rowView.findViewById(R.id.name);

        viewHolder.audioImage = rowView.findViewById(R.id.audio_art);

        viewHolder.audioName.setText(songList.get(position).getTitle());


        // getLogo() may be null. A null or empty logo skips
        // loading, and the layout's own image stays.
        if(songList.get(position).getLogo() != null && !songList.get(position).getLogo().equalsIgnoreCase("")){
            Picasso.get()
                    .load(songList.get(position).getLogo())
                    .placeholder(R.drawable.placeholder_song)
                    .into(viewHolder.audioImage);
        }



        rowView.setTag(viewHolder);

        return rowView;
    }

    class ViewHolder{
        private TextView audioName;
        private ImageView audioImage;
    }
}
