package com.bralevo.ums.inbox.api;

import java.util.List;

/**
 * Inbox query: the criteria the messages must meet.
 */
public class MessageQueryRequest {

    public List<Criteria> criterias;

    public List<Criteria> getCriterias() {
        return criterias;
    }

    public void setCriterias(List<Criteria> criterias) {
        this.criterias = criterias;
    }

    public MessageQueryRequest withCriterias(List<Criteria> criterias) {
        this.criterias = criterias;
        return this;
    }

    @Override
    public String toString() {
        return "MessageQueryRequest [criterias=" + criterias + "]";
    }
}
