/*
 * Feeds each PagingData of BrowserEndPointEntity rows from a collecting coroutine into the
 * SurveillanceDetailAdapter it is given.
 */
package com.lanrivel.privacydefender.newUI.ui.usageDetail

import androidx.paging.PagingData
import app.db.BrowserEndPointEntity
import surveillance.SurveillanceDetailAdapter

internal suspend fun collectSurveillancePage(
                                surveillanceAdapter: SurveillanceDetailAdapter,
                                pagingData: PagingData<BrowserEndPointEntity>
                            ) {
                                // Suspends for as long as submitData does, so the caller's
                                // collection waits here.
                                surveillanceAdapter.submitData(pagingData)
                            }
