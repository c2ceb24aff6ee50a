package com.moengage.core.model

/** Compile-only stand-in for the in-app messages SDK's account metadata (see com/moengage/Absent.kt). */
class AccountMeta
