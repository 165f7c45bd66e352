package com.lanrivel.privacydefender.reposotries

import app.photos.PhotoDao
import com.lanrivel.privacydefender.database.secureVault.PhotoStorage

/** The secure vault's media: the rows of PhotoDao and the encrypted files of PhotoStorage. */
class PhotoRepository(
    private val photoDao: PhotoDao,
    private val photoStorage: PhotoStorage
)
