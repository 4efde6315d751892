package com.brivitec.zhuy.hzi

object ViewIds {
    val topBar = R.id.topBar
    val list = R.id.list
}
