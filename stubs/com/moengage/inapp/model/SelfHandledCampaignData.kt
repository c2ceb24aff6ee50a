package com.moengage.inapp.model

/** Compile-only stand-in for the in-app messages SDK's self-handled campaign (see com/moengage/Absent.kt). */
class SelfHandledCampaignData
