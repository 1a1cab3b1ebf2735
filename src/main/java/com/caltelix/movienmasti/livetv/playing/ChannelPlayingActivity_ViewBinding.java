/*
 * Connects the view fields of ChannelPlayingActivity listed here to views found by id in the
 * activity's layout, and sets each of them back to null in unbind. These cover playback controls,
 * the EPG panels, the channel, category and day lists, overlays, and the error and purchase
 * messages. The one-argument constructor searches from the window's decor view, so it must run
 * after the activity's content view is set. Every lookup is required: a missing id or a view of
 * another class stops construction at that field, before later fields are set.
 */
package com.caltelix.movienmasti.livetv.playing;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.caltelix.movienmasti.R;

import org.lucasr.twowayview.TwoWayView;

public class ChannelPlayingActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared.
   */
  private ChannelPlayingActivity target;

  @UiThread
  public ChannelPlayingActivity_ViewBinding(ChannelPlayingActivity target) {
    // getDecorView is the root of the whole window, so ids anywhere in the activity's hierarchy,
    // including the toolbar, are found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelPlayingActivity_ViewBinding(ChannelPlayingActivity target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts to the given class, throwing with the quoted
    // field name if the id is missing or the class differs. The field's declared type in the
    // activity must accept that class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.relatedContentPager, "field 'viewPager'", ViewPager.class);
    // Id names do not follow field names here: videoView1, imageView2 and imageView3 back
    // mVideoView, mPlayPause and mFullScreen, so renaming either side needs this mapping kept in
    // step.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView1, "field 'mVideoView'", VideoView.class);
    target.mPlayPause = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mPlayPause'", ImageView.class);
    // findRequiredView does no cast, so mControllers and the other fields set this way (slideView,
    // dim, mContainer, epgInLandscapeView) accept any View.
    target.mControllers = Utils.findRequiredView(source, R.id.controllers, "field 'mControllers'");
    target.mFullScreen = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'mFullScreen'", ImageView.class);
    target.mPlayCircle = Utils.findRequiredViewAsType(source, R.id.play_circle, "field 'mPlayCircle'", ImageButton.class);
    target.mCoverArt = Utils.findRequiredViewAsType(source, R.id.coverArtView, "field 'mCoverArt'", ImageView.class);
    target.recyclerViewDays = Utils.findRequiredViewAsType(source, R.id.recyclerViewDays, "field 'recyclerViewDays'", RecyclerView.class);
    target.recyclerViewEpg = Utils.findRequiredViewAsType(source, R.id.recyclerViewEpg, "field 'recyclerViewEpg'", RecyclerView.class);
    // This id comes from com.dordevex.R, not the app's own R. That id must therefore exist in the
    // inflated layout.
    target.toolbar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivDvr = Utils.findRequiredViewAsType(source, R.id.imageViewDVR, "field 'ivDvr'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
    target.ivPrev = Utils.findRequiredViewAsType(source, R.id.ivPrev, "field 'ivPrev'", ImageView.class);
    target.ivEpg = Utils.findRequiredViewAsType(source, R.id.ivEpg, "field 'ivEpg'", ImageView.class);
    target.slideView = Utils.findRequiredView(source, R.id.slideView, "field 'slideView'");
    target.twoWayView = Utils.findRequiredViewAsType(source, R.id.twoWayView, "field 'twoWayView'", TwoWayView.class);
    target.dim = Utils.findRequiredView(source, R.id.dim, "field 'dim'");
    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.ivCurrentImage = Utils.findRequiredViewAsType(source, R.id.ivCurrentChannel, "field 'ivCurrentImage'", ImageView.class);
    target.tvCurrentProgram = Utils.findRequiredViewAsType(source, R.id.tvCurrentProg, "field 'tvCurrentProgram'", TextView.class);
    // bListSelector and bListEpgDaysSelector are bound as TextView, so their layout elements must
    // be TextView or a subclass such as Button.
    target.bListSelector = Utils.findRequiredViewAsType(source, R.id.bListSelector, "field 'bListSelector'", TextView.class);
    target.lvCategory = Utils.findRequiredViewAsType(source, R.id.lvCategory, "field 'lvCategory'", ListView.class);
    target.bListEpgDaysSelector = Utils.findRequiredViewAsType(source, R.id.bEpgDaysListSelector, "field 'bListEpgDaysSelector'", TextView.class);
    target.ivUpDownArrow = Utils.findRequiredViewAsType(source, R.id.tvUpDownArrow, "field 'ivUpDownArrow'", ImageView.class);
    target.epgUpDownArrow = Utils.findRequiredViewAsType(source, R.id.epgUpDownArrow, "field 'epgUpDownArrow'", ImageView.class);
    target.epgInLandscapeView = Utils.findRequiredView(source, R.id.epgInLandscapeView, "field 'epgInLandscapeView'");
    target.lvDays = Utils.findRequiredViewAsType(source, R.id.lvDays, "field 'lvDays'", ListView.class);
    target.rvEpgGuide = Utils.findRequiredViewAsType(source, R.id.rvEpgGuide, "field 'rvEpgGuide'", RecyclerView.class);
    target.llEpgSelector = Utils.findRequiredViewAsType(source, R.id.llEpgSelector, "field 'llEpgSelector'", LinearLayout.class);
    // The landscape EPG's current channel image and name come from the ids mtunes_img and
    // mtunes_txt, and the date field comes from tvDate.
    target.ivCurrentChannelImageEpgLand = Utils.findRequiredViewAsType(source, R.id.mtunes_img, "field 'ivCurrentChannelImageEpgLand'", ImageView.class);
    target.tvCurrentChannelEpgLand = Utils.findRequiredViewAsType(source, R.id.mtunes_txt, "field 'tvCurrentChannelEpgLand'", TextView.class);
    target.tvCurrentDateEpgLand = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvCurrentDateEpgLand'", TextView.class);
    // On-air and up-next time and name are four separate text views; each must exist in the layout
    // even when it is not shown.
    target.tvOnAirTime = Utils.findRequiredViewAsType(source, R.id.onair_txt_time, "field 'tvOnAirTime'", TextView.class);
    target.tvOnAirName = Utils.findRequiredViewAsType(source, R.id.on_air_txt_name, "field 'tvOnAirName'", TextView.class);
    target.tvUpNextTime = Utils.findRequiredViewAsType(source, R.id.timetxtUpNext, "field 'tvUpNextTime'", TextView.class);
    target.tvUpNextName = Utils.findRequiredViewAsType(source, R.id.nametxtUpNext, "field 'tvUpNextName'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.epgCloseImageView = Utils.findRequiredViewAsType(source, R.id.epg_close, "field 'epgCloseImageView'", ImageView.class);
    target.imageViewHq = Utils.findRequiredViewAsType(source, R.id.imageViewHq, "field 'imageViewHq'", ImageView.class);
    target.landEPGCloseImageView = Utils.findRequiredViewAsType(source, R.id.land_epg_close, "field 'landEPGCloseImageView'", ImageView.class);
    // The three nitvAd fields and nettv_watermark are looked up unconditionally like the rest, so
    // these views must be present in any layout this binder is used with.
    target.nitvAdVideoViewRL = Utils.findRequiredViewAsType(source, R.id.nitvad_videoview_rl, "field 'nitvAdVideoViewRL'", RelativeLayout.class);
    target.nitvAdVideoViewImgView = Utils.findRequiredViewAsType(source, R.id.nitvad_videoview_imgview, "field 'nitvAdVideoViewImgView'", ImageView.class);
    target.nitvAdCloseTv = Utils.findRequiredViewAsType(source, R.id.nitvad_close_videoview_tv, "field 'nitvAdCloseTv'", TextView.class);
    target.nettv_watermark = Utils.findRequiredViewAsType(source, R.id.nettv_watermark, "field 'nettv_watermark'", RelativeLayout.class);
    target.mVideoViewRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mVideoViewRelativeLayout'", RelativeLayout.class);
    // errorTv is bound as a RelativeLayout, and errorMsg and buyMsg as LinearLayout, whatever
    // their names suggest; img_buy is a Button, and each class is checked at bind time.
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.errorTv, "field 'errorTv'", RelativeLayout.class);
    target.errorMsg = Utils.findRequiredViewAsType(source, R.id.errorMsg, "field 'errorMsg'", LinearLayout.class);
    target.errorImageView = Utils.findRequiredViewAsType(source, R.id.img_re, "field 'errorImageView'", ImageView.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.errorTextView, "field 'errorTextView'", TextView.class);
    target.buyMsg = Utils.findRequiredViewAsType(source, R.id.buyMsg, "field 'buyMsg'", LinearLayout.class);
    target.img_buy = Utils.findRequiredViewAsType(source, R.id.img_buy, "field 'img_buy'", Button.class);
    target.buyTextView = Utils.findRequiredViewAsType(source, R.id.buyTextView, "field 'buyTextView'", TextView.class);
    target.mControllerBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.controller_background, "field 'mControllerBackgroundImageView'", ImageView.class);
    // The field is spelled mCateogryFrameLayout; it maps to the id llCategory and is bound as a
    // FrameLayout.
    target.mCateogryFrameLayout = Utils.findRequiredViewAsType(source, R.id.llCategory, "field 'mCateogryFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelPlayingActivity target = this.target;
    // Guards against a second unbind: the first call sets target to null, so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the field resets below after this.target is
    // cleared.
    this.target = null;

    // Nulling each field drops the activity's references to its views; after this, any use of
    // these fields in the activity sees null.
    target.tabLayout = null;
    target.viewPager = null;
    target.mVideoView = null;
    target.mPlayPause = null;
    target.mControllers = null;
    target.mFullScreen = null;
    target.mPlayCircle = null;
    target.mCoverArt = null;
    target.recyclerViewDays = null;
    target.recyclerViewEpg = null;
    target.toolbar = null;
    target.ivDvr = null;
    target.ivNext = null;
    target.ivPrev = null;
    target.ivEpg = null;
    target.slideView = null;
    target.twoWayView = null;
    target.dim = null;
    target.mContainer = null;
    target.ivCurrentImage = null;
    target.tvCurrentProgram = null;
    target.bListSelector = null;
    target.lvCategory = null;
    target.bListEpgDaysSelector = null;
    target.ivUpDownArrow = null;
    target.epgUpDownArrow = null;
    target.epgInLandscapeView = null;
    target.lvDays = null;
    target.rvEpgGuide = null;
    target.llEpgSelector = null;
    target.ivCurrentChannelImageEpgLand = null;
    target.tvCurrentChannelEpgLand = null;
    target.tvCurrentDateEpgLand = null;
    target.tvOnAirTime = null;
    target.tvOnAirName = null;
    target.tvUpNextTime = null;
    target.tvUpNextName = null;
    target.ivShare = null;
    target.epgCloseImageView = null;
    target.imageViewHq = null;
    target.landEPGCloseImageView = null;
    target.nitvAdVideoViewRL = null;
    target.nitvAdVideoViewImgView = null;
    target.nitvAdCloseTv = null;
    target.nettv_watermark = null;
    target.mVideoViewRelativeLayout = null;
    target.errorTv = null;
    target.errorMsg = null;
    target.errorImageView = null;
    target.errorTextView = null;
    target.buyMsg = null;
    target.img_buy = null;
    target.buyTextView = null;
    target.mControllerBackgroundImageView = null;
    // This list must stay in step with the constructor: a field bound there but not reset here
    // keeps its view after unbind.
    target.mCateogryFrameLayout = null;
  }
}
