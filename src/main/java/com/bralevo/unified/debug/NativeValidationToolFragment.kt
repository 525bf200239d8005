/*
 * A debug dialog that runs the selected game content test cases and lets the user save the report.
 * The start button calls prepareAndStartTests, which on an IO coroutine builds a
 * GamesRepositoryTester from the stored environment, brand and region preferences, then calls
 * startTests. startTests streams each result into the list on the main thread. Stop cancels the
 * lifecycleScope children, and save writes the tester's textToSave into the app's external files
 * folder. The start, stop and save buttons are swapped by validateButtonsVisibility, and the
 * tester must exist before startTests can produce any results.
 */
package com.bralevo.unified.debug

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.data.GamesRepositoryTester
import com.bralevo.middle.data.GamesRepositoryTesterImpl
import com.bralevo.middle.data.TestCase
import com.bralevo.unified.R
import com.bralevo.unified.splashscreen.configschooser.getPreferencesString
import com.bralevo.unified.utils.coroutines.cancelChildren
import dagger.android.support.DaggerDialogFragment
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.onCompletion

internal class NativeValidationToolFragment : DaggerDialogFragment(), TestStarter {

    companion object {
        val TAG: String = NativeValidationToolFragment::class.java.simpleName
        fun show(fragmentManager: FragmentManager) {
        }
    }

    @Inject
    lateinit var middle: MiddleLayer

    //views
    private var loadingView: View? = null
    private var recyclerView: RecyclerView? = null
    private var stopButton: View? = null
    private var startButton: View? = null
    private var saveButton: View? = null

    //properties
    private val testCases = initTests()
    /**
     * Stays null unless the config callback receives both content and filters. While it is null,
     * no results are collected and saving writes an empty file.
     */
    private var gamesRepositoryTester: GamesRepositoryTester? = null

    /**
     * The preference reads return null when the fragment has no activity. The jackpot list is
     * fetched first so it can be passed into the tester built inside the callback.
     */
    private suspend fun initTester() {
        val prefs = activity?.getPreferencesString("LAST_SELECTED_ENV")
        val brand = activity?.getPreferencesString("LAST_SELECTED_BRAND")
        val region = activity?.getPreferencesString("LAST_SELECTED_CONTENT")
        val jackpotData = middle.gameLayer.getInstantJackpotList()
        middle.loadGameContentConfig(
            brand,
            prefs,
            region,
            null
        ) { gameContent, gameContentFilters ->
            if (gameContent != null && gameContentFilters != null) {
                gamesRepositoryTester = GamesRepositoryTesterImpl(gameContent, gameContentFilters, jackpotData)
            }
        }


    }

    private fun initTests(): List<TestCaseUi> {
        val tests = mutableListOf<TestCaseUi>()
        TestCase.values().forEach { case ->
            tests.add(TestCaseUi(case))
        }
        return tests
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.native_validation_tool_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadingView = view.findViewById(R.id.loading_view)
        startButton = view.findViewById(R.id.run_tests)
        saveButton = view.findViewById(R.id.save)
        stopButton = view.findViewById(R.id.stop)

        recyclerView = view.findViewById(R.id.test_cases_list)
        recyclerView?.adapter = TestCasesAdapter(testCases, this)

        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        startButton?.let { button ->
            button.setOnClickListener { prepareAndStartTests() }
        }
        saveButton?.let { button ->
            button.setOnClickListener { saveToFile() }
        }
        stopButton?.let { button ->
            button.setOnClickListener {
                // Cancels the running test coroutine and then offers saving, so partial results
                // can still be written.
                lifecycleScope.cancelChildren()
                showSave()
            }
        }

        view.findViewById<View>(R.id.close).setOnClickListener { dismiss() }

        showStart()
    }

    private fun prepareAndStartTests() {
        showStop()
        // Stop stays disabled until startTests shows the results list and enables it again.
        stopButton?.isEnabled = false
        loadingView?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
        // The test run stays a child of the launched coroutine; the stop button cancels
        // lifecycleScope children, which reaches this coroutine and through it the
        // withContext block.
        val context = Dispatchers.IO
        lifecycleScope.launch {
            try {
                withContext(context) {
                    initTester()
                    startTests()
                }
            } catch (e: Throwable) {
                // A cancellation is only checked for its type below, so cancelling hides the
                // loader but leaves the buttons in the save state set by the stop handler.
                val error = if (e is CancellationException) {
                    CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
                } else {
                    e
                }
                // requireActivity throws once the fragment is detached, so the UI is touched only
                // while it is added.
                if (isAdded) {
                    val isCancelled = error is CancellationException
                    if (!isCancelled) {
                        Toast.makeText(requireActivity(), "Error during testing", Toast.LENGTH_SHORT).show()
                        showStart()
                    }
                    loadingView?.visibility = View.GONE
                }
            }
        }
    }

    private fun saveToFile() {
        loadingView?.visibility = View.VISIBLE
        saveButton?.isEnabled = false
        lifecycleScope.launch(Dispatchers.IO) {
            // Names the file after the current time in milliseconds, so each save creates a new
            // file and does not overwrite an earlier one.
            val file = File(requireActivity().getExternalFilesDir(null), "${System.currentTimeMillis()}.txt")
            file.writeText(gamesRepositoryTester?.textToSave ?: "")
            withContext(Dispatchers.Main) {
                loadingView?.visibility = View.GONE
                saveButton?.isEnabled = true
                Toast.makeText(requireActivity(), "Data saved", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showSave() {
        validateButtonsVisibility(stop = false, save = true, start = false)
    }

    private fun showStart() {
        validateButtonsVisibility(stop = false, save = false, start = true)
    }

    private fun showStop() {
        validateButtonsVisibility(stop = true, save = false, start = false)
    }

    private suspend fun startTests() {
        // If the fragment is detached, it returns without running, and the loader stays as
        // prepareAndStartTests left it.
        if (!isAdded) {
            return
        }
        val adapter = TestResultAdapter()
        withContext(Dispatchers.Main) {
            stopButton?.isEnabled = true
            loadingView?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
            // Replaces the selection adapter with the results adapter, so after a run the list
            // shows results rather than the checkboxes.
            recyclerView?.adapter = adapter
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(ColorDrawable(resources.getColor(android.R.color.white)))
                recyclerView?.addItemDecoration(this)
            }
        }
        // onCompletion runs after a normal finish, an error or a cancellation. Each of these
        // switches the buttons to save.
        gamesRepositoryTester?.startTests(testCases.filter { it.checked }.map { it.testCase })?.onCompletion {
            withContext(Dispatchers.Main) { showSave() }
        }?.collect {
            withContext(Dispatchers.Main) {
                adapter.addItem(it)
                // Keeps the newest result in view: after the third item, itemCount is 3, so it
                // scrolls to position 2.
                recyclerView?.smoothScrollToPosition(adapter.itemCount - 1)
            }
        }
    }

    /**
     * Callers pass exactly one true flag, so only one of the three buttons is visible at a time.
     */
    private fun validateButtonsVisibility(stop: Boolean, save: Boolean, start: Boolean) {
        stopButton?.isVisible = stop
        saveButton?.isVisible = save
        startButton?.isVisible = start
    }

    override fun validateStartButton() {
        // find returns the first checked case or null, so the value is true only when at least one
        // case is checked. With nothing selected, start is disabled.
        val checkedTestIsFound = testCases.find { it.checked }?.checked ?: false
        startButton?.isEnabled = checkedTestIsFound
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any test or save coroutine that is still running when the dialog is destroyed.
        lifecycleScope.cancelChildren()
    }

}
