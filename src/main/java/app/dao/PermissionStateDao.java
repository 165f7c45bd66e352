/*
 * Declares operations on AppReputation rows keyed by package: bulk and single inserts, per-package
 * state changes and deletes, counts, and LiveData for observers.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.AppReputation;

import java.util.List;

public interface PermissionStateDao {

    void insertAll(List<AppReputation> apps);

    void markRevoked(String pkg);

    /**
     * A Kotlin suspend function as seen from Java: it returns the AppReputation, or Kotlin's
     * COROUTINE_SUSPENDED marker and later resumes the continuation.
     */
    Object loadSuspending(String packageName, kotlin.coroutines.Continuation<? super AppReputation> continuation);

    void markGranted(String pkg);

    void insertSetting(AppReputation settings);

    LiveData observeSettings();

    void deleteByPackage(String packageName);

    void resetPackage(String packageName);

    int countSuspicious();

    int countSettings();

    List<String> getSettings();

    int countGranted();

    void clearPackage(String packageName);

    LiveData observeSuspicious();

    LiveData observeCountLive();

    void restorePackage(String packageName);

    void deleteSetting(String packageName);
}
