/*
 * Shows one judge, read from the launching Intent, on the contestant detail layout. onCreate binds
 * the views, hides the contestant-only parts, fills the toolbar and text, and, when a photo is
 * present, loads it into both the banner and the main image. The name text is hidden once the main
 * image loads and shown again if that load fails.
 */
package com.caltelix.movienmasti.voting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.voting.entity.Judge;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class JudgeDetailActivity extends AppCompatActivity {
    @BindView(com.dordevex.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView toolbarTitle;
    @BindView(R.id.banner_image)
    ImageView bannerImage;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.button_layout)
    LinearLayout voteButtonLayout;
    @BindView(R.id.placeholder_text)
    TextView placeholderName;
    @BindView(R.id.contestantNoLayout)
    LinearLayout consNumberLayout;
    @BindView(R.id.location)
    TextView location;

    private Judge judgeData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voting_contestant_detail_activity);
        // Binding must come before any field below is touched; until then every view field is
        // null.
        ButterKnife.bind(this);

        // This layout also serves contestants, so the number, location and voting parts are hidden
        // for a judge.
        consNumberLayout.setVisibility(View.GONE);
        location.setVisibility(View.GONE);

        voteButtonLayout.setVisibility(View.GONE);

        Bundle extras = getIntent().getExtras();
        // With no extras at all getExtras returns null and this throws, so callers must always put
        // a Judge Parcelable under "judge".
        judgeData = extras.getParcelable("judge");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is blanked because the name goes into the custom title TextView
        // instead.
        getSupportActionBar().setTitle("");
        toolbarTitle.setText(judgeData.getName());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        placeholderName.setText(judgeData.getName());

        // An absent or empty photo skips both loads, leaving the name text as the layout shows it.
        if (judgeData.getPhoto() != null && !judgeData.getPhoto().equalsIgnoreCase("")) {
            Picasso.get().load(judgeData.getPhoto()).placeholder(R.drawable.placeholder_nt_square).into(bannerImage);

            Picasso.get().load(judgeData.getPhoto())
                    .placeholder(R.drawable.placeholder_nt_square)
                    .into(image, new Callback() {
                        @Override
                        public void onSuccess() {
                            placeholderName.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            placeholderName.setVisibility(View.VISIBLE);
                        }
                    });
        }

        name.setText(judgeData.getName());
        description.setText(judgeData.getAbout());
    }
}
