/*
 * Reads and writes RateApp as a JSON object with three keys. fromJson clears one mask bit for each
 * key it reads. With all three keys present it calls the primary constructor. Otherwise it passes
 * the mask to a defaults constructor, cached in constructorRef, which supplies the declared
 * defaults for the missing fields. The two integer fields reject JSON null, while the tag accepts
 * it.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RateAppJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RateApp>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rate_app_tag",
      "tag_expiry_period_days", "positive_review_threshold")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "rateAppTag")

  /**
   * Shared by both integer fields. It yields a non-null Int, so a null result is turned into an
   * error below.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "tagExpiryPeriodDays")

  @Volatile
  private var constructorRef: Constructor<RateApp>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("RateApp").append(')')
  }

  override fun fromJson(reader: JsonReader): RateApp {
    var rateAppTag: String? = null
    // The 0 starting values are only placeholders. While a field's mask bit is still set, the
    // defaults constructor ignores the passed value and uses the declared default of 3.
    var tagExpiryPeriodDays: Int = 0
    var positiveReviewThreshold: Int = 0
    // Each property read clears its bit; set bits tell the defaults constructor what to fill in.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> {
        rateAppTag = nullableStringAdapter.fromJson(reader)
        mask = mask and 0xfffffffe.toInt()
      }

      1 -> {
        // A null here stops parsing with an error instead of falling back to the default of 3.
        // Only a missing key gets that default.
        tagExpiryPeriodDays = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tagExpiryPeriodDays", "tag_expiry_period_days", reader)

        mask = mask and 0xfffffffd.toInt()
      }

      2 -> {
        positiveReviewThreshold = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("positiveReviewThreshold", "positive_review_threshold",
                reader)

        mask = mask and 0xfffffffb.toInt()
      }

      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // A mask of 0xfffffff8 means all three low bits were cleared. For {"rate_app_tag":"x"}, the
    // mask stays 0xfffffff9, so the reflected constructor sets both counts to 3.
    if (mask == 0xfffffff8.toInt()) {
      return RateApp(
        rateAppTag = rateAppTag,
        tagExpiryPeriodDays = tagExpiryPeriodDays,
        positiveReviewThreshold = positiveReviewThreshold
      )
    } else {
      // The parameter list must be the three fields, then the int mask, then the marker, in that
      // order; the call below passes them the same way, with null for the marker.
      val localConstructor: Constructor<RateApp> = this.constructorRef ?:
          RateApp::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
        rateAppTag,
        tagExpiryPeriodDays,
        positiveReviewThreshold,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: RateApp?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rate_app_tag")
    nullableStringAdapter.toJson(writer, value.rateAppTag)
    writer.name("tag_expiry_period_days")
    intAdapter.toJson(writer, value.tagExpiryPeriodDays)
    writer.name("positive_review_threshold")
    intAdapter.toJson(writer, value.positiveReviewThreshold)
    writer.endObject()
  }
}
