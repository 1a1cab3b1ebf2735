/*
 * Builds one page from one Nettv package. newInstance stores the package in the fragment's
 * arguments under "package". onCreateView reads it back and gives it, with the host activity, to
 * SubscriptionNettvListRecyclerViewAdapter, inside a vertical RecyclerView created in code.
 */
package com.caltelix.movienmasti.packages.subscription.nettv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.adapter.packagepayment.SubscriptionNettvListRecyclerViewAdapter;
import com.caltelix.movienmasti.entity.payment.NettvPackageData;

/**
 * One page of SubscriptionNettvActivity: the prices of one Nettv package, each with its subscribe
 * label, which opens the purchase on the host screen.
 */
public class SubscriptionNettvFragment extends Fragment {

    /**
     * The package goes into the arguments, not a field, so the system gets it back when it
     * recreates the fragment. Create pages only through this method, because onCreateView reads
     * the "package" key from these arguments.
     */
    static SubscriptionNettvFragment newInstance(NettvPackageData packageData) {
        Bundle args = new Bundle();
        args.putParcelable("package", packageData);
        SubscriptionNettvFragment fragment = new SubscriptionNettvFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no layout file: the list is the fragment's whole view, so the container is not
        // used.
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // getActivity() is non-null here because onCreateView runs while the fragment is attached.
        recyclerView.setAdapter(new SubscriptionNettvListRecyclerViewAdapter(getActivity(), getArguments().getParcelable("package")));
        return recyclerView;
    }
}
