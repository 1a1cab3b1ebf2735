/*
 * Shows FM stations as square cover tiles with a title. A tile is about a quarter of the screen
 * width in a strip, or a third in view-all mode. The current user is read from Realm once, in the
 * constructor. On click, a non-guest user opens FmActivity with a bundle holding the source
 * "home", the tapped position and the whole station list, while a guest gets a login snackbar.
 * notifyDataChanged swaps in a new list and redraws every row.
 */
package com.caltelix.movienmasti.adapter.homepage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.fm.FmActivity;
import com.caltelix.movienmasti.fm.SingleFm;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class HomePageFMAdapter extends RecyclerView.Adapter<HomePageFMAdapter.FMViewHolder> {
    /**
     * This value is loaded once at construction and is not refreshed afterwards. onClick calls
     * getUserType on it, so it must be non-null.
     */
    private UserData userData;
    private Activity context;
    private List<SingleFm> fmList;
    private boolean fromViewAll;

    public HomePageFMAdapter(Activity context, List<SingleFm> fmList, boolean fromViewAll) {
        this.context = context;
        this.fmList = fmList;
        this.fromViewAll = fromViewAll;
        userData = RealmRead.findUser(Realm.getDefaultInstance());
    }

    @Override
    public int getItemCount() {
        return fmList.size();
    }

    /**
     * The new list replaces the old reference, and every row is rebound. The same object is later
     * passed to FmActivity on click.
     */
    public void notifyDataChanged(List<SingleFm> fmList) {
        this.fmList = fmList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FMViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_fm_single_item, parent, false);

        if (fromViewAll) {
            // The view was inflated against the RecyclerView parent, so its params are
            // RecyclerView params, which extend MarginLayoutParams.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setLayoutParams(params);
        }

        return new FMViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FMViewHolder fmViewHolder, int i) {
        // initializing params
        if (!fromViewAll) {
            final ViewGroup.LayoutParams lp = fmViewHolder.fmCover.getLayoutParams();
            // In a strip, the cover is a square of screen width / 4.3, so on a 1080-pixel-wide
            // screen, 1080 / 4.3 ≈ 251.2 truncates to 251 by 251. In view-all, integer division
            // gives 1080 / 3 = 360 by 360.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels / 4.3);
            fmViewHolder.fmCover.getLayoutParams().height = fmViewHolder.fmCover.getLayoutParams().width;
        } else {
            fmViewHolder.fmCover.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels / 3;
            fmViewHolder.fmCover.getLayoutParams().height = fmViewHolder.fmCover.getLayoutParams().width;
        }

        // A gray fill is set before the Glide request. If Glide.with throws, the cover then shows
        // a plain color instead of the art from the previous station bound to this view.
        ColorDrawable colorDrawable = new ColorDrawable(context.getResources().getColor(R.color.gray_4));
        fmViewHolder.fmCover.setImageDrawable(colorDrawable);
        fmViewHolder.fmName.setText(fmList.get(i).getMediaTitle());

        // loading Image
        try {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_radio)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load(fmList.get(i).getMediaArt())
                    .apply(requestOptions)
                    .into(fmViewHolder.fmCover);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class FMViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView fmCover;
        TextView fmName;

        public FMViewHolder(@NonNull View itemView) {
            super(itemView);
            fmCover = itemView.findViewById(R.id.fmCover);
            fmName = itemView.findViewById(R.id.fmName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The guest check compares the user type with LinkConfig.LOGIN_GUEST, ignoring case.
            if (!userData.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                Intent intent = new Intent(context, FmActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("from", "home");
                // The tapped position is read at click time. It is -1 if the item is pending
                // removal.
                bundle.putInt("position", getAdapterPosition());
                // The raw cast requires fmList to actually be an ArrayList whose elements are
                // Parcelable. Any other List implementation throws ClassCastException here.
                bundle.putParcelableArrayList("fm_list", (ArrayList) fmList);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else {
                Utils.getSnackBarWithLogin(context, context.findViewById(android.R.id.content), "").show();
            }
        }
    }
}
