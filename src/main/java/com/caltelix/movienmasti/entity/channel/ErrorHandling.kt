/*
 * Error body where code keeps its name and the JSON error key fills message.
 */
package com.caltelix.movienmasti.entity.channel

import com.google.gson.annotations.SerializedName

data class ErrorHandling (
        var code: Int,
        @SerializedName("error")
        var message: String?)
