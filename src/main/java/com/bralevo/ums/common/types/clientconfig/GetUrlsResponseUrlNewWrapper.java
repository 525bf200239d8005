package com.bralevo.ums.common.types.clientconfig;

import com.bralevo.core.common.types.api.IData;

/**
 * The type Get urls response url new wrapper.
 */
public class GetUrlsResponseUrlNewWrapper implements IData {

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
     * Instantiates a new Get urls response url new wrapper.
     */
    public GetUrlsResponseUrlNewWrapper() {
        // The no-argument constructor leaves all three fields null, so a reader must allow for a
        // missing priority.
        super();
    }

    /**
     * Instantiates a new Get urls response url new wrapper.
     *
     * @param urlType  the url type
     * @param url      the url
     * @param priority the priority
     */
    public GetUrlsResponseUrlNewWrapper(String urlType, String url, Integer priority) {
        // Stores the arguments as given; null is accepted for any of them, and no check is made on
        // priority.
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
     * Prints null fields as "null"; the order is urlType, url, priority.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GetUrlsResponseUrlNewWrapper [urlType=");
        builder.append(this.urlType);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", priority=");
        builder.append(this.priority);
        builder.append("]");
        return builder.toString();
    }
}
