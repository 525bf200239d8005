/*
 * Declares blocking GET, POST and DELETE requests that return the response body as text.
 */
package com.lorsatro.android.core;

import java.io.IOException;

public interface HttpConnection {
     String get(String url) throws IOException;
     String post(String url, String body) throws IOException;
     String delete(String url, String body) throws IOException;
}
