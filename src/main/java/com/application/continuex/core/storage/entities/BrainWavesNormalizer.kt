package com.application.continuex.core.storage.entities

/**
 * Turns 0 to 100 scaled values back into band frequencies, mapping 0 to the band minimum and 100
 * to its maximum.
 */
object BrainWavesNormalizer {

    // Frequency range for Alpha waves
    private const val ALPHA_MIN = 8.0f
    private const val ALPHA_MAX = 13.0f

    // Frequency range for Beta waves
    private const val BETA_MIN = 13.0f
    private const val BETA_MAX = 30.0f

    // Frequency range for Gamma waves
    private const val GAMMA_MIN = 30.0f
    private const val GAMMA_MAX = 80.0f

    // Frequency range for Delta waves
    private const val DELTA_MIN = 0.5f
    private const val DELTA_MAX = 4.0f

    // Frequency range for Theta waves
    private const val THETA_MIN = 4.0f
    private const val THETA_MAX = 8.0f

    // Un-normalize function for Alpha frequency
    fun unNormalizeAlphaFreq(alphaFreq: Int): Float {
        // Example: 50 gives 0.5 * 5 + 8 = 10.5; values outside 0 to 100 are not clamped and fall
        // outside the band.
        return (alphaFreq / 100.0f) * (ALPHA_MAX - ALPHA_MIN) + ALPHA_MIN
    }

    // Un-normalize function for Beta frequency
    fun unNormalizeBetaFreq(betaFreq: Int): Float {
        return (betaFreq / 100.0f) * (BETA_MAX - BETA_MIN) + BETA_MIN
    }

    // Un-normalize function for Gamma frequency
    fun unNormalizeGammaFreq(gammaFreq: Int): Float {
        return (gammaFreq / 100.0f) * (GAMMA_MAX - GAMMA_MIN) + GAMMA_MIN
    }

    // Un-normalize function for Delta frequency
    fun unNormalizeDeltaFreq(deltaFreq: Int): Float {
        // Example: 100 gives 1.0 * 3.5 + 0.5 = 4.0, the band's top edge.
        return (deltaFreq / 100.0f) * (DELTA_MAX - DELTA_MIN) + DELTA_MIN
    }

    // Un-normalize function for Theta frequency
    fun unNormalizeThetaFreq(thetaFreq: Int): Float {
        return (thetaFreq / 100.0f) * (THETA_MAX - THETA_MIN) + THETA_MIN
    }

    // Un-normalize power values, assuming they are scaled between 0-100 for both alpha, beta, etc.
    fun unNormalizePower(power: Int): Float {
        // Example: 75 gives 0.75; power gets no offset, only the divide by 100.
        return power / 100.0f
    }
}
