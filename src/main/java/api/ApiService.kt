package api

/** The name RepoModules resolves for ApiRepository's main client: the main service itself. */
typealias ApiService = MainApiService
