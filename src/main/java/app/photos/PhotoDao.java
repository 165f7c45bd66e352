/*
 * Photo storage operations: uuid lookup by id, insert, two kinds of delete, and LiveData queries
 * by type plus per-type counts.
 */
package app.photos;

import androidx.lifecycle.LiveData;

import java.util.List;

import model.Photo;

import app.firewall.stats.PhotoTypeCount;

public interface PhotoDao {

    String getUuidById(int i);

    long insert(Photo p);

    int deleteByUuid(String s);

    int delete(Photo p);

    LiveData<List<Photo>> getPhotosByTypes(int i, int i2);

    LiveData<List<Photo>> getPhotosByType(int i);

    LiveData<List<PhotoTypeCount>> getCount();

}
