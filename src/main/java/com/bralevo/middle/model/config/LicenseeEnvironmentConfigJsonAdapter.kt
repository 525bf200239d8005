/*
 * Converts LicenseeEnvironmentConfig to and from JSON with Moshi. Reading walks the object once.
 * It matches each key against a fixed option table, decodes the value with a per-type delegate
 * adapter, and clears one bit of a 29-bit presence mask. If every key was seen, the primary
 * constructor is called directly. Otherwise a defaults constructor, found by reflection and cached
 * across calls, receives the mask so that absent properties take their declared defaults. Writing
 * emits all 29 keys in the same order with the same delegates, so the option table order, the mask
 * bits and the constructor argument order must stay in step.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [LicenseeEnvironmentConfig].
 */
class LicenseeEnvironmentConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LicenseeEnvironmentConfig>() {

  /**
   * A key's position here is the index that selectName returns, and the fromJson branches depend
   * on it. Key n is handled by case n and owns mask bit 1 shl n, so inserting or reordering a key
   * means renumbering the cases, the bit constants and the final mask check. For example,
   * pass_tokens is index 8 and clears bit 256.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "ims_push_notification_application_name", "application", "ims_push_notification_application_name_android",
    "ims_push_notification_sdk_name", "casino_name", "address", "bingoDomain", "port", "pass_tokens",
    "SSL_enabled", "pass_address", "front_end_server", "front_end_port", "clientPlatform", "clientType",
    "clientVersion", "clientSkin", "usernameCaseSensitivityPolicy", "passwordEncryptionPolicy",
    "jackpot_tickers_url", "skywind_jackpot_tickers_url", "default_maintenance_url", "biometricsHandledByLicensee",
    "fingerprint_cookies", "clear_local_storage_before_external_page_open", "pas_token_parameter",
    "storing_cookies_for_urls", "remove_non_session_cookies", "tokenInfoMap"
  )
  /**
   * Shared by every optional string property, this delegate yields null for a JSON null instead of
   * throwing. The last argument only names the property in Moshi error messages, so one delegate
   * can serve many fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java, emptySet(), "ims_push_notification_application_name"
  )
  /**
   * Used for required strings. Callers turn a null result into Util.unexpectedNull, so an explicit
   * JSON null fails with both the Kotlin and the JSON name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java, emptySet(), "casinoName"
  )
  private val listOfTokenInfoAdapter: JsonAdapter<List<TokenInfo>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, TokenInfo::class.java), emptySet(), "passTokens"
  )
  /**
   * Built on the primitive boolean type for required flags, unlike nullableBooleanAdapter, which
   * uses the boxed type so remove_non_session_cookies may be null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
    Boolean::class.java, emptySet(), "isSslEnabled"
  )
  /**
   * Decodes default_maintenance_url into a string-to-string map, and a JSON null is kept as null.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
    Types.newParameterizedType(
      Map::class.java, String::class.java, String::class.java
    ), emptySet(), "defaultMaintenanceUrls"
  )
  /**
   * Shared by fingerprint_cookies and storing_cookies_for_urls, both of which may be null.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
    Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "biometricsCookies"
  )
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
    Boolean::class.javaObjectType, emptySet(), "removeNonSessionCookies"
  )
  /**
   * Reads tokenInfoMap with TokenInfo values into a MutableMap, matching the type of the property
   * it fills.
   */
  private val nullableMutableMapOfStringTokenInfoAdapter: JsonAdapter<MutableMap<String, TokenInfo>?> =
    moshi.adapter(
      Types.newParameterizedType(MutableMap::class.java, String::class.java, TokenInfo::class.java),
      emptySet(), "tokenInfoMap"
    )

  @Volatile
  private var constructorRef: Constructor<LicenseeEnvironmentConfig>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LicenseeEnvironmentConfig)"

  override fun fromJson(reader: JsonReader): LicenseeEnvironmentConfig {
    // All bits start set, and each key that is read clears its bit, so a bit still set after the
    // loop marks a property absent from the JSON. A key given twice clears the same bit again, and
    // its later value wins.
    var mask = -1
    var imsPushAppName: String? = null
    var application: String? = null
    var imsPushAppNameAndroid: String? = null
    var imsPushSdkName: String? = null
    var casinoName: String? = null
    var address: String? = null
    var bingoDomain: String? = null
    var port: String? = null
    var passTokens: List<TokenInfo>? = null
    // Required flags start at false rather than null, so they stay non-null for the !! in both
    // constructor calls even when the key is missing. Their mask bit still tells the defaults
    // constructor to apply the declared default.
    var isSslEnabled: Boolean? = false
    var passAddress: String? = null
    var frontEndServer: String? = null
    var frontEndPort: String? = null
    var clientPlatform: String? = null
    var clientType: String? = null
    var clientVersion: String? = null
    var clientSkin: String? = null
    var usernameCaseSensitivityPolicy: String? = null
    var passwordEncryptionPolicy: String? = null
    var jackpotUrl: String? = null
    var skywindJackpotUrl: String? = null
    var defaultMaintenanceUrls: Map<String, String>? = null
    var biometricsHandledByLicensee: Boolean? = false
    var biometricsCookies: List<String>? = null
    var clearLocalStorageBeforeExternalPage: Boolean? = false
    var pasTokenParameter: String? = null
    var storingCookies: List<String>? = null
    var removeNonSessionCookies: Boolean? = null
    var tokenInfoMap: MutableMap<String, TokenInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed and ignored. Extra fields never fail parsing and leave the
          // mask unchanged.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Optional fields accept a JSON null and still clear their bit. An explicit null is
          // therefore passed on as null, while a missing key lets the constructor default apply.
          imsPushAppName = nullableStringAdapter.fromJson(reader)
          mask = mask and ((1.inv()))
        }
        1 -> {
          application = nullableStringAdapter.fromJson(reader)
          mask = mask and ((2.inv()))
        }
        2 -> {
          imsPushAppNameAndroid = nullableStringAdapter.fromJson(reader)
          mask = mask and ((4.inv()))
        }
        3 -> {
          imsPushSdkName = nullableStringAdapter.fromJson(reader)
          mask = mask and ((8.inv()))
        }
        4 -> {
          // Required fields throw on an explicit JSON null. Only a missing key reaches the
          // defaults path.
          casinoName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "casinoName", "casino_name", reader
          )
          mask = mask and ((16.inv()))
        }
        5 -> {
          address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
          mask = mask and ((32.inv()))
        }
        6 -> {
          bingoDomain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bingoDomain", "bingoDomain", reader)
          mask = mask and ((64.inv()))
        }
        7 -> {
          port = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("port", "port", reader)
          mask = mask and ((128.inv()))
        }
        8 -> {
          passTokens = listOfTokenInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "passTokens", "pass_tokens", reader
          )
          mask = mask and ((256.inv()))
        }
        9 -> {
          isSslEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isSslEnabled", "SSL_enabled", reader
          )
          mask = mask and ((512.inv()))
        }
        10 -> {
          passAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "passAddress", "pass_address", reader
          )
          mask = mask and ((1024.inv()))
        }
        11 -> {
          frontEndServer = nullableStringAdapter.fromJson(reader)
          mask = mask and ((2048.inv()))
        }
        12 -> {
          frontEndPort = nullableStringAdapter.fromJson(reader)
          mask = mask and ((4096.inv()))
        }
        13 -> {
          clientPlatform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "clientPlatform", "clientPlatform", reader
          )
          mask = mask and ((8192.inv()))
        }
        14 -> {
          clientType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientType", "clientType", reader)
          mask = mask and ((16384.inv()))
        }
        15 -> {
          clientVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "clientVersion", "clientVersion", reader
          )
          mask = mask and ((32768.inv()))
        }
        16 -> {
          clientSkin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientSkin", "clientSkin", reader)
          mask = mask and ((65536.inv()))
        }
        17 -> {
          usernameCaseSensitivityPolicy = nullableStringAdapter.fromJson(reader)
          mask = mask and ((131072.inv()))
        }
        18 -> {
          passwordEncryptionPolicy = nullableStringAdapter.fromJson(reader)
          mask = mask and ((262144.inv()))
        }
        19 -> {
          jackpotUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "jackpotUrl", "jackpot_tickers_url", reader
          )
          mask = mask and ((524288.inv()))
        }
        20 -> {
          skywindJackpotUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "skywindJackpotUrl", "skywind_jackpot_tickers_url", reader
          )
          mask = mask and ((1048576.inv()))
        }
        21 -> {
          defaultMaintenanceUrls = nullableMapOfStringStringAdapter.fromJson(reader)
          mask = mask and ((2097152.inv()))
        }
        22 -> {
          // The Kotlin name in this error, isBiometricsHandledByLicensee, is the property that
          // toJson writes, not the local variable name.
          biometricsHandledByLicensee = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isBiometricsHandledByLicensee", "biometricsHandledByLicensee", reader
          )
          mask = mask and ((4194304.inv()))
        }
        23 -> {
          biometricsCookies = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and ((8388608.inv()))
        }
        24 -> {
          clearLocalStorageBeforeExternalPage = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(
              "clearLocalStorageBeforeExternalPage", "clear_local_storage_before_external_page_open", reader
            )
          mask = mask and ((16777216.inv()))
        }
        25 -> {
          pasTokenParameter = nullableStringAdapter.fromJson(reader)
          mask = mask and ((33554432.inv()))
        }
        26 -> {
          storingCookies = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and ((67108864.inv()))
        }
        27 -> {
          removeNonSessionCookies = nullableBooleanAdapter.fromJson(reader)
          mask = mask and ((134217728.inv()))
        }
        28 -> {
          tokenInfoMap = nullableMutableMapOfStringTokenInfoAdapter.fromJson(reader)
          mask = mask and ((268435456.inv()))
        }
        else -> {
        }
      }
    }
    // endObject must follow the loop so that the reader ends up after this object for any
    // enclosing adapter.
    reader.endObject()
    // Every property was present: call the primary constructor directly
    if (mask == (-536870912)) {
      // These !! calls cannot fail. Each required branch either assigned a non-null value or
      // threw, and a fully cleared mask proves every branch ran.
      return LicenseeEnvironmentConfig(
        imsPushAppName,
        application,
        imsPushAppNameAndroid,
        imsPushSdkName,
        casinoName!!,
        address!!,
        bingoDomain!!,
        port!!,
        passTokens!!,
        isSslEnabled!!,
        passAddress!!,
        frontEndServer,
        frontEndPort,
        clientPlatform!!,
        clientType!!,
        clientVersion!!,
        clientSkin!!,
        usernameCaseSensitivityPolicy,
        passwordEncryptionPolicy,
        jackpotUrl!!,
        skywindJackpotUrl!!,
        defaultMaintenanceUrls,
        biometricsHandledByLicensee!!,
        biometricsCookies,
        clearLocalStorageBeforeExternalPage!!,
        pasTokenParameter,
        storingCookies,
        removeNonSessionCookies,
        tokenInfoMap
      )
    } else {
      // The synthetic defaults constructor takes the 29 properties, then an Int mask and a marker
      // argument. The type list must mirror the property types exactly, with primitive boolean for
      // required flags and boxed Boolean for removeNonSessionCookies, or getDeclaredConstructor
      // throws NoSuchMethodException.
      val localConstructor = constructorRef ?: LicenseeEnvironmentConfig::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        List::class.java, Boolean::class.javaPrimitiveType, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Map::class.java,
        Boolean::class.javaPrimitiveType, List::class.java, Boolean::class.javaPrimitiveType,
        String::class.java, List::class.java, Boolean::class.javaObjectType, Map::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // The constructor uses the declared default for each parameter whose mask bit is still set,
      // and the passed value otherwise.
      return localConstructor.newInstance(
        /* 0 */ imsPushAppName,
        /* 1 */ application,
        /* 2 */ imsPushAppNameAndroid,
        /* 3 */ imsPushSdkName,
        /* 4 */ casinoName,
        /* 5 */ address,
        /* 6 */ bingoDomain,
        /* 7 */ port,
        /* 8 */ passTokens,
        /* 9 */ isSslEnabled,
        /* 10 */ passAddress,
        /* 11 */ frontEndServer,
        /* 12 */ frontEndPort,
        /* 13 */ clientPlatform,
        /* 14 */ clientType,
        /* 15 */ clientVersion,
        /* 16 */ clientSkin,
        /* 17 */ usernameCaseSensitivityPolicy,
        /* 18 */ passwordEncryptionPolicy,
        /* 19 */ jackpotUrl,
        /* 20 */ skywindJackpotUrl,
        /* 21 */ defaultMaintenanceUrls,
        /* 22 */ biometricsHandledByLicensee!!,
        /* 23 */ biometricsCookies,
        /* 24 */ clearLocalStorageBeforeExternalPage!!,
        /* 25 */ pasTokenParameter,
        /* 26 */ storingCookies,
        /* 27 */ removeNonSessionCookies,
        /* 28 */ tokenInfoMap,
        /* 29 */ mask, // bitmask of properties that take their default value
        /* 30 */ null // default constructor marker
      )
    }
  }

  /**
   * Writes every property unconditionally, in option-table order, with the same delegate per field
   * that fromJson uses, so the keys it emits are the ones fromJson reads back.
   */
  override fun toJson(writer: JsonWriter, value_: LicenseeEnvironmentConfig?) {
    writer.run {
      if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      beginObject()
      name("ims_push_notification_application_name")
      // Nullable delegates write a JSON null for a null property. Whether the key survives depends
      // on the writer's serializeNulls setting.
      nullableStringAdapter.toJson(writer, value_.ims_push_notification_application_name)
      name("application")
      nullableStringAdapter.toJson(writer, value_._application)
      name("ims_push_notification_application_name_android")
      nullableStringAdapter.toJson(writer, value_.imsPushApplicationNameAndroid)
      name("ims_push_notification_sdk_name")
      nullableStringAdapter.toJson(writer, value_.imsPushApplicationSdkName)
      name("casino_name")
      stringAdapter.toJson(writer, value_.casinoName)
      name("address")
      stringAdapter.toJson(writer, value_.address)
      name("bingoDomain")
      stringAdapter.toJson(writer, value_.bingoDomain)
      name("port")
      stringAdapter.toJson(writer, value_.port)
      name("pass_tokens")
      listOfTokenInfoAdapter.toJson(writer, value_.passTokens)
      name("SSL_enabled")
      booleanAdapter.toJson(writer, value_.isSslEnabled)
      name("pass_address")
      stringAdapter.toJson(writer, value_.passAddress)
      name("front_end_server")
      nullableStringAdapter.toJson(writer, value_.frontEndServer)
      name("front_end_port")
      nullableStringAdapter.toJson(writer, value_.frontEndPort)
      name("clientPlatform")
      stringAdapter.toJson(writer, value_.clientPlatform)
      name("clientType")
      stringAdapter.toJson(writer, value_.clientType)
      name("clientVersion")
      stringAdapter.toJson(writer, value_.clientVersion)
      name("clientSkin")
      stringAdapter.toJson(writer, value_.clientSkin)
      name("usernameCaseSensitivityPolicy")
      nullableStringAdapter.toJson(writer, value_.usernameCaseSensitivityPolicy)
      name("passwordEncryptionPolicy")
      nullableStringAdapter.toJson(writer, value_.passwordEncryptionPolicy)
      name("jackpot_tickers_url")
      stringAdapter.toJson(writer, value_.jackpotUrl)
      name("skywind_jackpot_tickers_url")
      stringAdapter.toJson(writer, value_.skywindJackpotUrl)
      name("default_maintenance_url")
      nullableMapOfStringStringAdapter.toJson(writer, value_.defaultMaintenanceUrls)
      name("biometricsHandledByLicensee")
      booleanAdapter.toJson(writer, value_.isBiometricsHandledByLicensee)
      name("fingerprint_cookies")
      nullableListOfStringAdapter.toJson(writer, value_.biometricsCookies)
      name("clear_local_storage_before_external_page_open")
      booleanAdapter.toJson(writer, value_.clearLocalStorageBeforeExternalPage)
      name("pas_token_parameter")
      nullableStringAdapter.toJson(writer, value_.pasTokenParameter)
      name("storing_cookies_for_urls")
      nullableListOfStringAdapter.toJson(writer, value_.storingCookies)
      name("remove_non_session_cookies")
      nullableBooleanAdapter.toJson(writer, value_.removeNonSessionCookies)
      name("tokenInfoMap")
      // tokenInfoMap comes last, matching index 28 of the option table.
      nullableMutableMapOfStringTokenInfoAdapter.toJson(writer, value_.tokenInfoMap)
      endObject()
    }
  }
}
