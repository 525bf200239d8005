package com.bralevo.inbox.common.types.request;

/**
 * The action request for using Health Check action.
 */
public interface IInboxHealthCheckRequest {

}
