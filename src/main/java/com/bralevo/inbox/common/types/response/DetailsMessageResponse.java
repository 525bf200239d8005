/*
 * Holds one message's details plus its reply chain; when built without a reply chain, the builder
 * default supplies an empty list instead of null.
 */
package com.bralevo.inbox.common.types.response;

import com.bralevo.ums.clientapi.inbox.InboxMessageDetails;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class DetailsMessageResponse {

    public InboxMessageDetails messageDetails;
    @Builder.Default
    public List<InboxMessageDetails> replyChain = new ArrayList<>();

}
