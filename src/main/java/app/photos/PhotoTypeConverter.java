/*
 * Converts a PhotoType to the integer saved in the type column and back, using getValue and
 * Companion.fromValue. toInt throws on a null PhotoType.
 */
package app.photos;

import com.lanrivel.privacydefender.database.secureVault.entity.PhotoType;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoTypeConverter {

    public final int toInt(PhotoType photoType) {
        Intrinsics.checkNotNullParameter(photoType, "photoType");
        return photoType.getValue();
    }

    public final PhotoType fromInt(int photoTypeInt) {
        return PhotoType.Companion.fromValue(photoTypeInt);
    }

}
