package com.bralevo.unified

import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.bralevo.unified.utils.extentions.parseColor

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
internal fun MainActivity.updateInboxBadges(count: Int) {
    val hasUnreadInbox = count > 0

    // The side menu's entries with the badge style show it, with the count, over their view, within the row's end
    // (24 dp in from its top end corner; at the corner the drawer's edge cuts it in half).
    val inset = (24 * resources.displayMetrics.density).toInt()
    menu?.menuItemViewList?.filter { it.menuItemStyle.inboxBadge != null }?.forEach { item ->
        item.itemView.overlay.clear()
        if (hasUnreadInbox) BadgeUtils.attachBadgeDrawable(BadgeDrawable.create(this).also {
            it.number = count
            it.horizontalOffset = inset
            it.verticalOffset = inset
            it.backgroundColor = parseColor(item.menuItemStyle.inboxBadge?.backgroundColor)
        }, item.itemView)
    }

    val menuContent = navigationStrategy.menuStyle?.menuContent?.orderedContent
    val navItems = menuContent?.let { filterUnnecessaryMenuItems(it) }
    if (navItems.isNullOrEmpty()) return

    // Positions come from the filtered list and must match the bottom menu's item order.
    val badgeMap = navItems.indices.filter { i ->
        navItems[i].inboxBadge != null
    }
    if (badgeMap.isNotEmpty()) {
        bottomNavigationView?.let { navView ->
            for (i in badgeMap) {
                val inboxBadge = navItems[i].inboxBadge
                val navBadge = navView.getOrCreateBadge(navView.menu.getItem(i).itemId)
                // Badges stay attached and are only hidden, e.g. count 0 hides, 3 shows.
                navBadge.isVisible = hasUnreadInbox
                navBadge.badgeGravity = BadgeDrawable.TOP_END
                // Color is taken from the menu item's badge style.
                navBadge.backgroundColor = parseColor(inboxBadge?.backgroundColor)
            }
        }
    }
}
