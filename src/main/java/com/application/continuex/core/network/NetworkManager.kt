/*
 * Sends the app's backend requests through Retrofit and turns every outcome into a NetworkResult
 * instead of throwing. Each public call checks connectivity first, then sends the request with the
 * headers from getHeaders, and passes the BaseAPIResponse wrapper to handleResponse, which
 * converts its data into the caller's class. Any exception goes to handleError. Two Retrofit
 * clients are built lazily and share one Gson: the main one uses 30-second timeouts, the gzip
 * interceptor and the token authenticator, and the upload one uses 100-second timeouts and neither
 * of those. AppPreferences and LogOutHelper come from Koin on first access, so Koin must be
 * started before any request.
 */
package com.application.continuex.core.network

import com.application.continuex.BuildConfig
import com.application.continuex.app.ContinueApplication
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.login.LogOutHelper
import com.application.continuex.features.main.home.v2.typeadapters.CardTypeAdapterFactory
import com.application.continuex.features.main.home.v2.typeadapters.SectionTypeAdapterFactory
import com.application.continuex.features.main.timeline.data.data.TimelineAdapterFactory
import com.application.continuex.utils.DeviceInfoUtil
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkManager : KoinComponent {

    /**
     * Lenient parsing plus the three adapter factories are what let polymorphic timeline, card and
     * section models deserialize. The same instance backs both Retrofit converters and the
     * conversion in handleResponse.
     */
    val gson: Gson by lazy {
        GsonBuilder().setStrictness(Strictness.LENIENT)
        .registerTypeAdapterFactory(TimelineAdapterFactory())
        .registerTypeAdapterFactory(CardTypeAdapterFactory())
        .registerTypeAdapterFactory(SectionTypeAdapterFactory())
        .create()
    }

    private val retrofit: Retrofit by lazy {
        buildRetrofit()
    }

    private val uploadRetrofit: Retrofit by lazy {
        buildUploadRetrofit()
    }

    private val appPreferences: AppPreferences by inject()
    private val logOutHelper: LogOutHelper by inject()
    /**
     * Computed once at first use, so this header value keeps the offset of that moment, while
     * x-user-time-zone is read again on every call.
     */
    private val timeZoneOffset: Long by lazy {
        getSystemTimezoneOffsetInEpochMillis()
    }

    private val apiService: APIService by lazy {
        retrofit.create(APIService::class.java)
    }

    private val uploadApiResponse: UploadAPIService by lazy {
        uploadRetrofit.create(UploadAPIService::class.java)
    }

    private val networkValidator : NetworkValidator by lazy {
        NetworkValidatorImpl(context = ContinueApplication.context)
    }

    /**
     * Without connectivity it returns an Error and sends no request.
     */
    suspend fun <T> get(endpoint: String, c: Class<T>): NetworkResult<T> {
        if (!networkValidator.isNetworkAvailable()) {
            return NetworkResult.Error(message = "No network connection")
        }

        // The endpoint is appended with no separator, so it must supply any slash that BASE_URL
        // lacks.
        val fullUrl = BuildConfig.BASE_URL + endpoint
        return try {
            val response: BaseAPIResponse<Any> = apiService.get(fullUrl, getHeaders())
            handleResponse(response, c)
        } catch (e: Exception) {
            handleError(e)
        }
    }

    suspend fun <T> get(endpoint: String, queryParams: Map<String, String>, type: Class<T>): NetworkResult<T> {
        if (!networkValidator.isNetworkAvailable()) {
            return NetworkResult.Error(message = "No network connection")
        }
        val fullUrl = BuildConfig.BASE_URL + endpoint
        return try {
            val response: BaseAPIResponse<Any> = apiService.get(fullUrl, queryParams, getHeaders())
            handleResponse(response, type)
        } catch (e: Exception) {
            handleError(e)
        }
    }

    suspend fun <T> post(endpoint: String, body: Any, type: Class<T>): NetworkResult<T> {
        if (!networkValidator.isNetworkAvailable()) {
            return NetworkResult.Error(message = "No network connection")
        }
        val fullUrl = BuildConfig.BASE_URL + endpoint
        return try {
            val response: BaseAPIResponse<Any> = apiService.post(fullUrl, body, getHeaders())
            handleResponse(response, type)
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    /**
     * These reified forms pass only T's raw class to Gson, so type arguments such as a List's
     * element type are not available to the conversion.
     */
    suspend inline fun <reified T> get(endpoint: String): NetworkResult<T> = get(endpoint, T::class.java)

    suspend inline fun <reified T> get(endpoint: String, qParams: Map<String, String>): NetworkResult<T> =
        get(endpoint, qParams, T::class.java)

    suspend inline fun <reified T> post(endpoint: String, body: Any): NetworkResult<T> = post(endpoint, body, T::class.java)

    /** Typed-body form; the JVM name keeps it apart from the one-type-argument post. */
    @JvmName("postTyped")
    suspend inline fun <reified Req : Any, reified Res> post(path: String, body: Req): NetworkResult<Res> =
        post(path, body, Res::class.java)

    /**
     * The upload URL is used as given, without the BASE_URL prefix. Only the S3 headers are sent,
     * so there is no Authorization header, and the response is discarded in favour of
     * Success(Unit).
     */
    suspend fun s3Upload(uploadUrl: String, body: RequestBody, fileName: String, mimetype: String): NetworkResult<Unit> {
        if (!networkValidator.isNetworkAvailable()) {
            return NetworkResult.Error(message = "No network connection")
        }
        return try {
            uploadApiResponse.upload(uploadUrl, body, getS3UploadHeaders(fileName, mimetype))
            NetworkResult.Success(Unit)
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    /**
     * A status code of "success" with data gives Success. Any other code gives "No data received",
     * even for a failure code. With no status at all, the presence of data alone decides the
     * result; for example, {"data":{…}} with no status still succeeds.
     */
    private fun <T> handleResponse(response: BaseAPIResponse<Any>, type: Class<T>): NetworkResult<T> {
        val status = response.status
        val code = status?.code
        if (code != null) {
            if (code == "success") {
                val data = response.data
                return if (data != null) {
                    // Safe conversion: first to JSON, then to target type
                    val json = gson.toJson(data)
                    val result = gson.fromJson(json, type)
                    NetworkResult.Success(result)
                } else {
                    NetworkResult.Error(message = "No data received")
                }
            }
            return NetworkResult.Error(message = "No data received")
        }

        val data = response.data
        return if (data != null) {
            val json = gson.toJson(data)
            val result = gson.fromJson(json, type)
            NetworkResult.Success(result)
        } else {
            NetworkResult.Error(message = "No data received")
        }
    }

    /**
     * I/O failures and unexpected errors become message-only Errors. HTTP error statuses go to
     * extractErrorBody so the server's own code and message are kept.
     */
    private fun <T> handleError(t: Throwable): NetworkResult<T> {
        return when (t) {
            is IOException -> NetworkResult.Error(message = "Network error: ${t.message}")
            is HttpException -> {
                extractErrorBody(t)
            }
            else -> NetworkResult.Error(message = "Unknown error: ${t.message}")
        }
    }

    private fun extractErrorBody(httpException: HttpException): NetworkResult.Error {
        // The error body can be read only once, and this call consumes it.
        val errorBody = httpException.response()?.errorBody()?.string()
        return if (errorBody != null) {
            try {
                // A plain Gson, without the lenient setting or the adapter factories, which is
                // enough because only status is read. A missing status yields empty code and
                // message strings.
                val gson = Gson()
                val type = object : TypeToken<BaseAPIResponse<Any>>() {}.type
                val errorResponse: BaseAPIResponse<Any> = gson.fromJson(errorBody, type)
                NetworkResult.Error(
                    code = errorResponse.status?.code ?: "",
                    message = errorResponse.status?.message ?: ""
                )
            } catch (e: Throwable) {
                // When the body is not a BaseAPIResponse, the result falls back to the HTTP status
                // message.
                NetworkResult.Error(message = httpException.message())
            }
        } else {
            NetworkResult.Error(message = httpException.message())
        }
    }

    /**
     * Built fresh on every request, so a token or user id saved after login is sent with the next
     * call. Null or empty values leave out the Authorization and x-user-id headers.
     */
    fun getHeaders() : Map<String, String> {
        val headers : MutableMap<String, String> = mutableMapOf(
            "Content-Type" to "application/json",
            "Accept" to "application/json",
            "x-user-time-zone" to ZoneId.systemDefault().toString(),
            "x-platform" to "Android",
            "x-os-version" to DeviceInfoUtil.getOsVersion(),
            "x-client-id" to DeviceInfoUtil.getDeviceId(ContinueApplication.context).toString(),
            "x-app-version" to DeviceInfoUtil.getAppVersion(ContinueApplication.context),
            "tz_offset" to timeZoneOffset.toString(),
            "x-user-home-country" to Locale.getDefault().country,
            "x-locale" to Locale.getDefault().toString(),
        )
        val authToken = appPreferences.getAuthToken()
        val userId = appPreferences.getUserId()

        if(!authToken.isNullOrEmpty()){
            headers["Authorization"] = "Bearer $authToken"
        }
        if(!userId.isNullOrEmpty()){
            headers["x-user-id"] = userId
        }
        return headers
    }

    /**
     * The caller's mimetype becomes Content-Type, and the original filename travels as an
     * x-amz-meta object-metadata header.
     */
    private fun getS3UploadHeaders(fileName: String, mimetype: String): Map<String, String> {
        return mapOf(
            "Content-Type" to mimetype,
            "x-amz-meta-original-filename" to fileName,
        )
    }

    /**
     * Retrofit.Builder requires a base URL even though the calls above pass complete URLs.
     */
    private fun buildRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL)
            .client(getOKHttpBuilder().build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    private fun buildUploadRetrofit(): Retrofit{
        return Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL)
            .client(getUploadOkhttpBuilder().build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    private fun getOKHttpBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)

        // Application interceptors run in the order they are added, so the debug loggers below see
        // the request as this interceptor passes it on.
        builder.addInterceptor(GzipJsonRequestInterceptor())

        // OkHttp consults the authenticator when a response comes back 401, giving
        // TokenAuthenticator the chance to retry or hand off to LogOutHelper.
        builder.authenticator(TokenAuthenticator(appPreferences, logOutHelper))

        // Request and response logging exists only in debug builds, and the Authorization value is
        // masked in HttpLoggingInterceptor output.
        if (BuildConfig.DEBUG) {
            builder.addInterceptor { chain ->
                val request = chain.request()
                NetworkLogger.logRequest(request)
                val response = chain.proceed(request)
                NetworkLogger.logResponse(response)
                response
            }

            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            loggingInterceptor.redactHeader("Authorization")
            builder.addInterceptor(loggingInterceptor)

            // The preference is read once, when the lazy client is built, so toggling it later has
            // no effect until the process restarts.
            if(appPreferences.isChuckerEnabled()){
                builder.addInterceptor(
                    ChuckerInterceptor.Builder(ContinueApplication.context)
                        .build()
                )
            }
        }
        return builder
    }

    private fun getUploadOkhttpBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .writeTimeout(100, TimeUnit.SECONDS)
        // Unlike the main client, Chucker here depends only on the preference, not on
        // BuildConfig.DEBUG, and there is no authenticator or gzip interceptor.
        if(appPreferences.isChuckerEnabled()){
            builder.addInterceptor(
                ChuckerInterceptor.Builder(ContinueApplication.context)
                    .build()
            )
        }
        return builder
    }

    private fun getSystemTimezoneOffsetInEpochMillis(instant: Instant = Instant.now()): Long {
        val zoneId = ZoneId.systemDefault()
        // The offset depends on the instant, so daylight saving is reflected. For example, a zone
        // at UTC+5:30 gives 19800 seconds, which is 19800000 milliseconds.
        val offset: ZoneOffset = zoneId.rules.getOffset(instant)
        return offset.totalSeconds * 1000L
    }
}
