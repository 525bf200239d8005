/*
 * Converts a raw JSON string into an ExecutableMessage by choosing a mapper from the game's
 * integration type and running it on the IO dispatcher. A null or blank string, or a null
 * integration type, gives ExecutableMessage.NULL instead.
 */
package com.bralevo.unified.html.protocols

import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.html.protocols.evolution.EvolutionMapper
import com.bralevo.unified.html.protocols.igt.IGTMapper
import com.bralevo.unified.html.protocols.netent.NetEntMapper
import com.bralevo.unified.html.protocols.platform.mapper.MessageMapper
import com.bralevo.unified.html.protocols.scientificgames.SGMapper
import com.bralevo.unified.html.protocols.ucip.UCIPMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MessageHelper {
    suspend fun messageToExecutable(json: String?, info: GameInfo): ExecutableMessage {
        val context = Dispatchers.IO
        // Whitespace-only text counts as blank, so it skips mapping and falls through to the NULL
        // return at the end.
        if (!json.isNullOrBlank()) {
            return context.let {
                withContext(it) {
                    when (info.integrationType) {
                        GameInfo.IntegrationType.UCIP -> UCIPMapper.map(json)
                        GameInfo.IntegrationType.IGT -> IGTMapper.map(json)
                        GameInfo.IntegrationType.SG -> SGMapper.map(json)
                        GameInfo.IntegrationType.NET_ENT -> NetEntMapper.map(json)
                        GameInfo.IntegrationType.EVOLUTION -> EvolutionMapper.map(json)
                        // Types without their own branch go to MessageMapper, and a mapper that
                        // returns null is turned into NULL by the elvis below.
                        null -> ExecutableMessage.NULL
                        else -> MessageMapper.map(json)
                    }
                } ?: ExecutableMessage.NULL
            }
        }
        return ExecutableMessage.NULL
    }
}
