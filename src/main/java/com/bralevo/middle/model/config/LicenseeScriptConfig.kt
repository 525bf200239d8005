/*
 * Holds per-page scripts. getScript returns the first entry whose name equals the page, or null
 * for a null page or no match.
 */
package com.bralevo.middle.model.config

class LicenseeScriptConfig {
  var scripts: ArrayList<Entry>? = null

  fun getScript(page: String?): String? {
    if (page != null) {
      for (entry in scripts!!) {
        if (page == entry.name) {
          return entry.script
        }
      }
    }
    return null
  }

  class Entry {
    var name: String? = null
    var script: String? = null
  }
}
