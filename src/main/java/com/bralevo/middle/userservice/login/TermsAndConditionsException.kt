/*
 * Throwable meaning terms and conditions must be accepted. It carries a url and an optional
 * version reference, which the one-argument constructor sets to null.
 */
package com.bralevo.middle.userservice.login

class TermsAndConditionsException : Throwable {

    constructor(url: String) {
        this.url = url
        versionReference = null
    }

    constructor(url: String, versionReference: String?) {
        this.url = url
        this.versionReference = versionReference
    }

    val url: String
    val versionReference: String?

    override val message get() = "User need to accept terms and condition $url"
}
