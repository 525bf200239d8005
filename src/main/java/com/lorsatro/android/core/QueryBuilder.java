package com.lorsatro.android.core;

/**
 * Used to build new {@link Query} instances
 */
public class QueryBuilder {
    /**
     * Zero means no limit; build() passes the fields through unchanged, so negative values are
     * kept and later treated like zero.
     */
    public int limit;
    public int skip;
    public boolean extended = false;

    /**
     * Build the query according to the set parameters
     *
     * @return a new {@link Query} instance
     */
    public Query build() {
        // Each call creates an independent immutable query, so the builder can be changed and
        // reused afterwards.
        return new QueryImpl(limit, skip, extended);
    }

    /**
     * Return all records.
     *
     * @return this {@link QueryBuilder}
     */
    public QueryBuilder returnAllRecords() {
        // Zero for both fields makes the query emit no limit or skip parameters at all.
        limit = 0;
        skip = 0;
        return this;
    }

    /**
     * Instructs the query to fetch "related" records, that are not shown by default.
     *
     * @param extended true to return extended results
     * @return this {@link QueryBuilder}
     */
    public QueryBuilder setExtended(boolean extended) {
        this.extended = extended;
        return this;
    }

    /**
     * Sets the maximum number of records to return
     *
     * @param limit the maximum number of records
     * @return this {@link QueryBuilder}
     */
    public QueryBuilder setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    /**
     * Sets the starting index for the query
     *
     * @param skip the index after which records should be included in the result
     * @return this {@link QueryBuilder}
     */
    public QueryBuilder setSkip(int skip) {
        this.skip = skip;
        return this;
    }

}
