package com.lanrivel.privacydefender.newUI.ui.home

/** Request codes of the home screen's permission requests. */
object CoreModule {
    /** The storage permission, as HomeFragmentV4.requestStoragePermission asks for it. */
    const val STORAGE_PERMISSION_CODE = 0
}
