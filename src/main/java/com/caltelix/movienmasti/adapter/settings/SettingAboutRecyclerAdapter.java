/*
 * Builds the About section of the settings screen from parallel arrays of icon resources and
 * titles, one row per title. Tapping a row opens WebViewAcitivity with a url extra built from
 * LinkConfig.BASE_URL and a fixed path chosen by row position: terms for position 0, privacy
 * policy for 1 and about-us for 2. The caller's row order must therefore match this mapping. A tap
 * on any row past position 2 does nothing.
 */
package com.caltelix.movienmasti.adapter.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.WebViewAcitivity;
import com.caltelix.movienmasti.utils.LinkConfig;

public class SettingAboutRecyclerAdapter extends RecyclerView.Adapter<SettingAboutRecyclerAdapter.ViewHolder> {
    final String TAG= SettingAboutRecyclerAdapter.class.getSimpleName();
    private final int[] icons;
    private final String[] titles;
    private  Activity context;

    public SettingAboutRecyclerAdapter(Activity context, int[] icons, String[] titles) {
        this.context=context;
        this.icons=icons;
        this.titles=titles;
    }


    @Override
    public int getItemCount() {
        // The row count follows titles alone, so icons must have at least as many entries, or
        // binding a later row throws ArrayIndexOutOfBoundsException.
        return titles.length;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.about_icon.setImageResource(icons[position]);
        holder.about_terms_title.setText(titles[position]);
    }

    @Override
    public SettingAboutRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the Activity rather than the parent's context, and with no parent, so the
        // root layout params are not applied.
        final View view = LayoutInflater.from(context).inflate(R.layout.setting_about_single_item, null);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView about_icon;
        private TextView about_terms_title;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each holder is its own click listener, set once at creation, so rebinding a holder
            // never registers it again.
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            about_icon =  itemView.findViewById(R.id.about_icon);
            about_terms_title=itemView.findViewById(R.id.about_terms_title);
        }

        @Override
        public void onClick(View v) {
            String url="";
            // The position is read at tap time. Example: tapping the second row builds BASE_URL
            // followed by setting/privacy-policy and passes it under the key url.
            switch(getAdapterPosition()){
                case 0:
                     url= LinkConfig.BASE_URL + "setting" + "/" + "terms";
                    Intent terms=new Intent(context, WebViewAcitivity.class);
                    terms.putExtra("url", url);
                    context.startActivity(terms);
                    break;
                case 1:
                    url= LinkConfig.BASE_URL + "setting" + "/" + "privacy-policy";
                    Intent privacy_policy=new Intent(context, WebViewAcitivity.class);
                    privacy_policy.putExtra("url", url);
                    context.startActivity(privacy_policy);
                    break;
                case 2:
                    url= LinkConfig.BASE_URL + "setting" + "/" + "aboutus";
                    Intent about=new Intent(context, WebViewAcitivity.class);
                    about.putExtra("url", url);
                    context.startActivity(about);
                    break;
            }
        }
    }
}
