package com.bralevo.unified.utils

import com.bralevo.unified.utils.coroutines.execute
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import ua.pp.ihorzak.alog.ALog
import ua.pp.ihorzak.alog.ALogConfiguration

/**
 * The app's log. Output is stripped from this build; the level checks remain without effect.
 * Levels follow the android.util.Log priority numbers, from VERBOSE = 2 up to NONE = 8.
 */
object Logger {
    const val VERBOSE = 2
    const val DEBUG = 3
    const val INFO = 4
    const val WARN = 5
    const val ERROR = 6
    const val WTF = 7
    const val NONE = 8

    /** Feature and action tags of the d(feature, action, msg) lines. */
    const val FT_PLUGIN = "FT_PLUGIN"
    const val ACTION = "ACTION"
    const val USER_ACTION = "USER_ACTION"

    @Retention(AnnotationRetention.SOURCE)
    annotation class LogLevel

    enum class Level(val priority: Int) {
        VERBOSE(2),
        DEBUG(3),
        INFO(4),
        WARN(5),
        ERROR(6)
    }

    /**
     * Shared, so a level set anywhere applies everywhere.
     */
    @LogLevel
    @JvmStatic
    var logLevel: Int = VERBOSE

    fun init(tag: String?, isDebugMode: Boolean) {
        // The log backend is switched on only in debug mode, and each line gets a thread prefix.
        ALog.INSTANCE.initialize(
            ALogConfiguration.Builder()
                .enable(isDebugMode)
                .enableThreadPrefix(true)
                .setTag(tag)
                .build()
        )
    }

    /**
     * A level passes when it is at least the threshold. With logLevel = WARN (5), DEBUG (3) fails
     * and ERROR (6) passes; NONE (8) blocks everything below 8.
     */
    fun isLoggableLevel(debugLevel: Int): Boolean = debugLevel >= logLevel

    fun log(tag: String?, level: Int, msg: String?, throwable: Throwable?, vararg args: Any?) {
        isLoggableLevel(level)
    }

    fun log(level: Level, tag: String?, msg: String?) {
        isLoggableLevel(level.priority)
    }

    fun log(tag: String?, message: () -> String) {
        isLoggableLevel(DEBUG)
    }

    /**
     * The log itself; the tag is not kept, since nothing is written.
     */
    fun t(tag: String?): Logger = this

    fun withTag(tag: String?): Logger = this

    /** Marks that the calling method ran. */
    fun d() {
        isLoggableLevel(DEBUG)
    }

    fun d(msg: String?) {}
    fun d(message: () -> String) {
        isLoggableLevel(DEBUG)
    }
    fun d(tag: String?, msg: String?) {}
    fun d(tag: String?, msg: String?, throwable: Throwable?) {
        isLoggableLevel(DEBUG)
    }
    /**
     * [source] is the object the message is about, named in the log line.
     */
    fun d(source: Any?, msg: String?) {
        isLoggableLevel(DEBUG)
    }

    fun e(source: Any?, msg: String?) {
        isLoggableLevel(ERROR)
    }

    fun d(tag: Class<*>, msg: String?) {
        isLoggableLevel(DEBUG)
    }

    fun i(msg: String?) {}
    fun i(tag: String?, msg: String?) {
        isLoggableLevel(INFO)
    }
    fun i(tag: String?, msg: String?, throwable: Throwable?) {
        isLoggableLevel(INFO)
    }

    /** Marks that the calling method ran. */
    fun v() {
        isLoggableLevel(VERBOSE)
    }

    fun v(msg: String?) {}
    fun v(tag: String?, msg: String?) {}
    fun v(tag: String?, msg: String?, throwable: Throwable?) {
        isLoggableLevel(VERBOSE)
    }

    fun w(msg: String?) {}
    fun w(tag: String?, msg: String?) {
        isLoggableLevel(WARN)
    }
    fun w(tag: String?, msg: String?, throwable: Throwable?) {
        isLoggableLevel(WARN)
    }
    fun w(throwable: Throwable?, msg: String?) {
        // Checked against VERBOSE, not WARN, unlike the other w overloads.
        isLoggableLevel(VERBOSE)
    }

    /** Marks that the calling method ran. */
    fun e() {
        isLoggableLevel(ERROR)
    }

    fun e(msg: String?) {}
    fun e(message: () -> String) {
        isLoggableLevel(ERROR)
    }
    fun e(tag: String?, msg: String?) {
        isLoggableLevel(ERROR)
    }
    fun e(tag: String?, msg: String?, throwable: Throwable?) {
        isLoggableLevel(ERROR)
    }
    fun e(msg: String?, throwable: Throwable?) {
        isLoggableLevel(ERROR)
    }
    fun e(throwable: Throwable?) {}
    fun e(tag: Class<*>, msg: String?) {
        isLoggableLevel(ERROR)
    }

    fun debug(message: () -> String) {
        isLoggableLevel(DEBUG)
    }

    fun debug(tag: String?, msg: String?) {
        isLoggableLevel(DEBUG)
    }

    fun info(msg: String?) {
        isLoggableLevel(INFO)
    }
    fun info(tag: String?, msg: String?) {
        isLoggableLevel(INFO)
    }

    fun verbose(msg: String?) {
        isLoggableLevel(VERBOSE)
    }

    fun error(throwable: Throwable?) {
        isLoggableLevel(ERROR)
    }
    fun error(msg: String?) {
        isLoggableLevel(ERROR)
    }
    fun error(message: () -> String) {
        isLoggableLevel(ERROR)
    }
    fun error(msg: String?, throwable: Throwable?) {
        isLoggableLevel(ERROR)
    }
    fun error(tag: Class<*>, throwable: Throwable?) {
        isLoggableLevel(ERROR)
    }

    fun logInfo(msg: String?) {
        isLoggableLevel(INFO)
    }

    fun logError(msg: String?) {
        isLoggableLevel(ERROR)
    }
    fun logError(throwable: Throwable?) {
        isLoggableLevel(ERROR)
    }

    fun logE(throwable: Throwable?) {
        isLoggableLevel(ERROR)
    }

    fun logThrowable(throwable: Throwable?) {
        isLoggableLevel(ERROR)
    }

    fun debug(tag: String?, msg: String?, vararg args: Any?) {
        isLoggableLevel(DEBUG)
    }

    fun error(tag: String?, msg: String?, vararg args: Any?) {
        isLoggableLevel(ERROR)
    }

    fun exception(msg: String?) {
        isLoggableLevel(ERROR)
    }

    fun exception(throwable: Throwable?) {
        isLoggableLevel(ERROR)
    }
    fun exception(msg: String?, throwable: Throwable?) {
        isLoggableLevel(ERROR)
    }

    fun d(tag: String?, msg: String?, vararg args: Any?) {
        isLoggableLevel(DEBUG)
    }

    fun i(tag: String?, msg: String?, vararg args: Any?) {
        isLoggableLevel(INFO)
    }

    fun v(tag: String?, msg: String?, vararg args: Any?) {
        isLoggableLevel(VERBOSE)
    }

    fun w(tag: String?, msg: String?, vararg args: Any?) {
        isLoggableLevel(WARN)
    }

    fun e(tag: String?, msg: String?, vararg args: Any?) {
        isLoggableLevel(ERROR)
    }

    fun d(feature: String?, action: String?, msg: String?) {
        log(feature, DEBUG, "[$action] $msg", null)
    }

    fun d(source: Any?) {
        log(source?.javaClass?.simpleName, DEBUG, source.toString(), null)
    }

    fun d(source: Any?, throwable: Throwable?) {
        log(source?.javaClass?.simpleName, DEBUG, throwable?.message, throwable)
    }

    fun e(throwable: Throwable?, msg: String?) {
        log(null, ERROR, msg, throwable)
    }

    fun info(msg: String?, throwable: Throwable?) {
        log(null, INFO, msg, throwable)
    }

    fun v(message: () -> String) {
        if (isLoggableLevel(VERBOSE)) log(null, VERBOSE, message(), null)
    }

    fun info(message: () -> String) {
        if (isLoggableLevel(INFO)) log(null, INFO, message(), null)
    }

    fun debug(tag: String?, message: () -> String) {
        if (isLoggableLevel(DEBUG)) log(tag, DEBUG, message(), null)
    }

    fun error(tag: Any?, message: () -> String) {
        if (isLoggableLevel(ERROR)) log(tag?.let { it as? String ?: it.javaClass.simpleName }, ERROR, message(), null)
    }

    fun loge(message: () -> String) {
        if (isLoggableLevel(ERROR)) log(null, ERROR, message(), null)
    }

    /**
     * Runs [block] on [context] within [scope] and hands its result to [onSuccess] back in the scope;
     * a failure goes to [onError], which logs it unless given otherwise.
     */
    fun <T : Any> execute(
        scope: CoroutineScope = uiScopeNonCancelable,
        context: CoroutineContext = Dispatchers.IO + Job(),
        block: suspend () -> T,
        onError: Logger.(Throwable) -> Unit = { e(it) },
        onSuccess: (T) -> Unit = {},
    ): Job = scope.execute(block, onError = { onError(it) }, context = context, onResult = onSuccess)
}
