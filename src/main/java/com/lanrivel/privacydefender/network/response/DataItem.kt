package com.lanrivel.privacydefender.network.response

import eb.c_2

/**
 * The caller picks T; subscriptionPlan is var, so the list can be swapped.
 */
data class DataItem<T>(
    @c_2("subscriptionPlan")
    var subscriptionPlan: List<T>
)
