/*
 * Shows one swipeable banner page per channel in a ViewPager. Each page is inflated from a layout
 * and filled with the channel's description, publisher and first banner image. destroyItem removes
 * the page again, and because the page view itself is returned as the key object, isViewFromObject
 * can compare it directly. A tap reads the stored user type from Realm at that moment. It then
 * either opens ChannelPlayingActivity with the full list and the tapped position, or shows a login
 * snackbar to guests.
 */
package com.caltelix.movienmasti.adapter.channel

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.caltelix.movienmasti.R
import com.caltelix.movienmasti.channel.ChannelPlayingActivity
import com.caltelix.movienmasti.entity.channel.Channel
import com.caltelix.movienmasti.realmOperations.RealmRead
import com.caltelix.movienmasti.utils.LinkConfig
import com.caltelix.movienmasti.utils.Utils
import com.squareup.picasso.Picasso

import io.realm.Realm

class ChannelBannerAdapter(
    private val context: Activity,
    private var channeList: ArrayList<Channel>?
) :
    PagerAdapter() {


    /**
     * Pairs with instantiateItem, which returns the added view as its key object, so this cast to
     * View holds.
     */
    override fun destroyItem(container: ViewGroup, position: Int, anyObject: Any) {
        container.removeView(anyObject as View)
    }

    override fun getCount(): Int {
        // The channel list must be non-null whenever the pager asks for its size.
        return this.channeList!!.size
    }

    override fun isViewFromObject(view: View, anyObject: Any): Boolean {
        return view == anyObject
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.channel_banner_scroll, container, false)
        container.addView(view, 0)
        val image = view.findViewById<ImageView>(R.id.autoImage)
        val autoTitle = view.findViewById<TextView>(R.id.autoTitle)
        val autoLocation = view.findViewById<TextView>(R.id.autoLocation)
        val ralativeLayout = view.findViewById<RelativeLayout>(R.id.layout)
        val scale: Float = context.resources.displayMetrics.density
        // Converts 200 dp to pixels, rounding half up: at density 2.0 this is 200 * 2.0 + 0.5 =
        // 400.5, truncated to 400.
        val pixels = (200 * scale + 0.5f).toInt()
        image.layoutParams.height = pixels

        autoTitle.text = channeList!![position].description
        autoLocation.text = channeList!![position].publisher



        // Only the first banner entry is used; the list and that entry must be non-null, and an
        // empty string skips loading.
        if (channeList!![position].bannerImageList!![0]!!.length > 0) {
            Picasso.get().load(channeList!![position].bannerImageList!![0]).into(image)
        }


        ralativeLayout.setOnClickListener(View.OnClickListener {
            // Realm is opened and closed by use on each tap, so the current user type is checked
            // rather than one from page creation.
            val userType = Realm.getDefaultInstance().use { RealmRead.findUser(it).userType }
            if (!userType.equals(LinkConfig.LOGIN_GUEST,true)) {
                val intent = Intent(context, ChannelPlayingActivity::class.java)
                intent.putParcelableArrayListExtra("channels", channeList)
                intent.putExtra("genre","Banner")
                intent.putExtra("position", position)
                context.startActivity(intent)
            }else{
                val mySnackbar=  Utils.getSnackBarWithLogin(context,context.findViewById(android.R.id.content),"")
                mySnackbar.show()
            }


        })



        return view
    }


}
