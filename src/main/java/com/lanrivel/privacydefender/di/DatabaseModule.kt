/*
 * Registers Koin singletons for the two databases and for the DAOs taken from them, and bundles
 * both modules into one list. The DAO definitions resolve the databases through get(), so the
 * database module must be loaded alongside them.
 */
package com.lanrivel.privacydefender.di

import com.lanrivel.privacydefender.database.AppDatabase
import com.lanrivel.privacydefender.database.secureVault.PhotokDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Koin DI module for database and DAOs.
 */
object DatabaseModule {

    val databaseModules = module {
        single { AppDatabase.getInstance(androidContext()) }
        single { PhotokDatabase.getInstance(androidContext()) }
    }

    /**
     * Each DAO is created once, on first request, from the single shared database instance.
     */
    val daoModule = module {
        // AppDatabase DAOs
        single { get<AppDatabase>().permissionDao() }
        single { get<AppDatabase>().appPermissionDao() }
        single { get<AppDatabase>().blockRuleDao() }
        single { get<AppDatabase>().ruleDao() }
        single { get<AppDatabase>().browserEndPointDao2() }
        single { get<AppDatabase>().scanResultDao() }
        single { get<AppDatabase>().firewallDao() }
        single { get<AppDatabase>().permissionStateDao() }
        single { get<AppDatabase>().firewallLogDao() }
        single { get<AppDatabase>().browserEndPointDao() }

        //photo dao module
        single { get<PhotokDatabase>().photoDao }
        // This DAO comes from AppDatabase, not PhotokDatabase, even though it sits below the photo
        // comment.
        single { get<AppDatabase>().safeBrowsingLogDao() }
    }

    /**
     * All database modules.
     */
    val modules = listOf(
        databaseModules,
        daoModule,
    )
}
