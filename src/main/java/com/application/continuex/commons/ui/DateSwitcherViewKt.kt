/*
 * Alphas this view gives its chevrons, which are also read back as their enabled state.
 */
@file:JvmName("DateSwitcherViewKt")

package com.application.continuex.commons.ui

const val NAVIGATION_BUTTON_DISABLED_ALPHA: Float = 0.3f
const val NAVIGATION_BUTTON_ENABLED_ALPHA: Float = 1.0f
