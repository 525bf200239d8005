/*
 * Plain holder for a deleted message's id and delete timestamp, with Lombok builder and accessors.
 */
package com.bralevo.inbox.common.types.response;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class DeleteMessageResponse {

    public String deleteTimestamp;
    public String messageId;

}
