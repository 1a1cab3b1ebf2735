/*
 * Shows a full-screen grid of TV shows handed over by the caller. onCreate binds the views, tints
 * the system bars, reads the list and title from the launching Intent and gives the list to a
 * two-column RecyclerView adapter. The back image and any options item both close the screen.
 */
package com.caltelix.movienmasti.tvshows;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.movienmasti.adapter.tvshows.TvShowViewAllRecyclerViewAdapter;
import com.caltelix.movienmasti.entity.tvshow.Tvshows;
import com.dordevex.R;

import java.util.ArrayList;

public class TvShowsViewAllActivity extends AppCompatActivity {

    @BindView(com.caltelix.movienmasti.R.id.back)
    ImageView backBtn;

    @BindView(com.caltelix.movienmasti.R.id.txt_name)
    TextView nameTextView;

    @BindView(com.caltelix.movienmasti.R.id.list_view)
    RecyclerView viewAllListView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    ArrayList<Tvshows> viewAllArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.caltelix.movienmasti.R.layout.activity_tv_shows_view_all);
        // Binding must follow setContentView, because the views are looked up in the window it has
        // just filled.
        ButterKnife.bind(this);

        // setStatusBarColor and setNavigationBarColor exist only from API 21, hence the version
        // check; older devices keep the theme's colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(TvShowsViewAllActivity.this, com.caltelix.movienmasti.R.color.colorPrimaryDark));
            getWindow().setNavigationBarColor(ContextCompat.getColor(TvShowsViewAllActivity.this, com.caltelix.movienmasti.R.color.colorPrimaryDark));
        }

        // The caller must put a parcelable ArrayList under view_all_list and a title under name.
        // If either extra is missing the Intent returns null, and that null is passed on as is.
        viewAllArrayList = getIntent().getParcelableArrayListExtra("view_all_list");
        nameTextView.setText(getIntent().getStringExtra("name"));
        // Two columns: a list of 5 shows fills three rows, and the last row holds one item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(TvShowsViewAllActivity.this, 2);
        viewAllListView.setLayoutManager(gridLayoutManager);
        viewAllListView.setHasFixedSize(true);
        viewAllListView.setAdapter(new TvShowViewAllRecyclerViewAdapter(
                TvShowsViewAllActivity.this, viewAllArrayList));


        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home arrow, closes the activity; the super call's return
        // value is passed on.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
