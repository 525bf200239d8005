package com.bralevo.unified

import android.app.Activity
import android.app.Dialog
import android.app.Instrumentation
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.MaterialShapeDrawable
import org.robolectric.RuntimeEnvironment
import com.bralevo.standin.StandInServers
import com.bralevo.unified.view.BaseGameItemView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.nio.file.Paths
import java.time.Duration

/**
 * Starts the app the way its host does: the application named by the manifest (Robolectric makes it), then the
 * manifest's launcher activity, with the main looper running against the stand-in servers; follows the activities
 * the app starts and describes what each screen shows.
 */
object LobbyStarter {
    // The system screen that asks the user for permissions (PackageManager.ACTION_REQUEST_PERMISSIONS).
    private const val REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"

    fun startServers(cdnPort: Int, pasPort: Int, gatewayPort: Int): StandInServers =
        StandInServers.start(Paths.get("stubs/server-data"), cdnPort, pasPort, gatewayPort, StandInServers.PING_SECONDS)

    /** The launcher activity of the manifest, started with its launch intent plus [extras]. */
    fun startLauncher(extras: Intent.() -> Unit = {}): Activity {
        val app = RuntimeEnvironment.getApplication()
        val launch = requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) { "no launcher activity" }
        launch.extras()
        return start(launch)
    }

    /**
     * Starts the app with its launch intent naming the CDN's load.php of [servers] (as the configuration chooser does,
     * which may name an environment too: [environment], a file of the stand-in brand's env folder), declines the
     * splash's one-time questions, as a user may, and returns the screen the splash opens.
     */
    fun startLobby(
        servers: StandInServers, environment: String? = null, answer: (Dialog) -> Unit = { pressFirstButton(it) }
    ): Activity = followToLobby(startSplash(servers, environment), answer)

    /** Follows [splash] to the screen it opens, answering its one-time questions with [answer] (declining them). */
    fun followToLobby(splash: Activity, answer: (Dialog) -> Unit = { pressFirstButton(it) }): Activity =
        followNextActivity(splash, Duration.ofSeconds(60), answer = answer)
            ?: throw AssertionError("the splash opened no screen:\n" + describe(splash))

    /** The launcher activity (the splash), started as [startLobby] starts it. */
    fun startSplash(servers: StandInServers, environment: String? = null): Activity = startLauncher {
        putExtra("LOAD_PHP", servers.loadPhpUrl())
        environment?.let { putExtra("ENV_PATH", servers.loadPhpUrl().replace("load.php", "brands/standin/env/$it")) }
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val app = RuntimeEnvironment.getApplication()
        // Installed the way a host installs it: sideloaded, so the device names no installer.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(activityClass, intent).setup().get()
    }

    /**
     * Runs the main looper (and its clock) until [activity] starts another activity, then starts that one; null when
     * nothing was started within [timeout]. Each dialog the app shows meanwhile is handed to [answer], as a user
     * answers it; the user declines its requests for permissions, or allows them when [allow].
     */
    fun followNextActivity(activity: Activity, timeout: Duration, allow: Boolean = false, answer: (Dialog) -> Unit = {}): Activity? {
        val answered = mutableSetOf<Dialog>()
        runLooperUntil(timeout) {
            ShadowDialog.getShownDialogs().filter { it.isShowing && answered.add(it) }.forEach(answer)
            answerPermissionRequest(activity, allow)
            shadowOf(activity).peekNextStartedActivity() != null
        } ?: return null
        return start(shadowOf(activity).nextStartedActivity)
    }

    /** When [activity] has opened the system's permission request, the user allows ([allow]) or declines all it asks. */
    fun answerPermissionRequest(activity: Activity, allow: Boolean = false) {
        if (shadowOf(activity).peekNextStartedActivity()?.action != REQUEST_PERMISSIONS) return
        val request = shadowOf(activity).nextStartedActivity
        val asked = shadowOf(activity).lastRequestedPermission.requestedPermissions
        if (allow) shadowOf(activity.application).grantPermissions(*asked)
        val answer = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The system's screen answers as an activity result, which also ends the request (an activity asks again only
        // once its request has ended; before, each new request gets an empty answer at once).
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size) { answer }))
    }

    /**
     * The start commands' way on: follows [screen] to the screen it opens, printing each dialog and the button pressed on
     * it (the first); prints what [screen] shows when it opens none within [timeout].
     */
    fun followAndPrint(screen: Activity, timeout: Duration): Activity? =
        followNextActivity(screen, timeout) { dialog ->
            print(describe(dialog))
            pressFirstButton(dialog)?.let { println("   (pressed \"${it.text}\")") }
        } ?: null.also {
            println("${screen.javaClass.simpleName} started no other screen within $timeout; it shows:")
            print(describe(screen))
        }

    /**
     * Logs [userName] in as a user does: the lobby's login control opens the login screen (unless it shows), its fields
     * are filled and its own login button pressed; returns once an alert shows or the login screen has closed.
     */
    fun logIn(lobby: Activity, userName: String, password: String) {
        if (lobby.findViewById<View>(R.id.username_field)?.isShown != true) {
            press(findClickable(lobby, Regex("log ?in", RegexOption.IGNORE_CASE))!!)
            runLooperUntil(Duration.ofSeconds(20)) { lobby.findViewById<View>(R.id.username_field)?.let { it.isShown && it.width > 0 } == true }
        }
        val dialogs = ShadowDialog.getShownDialogs().size
        val userNameField = lobby.findViewById<EditText>(R.id.username_field)
        type(userNameField, userName)
        val passwordField = lobby.findViewById<EditText>(R.id.password_field)
        type(passwordField, password)
        if (passwordField.transformationMethod !is PasswordTransformationMethod) throw AssertionError("the password shows as typed")
        val page = generateSequence(passwordField as View) { it.parent as? View }.firstNotNullOf { (it.background as? ColorDrawable)?.color?.takeIf { c -> Color.alpha(c) == 255 } }
        // The show-password control takes the layout's end icon tint (none: the theme's black).
        val toggle = ReflectionHelpers.getField<android.content.res.ColorStateList?>(ReflectionHelpers.getField(lobby.findViewById(R.id.password_layout), "endLayout"), "endIconTintList")?.defaultColor ?: 0
        if (ColorUtils.calculateContrast(toggle, page) < 3) throw AssertionError("the password's show control does not read on the page (%08X on %08X)".format(toggle, page))
        // The typed password reads on what is drawn behind it: the field's own opaque fill, else the page.
        val behind = passwordField.background.let { (it as? ColorDrawable)?.color ?: (it as? GradientDrawable)?.color?.defaultColor ?: (it as? MaterialShapeDrawable)?.fillColor?.defaultColor }?.takeIf { Color.alpha(it) == 255 } ?: page
        if (ColorUtils.calculateContrast(passwordField.currentTextColor, behind) < 3) throw AssertionError("the typed password does not read on the field (%08X on %08X)".format(passwordField.currentTextColor, behind))
        press(lobby.findViewById(R.id.login_btn))
        runLooperUntil(Duration.ofSeconds(20)) {
            ShadowDialog.getShownDialogs().size > dialogs || !userNameField.isShown || lobby.isFinishing
        }
    }

    /** The last shown dialog whose texts hold [text], once one shows within [timeout]. */
    fun awaitDialog(text: String, timeout: Duration = Duration.ofSeconds(20), other: Dialog? = null): Dialog? {
        var dialog: Dialog? = null
        runLooperUntil(timeout) {
            dialog = ShadowDialog.getShownDialogs().lastOrNull { it !== other && it.isShowing && text in describe(it) }
            dialog != null
        }
        return dialog
    }

    /** Presses the dialog's control labelled [text]. */
    fun press(dialog: Dialog, text: String) =
        press(requireNotNull(findClickable(dialog.window!!.decorView, Regex(Regex.escape(text)))) { "no \"$text\":\n" + describe(dialog) })

    /**
     * Presses [control] as a user does: fails unless it shows, is enabled, has a size, its text reads and a user reaches it
     * ([assertReachable]; performClick alone also
     * fires on a hidden or disabled control, or one whose text is drawn transparent, which a user cannot use).
     */
    fun press(control: View): Boolean {
        assertCovers(control.rootView)
        if (!control.isShown) throw AssertionError("the control is not shown: $control\n" + describeView(control.rootView))
        if (!control.isEnabled) throw AssertionError("the control is disabled: $control\n" + describeView(control.rootView))
        if (control.width == 0 || control.height == 0) throw AssertionError("the control is 0 px: $control\n" + describeView(control.rootView))
        if (drawsTransparent(control)) throw AssertionError("the control's text is drawn transparent: $control\n" + describeView(control.rootView))
        assertReachable(control)
        return control.performClick()
    }

    /** Types [text] into [field] as a user does: fails unless the field shows and its text (and hint) reads. */
    fun type(field: EditText, text: String) {
        assertCovers(field.rootView)
        if (!field.isShown) throw AssertionError("the field is not shown: $field\n" + describeView(field.rootView))
        if (Color.alpha(field.currentTextColor) == 0 || drawsTransparent(field)) {
            throw AssertionError("the field is drawn transparent: $field\n" + describeView(field.rootView))
        }
        assertReachable(field)
        field.setText(text)
    }

    /**
     * Scrolls [control] into view as a user does (its scrolling parents bring it on screen), then fails when none of it
     * lies in its window, or when a dialog of the same screen shows over its window: a user's tap goes to the dialog.
     */
    private fun assertReachable(control: View) {
        control.requestRectangleOnScreen(Rect(0, 0, control.width, control.height), true)
        val window = control.rootView
        if (!Rect().let { control.getGlobalVisibleRect(it) && it.intersect(0, 0, window.width, window.height) }) {
            throw AssertionError("the control lies outside its window: $control\n" + describeView(window))
        }
        val windows = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        val token = (window.layoutParams as? WindowManager.LayoutParams)?.token
        val over = ShadowDialog.getShownDialogs().firstOrNull { dialog ->
            val top = dialog.window!!.decorView
            dialog.isShowing && windows.indexOf(top) > windows.indexOf(window) && (top.layoutParams as WindowManager.LayoutParams).token == token
        } ?: return
        throw AssertionError("a dialog shows over the control: $control\n" + describe(over))
    }

    /**
     * Fails when a screen (a fragment's view) lies over another shown one in [window] and lets it show through: neither
     * it nor a view that fills it draws an opaque background; or lets a tap on its empty space reach it: its root does not
     * take touches. On a phone, as here, a screen opened over another covers it.
     */
    fun assertCovers(window: View) {
        val screens = mutableListOf<View>()
        fun collect(view: View) {
            if (!view.isShown) return
            if (view.getTag(androidx.fragment.R.id.fragment_container_view_tag) != null) screens += view
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(window)
        val area = { v: View -> Rect().also { v.getGlobalVisibleRect(it) } }
        // A screen over another: a later child of the same parent that overlaps it.
        val over = screens.firstOrNull { top ->
            val parent = top.parent as ViewGroup
            screens.any { it.parent === parent && parent.indexOfChild(it) < parent.indexOfChild(top) && Rect.intersects(area(it), area(top)) } &&
                (!drawsOpaque(top, top) || !top.isClickable)
        } ?: return
        throw AssertionError("a screen lets the one under it show through or take its taps: " +
            over.getTag(androidx.fragment.R.id.fragment_container_view_tag).javaClass.simpleName + "\n" + describeView(window))
    }

    /** Whether [view], or a view within it that fills [screen], draws an opaque background colour. */
    private fun drawsOpaque(view: View, screen: View): Boolean = view.isShown && view.width == screen.width && view.height == screen.height &&
        (view.background.let { it is ColorDrawable && Color.alpha(it.color) == 255 || it is GradientDrawable && it.color?.defaultColor?.let(Color::alpha) == 255 } ||
            view is ViewGroup && (0 until view.childCount).any { drawsOpaque(view.getChildAt(it), screen) })

    /** Whether a shown text of [view] (its own or its children's; an empty field's hint) is drawn transparent (alpha 0). */
    private fun drawsTransparent(view: View): Boolean = view.isShown && when {
        view is EditText && view.text.isEmpty() -> !view.hint.isNullOrBlank() && Color.alpha(view.currentHintTextColor) == 0
        view is TextView -> view.text.isNotBlank() && Color.alpha(view.currentTextColor) == 0
        view is ViewGroup -> (0 until view.childCount).any { drawsTransparent(view.getChildAt(it)) }
        else -> false
    }

    const val TILE_TAP_INTERVAL = 1000L

    /** Runs the main looper until [done] holds; returns Unit then, null after [timeout]. */
    fun runLooperUntil(timeout: Duration, done: () -> Boolean): Unit? {
        val end = System.nanoTime() + timeout.toNanos()
        val looper = shadowOf(Looper.getMainLooper())
        while (System.nanoTime() < end) {
            looper.idleFor(Duration.ofMillis(50))
            if (done()) return Unit
            // The app's network work runs on its own threads and posts back to the main looper.
            Thread.sleep(20)
        }
        return null
    }

    /**
     * Like [runLooperUntil], drawing [activity]'s window after each step as the display does each frame: animations
     * that advance while drawn (the drawer's slide, a list's rise-up layout animation) settle. As the display's frame
     * (ViewRootImpl.draw, which Robolectric's invalid surface skips) the frame's time is the views' drawing time.
     * Fails then when a screen lets the one under it show through.
     */
    fun runFramesUntil(activity: Activity, timeout: Duration, done: () -> Boolean): Unit? = runLooperUntil(timeout) {
        val window = activity.window.decorView
        if (window.width > 0 && window.height > 0) {
            ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis())
            window.draw(Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)))
        }
        done()
    }.also { assertCovers(activity.window.decorView) }

    /** Fails with what [screen] shows unless it comes to show every one of [texts] within [timeout]. */
    fun assertShows(screen: Activity, texts: List<String>, timeout: Duration = Duration.ofSeconds(20)) {
        runFramesUntil(screen, timeout) { texts(screen).containsAll(texts) }
        if (!texts(screen).containsAll(texts)) throw AssertionError("missing ${texts - texts(screen).toSet()}:\n" + describe(screen))
    }

    /** The texts and controls a screen shows, one line each, indented by depth. */
    fun describe(activity: Activity): String = buildString {
        appendLine("== ${activity.javaClass.name}")
        describe(activity.window.decorView, 0, this)
    }

    /** The texts and controls a view shows. */
    fun describeView(view: View): String = buildString { describe(view, 0, this) }

    /** Every fragment of [activity], those that fragments host included. */
    fun fragments(activity: Activity): List<Fragment> = all((activity as FragmentActivity).supportFragmentManager)

    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** The texts and controls a dialog shows. */
    fun describe(dialog: Dialog): String = buildString {
        appendLine("-- dialog")
        describe(dialog.window!!.decorView, 1, this)
    }

    /** How [describe] marks a shown text drawn transparent. */
    private const val TRANSPARENT = " (drawn transparent)"

    /** The placeholder texts the layouts give their views (android:text="…" in src/main/res/layout). */
    private val placeholders: Set<String> by lazy {
        File("src/main/res/layout").listFiles()!!.flatMap { layout ->
            Regex("android:text=\"([^@\"][^\"]*)\"").findAll(layout.readText()).map { it.groupValues[1] }
        }.toSet()
    }

    /**
     * The texts of a screen's [description] that the user should not see: raw translation keys (LOBBY_…, …_game_type)
     * and layout placeholders in texts and fields; a placeholder stays only as the word on a button. Also each text drawn
     * transparent, which the user cannot read.
     */
    fun rawTexts(description: String): List<String> = description.lines().mapNotNull { line ->
        val (kind, text) = Regex("^\\s*(\\w+) \"(.*)\"").find(line)?.destructured ?: return@mapNotNull null
        text.takeIf { Regex("^[A-Z0-9]+(_[A-Z0-9]+)+$|_game_type$").containsMatchIn(it) || kind in setOf("text", "field") && it in placeholders }
            ?: line.trim().takeIf { it.endsWith(TRANSPARENT) }
    }

    /** Every text the screen shows. */
    fun texts(activity: Activity): List<String> =
        describe(activity).lines().mapNotNull { line -> Regex("\"(.*)\"").find(line)?.groupValues?.get(1) }

    /** The first shown clickable view whose text matches [text]. */
    fun findClickable(activity: Activity, text: Regex): View? = findClickable(activity.window.decorView, text)

    /** Presses the first button a dialog shows (the app's alert puts its declining one first); returns that button. */
    fun pressFirstButton(dialog: Dialog): TextView? =
        (findClickable(dialog.window!!.decorView, Regex(".")) as TextView?)?.also { press(it) }

    /** Presses the shown view whose text is exactly [text] ([pressableWith]); false when none shows it. */
    fun tap(root: View, text: String): Boolean =
        pressableWith(root, Regex("^" + Regex.escape(text) + "$"))?.let { press(it); true } ?: false

    /** Runs the main looper until the shown screen or dialog under [root] shows [text]; false when it does not in 20 s. */
    fun waitForText(root: () -> View?, text: String, timeout: Duration = Duration.ofSeconds(20)): Boolean =
        runLooperUntil(timeout) { root()?.let { findText(it, text) } != null } != null

    fun findText(view: View, text: String): View? = findText(view) { it.text.toString() == text }

    /** The game tile (the item view) that holds the shown title [title] in [root]; fails when none shows it. */
    fun gameTile(root: View, title: String): BaseGameItemView =
        generateSequence(findText(root, title)) { it.parent as? View }.filterIsInstance<BaseGameItemView>().first()

    /** The decor view of the dialog shown last, or null. */
    fun topDialog(): View? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView
    /** The first shown view whose text or description matches [text], as the user presses it: its nearest pressable view. */
    fun pressableWith(activity: Activity, text: Regex): View? = pressableWith(activity.window.decorView, text)

    fun pressableWith(view: View, text: Regex): View? {
        if (!view.isShown) return null
        if (view is TextView && text.containsMatchIn(view.text) || view.contentDescription?.let { text.containsMatchIn(it) } == true) {
            return generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) pressableWith(view.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    /** Opens the app menu with the header's menu control and presses its entry [entry]; false when either is missing. */
    fun openMenuEntry(lobby: Activity, entry: String): Boolean {
        val menu = (lobby as MainActivity).menu ?: return false
        press(pressableWith(lobby, Regex("^Menu$")) ?: return false)
        runFramesUntil(lobby, Duration.ofSeconds(20)) { menu.isShown() } ?: return false
        val item = menu.menuItemViewList.map { it.itemView }
            .firstNotNullOfOrNull { if (it.visibility == View.VISIBLE) pressableWith(it, Regex("^${Regex.escape(entry)}$")) else null }
            ?: return false
        press(item)
        runFramesUntil(lobby, Duration.ofSeconds(20)) { !menu.isShown() }
        return true
    }

    /**
     * Logs [userName] in ([logIn]) and closes the messages that show after the login, [messages] among them: those
     * that come once the login screen has closed ([closeMessages]).
     */
    fun logInPastTheMessages(lobby: Activity, userName: String, password: String, messages: List<String> = emptyList()) {
        logIn(lobby, userName, password)
        runLooperUntil(Duration.ofSeconds(20)) {
            ShadowDialog.getShownDialogs().filter { it.isShowing && messages.none { m -> m in describe(it) } }.forEach { pressFirstButton(it) }
            lobby.findViewById<View>(R.id.username_field)?.isShown != true
        } ?: throw AssertionError("$userName is not logged in:\n" + describe(lobby))
        closeMessages(messages)
    }

    /**
     * player1's login messages (stubs/server-data/players.json): the gateway's waiting messages, one after another (the
     * deposit limit once the welcome has closed), and the window session's message beside them. They come after the
     * header shows the balance and show over whatever the lobby shows then.
     */
    val PLAYER1_MESSAGES = listOf("Welcome back!", "Your new daily deposit limit of 50.00 EUR is waiting for your approval.",
        "Your weekend free spins are waiting in Fruit Spin.")

    /**
     * Closes each of the messages [texts] as the player does, in the order they show, with its first button; fails
     * when one shows no button or does not show within [timeout].
     */
    fun closeMessages(texts: List<String>, timeout: Duration = Duration.ofSeconds(30)) {
        val left = texts.toMutableList()
        runLooperUntil(timeout) {
            for (dialog in ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed()) {
                val text = left.firstOrNull { it in describe(dialog) } ?: continue
                pressFirstButton(dialog) ?: throw AssertionError("the message shows no button:\n" + describe(dialog))
                left -= text
            }
            left.isEmpty()
        } ?: throw AssertionError("no message shows $left:\n" + ShadowDialog.getShownDialogs().filter { it.isShowing }.joinToString("") { describe(it) })
    }

    /** The first shown text view whose text is [text]. */
    fun findText(activity: Activity, text: String): TextView? = findText(activity.window.decorView) { it.text.toString() == text }

    fun findClickable(view: View, text: Regex): View? = findText(view) { it.isClickable && text.containsMatchIn(it.text) }

    private fun findText(view: View, match: (TextView) -> Boolean): TextView? {
        if (!view.isShown) return null
        if (view is TextView && match(view)) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findText(view.getChildAt(i), match)?.let { return it }
        }
        return null
    }

    /** The view of the screen's game list that holds the text [title] (the tile) and reacts to a tap, or null. */
    fun findTile(activity: Activity, title: String): View? = findTile(activity.window.decorView, title)

    /**
     * Taps the lobby's tile of the game titled [title] as a user does once the list shows it (again while the list is
     * still being laid out, a second apart, as the tile ignores a tap within a second of the last), until the tap opens
     * a screen; returns the intent of the screen it opened, or null.
     */
    fun tapTile(lobby: Activity, title: String, timeout: Duration = Duration.ofSeconds(20)): Intent? {
        var lastTap = -TILE_TAP_INTERVAL
        runLooperUntil(timeout) {
            val now = SystemClock.elapsedRealtime()
            // Not again once a tap has started a screen: the frames run meanwhile can take the clock past the second.
            if (shadowOf(lobby).peekNextStartedActivity() == null && now - lastTap > TILE_TAP_INTERVAL) {
                findTile(lobby, title)?.takeIf { it.width > 0 && it.height > 0 }?.also { press(it); lastTap = now }
            }
            shadowOf(lobby).peekNextStartedActivity() != null
        }
        return shadowOf(lobby).nextStartedActivity
    }

    /** The nearest view that reacts to a tap and holds the shown text [text] (a tile outside a list), or null. */
    fun clickableHolding(view: View, text: String): View? {
        var holder: View? = findText(view) { it.text.toString() == text }
        while (holder != null && !holder.hasOnClickListeners()) holder = holder.parent as? View
        return holder
    }

    /**
     * Follows [link] the way the app opens a link from within (DeepLinkNavigator.goTo, as an htcmd deeplink or a
     * notification does): the lobby receives it as a new intent.
     */
    fun openLink(lobby: Activity, link: String) {
        val app = lobby.application as LobbyApplication
        app.middleLayer.deepLinkNavigator.goTo(Uri.parse(link), null, false) {}
        val intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("the link $link opened no screen")
        if (intent.component?.className != lobby.javaClass.name) throw AssertionError("the link $link opened $intent")
        Instrumentation().callActivityOnNewIntent(lobby, intent)
    }

    /** The next screen [activity] starts within [timeout], or null. */
    fun awaitStarted(activity: Activity, timeout: Duration = Duration.ofSeconds(10)): Intent? {
        runLooperUntil(timeout) { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Presses the play [button] of a game's [details] screen, which hands the game back as its result to [caller] (the
     * screen that opened it with [detailsIntent]); returns the screen the caller then starts.
     */
    fun playFromDetails(caller: Activity, detailsIntent: Intent, details: Activity, button: Int): Intent? {
        runLooperUntil(Duration.ofSeconds(20)) { details.findViewById<View>(button)?.isShown == true }
        press(details.findViewById(button))
        runLooperUntil(Duration.ofSeconds(20)) { details.isFinishing }
        shadowOf(caller).receiveResult(detailsIntent, shadowOf(details).resultCode, shadowOf(details).resultIntent)
        return awaitStarted(caller)
    }

    private fun findTile(view: View, title: String): View? {
        if (!view.isShown) return null
        if (view is RecyclerView) {
            for (i in 0 until view.childCount) {
                val item = view.getChildAt(i)
                if (hasText(item, title)) return tappable(item)
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findTile(view.getChildAt(i), title)?.let { return it }
        }
        return null
    }

    private fun hasText(view: View, text: String): Boolean =
        view is TextView && view.text.toString() == text ||
            view is ViewGroup && (0 until view.childCount).any { hasText(view.getChildAt(it), text) }

    private fun tappable(view: View): View? =
        if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { tappable(group.getChildAt(it)) } }

    private fun describe(view: View, depth: Int, out: StringBuilder) {
        if (!view.isShown) return
        val label = when (view) {
            is EditText -> "field \"${view.text.ifEmpty { view.hint ?: "" }}\""
            is CompoundButton -> "switch \"${view.text}\" ${if (view.isChecked) "on" else "off"}"
            is Button -> "button \"${view.text}\""
            is TextView -> if (view.text.isNullOrBlank()) null else "text \"${view.text}\""
            is ImageView -> view.contentDescription?.let { "image \"$it\"" }
            else -> view.contentDescription?.takeIf { view.isClickable }?.let { "control \"$it\"" }
        }
        val mark = if (view !is ViewGroup && drawsTransparent(view)) TRANSPARENT else ""
        label?.let { out.append("  ".repeat(depth)).append(it).append(mark).append('\n') }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) describe(view.getChildAt(i), depth + 1, out)
        }
    }
}
