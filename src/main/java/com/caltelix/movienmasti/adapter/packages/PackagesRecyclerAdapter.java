/*
 * Lists package groups vertically. Each row shows the group title, a details link, an expiry date
 * (shown only while the group is unexpired) and a nested horizontal PackagesHorizontalAdapter of
 * the group's packages. The five BuyDialog listeners given to the constructor are kept and handed
 * to every BuyDialog opened from a card tap. A card tap first checks the stored user in Realm: a
 * guest gets a login prompt, an unexpired bought group gets a notice, and any other case opens the
 * buy dialog for the tapped package. notifyChanges replaces the list and rebinds all rows.
 */
package com.caltelix.movienmasti.adapter.packages;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.RecyclerItemClickListener;
import com.caltelix.movienmasti.entity.packagedata.Package;
import com.caltelix.movienmasti.entity.packagedata.PackageList;
import com.caltelix.movienmasti.packages.BuyDialog;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;

import io.realm.Realm;

import java.util.List;

public class PackagesRecyclerAdapter extends RecyclerView.Adapter<PackagesRecyclerAdapter.MeroViewHolder> {

    private Activity context;
    private List<PackageList> packageLists;

    private BuyDialog.NtcPackagePurchaseConformListener ntcPackagePurchaseConformListener;
    private BuyDialog.EsewaPurchaseConformListener esewaPurchaseConformListener;
    private BuyDialog.WalletPurchaseListener walletPurchaseListener;
    private BuyDialog.InAppPurchaseListener inAppPurchaseListener;
    private BuyDialog.KhaltiPurchaseListener khaltiPurchaseListener;

    public PackagesRecyclerAdapter(Activity context, List<PackageList> packageLists, BuyDialog.NtcPackagePurchaseConformListener ntcPackagePurchaseConformListener, BuyDialog.EsewaPurchaseConformListener esewaPurchaseConformListener, BuyDialog.WalletPurchaseListener walletPurchaseListener, BuyDialog.InAppPurchaseListener inAppPurchaseListener, BuyDialog.KhaltiPurchaseListener khaltiPurchaseListener) {
        this.context = context;
        this.packageLists = packageLists;
        this.ntcPackagePurchaseConformListener = ntcPackagePurchaseConformListener;
        this.esewaPurchaseConformListener = esewaPurchaseConformListener;
        this.walletPurchaseListener = walletPurchaseListener;
        this.inAppPurchaseListener = inAppPurchaseListener;
        this.khaltiPurchaseListener = khaltiPurchaseListener;
    }

    /**
     * Shows read-only text in a dialog whose only button, OK, just dismisses it.
     */
    private void showDetailDialog(String title, String detail) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(detail)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public int getItemCount() {
        return packageLists.size();
    }

    /**
     * The list reference is taken as given, not copied, and every row is redrawn from it.
     */
    public void notifyChanges(List<PackageList> packageLists) {
        this.packageLists = packageLists;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MeroViewHolder holder, final int position) {

        holder.packageTitle.setText(packageLists.get(position).getTitle());
        holder.packageDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail text comes from the group's first package description. It is parsed
                // as HTML and turned into plain text so that markup tags do not show in the
                // dialog, which means each group needs at least one package.
                showDetailDialog(packageLists.get(position).getTitle(), Html.fromHtml(packageLists.get(position).getPackages().get(0).getDescription()).toString());
            }
        });
        if (!packageLists.get(position).isExpired())
            holder.expiryLayout.setVisibility(View.VISIBLE);
        else
            holder.expiryLayout.setVisibility(View.GONE);
        // The date is set even while its layout is hidden, so a recycled row always holds its
        // current group's date.
        holder.expiryDate.setText(Utils.changeDateFormatLong(packageLists.get(position).getExpiryDate()));
        // A new layout manager and a new nested adapter are made on every bind, so a recycled row
        // never shows the cards of the group it showed before.
        holder.recyclerView.setHasFixedSize(true);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        PackagesHorizontalAdapter adapter = new PackagesHorizontalAdapter(context, packageLists.get(position).getPackages(), packageLists.get(position).getPurchaseType(), packageLists.get(position).isExpired());
        holder.recyclerView.setAdapter(adapter);

        packageLists.get(position).getPackages();

        // A recycled holder still carries the touch listener from its earlier bind, and that
        // listener is tied to the old position. Removing it first keeps one listener per nested
        // list, so one tap opens one dialog for the current group.
        if (holder.itemClickListener != null) {
            holder.recyclerView.removeOnItemTouchListener(holder.itemClickListener);
        }
        holder.itemClickListener = new RecyclerItemClickListener(context, holder.recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The tapped card i is the package offered in the dialog. The checks below use the
                // whole group at position.
                Realm realm = Realm.getDefaultInstance();
                // findUser reads the stored user from the default Realm; only a user whose type
                // differs from the guest login type can go on to buy.
                if (!RealmRead.findUser(realm).getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                    // The bought and expired flags belong to the group, so in an unexpired bought
                    // group every card shows the notice instead of the dialog.
                    if (packageLists.get(position).getPurchaseType().equalsIgnoreCase("bought") && !packageLists.get(position).isExpired()) {
                        Utils.getSnackbar(context, context.findViewById(android.R.id.content), "You have already bought this package.").show();
                    } else {
                        BuyDialog buyDialog = new BuyDialog();
                        buyDialog.setOnNtcPackagePurchaseConformListener(ntcPackagePurchaseConformListener);
                        buyDialog.setOnEsewaPurchaseConformListener(esewaPurchaseConformListener);
                        buyDialog.setOnWalletPurchaseListener(walletPurchaseListener);
                        buyDialog.setOnInAppPurchaseListener(inAppPurchaseListener);
                        buyDialog.setOnKhaltiPurchaseListener(khaltiPurchaseListener);
                        Package tapped = packageLists.get(position).getPackages().get(i);
                        // The dialog gets the tapped package's name and the type of that package's
                        // first price entry; the outer row position is passed as well.
                        buyDialog.showPackageBuyDialog(context, tapped.getName(), tapped, tapped.getPrice().get(0).getType(), position, null);
                    }
                } else {
                    Utils.getSnackBarWithLogin(context, context.findViewById(android.R.id.content), "").show();
                }
            }

            @Override
            public void onLongClick(View view, int i) {

            }
        });
        holder.recyclerView.addOnItemTouchListener(holder.itemClickListener);
    }

    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.package_single_item, parent, false);
        return new MeroViewHolder(view);
    }

    class MeroViewHolder extends RecyclerView.ViewHolder {

        TextView packageTitle, packageDetail, expiryDate;
        RecyclerView recyclerView;
        LinearLayout expiryLayout;
        /**
         * Kept on the holder so that the next bind can remove the listener this bind adds.
         */
        RecyclerItemClickListener itemClickListener;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);

            expiryLayout = itemView.findViewById(R.id.expiry_layout);
            packageTitle = itemView.findViewById(R.id.package_title);
            packageDetail = itemView.findViewById(R.id.package_detail);
            expiryDate = itemView.findViewById(R.id.expiry_date);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }
}
