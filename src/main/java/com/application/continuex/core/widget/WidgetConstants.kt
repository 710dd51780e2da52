/*
 * Shared keys for the widget refresh action and WorkManager unique job names.
 */
package com.application.continuex.core.widget

object WidgetConstants {
    const val REFRESH_ACTION = "REFRESH_WIDGET"
    const val PERIODIC_WIDGET_REFRESH = "Refresh Widget Periodically"
    const val ONETIME_WIDGET_REFRESH = "Refresh Widget"
}
