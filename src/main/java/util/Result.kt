/*
 * Pairs success data with typed errors; Nothing lets each variant stand for any Result.
 */
package util

/**
 * Outcome of a repository call: Success carries the (possibly null) body data, Error a typed error.
 */
sealed interface Result<out D, out E : util.Error> {
    data class Success<out D>(val data: D?) : Result<D, Nothing>
    data class Error<out E : util.Error>(val error: E) : Result<Nothing, E>
}
