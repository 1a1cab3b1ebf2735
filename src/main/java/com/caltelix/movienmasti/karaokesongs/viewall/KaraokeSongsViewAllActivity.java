/*
 * Shows one karaoke category passed in by intent: its name in the title view and its karaoke list
 * in a two-column grid, with the back button acting as system back. ButterKnife.bind must run
 * after setContentView so that the @BindView fields exist before any listener or adapter uses
 * them.
 */
package com.caltelix.movienmasti.karaokesongs.viewall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.karaokes.KaraokeSongsViewAllRecyclerAdapter;
import com.caltelix.movienmasti.entity.karaokes.Category;
import com.caltelix.movienmasti.utils.SpacesItemDecoration;

import timber.log.Timber;

public class KaraokeSongsViewAllActivity extends AppCompatActivity {

    @BindView(com.dordevex.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.txt_name)
    TextView nameTextView;
    @BindView(R.id.karaoke_list_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.karaoke_list_progress)
    ProgressBar progressBar;

    /**
     * Category read from the launching intent in onCreate; null until then.
     */
    Category karaokesListData;
    final String TAG = KaraokeSongsViewAllActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Timber.e(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_karaokesongs_viewall);
        ButterKnife.bind(this);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The launching intent must carry a Category under the key "karaokesListData"; if it is
        // absent this is null and the next line throws NullPointerException.
        karaokesListData = getIntent().getParcelableExtra("karaokesListData");
        nameTextView.setText(karaokesListData.getName());

        KaraokeSongsViewAllRecyclerAdapter karaokeSongsViewAllRecyclerAdapter = new KaraokeSongsViewAllRecyclerAdapter(KaraokeSongsViewAllActivity.this, karaokesListData.getKaraokes());
        recyclerView.setHasFixedSize(true);
        // Two items per row; the adapter's items fill the grid row by row.
        recyclerView.setLayoutManager(new GridLayoutManager(KaraokeSongsViewAllActivity.this, 2));
        recyclerView.setAdapter(karaokeSongsViewAllRecyclerAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(15));
    }
}
