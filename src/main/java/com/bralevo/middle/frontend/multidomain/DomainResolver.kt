package com.bralevo.middle.frontend.multidomain

/**
 * Picks one reachable entry from a list of candidate domains.
 */
interface DomainResolver {
    suspend fun getAvailableDomain(domains: List<String>): String
}
