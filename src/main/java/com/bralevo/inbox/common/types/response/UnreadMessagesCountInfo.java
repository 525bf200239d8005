package com.bralevo.inbox.common.types.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.inbox.common.types.Response;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Builder
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class UnreadMessagesCountInfo extends Response<UnreadMessagesCountInfo> implements IInfo {

    private static final long serialVersionUID = 1L;

    /**
     * Returns the same instance so base-class code sees UnreadMessagesCountInfo; equals and
     * hashCode skip inherited fields.
     */
    @Override
    public UnreadMessagesCountInfo getInstance() {
        return this;
    }
}
