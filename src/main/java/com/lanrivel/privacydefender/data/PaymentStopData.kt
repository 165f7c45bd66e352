package com.lanrivel.privacydefender.data

import androidx.annotation.Keep
import eb.c_2

@Keep
data class PaymentStopData(
    @c_2("status")
    val status:String="cancel"
)
