/*
 * Binds each VideoEntity to an item_video row for BaseQuickAdapter; the video's path is not shown
 * in the row.
 */
package com.brivitec.zhuy.hzi.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitec.zhuy.hzi.R
import com.brivitec.zhuy.hzi.entity.VideoEntity

/**
 * A row a video: its cover, loaded from its URL over the layout's placeholder colour, above its title.
 */
class VideoAdapter : BaseQuickAdapter<VideoEntity, BaseViewHolder>(R.layout.item_video) {
    override fun convert(holder: BaseViewHolder, item: VideoEntity) {
        holder.setText(R.id.title, item.title)
        // into() cancels an earlier load on a recycled row's image view, so a reused row doesn't
        // end up with the previous item's cover.
        Glide.with(context).load(item.cover).into(holder.getView(R.id.cover))
    }
}
