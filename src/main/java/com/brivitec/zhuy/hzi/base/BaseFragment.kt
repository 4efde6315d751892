/*
 * Subclasses name a layout and set up their views in initView(), which runs only after inflation;
 * requestShow() is the public way in to onShow().
 */
package com.brivitec.zhuy.hzi.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Inflates getLayoutId() and calls initView() once the view exists; requestShow() has onShow() called.
 */
abstract class BaseFragment : Fragment() {
    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun onShow() {}

    fun requestShow() {
        onShow()
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
