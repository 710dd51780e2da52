/*
 * Models a failed call as a closed set of kinds, each fixing its HTTP status, with Unknown
 * carrying any status; instances serve as the error side of Result.
 */
package util

/**
 * A failed call: code is the HTTP status where one applies (-1 otherwise), message is for logs and
 * userErrorMessage is shown to the user.
 */
sealed class NetworkError(val message: String, val userErrorMessage: String, val code: Int = -1) : Error {
    class Serialization(message: String, userMessage: String) : NetworkError(message, userMessage)
    class NoInternet(message: String, userMessage: String) : NetworkError(message, userMessage)
    class Unauthorized(message: String, userMessage: String) : NetworkError(message, userMessage, 401)
    class Conflict(message: String, userMessage: String) : NetworkError(message, userMessage, 409)
    class RequestTimeout(message: String, userMessage: String) : NetworkError(message, userMessage, 408)
    class PayloadTooLarge(message: String, userMessage: String) : NetworkError(message, userMessage, 413)
    class TooManyRequests(message: String, userMessage: String) : NetworkError(message, userMessage, 429)
    class ServerError(message: String, userMessage: String) : NetworkError(message, userMessage, 500)
    /**
     * Unknown keeps whatever status it is given, e.g. 503, and -1 when none is passed.
     */
    class Unknown(message: String, userMessage: String, code: Int = -1) : NetworkError(message, userMessage, code)

    /**
     * Prints the kind, status and log message only, e.g. "Unauthorized(401, expired)";
     * userErrorMessage is left out.
     */
    override fun toString() = "${this::class.simpleName}($code, $message)"
}
