/*
 * Sends HTTP requests with HttpURLConnection and returns the response body as a string. GET goes
 * through get, while POST and DELETE share sendHttpWithBody, which writes a UTF-8 JSON body after
 * prepareHttpBody has configured the connection. Both paths first copy LorsaTroData's marketing
 * data into request headers. extractResponse then picks the normal or error stream by status, and
 * inputStreamToString reads that stream whole. Any status other than 200 is reported to Sentry
 * with the query string stripped, and an opened connection is disconnected in a finally block.
 */
package com.lorsatro.android.core;

import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.protocol.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

/**
 * Basic implementation of an {@link HttpConnection} basing its implementation on Java client
 * {@link HttpURLConnection}.
 */
public final class HttpConnectionImpl implements HttpConnection {

    public final static String LOG_TAG = "CPT_Http";

    public static final String CONTENT_LENGTH_HEADER = "Content-Length";
    public static final String CONTENT_TYPE_HEADER = "Content-Type";
    public static final String APPLICATION_JSON_TYPE = "application/json";

    public static final String POST_TYPE = "POST";
    public static final String DELETE_TYPE = "DELETE";
    public static final String UTF_8_CHARSET_NAME = "UTF-8";
    /**
     * Both timeouts are 10000 ms, so a stalled connect or read fails with an IOException after ten
     * seconds.
     */
    public static final int READ_TIMEOUT_MILLIS = 10000;
    public static final int CONNECTION_TIMEOUT_MILLIS = 10000;

    /**
     * Executes a GET request to the given url.
     * <p>
     * Callers to should wrap this call with a try-catch, this method is not exceptions safe.
     *
     * @param requestUrl url to execute the request against.
     * @return the response in a {@link String} format.
     */
    @Override
    public String get(String requestUrl) throws IOException {
        // A malformed URL throws here, before any connection exists, so connection stays null and
        // the finally block has nothing to disconnect.
        URL url = new URL(requestUrl);
        HttpURLConnection connection = null;
        String response = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(CONNECTION_TIMEOUT_MILLIS);
            connection.setReadTimeout(READ_TIMEOUT_MILLIS);
            // Headers must be set before extractResponse calls getResponseCode, which sends the
            // request; setting them afterwards would throw IllegalStateException.
            AddMarketingDataHeaders(connection);
            InputStream responseStream = extractResponse(connection);
            response = inputStreamToString(responseStream);

            // Report error to Sentry
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Message message = new Message();
                message.setMessage("HTTP " + connection.getResponseCode());

                SentryEvent errorEvent = new SentryEvent();
                errorEvent.setLevel(SentryLevel.ERROR);
                errorEvent.setMessage(message);

                // request details attached to the report
                errorEvent.setExtra("request-url", withoutQuery(requestUrl));
                errorEvent.setExtra("method", connection.getRequestMethod());
                errorEvent.setExtra("response", response);
                errorEvent.setExtra("response-code", String.valueOf(connection.getResponseCode()));

                Sentry.captureEvent(errorEvent);
            }

            // The debug log, unlike the Sentry event, keeps the full URL with its query.
            CPTLog.getLogger().d(LOG_TAG, String.format("Called [%s] and received [%s]", requestUrl, response));
            return response;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public String delete(String url, String postBody) throws IOException {
        return sendHttpWithBody(url, postBody, DELETE_TYPE);
    }

    /**
     * Executes a POST request to the given url.
     * <p>
     * Callers to should wrap this call with a try-catch, this method is not exceptions safe.
     *
     * @param requestUrl url to execute the request against.
     * @param postBody   json object in string to pass in to the body of the POST request.
     * @return the response in a {@link String} format.
     */
    @Override
    public String post(String requestUrl, String postBody) throws IOException {
        return sendHttpWithBody(requestUrl, postBody, POST_TYPE);
    }

    /**
     * Shared by post and delete; only the request method differs. The body is encoded to UTF-8
     * first, so Content-Length counts bytes, not characters: {"a":"é"} is 9 characters but 10
     * bytes. A null body throws before a connection is opened.
     */
    public final String sendHttpWithBody(String requestUrl, String postBody, String httpRequestType) throws IOException {
        URL url = new URL(requestUrl);
        HttpURLConnection connection = null;
        String response = null;
        try {
            byte[] rawData = postBody.getBytes(UTF_8_CHARSET_NAME);
            connection = (HttpURLConnection) url.openConnection();
            AddMarketingDataHeaders(connection);
            // prepareHttpBody and setRequestMethod must both run before getOutputStream, which
            // connects. Fixed-length streaming then requires exactly rawData.length bytes to be
            // written.
            prepareHttpBody(connection, rawData);
            connection.setRequestMethod(httpRequestType);
            connection.getOutputStream().write(rawData);
            connection.getOutputStream().flush();
            connection.getOutputStream().close();

            InputStream responseStream = extractResponse(connection);
            response = inputStreamToString(responseStream);

            // Report error to Sentry
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Message message = new Message();
                message.setMessage("HTTP " + connection.getResponseCode());

                SentryEvent errorEvent = new SentryEvent();
                errorEvent.setLevel(SentryLevel.ERROR);
                errorEvent.setMessage(message);

                // request details attached to the report
                errorEvent.setExtra("request-url", withoutQuery(requestUrl));
                // Unlike in get, the reported method is the one requested, not one read back from
                // the connection.
                errorEvent.setExtra("method", httpRequestType);
                errorEvent.setExtra("response", response);
                errorEvent.setExtra("response-code", String.valueOf(connection.getResponseCode()));

                Sentry.captureEvent(errorEvent);
            }

            CPTLog.getLogger().d(LOG_TAG, String.format("Called [%s] and received [%s]", requestUrl, response));
            return response;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Cuts at the first '?': "app/7/players?lang=en" becomes "app/7/players". A URL without '?' is
     * returned unchanged.
     */
    private static String withoutQuery(String requestUrl) {
        int queryStart = requestUrl.indexOf('?');
        return queryStart >= 0 ? requestUrl.substring(0, queryStart) : requestUrl;
    }

    /**
     * Each entry of the map becomes a request header. When LorsaTroData has no context the map is
     * empty, and no headers are added.
     */
    public final void AddMarketingDataHeaders(HttpURLConnection connection) {
        Map<String, String> data = LorsaTroData.getInstance(null).getMarketingData();
        for (Map.Entry<String, String> entry : data.entrySet()){
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Sets the timeouts, enables input and output, turns off redirect following and declares a
     * JSON body of rawData.length bytes. Fixed-length streaming sends the body without buffering
     * it, and HttpURLConnection rejects a body of any other length.
     */
    public static void prepareHttpBody(HttpURLConnection connection, byte[] rawData) {
        connection.setConnectTimeout(CONNECTION_TIMEOUT_MILLIS);
        connection.setReadTimeout(READ_TIMEOUT_MILLIS);
        connection.setDoInput(true);
        connection.setInstanceFollowRedirects(false);
        connection.setRequestProperty(CONTENT_LENGTH_HEADER,
                Integer.toString(rawData.length));
        connection.setRequestProperty(CONTENT_TYPE_HEADER,
                APPLICATION_JSON_TYPE);

        connection.setFixedLengthStreamingMode(rawData.length);
        connection.setDoOutput(true);
    }

    /**
     * Statuses below 400 are read from getInputStream and 400 or above from getErrorStream,
     * because getInputStream throws on error statuses. getErrorStream may return null, which
     * inputStreamToString turns into "".
     */
    public final InputStream extractResponse(HttpURLConnection connection) throws IOException {
        InputStream responseStream;
        if (connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST) {
            responseStream = connection.getInputStream();
        } else {
            responseStream = connection.getErrorStream();
        }
        return responseStream;
    }

    /**
     * The \A delimiter matches only the start of input, so the whole stream is read as one token
     * in the platform default charset. A null or empty stream gives "". The stream is closed
     * afterwards, and a failure while closing is ignored so it cannot replace the result.
     */
    public static String inputStreamToString(InputStream is) {
        if (is == null) {
            return "";
        }
        try {
            Scanner scanner = new Scanner(is).useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }
}
