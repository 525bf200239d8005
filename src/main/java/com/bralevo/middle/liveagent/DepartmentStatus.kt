/*
 * Gson model of one department's live chat status; every field, including deleted, arrives as a
 * string.
 */
package com.bralevo.middle.liveagent

import com.google.gson.annotations.SerializedName

data class DepartmentStatus(
    @SerializedName("departmentid")
    val departmentId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("onlinestatus")
    val onlineStatus: String,
    @SerializedName("deleted")
    val deleted: String,
)
