/*
 * Converts RegulationConfig to and from JSON. The constructor resolves one child adapter per
 * property type. fromJson matches keys by index and records the keys it saw in a bit mask. It then
 * picks either the plain constructor or Kotlin's default-argument constructor, so absent keys get
 * the class defaults. toJson writes all six keys in a fixed order.
 */
package com.bralevo.unified.commons.model

import com.bralevo.unified.commons.model.velvetec.VelveTecConfig
import com.bralevo.unified.commons.model.regulation.panel.RegulationPanelConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegulationConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegulationConfig>() {
    /**
     * The order of these names fixes the indices that selectName returns. The when branches 0 to 5
     * and the mask bits 1, 2, 4, 8, 16 and 32 depend on this order, so changing one without the
     * others assigns values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "velvetec",
        "window_session_player_tags", "regulation_panel_config", "regulation_button",
        "age_verification_in_demo_mode_enabled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * This adapter and the list adapter are the nullable ones. velvetec and
     * window_session_player_tags are the only keys whose explicit null is stored instead of
     * rejected.
     */
    private val nullableVelveTecConfigAdapter: JsonAdapter<VelveTecConfig?> =
        moshi.adapter(VelveTecConfig::class.java, emptySet(), "valVelveTecConfig")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "playerTags")

    /**
     * This adapter is typed non-null. If it yields null, fromJson turns that into an
     * unexpectedNull error.
     */
    private val regulationPanelConfigAdapter: JsonAdapter<RegulationPanelConfig> =
        moshi.adapter(RegulationPanelConfig::class.java, emptySet(), "panelConfig")

    private val regulationButtonConfigAdapter: JsonAdapter<RegulationButtonConfig> =
        moshi.adapter(RegulationButtonConfig::class.java, emptySet(), "regulationButton")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "ageVerificationInDemoModeEnabled")

    @Volatile
    private var constructorRef: Constructor<RegulationConfig>? = null

    override fun fromJson(reader: JsonReader): RegulationConfig {
        var type: String? = null
        var valVelveTecConfig: VelveTecConfig? = null
        var playerTags: List<String>? = null
        var panelConfig: RegulationPanelConfig? = null
        var regulationButton: RegulationButtonConfig? = null
        var ageVerificationInDemoModeEnabled = false
        // All bits set means every property should default. Each key that is read clears its own
        // bit, from bit 0 for type up to bit 5 for the age flag.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for a non-null property fails here instead of falling back
                    // to the default. Only velvetec and player tags accept null.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A null is kept as given; RegulationConfig.velveTecConfig substitutes a
                    // default when it is read.
                    valVelveTecConfig = nullableVelveTecConfigAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // An explicit null is stored as given, which matches this property's default
                    // of null.
                    playerTags = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    panelConfig = regulationPanelConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("panelConfig", "regulation_panel_config", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    regulationButton = regulationButtonConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regulationButton", "regulation_button", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    ageVerificationInDemoModeEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ageVerificationInDemoModeEnabled", "age_verification_in_demo_mode_enabled", reader)
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()
        // Reading all six keys clears the low six bits and leaves 0xffffffc0. The !! calls cannot
        // fail here, because each non-null branch either set its local or threw.
        if (mask == 0xffffffc0.toInt()) {
            return RegulationConfig(
                type = type!!,
                valVelveTecConfig = valVelveTecConfig,
                playerTags = playerTags,
                panelConfig = panelConfig!!,
                regulationButton = regulationButton!!,
                ageVerificationInDemoModeEnabled = ageVerificationInDemoModeEnabled)
        } else {
            // Example: JSON with only type leaves mask 0xfffffffe. Type comes from the argument,
            // and the other five take their defaults, including a new VelveTecConfig rather than
            // null.
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val localConstructor: Constructor<RegulationConfig> = constructorRef ?: RegulationConfig::class.java.getDeclaredConstructor(
                String::class.java, VelveTecConfig::class.java, List::class.java, RegulationPanelConfig::class.java, RegulationButtonConfig::class.java, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot. Arguments whose bit is
            // still set are replaced by defaults, so their placeholder values have no effect.
            return localConstructor.newInstance(
                type,
                valVelveTecConfig,
                playerTags,
                panelConfig,
                regulationButton,
                ageVerificationInDemoModeEnabled,
                mask,
                null)
        }
    }

    /**
     * Writes all six keys even when they hold default values, so the output always names every
     * field.
     */
    override fun toJson(writer: JsonWriter, value_: RegulationConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("velvetec")
        // This writes the raw nullable field, so a null velvetec is written back as null.
        nullableVelveTecConfigAdapter.toJson(writer, value_.valVelveTecConfig)
        writer.name("window_session_player_tags")
        nullableListOfStringAdapter.toJson(writer, value_.playerTags)
        writer.name("regulation_panel_config")
        regulationPanelConfigAdapter.toJson(writer, value_.panelConfig)
        writer.name("regulation_button")
        regulationButtonConfigAdapter.toJson(writer, value_.regulationButton)
        writer.name("age_verification_in_demo_mode_enabled")
        booleanAdapter.toJson(writer, value_.ageVerificationInDemoModeEnabled)
        writer.endObject()
    }

    /**
     * The capacity 38 equals the length of "GeneratedJsonAdapter(RegulationConfig)", which is 21 +
     * 16 + 1 characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("RegulationConfig")
        append(')')
    }
}
