/*
 * One video: title text, cover image URL and playable path.
 */
package com.brivitec.zhuy.hzi.entity

class VideoEntity(val title: String, val cover: String, val path: String)
