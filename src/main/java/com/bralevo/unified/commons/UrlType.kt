package com.bralevo.unified.commons

/**
 * The pages the IMS URL list (GetURLs) and the URL templates know; [id] is the name both use.
 */
enum class UrlType(val id: String) {
    REGISTRATION("registration"),
    LOGIN("login"),
    LOGOUT("logout"),
    FORGOT("forgot"),
    DEPOSIT("deposit"),
    WITHDRAW("withdraw"),
    TRANSACTIONS("transactions"),
    BET("bet"),
    PROFILE("profile"),
    SUPPORT("support"),
    PROMOTIONS("promotions"),
    PROMOTION_SEGMENTATION_IDS("promotion_segmentation_ids"),
    RESPONSIBLE_GAMING("responsible_gaming"),
    KRISE("krise"),
    EXTERNAL_CHAT("external_chat"),
    FS_BONUSES("fs_bonuses"),
    SGA("sga"),
    DK_REGULATION_DGA("dk_regulation_dga"),
    AGE_VERIFICATION_FLOW_PAGE("age_verification_flow_page"),
    AFTER_LOGIN_POPUP("after_login_popup"),
    IMS_URL_JSON("ims_url_json"),
    MAINTENANCE("maintenance"),
    UPDATE("update"),
    FORCE_UPDATE("force_update"),
    VERSION("version"),
    GOOGLE_PLAY_FORCE_UPDATE_VERSION_CODE("google_play_force_update_version_code"),
    GOOGLE_PLAY_OPTIONAL_UPDATE_VERSION_CODE("google_play_optional_update_version_code"),
    MORE_APPS_PLAY("more_apps_play"),
    GLOBAL_DOMAIN("global_domain"),
    GLOBAL_DOMAIN_COUNTRIES("global_domain_countries"),
    SEC_DOMAIN("sec_domain"),
    SEC_DOMAIN_COUNTRIES("sec_domain_countries"),
    BET365_DOMAIN("bet365_domain"),
    BET365_COUNTRIES("bet365_countries"),
    CLEAR_CACHE_DATE("clear_cache_date");

    companion object {
        /**
         * True for the game and transaction history pages, which the game screen opens itself.
         */
        @JvmStatic
        fun isHistoryType(urlId: String?): Boolean =
            BET.id.equals(urlId, ignoreCase = true) || TRANSACTIONS.id.equals(urlId, ignoreCase = true)
    }
}
