package app.sport

import com.google.android.material.tabs.TabLayout

/**
 * Every callback is a no-op; attaching it changes no tab behaviour.
 */
class EmptyTabSelectedListener : TabLayout.d_2 {

    override fun a() {
    }

    override fun b(tab: TabLayout.Tab?) {
    }

    override fun c() {
    }
}
