/*
 * Shows one category's TV shows in a two-column grid and loads further pages as the user scrolls,
 * using the category id and title passed in the intent. onCreate requests page 1 from the shared
 * view model and registers an observer. The scroll listener decides whether to ask for another
 * page by comparing the page number in the last response's meta with previousPage and the last
 * page. The observer stores that meta and creates the adapter while nextPage is still 1; after
 * that it hands each response to the existing adapter.
 */
package com.dordevex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.utils.EndlessRecyclerOnScrollListener;
import com.dordevex.adapter.TvShowViewAllRecylcerAdapter;
import com.dordevex.entity.ListViewAllCategoryData;
import com.dordevex.entity.Meta;
import com.dordevex.tvshowlisting.TVShowViewModel;

import timber.log.Timber;

public class TVShowViewAllActivity extends AppCompatActivity {
    ImageView backButton;
    TextView titleView;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    TvShowViewAllRecylcerAdapter adapter;
    /**
     * Paging metadata from the latest successful response; onLoadMore reads its current and last
     * page.
     */
    Meta meta;
    int currentPage;
    /**
     * Starts at -1 so the first comparison with page 1 from meta always differs and lets the first
     * load-more through.
     */
    int previousPage = -1;
    /**
     * Stays 1 until a load-more passes its check, which is how the observer tells the first
     * response from later ones.
     */
    int nextPage = 1;
    private static final String TAG = "TVSHOWVIEWALL";

    private void binView() {
        backButton = findViewById(R.id.view_back_tv_show);
        recyclerView = findViewById(R.id.recycler_view_all);
        RelativeLayout backRelative = findViewById(R.id.relative_back);
        titleView = findViewById(R.id.viewAllTitle);
        progressBar = findViewById(R.id.progress_view_tv_show);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvshow_view_all);
        binView();
        // A missing extra gives category id 0.
        int category_id = getIntent().getIntExtra("category_id", 0);
        String title = getIntent().getStringExtra("category_title");
        String typeSectionId = getIntent().getStringExtra("typeSectionCategory");
        titleView.setText(title);
        // The same manager goes to the endless scroll listener below, which uses it to detect the
        // end of the list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(true);

        TVShowViewModel model = ViewModelProviders.of(this).get(TVShowViewModel.class);
        model.sendCategoryForViewAll(category_id, 1);
        observeCategoryData(model);

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {

                // Example: meta says page 1 of 3 and previousPage is -1, so the request goes out
                // and previousPage becomes 1. Any further scroll before page 2 arrives still sees
                // page 1, equal to previousPage, and is skipped. Once meta reports page 3 of 3,
                // the less-than check stops further loads.
                currentPage = TVShowViewAllActivity.this.meta.getCurrentPage();
                Timber.d("Current Page: "+TVShowViewAllActivity.this.currentPage+", "+TVShowViewAllActivity.this.previousPage+", "+meta.getLastPage());
                if ((TVShowViewAllActivity.this.currentPage != TVShowViewAllActivity.this.previousPage)&&(TVShowViewAllActivity.this.currentPage<TVShowViewAllActivity.this.meta.getLastPage())){
                    TVShowViewAllActivity.this.nextPage = TVShowViewAllActivity.this.currentPage+1;
                    TVShowViewAllActivity.this.previousPage = TVShowViewAllActivity.this.currentPage;
                    try {
                        progressBar.setVisibility(View.VISIBLE);
                        // The page sent is the number the scroll listener supplies, not nextPage.
                        model.sendCategoryForViewAll(category_id, current_page);
                        observeCategoryData(model);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Timber.d("Current Page: "+"Api "+TVShowViewAllActivity.this.nextPage+", "+TVShowViewAllActivity.this.previousPage+", "+meta.getLastPage());
                }

            }
        });
        backButton.setOnClickListener(v -> onBackPressed());

    }

    private void observeCategoryData(TVShowViewModel model) {
        model.observeAllDataOfCategory().observe(this, new Observer<ListViewAllCategoryData>() {
            @Override
            public void onChanged(@Nullable ListViewAllCategoryData listViewAllCategoryData) {
                // The spinner is hidden for every response, including non-200 ones, which leave
                // meta and the grid unchanged.
                progressBar.setVisibility(View.GONE);
                if (listViewAllCategoryData.getResponseCode().equalsIgnoreCase("200")) {
                    meta = listViewAllCategoryData.getMeta();
                    // Only the first successful response builds the adapter; later pages go
                    // through dataNotifyChange.
                    if (nextPage==1){
                        adapter = new TvShowViewAllRecylcerAdapter(TVShowViewAllActivity.this, listViewAllCategoryData);
                        recyclerView.setAdapter(adapter);
                    }else {
                        adapter.dataNotifyChange(listViewAllCategoryData);
                    }

                }
            }
        });
    }
}
