/*
 * Abstract serializable base with no fields. Subclasses may call either the no-argument
 * constructor or the one taking an int; both leave the object in the same state.
 */
package com.bralevo.ums.common.types.authentication;

import com.bralevo.core.common.types.api.IInfo;

import java.io.Serializable;

public abstract class NotificationDataInfo implements IInfo,Serializable{

    private static final long serialVersionUID = 6363974698742775471L;
    
    public NotificationDataInfo() {
	// default constructor
    }

    @Override
    public String toString() {
	return "NotificationDataInfo []";
    }

    public NotificationDataInfo(int i) {
    }

}
