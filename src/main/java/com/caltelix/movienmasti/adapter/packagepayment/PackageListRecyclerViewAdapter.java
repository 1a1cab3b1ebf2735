/*
 * Shows package items in a RecyclerView using one row layout chosen by a content type fixed at
 * construction. getItemViewType returns that type for every position, onCreateViewHolder inflates
 * the matching layout into the matching holder class, and onBindViewHolder casts the holder back
 * and calls the matching initLayout method. Each initLayout method sets the item name and loads
 * its logo through Picasso, cache-only first and then with a network retry, or shows a placeholder
 * when the logo is empty. dataSetChanged swaps the backing list and keeps the content type.
 */
package com.caltelix.movienmasti.adapter.packagepayment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.payment.PackageItem;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PackageListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final String TAG = PackageListRecyclerViewAdapter.class.getSimpleName();
    private Activity context;
    /**
     * Applies to every row: 6, 2, 7, 4, 8 or 5 selects the row layout, and any other value makes
     * the list show no rows.
     */
    private int typeId;
    /**
     * Held by reference and replaced as a whole by dataSetChanged; each binding reads the name and
     * logo at the bound position from whatever list is current.
     */
    private List<PackageItem> packageItems;


    public PackageListRecyclerViewAdapter(Activity context, List<PackageItem> packageItems, int typeId) {

        this.context = context;
        this.packageItems = packageItems;
        this.typeId = typeId;
    }

    /**
     * Fills a karaoke row: an offline-only Picasso load of the logo into a square placeholder, a
     * network retry on failure, or just the placeholder for an empty logo, then the title.
     */
    private void initLayoutKaraoke(final ViewHolderKaraoke viewHolder, final int position) {

        final String text = packageItems.get(position).getName();
        // A final local is needed so the anonymous Callback below can read it.
        final String logo = packageItems.get(position).getLogo();

        // Any exception from the logo steps, such as a null logo reaching equalsIgnoreCase, is
        // printed and swallowed so the title below is still set.
        try {

            if (!packageItems.get(position).getLogo().equalsIgnoreCase("")) {
                Picasso.get().load(packageItems.get(position).getLogo()).placeholder(R.drawable.placeholder_nt_square)
                        .networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.itemImage, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception ex) {
                        // This retries the offline-only request with the default network policy.
                        // It uses the logo URL captured when the row was bound.
                        Picasso.get().load(logo).placeholder(R.drawable.placeholder_nt_square)
                                .into(viewHolder.itemImage);
                    }
                });
            } else {
                // Cancelling first stops a load still pending from this recycled holder's previous
                // row, which could otherwise overwrite the placeholder.
                Picasso.get().cancelRequest(viewHolder.itemImage);
                viewHolder.itemImage.setImageResource(R.drawable.placeholder_nt_square);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Set outside the try, so a failure in the image steps never leaves the title blank.
        viewHolder.itemTitle.setText(text);

    }

    /**
     * Same steps as initLayoutKaraoke, but live TV rows use the channel placeholder both while
     * loading and for an empty logo.
     */
    private void initLayoutLiveTv(final ViewHolderLiveTv viewHolder, final int position) {

        final String text = packageItems.get(position).getName();
        final String logo = packageItems.get(position).getLogo();

        try {

            if (!packageItems.get(position).getLogo().equalsIgnoreCase("")) {
                Picasso.get().load(packageItems.get(position).getLogo()).placeholder(R.drawable.placeholder_channel)
                        .networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.itemImage, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception ex) {
                        // Keeps the channel placeholder on the retry so the pending image matches
                        // the first attempt.
                        Picasso.get().load(logo).placeholder(R.drawable.placeholder_channel)
                                .into(viewHolder.itemImage);
                    }
                });
            } else {
                Picasso.get().cancelRequest(viewHolder.itemImage);
                viewHolder.itemImage.setImageResource(R.drawable.placeholder_channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        viewHolder.itemTitle.setText(text);

    }

    /**
     * Binds type 5 rows with the same offline-then-network logo load and square placeholder as
     * initLayoutKaraoke.
     */
    private void initLayoutMixed(final ViewHolderMixed viewHolder, final int position) {

        final String text = packageItems.get(position).getName();
        final String logo = packageItems.get(position).getLogo();

        try {

            if (!packageItems.get(position).getLogo().equalsIgnoreCase("")) {
                Picasso.get().load(packageItems.get(position).getLogo()).placeholder(R.drawable.placeholder_nt_square)
                        .networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.itemImage, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception ex) {
                        Picasso.get().load(logo).placeholder(R.drawable.placeholder_nt_square)
                                .into(viewHolder.itemImage);
                    }
                });
            } else {
                Picasso.get().cancelRequest(viewHolder.itemImage);
                viewHolder.itemImage.setImageResource(R.drawable.placeholder_nt_square);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        viewHolder.itemTitle.setText(text);

    }

    /**
     * Binds type 6 rows; the logo load, placeholder and error handling match initLayoutKaraoke.
     */
    private void initLayoutMovie(final ViewHolderMovie viewHolder, final int position) {

        final String text = packageItems.get(position).getName();
        final String logo = packageItems.get(position).getLogo();

        try {

            if (!packageItems.get(position).getLogo().equalsIgnoreCase("")) {
                Picasso.get().load(packageItems.get(position).getLogo()).placeholder(R.drawable.placeholder_nt_square)
                        .networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.itemImage, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception ex) {
                        Picasso.get().load(logo).placeholder(R.drawable.placeholder_nt_square)
                                .into(viewHolder.itemImage);
                    }
                });
            } else {
                Picasso.get().cancelRequest(viewHolder.itemImage);
                viewHolder.itemImage.setImageResource(R.drawable.placeholder_nt_square);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        viewHolder.itemTitle.setText(text);

    }

    /**
     * Binds type 7 rows in the same way as initLayoutKaraoke, with the square placeholder.
     */
    private void initLayoutMusicVideo(final ViewHolderMusicVideo viewHolder, final int position) {

        final String text = packageItems.get(position).getName();
        final String logo = packageItems.get(position).getLogo();

        try {

            if (!packageItems.get(position).getLogo().equalsIgnoreCase("")) {
                Picasso.get().load(packageItems.get(position).getLogo()).placeholder(R.drawable.placeholder_nt_square)
                        .networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.itemImage, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception ex) {
                        Picasso.get().load(logo).placeholder(R.drawable.placeholder_nt_square)
                                .into(viewHolder.itemImage);
                    }
                });
            } else {
                Picasso.get().cancelRequest(viewHolder.itemImage);
                viewHolder.itemImage.setImageResource(R.drawable.placeholder_nt_square);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        viewHolder.itemTitle.setText(text);

    }

    /**
     * Binds type 4 rows in the same way as initLayoutKaraoke, with the square placeholder.
     */
    private void initLayoutTvShow(final ViewHolderTvShow viewHolder, final int position) {

        final String text = packageItems.get(position).getName();
        final String logo = packageItems.get(position).getLogo();

        try {

            if (!packageItems.get(position).getLogo().equalsIgnoreCase("")) {
                Picasso.get().load(packageItems.get(position).getLogo()).placeholder(R.drawable.placeholder_nt_square)
                        .networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.itemImage, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception ex) {
                        Picasso.get().load(logo).placeholder(R.drawable.placeholder_nt_square)
                                .into(viewHolder.itemImage);
                    }
                });
            } else {
                Picasso.get().cancelRequest(viewHolder.itemImage);
                viewHolder.itemImage.setImageResource(R.drawable.placeholder_nt_square);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        viewHolder.itemTitle.setText(text);

    }


    /**
     * Replaces the backing list and redraws every row; typeId stays the same, so the new items use
     * the same layout and init method.
     */
    public void dataSetChanged(List<PackageItem> packageItems) {
        this.packageItems = packageItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Each recognised typeId yields the full list size; for example, typeId 3 matches none of
        // the checks and returns 0, so no holders are created or bound.
        if (typeId == 6) {
            return packageItems.size();
        }
        if (typeId == 2) {
            return packageItems.size();
        }

        if (typeId == 7) {
            return packageItems.size();
        }
        if (typeId == 4) {
            return packageItems.size();
        }
        if (typeId == 8) {
            return packageItems.size();
        }
        if (typeId == 5) {
            return packageItems.size();
        }
        return 0;
    }

    // The view type is the adapter's content type: 6 movie, 2 live tv, 7 music video, 4 tv show, 8 karaoke, 5 mixed
    @Override
    public int getItemViewType(int position) {
        // Depends only on typeId, so every position gets the same view type, and an unrecognised
        // typeId gives -1.
        if (typeId == 6) {
            return 6;
        }
        if (typeId == 2) {
            return 2;
        }

        if (typeId == 7) {
            return 7;
        }
        if (typeId == 4) {
            return 4;
        }
        if (typeId == 8) {
            return 8;
        }
        if (typeId == 5) {
            return 5;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {

        // The holder's view type is the value getItemViewType returned when the holder was
        // created, so each cast matches the class onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {

            case 6:
                initLayoutMovie((ViewHolderMovie) holder, position);
                break;
            case 7:
                initLayoutMusicVideo((ViewHolderMusicVideo) holder, position);
                break;
            case 8:
                initLayoutKaraoke((ViewHolderKaraoke) holder, position);
                break;
            case 2:
                initLayoutLiveTv((ViewHolderLiveTv) holder, position);
                break;
            case 4:
                initLayoutTvShow((ViewHolderTvShow) holder, position);
                break;
            case 5:
                initLayoutMixed((ViewHolderMixed) holder, position);
                break;
            // View type -1 lands here and the row is left unbound.
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        // Example: typeId 2 gives view type 2, so package_list_items_channels is inflated into a
        // ViewHolderLiveTv, which initLayoutLiveTv later fills using the channel placeholder.
        if (viewType == 6) {
            // With a null parent, the row root's layout_ attributes are not applied as layout
            // params.
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_list_items_movies,
                    null);
            return new ViewHolderMovie(v);
        }

        if (viewType == 2) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_list_items_channels,
                    null);
            return new ViewHolderLiveTv(v);
        }
        if (viewType == 7) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_list_items_music_videos,
                    null);
            return new ViewHolderMusicVideo(v);
        }
        if (viewType == 4) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_list_items_tv_shows,
                    null);
            return new ViewHolderTvShow(v);
        }
        if (viewType == 8) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_list_items_karaokes,
                    null);
            return new ViewHolderKaraoke(v);
        }
        if (viewType == 5) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_list_items_mixed,
                    null);
            return new ViewHolderMixed(v);
        }
        // Any other view type falls back to the mixed layout so a holder is still returned; its
        // view type matches no case in onBindViewHolder, so it stays unbound.
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_list_items_mixed,
                null);
        return new ViewHolderMixed(v);
    }

    /**
     * Every holder class looks up the same imageLogo and title ids; they differ only in class,
     * which the casts in onBindViewHolder use to reach the right init method.
     */
    public class ViewHolderMovie extends RecyclerView.ViewHolder {
        private ImageView itemImage;
        private TextView itemTitle;

        public ViewHolderMovie(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.imageLogo);
            itemTitle = itemView.findViewById(R.id.title);

        }
    }

    public class ViewHolderLiveTv extends RecyclerView.ViewHolder {
        private ImageView itemImage;
        private TextView itemTitle;

        public ViewHolderLiveTv(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.imageLogo);
            itemTitle = itemView.findViewById(R.id.title);

        }
    }

    public class ViewHolderMusicVideo extends RecyclerView.ViewHolder {
        private ImageView itemImage;
        private TextView itemTitle;

        public ViewHolderMusicVideo(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.imageLogo);
            itemTitle = itemView.findViewById(R.id.title);

        }
    }

    public class ViewHolderTvShow extends RecyclerView.ViewHolder {
        private ImageView itemImage;
        private TextView itemTitle;

        public ViewHolderTvShow(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.imageLogo);
            itemTitle = itemView.findViewById(R.id.title);

        }
    }

    public class ViewHolderKaraoke extends RecyclerView.ViewHolder {
        private ImageView itemImage;
        private TextView itemTitle;

        public ViewHolderKaraoke(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.imageLogo);
            itemTitle = itemView.findViewById(R.id.title);

        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView itemImage;
        private TextView itemTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.imageLogo);
            itemTitle = itemView.findViewById(R.id.title);
        }
    }

    public class ViewHolderMixed extends RecyclerView.ViewHolder {
        private ImageView itemImage;
        private TextView itemTitle;

        public ViewHolderMixed(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.imageLogo);
            itemTitle = itemView.findViewById(R.id.title);

        }
    }
}
