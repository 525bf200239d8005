/*
 * A response status made of a string-valued code and optional text, with Lombok generating
 * accessors. Jackson writes and reads each Code through value() and fromValue, so JSON carries
 * strings like "err_auth.credentials" rather than constant names.
 */
package com.bralevo.inbox.common.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class Status {

  /** Status code; */
  public Code code = Code.fromValue("ok");

  public String text;

  public static enum Code {
    OK("ok"),
    ERR_PARSE("err_parse"),
    ERR_VALIDATION("err_validation"),
    ERR_SYSTEM("err_system"),
    ERR_SYSTEM_INVALID_FLOW("err_system.invalid_flow"),
    ERR_AUTH("err_auth"),
    ERR_AUTH_ACCOUNT_FROZEN("err_auth.account_frozen"),
    ERR_AUTH_CREDENTIALS("err_auth.credentials"),
    ERR_AUTH_ACCOUNT_CLOSED("err_auth.account_closed"),
    ERR_AUTH_ACCOUNT_BLOCKED("err_auth.account_blocked"),
    ERR_AUTH_BAD_IP("err_auth.bad_ip"),
    ERR_SESSION_VALIDATION("err_session_validation"),
    ERR_RESPONSIBLE_GAMING("err_responsible_gaming"),

    /** Change password errors; */
    ERR_PSWD_CHANGE_WEAK("err_pswd_change.weak"),
    ERR_PSWD_CHANGE_REPEATS("err_pswd_change.repeats"),
    ERR_PSWD_CHANGE_LENGTH("err_pswd_change.length"),
    ERR_PSWD_CHANGE_SAME("err_pswd_change.same"),

    /** Referral error. */
    ERR_REFERRAL("err_referral"),

    /** Confirmation errors. */
    ERR_CONFIRMATION_FEE("err_confirmation.fee"),
    ERR_CONFIRMATION_CURRENCY_CONVERSION("err_confirmation.currency_conversion"),
    ERR_CONFIRMATION_DEPOSIT("err_confirmation.deposit"),
    ERR_CONFIRMATION_LOSE_BONUS("err_confirmation.lose_bonus"),
    ERR_CONFIRMATION_TAX("err_confirmation.tax"),
    ERR_PAYMENTS("err_payments"),
    ERR_APP_AUTH("err_app.auth"),
    ERR_APP_DISABLED("err_app.disabled"),
    ERR_APP_NOT_FOUND("err_app.not_found");

    public final String value;

    Code(String v) {
      value = v;
    }

    @JsonValue
    public String value() {
      return value;
    }

    @JsonCreator
    public static Code fromValue(String v) {
      Code c = CONSTANTS.get(v);
      // The lookup is case-sensitive, so "OK" instead of "ok" throws. A null v also throws,
      // because HashMap.get(null) returns null here.
      if (c == null) {
        throw new IllegalArgumentException(v);
      }
      return c;
    }

    /**
     * Returns the wire string, so concatenating OK prints "ok" rather than "OK".
     */
    @Override
    public String toString() {
      return this.value;
    }

    /**
     * The static block runs after every constant exists, so the map holds all values before
     * outside code can call fromValue.
     */
    public static final Map<String, Code> CONSTANTS = new HashMap<>();

    static {
      for (Code c : values()) {
        CONSTANTS.put(c.value, c);
      }
    }
  }
}
