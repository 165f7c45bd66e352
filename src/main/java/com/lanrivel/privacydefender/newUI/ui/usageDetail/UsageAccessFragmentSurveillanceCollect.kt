package com.lanrivel.privacydefender.newUI.ui.usageDetail

import androidx.paging.PagingData
import surveillance.SurveillanceDetailAdapter

/**
 * Passes each emitted PagingData straight to the surveillance adapter and suspends while
 * submitData runs.
 */
internal suspend fun collectSurveillancePage(
                                surveillanceAdapter: SurveillanceDetailAdapter,
                                pagingData: PagingData<App>
                            ) {
                                surveillanceAdapter.submitData(pagingData)
                            }
