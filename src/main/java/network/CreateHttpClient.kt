/*
 * Builds a Ktor client on the given engine that logs all traffic through logDebug and decodes JSON
 * with kotlinx.serialization.
 */
package network

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.example.leader_board_with_api.logDebug

fun createHttpClient(engine: HttpClientEngine) = HttpClient(engine) {
  install(Logging){
    // Logs headers and bodies too, not just request lines.
    level = LogLevel.ALL
    logger = object : Logger { // Custom logger for debugging
      override fun log(message: String) {
        logDebug("KTOR",message)
      }
    }
  }
  install(ContentNegotiation) {
    json(Json {
      // Unknown JSON fields are skipped instead of failing decoding.
      ignoreUnknownKeys = true
    })
  }
}
