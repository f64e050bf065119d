/*
 * Thin Glide wrappers that load a URL or a drawable resource into an ImageView, with each request
 * tied to the given context's lifecycle.
 */
package com.example.util

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

object GlideUtil {
    fun load(context: Context, url: String?, view: ImageView) {
        Glide.with(context).load(url).into(view)
    }

    fun loadCircular(context: Context, url: String?, view: ImageView) {
        Glide.with(context).load(url).circleCrop().into(view)
    }

    fun loadGif(context: Context, @DrawableRes res: Int, view: ImageView) {
        // asGif makes Glide decode the resource as an animated GIF.
        Glide.with(context).asGif().load(res).into(view)
    }
}
