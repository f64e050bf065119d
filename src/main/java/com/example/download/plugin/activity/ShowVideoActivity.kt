/*
 * Opens a screen that builds a VideoView in code, adds it to the inflated root and starts
 * streaming the URI held in the how_to_video_url string resource; start() takes no extras.
 */
package com.example.download.plugin.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.VideoView
import com.example.basemodel.BaseActivity
import com.example.basemodel.BaseViewModel
import com.example.download.plugin.R
import com.example.download.plugin.databinding.ActivityShowVideoBinding

/** Plays the how-to video (how to open a downloaded file) from the how_to_video_url setting. */
class ShowVideoActivity : BaseActivity<BaseViewModel, ActivityShowVideoBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ShowVideoActivity::class.java))
        }
    }

    override fun getViewBinding() = ActivityShowVideoBinding.inflate(layoutInflater)

    override fun doInit() {
        // The player is added in code, not declared in the layout, so the root must be a ViewGroup
        // or the cast throws.
        val videoView = VideoView(this)
        (binding.root as ViewGroup).addView(videoView)
        // The MediaController gives the user play, pause and seek controls over the video.
        videoView.setMediaController(MediaController(this))
        videoView.setVideoURI(Uri.parse(getString(R.string.how_to_video_url)))
        videoView.start()
    }

    override fun doListener() {}
}
