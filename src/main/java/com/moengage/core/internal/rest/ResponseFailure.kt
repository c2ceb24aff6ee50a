/*
 * A serializable NetworkResponse that carries an integer error code and an error message.
 */
package com.moengage.core.internal.rest

import kotlinx.serialization.Serializable

@Serializable
class ResponseFailure(
    val errorCode: Int,
    val errorMessage: String
) : NetworkResponse
