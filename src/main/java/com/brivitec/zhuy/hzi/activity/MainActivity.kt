/*
 * Fills the window's content view with a DiscoverFragment.
 */
package com.brivitec.zhuy.hzi.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brivitec.zhuy.hzi.fragment.DiscoverFragment

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the restored fragment is already there; adding it again would stack a
        // second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, DiscoverFragment()).commit()
        }
    }
}
