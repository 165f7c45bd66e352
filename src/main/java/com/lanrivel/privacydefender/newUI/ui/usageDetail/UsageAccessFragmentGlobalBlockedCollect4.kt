/*
 * Passes a PagingData of plain strings into the StringListAdapter it receives, for use as a flow
 * collection step.
 */
package com.lanrivel.privacydefender.newUI.ui.usageDetail

import privacy.adapters.StringListAdapter
import androidx.paging.PagingData

internal suspend fun collectGlobalBlockedPage4(
                                    globalBlockedAppAdapter4: StringListAdapter,
                                    pagingData: PagingData<String>
                                ) {
                                    // This call is the whole body, so the caller waits until
                                    // submitData returns.
                                    globalBlockedAppAdapter4.submitData(pagingData)
                                }
