/*
 * Holds fixed paging values and renders them as URL query text in two formats: named limit, skip
 * and extended parameters, or a start and end range derived from skip and limit.
 */
package com.lorsatro.android.core;

public final class QueryImpl implements Query {
    public final int limit;
    public final int skip;
    public final boolean extended;

    public QueryImpl(int limit, int skip, boolean extended) {
        this.limit = limit;
        this.skip = skip;
        this.extended = extended;
    }

    @Override
    public int getLimit() {
        return limit;
    }

    @Override
    public int getSkip() {
        return skip;
    }

    @Override
    public boolean isExtended() {
        return extended;
    }

    @Override
    public String toURLParameter(char startChar) {
        StringBuilder sb = new StringBuilder();
        // Only positive values are written, so a zero or negative limit or skip adds nothing.
        if (limit > 0) {
            sb.append(startChar).append("limit=").append(limit);
        }
        if (skip > 0) {
            // The start character precedes whichever parameter comes first, and later ones join
            // with '&'; for example limit 0, skip 10 and extended true with '?' give
            // "?skip=10&extended=true".
            if (sb.length() > 0) {
                sb.append('&');
            } else {
                sb.append(startChar);
            }
            sb.append("skip=").append(skip);
        }
        if (extended) {
            if (sb.length() > 0) {
                sb.append('&');
            } else {
                sb.append(startChar);
            }
            sb.append("extended=true");
        }
        return sb.toString();
    }


    @Override
    public String toURLParametersCompatible(char startChar) {
        StringBuilder sb = new StringBuilder() ;

        // Any nonzero skip or limit emits both bounds, so skip 10 with limit 0 gives
        // "?start=10&end=10".
        if ((skip != 0 ) || ( limit != 0 ) ) {
            sb.append(startChar).append("start=").append(skip).append("&end=").append(skip + limit) ;
        }

        return sb.toString();
    }
}
