/*
 * Wraps the apps that one pager page of the more-apps section shows.
 */
package com.bralevo.unified.main.moreapps

import com.bralevo.middle.model.AppInfo

class AppsPage(val apps: List<AppInfo>)
