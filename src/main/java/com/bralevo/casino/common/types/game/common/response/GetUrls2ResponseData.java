/*
 * Holds one priority, type and url entry as plain public fields with matching getters and setters,
 * and renders them as text for logging.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

public class GetUrls2ResponseData implements IData {

    public Integer priority;
    public String type;
    public String url;

    public Integer getPriority() {
        return priority;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetUrls2ResponseData{");
        // Each value is wrapped in single quotes, even the Integer priority, and a null field
        // prints as 'null' because StringBuilder appends the text null for a null reference.
        sb.append("priority='").append(priority).append('\'');
        sb.append(", type='").append(type).append('\'');
        sb.append(", url='").append(url).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
