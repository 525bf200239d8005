/*
 * Parses and rewrites bingo game addresses under the local game base URL and the pathName of a
 * JSON message. The game name is the first path segment after the base. Each function is a
 * stateless string transform that either strips or keeps the "-sa" folder suffix.
 */
package com.bralevo.unified.commons.webkit

import org.json.JSONObject

class BingoGamesParser {

    companion object {
        const val DEFAULT_DELIMITER_BINGO_EVENT = ";"

        const val BASE_URL_BINGO_LOCALHOST = "https://localhost:8080/game/"
        const val BASE_URL_BINGO_LOCALHOST_WITH_VERSION = "https://localhost:8080/{VERSION}/game/"
        const val VERSION_PLACEHOLDER = "{VERSION}"
        const val PATH_NAME = "pathName"
        const val PATH_DELIMITER = "/"
        const val SA_FOLDER_NAME = "-sa"

        /**
         * Length of BASE_URL_BINGO_LOCALHOST (8 + 9 + 5 + 6 = 28).
         */
        const val BASE_URL_BINGO_LOCALHOST_SIZE = 28

        /**
         * Removes the "-sa" suffix from the game folder of the url:
         * url = https://localhost:8080/game/ser_si-sa/index.html?...
         *
         * return https://localhost:8080/game/ser_si/index.html?...
         */

        fun convertUrlForBingoGames(url: String): String {
            val bingoGameName = getGameNameByUrl(url).replace(SA_FOLDER_NAME, "")
            // Only the first full "ser_si-sa" match is swapped, so any later text keeps its
            // suffix.
            return url.replaceFirst("$bingoGameName$SA_FOLDER_NAME", bingoGameName)
        }

        fun getGameNameByUrl(url: String): String {
            // For .../game/ser_si-sa/index.html this leaves ser_si-sa/index.html, whose first
            // segment is ser_si-sa.
            val gameNameAndIndex = url.substring(url.indexOf(BASE_URL_BINGO_LOCALHOST)+BASE_URL_BINGO_LOCALHOST_SIZE)
            return gameNameAndIndex.split(PATH_DELIMITER)[0]
        }

        fun addGameVersion(
            url: String,
            version: String,
        ): String {
            // Any occurrence of the version string counts as already versioned.
            if (url.contains(version)) {
                return url
            } else {
                var urlWithVersion = url.replace(
                    BASE_URL_BINGO_LOCALHOST, BASE_URL_BINGO_LOCALHOST_WITH_VERSION.replace(
                        VERSION_PLACEHOLDER,
                        version
                    )
                )
                return urlWithVersion
            }
        }

        /**
         * extract 'ser_si' from 'pathName' key that folder value is "ser_si-sa"
         * "/en/ser_si-sa/"
         * */
        fun getBingoNameFromPathNameWithSA(jsonObject: JSONObject?): String {
            jsonObject?.let {
                // "/en/ser_si-sa/" splits into "", "en", "ser_si-sa", "", so index 2 is the
                // folder, which becomes ser_si; a null object gives "".
                return jsonObject.getString(PATH_NAME).split(PATH_DELIMITER)[2].replaceFirst(
                    SA_FOLDER_NAME, ""
                )
            }
            return ""
        }

        /**
         * extract 'ser_si-sa' from 'pathName' key that folder value is "ser_si-sa"
         * "/en/ser_si-sa/"
         * */
        fun getBingoNameFromPathNameWithoutSA(jsonObject: JSONObject?): String {
            jsonObject?.let {
                // Same split, returning the folder as is, e.g. ser_si-sa.
                return jsonObject.getString(PATH_NAME).split(PATH_DELIMITER)[2]
            }
            return ""
        }
    }
}
