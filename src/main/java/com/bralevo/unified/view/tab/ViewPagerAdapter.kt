package com.bralevo.unified.view.tab

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bralevo.unified.externalpage.ExternalPageFragment

class ViewPagerAdapter(fragment: Fragment, val fragments: List<Fragment>) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the held instance rather than building a new fragment per call.
        return fragments[position]
    }

    fun isHorizontalScrollEnabledItem(position: Int): Boolean {
        // External page fragments report horizontal scrolling as disabled; every other fragment
        // allows it.
        return fragments[position] !is ExternalPageFragment
    }
}
