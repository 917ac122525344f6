/*
 * Feeds a fixed list of fragments and matching titles to a view pager, and records the tag the
 * fragment manager gives each page's fragment as it is instantiated. That lets getFragment find
 * the live fragment for a position, but only after instantiateItem has run for it.
 */
package com.zaltenex.newclass.studycenter.mp3lession.adapter

import android.text.TextUtils
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MP3LessonDetailPagerAdapter(fragmentManager: FragmentManager, var fragments: List<Fragment>, var titles: List<String>) : FragmentPagerAdapter(fragmentManager) {
    private var mFragmentTags: SparseArray<String>? = SparseArray(fragments.size)

    var fragmentManager: FragmentManager = fragmentManager

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var obj = super.instantiateItem(container, position)
        if (obj is Fragment) {
            mFragmentTags?.put(position, obj.tag)
        }
        return obj;
    }

    fun getFragment(position: Int): Fragment? {
        var tag = mFragmentTags?.get(position)
        // Returns null when no tag was recorded for the position or the tag is empty; otherwise
        // the manager may still return null if the fragment is gone.
        return if (TextUtils.isEmpty(tag)) null else fragmentManager.findFragmentByTag(tag)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
