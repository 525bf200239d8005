package com.velvetec.core;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;

public final class ValueSetMatcher {
    public HashSet<String> secondValues;
    public HashSet<String> firstValues;
    public HashSet<String> thirdValues;

    public final void setFirstValues(JSONArray jSONArray) throws JSONException {
        this.firstValues = toSet(jSONArray);
    }

    public static HashSet<String> toSet(JSONArray jSONArray) throws JSONException {
        HashSet<String> hashSet = new HashSet<>();
        for (int i = 0; i < jSONArray.length(); i++) {
            hashSet.add(jSONArray.getString(i));
        }
        return hashSet;
    }

    public final void setSecondValues(JSONArray jSONArray) throws JSONException {
        this.secondValues = toSet(jSONArray);
    }

    public final boolean matches(String str, String str2, String str3) {
        HashSet<String> hashSet = this.firstValues;
        if (hashSet != null && hashSet.contains(str)) {
            return true;
        }
        HashSet<String> hashSet2 = this.secondValues;
        if (hashSet2 != null && hashSet2.contains(str2)) {
            return true;
        }
        HashSet<String> hashSet3 = this.thirdValues;
        if (hashSet3 == null || !hashSet3.contains(str3)) {
            return false;
        }
        return true;
    }

    public final void setThirdValues(JSONArray jSONArray) throws JSONException {
        this.thirdValues = toSet(jSONArray);
    }
}
