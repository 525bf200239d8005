/*
 * Gson envelope whose response field carries the department status.
 */
package com.bralevo.middle.liveagent

import com.google.gson.annotations.SerializedName

data class DepartmentStatusResponse(
    @SerializedName("response")
    val response: DepartmentStatus,
)
