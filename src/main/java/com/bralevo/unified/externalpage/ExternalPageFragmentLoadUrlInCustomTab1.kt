/*
 * A String callback that hands each received URL to the held fragment's executeJs.
 */
package com.bralevo.unified.externalpage

class ExternalPageFragmentLoadUrlInCustomTab1(private val fragment: ExternalPageFragment) : (String) -> Unit {
    override fun invoke(url: String) {
        fragment.executeJs(url)
    }
}
