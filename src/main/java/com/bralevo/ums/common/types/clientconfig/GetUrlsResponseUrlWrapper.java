package com.bralevo.ums.common.types.clientconfig;

import com.bralevo.core.common.types.api.IData;

/**
 * The type Get urls response url wrapper.
 */
public class GetUrlsResponseUrlWrapper implements IData {

    /**
     * The Url type.
     */
    public String urlType;
    /**
     * The Url.
     */
    public String url;
    /**
     * The Priority.
     */
    public Integer priority;

    /**
     * Instantiates a new Get urls response url wrapper.
     */
    public GetUrlsResponseUrlWrapper() {
        // The no-argument constructor leaves all fields null; priority is a boxed Integer, so
        // unboxing it unchecked can throw.
        super();
    }

    /**
     * Instantiates a new Get urls response url wrapper.
     *
     * @param urlType  the url type
     * @param url      the url
     * @param priority the priority
     */
    public GetUrlsResponseUrlWrapper(String urlType, String url, Integer priority) {
        // Stores the arguments as given, with no validation and no default for a null priority.
        super();
        this.urlType = urlType;
        this.url = url;
        this.priority = priority;
    }

    /**
     * Gets priority.
     *
     * @return the priority
     */
    public Integer getPriority() {
        return this.priority;
    }

    /**
     * Gets url.
     *
     * @return the url
     */
    public String getUrl() {
        return this.url;
    }

    /**
     * Gets url type.
     *
     * @return the url type
     */
    public String getUrlType() {
        return this.urlType;
    }

    /**
     * Sets priority.
     *
     * @param priority the priority
     */
    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    /**
     * Sets url.
     *
     * @param url the url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Sets url type.
     *
     * @param urlType the url type
     */
    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    /**
     * Same layout as the "New" wrapper, differing only in the class name printed.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GetUrlsResponseUrlWrapper [urlType=");
        builder.append(this.urlType);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", priority=");
        builder.append(this.priority);
        builder.append("]");
        return builder.toString();
    }
}
