/*
 * Plays one video full screen: start() packs a title and path into the launching intent, and
 * onCreate reads both back to fill the top bar and the VideoView.
 */
package com.brivitec.zhuy.hzi.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.brivitec.zhuy.hzi.R

/**
 * Shows the title it is started with in the top bar and plays the path in a VideoView.
 */
class SimplePlayer : AppCompatActivity() {
    companion object {
        /**
         * The "title" and "path" keys must match the ones onCreate reads; a missing extra reaches
         * the views as null.
         */
        fun start(context: Context, title: String, path: String) {
            context.startActivity(Intent(context, SimplePlayer::class.java).putExtra("title", title).putExtra("path", path))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_player)
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle(intent.getStringExtra("title"))
        val video: VideoView = findViewById(R.id.video)
        video.setVideoPath(intent.getStringExtra("path"))
        video.start()
    }
}
