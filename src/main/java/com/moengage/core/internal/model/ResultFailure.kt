package com.moengage.core.internal.model

import java.nio.ByteBuffer

/**
 * Represents failure state of a request or operation.
 */
class ResultFailure<out T> : NetworkResult {

    private val data: T

    constructor(data: T) {
        this.data = data
    }

    /**
     * Method will return the failure response data.
     * The type of data here can be of any type like [com.moengage.core.internal.model.network.NetworkResponse] or
     * user defined data.
     *
     * @return the request data.
     */
    override fun data(): T {
        return data
    }

    private companion object {
        private val saltBytes = byteArrayOf()
        private val saltMask: Int
        private var primaryIndex: Int
        private var primaryStep: Int
        private val keyBytes: ByteArray
        private val keyOffset: Int
        private var secondaryIndex: Int
        private var secondaryStep: Int
        private var charTable: CharArray
        private var charSeed: Long

        // Lookup tables filled once when the class is loaded.
        init {
            saltMask = 243
            primaryIndex = 0
            primaryStep = 1
            keyBytes = byteArrayOf()
            keyOffset = 59
            secondaryIndex = 0
            secondaryStep = 1
            val cs = CharArray(1707)
            ByteBuffer.wrap(""
                    .toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(cs, 0, 1707)
            charTable = cs
            charSeed = -8323235504141929980L
        }
    }
}
