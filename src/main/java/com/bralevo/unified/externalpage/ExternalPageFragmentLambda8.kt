/*
 * Wraps ExternalPageFragment.provideDefault() as a no-argument function returning its result on
 * each call.
 */
package com.bralevo.unified.externalpage

class ExternalPageFragmentLambda8 : () -> Any? {
    override fun invoke(): Any? = ExternalPageFragment.provideDefault()
}
