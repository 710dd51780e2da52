/*
 * Customizes Robolectric's runner in three places: the constructor starts the backend and installs
 * a handler for thread failures, beforeTest switches on provider installation, and
 * createClassLoaderConfig decides which classes the sandbox loads itself.
 */
package com.application.continuex

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import stubs.backend.Backend
import java.lang.reflect.Method

/**
 * Runs the app under Robolectric against the stand-in backend on this machine: the backend starts
 * (and points BuildConfig.BASE_URL at itself) before the application is created, and its classes
 * stay outside the sandbox, so that tests read the same backend the app talks to. As on a device,
 * the manifest's content providers (androidx.startup's initializers among them) are installed before
 * the application's onCreate. Each test runs in a sandbox of its own, as each run of the app is a
 * process of its own.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        Backend.start()
        // Android's own handler for a thread's uncaught exception (the JVM has none, and Crashlytics,
        // which chains to it, would end the JVM): it tells which thread failed and how
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("uncaught exception in thread ${thread.name}:")
            // The failure is printed and swallowed, so a failing background thread leaves the test
            // run going.
            e.printStackTrace()
        }
    }

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // The setter is looked up by name on the environment's runtime class; if it is absent
        // getMethod throws and the test fails before it starts. The flag is set before
        // super.beforeTest sets the environment up.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    /**
     * Packages kept out of the sandbox load once and are shared by test code and backend. The
     * class named per test need not exist: its name, e.g. sandbox.of.<test class>.<method>, only
     * makes each method's configuration different from every other.
     */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("stubs.backend")
            .doNotAcquirePackage("com.google.gson")
            // a sandbox per test: the app's singletons (preferences, the network client) don't outlive it
            .doNotAcquireClass("sandbox.of." + method.declaringClass.name + "." + method.name)
            .build()
}
