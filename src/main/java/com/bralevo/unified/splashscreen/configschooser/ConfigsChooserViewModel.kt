package com.bralevo.unified.splashscreen.configschooser

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bralevo.middle.configmanager.FilesLoader
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Exposes the brand and environment lists, each loaded once when first observed, plus the name of
 * the last error.
 */
class ConfigsChooserViewModel(private val fileLoader: FilesLoader, application: Application)
    : AndroidViewModel(application) {

    /**
     * The liveData builder runs its block only while observed, so loading starts on first
     * observation.
     */
    val brandsLiveData = liveData {
        emit(loadBrands())
    }

    val environmentsLiveData = liveData {
        emit(loadEnvironments())
    }

    val errorLiveData = MutableLiveData<String>()

    /**
     * Generic so that both loaders can return its empty list from their catch blocks.
     */
    fun <T> handleException(t: Throwable): List<T> {
        t.printStackTrace()
        // Setting value directly requires the main thread; the loaders call this after withContext
        // returns, on the liveData builder's main dispatcher.
        errorLiveData.value = t.javaClass.simpleName
        return listOf()
    }

    /**
     * Reads the brands JSON from the path given by the "brandsFromCI" resource, falling back to
     * the default brands path. Any failure is reported through [errorLiveData] and yields an empty list.
     */
    suspend fun loadBrands(): List<BrandsUiData> {
        return try {
            withContext(Dispatchers.IO) {
                val rawJson = fileLoader.loadFile(
                    AndroidUtils.getResourceValueByName(
                            getApplication(),
                            "brandsFromCI",
                            String::class.java,
                            getApplication<Application>().getString(R.string.brands_json_path)
                    )
                )
                val brandsListType = object: TypeToken<List<Brand>>(){}.type
                // The TypeToken keeps the element type, so Gson builds Brand objects instead of
                // maps.
                val brandsList = Gson().fromJson(rawJson, brandsListType) as List<Brand>
                brandsList.map {
                    BrandsUiData(it.name, it.path)
                }
            }
        }
        catch (e: Throwable) {
            // Catches every Throwable, so a missing file or malformed JSON gives an empty list,
            // not a crash.
            handleException(e)
        }

    }

    /**
     * Reads the environments JSON from the path given by the "envsFromCI" resource, falling back to
     * the default environments path. Any failure is reported through [errorLiveData] and yields an empty list.
     */
    suspend fun loadEnvironments(): List<EnvironmentsUiData> {
        return try {
            withContext(Dispatchers.IO) {
                val rawJson = fileLoader.loadFile(
                    AndroidUtils.getResourceValueByName(
                            getApplication(),
                            "envsFromCI",
                            String::class.java,
                            getApplication<Application>().getString(R.string.envs_json_path)
                    )
                )
                val environmentsListType = object: TypeToken<List<Environment>>(){}.type
                // The TypeToken keeps the element type, so Gson builds Environment objects instead
                // of maps.
                val environmentsList = Gson().fromJson(rawJson, environmentsListType) as List<Environment>
                environmentsList.map {
                    EnvironmentsUiData(it.name, it.path)
                }
            }
        }
        catch (e: Throwable) {
            handleException(e)
        }
    }

}
