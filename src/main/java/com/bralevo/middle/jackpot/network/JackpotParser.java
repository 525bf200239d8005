/*
 * Contract that turns an HTTP response body into a Jackpots value; reading or XML pull parsing may
 * fail with checked exceptions.
 */
package com.bralevo.middle.jackpot.network;

import com.bralevo.middle.jackpot.JackpotManager;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.xmlpull.v1.XmlPullParserException;

public interface JackpotParser {

    @NotNull
    JackpotManager.Jackpots parse(@NotNull ResponseBody responseBody) throws IOException, XmlPullParserException;
}
