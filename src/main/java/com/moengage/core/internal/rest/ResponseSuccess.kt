/*
 * A serializable NetworkResponse that carries its response data as a single String.
 */
package com.moengage.core.internal.rest

import kotlinx.serialization.Serializable

@Serializable
class ResponseSuccess(
    val data: String
) : NetworkResponse
