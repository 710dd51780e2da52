/*
 * Holds one editable user profile and syncs it with the backend through UserProfileRepository.
 * fetchUserProfile fills both _originalProfile and _profile, updateProfile replaces _profile and
 * recomputes hasChanges against the original, and createUserProfile or saveUpdatedUserProfile send
 * the current profile and, on success, make it the new original. Every network call reports
 * through loading and error, and the two write calls also raise success. Name and date of birth
 * are mirrored into AppPreferences after each successful call, and isAdmin after fetch and create.
 * A separate coroutine keeps isDeviceConnected in step with the BLE connection state.
 */
package com.application.continuex.features.personal_information_page

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.application.continuex.core.NavBarOrchestrator
import com.application.continuex.core.UserSessionManager
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.blev2.repository.BleRepository
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.main.home.repository.HomeRepository
import com.application.continuex.utils.SingleLiveEvent

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.launch

class PersonalInformationViewModel(
    private val appPreferences: AppPreferences,
    private val userRepository: UserProfileRepository,
    private val bleRepository: BleRepository,
    private val homeRepository: HomeRepository,
) : ViewModel() {

    // Loading state for API calls
    private val _loading = MutableLiveData<Boolean>()
    /**
     * Set true before each request, false on Success or Error, and kept true when the repository
     * returns Loading.
     */
    val loading: LiveData<Boolean> = _loading

    // Error state (boolean + message)
    private val _error = MutableLiveData<Pair<Boolean, String>>()
    /**
     * First value says whether an error should be shown, second is the message; a Loading result
     * resets it to (false, "").
     */
    val error: LiveData<Pair<Boolean, String>> = _error

    // Success state for save/create actions
    private val _success = SingleLiveEvent<Boolean>()
    /**
     * Only ever set to true, after a successful create or save.
     */
    val success: LiveData<Boolean> = _success

    /**
     * Written only by the collector in init within this class, but left public and mutable.
     */
    var isDeviceConnected = false

    // Current editable profile
    private val _profile = MutableLiveData<UserProfile>(
        UserProfile(
            userType = 0,
            name = "",
            sex = null,
            dateOfBirth = "",
            userTimeZone = TimeZone.getDefault().id.toString()
        )
    )
    /**
     * Before any fetch it holds a blank profile with userType 0 and the device's default time zone
     * id.
     */
    val profile: LiveData<UserProfile> = _profile

    // Flag indicating if user has made any field changes
    private val _hasChanges = MutableLiveData<Boolean>(false)
    val hasChanges: LiveData<Boolean> = _hasChanges

    // Original fetched profile (used to detect changes)
    private val _originalProfile = MutableLiveData<UserProfile>()
    /**
     * Stays null until a fetch or a successful create/save, and while null updateProfile always
     * reports no changes.
     */
    val originalProfile: LiveData<UserProfile> = _originalProfile

    init {
        viewModelScope.launch {
            // Runs for the life of viewModelScope; only the Connected state counts as connected,
            // every other state maps to false.
            bleRepository.connectionState.collect { state ->
                val isConnected = (state == BleRepository.ConnectionState.Connected)

                if (isDeviceConnected != isConnected) {
                    isDeviceConnected = isConnected
                }
            }
        }
    }

    /**
     * Fetches user profile from backend.
     */
    fun fetchUserProfile() {
        _loading.value = true
        viewModelScope.launch {
            when (val result = userRepository.getUserProfile()) {
                is NetworkResult.Success -> {
                    // Example of the fallback below: a height of null or ("cm", 0) becomes ("cm",
                    // 1), while a weight of ("kg", 70) is kept as is.
                    val profileData = result.data.userProfile

                    // Fallback: if height or weight are null or zero,
                    // default them to "cm" and "kg" with a value of 1
                    val updatedProfileData = profileData.copy(
                        height = if ((profileData.height?.value ?: 0) == 0) Measurement("cm", 1) else profileData.height,
                        weight = if ((profileData.weight?.value ?: 0) == 0) Measurement("kg", 1) else profileData.weight
                    )

                    // Update app preferences
                    appPreferences.isAdmin = updatedProfileData.userType == 2
                    // userType 2 marks an admin; a null name or date of birth is stored as an
                    // empty string.
                    appPreferences.userName = updatedProfileData.name ?: ""
                    appPreferences.dob = updatedProfileData.dateOfBirth ?: ""

                    // Save original and current profile
                    _originalProfile.value = updatedProfileData
                    // Both LiveData hold the same instance; updateProfile swaps in a new object
                    // rather than mutating it, so the original stays intact.
                    _profile.value = updatedProfileData
                    // Cleared because the editable profile now equals the fetched one.
                    _hasChanges.value = false
                    _loading.value = false
                }

                is NetworkResult.Error -> {
                    _loading.value = false
                    _error.value = Pair(true, result.message)
                }

                is NetworkResult.Loading -> {
                    _loading.value = true
                    _error.value = Pair(false, "")
                }
            }
        }
    }

    /**
     * Creates a new user profile.
     */
    fun createUserProfile() {
        _loading.value = true
        val currentProfile = _profile.value

        // Only the copy sent to the backend is converted: "25/12/1990" becomes "19901225", a
        // string that fails to parse is sent unchanged, and a null date stays null.
        val profileToSend = currentProfile?.copy(
            // Convert DOB from dd/MM/yyyy to yyyyMMdd; keep it unchanged if it can't be parsed
            dateOfBirth = currentProfile.dateOfBirth?.let { date ->
                try {
                    val displayFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                    val backendFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                    backendFormat.format(displayFormat.parse(date) ?: Date())
                } catch (e: Exception) {
                    date
                }
            }
        ) ?: UserProfile(
            userType = 1,
            name = "",
            sex = null,
            dateOfBirth = "",
            userTimeZone = TimeZone.getDefault().id.toString()
        )

        if (currentProfile ==null) {
            _error.value = Pair(true, "Profile data is empty")
            return
        }

        viewModelScope.launch {
            when (val result = userRepository.createUserProfile(profileToSend)) {
                is NetworkResult.Success -> {
                    // Runs before preferences and state are updated, and only when creation
                    // succeeded.
                    UserSessionManager.execute()
                    appPreferences.isAdmin = currentProfile.userType == 2
                    appPreferences.userName = currentProfile.name ?: ""
                    // Stores the unconverted dd/MM/yyyy form from currentProfile, not the yyyyMMdd
                    // value that was sent.
                    appPreferences.dob = currentProfile.dateOfBirth ?: ""

                    // The original takes the display-format profile, so later comparisons in
                    // updateProfile match what the UI edits.
                    _originalProfile.value = currentProfile.copy()
                    _hasChanges.value = false
                    _loading.value = false
                    _success.value = true
                }

                is NetworkResult.Error -> {
                    _loading.value = false
                    _error.value = Pair(true, result.message)
                }

                is NetworkResult.Loading -> {
                    _loading.value = true
                    _error.value = Pair(false, "")
                }
            }
        }
    }


    /**
     * Updates the local UserProfile when a field changes in the UI.
     */
    fun updateProfile(updated: UserProfile) {
        // The profile is replaced even when no original exists yet.
        _profile.value = updated

        val original = _originalProfile.value
        // Compared against the original, not the previous edit: changing name "A" to "B" gives
        // true, and changing it back to "A" gives false again.
        _hasChanges.value =
            original != null &&
                    (
                            original.name != updated.name ||
                                    original.sex != updated.sex ||
                                    original.dateOfBirth != updated.dateOfBirth
                            // Note: Not tracking height/weight here
                            )
    }

    /**
     * Saves updated user profile to backend.
     */
    fun saveUpdatedUserProfile() {
        _loading.value = true
        // Unlike createUserProfile, the profile is sent as is, with no date-of-birth conversion.
        val currentProfile = _profile.value ?: return

        viewModelScope.launch {
            when (val result = userRepository.updateUserProfile(currentProfile)) {
                is NetworkResult.Success -> {

                    // Invalidate cached home and tab data, then reload the tabs
                    homeRepository.cachedHomeResponse = null
                    // Both caches are cleared before getNavBarTabs is called, so that call starts
                    // with cachedTabData set to null.
                    NavBarOrchestrator.cachedTabData = null
                    NavBarOrchestrator.getNavBarTabs()

                    // Safe defaults in case something is null at runtime
                    appPreferences.userName = currentProfile.name ?: ""
                    appPreferences.dob = currentProfile.dateOfBirth ?: ""
                    // isAdmin is not touched here, unlike after a fetch or create.
                    _originalProfile.value = currentProfile.copy()
                    _profile.value = currentProfile

                    _hasChanges.value = false
                    _loading.value = false
                    _success.value = true
                }

                is NetworkResult.Error -> {
                    _loading.value = false
                    _error.value = Pair(true, result.message)
                }

                is NetworkResult.Loading -> {
                    _loading.value = true
                    _error.value = Pair(false, "")
                }
            }
        }
    }
}
