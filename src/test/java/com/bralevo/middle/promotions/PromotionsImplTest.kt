package com.bralevo.middle.promotions

import com.bralevo.middle.StandInConfigs
import com.bralevo.middle.configmanager.ConfigJsonParser
import com.bralevo.middle.model.config.promotions.PromotionsContent
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import java.nio.file.Paths
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Promotions page: of the config's promotions a logged-out player sees those that have begun and not ended, that
 * have their page image and that target no player segment, pinned ones first.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionsImplTest {

    @Test
    fun currentUnsegmentedPromotionsWithImagesAreShownPinnedFirst() = runBlocking {
        val middle = (RuntimeEnvironment.getApplication() as LobbyApplication).middleLayer
        val promotions = ConfigJsonParser.fromJson<PromotionsContent>("""{"promotions": [
            {"id": "plain", "type": "PAGE", "image_promotion_page": "p.png"},
            {"id": "ended", "type": "PAGE", "image_promotion_page": "p.png", "end_date": "2001-01-01T10:00"},
            {"id": "later", "type": "PAGE", "image_promotion_page": "p.png", "start_date": "2999-01-01T10:00"},
            {"id": "no_image", "type": "PAGE", "image_banner_portrait": "b.png"},
            {"id": "vip", "type": "PAGE", "image_promotion_page": "p.png", "segmentation_id": "vip"},
            {"id": "pinned", "type": "PAGE", "image_promotion_page": "p.png", "is_pinned": true, "end_date": "2999-01-01T10:00"}]}""")!!
        StandInServers.start(Paths.get("stubs/server-data"), 0, 0, 0, 0).use {
            middle.repository.configs = StandInConfigs.loadWithGames(it).apply { promotionsContent.promotions = promotions.promotions }
        }

        val shown = middle.promotions.getPromotionsState().first().promos.map { it.id }

        assertEquals(listOf("pinned", "plain"), shown)
        middle.promotions.stopRefresher()
    }
}
