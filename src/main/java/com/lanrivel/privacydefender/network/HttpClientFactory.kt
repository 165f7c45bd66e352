/*
 * Builds an OkHttp client that trusts the platform's default certificate authorities, pins one
 * host's public key, uses 60-second connect, read and write timeouts, and adds auth headers to
 * every request. Application interceptors run in the order they are added, so
 * SimpleLoggingInterceptor sees each request before the header interceptor adds Client-Secret and,
 * when a token is given, Authorization. Each call returns a new client that keeps the token passed
 * to it.
 */
package com.lanrivel.privacydefender.network

import com.lanrivel.privacydefender.utils.Secrets

import java.security.KeyStore
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

object HttpClientFactory {
    @JvmStatic
    fun createClient(token: String?): OkHttpClient {
        HttpLoggingInterceptor()

        val trustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())

        // A null KeyStore makes the factory use the system's default trusted CA certificates.
        trustManagerFactory.init(null as KeyStore?)

        val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
        // OkHttp's sslSocketFactory call needs exactly one X509TrustManager, so any other setup
        // fails here at build time rather than on the first request.
        if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
            throw IllegalStateException("Unexpected default trust managers:" + trustManagers.contentToString())
        }

        val trustManager = trustManagers[0] as X509TrustManager

        val sslContext: SSLContext = SSLContext.getInstance("TLS")
        // With null key managers no client certificate is sent, and with a null random source the
        // default one is used.
        sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
        val sslSocketFactory = sslContext.socketFactory

        // Pin the server's public key hash
        val pinner: CertificatePinner =
            CertificatePinner.Builder().add("service.example", "sha256/YfHO2dbkVBXw8wdbG9ClfITbhliPU/JmQ4Whicn5abc=").build()

        // Pinning runs after normal chain validation, so a connection to the pinned host fails
        // unless some certificate in its chain matches the pinned hash.
        return OkHttpClient.Builder()
            .sslSocketFactory(sslSocketFactory,trustManager)
            .certificatePinner(pinner)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(SimpleLoggingInterceptor(SimpleLoggingInterceptor.LogLevel.BODY))
            .addInterceptor(object:Interceptor{
                override fun intercept(chain: Interceptor.Chain): Response {
                    var secrets = Secrets()
                    // With a null token, only Client-Secret is added; otherwise Authorization is
                    // also sent as "Token " followed by the token.
                    val newRequest: Request = if(token == null){
                        chain.request().newBuilder()
                            .addHeader("Client-Secret", secrets.clientSecret())
                            .build()
                    }else{
                        chain.request().newBuilder()
                            .addHeader("Authorization", "Token $token")
                            .addHeader("Client-Secret", secrets.clientSecret())
                            .build()
                    }
                    return chain.proceed(newRequest)
                }
            }).build()
    }
}
