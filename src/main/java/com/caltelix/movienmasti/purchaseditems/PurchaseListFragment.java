/*
 * Shows one list of purchases, chosen by the fragment's arguments. A "type" string selects the
 * adapter: "movies" in any letter case binds the "data" parcelable list as Movie items through
 * PurchasedMoviesRecyclerViewAdapter, and any other value binds it as PurchasedPackage items
 * through PurchasedPackageRecyclerAdapter. The arguments must be set before the view is created;
 * PurchasedItemsActivity's pager supplies them.
 */
package com.caltelix.movienmasti.purchaseditems;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.purchaseitems.PurchasedMoviesRecyclerViewAdapter;
import com.caltelix.movienmasti.adapter.purchaseitems.PurchasedPackageRecyclerAdapter;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.purchaseditems.PurchasedPackage;

import java.util.List;

public class PurchaseListFragment extends Fragment {

    String type;
    @BindView(R.id.contents_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.contents_error)
    TextView emptyContent;

    List<Movie> premiumList;
    List<PurchasedPackage> purchasedPackages;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_purchased_contents, container, false);
        ButterKnife.bind(PurchaseListFragment.this, rootView);

        Bundle bundle = getArguments();
        // The "" default means a bundle without a type falls into the package branch below.
        type = bundle.getString("type", "");


        if (type.equalsIgnoreCase("movies")) {
            // Only one of the two list fields is filled per instance; the other stays null.
            premiumList = bundle.getParcelableArrayList("data");
        } else {
            purchasedPackages = bundle.getParcelableArrayList("data");
        }
        // Fixed size lets RecyclerView skip re-measuring itself when its items change, provided
        // item changes never alter the list's own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The same case-insensitive test as above, so the adapter always matches the list field
        // that was filled.
        if (type.equalsIgnoreCase("movies")) {
            recyclerView.setAdapter(new PurchasedMoviesRecyclerViewAdapter(getActivity(), premiumList));
        } else {
            recyclerView.setAdapter(new PurchasedPackageRecyclerAdapter(getActivity(), purchasedPackages));
        }

        return rootView;
    }
}
