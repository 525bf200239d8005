package com.bralevo.inbox.common.types.response;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class UnreadMessagesCountResponse {

    /**
     * Boxed Integer, so an unset count is null rather than zero.
     */
    public Integer count;
}
