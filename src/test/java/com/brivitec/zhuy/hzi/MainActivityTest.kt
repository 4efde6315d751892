/*
 * Robolectric tests that launch MainActivity, check the Discover list's titles and row spacing,
 * follow row taps to the SimplePlayer intent, and start SimplePlayer from that intent to check its
 * title and playback.
 */
package com.brivitec.zhuy.hzi

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivitec.zhuy.hzi.activity.MainActivity
import com.brivitec.zhuy.hzi.activity.SimplePlayer
import com.brivitec.zhuy.hzi.adapter.VideoAdapter
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * setup() runs create, start and resume, so the fragment's views exist before any check.
     */
    private fun launch(): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Reads the QMUI top bar's title text, used by both the Discover screen and the player.
     */
    private fun title(activity: Activity) =
        activity.findViewById<QMUITopBarLayout>(R.id.topBar).titleView!!.text.toString()

    /** The README's start command: the launcher activity opens on the Discover screen. */
    @Test
    fun opensOnDiscover() {
        val activity = launch()
        assertEquals("发现", title(activity))
        assertTrue(activity.findViewById<RecyclerView>(R.id.list).isShown)
        // nothing opens the player before a row is tapped
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** Sixteen rows in one column, titled in order, 14 dp (42 px at xxhdpi) apart. */
    @Test
    @Config(qualifiers = "xxhdpi")
    fun listsTheVideos() {
        // xxhdpi gives a density of 3.0, so 14 dp comes to the 42 px checked below.
        val list = launch().findViewById<RecyclerView>(R.id.list)
        val adapter = list.adapter as VideoAdapter
        assertEquals(16, adapter.itemCount)
        assertEquals("小姐姐教你上班穿搭，6套造型让你秀出好身材，时髦气质又出众", adapter.getItem(0).title)
        assertEquals("几套全身穿搭街拍展示，教你搭出自己的风格", adapter.getItem(15).title)
        assertEquals(1, (list.layoutManager as GridLayoutManager).spanCount)
        val first = list.getChildAt(0)
        val second = list.getChildAt(1)
        assertEquals(adapter.getItem(1).title, second.findViewById<TextView>(R.id.title).text.toString())
        // Child top and bottom exclude decoration offsets, so this difference is exactly the
        // spacing between the two rows.
        assertEquals(42, second.top - first.bottom)
    }

    /** A tap on the second row, then on the fifth, opens SimplePlayer with that row's video. */
    @Test
    fun tapOpensThePlayer() {
        val activity = launch()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // Positions 1 and 4 are the second and fifth rows; scrolling and idling first lays the row
        // out, since findViewHolderForAdapterPosition gives null otherwise.
        for (position in intArrayOf(1, 4)) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity removes the intent it returns, so each pass checks only the
            // start caused by its own tap.
            val intent = shadowOf(activity).nextStartedActivity
            val video = (list.adapter as VideoAdapter).getItem(position)
            assertEquals(SimplePlayer::class.java.name, intent.component!!.className)
            assertEquals(video.title, intent.getStringExtra("title"))
            assertEquals(video.path, intent.getStringExtra("path"))
        }
    }

    /** SimplePlayer shows the title it was started with and plays the path. */
    @Test
    fun playerShowsTitleAndPlays() {
        val launcher = launch()
        SimplePlayer.start(launcher, "标题", "https://example.com/v.mp4")
        // Building the player from the intent that start() queued tests the extra keys end to end
        // rather than a hand-made intent.
        val player = Robolectric.buildActivity(SimplePlayer::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val video = player.findViewById<VideoView>(R.id.video)
        assertEquals("标题", title(player))
        assertEquals("https://example.com/v.mp4", shadowOf(video).videoPath)
        assertTrue(video.isPlaying)
    }
}
