/*
 * Feeds each PagingData of AppNameAndUid items from a collecting coroutine into the
 * BlockedAppAdapter it is given.
 */
package com.lanrivel.privacydefender.newUI.ui.usageDetail

import privacy.adapters.BlockedAppAdapter
import androidx.paging.PagingData
import app.firewall.stats.AppNameAndUid

internal suspend fun collectBlockedAppPage(
                                    blockedAppAdapter: BlockedAppAdapter,
                                    pagingData: PagingData<AppNameAndUid>
                                ) {
                                    // Suspends for as long as submitData does, so the caller's
                                    // collection waits here.
                                    blockedAppAdapter.submitData(pagingData)
                                }
