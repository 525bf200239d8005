/*
 * Holds a window session's name, id, game type and subscription lists. The private constructor
 * lets only Builder create it. Each setter writes into one shared instance and returns the builder
 * for chaining. The properties are readable from outside but have private setters.
 */
package com.bralevo.middle.windowsession

class WindowSessionData private constructor() {
    var name: String? = null
        private set
    var sessionId: String? = null
        private set
    var gameType: String? = null
        private set
    var subBalanceTypes: List<String>? = null
        private set
    var subActionTypes: List<String>? = null
        private set
    var subBonusEvents: List<String>? = null
        private set
    var subRequestedPlayerData: List<Int>? = null
        private set
    var subPlayerTagsData: List<String>? = null
        private set

    class Builder {
        /**
         * One instance per builder; createData hands out this same object, so setter calls made
         * after createData change data that was already returned.
         */
        private val data = WindowSessionData()

        fun setName(name: String?): Builder {
            data.name = name
            return this
        }

        fun setSessionId(sessionId: String?): Builder {
            data.sessionId = sessionId
            return this
        }

        fun setGameType(gameType: String?): Builder {
            data.gameType = gameType
            return this
        }

        fun setSubBalanceTypes(subBalanceTypes: List<String>?): Builder {
            data.subBalanceTypes = subBalanceTypes
            return this
        }

        fun setSubActionTypes(subActionTypes: List<String>?): Builder {
            data.subActionTypes = subActionTypes
            return this
        }

        fun setSubBonusEvents(subBonusEvents: List<String>?): Builder {
            data.subBonusEvents = subBonusEvents
            return this
        }

        fun setSubRequestedPlayerData(subRequestedPlayerData: List<Int>?): Builder {
            data.subRequestedPlayerData = subRequestedPlayerData
            return this
        }

        /**
         * Unlike the other setters, this name drops the "Sub" prefix but still writes
         * subPlayerTagsData.
         */
        fun setPlayerTagsData(subPlayerTagsData: List<String>?): Builder {
            data.subPlayerTagsData = subPlayerTagsData
            return this
        }

        /**
         * Returns the instance directly, with no copy or validation; any field never set stays
         * null.
         */
        fun createData(): WindowSessionData = data
    }
}
