package com.lanrivel.privacydefender.newUI.ui.usageDetail

import androidx.paging.PagingData

internal suspend fun collectRecyclerPage(
                                    fragment: UsageAccessFragment,
                                    pagingData: PagingData<Any>
                                ) {
                                    // When the fragment has no paging collector, this page is
                                    // dropped without error.
                                    fragment.getPagingCollector()?.submitData(pagingData)
                                }
