/*
 * Dagger module that supplies the Application it was built with, plus one singleton UnifiedLobby
 * that the singleton MiddleLayer also receives.
 */
package com.bralevo.unified.di

import android.app.Application
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.UnifiedLobby
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
open class AppModule(
    val app: Application
) {

    @Provides
    fun provideContext(): Application = app

    @Provides
    @Singleton
    fun provideMiddleLayer(app: Application, lobby: UnifiedLobby): MiddleLayer = MiddleLayer(app as LobbyApplication, lobby)

    @Provides
    @Singleton
    fun provideUnifiedLobby(app: Application): UnifiedLobby = UnifiedLobby(app as LobbyApplication)
}
