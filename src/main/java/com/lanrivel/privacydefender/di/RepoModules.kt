/*
 * Registers the app's repositories and their helpers in a Koin module, each as a single instance
 * shared by every component that requests it. Constructor arguments are resolved from the
 * container when a definition is first requested, so the ApiRepository, DAOs and SharedPreferences
 * handed to several repositories are the same objects. The module is exposed through a list for
 * loading into Koin.
 */
package com.lanrivel.privacydefender.di

import android.content.SharedPreferences
import api.ApiService
import com.lanrivel.privacydefender.database.secureVault.PhotoStorage
import com.lanrivel.privacydefender.reposotries.ApiRepository
import com.lanrivel.privacydefender.reposotries.AppReputationRepository
import com.lanrivel.privacydefender.reposotries.FirewallVpnRepository
import com.lanrivel.privacydefender.reposotries.InitializationRepository
import com.lanrivel.privacydefender.reposotries.PhotoRepository
import com.lanrivel.privacydefender.reposotries.SurveillanceRepo
import com.lanrivel.privacydefender.reposotries.WebGuardRepo
import app.dao.AppPermissionDao
import app.dao.BlockRuleDao
import app.dao.BrowserEndPointDao
import app.dao.BrowserEndPointDao2
import app.dao.FirewallDao
import app.dao.FirewallLogDao
import app.dao.PermissionDao
import app.dao.PermissionStateDao
import app.dao.RuleDao
import app.dao.SafeBrowsingLogDao
import config.PinConfig
import encryption.EncryptionManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import vpn.repository.FirewallRepository
import vpn.repository.NotificationLogRepository

object RepoModules {

    /**
     * Koin resolves each get() call when the instance is first needed, so a definition may depend
     * on one declared below it, as InitializationRepository does on ApiRepository.
     */
    private val repoModules = module {
        single {
            InitializationRepository(
                androidContext(),
                get<PermissionDao>(), get<AppPermissionDao>(), get<PermissionStateDao>(),
                get<ApiRepository>(), get<FirewallLogDao>(), get<SharedPreferences>()
            )
        }


        // This one ApiRepository instance is injected into five other repositories in this module.
        single {
            ApiRepository(
                get<ApiService>(), get<PermissionStateDao>(), get<SharedPreferences>()
            )
        }

        single {
            WebGuardRepo(
                androidContext(),
                get<FirewallLogDao>(), get<BlockRuleDao>(),get<BrowserEndPointDao>(),
                get<PermissionDao>(), get<ApiRepository>(),get<SharedPreferences>()
            )
        }


        single {
            SurveillanceRepo(
                get<BrowserEndPointDao2>(),
                get<PermissionDao>(), get<FirewallLogDao>(), get<ApiRepository>(),
                get<AppPermissionDao>(), get<SharedPreferences>()
            )
        }

        single {
            NotificationLogRepository(get<FirewallLogDao>())
        }

        // Untyped get() calls below take their type from the constructor parameter they fill; if
        // no definition is registered for that type, resolution fails at runtime.
        single { EncryptionManager() }
        single { PinConfig(get()) }
        single { PhotoStorage(get(),androidContext()) }
        single {
            PhotoRepository(get(),get ())
        }

        single {
            AppReputationRepository(
                get<PermissionDao>(),  get<ApiRepository>(),get<FirewallLogDao>(),
                get<PermissionStateDao>(), get<AppPermissionDao>(), androidContext(),get<SharedPreferences>()
            )
        }

        single {
            // All four arguments are inferred from FirewallRepository's constructor parameter
            // types.
            FirewallRepository( get(), get(), get(), get())
        }

        single {
            FirewallVpnRepository(
                get<SafeBrowsingLogDao>(),
                get<RuleDao>(),
                get<PermissionDao>(),
                get<ApiRepository>(),
                get<FirewallLogDao>(),
                get<FirewallDao>(),
                get<SharedPreferences>(),
                androidContext()
            )
        }
    }

    /**
     * Exposed as a list, the form Koin's modules() accepts, so it can be combined with other
     * module lists.
     */
    val modules = listOf(repoModules)

}
