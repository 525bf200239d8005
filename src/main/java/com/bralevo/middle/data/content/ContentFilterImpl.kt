/*
 * Decides whether content items may be shown to the current user by checking each item's optional
 * Filter. The checks cover user state, country code, locale, platform, regulation type, licensee
 * feature flags and player tags. The synchronous methods take one snapshot of user state, country
 * and locale per call and apply it to one item or a whole collection. The Flow methods rebuild
 * that snapshot whenever the user's login or deposit status changes, then re-emit the result. An
 * item with no filter passes, and an item with a filter passes only if every check passes.
 */
package com.bralevo.middle.data.content

import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.content.ContentFilter.Predicate
import com.bralevo.middle.userservice.UserStateService
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.commons.model.filter.Filter
import com.bralevo.unified.commons.model.filter.FilteredItem
import com.bralevo.unified.commons.model.filter.Visibility
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ContentFilterImpl(
        private val userService: UserStateService,
        private val repository: Repository,
) : ContentFilter {
    /**
     * Holds the inputs that vary per user, so a whole collection is judged against one consistent
     * state instead of re-reading the services for each item.
     */
    private class Parameters(val userState: UserState,
                             val country: String?,
                             val language: String)

    private fun currentParameters() =
        Parameters(userService.userState, repository.currentCountryCode, I18N.get().currentLocale)

    override fun <T : FilteredItem> filterItem(item: T?): T? {
        /**
         * A null item gives null, and so does an item that fails the checks.
         */
        return item.takeIf { it != null && filterItem(it, currentParameters()) }
    }

    /**
     * Passes a predicate that accepts everything and relies on the default for ignoreDisabled
     * declared in ContentFilter.
     */
    override fun <T : FilteredItem> filterItems(items: Collection<T>) = filterItems(items, Predicate { true })

    override fun <T : FilteredItem> filterItems(items: Collection<T>, p: Predicate<T>, ignoreDisabled: Boolean): MutableList<T> {
        val parameters = currentParameters()
        return mutableListOf<T>().apply {
            items.forEach {
                // The caller's predicate runs first. When ignoreDisabled is false, the Filter
                // checks are skipped and the predicate alone decides.
                if (p.call(it) && (ignoreDisabled.not() || filterItem(it, parameters))) {
                    this.add(it)
                }
            }
        }
    }

    override fun <T : FilteredItem> filter(item: T): Flow<T> {
        return getParameters().map {
            if (filterItem(item, it)) {
                item
            } else {
                // Throwing inside map ends the flow with this exception, so collectors see an
                // error rather than a skipped value.
                throw ContentFilter.ItemNotAllowedException()
            }
        }
    }

    override fun <T : FilteredItem> filter(items: Collection<T>): Flow<List<T>> {
        return getParameters().map {
            val filteredList = mutableListOf<T>()

            for (item in items) {
                if (filterItem(item, it)) {
                    filteredList += item
                }
            }

            // Copies into a read-only list, so each emission is its own snapshot.
            filteredList.toList()
        }
    }

    private fun <T : FilteredItem> filterItem(item: T, parameters: Parameters): Boolean {
        val filter = item.filter
        // The checks short-circuit, so later ones, including the reflective feature lookup, run
        // only when the earlier ones pass.
        return filter == null || (
            filterByUserState(filter, parameters.userState) &&
            filterByLanguage(filter, parameters.language) &&
            filterByCountry(filter, parameters.country) &&
            filterByPlatform(filter) &&
            filterByRegulation(filter) &&
            filterByFeature(filter) &&
            filterByUserTags(filter))
    }

    private fun getParameters(): Flow<Parameters> {
        // Only changes to isLoggedIn or withDeposit cause a new emission. Country and locale are
        // read at that moment, so a change to them alone does not re-filter.
        return userService.userStateFlow
                .distinctUntilChanged { t1, t2 -> t1.isLoggedIn == t2.isLoggedIn && t1.withDeposit == t2.withDeposit }
                .map { Parameters(it, repository.currentCountryCode, I18N.get().currentLocale) }
    }

    private fun filterByUserState(filter: Filter, state: UserState): Boolean {
        // A null allowedUserState means no restriction, and any other Visibility value also
        // passes.
        return when (filter.allowedUserState ?: return true) {
            Visibility.loggedIn -> state.isLoggedIn
            Visibility.loggedOut -> !state.isLoggedIn
            Visibility.loggedInWithDeposit -> state.isLoggedIn && state.withDeposit
            else -> true
        }
    }

    private fun filterByLanguage(filter: Filter, language: String): Boolean =
        when {
            // The allow list takes precedence, so the block list is ignored when both are set.
            // Matching ignores case, so "EN" matches "en".
            !filter.allowedLanguages.isNullOrEmpty() -> filter.allowedLanguages!!.any { it.equals(language, true) }
            !filter.blockedLanguages.isNullOrEmpty() -> !filter.blockedLanguages!!.any { it.equals(language, true) }
            else -> true
        }

    private fun filterByCountry(filter: Filter, country: String?): Boolean =
        if (country.isNullOrEmpty()) {
            true
        } else when {
            !filter.allowedCountries.isNullOrEmpty() -> filter.allowedCountries!!.any { it.equals(country, true) }
            !filter.blockedCountries.isNullOrEmpty() -> !filter.blockedCountries!!.any { it.equals(country, true) }
            else -> true
        }

    private fun filterByPlatform(filter: Filter): kotlin.Boolean =
        when {
            // Unlike language and country, the block list wins here when both lists are set.
            !filter.blockedPlatforms.isNullOrEmpty() -> !filter.blockedPlatforms!!.any { it.equals("android", true) }
            !filter.allowedPlatforms.isNullOrEmpty() -> filter.allowedPlatforms!!.any { it.equals("android", true) }
            else -> true
        }

    private fun filterByRegulation(filter: Filter): Boolean {
        return when {
            !filter.blockedRegulations.isNullOrEmpty() -> !filter.blockedRegulations!!.any { it.equals(repository.regulationConfig.type, true) }
            !filter.allowedRegulations.isNullOrEmpty() -> filter.allowedRegulations!!.any { it.equals(repository.regulationConfig.type, true) }
            else -> true
        }
    }

    private fun filterByFeature(filter: Filter): Boolean {
        return when {
            // Passes when the list is null or empty. Otherwise at least one required feature must
            // be enabled.
            filter.requiredFeatures?.isNotEmpty() != true -> true
            else -> {
                filter.requiredFeatures!!.any {
                    // A feature key like "some_feature" maps to the licensee settings getter "isSomeFeature"
                    val applicableSettings = it
                            .replaceLetterAsUpperCaseAfter("_")
                            .replaceFirstChar { it.uppercaseChar() }
                    val getter = "is$applicableSettings"
                    val settings = repository.configs.licenseeSettings
                    // getMethod throws if the settings class has no public getter of that name,
                    // and the cast fails if the getter does not return a boolean. For example,
                    // "live_chat" becomes "LiveChat" and then "isLiveChat".
                    val method = settings::class.java.getMethod(getter)
                    method(settings) as Boolean
                }
            }
        }
    }

    private fun filterByUserTags(filter: Filter): Boolean {
        if (filter.allowedUserImsTags == null) {
            return true
        }

        val playerTags = repository.userInfo.playerTags.let { tagsInfo ->
            tagsInfo?.tags?.map { it.name }
        }

        // A user with no tags fails every tag filter that is set.
        if (playerTags.isNullOrEmpty()) {
            return false
        }

        // One shared tag is enough, and an empty allowedUserImsTags list rejects every user.
        return filter.allowedUserImsTags!!.any {
            playerTags.contains(it)
        }
    }

}

/**
 * Drops every [delimiter] and upper-cases the letter after it: "some_feature" with "_" gives
 * "someFeature".
 */
private fun String.replaceLetterAsUpperCaseAfter(delimiter: String): String =
    split(delimiter).mapIndexed { index, part ->
        if (index == 0) part else part.replaceFirstChar { it.uppercaseChar() }
    }.joinToString("")
