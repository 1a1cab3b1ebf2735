/*
 * Shows a list of gift entries, each row with the recipient's full name and email, and opens a
 * full-screen dialog with that entry's details when the row's view-all text is tapped. The adapter
 * reads straight from the list passed to its constructor, so changes to that list appear only
 * after the caller notifies the adapter. The dialog is built fresh on each tap from the activity
 * held by the adapter, and its fields are filled from that one entry.
 */
package com.caltelix.movienmasti.adapter.koseli;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.koseli.KoseliList;
import com.caltelix.movienmasti.utils.FormatDate;

import java.util.List;

public class KoseliListRecyclerViewAdapter extends RecyclerView.Adapter<KoseliListRecyclerViewAdapter.ViewHolder> {
    private Activity mContext;

    List<KoseliList> koseliLists;

    public KoseliListRecyclerViewAdapter(Activity mContext, List<KoseliList> tempList) {
        this.mContext = mContext;
        this.koseliLists = tempList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.koseli_list_single, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // Concatenating with an empty string turns a null name or email into the text "null"
        // instead of throwing.
        viewHolder.giftPackagename.setText("" + koseliLists.get(i).getFullName());
        viewHolder.gift_email.setText("" + koseliLists.get(i).getUserEmail());


        // The listener captures the bind-time index i, so a tap opens the entry that was at that
        // index when this row was bound.
        viewHolder.viewAllKoseliInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKoseliDialog(koseliLists.get(i));
            }
        });
    }

    @Override
    public int getItemCount() {
        return koseliLists.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView viewAllKoseliInfo, giftPackagename, gift_email;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            viewAllKoseliInfo = itemView.findViewById(R.id.gift_viewAll);
            giftPackagename = itemView.findViewById(R.id.gift_packagename);
            gift_email = itemView.findViewById(R.id.gift_email);
        }
    }

    private void showKoseliDialog(KoseliList koseliList) {
        // The translucent no-title theme together with the MATCH_PARENT window layout makes the
        // dialog cover the whole screen over the activity.
        final Dialog giftDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);

        giftDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The no-title feature must be requested before setContentView, because Android rejects
        // window feature requests once content has been added.
        giftDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        giftDialog.setContentView(R.layout.dialog_user_koseli);

        TextView gift_name = giftDialog.findViewById(R.id.gift_name);
        TextView gift_phone = giftDialog.findViewById(R.id.gift_phone);
        TextView gift_userName = giftDialog.findViewById(R.id.gift_userName);
        TextView gift_package = giftDialog.findViewById(R.id.gift_package);
        TextView gift_duration = giftDialog.findViewById(R.id.gift_duration_data);
        TextView gift_expiry = giftDialog.findViewById(R.id.gift_expiry_data);
        TextView gift_amt = giftDialog.findViewById(R.id.gift_price_dicount);
        TextView gift_sentAt = giftDialog.findViewById(R.id.gift_sentAt_data);

        ImageView previewClose = giftDialog.findViewById(R.id.back_channel);
        previewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                giftDialog.dismiss();
            }
        });

        gift_name.setText(koseliList.getFullName() + "");
        gift_phone.setText(koseliList.getTelephone() + "");
        gift_userName.setText(koseliList.getUserEmail() + "");
        // The package label is fixed text and is not read from the entry.
        gift_package.setText("Movies" + "");
        gift_duration.setText(koseliList.getTime() + "");
        gift_amt.setText("Nrs. " + koseliList.getAmount());

        // The expiry date and the sent date both go through the same formatter before they are
        // displayed.
        FormatDate formatDate = new FormatDate();
        gift_expiry.setText(formatDate.changeDateFormat(koseliList.getExpiryDate()) + "");
        gift_sentAt.setText(formatDate.changeDateFormat(koseliList.getCreatedAt()) + "");

        giftDialog.show();
    }
}
