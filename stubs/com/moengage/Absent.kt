package com.moengage

/**
 * Body of the compile-only stand-ins under com/moengage: the in-app messages SDK's missing parts
 * that no present code runs are declared only so that the present files compile, and a member
 * that would have to return something throws this.
 */
internal fun absent(): Nothing = throw UnsupportedOperationException("in-app messages SDK part not present")
