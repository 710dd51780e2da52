/*
 * Enumerates sign-in providers, each holding its lowercase string value.
 */
package com.application.continuex.features.login.models

enum class Provider(val value: String) {
    GOOGLE("google")
}
