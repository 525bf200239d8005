package com.bralevo.unified.view.tab

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bralevo.unified.externalpage.ExternalPageFragment

class ViewPagerAdapter(fragment: Fragment, val fragments: List<Fragment>) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // A new fragment of the supplied one's class and arguments on each call, as the pager asks
        // again for a page whose fragment it has removed.
        val fragment = fragments[position]
        return fragment.javaClass.getDeclaredConstructor().newInstance().apply { arguments = fragment.arguments }
    }

    fun isHorizontalScrollEnabledItem(position: Int): Boolean {
        // External page fragments report horizontal scrolling as disabled; every other fragment
        // allows it.
        return fragments[position] !is ExternalPageFragment
    }
}
