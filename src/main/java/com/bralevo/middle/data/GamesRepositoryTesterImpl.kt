/*
 * Runs consistency checks over the game content and filter configuration and reports each one as a
 * labelled PASS/FAIL text. startTests keeps the requested checks in a fixed order and wraps each
 * in a TestItem that puts the case's value before the check's suffix. It returns a flow that runs
 * the checks one at a time when collected and also stores each line in resultsToSave, which
 * textToSave joins. Most checks share helpers: getUsedFilterData narrows filterData to the filter
 * ids named in FiltersConfig, and the suffix helpers build the PASS/FAIL text.
 */
package com.bralevo.middle.data

import com.bralevo.middle.jackpot.JackpotManager
import com.bralevo.middle.model.config.FiltersConfig
import com.bralevo.middle.model.config.GameContentConfig
import com.bralevo.middle.model.config.filters.FilterData
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.LinkedList

@Suppress("ComplexMethod", "LongMethod", "Deprecation")
internal class GamesRepositoryTesterImpl(
    private val gameContentConfig: GameContentConfig,
    private val filtersConfig: FiltersConfig,
    private val jackpotList: List<JackpotManager.JackpotInfo>?
) : GamesRepositoryTester {

    /**
     * Cleared at each startTests call and filled only while the returned flow is collected, so
     * textToSave reflects the latest collected run.
     */
    private val resultsToSave = mutableListOf<String>()

    private fun gamesTable(): String {
        val sb = LinkedList<String>()
        sb.add("Title\tId\tTechnology\tType\tJackpotIds\tHas jackpot")
        gameContentConfig.gamesNames
            .mapNotNull { gameContentConfig.getGame(it) }
            .forEach {
                // True when a configured jackpot id starts with a non-blank entry of the game's
                // jackpotIds, e.g. jackpot "mega_1" and jackpotIds ["mega"]; a null jackpotList or
                // null jackpotIds gives false.
                val hasJackpot =
                    jackpotList
                        ?.map { jackpot -> jackpot.jackpotId }
                        ?.firstOrNull { jackpotName ->
                            !it.jackpotIds?.firstOrNull { jackpotId ->
                                jackpotName.startsWith(
                                    jackpotId
                                )
                            }.isNullOrBlank()
                        } != null
                sb.add("${it.title}\t${it.id}\t${it.gameTechnology}\t${it.gameType}\t${it.jackpotIds}\t$hasJackpot")
            }

        // Every row, header included, is also written to the verbose log.
        sb.forEach { Logger.v(it) }

        // The leading ":\n" makes the table follow the test case label the same way the other
        // suffixes do.
        return ":\n${sb.joinToString("\n")}"
    }

    private fun getFilterGameIds(): List<String> =
        getUsedFilterData()
            .map { it.gameIds }
            .flatten()
            .distinct()

    /**
     * sortFiltersContent wins when present; filterRules ids are read only if it is null. With
     * neither present this returns null, which getUsedFilterData turns into no used filters.
     */
    private fun getFiltersIds(): List<String>? =
        filtersConfig.let { config ->
            config.sortFiltersContent?.values?.map { it.id }
                ?: config.filterRules?.values?.map {
                    it.content.values.map { it.id }
                }?.flatten()
        }

    private fun getGameIds(): List<String> =
        gameContentConfig.games.map { it.id }

    private fun getNoDuplicationsTestSuffix(
        gameIds: List<String>,
        prefix: String = ": FAIL (duplicates: ",
        passMessage: String = ": PASS (no duplicates)",
        suffix: String = ")"
    ): String {
        // Example: ["a","b","a"] counts to {a=2, b=1}, keeps {a}, and returns ": FAIL (duplicates:
        // [a])".
        val duplicates = gameIds.groupingBy { it }.eachCount().filter { it.value > 1 }.keys
        return if (duplicates.isNotEmpty()) {
            "$prefix$duplicates$suffix"
        } else {
            passMessage
        }
    }

    /**
     * Fails for brand list names that match no id in the full game list.
     */
    private fun getNoUnexpectedGamesInBrandListSuffix(): String =
        getNoUnexpectedItems(
            gameContentConfig.gamesNames,
            getGameIds(),
            "\"full_game_list\""
        )

    private fun getNoUnexpectedGamesInFiltersSuffix(): String =
        getNoUnexpectedItems(
            getFilterGameIds(),
            gameContentConfig.gamesNames,
            "\"brand_game_list\""
        )

    /**
     * Collects, in order, each entry of gameIds absent from mandatory; a repeated absent id is
     * listed once per occurrence. Both lists are scanned linearly, so cost grows with their
     * product.
     */
    private fun getNoUnexpectedItems(
        gameIds: List<String>,
        mandatory: List<String>,
        listName: String
    ): String {
        val missedGames = mutableListOf<String>()
        gameIds.forEach { gameId ->
            if (!mandatory.contains(gameId)) {
                missedGames.add(gameId)
            }
        }
        return if (missedGames.isNotEmpty()) {
            ": FAIL (games are missed in $listName : $missedGames)"
        } else {
            ": PASS (all games available)"
        }
    }

    override val textToSave: String
        get() {
            var result = ""
            // Each stored result is followed by a blank line.
            resultsToSave.forEach { item -> result += "$item\n\n" }
            return result
        }

    /**
     * Brand games are the gamesNames entries that match a game id; names with no match are
     * skipped.
     */
    private fun getUnexpectedGameTypesSuffix(): String {
        val brandGames =
            gameContentConfig.gamesNames.mapNotNull { name ->
                gameContentConfig.games.firstOrNull { game -> game.id == name }
            }
        val filterData = getUsedFilterData()
        val incorrectFiltersTypeMessages = mutableListOf<String>()

        brandGames.forEach { game ->
            val typesIncorrectMessage = mutableListOf<String>()
            var typeIsPresentInValidFilters = false
            // The loop stops at the first unrelated filter holding the game, so a game gets at
            // most one incorrect-filter message, and related filters after that point are not
            // checked.
            for (filter in filterData) {
                if (game.relatedToFilter(filter.filterId)) {
                    // One related filter holding the game is enough; a later related filter that
                    // does not hold it leaves the result as it is.
                    typeIsPresentInValidFilters = typeIsPresentInValidFilters || game.id in filter.gameIds
                } else if (game.id in filter.gameIds) {
                    typesIncorrectMessage.add(
                        "Game  \"${game.id}\" with \"${game.gameType}\" type is incorrectly in \"${filter.filterId}\" filter"
                    )
                    break
                }
            }
            // The missing-related-filter message is added before that game's incorrect-filter
            // message.
            if (!typeIsPresentInValidFilters) {
                incorrectFiltersTypeMessages.add(
                    "\nGame \"${game.id}\" with \"${game.gameType}\" isn't in related filter"
                )
            }
            incorrectFiltersTypeMessages.addAll(typesIncorrectMessage)
        }

        return if (incorrectFiltersTypeMessages.isNotEmpty()) {
            ": FAIL ($incorrectFiltersTypeMessages)"
        } else {
            ": PASS (all brand games are in valid filters)"
        }
    }

    private fun getUsedFilterData(): List<FilterData> {
        val filtersIds = getFiltersIds() ?: listOf()
        return gameContentConfig.filterData.filter { filtersIds.contains(it.filterId) }
    }

    private fun getValidateAllGameNamesSuffix(): String {
        val incorrectGames =
            gameContentConfig.games.mapNotNullTo(LinkedHashSet()) {
                // Flags an empty title or one starting with whitespace; the LinkedHashSet keeps
                // first-seen order and lists each id once.
                if (it.title.isEmpty() || it.title[0].isWhitespace()) it.id else null
            }
        return if (incorrectGames.isNotEmpty()) {
            ": FAIL (game names are not valid : $incorrectGames)"
        } else {
            ": PASS (all names valid)"
        }
    }

    private fun noBrandGamesDuplications(): String {
        val ids = gameContentConfig.gamesNames
        return getNoDuplicationsTestSuffix(ids)
    }

    private fun noFiltersDuplications(): String {
        var result = ""
        // The pass message is empty, so only filters with duplicates add text, each ending in
        // ",\n". Example: "slots" with [x, x] adds "\"slots\" - [x],\n", and dropLast(2) yields ":
        // FAIL (duplicates :\"slots\" - [x])".
        getUsedFilterData().forEach { data ->
            result += getNoDuplicationsTestSuffix(
                data.gameIds,
                "\"${data.filterId}\" - ",
                "",
                ",\n"
            )
        }
        return if (result.isNotEmpty()) ": FAIL (duplicates :${result.dropLast(2)})" else ": PASS (no duplicates)"
    }

    private fun noGamesDuplications(): String {
        val ids = getGameIds()
        return getNoDuplicationsTestSuffix(ids)
    }

    override fun startTests(testCases: List<TestCase>): Flow<String> {
        resultsToSave.clear()
        // This list sets the emit order whatever the order of testCases; a case listed twice in
        // testCases still runs once.
        val ordered = listOf(
            TestItem(TestCase.GAMES_TABLE, ::gamesTable),
            TestItem(TestCase.DUPLICATES_IN_FULL_GAMES, ::noGamesDuplications),
            TestItem(TestCase.DUPLICATES_IN_BRAND_GAMES, ::noBrandGamesDuplications),
            TestItem(TestCase.DUPLICATES_IN_FILTERS_GAMES, ::noFiltersDuplications),
            TestItem(
                TestCase.UNEXPECTED_GAMES_BRAND_LIST,
                ::getNoUnexpectedGamesInBrandListSuffix
            ),
            TestItem(
                TestCase.UNEXPECTED_GAMES_IN_FILTERS,
                ::getNoUnexpectedGamesInFiltersSuffix
            ),
            TestItem(
                TestCase.MISSED_GAMES_IN_FILTERS,
                ::getAllBrandGamesAreInFiltersSuffix
            ),
            TestItem(TestCase.VALIDATE_GAME_NAMES, ::getValidateAllGameNamesSuffix),
            TestItem(TestCase.UNEXPECTED_GAME_TYPES, ::getUnexpectedGameTypesSuffix)
        ).filter { it.testCase in testCases }

        // The flow is cold: checks run only when it is collected, and each further collection
        // appends its lines to resultsToSave again.
        return flow {
            ordered.forEach { testItem ->
                testItem.invoke().let {
                    resultsToSave.add(it)
                    emit(it)
                }
            }
        }
    }

    /**
     * Fails for brand game names that appear in no used filter.
     */
    private fun getAllBrandGamesAreInFiltersSuffix(): String =
        getNoUnexpectedItems(
            gameContentConfig.gamesNames,
            getFilterGameIds(),
            "\"game_filters\""
        )

    private class TestItem(
        val testCase: TestCase,
        val testFunction: () -> String
    ) {
        // For example, a case value "Duplicates" and a suffix ": PASS (no duplicates)" are joined
        // with no separator between them.
        fun invoke() = "${testCase.value}${testFunction()}"
    }

    /**
     * A game relates to the filter named after its type. A game with any jackpot ids also relates
     * to "jackpot", and "card" or "roulette" games relate to "table".
     */
    private fun GameInfo.relatedToFilter(filter: String): Boolean =
        gameType == filter
            || (!jackpotIds.isNullOrEmpty() && filter == "jackpot")
            || (filter == "table" && (gameType == "card" || gameType == "roulette"))
}
