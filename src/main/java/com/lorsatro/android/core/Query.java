package com.lorsatro.android.core;

/**
 * Used in paging record fetch functions
 */
public interface Query {

    /**
     * @return the number of records to returned by the query
     */
    int getLimit();

    /**
     * @return the starting index for the query
     */
    int getSkip();

    /**
     * Extended query returns "related" resources to the requested one, that are not shown by default.
     *
     * @return true if this query is extended. false otherwise.
     */
    boolean isExtended();

    /**
     * Builds a URL parameters from the query object. For example, using "?" value will return
     * "?limit=20&skip=10". An empty string is returned when there are no parameters to build.
     * It will not include the start character if the string will not contain anything.
     *
     * @param startChar the parameter start character. Use "?" for url string or "&" for adding to existing
     *                  parameters
     * @return a type-safe URL query parameters string
     */
    String toURLParameter(char startChar);



    /**
     *  Converts the limit and skip parameters to start and end parameters.
     *  An empty string is returned when both limit and skip are zero.
     *
     *  For example, assume skip is 2 and limit is 5.  The resultant string will be
     *  start=2&end=7
     *
     *
     * @param startChar the parameter start character. Use "?" for url string or "&"
     *                  for adding to existing parameters
     *
     * @return The URL parameter string according to the stated logic above
     */
    String toURLParametersCompatible(char startChar) ;
}
