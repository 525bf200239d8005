/*
 * Restricts the header fragment base to HeaderContract types. Its Builder always passes 0 to the
 * base builder.
 */
package com.bralevo.unified.header

abstract class HeaderFragment<P : HeaderContract.Presenter, N : HeaderContract.Navigator> : BaseHeaderFragment<P, N>() {

    abstract class Builder<T : BaseHeaderFragment<*, *>?>(value: Int = 0) :
        BaseHeaderFragment.Builder<T>(0)
}
