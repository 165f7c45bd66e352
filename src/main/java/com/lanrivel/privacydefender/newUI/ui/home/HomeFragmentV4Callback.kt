package com.lanrivel.privacydefender.newUI.ui.home

import i4.c_2

/**
 * Adds no behaviour of its own, because c only calls the base.
 */
class HomeFragmentV4Callback : c_2.m_2() {
    override fun c(view: c_2) {
        super.c(view)
    }
}
