/*
 * Result type for the details action with no fields of its own; getInstance returns this, giving
 * the self-typed Response parent the concrete instance, while Lombok generates the builder,
 * constructor and accessors.
 */
package com.bralevo.inbox.common.types.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.inbox.common.types.Response;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Builder
@NoArgsConstructor
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class DetailsMessageInfo extends Response<DetailsMessageInfo> implements IInfo {

    private static final long serialVersionUID = 1L;

    @Override
    public DetailsMessageInfo getInstance() {
        return this;
    }
}
