/*
 * Lists the four states the home feed can be in.
 */
package com.application.continuex.features.main.home

enum class HomeFeedState {
    LOADING, EMPTY, SUCCESS, ERROR
}
