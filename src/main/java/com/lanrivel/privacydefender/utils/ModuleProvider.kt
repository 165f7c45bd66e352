package com.lanrivel.privacydefender.utils

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import api.ApiService
import api.MainApiService
import com.lanrivel.privacydefender.di.DatabaseModule
import com.lanrivel.privacydefender.di.RepoModules
import com.lanrivel.privacydefender.di.ViewModelModule
import helper.ContextHelper
import instance.InstanceProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import prefs.PrefsHelper

private val rootModule = module {
    // androidContext() needs Koin started with an Android context, or resolving these definitions
    // throws.
    single<ContentResolver> { androidContext().contentResolver }
    // Goes through getPrefs, so injected and direct callers use the same "privacy_defender" name.
    single<SharedPreferences> { getPrefs(androidContext()) }
    single<ApiService> { MainApiService.create() }
    single<InstanceProvider> { InstanceProvider.getInstance() }
    single<ContextHelper> { ContextHelper(androidContext()) }
}

// Use lazy to create it only when first accessed
private val appModules: List<Module> by lazy {
    // Built once on first access; every getAppModules call returns this same list.
    buildList {
        add(rootModule)
        addAll(DatabaseModule.getModules())
        addAll(RepoModules.getModules())
        addAll(ViewModelModule.getModules())
    }
}

fun getRootModule():Module{
    return rootModule
}

fun getAppModules(): List<Module> = appModules

fun getPrefs(context: Context): SharedPreferences {
    return PrefsHelper.getPreferences(context, "privacy_defender")
}
