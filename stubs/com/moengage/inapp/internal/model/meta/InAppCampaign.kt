package com.moengage.inapp.internal.model.meta

/** Compile-only stand-in for the in-app messages SDK's campaign metadata (see com/moengage/Absent.kt). */
class InAppCampaign
