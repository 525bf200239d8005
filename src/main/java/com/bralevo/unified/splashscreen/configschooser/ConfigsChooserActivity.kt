/*
 * Two lists come from ConfigsChooserViewModel, which is built with the injected middle layer's
 * file loader. Each brands or environments emission becomes a list of name/path maps, is shown in
 * its spinner through a SimpleAdapter, and is preselected from a stored path. Errors appear as
 * toasts. The click handler reads the selected paths back out of the spinners' map items and
 * passes both to the splash screen.
 */
package com.bralevo.unified.splashscreen.configschooser

import android.os.Bundle
import android.view.View
import android.widget.SimpleAdapter
import android.widget.Spinner
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.R
import com.bralevo.unified.splashscreen.SplashScreenActivity
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * Lets the user choose a brand and an environment and starts the splash screen with them.
 */
class ConfigsChooserActivity : DaggerAppCompatActivity() {

    companion object {
        const val LAST_SELECTED_BRAND = "LAST_SELECTED_BRAND"
        const val LAST_SELECTED_ENV = "LAST_SELECTED_ENV"
        const val LAST_SELECTED_CONTENT = "LAST_SELECTED_CONTENT"
        const val EXTRA_INITIAL_SPLASH_INTENT = "extra_initial_splash_intent"
        const val ENV_PATH = "ENV_PATH"
        const val CONTENT_PATH = "CONTENT_PATH"
        const val CONFIGS_CHOSEN = "CONFIGS_CHOSEN"
        const val CERTIFICATE_CHOSEN = "CERTIFICATE_CHOSEN"
        const val LOAD_PHP = "LOAD_PHP"
        const val PATH = "path"
        const val NAME = "name"
        const val ASSETS_STRUCTURE = "ASSETS_STRUCTURE"
    }

    lateinit var brandsSpinner: Spinner
    lateinit var environmentsSpinner: Spinner

    @Inject
    lateinit var middle: MiddleLayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.config_chooser_activity)
        // A custom factory is needed because the view model takes constructor arguments;
        // ViewModelProviders keeps one instance per activity, so create runs only when none exists
        // yet.
        val viewModel = ViewModelProviders.of(this, object : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ConfigsChooserViewModel(middle.fileLoader, application) as T
            }
        }).get(ConfigsChooserViewModel::class.java)

        brandsSpinner = findViewById(R.id.brands)
        environmentsSpinner = findViewById(R.id.environments)

        brandsSpinner.prompt = "Brand"
        environmentsSpinner.prompt = "Environment"

        val lastSelectedEnvPath = getPreferencesString(LAST_SELECTED_ENV)
        val lastSelectedBrandPath = getPreferencesString(LAST_SELECTED_BRAND)

        // from and to pair up by index, so the NAME value fills config_name and the PATH value
        // fills config_path in each row.
        val from = arrayOf(NAME, PATH)
        val to = intArrayOf(R.id.config_name, R.id.config_path)

        viewModel.brandsLiveData.observe(this, Observer { brands ->
            val data = brands.map {
                mapOf(
                    Pair(NAME, it.name),
                    Pair(PATH, it.path)
                )
            }
            brandsSpinner.adapter = SimpleAdapter(this, data, R.layout.config_chooser_view_item, from, to)
            // indexOfFirst returns -1 when no path matches, so that case is skipped. Index 0 is
            // skipped too, because a new adapter already starts there. For example, a stored path
            // that matches the third brand gives 2, which gets selected.
            val position = brands.indexOfFirst { it.path == lastSelectedBrandPath }
            if (position > 0) {
                brandsSpinner.setSelection(position)
            }
        })

        viewModel.environmentsLiveData.observe(this, Observer { environments ->
            val data = environments.map {
                mapOf(
                    Pair(NAME, it.name),
                    Pair(PATH, it.path)
                )
            }
            environmentsSpinner.adapter =
                SimpleAdapter(this, data, R.layout.config_chooser_view_item, from, to)

            // Same rule as for brands: -1 and 0 keep the default position, and any later match is
            // selected.
            val position = environments.indexOfFirst { it.path == lastSelectedEnvPath }
            if (position > 0) {
                environmentsSpinner.setSelection(position)
            }
        })

        viewModel.errorLiveData.observe(this, Observer {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * Reads the PATH value from both selected rows. If either spinner has no selection or holds a
     * non-map item, nothing happens. Otherwise the splash screen starts, and finish removes this
     * chooser from the back stack.
     */
    fun onClick(view: View) {
        val brand = brandsSpinner.selectedItem as? Map<*, *>
        val brandPath = brand?.get(PATH) as String?
        val content = environmentsSpinner.selectedItem as? Map<*, *>
        val envPath = content?.get(PATH) as String?
        if (brandPath != null && envPath != null) {
            startActivity(SplashScreenActivity.createIntent(this, brandPath, envPath))
            finish()
        }
    }
}
