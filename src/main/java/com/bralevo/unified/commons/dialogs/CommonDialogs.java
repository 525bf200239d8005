/*
 * Declares the app-wide contract for showing, hiding and querying dialogs, snackbars and message
 * popups, and inherits the FSB2 show methods from FSB2Dialogs. Many methods come in pairs, one
 * taking a FragmentActivity and one taking a FragmentManager, so a caller holding only a manager
 * can still use them. hideDialog and isDialogShown identify a dialog by a String tag, the same
 * kind of value that showMessageDialog and Builder.tag accept. Results reach callers through the
 * nested listener interfaces, nullable Function0 callbacks, a MutableSharedFlow, or, for methods
 * ending in a Continuation, the Kotlin suspend calling convention. The Builder is a chained
 * alternative to the showMessageDialog overloads.
 */
package com.bralevo.unified.commons.dialogs;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bralevo.middle.ums.message.data.AgeVerificationStatus;
import com.bralevo.unified.commons.fragmentscope.FragmentScope;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableSharedFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Extending FSB2Dialogs means every implementation must also supply the four FSB2 show methods,
 * and the FSB2 tag constants can be reached through this type.
 */
public interface CommonDialogs extends FSB2Dialogs {

    /**
     * Create default builder for generic dialog
     */
    @NotNull
    Builder builder();

    /**
     * Hide quickly fade change activities progress dialogs
     */
    void interruptProgressDialog();

    void hideDialog(@NonNull FragmentActivity activity, @NonNull String dialogTag);

    void hideDialog(@NonNull FragmentManager fragmentManager, @NonNull String dialogTag);

    /**
     * Uses the same activity-plus-tag pair as hideDialog, so a caller can check for a tag before
     * showing or hiding by it.
     */
    boolean isDialogShown(@NonNull FragmentActivity activity, @NonNull String dialogTag);

    void closeToasterMessageDialog(@NonNull FragmentActivity activity);

    /**
     * Messages arrive as a list in one call, and the matching close method above takes only the
     * activity, with no tag or message.
     */
    void showToasterMessageDialog(@NonNull FragmentActivity activity, @NonNull List<String> messages);

    /**
     * Show dialog with simple message
     *
     * @param message message
     */
    void showMessageDialog(@NonNull FragmentActivity activity, @Nullable String message,
                           @IdRes int requestCode, @NonNull String tag,
                           @Nullable Bundle params);

    /**
     * Adds finishOnClose to the five-argument form. The seven-argument form below also takes an
     * html flag, which corresponds to Builder.html.
     */
    void showMessageDialog(@NonNull FragmentActivity activity, @Nullable String message,
                           @IdRes int requestCode, @NonNull String tag,
                           @Nullable Bundle params, boolean finishOnClose);

    void showMessageDialog(@NonNull FragmentActivity activity, @Nullable String message,
                           @IdRes int requestCode, @NonNull String tag,
                           @Nullable Bundle params, boolean html,
                           boolean finishOnClose);

    /**
     * Authorise in Games warning
     * @param activity
     */
    void showAfterLoginMessage(@NonNull FragmentActivity activity);

    /**
     * FragmentManager variant of the activity overload above, for callers that have no
     * FragmentActivity.
     */
    void showAfterLoginMessage(@NonNull FragmentManager fragmentManager);

    /**
     * KRiske and bundle gift message
     *
     * @param activity   where we want to display Dialog
     * @param onCloseCallback where will be callback if Dialog was closed
     */
    void showPopupMessage(@NonNull final FragmentActivity activity, @NonNull String messageId, @NonNull String url, @NonNull final OnCloseListener onCloseCallback);

    /**
     * Open after login web dialog
     *
     * @param url     after login url
     * @param context context
     */
    void showAfterLoginWebDialog(@Nullable String url, @NonNull FragmentManager fragmentManager, @NonNull Context context, @Nullable Function0<Unit> onClose);

    /**
     * Manage broken game dialog according to the given broken game info
     *
     * @param gamesList list of broken games
     */
    void showBrokenGameDialog(@NonNull FragmentActivity activity, @NonNull List<String> gamesList, boolean id, boolean finishOnClose);

    /**
     * Unlike the activity overload, this variant has no second boolean and instead takes a
     * nullable onClose callback.
     */
    void showBrokenGameDialog(@NonNull FragmentManager fragmentManager, @NonNull List<String> gamesList, boolean finishOnClose, @Nullable Function0<Unit> onClose);

    void onLobbyResume(@NonNull FragmentActivity fragmentActivity);

    /**
     * Show message dialog in lobby
     *
     * @param messageId   message id
     * @param requestCode notification request code
     * @param url         message url
     */
    void showMessageInLobby(@NonNull FragmentActivity activity, @Nullable String messageId, @IdRes int requestCode, @NonNull String url, @Nullable Bundle params, boolean attachStateInfo, boolean html);

    void showUserVerificationDialog(@NonNull FragmentActivity activity);

    /**
     * Suspend-style from Java: the Continuation is passed last, and the Object returned is either
     * the finished Unit result or the coroutine suspension marker. onResult is optional and typed
     * to carry Boolean values.
     */
    @Nullable
    Object showAgeVerificationStatusDialog(@NonNull FragmentManager fragmentManager, @NonNull AgeVerificationStatus status, @Nullable MutableSharedFlow<Boolean> onResult, @NonNull Continuation<? super Unit> continuation);

    void showGameDownloadErrorDialog(@NonNull FragmentActivity activity, @NonNull Throwable throwable);

    void showUserPolicyDialog(@NonNull FragmentActivity activity);

    void showAgeVerificationDialog(@NonNull FragmentActivity activity);

    void showNickNameMessage(@NonNull FragmentActivity activity, boolean canClose);

    void showNickNameMessage(@NonNull FragmentManager fragmentManager, boolean canClose);

    void showTermsAndConditionsDialog(@Nullable String termName, @NonNull FragmentManager fragmentManager, @IdRes int notificationCode);

    void showLaunchGameConfirmationMessage(@NonNull FragmentActivity activity, @Nullable Bundle params);

    /**
     * Suspend-style with a Boolean result. The hide and error methods that follow take the same
     * activity, so they are called on the activity that started the process.
     */
    @Nullable
    Object showPhoneVerificationProcess(@NonNull FragmentActivity activity, @NonNull Continuation<? super Boolean> continuation);

    void hidePhoneVerificationProcess(@NonNull FragmentActivity activity);

    void showPhoneVerificationError(@NonNull FragmentActivity activity, @NonNull String message);

    void closePopupMessage(@NonNull FragmentActivity activity, @NonNull String messageId);

    /**
     * The user's choice is reported through listener, either back to the lobby or an extension in
     * minutes.
     */
    void showTimeLimitDialog(@NonNull FragmentManager fragmentManager, @NonNull String message, @NonNull List<String> times,
                             @NonNull DialogType displayType, boolean isCloseable, @NonNull TimeLimitDialogListener listener);

    void showShareDialog(@NonNull FragmentActivity activity, @NonNull String url);

    void showConfirmAgeDialog(@NonNull FragmentActivity activity);

    void showGamesNotAvailableMessage(@NonNull FragmentActivity activity, @NonNull List<String> gameNames);

    void showLoginElsewhereDialog(@NonNull FragmentActivity activity);

    /**
     * Show Connection Lost dialog
     */
    void showConnectionLostDialog(@NonNull FragmentActivity activity, @Nullable String tokenKey);

    /**
     * Show Logout dialog
     */
    void showLogoutDialog(@NonNull FragmentActivity activity, @Nullable String tokenKey);

    void showRateAppDialog(@NonNull FragmentActivity activity);

    /**
     * Show Connection Snackbar
     */
    void showConnectionSnackbar(@NonNull FragmentActivity activity, @StringRes int resourceId);

    /**
     * Like hideConnectionSnackbar, this takes no activity, so the implementation itself must track
     * the snackbar shown by showConnectionSnackbar between calls.
     */
    boolean isConnectionSnackbarShown();

    /**
     * Hide Connection Snackbar
     */
    void hideConnectionSnackbar();

    /**
     * Suspend-style with a Unit result: a Java caller receives either Unit or the suspension
     * marker.
     */
    @Nullable
    Object showDepositAcknowledgmentMessage(@NonNull FragmentActivity activity, @NonNull Continuation<? super Unit> continuation);

    void showBonusMessageAcceptableDialog(@NonNull FragmentActivity fragmentActivity, @NonNull String messageId, @NonNull String url, @NonNull Bundle params);

    void showLimitsMessageAcceptableDialog(@NonNull FragmentActivity fragmentActivity, @NonNull String messageId, @NonNull String url, @NonNull Bundle params);

    /**
     * fragmentScope may be null. Completion comes through the Continuation, as with the other
     * suspend-style methods.
     */
    @Nullable
    Object showScopeDialogIfRequired(@NonNull FragmentActivity activity, @Nullable FragmentScope fragmentScope, @NonNull Continuation<? super Unit> continuation);

    /**
     * The parameter named act is a FragmentManager, not an activity.
     */
    void showPasMessageDialog(@NonNull FragmentManager act, @NonNull String url);

    void showInsufficientBalanceDialog(@NonNull FragmentActivity activity, @Nullable String message, boolean finishOnClose);

    void showEnablePermissionsDialog(@NonNull FragmentActivity activity, @Nullable String messageId, int requestCode, @NonNull String titleId, @NonNull String requestMessage);

    void showSlovakianRegulationPopup(@NonNull FragmentManager fragmentManager, boolean isAppForeground, boolean finishOnClose, boolean isBalanceZero);

    void showRateMyAppDialog(@NonNull FragmentManager fragmentManager);

    void showKRisePendingDialog(@NonNull FragmentActivity activity);

    void showKRisePendingDialog(@NonNull FragmentManager fragmentManager);

    void showLastLoginDialog(@NonNull FragmentActivity activity, @NonNull String date, @NonNull String time);

    void showLastLoginDialog(@NonNull FragmentManager fragmentManager, @NonNull String date, @NonNull String time);

    void showGDPR(@NonNull FragmentActivity activity);

    void showVelveTecSnackbar(@NonNull FragmentActivity activity, boolean velvetecPending);

    void hideVelveTecSnackbar();

    void showQualtricsDialog(@NonNull FragmentManager fragmentManager, @NonNull String message, @Nullable String serverResponse);

    void showVelveTecDialog(@NonNull String message, @NonNull FragmentManager fragmentManager);

    void showBrowserGameDialog(@NonNull FragmentManager fragmentManager, int requestCode);

    void showGameExitDialog(@NonNull FragmentActivity activity, @NonNull String gameId);

    void showGameLaunchExitDialog(@NonNull FragmentActivity activity);

    /**
     * Obtained from builder(). Each setter returns a Builder so calls can be chained, and show
     * ends the chain. Every setter except requestId and html accepts null.
     */
    interface Builder {

        @NonNull
        Builder tag(@Nullable String tag);

        @NonNull
        Builder positiveButton(@Nullable String text);

        @NonNull
        Builder negativeButton(@Nullable String text);

        @NonNull
        Builder message(@Nullable String text);

        @NonNull
        Builder requestId(@IdRes int requestCode);

        @NonNull
        Builder extras(@Nullable Bundle extras);

        @NonNull
        Builder html(boolean withHtmlParsing);

        /**
         * Needs a FragmentActivity. The Builder has no FragmentManager variant, unlike many
         * methods of the outer interface.
         */
        void show(@NonNull FragmentActivity activity);
    }

    /**
     * Passed to showPopupMessage. Both callbacks receive the message id, which may be null.
     */
    interface OnCloseListener {

        void onClose(@Nullable final String messageID);

        /**
         * A separate callback from onClose, so the implementation can report an activity change
         * apart from an ordinary close.
         */
        void onActivityChange(@Nullable final String messageID);
    }

    interface TimeLimitDialogListener {
        void goToLobby();

        /**
         * Receives the chosen extension as an int number of minutes, while showTimeLimitDialog
         * takes its offered times as Strings.
         */
        void extend(int minutes);
    }
}
