package com.lanrivel.privacydefender.playBilling

import com.android.billingclient.api.ProductDetails

/** The details of one subscription plan as Google Play gives them: its offers and their prices. */
typealias ItemDetails = ProductDetails
