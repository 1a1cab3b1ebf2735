/*
 * Shows a checklist of news vendor names and keeps the checked names in a list owned by the
 * adapter. Each check or uncheck updates that list and posts a NewsSortEvent on the default
 * EventBus carrying it, so subscribers hear of every change. Rows restore their tick from the
 * stored names on each bind, so recycled rows show the right state.
 */
package com.caltelix.movienmasti.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.news.NewsSortEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class NewsSortRecyclerViewAdapter extends RecyclerView.Adapter<NewsSortRecyclerViewAdapter.ViewHolder> {


    private Context mContext;
    private ArrayList<String> newsList;

    /**
     * Selected vendor names in the order they were checked. It stores names rather than positions,
     * so the selection does not depend on which row a name is bound to.
     */
    private ArrayList<String> newsVendor;


    public NewsSortRecyclerViewAdapter(Context mContext, ArrayList<String> newsList) {
        this.mContext = mContext;
        this.newsList = newsList;
        newsVendor = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.itemName.setText(newsList.get(position));
        // The listener captures this bind's position and is replaced on rebind. The checkbox's
        // checked state is restored from the selection before the new listener is attached.
        holder.itemcheck.setOnCheckedChangeListener(null);
        // Without the null listener first, setChecked would fire the previous bind's listener with
        // its old position, change the wrong vendor and post an extra event.
        holder.itemcheck.setChecked(newsVendor.contains(newsList.get(position)));
        holder.itemcheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // toggle the vendor in the selection and publish the new selection
                if (isChecked) {
                    // The contains check keeps duplicates out; if a name appears in two rows,
                    // checking both stores it once, and both rows then show ticked.
                    if (!newsVendor.contains(newsList.get(position))) {
                        newsVendor.add(newsList.get(position));
                    }
                    Timber.e("Checked: %s", newsVendor);
                } else {
                    // remove deletes the first matching name; unchecking a name that is not stored
                    // changes nothing but still posts an event.
                    newsVendor.remove(newsList.get(position));
                    Timber.e("Checked: %s", newsVendor);
                }
                // Posted after both checks and unchecks, so subscribers always see the latest
                // selection.
                EventBus.getDefault().post(new NewsSortEvent(newsVendor));
            }
        });
    }

    @NonNull
    @Override
    public NewsSortRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_vendor_single_items, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox itemcheck;
        private ImageView itemLogo;
        private TextView itemName;
        private TextView itemTotalMovies;


        public ViewHolder(View itemView) {
            super(itemView);
            itemcheck = itemView.findViewById(R.id.sortCheck);
            itemLogo = itemView.findViewById(R.id.sortLogo);
            itemName = itemView.findViewById(R.id.sortName);
            itemTotalMovies = itemView.findViewById(R.id.sortTotalMovies);

        }
    }
}
