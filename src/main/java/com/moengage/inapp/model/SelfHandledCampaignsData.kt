/*
 * Pairs one account's metadata with a list of self-handled campaign data.
 */
package com.moengage.inapp.model

import com.moengage.core.model.AccountMeta

data class SelfHandledCampaignsData(
    val accountMeta: AccountMeta,
    val campaigns: List<SelfHandledCampaignData>
)
