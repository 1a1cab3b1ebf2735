/*
 * An ArrayAdapter that renders search results as rows with the show name, comma-joined genres, a
 * type label and the logo. Each getView call inflates a new row and ignores convertView, so the
 * holder stored as the tag is never read back here.
 */
package com.dordevex.adapter;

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

import com.squareup.picasso.Picasso;
import com.dordevex.R;
import com.dordevex.entity.Tvshow;

import java.util.List;

public class TvSHowSearchListAdapter extends ArrayAdapter<Tvshow> {

    private Context context;
    private int resource;
    private List<Tvshow> searchTvshowList;

    public TvSHowSearchListAdapter(@NonNull Context context, @LayoutRes int resource, List<Tvshow> searchTvshowList) {
        // The same list is passed to ArrayAdapter, so ArrayAdapter's count and mutators and this
        // class's reads work on one list.
        super(context, resource, searchTvshowList);
        this.context = context;
        this.searchTvshowList = searchTvshowList;
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;

        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(resource, null);
        holder = new ViewHolder();

        holder.showName= (TextView) convertView.findViewById(R.id.txt_tv_show_name);

        holder.genreName = (TextView) convertView.findViewById(R.id.textView5);

        holder.showType = (TextView) convertView.findViewById(R.id.button2);

        holder.showImageView = (ImageView) convertView.findViewById(R.id.imageView4);

        holder.showName.setText(searchTvshowList.get(position).getName());
        // An empty genre list leaves the layout's default text. Because the row is freshly
        // inflated, no stale genre text from another row can appear.
        if (searchTvshowList.get(position).getGenre().size() != 0) {
            String replaceGen = searchTvshowList.get(position).getGenre().toString().replace(", ", ", ");
            // A toString such as "[Action, Drama]" becomes "Action, Drama". Any '.' in a genre
            // name is removed as well.
            String genre = replaceGen.replaceAll("[\\[.\\]]", "");
            holder.genreName.setText(genre);
        }

        // The type label checks playlist first, then season, and otherwise falls back to "Single".
        if (searchTvshowList.get(position).getPlaylist()){
            holder.showType.setText("Playlist");
        }else if (searchTvshowList.get(position).getSeason()){
            holder.showType.setText("Season");
        }else{
            holder.showType.setText("Single");
        }

        // An empty logo string goes straight to the placeholder, because Picasso rejects an empty
        // path. The logo itself must be non-null for equalsIgnoreCase to be called on it.
        if (!searchTvshowList.get(position).getLogo().equalsIgnoreCase("")){
            Picasso.get().load(searchTvshowList.get(position).getLogo()).placeholder(R.drawable.placeholder)
                    .into(holder.showImageView);
        }else{
            holder.showImageView.setImageResource(R.drawable.placeholder);
        }
        convertView.setTag(holder);
        return convertView;
    }

    class ViewHolder{
        private TextView showName,genreName;
        private TextView showType;
        private ImageView showImageView;
    }
}
