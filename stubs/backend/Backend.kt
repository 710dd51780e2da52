// Stand-in for the app's own backend (the API at BuildConfig.BASE_URL, including the leaderboard
// endpoints): one HTTP server on 127.0.0.1 that keeps what each user sends in memory and answers
// from it, in the {status, data} envelope the app unwraps. Data it holds itself: BackendData.kt.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.Locale
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.concurrent.thread
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/** What the backend keeps for one account. Tests may read and change it. */
class User internal constructor(val id: String, val email: String) {
    val createdAt = System.currentTimeMillis()
    /** The last OTP issued to this email (also printed on stdout). */
    var otp: String? = null
        internal set
    internal var otpAt = 0L
    internal var otpUsed = false
    var profile: JsonObject? = null
    /** Submitted onboarding answers by form type. */
    val forms = LinkedHashMap<String, JsonObject>()
    /** Activity logs (workout, nutrition, mood) by activity_log_id. */
    val logs = LinkedHashMap<String, JsonObject>()
    val periodDays = TreeSet<LocalDate>()
    val tickets = ArrayList<JsonObject>()
    val uploads = LinkedHashMap<String, Upload>()
    /** Registered FCM tokens by device id. */
    val fcmTokens = LinkedHashMap<String, JsonObject>()
    /** Raw-data packets as synced (packetId, realTime, packets, plus backlog, deviceInfo, metaData). */
    val packets = ArrayList<JsonObject>()
    /** L1 metrics: timestamp (ms) -> name -> value. */
    val metrics = TreeMap<Long, MutableMap<String, Double>>()
    val systemLogs = ArrayList<JsonObject>()
    val deviceEvents = ArrayList<JsonObject>()
    val appLogs = ArrayList<String>()
    var appOpens = 0
    var device: JsonObject? = null

    fun series(name: String, from: Long, to: Long) =
        metrics.subMap(from, to).mapNotNull { (t, m) -> m[name]?.let { t to it } }
}

class Upload(val fileName: String, val contentType: String) {
    var bytes: ByteArray? = null
}

private class ApiError(val http: Int, val code: String, override val message: String) : Exception(message)

private class Session(val user: User, val access: String, val refresh: String, var expiresAt: Long)

private class Req(val ex: HttpExchange, val path: String, val q: Map<String, String>, val body: JsonObject) {
    fun long(k: String) = q[k]?.toDoubleOrNull()?.toLong()
    val zone: ZoneId = runCatching { ZoneId.of(ex.requestHeaders.getFirst("x-user-time-zone")) }.getOrNull()
        ?: runCatching { ZoneOffset.ofTotalSeconds((ex.requestHeaders.getFirst("tz_offset").toLong() / 1000).toInt()) }.getOrNull()
        ?: ZoneId.systemDefault()
}

object Backend {
    private const val TOKEN_TTL_S = 3600L
    private val data = JsonParser.parseString(BACKEND_DATA).asJsonObject
    private val lock = Any()
    private val random = SecureRandom()
    private val ids = AtomicInteger(1000)
    private var server: HttpServer? = null
    private val sessions = HashMap<String, Session>()
    private val uploads = HashMap<String, Pair<User, Upload>>()
    private val email = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

    /** Base URL of the running server, ending in "/". */
    @JvmStatic var baseUrl = ""
        private set
    /** Accounts by email (lower case). */
    @JvmStatic val users = ConcurrentHashMap<String, User>()
    /** App versions below this one get a hard update (the blocking screen). */
    @JvmStatic @Volatile var minAppVersion: String? = null
    /** App versions below this one get a soft update (the dismissable sheet). */
    @JvmStatic @Volatile var latestAppVersion: String? = null

    /** Starts the server once (daemon threads) and points continuex.baseUrl at it; returns the base URL. */
    @JvmStatic @JvmOverloads @Synchronized
    fun start(port: Int = 0): String {
        if (server == null) {
            val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            s.createContext("/") { handle(it) }
            s.executor = Executors.newCachedThreadPool { Thread(it, "backend-stub").apply { isDaemon = true } }
            thread(isDaemon = true) { s.start() }.join() // the dispatcher thread inherits daemon status
            server = s
            baseUrl = "http://127.0.0.1:${s.address.port}/"
        }
        System.setProperty("continuex.baseUrl", baseUrl)
        return baseUrl
    }

    @JvmStatic fun user(email: String): User? = users[email.trim().lowercase()]

    @JvmStatic fun lastOtp(email: String): String? = user(email)?.otp

    /** Expires the access tokens of one user (or of everyone): their next call gets 401 until refreshed. */
    @JvmStatic @JvmOverloads
    fun expireTokens(email: String? = null) = synchronized(lock) {
        sessions.values.filter { email == null || it.user.email == email.lowercase() }.forEach { it.expiresAt = 0 }
    }

    /** Forgets every account, session and upload, and the update settings. */
    @JvmStatic fun reset() = synchronized(lock) {
        users.clear(); sessions.clear(); uploads.clear(); minAppVersion = null; latestAppVersion = null
    }

    @JvmStatic fun main(args: Array<String>) {
        println("backend stand-in at " + start(args.firstOrNull()?.toInt() ?: 0))
        Thread.currentThread().join()
    }

    // ---- HTTP plumbing ----

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trimStart('/')
            var raw = ex.requestBody.readBytes()
            if (ex.requestHeaders.getFirst("Content-Encoding")?.contains("gzip") == true) raw = GZIPInputStream(raw.inputStream()).readBytes()
            when {
                path.startsWith("uploads/") -> upload(ex, path.removePrefix("uploads/"), raw)
                path.startsWith("firmware/") && ex.requestMethod == "GET" -> {
                    val (dt, rt, file) = path.split('/').drop(1).takeIf { it.size == 3 } ?: throw notFound("No such file")
                    val rel = release(dt, rt, file.removeSuffix(".zip")) ?: throw notFound("No such release")
                    send(ex, 200, firmwareZip(rel), "application/zip")
                }
                path.startsWith("assets/") -> send(ex, 200, PNG, "image/png")
                else -> {
                    val body = when {
                        raw.isEmpty() -> JsonObject()
                        else -> runCatching { JsonParser.parseString(String(raw, Charsets.UTF_8)) }.getOrNull()
                            ?.takeIf { it.isJsonObject }?.asJsonObject ?: throw bad("Body must be a JSON object")
                    }
                    val q = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                        val (k, v) = (it.split('=', limit = 2) + "").take(2)
                        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
                    }
                    val result = synchronized(lock) { route(Req(ex, path, q, body)) }
                    send(ex, 200, obj("status" to obj("code" to "success", "message" to "OK"), "data" to result))
                }
            }
        } catch (e: ApiError) {
            send(ex, e.http, obj("status" to obj("code" to e.code, "message" to e.message)))
        } catch (e: Exception) {
            e.printStackTrace()
            send(ex, 500, obj("status" to obj("code" to "server_error", "message" to e.toString())))
        } finally {
            ex.close()
        }
    }

    private fun send(ex: HttpExchange, code: Int, body: Any, type: String = "application/json; charset=utf-8") {
        val bytes = if (body is ByteArray) body else body.toString().toByteArray()
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }

    private fun bad(msg: String) = ApiError(400, "bad_request", msg)
    private fun notFound(msg: String) = ApiError(404, "not_found", msg)
    private fun now() = System.currentTimeMillis()

    private fun upload(ex: HttpExchange, key: String, raw: ByteArray) {
        val (_, up) = synchronized(lock) { uploads[key] } ?: throw ApiError(403, "forbidden", "Unknown upload URL")
        when (ex.requestMethod) {
            "PUT" -> { synchronized(lock) { up.bytes = raw }; send(ex, 200, ByteArray(0)) }
            "GET" -> send(ex, 200, up.bytes ?: throw notFound("Not uploaded yet"), up.contentType)
            else -> throw ApiError(405, "method_not_allowed", ex.requestMethod)
        }
    }

    // ---- routes ----

    private fun route(r: Req): Any? {
        val p = r.path
        if (p.startsWith("v1/auth/")) return auth(r, p.removePrefix("v1/auth/"))
        val token = r.ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val u = sessions[token]?.takeIf { it.expiresAt > now() }?.user
            ?: throw ApiError(401, "unauthorized", "Session expired, please sign in again")
        val b = r.body
        val z = r.zone
        return when (p) {
            "v1/user/user-profile" -> obj("userProfile" to (u.profile ?: throw notFound("Profile not found")))
            "v1/user/create-user-profile", "v1/user/update-user-profile" -> {
                val given = b.o("user_profile") ?: throw bad("user_profile is required")
                val merged = u.profile?.deepCopy() ?: JsonObject()
                given.entrySet().forEach { (k, v) -> if (!v.isJsonNull) merged.add(k, v) }
                if (merged.s("name").isNullOrBlank()) throw bad("Name is required")
                merged.s("date_of_birth")?.let { runCatching { LocalDate.parse(it, DateTimeFormatter.BASIC_ISO_DATE) }.getOrNull() ?: throw bad("date_of_birth must be yyyyMMdd") }
                if (merged.l("user_type") == null) merged.addProperty("user_type", 1)
                u.profile = merged
                obj("userProfile" to merged)
            }
            "v1/user-data/form-data" -> {
                val form = data.o("forms")!!.o(r.q["type"].orEmpty()) ?: throw notFound("No form of type ${r.q["type"]}")
                obj("pages" to form.a("pages"), "flow_metadata" to form.o("flow_metadata"))
            }
            "v1/user-data/form-response" -> {
                val type = b.s("flow_type") ?: b.s("form_type") ?: throw bad("flow_type is required")
                val form = data.o("forms")!!.o(type) ?: throw notFound("No form of type $type")
                val answered = b.a("pages").objs().flatMap { it.a("questions").objs() }.associateBy { it.s("id") }
                form.a("pages").objs().flatMap { it.a("questions").objs() }.filter { it.b("required") }.forEach {
                    val a = answered[it.s("id")] ?: return@forEach
                    if (a.a("selected_option_ids").size() < (it.l("min_selections") ?: 1)) throw bad("Please answer \"${it.s("title")}\"")
                }
                u.forms[type] = b.deepCopy()
                obj("next_page" to form.o("next_page"))
            }
            "v1/consumer/app-open" -> { u.appOpens++; obj("app_opens" to u.appOpens) }
            "v1/notification/register-token" -> {
                val t = b.s("fcmToken")?.takeIf { it.isNotBlank() } ?: throw bad("fcmToken is required")
                u.fcmTokens[b.s("deviceId") ?: t] = b.deepCopy()
                obj("registered" to true)
            }
            "v1/consumer/create-user-activity" -> {
                val id = b.s("activity_log_id")?.takeIf { it.isNotBlank() } ?: "log-${ids.incrementAndGet()}"
                saveLog(u, b, id)
            }
            "v1/consumer/update-user-activity" -> {
                val old = u.logs[b.s("activity_log_id")] ?: throw notFound("No such activity log")
                val merged = old.deepCopy().also { m -> b.entrySet().forEach { (k, v) -> if (!v.isJsonNull) m.add(k, v) } }
                if (b.l("end_time") == null && old.l("end_time") == old.l("start_time")) merged.remove("end_time") // a moment, not a span
                saveLog(u, merged, old.s("activity_log_id")!!)
            }
            "v1/consumer/delete-user-activity" -> u.logs.remove(b.s("activity_log_id")) ?: throw notFound("No such activity log")
            "v1/consumer/list-user-activity-with-time-range" -> {
                val t = r.long("time_offset") ?: now()
                val day = dateOf(t, z)
                obj("sections" to listOfNotNull(metricsSection(u, t, z), infoWidget(u, t, z), periodWidget(u, day), logsSection(dayLogs(u, day, z))),
                    "refresh_duration" to obj("duration" to 300, "device_connected" to 60, "device_disconnected" to 300))
            }
            "v1/consumer/period/log" -> {
                val add = b.a("added_timestamps").map { dateOf(it.asLong, z) }
                if (add.any { it.isAfter(LocalDate.now(z)) }) throw bad("Future days can't be logged")
                b.a("removed_timestamps").forEach { u.periodDays.remove(dateOf(it.asLong, z)) }
                u.periodDays.addAll(add)
                obj("logged_days" to u.periodDays.size)
            }
            "v1/consumer/calendar/period" -> periodCalendar(u, r)
            "v1/consumer/period/metadata" -> periodStats(u).let { (_, cycle, duration) ->
                obj("cycle_length" to cycle, "period_duration" to duration, "min_gap_between_periods" to data.o("period")!!.l("min_gap_between_periods"))
            }
            "v1/consumer/period/info-panels" -> obj("info_panels" to data.o("period")!!.a("info_panels"))
            "v1/support/tickets" -> obj("tickets" to u.tickets.map { ticketView(it, u) })
            "v1/support/tickets/create" -> {
                val subject = b.s("subject")?.trim()
                if (subject.isNullOrEmpty()) throw bad("Subject is required")
                val type = b.s("type") ?: throw bad("type is required")
                if (type != "ISSUE" && type != "FEEDBACK") throw bad("type must be ISSUE or FEEDBACK")
                val keys = b.a("attachment_paths").map { it.asString }
                keys.firstOrNull { u.uploads[it]?.bytes == null }?.let { throw bad("Attachment $it was not uploaded") }
                val t = now()
                val ticket = obj("ticket_id" to "TKT-${ids.incrementAndGet()}", "subject" to subject, "body" to b.s("body").orEmpty(),
                    "metadata" to (b.o("metadata") ?: JsonObject()), "created_by" to u.email, "created_at" to t,
                    "created_time" to Instant.ofEpochMilli(t).atZone(z).format(DateTimeFormatter.ofPattern("dd MMM yyyy, HH:mm", Locale.US)),
                    "type" to type, "status" to "STATUS_OPEN", "attachment_paths" to keys, "origin" to b.s("origin"),
                    "events" to listOf(obj("event_type" to "CREATED", "timestamp" to t, "remark" to "Ticket raised", "status_change_to" to "STATUS_OPEN")),
                    "comments" to JsonArray())
                u.tickets += ticket
                ticketView(ticket, u)
            }
            "v1/uploads/presigned-url" -> {
                val name = r.q["file_name"]?.takeIf { it.isNotBlank() } ?: throw bad("file_name is required")
                val key = "${r.q["usecase"] ?: "upload"}/${u.id}/${ids.incrementAndGet()}-${name.replace(Regex("[^A-Za-z0-9._-]"), "_")}"
                val up = Upload(name, r.q["file_type"] ?: "application/octet-stream")
                u.uploads[key] = up; uploads[key] = u to up
                obj("key" to key, "pre_signed_url" to "${baseUrl}uploads/$key")
            }
            "v1/raw-data/sync", "v1/raw-data/sync_backlog" -> {
                val info = b.o("deviceInfo") ?: throw bad("deviceInfo is required")
                val known = u.packets.mapTo(HashSet()) { it.s("packetId") }
                val got = b.a("data").objs().map { d ->
                    val id = d.s("packetId") ?: throw bad("packetId is required")
                    if (known.add(id)) u.packets += d.deepCopy().apply {
                        addProperty("backlog", p.endsWith("backlog")); add("deviceInfo", info); add("metaData", b.o("metaData"))
                    }
                    id
                }
                u.device = info
                obj("packetIds" to got)
            }
            "v1/firmware/l1" -> {
                var n = 0
                b.a("data").objs().forEach { m ->
                    val name = m.s("name"); val t = m.l("timeStamp"); val v = m.get("value")?.takeIf { it.isJsonPrimitive }?.asDouble
                    if (name != null && t != null && v != null && v.isFinite()) { u.metrics.getOrPut(t) { HashMap() }[name] = v; n++ }
                }
                b.o("deviceInfo")?.let { u.device = it }
                obj("stored" to n)
            }
            "v1/system-log/log-events" -> b.also { u.systemLogs += it }
            "v1/system-log/device-events" -> b.also { u.deviceEvents += it }
            "v1/system-log/app-logs" -> { b.a("Logs").forEach { u.appLogs += it.asString }; obj("stored" to b.a("Logs").size()) }
            "v1/consumer/app-backfill" -> backfill(u, r.long("start_time") ?: throw bad("start_time is required"), r.long("end_time") ?: throw bad("end_time is required"))
            "v1/device-config" -> appConfig(r)
            "v1/consumer/device-config" -> firmwareConfig(r)
            "v1/consumer/tabs" -> obj("tabs" to data.a("tabs").objs().map { t ->
                t.deepCopy().apply { o("fab")?.a("items")?.objs()?.filter { it.o("title")?.s("text")?.contains("Period") == true }
                    ?.forEach { it.add("data", obj("is_onboarded" to u.periodDays.isNotEmpty())) } }
            })
            "v1/consumer/firmware-release/list" -> obj("firmware_releases" to data.a("firmware_releases").objs().filter { r.q["device_type"].isNullOrBlank() || it.s("device_type") == r.q["device_type"] })
            "v1/consumer/firmware-release/download" -> {
                val rel = release(r.q["device_type"].orEmpty(), r.q["release_type"].orEmpty(), r.q["version"].orEmpty()) ?: throw notFound("No such firmware release")
                obj("presigned_url" to "${baseUrl}firmware/${rel.s("device_type")}/${rel.s("release_type")}/${rel.s("version")}.zip")
            }
            "v1/consumer/user-leaderboard" -> leaderboard(u, r)
            "v1/consumer/leaderboard-groups" -> data.o("leaderboard")!!.a("groups").objs().map { obj("name" to txt(it.s("name")), "id" to it.s("id")) }
            "v1/consumer/list-activity-catalogue/workout", "v1/consumer/list-activity-catalogue/nutrition", "v1/consumer/list-activity-catalogue/mood" ->
                catalogue(p.substringAfterLast('/'))
            "v1/consumer/v3/home-page" -> homePage(u, r.long("timestamp") ?: now(), z)
            "v1/consumer/get-beta-metrics" -> betaMetrics(u, r.long("time_offset") ?: now(), z)
            "v1/consumer/sleep-details-v2" -> sleepDetails(u, dateOf(r.long("time_offset") ?: now(), z), z)
            "v1/consumer/home-calendar" -> homeCalendar(u, z)
            "v1/consumer/calendar/sleep" -> {
                val month = YearMonth.from(dateOf(r.long("time_offset") ?: now(), z))
                val first = if (r.q["fetch_previous_page"] == "true") month.minusMonths(1).atDay(1) else month.atDay(1)
                obj("dates" to days(first, minOf(month.atEndOfMonth(), LocalDate.now(z))).map {
                    obj("date" to it.toString(), "data" to obj("is_sleep_computed" to (night(u, it, z) != null)))
                })
            }
            "v1/consumer/widget-3" -> widget(u, z)
            else -> when {
                p.startsWith("v1/consumer/activity-log-detail/") -> {
                    val log = u.logs[p.substringAfterLast('/')] ?: throw notFound("No such activity log")
                    obj("activity_log" to log, "activity_log_health_metrics_graph" to listOf("hr", "cbf").mapNotNull { id ->
                        val pts = u.series(id, log.l("start_time")!!, log.l("end_time")!! + 1)
                        if (pts.isEmpty()) null else obj("metric_data" to metricData(id),
                            "graph" to obj("type" to "line", "data_points" to pts.map { (t, v) -> obj("time" to t / 1000, "value" to fmt(v)) }))
                    })
                }
                p.startsWith("v1/consumer/health-metric-detail-page/") -> trend(u, r, p.substringAfterLast('/'))
                p.startsWith("v1/support/tickets/") && p.endsWith("/comments") -> {
                    val t = u.tickets.firstOrNull { it.s("ticket_id") == p.split('/')[3] } ?: throw notFound("No such ticket")
                    val c = b.s("comment")?.trim()
                    if (c.isNullOrEmpty()) throw bad("Comment can't be empty")
                    if (t.s("status") == "STATUS_CLOSED") throw ApiError(409, "ticket_closed", "This ticket is closed")
                    t.a("comments").add(obj("comment_id" to "c-${ids.incrementAndGet()}", "comment" to c, "timestamp" to now(),
                        "created_by" to (u.profile?.s("name") ?: u.email), "created_by_email" to u.email))
                    obj("comment_count" to t.a("comments").size())
                }
                p.startsWith("v1/support/tickets/") ->
                    obj("ticket" to ticketView(u.tickets.firstOrNull { it.s("ticket_id") == p.substringAfterLast('/') } ?: throw notFound("No such ticket"), u))
                else -> throw notFound("No endpoint $p")
            }
        }
    }

    private fun auth(r: Req, op: String): Any? {
        val b = r.body
        return when (op) {
            "initiate-otp-login" -> {
                val mail = b.s("data")?.trim()?.lowercase()
                if (b.s("method") != "email" || mail == null || !email.matches(mail)) throw bad("Enter a valid email address")
                val u = users.getOrPut(mail) { User("u${ids.incrementAndGet()}", mail) }
                u.otp = String.format("%06d", random.nextInt(1_000_000)); u.otpAt = now(); u.otpUsed = false
                println("[backend] OTP for $mail: ${u.otp}")
                obj("userId" to u.id)
            }
            "verify-otp-login" -> {
                val u = users.values.firstOrNull { it.id == b.s("userId") }
                if (u == null || u.otpUsed || u.otp != b.s("otp")?.trim() || now() - u.otpAt > 10 * 60_000) throw ApiError(400, "invalid_otp", "Invalid OTP, please try again")
                u.otpUsed = true
                login(u)
            }
            "sso/login" -> {
                if (b.s("provider") != "google") throw bad("Unsupported sign-in provider")
                // The claims are read from the token's middle part without checking its signature,
                // issuer or audience, so any well-formed token whose payload has a valid email
                // signs in. Google's ID-token verification rejects a token whose signature does
                // not match Google's keys.
                val claims = b.s("id_token")?.split('.')?.takeIf { it.size == 3 }?.let {
                    runCatching { JsonParser.parseString(String(Base64.getUrlDecoder().decode(it[1]))).asJsonObject }.getOrNull()
                }
                val mail = claims?.s("email")?.lowercase()?.takeIf { email.matches(it) } ?: throw ApiError(401, "invalid_token", "Google sign-in failed")
                if ((claims?.l("exp") ?: Long.MAX_VALUE / 1000) * 1000 < now()) throw ApiError(401, "invalid_token", "Google sign-in expired")
                login(users.getOrPut(mail) { User("u${ids.incrementAndGet()}", mail) })
            }
            "refresh-token" -> {
                val s = sessions.values.firstOrNull { it.refresh == b.s("refreshToken") }
                if (s == null || s.user.id != b.s("userId")) throw ApiError(401, "invalid_refresh_token", "Session expired, please sign in again")
                sessions.remove(s.access)
                login(s.user)
            }
            "logout" -> {
                sessions.remove(r.ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer "))
                obj("logged_out" to true)
            }
            else -> throw notFound("No endpoint v1/auth/$op")
        }
    }

    private fun login(u: User): JsonObject {
        fun token() = ByteArray(24).also(random::nextBytes).joinToString("") { "%02x".format(it) }
        val s = Session(u, "at-" + token(), "rt-" + token(), now() + TOKEN_TTL_S * 1000)
        sessions[s.access] = s
        return obj("userId" to u.id, "accessToken" to s.access, "refreshToken" to s.refresh, "expiresIn" to TOKEN_TTL_S,
            "cta" to if (u.profile == null) "create_profile" else null, "userProfile" to u.profile)
    }

    // ---- activity logs ----

    private fun catalogue(type: String) = data.o("catalogue")!!.o(type)!!

    private fun saveLog(u: User, b: JsonObject, id: String): JsonObject {
        val type = b.s("activity_log_type")
        if (type != "workout" && type != "nutrition" && type != "mood") throw bad("Unknown activity type $type")
        val start = b.l("start_time") ?: throw bad("start_time is required")
        val end = b.l("end_time") ?: start
        if (end < start) throw bad("The end time is before the start time")
        val items = b.o(type)?.a("item_details")?.objs()?.takeIf { it.isNotEmpty() } ?: throw bad("Pick at least one item")
        val known = catalogue(type).o(type)!!.a("item_details").objs().associateBy { it.s("id") }
        val full = items.map { i ->
            i.deepCopy().apply {
                val c = known[s("id")] ?: return@apply
                if (s("name") == null) addProperty("name", c.s("name"))
                if (o("measurements") == null) c.o("measurements")?.let { add("measurements", (it.o("default") ?: it).deepCopy()) }
            }
        }
        return obj("activity_log_type" to type, "activity_log_id" to id, "user_notes" to b.s("user_notes"), "start_time" to start,
            "end_time" to end, type to obj("item_details" to full, "total_items" to full.size)).also { u.logs[id] = it }
    }

    private fun dayLogs(u: User, day: LocalDate, z: ZoneId) =
        u.logs.values.filter { dateOf(it.l("start_time")!!, z) == day }.sortedByDescending { it.l("start_time") }

    private fun logsSection(logs: List<JsonObject>) = obj("type" to "activity_logs", "title" to txt("Activities"),
        "click_action" to link("add_activity"), "right_button" to obj("text" to "Add", "click_action" to link("add_activity")),
        "cta" to obj("text" to "Log activity", "click_action" to link("add_activity")),
        "empty_state" to obj("is_empty" to logs.isEmpty(), "title" to txt("Nothing logged yet"), "subtitle" to txt("Log a workout, a meal or your mood to see it here")),
        "logs" to logs)

    // ---- period ----

    /** Period starts, cycle length and period length: from the logged days, or the defaults held. */
    private fun periodStats(u: User): Triple<List<LocalDate>, Int, Int> {
        val cfg = data.o("period")!!
        val starts = u.periodDays.filter { !u.periodDays.contains(it.minusDays(1)) }
        val gaps = starts.zipWithNext { a, b -> ChronoUnit.DAYS.between(a, b).toInt() }
        val runs = starts.map { s -> generateSequence(s) { it.plusDays(1) }.takeWhile { it in u.periodDays }.count() }
        return Triple(starts, gaps.takeIf { it.isNotEmpty() }?.average()?.roundToInt() ?: cfg.l("cycle_length")!!.toInt(),
            runs.takeIf { it.isNotEmpty() }?.average()?.roundToInt() ?: cfg.l("period_duration")!!.toInt())
    }

    /** Day [d]'s cycle day and phase, counted from the last period start before it (by the cycle length after the last one). */
    private fun cycle(u: User, d: LocalDate): Pair<Int, String>? {
        val (starts, cycle, duration) = periodStats(u)
        val ovulation = maxOf(cycle - 14, duration + 2)
        val last = starts.lastOrNull { !it.isAfter(d) } ?: return null
        var start = last
        if (last == starts.last()) while (!start.plusDays(cycle.toLong()).isAfter(d)) start = start.plusDays(cycle.toLong())
        val day = ChronoUnit.DAYS.between(start, d).toInt() + 1
        return day to when { day <= duration -> "menstruation"; day < ovulation - 1 -> "follicular"; day <= ovulation + 1 -> "ovulation"; else -> "luteal" }
    }

    /** Home's period card: the day's cycle day and phase, or an invitation to log while no period is logged. */
    private fun periodWidget(u: User, day: LocalDate) = cycle(u, day).let { c ->
        obj("type" to "period_info_widget", "title" to txt(c?.let { "Cycle day ${it.first}" } ?: "Track your cycle"),
            "subtitle" to txt(c?.let { (_, phase) -> data.o("period")!!.a("info_panels").objs().first { it.s("key") == phase }.s("title") } ?: "Log your period to see your phase"))
    }

    private fun periodCalendar(u: User, r: Req): JsonObject {
        val z = r.zone
        val month = YearMonth.from(dateOf(r.long("time_offset") ?: now(), z).plusDays(1))
        val today = LocalDate.now(z)
        val dates = days(month.atDay(1), month.atEndOfMonth()).map { d ->
            val c = cycle(u, d)
            val logged = d in u.periodDays
            obj("date" to d.toString(), "data" to obj("phase" to c?.second, "subtitle" to c?.let { "Cycle day ${it.first}" }, "is_logged" to logged,
                "is_predicted" to (!logged && d.isAfter(today) && c?.second == "menstruation"),
                "days_since_last_cycle" to c?.let { "Day ${it.first}" }))
        }
        return obj("dates" to dates, "pagination" to obj(
            "previous" to obj("is_exist" to (u.periodDays.firstOrNull()?.isBefore(month.atDay(1)) == true), "offset" to ms(month.minusMonths(1).atDay(1).minusDays(1), z)),
            "next" to obj("is_exist" to month.atEndOfMonth().isBefore(today), "offset" to ms(month.atEndOfMonth(), z))))
    }

    // ---- tickets ----

    private fun ticketView(t: JsonObject, me: User) = t.deepCopy().apply {
        a("comments").objs().forEach { it.addProperty("is_created_by_me", it.s("created_by_email") == me.email) }
    }

    // ---- configuration ----

    private fun older(a: String?, b: String?): Boolean {
        if (b == null) return false
        val x = a.orEmpty().split('.', '-', ' ').mapNotNull { it.toIntOrNull() }
        val y = b.split('.', '-', ' ').mapNotNull { it.toIntOrNull() }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c < 0
        }
        return false
    }

    private fun serverTime(z: ZoneId) = obj("epochMillis" to now(), "rfc3339" to Instant.now().atZone(z).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME), "timeZone" to z.id)

    private fun appConfig(r: Req): JsonObject {
        val version = r.ex.requestHeaders.getFirst("x-app-version")
        val hard = older(version, minAppVersion)
        val soft = !hard && older(version, latestAppVersion)
        val beta = data.a("metrics").objs().filter { it.b("beta") }.map { it.s("id") }
        return obj("server_time" to serverTime(r.zone),
            "ble_device_config" to obj("show_device_control_page" to true, "prefix_list" to data.a("ble_prefixes")),
            "fab_config" to obj("show_show" to true, "options" to listOf("workout", "nutrition", "mood", "period")),
            "feed_meta_data" to obj("refresh_frequency" to 300),
            "side_menu_meta_data" to obj("show_profile" to true, "show_device_settings" to true),
            "home_page_meta_data" to obj("show_device_icon" to true, "firmware_beta_metrics" to obj("show_firmware_beta" to true, "firmware_beta_order" to beta)),
            "app_version" to obj("is_supported" to !hard, "requires_hard_update" to hard, "soft_update_available" to soft,
                "current_version" to version, "soft_update_version" to latestAppVersion, "hard_update_version" to minAppVersion),
            "consent_config" to obj("show_consent" to false, "consent_types" to ""),
            "firmware_version" to obj("is_supported" to true, "requires_hard_update" to false, "soft_update_available" to false),
            "raw_data_config" to obj("enable_raw_data_collection" to true))
    }

    private fun release(dt: String, rt: String, v: String) = data.a("firmware_releases").objs()
        .firstOrNull { it.s("device_type") == dt && it.s("release_type") == rt && it.s("version") == v }

    /** Offers the newest "release" build for the device's type when it is newer than the device's firmware. */
    private fun firmwareConfig(r: Req): JsonObject {
        val fw = r.q["fw_version"].orEmpty()
        val dt = r.q["hw_version"]?.takeIf { it.matches(Regex("V\\d+[A-Z]")) }
            ?: fw.split('.').takeIf { it.size >= 2 }?.let { (ma, mi) -> mi.toIntOrNull()?.let { "V$ma${'A' + it}" } }
        val newest = data.a("firmware_releases").objs().filter { it.s("device_type") == dt && it.s("release_type") == "release" }
            .maxWithOrNull { a, b -> if (older(a.s("version"), b.s("version"))) -1 else if (older(b.s("version"), a.s("version"))) 1 else 0 }
            ?.takeIf { older(fw, it.s("version")) }
        return obj("server_time" to serverTime(r.zone), "ble_device_config" to obj("show_device_control_page" to true, "prefix_list" to data.a("ble_prefixes")),
            "firmware_update" to newest?.let {
                obj("update_type" to if (it.b("hard_update")) 2 else 1, "min_battery" to 25, "device_type" to dt, "release_type" to it.s("release_type"), "version" to it.s("version"),
                    "popup" to obj("title" to txt("Firmware ${it.s("version")} is available"), "subtitle" to txt("Keep your tracker charged and close to your phone while it updates."),
                        "cta" to obj("title" to txt("Update now"), "click_action" to "continuex://firmware_update?version=${it.s("version")}&device_type=$dt&release_type=release")))
            },
            "consent_config" to obj("show_consent" to false, "consent_types" to ""))
    }

    /** A firmware package as the OTA reads it: manifest.json plus an MCUboot image (header, body, SHA-256 TLV). */
    private fun firmwareZip(rel: JsonObject): ByteArray {
        val version = rel.s("version")!!
        val v = version.split('.').map { it.toIntOrNull() ?: 0 } + listOf(0, 0, 0)
        val body = ByteArray(4096) { (it * 31 + v[0] * 7 + v[1] * 13 + v[2]).toByte() }
        val header = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN).putInt(0x96f3b83d.toInt()).putInt(0).putShort(32).putShort(0)
            .putInt(body.size).putInt(0).put(v[0].toByte()).put(v[1].toByte()).putShort(v[2].toShort()).putInt(0).putInt(0).array()
        val hash = MessageDigest.getInstance("SHA-256").run { update(header); update(body); digest() }
        val tlv = ByteBuffer.allocate(40).order(ByteOrder.LITTLE_ENDIAN).putShort(0x6907).putShort(40).put(0x10).put(0).putShort(32).put(hash).array()
        val image = header + body + tlv
        val manifest = obj("format-version" to 0, "time" to now() / 1000, "name" to "${rel.s("device_type")}-$version", "files" to listOf(
            obj("type" to "application", "board" to rel.s("device_type"), "soc" to "nrf52840", "load_address" to 0, "image_index" to "0", "slot" to "1",
                "version_MCUBOOT" to version, "size" to image.size, "file" to "app_update.bin", "modtime" to now() / 1000)))
        return ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { zip ->
                zip.putNextEntry(ZipEntry("manifest.json")); zip.write(manifest.toString().toByteArray()); zip.closeEntry()
                zip.putNextEntry(ZipEntry("app_update.bin")); zip.write(image); zip.closeEntry()
            }
        }.toByteArray()
    }

    // ---- metrics ----

    private fun metricDef(id: String): JsonObject? {
        val key = id.removePrefix("firmware-")
        return data.a("metrics").objs().firstOrNull { m -> m.s("id") == key || m.a("aliases").any { it.asString == key } }
    }

    private fun label(id: String) = metricDef(id)?.s("label") ?: id

    private fun unit(id: String) = metricDef(id)?.s("unit").orEmpty()

    private fun metricData(id: String) = obj("metric_type" to txt(label(id)), "metric_units" to txt(unit(id)))

    private fun agg(id: String, v: List<Pair<Long, Double>>) =
        if (v.isEmpty()) null else if (metricDef(id)?.b("sum") == true) v.sumOf { it.second } else v.map { it.second }.average()

    private fun level(id: String, v: Double) = metricDef(id)?.a("levels")?.objs()?.firstOrNull { v.roundToLong() in it.l("min")!!..it.l("max")!! }

    private fun trendLink(id: String, t: Long) = obj("action" to "deeplink", "deeplink" to obj("url" to "continuex://trends",
        "params" to obj("id" to "firmware-$id", "page_title" to label(id), "time_offset" to t.toString())))

    private fun trend(u: User, r: Req, metric: String): JsonObject {
        val def = metricDef(metric) ?: throw notFound("Unknown metric $metric")
        val id = def.s("id")!!
        val z = r.zone
        val day = dateOf(r.long("time_offset") ?: now(), z)
        val n = when (r.q["aggregation_level"]) { "weekly" -> 7L; "monthly" -> 31L; else -> 1L }
        val first = day.minusDays(n - 1)
        val from = ms(first, z)
        val to = ms(day.plusDays(1), z)
        val buckets = if (n == 1L) (from until minOf(to, now() + 1) step 15 * 60_000L).map { it to it + 15 * 60_000L }
            else (0 until n).map { ms(first.plusDays(it), z) to ms(first.plusDays(it + 1), z) }
        val all = u.series(id, from, to)
        val sum = def.b("sum")
        val value = agg(id, all)?.let { if (sum) it / n else it }
        val graph = obj("type" to if (sum || n > 1) "bar_graph" else "line", "refresh_duration" to obj("duration" to 60),
            "data_points" to buckets.map { (a, b) -> obj("time" to a / 1000, "value" to (fmt(agg(id, u.series(id, a, b))) ?: "")) },
            "x_axis_range" to obj("min" to from / 1000, "max" to to / 1000),
            "granularity" to if (n == 1L) obj("value" to 15, "units" to "minutes") else obj("value" to 1, "units" to "days"))
        return obj("header_sections" to listOf(obj("metric_data" to listOf(obj("type" to id, "label" to txt(def.s("label")), "metric_units" to txt(def.s("unit")),
                "values" to listOf(obj("timestamp" to (all.lastOrNull()?.first ?: to), "value" to (fmt(value) ?: "--"))))))),
            "graph_sections" to listOf(obj("graph_data" to obj("graph" to graph,
                "empty_state" to obj("is_empty" to all.isEmpty(), "title" to txt("Insufficient Data"), "subtitle" to txt("Keep using to unlock trends"))))),
            "info_sections" to listOf(obj("data" to obj("title" to txt("About ${def.s("label")}"), "subtitle" to txt(def.s("about")),
                "blog_section" to listOf(obj("title" to txt("How it's measured"), "content" to "Your tracker measures this continuously while you wear it; the graph shows ${if (sum) "totals" else "averages"} per ${if (n == 1L) "15 minutes" else "day"}."))))),
            "footer_section" to obj("data" to obj("title" to txt("Based on ${all.size} readings"))))
    }

    /** Minute aggregates of the synced L1 metrics, under the names the app's backfill reads ("firmware-<name>"). */
    private fun backfill(u: User, from: Long, to: Long) = obj("timeseries_type" to "minute", "timeseries_data" to
        u.metrics.subMap(from, true, to, true).entries.groupBy { it.key / 60_000 * 60_000 }.map { (minute, rows) ->
            obj("timestamp" to minute, "metrics" to rows.flatMap { it.value.keys }.distinct().map { n ->
                obj("name" to "firmware-$n", "value" to agg(n, rows.mapNotNull { r -> r.value[n]?.let { r.key to it } }))
            })
        })

    // ---- health screens ----

    private fun dayAgg(u: User, id: String, day: LocalDate, z: ZoneId) = agg(id, u.series(id, ms(day, z), ms(day.plusDays(1), z)))

    private fun homePage(u: User, t: Long, z: ZoneId): JsonObject {
        val day = dateOf(t, z)
        val cards = ArrayList<Pair<Long, JsonObject>>()
        dayLogs(u, day, z).forEach { cards += it.l("start_time")!! to logCard(u, it, z) }
        night(u, day, z)?.let { n ->
            cards += n.to to obj("type" to "sleep", "id" to "sleep-$day", "header" to header("Sleep", "Score ${n.score}", n.to, z, "ic_sleep"),
                "sleep" to obj("breakdown" to listOf("Asleep" to n.asleep, "Deep" to n.dur(2), "REM" to n.dur(3), "Light" to n.dur(1))
                    .map { (k, v) -> obj("title" to txt(k), "value" to txt(hm(v))) }))
        }
        if (!day.isAfter(LocalDate.now(z))) cards += bioscopeCard(u, day, z)
        return obj("onboarding" to if (u.forms.containsKey("bioscope")) JsonArray() else listOf(obj("type" to "bioscope_onboarding",
                "title" to txt("Set up your Bioscope"), "subtitle" to txt("Answer a few questions to personalise your readings"),
                "click_action" to obj("action" to "deeplink", "text" to "Start", "deeplink" to obj("url" to "continuex://bioscope_onboarding", "params" to obj("form_type" to "bioscope"))),
                "icon" to asset("abstract"))),
            "bottom_section" to obj("timeline" to cards.sortedByDescending { it.first }.map { it.second } + obj("type" to "activity_layout",
                "start_activity" to obj("top_row_buttons" to listOf("Workout" to "add_activity", "Food" to "add_food", "Mood" to "add_mood").map { (k, h) ->
                    obj("title" to txt(k), "click_action" to link(h), "icon" to asset(k.lowercase())) },
                    "bottom_row_button" to obj("title" to txt("Start a workout"), "click_action" to link("add_activity"), "icon" to asset("workout"))))),
            "top_section" to obj("collapsed" to obj("hero_metrics" to data.a("metrics").objs().filter { it.has("hero") }.map {
                obj("id" to it.s("hero"), "meta_data" to obj("levels" to it.a("levels")))
            })))
    }

    private fun logCard(u: User, log: JsonObject, z: ZoneId): JsonObject {
        val type = log.s("activity_log_type")!!
        val start = log.l("start_time")!!
        val end = log.l("end_time")!!
        val items = log.o(type)!!.a("item_details").objs()
        val id = log.s("activity_log_id")
        return when (type) {
            "workout" -> {
                val minutes = (end - start) / 60_000
                val kcal = items.sumOf { i -> i.o("measurements")?.let { m -> (m.l("calories") ?: 0L) * minutes / maxOf(m.l("quantity") ?: 1L, 1L) } ?: 0L }
                obj("type" to "workout", "id" to id, "header" to header(items.first().s("name").orEmpty(), "$minutes min", start, z, "ic_timeline_activity"),
                    "workout" to obj("item_details" to items, "stats" to listOf(stat("Duration", "$minutes", "min"),
                        stat("Avg heart rate", fmt(agg("hr", u.series("hr", start, end + 1))) ?: "--", "bpm"), stat("Calories", "$kcal", "kcal"))))
            }
            "nutrition" -> obj("type" to "nutrition", "id" to id, "nutrition" to obj("item_details" to items),
                "header" to header(items.joinToString { it.s("name").orEmpty() }, "${items.sumOf { it.o("measurements")?.l("calories") ?: 0L }} kcal", start, z, "ic_timeline_food"))
            else -> {
                val m = items.first()
                obj("type" to "mood", "id" to id, "mood" to obj("item_details" to items), "header" to header(m.s("name").orEmpty(), log.s("user_notes").orEmpty(), start, z, "ic_timeline_mood"),
                    "click_action" to obj("action" to "deeplink", "deeplink" to obj("url" to "continuex://mood_edit", "params" to obj("activity_catalog_id" to m.s("id"),
                        "start_time" to start.toString(), "user_note" to log.s("user_notes").orEmpty(), "activity_sub_type" to m.s("activity_subtype").orEmpty(), "page_title" to m.s("name")))))
            }
        }
    }

    /**
     * Home's metric cards for the day of [t], up to [t] or the day's end: steps and HRV (metric_2, metric_3), brain flow's
     * last two hours (metric_4) and heart rate's averages (metric_5). Live on today, where the app puts the tracker's values in.
     */
    private fun metricsSection(u: User, t: Long, z: ZoneId): JsonObject {
        val day = dateOf(t, z)
        val end = minOf(maxOf(t, now()), ms(day.plusDays(1), z))
        val last = u.metrics.subMap(ms(day, z), end).keys.lastOrNull()
        fun block(id: String, type: String, title: String, v: Double?) = obj("type" to type, "title" to title, "subtitle" to txt(title),
            "metric" to obj("value_text" to txt(fmt(v) ?: ""), "unit_text" to txt(unit(id)), "value" to v), "level" to obj("should_show" to true))
        fun blocks(id: String): List<JsonObject> {
            val now = u.series(id, ms(day, z), end).lastOrNull()
            return listOf(block(id, "current", "Now", now?.second),
                block(id, "avg_15", "15 min avg", now?.let { (at, _) -> agg(id, u.series(id, at - 15 * 60_000, at + 1)) }),
                block(id, "avg_today", "Today's avg", dayAgg(u, id, day, z)), block(id, "avg_yesterday", "Yesterday's avg", dayAgg(u, id, day.minusDays(1), z)))
        }
        fun card(type: String, id: String) = obj("type" to type, "id" to id, "icon" to asset("icon_$id"), "title" to txt(label(id)),
            "click_action" to trendLink(id, t), "timestamp" to last)
        val graphFrom = end - 2 * 3600_000
        return obj("type" to "metrics", "title" to txt("Your metrics"), "is_live" to (day == LocalDate.now(z)), "timestamp" to last, "cards" to listOf(
            card("metric_2", "steps").apply { add("value", txt(fmt(dayAgg(u, "steps", day, z)) ?: "--")); add("unit", txt(unit("steps"))) },
            card("metric_3", "hrv").apply { add("value", txt(fmt(dayAgg(u, "hrv", day, z)) ?: "--")); add("unit", txt(unit("hrv"))) },
            card("metric_4", "cbf").apply {
                add("metrics", json(blocks("cbf"))); add("meta_data", obj("levels" to metricDef("cbf")!!.a("levels")))
                add("graph_data", obj("graph" to obj("type" to "line", "data_points" to (graphFrom until end step 5 * 60_000L).map { a ->
                    val pts = u.series("cbf", a, a + 5 * 60_000)
                    obj("time" to a, "value" to (fmt(agg("cbf", pts)) ?: ""), "low" to fmt(pts.minOfOrNull { it.second }), "high" to fmt(pts.maxOfOrNull { it.second }))
                }), "empty_state" to obj("is_empty" to (last == null), "title" to txt("No readings yet"))))
            },
            card("metric_5", "hr").apply { add("metrics", json(blocks("hr"))); add("meta_data", obj("levels" to metricDef("hr")!!.a("levels"))) }))
    }

    /** Home's info cards for a day with readings: its glide score against the day before (rich_info), and how long the tracker was worn (text_info). */
    private fun infoWidget(u: User, t: Long, z: ZoneId): JsonObject? {
        val day = dateOf(t, z)
        val minutes = u.metrics.subMap(ms(day, z), ms(day.plusDays(1), z)).keys.map { it / 60_000 }.distinct().size
        if (minutes == 0) return null
        val glide = dayAgg(u, "glide_score", day, z)
        val before = dayAgg(u, "glide_score", day.minusDays(1), z)
        return obj("type" to "info_widget", "cards" to listOfNotNull(
            glide?.let { obj("type" to "rich_info", "id" to "glide_score", "image" to asset("glide_score"), "click_action" to trendLink("glide_score", t),
                "metric" to obj("value_text" to txt(fmt(it)), "unit_text" to txt(label("glide_score")), "value" to it),
                "trend" to obj("has_increased" to (before != null && it > before),
                    "value" to obj("value_text" to txt(before?.let { b -> fmt(abs(it - b)) } ?: "--"), "unit_text" to txt("vs yesterday")))) },
            obj("type" to "text_info", "id" to "worn", "title" to txt("Tracker worn for ${hm(minutes * 60_000L)}"),
                "click_action" to trendLink("signal_quality", t))))
    }

    private fun bioscopeCard(u: User, day: LocalDate, z: ZoneId): Pair<Long, JsonObject> {
        val shown = listOf("glide_score", "cbf", "turbulence_v2", "hr").mapNotNull { id -> dayAgg(u, id, day, z)?.let { id to it } }
        val last = u.metrics.subMap(ms(day, z), ms(day.plusDays(1), z)).keys.lastOrNull()?.takeIf { shown.isNotEmpty() } ?: ms(day, z)
        val metrics = shown.map { (id, v) ->
            val l = level(id, v)
            obj("id" to id, "name" to label(id), "value" to txt("${fmt(v)} ${unit(id)}".trim()), "tag" to l?.let {
                obj("label" to it.s("label"), "text_color" to it.s("text_color"), "background_color" to it.s("color"), "background_color_detail" to it.o("background_color_detail"))
            })
        }
        val markup = shown.joinToString("\n\n") { (id, v) -> "**${label(id)}** averaged ${fmt(v)} ${unit(id)}".trim() + (level(id, v)?.let { " (${it.s("label")})" } ?: "") + "." }
        return last to obj("type" to "bioscope", "id" to "bioscope-$day", "header" to header("Bioscope", "Your day so far", last, z, "ic_data_stream"),
            "bioscope" to obj("metrics" to metrics, "content" to obj("markup_text" to markup),
                "next_reading" to if (day == LocalDate.now(z)) txt("Next reading at ${hhmm(Instant.now().plusSeconds(3600).truncatedTo(ChronoUnit.HOURS).toEpochMilli(), z)}") else null,
                "empty_state" to obj("is_empty" to shown.isEmpty(), "title" to txt("No readings yet"), "subtitle" to txt("Wear your tracker to see your Bioscope"))))
    }

    /** The live page: the last two hours, graph times in ms as the live cards read them. */
    private fun betaMetrics(u: User, t: Long, z: ZoneId): JsonObject {
        val from = t - 2 * 3600_000
        fun graph(id: String) = obj("graph" to obj("type" to "line", "data_points" to (from until t step 5 * 60_000L).map { a ->
            obj("time" to a, "value" to (fmt(agg(id, u.series(id, a, a + 5 * 60_000))) ?: ""))
        }))
        val items = data.a("metrics").objs().filter { it.b("beta") }.mapNotNull { def ->
            val id = def.s("id")!!
            val pts = u.series(id, from, t + 1).ifEmpty { return@mapNotNull null }
            obj("id" to id, "last_sync_time" to pts.last().first, "title" to txt(def.s("label")), "click_action" to trendLink(id, t),
                "index_value" to obj("numerator" to txt(fmt(pts.last().second)), "denominator" to txt(def.s("unit"))),
                "bottom_line" to txt("Updated ${hhmm(pts.last().first, z)}"),
                "average_values" to listOf(obj("timestamp" to t, "value" to fmt(agg(id, pts)))), "graph_data" to graph(id))
        }
        val glide = dayAgg(u, "glide_score", dateOf(t, z), z)
        return obj("feed_metadata" to obj("feed_priority_list" to obj("list" to listOf("hero_metric", "compare_graph_1", "metric_grid_1"))),
            "sections" to obj(
                "hero_metric" to glide?.let { obj("id" to "glide_score", "title" to txt("Glide Score"), "subtitle" to txt("Today"), "click_action" to trendLink("glide_score", t),
                    "metric_bounds" to obj("numerator" to fmt(it), "denominator" to "100"),
                    "visual_representation" to obj("visual_type" to "wave", "fill_percentage" to it.roundToInt().coerceIn(0, 100))) },
                "metric_grid_1" to obj("title" to txt("Beta Metrics"), "type" to "live", "metric_grid_items" to items),
                "compare_graph_1" to obj("title" to txt("Brain flow and heart rate"), "metrics" to listOf("cbf" to "#4FC3F7", "hr" to "#FF6B6B").map { (id, color) ->
                    val last = u.series(id, from, t + 1).lastOrNull()
                    obj("id" to id, "title" to txt(label(id)), "index_value" to obj("numerator" to txt(fmt(last?.second) ?: "--"), "denominator" to txt(unit(id))),
                        "bottom_line" to txt("Last 2 hours"), "click_action" to trendLink(id, t), "graph_data" to graph(id),
                        "fill" to obj("type" to "gradient", "gradient" to obj("colors" to listOf(color, "#00000000"), "locations" to listOf(0, 1))),
                        "stroke" to obj("type" to "solid", "color" to color))
                })))
    }

    private class Night(val from: Long, val to: Long, val segs: List<Triple<Long, Long, Int>>) {
        fun dur(stage: Int) = segs.filter { it.third == stage }.sumOf { it.second - it.first }
        val asleep get() = dur(1) + dur(2) + dur(3)
        val efficiency get() = (asleep * 100 / maxOf(to - from, 1L)).toInt()
        val score get() = (efficiency * 0.5 + minOf(asleep / (8 * 3600_000.0), 1.0) * 50).roundToInt()
    }

    /** The night ending on [day]: sleep_state readings (0 awake, 1 light, 2 deep, 3 REM) from 18:00 before to noon. */
    private fun night(u: User, day: LocalDate, z: ZoneId): Night? {
        val s = u.series("sleep_state", day.minusDays(1).atTime(18, 0).atZone(z).toInstant().toEpochMilli(), day.atTime(12, 0).atZone(z).toInstant().toEpochMilli())
        val first = s.indexOfFirst { it.second >= 1 }
        val last = s.indexOfLast { it.second >= 1 }
        if (first < 0) return null
        val segs = (first..last).map { i ->
            val (t, v) = s[i]
            Triple(t, if (i < last) minOf(s[i + 1].first, t + 5 * 60_000) else t + 60_000, v.toInt().coerceIn(0, 3))
        }
        return Night(s[first].first, segs.last().second, segs)
    }

    private val stages = listOf(Triple(0, "Awake", "awake"), Triple(3, "REM", "rem"), Triple(1, "Light", "light_sleep"), Triple(2, "Deep", "deep_sleep"))
    private val stageColors = mapOf(0 to "#F5A623", 3 to "#7B61FF", 1 to "#4FC3F7", 2 to "#1E40AF")

    private fun sleepDetails(u: User, day: LocalDate, z: ZoneId): JsonObject {
        val n = night(u, day, z) ?: throw notFound("Empty")
        fun row(k: String, v: String) = obj("title" to txt(k), "value" to txt(v))
        val graphs = listOf("hr", "cbf").mapNotNull { id ->
            if (u.series(id, n.from, n.to).isEmpty()) return@mapNotNull null
            obj("metric_data" to metricData(id), "graph" to obj("type" to "line", "x_axis_range" to obj("min" to n.from / 1000, "max" to n.to / 1000),
                "data_points" to (n.from until n.to step 5 * 60_000L).map { a -> obj("time" to a / 1000, "value" to (fmt(agg(id, u.series(id, a, a + 5 * 60_000))) ?: "")) }))
        }
        val cards = listOf("hr", "hrv", "cbf").mapNotNull { id ->
            agg(id, u.series(id, n.from, n.to))?.let { v -> obj("type" to "metric_2", "id" to id, "icon" to asset("icon_$id"), "title" to txt("Avg ${label(id).lowercase()}"),
                "value" to txt(fmt(v)), "unit" to txt(unit(id)), "click_action" to trendLink(id, n.to), "timestamp" to n.to,
                "info_section" to obj("data" to obj("title" to txt(label(id)), "blog_section" to listOf(obj("title" to txt("What it tells"), "content" to metricDef(id)!!.s("about")))))) }
        }
        return obj("title" to txt("Sleep"), "subtitle" to txt("${hhmm(n.from, z)} - ${hhmm(n.to, z)}"),
            "subtitle_click_action" to obj("action" to "info", "text" to "How is sleep scored?"),
            "sleep_data" to obj("title" to txt("Sleep score"), "score" to txt(n.score),
                "breakdown" to listOf(row("Time asleep", hm(n.asleep)), row("Time in bed", hm(n.to - n.from)), row("Efficiency", "${n.efficiency}%")),
                "duration" to listOf(row("Duration", hm(n.asleep))),
                "sections" to listOf(
                    obj("type" to "sleep_stages", "title" to txt("Sleep stages"), "stages" to stages.map { (s, title, _) ->
                        obj("title" to txt(title), "percentage" to (n.dur(s) * 100 / maxOf(n.to - n.from, 1L)).toInt(), "percentage_color" to stageColors[s],
                            "color" to stageColors[s], "time" to txt(hm(n.dur(s))))
                    }),
                    obj("type" to "graph", "sleep_graphs" to graphs),
                    obj("type" to "metrics", "title" to txt("Overnight"), "is_live" to false, "cards" to cards, "timestamp" to n.to),
                    obj("type" to "info", "title" to txt("Know more"), "info_cards" to data.a("sleep_info"))),
                "sleep_stage_graph" to obj("graph" to obj("data_points" to n.segs.map { (a, b, s) ->
                    obj("start_time" to a / 1000, "end_time" to b / 1000, "value" to "$s", "stage_type" to stages.first { it.first == s }.third)
                }))))
    }

    private fun homeCalendar(u: User, z: ZoneId): JsonObject {
        val today = LocalDate.now(z)
        val first = minOf(dateOf(u.createdAt, z), u.metrics.firstEntry()?.key?.let { dateOf(it, z) } ?: today, u.logs.values.minOfOrNull { dateOf(it.l("start_time")!!, z) } ?: today)
        return obj("calendar" to obj("dates" to days(first, today).map { d ->
            obj("date" to d.format(DateTimeFormatter.BASIC_ISO_DATE), "bio_markers" to listOfNotNull(dayAgg(u, "glide_score", d, z)?.let { obj("type" to "glide_score", "value" to it.roundToInt()) }))
        }))
    }

    private fun widget(u: User, z: ZoneId): JsonObject {
        val today = LocalDate.now(z)
        fun m(id: String, icon: String) = obj("title" to txt(label(id)), "icon" to asset(icon),
            "value" to dayAgg(u, id, today, z).let { obj("value_text" to txt(fmt(it) ?: "--"), "unit_text" to txt(unit(id)), "value" to it) })
        val last = u.metrics.subMap(ms(today, z), ms(today.plusDays(1), z)).keys.lastOrNull()
        return obj("widget_title" to obj("normal_text" to txt("Today's Bioscope"), "short_text" to txt("Today")), "timestamp" to (last ?: now()),
            "is_empty_data" to (last == null), "hero_metric" to m("glide_score", "icon_hero_glide_score"),
            "metrics" to listOf(m("cbf", "icon_hero_brain_flow"), m("turbulence_v2", "icon_hero_turbulence")))
    }

    // ---- leaderboard ----

    private fun leaderboard(u: User, r: Req): JsonObject {
        val lb = data.o("leaderboard")!!
        val groups = lb.a("groups").objs()
        val group = groups.firstOrNull { it.s("id") == (r.q["group_id"]?.takeIf { g -> g.isNotBlank() } ?: "app_team") } ?: throw notFound("No such leaderboard")
        val filters = lb.a("filters").objs()
        val filter = filters.firstOrNull { it.s("id") == r.q["filter"] } ?: filters.first()
        val metric = filter.s("metric")!!
        val sameSex = r.q["gender_filter"] == "true"
        val today = LocalDate.now(r.zone)
        class Row(val id: String, val name: String, val sex: String?, val team: String, val value: Double?)
        val rows = lb.a("members").objs().filter { m -> m.a("groups").any { it.asString == group.s("id") } }
            .map { Row(it.s("id")!!, it.s("name")!!, it.s("sex"), it.s("team").orEmpty(), it.o("values")?.get(metric)?.asDouble) } +
            users.values.map { Row(it.id, it.profile?.s("name") ?: it.email.substringBefore('@'), it.profile?.s("sex"), it.profile?.s("user_home_country").orEmpty(), dayAgg(it, metric, today, r.zone)) }
        val mySex = u.profile?.s("sex")
        val shown = rows.filter { it.value != null && (!sameSex || mySex == null || it.sex == mySex || it.id == u.id) }.sortedByDescending { it.value }
        fun section(title: String, items: List<JsonObject>) = obj("section_title" to txt(title), "filter_section" to items)
        return obj("name" to txt(group.s("name")), "id" to group.s("id"), "has_more_leaderboards" to (groups.size > 1), "sub_text" to "Today's ${filter.s("name")}",
            "members" to shown.map { obj("name" to txt(it.name), "id" to it.id, "value" to fmt(it.value), "is_me" to (it.id == u.id), "sub_text" to txt(it.team)) },
            "filters" to listOf(section("Metric", filters.map { obj("name" to txt(it.s("name")), "display_name" to txt(it.s("name")), "id" to it.s("id"), "is_applied" to (it == filter)) })),
            "additional_filters" to listOf(section("Filters", listOf(obj("name" to txt("Same gender only"), "display_name" to txt("Same gender"), "id" to "gender", "is_applied" to sameSex)))),
            "blocker" to if (shown.any { it.id == u.id }) null else obj("title" to txt("The leaderboard is missing you!"),
                "sub_title" to txt("Wear your tracker today to get on the board."), "cta_title" to txt("Today's board closes in"), "cta_type" to "timer",
                "cta_timer" to ms(today.plusDays(1), r.zone)))
    }

    // ---- small helpers ----

    private fun header(title: String, subtitle: String, t: Long, z: ZoneId, icon: String) =
        obj("title" to txt(title), "subtitle" to txt(subtitle), "time_label" to txt(hhmm(t, z)), "icon" to asset(icon))

    private fun stat(title: String, value: String, unit: String) = obj("title" to txt(title), "value" to txt(value), "unit" to txt(unit))

    private fun link(host: String) = obj("action" to "deeplink", "deeplink" to obj("url" to "continuex://$host"))

    private fun asset(name: String) = obj("url" to "${baseUrl}assets/$name.png")

    private fun dateOf(ms: Long, z: ZoneId): LocalDate = Instant.ofEpochMilli(ms).atZone(z).toLocalDate()

    private fun ms(d: LocalDate, z: ZoneId) = d.atStartOfDay(z).toInstant().toEpochMilli()

    private fun days(from: LocalDate, to: LocalDate) = generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(to) }.toList()

    private fun hhmm(ms: Long, z: ZoneId): String = DateTimeFormatter.ofPattern("HH:mm").format(Instant.ofEpochMilli(ms).atZone(z))

    private fun hm(ms: Long) = "${ms / 3600_000}h ${ms / 60_000 % 60}m"

    private fun fmt(v: Double?) = v?.let {
        if (abs(it) >= 100 || abs(it - it.roundToLong()) < 0.005) it.roundToLong().toString() else String.format(Locale.US, if (abs(it) < 1) "%.2f" else "%.1f", it)
    }

    private fun txt(s: Any?) = obj("text" to s?.toString())

    private fun obj(vararg p: Pair<String, Any?>) = JsonObject().apply { p.forEach { (k, v) -> if (v != null) add(k, json(v)) } }

    private fun json(v: Any?): JsonElement = when (v) {
        null -> JsonNull.INSTANCE
        is JsonElement -> v
        is String -> JsonPrimitive(v)
        is Number -> JsonPrimitive(v)
        is Boolean -> JsonPrimitive(v)
        is Iterable<*> -> JsonArray().apply { v.forEach { add(json(it)) } }
        else -> JsonPrimitive(v.toString())
    }

    private fun JsonObject.s(k: String) = get(k)?.takeIf { it.isJsonPrimitive }?.asString
    private fun JsonObject.l(k: String) = s(k)?.toDoubleOrNull()?.toLong()
    private fun JsonObject.b(k: String) = get(k)?.takeIf { it.isJsonPrimitive }?.asBoolean == true
    private fun JsonObject.o(k: String) = get(k)?.takeIf { it.isJsonObject }?.asJsonObject
    private fun JsonObject.a(k: String) = get(k)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
    private fun JsonArray.objs() = filter { it.isJsonObject }.map { it.asJsonObject }

    private val PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==")
}
