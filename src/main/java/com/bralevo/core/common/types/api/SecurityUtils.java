/*
 * Masks sensitive values before they are printed. Header and query maps are copied, entries named
 * in the static lists get their first value replaced by a length-only mask, and the copy's
 * toString form is returned, so the caller's map is not changed.
 */
package com.bralevo.core.common.types.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class that helps to hide or mask security sensitive information
 */
public class SecurityUtils {

	public static List<String> securedHttpQueryParams = Arrays.asList(new String[]{"secretkey", "logintoken", "email"});

	/**
	 * Header names are compared with List.contains, so a match must be exact and case-sensitive.
	 */
	public static List<String> securedHttpHeaders = Arrays.asList(new String[]{"Authorization", "X-Auth-Session-Token",
			"X-Redirect-Method", "X-Redirect-ContentType", "X-Redirect-Content", "Content-Type", "Location"});

	public static Object getMaskedHeaders(Map<String, List<String>> headers) {
		if (headers != null) {
			Map<String, List<String>> maskedHeadersMap = new HashMap<>(headers);
			for(Map.Entry<String, List<String>> entry : headers.entrySet()) {
				String key = entry.getKey();
				// Only the first value is masked and the list is replaced by a single element, so
				// a header with values ["Bearer abc"] becomes ["*10*"] and any later values are
				// dropped.
				if (securedHttpHeaders.contains(key) && !entry.getValue().isEmpty()) {
					String maskedVal = getMaskedValue(entry.getValue().get(0));
					List<String> maskedVals = new ArrayList<>();
					maskedVals.add(maskedVal);
					maskedHeadersMap.put(key, maskedVals);
				}
			}
			return maskedHeadersMap.toString();
		}
		return null;
	}

	/**
	 * Keeps the first and last three characters, so abcdefgh gives abc***fgh; null, or any value
	 * under six characters, returns null.
	 */
	public static String getMaskedPartiallyValue(String value) {
		if (value != null) {
			int len = value.length();
			if (value.length() >= 6) {
				String result = "";
				result += value.charAt(0);
				result += value.charAt(1);
				result += value.charAt(2);
				result += "***";
				result += value.charAt(len - 3);
				result += value.charAt(len - 2);
				result += value.charAt(len - 1);
				return result;
			}
		}
		return null;
	}

	public static String getMaskedQueryParams(Map<String, List<String>> queryParams) {
		if (queryParams != null) {
			Map<String, List<String>> maskedQueryParamsMap = new HashMap<String, List<String>>(queryParams);
			for(Map.Entry<String, List<String>> entry : queryParams.entrySet()) {
				String key =  entry.getKey();
				// A name such as emailAddress is looked up as email, but the output map still uses
				// the original key.
				if (key.startsWith("email")) key = "email";
				if (securedHttpQueryParams.contains(key) && !entry.getValue().isEmpty()) {
					String maskedVal = getMaskedValue(entry.getValue().get(0));
					List<String> maskedVals = new ArrayList<>();
					maskedVals.add(maskedVal);
					maskedQueryParamsMap.put(entry.getKey(), maskedVals);
				}
			}
			return maskedQueryParamsMap.toString();
		}
		return null;
	}
	
	public static String getMaskedValue(String val) {
		// Reveals only the length, so secret becomes *6*.
		return val == null ? null:  "*" + val.length() + "*";
	}
	
    public static String maskEmail(String email) {
        if (email == null || email.isEmpty() || !email.contains("@"))
            return email;
        String[] words = email.split(" ");
        for (String word : words) {
            if (word.contains("@")) {
                email = email.replace(word, getMaskedValue(word));
            }
        }
        return email;
    }

	public static String getMaskedJsonXml(String str) {
		return str;
	}

}
