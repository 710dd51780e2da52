package com.application.continuex

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import stubs.backend.Backend

/**
 * Runs the app under Robolectric against the stand-in backend on this machine: the backend starts
 * (and points BuildConfig.BASE_URL at itself) before the application is created, and its classes
 * stay outside the sandbox, so that tests read the same backend the app talks to.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        Backend.start()
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("stubs.backend")
            .doNotAcquirePackage("com.google.gson")
            .build()
}
