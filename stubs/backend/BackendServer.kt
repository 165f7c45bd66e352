package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that does
 * the work of every endpoint of api.MainApiService and api.SecondaryApiService from its own state
 * and from backend-data.txt (host categories, app stores, known apps, known-bad APK and file
 * hashes). It also stands in for the licence server: every user is unpaid and every OTP is
 * refused; only setPaid, a call on this object that the app can't reach, marks a user paid.
 * From a test: `val server = BackendServer.start()`, put `server.url` under BASE_URL in the app's
 * preferences, and `server.stop()` at the end. From the command line, main() starts one.
 */
class BackendServer private constructor(private val http: HttpServer) {

    class User(val key: Int, val token: String, val device: JsonObject) {
        var fcmToken: String? = null
        var language: String? = null
        var inventory = JsonArray()
        var code: String? = null
        val flaggedHashes = linkedSetOf<String>()
        /** Sensor, compliance, feedback, analytics and Play purchase reports, by kind. */
        val reports = mutableMapOf<String, MutableList<JsonObject>>()
    }

    private class Reply(val status: Int, val body: Any)

    private val gson = Gson()
    private val random = SecureRandom()
    private val users = mutableMapOf<Int, User>()
    private val paidCodes = mutableSetOf<String>()
    private val scans = mutableMapOf<String, MutableList<String>>()
    private val hosts = mutableMapOf<String, MutableSet<String>>()
    private val stores = mutableSetOf<String>()
    private val apps = mutableMapOf<String, List<String>>()
    private val permissions = mutableSetOf<String>()
    private val badApks = mutableSetOf<String>()
    private val badFiles = mutableMapOf<String, String>()

    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    init {
        BackendServer::class.java.getResourceAsStream("/backend/backend-data.txt")!!.bufferedReader().forEachLine { line ->
            val f = line.trim().split(Regex("\\s+"))
            when (f[0]) {
                "host" -> hosts.getOrPut(f[1]) { mutableSetOf() }.addAll(f.drop(2))
                "store" -> stores.addAll(f.drop(1))
                "app" -> apps[f[1]] = listOf(f[2], f[3], f[4], f.drop(5).joinToString(" "))
                "permission" -> permissions.addAll(f.drop(1))
                "apk" -> badApks.addAll(f.drop(1).map { it.lowercase() })
                "file" -> badFiles[f[1].lowercase()] = f[2]
            }
        }
        http.createContext("/") { exchange -> respond(exchange) }
        http.start()
    }

    fun stop() = http.stop(0)

    @Synchronized
    fun user(key: Int): User? = users[key]

    /** The only way to a paid account: a test's own call. The subscription goes with the account code. */
    @Synchronized
    fun setPaid(userKey: Int, paid: Boolean = true) {
        val code = codeOf(users.getValue(userKey))
        if (paid) paidCodes.add(code) else paidCodes.remove(code)
    }

    private fun respond(exchange: HttpExchange) {
        val reply = try {
            synchronized(this) { handle(exchange) }
        } catch (e: RuntimeException) {
            Reply(400, envelope(true, "Bad request: ${e.message}"))
        }
        val bytes = gson.toJson(reply.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun handle(exchange: HttpExchange): Reply {
        if (exchange.requestHeaders.getFirst("Client-Secret") != CLIENT_SECRET) {
            return Reply(403, envelope(true, "Unknown client"))
        }
        val route = exchange.requestMethod + " " + exchange.requestURI.path
        val text = exchange.requestBody.readBytes().decodeToString()
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        if (route == "POST /users") return createUser(body)

        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Token ")
        val user = users.values.firstOrNull { it.token == token }
            ?: return Reply(401, envelope(true, "Unknown token"))
        return when {
            route == "GET /ping" -> ok("pong")
            route == "POST /fcm-token" -> ok("Token stored").also { user.fcmToken = body.text("firebase_token") }
            route == "POST /language" -> ok("Language stored").also { user.language = body.text("lang") }
            route == "POST /apps/inventory" -> ok("Inventory stored").also { user.inventory = body.getAsJsonArray("apps_and_permission") }
            route == "POST /apps/reputation" -> ok("Reputation", reputation(body))
            route.startsWith("GET /apps/hash/") -> {
                val found = route.substringAfterLast('/').lowercase() in badApks
                Reply(200, mapOf("data" to mapOf("file_found" to found), "error" to false, "message" to "Hash checked"))
            }
            route == "POST /hosts/firewall" || route == "POST /hosts/web-guard" -> ok("Host classified", classify(body))
            route == "POST /scans" || route == "POST /scans/file" -> ok("Scan done", *scan(user, body).toTypedArray())
            route == "GET /scans/flagged" -> ok("Flagged hashes", *user.flaggedHashes.toTypedArray())
            route == "POST /hosts/feedback" -> report(user, "feedback", body, "host_address")
            route == "POST /sensors" -> report(user, "sensor", body, "app_package_name")
            route == "POST /compliance" -> report(user, "compliance", body, "root")
            route == "POST /events" -> report(user, "event", body, "key")
            route == "POST /subscription/play" -> report(user, "purchase", body, "order_id")
            route == "GET /subscription/status" -> ok("Status", mapOf("subscription_status" to (user.code in paidCodes)))
            route == "POST /subscription/otp" -> Reply(200, envelope(true, "Invalid code"))
            route == "POST /subscription/otp/cancel" -> cancel(user.code)
            route == "POST /subscription/cancel" -> if (body.text("code") == user.code) cancel(user.code) else Reply(200, envelope(true, "Unknown code"))
            route == "POST /code" ->
                if (body.get("user_key")?.asInt == user.key) ok("Code", mapOf("code" to codeOf(user)))
                else Reply(403, envelope(true, "user_key does not match the token"))
            route == "POST /code/swap" -> swap(user, body)
            else -> Reply(404, envelope(true, "No such endpoint: $route"))
        }
    }

    private fun createUser(body: JsonObject): Reply {
        val key = users.size + 1
        val token = ByteArray(20).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        val user = User(key, token, body)
        body.getAsJsonArray("apps_and_permission")?.let { user.inventory = it }
        users[key] = user
        return ok("User created", mapOf("auth_token" to token, "user_key" to key))
    }

    private fun report(user: User, kind: String, body: JsonObject, required: String): Reply {
        body.text(required)
        user.reports.getOrPut(kind) { mutableListOf() }.add(body)
        return ok("Saved")
    }

    private fun reputation(body: JsonObject): Map<String, Any?> {
        val known = apps[body.text("app_package_name")]
        val source = body.get("app_source")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        val granted = body.getAsJsonArray("permissions").map { it.asJsonObject }
            .filter { it.get("isGranted").asBoolean }.map { it.get("permission").asString }
        return mapOf(
            "app_response_key" to if (known?.get(0) == "malicious") 1 else 0,
            "app_category" to (known?.get(1) ?: "unknown"),
            "app_sub_category" to (known?.get(2) ?: ""),
            "is_suspicious" to (known?.get(0) == "suspicious"),
            "hash" to body.text("app_package_version_hkey"),
            "app_source_status" to when {
                source in stores -> "verified"
                source.isBlank() || source == "null" -> "unknown"
                else -> "unverified"
            },
            "permissions" to if (known != null) granted.filter { it in permissions } else emptyList(),
            "suspicious_reason" to known?.get(3)
        )
    }

    private fun classify(body: JsonObject): Map<String, Any> {
        val address = body.text("host_address")
        val host = address.substringAfter("://").split('/', '?', '#', ':')[0].lowercase()
        fun listed(category: String) = hosts[category].orEmpty().any { host == it || host.endsWith(".$it") }
        val hashed = body.get("host_hashed_key")?.asString.orEmpty()
        return mapOf(
            "url" to address,
            "url_hash" to hashed.ifEmpty { sha256(host) },
            "c_ads" to listed("ads"), "c_adult" to listed("adult"), "c_phishing" to listed("phishing"),
            "f_d_mal" to listed("malicious"), "c_gambling" to listed("gambling"),
            "c_trackers" to listed("trackers"), "c_social" to listed("social")
        )
    }

    private fun scan(user: User, body: JsonObject): List<Map<String, Any>> {
        val found = body.getAsJsonArray("file_hashes").map { it.asString.lowercase() }.filter { it in badFiles }
        user.flaggedHashes.addAll(found)
        body.get("scan_id")?.let { scans.getOrPut(it.asString) { mutableListOf() }.addAll(found) }
        return found.map {
            mapOf(
                "file_hash" to it, "hash_type" to if (it.length == 32) "md5" else "sha256", "health" to 0,
                "categories" to listOf(badFiles.getValue(it)), "sub_categories" to emptyList<String>(), "score" to 100
            )
        }
    }

    private fun cancel(code: String?): Reply =
        if (code != null && paidCodes.remove(code)) ok("Subscription cancelled")
        else Reply(200, envelope(true, "No active subscription"))

    /** Moves the account to the code entered, so a subscription held there applies to this user. */
    private fun swap(user: User, body: JsonObject): Reply {
        val newCode = body.text("subs_code").uppercase()
        return when {
            body.get("user_key")?.asInt != user.key -> Reply(403, envelope(true, "user_key does not match the token"))
            body.get("existing_code")?.asString.orEmpty() != user.code.orEmpty() -> Reply(200, envelope(true, "Current code does not match"))
            newCode == user.code || users.values.none { it.code == newCode } -> Reply(200, envelope(true, "Unknown code"))
            else -> ok("Code changed", mapOf("code" to newCode)).also { user.code = newCode }
        }
    }

    private fun codeOf(user: User): String = user.code ?: generateSequence {
        (1..8).map { CODE_CHARS[random.nextInt(CODE_CHARS.length)] }.joinToString("")
    }.first { code -> users.values.none { it.code == code } }.also { user.code = it }

    private fun ok(message: String, vararg data: Any) = Reply(200, envelope(false, message, data.toList()))

    private fun envelope(error: Boolean, message: String, data: List<Any> = emptyList()) =
        mapOf("error" to error, "message" to message, "data" to data)

    private fun JsonObject.text(name: String): String =
        get(name)?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }
            ?: throw IllegalArgumentException("$name is missing")

    private fun sha256(text: String) =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    companion object {
        /** What the JNI stand-in stubs/jni/secrets.c returns as the app's client secret. */
        const val CLIENT_SECRET = "local-stand-in-client-secret"
        private const val CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"

        /** Listens on 127.0.0.1, on a free port unless one is given. */
        fun start(port: Int = 0): BackendServer =
            BackendServer(HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0))

        /** `main [port]`: starts a server and prints its URL; it runs until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            println(start(args.firstOrNull()?.toInt() ?: 0).url)
        }
    }
}
