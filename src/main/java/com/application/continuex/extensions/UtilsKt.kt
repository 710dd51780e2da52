/*
 * Collects app-wide helpers: converting between Bundle and Map, view visibility, fade, expand and
 * collapse animations, keyboard and haptic calls, dp conversion, copying content URIs into cache
 * files, keyword lookups for icons and animations, version comparison and metric-level lookup.
 * Nearly all are extension functions that act directly on their receiver and keep no state of
 * their own. getMetricLevel reads the shared AppState.heroMetrics, and
 * shouldShowMorningMoodCheckin reads the stored check-in time from AppPreferences. The expand and
 * collapse helpers set layoutParams.height on every animation frame and set a final height when
 * the animation ends, so the view must already have layout params.
 */
package com.application.continuex.extensions

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.PowerManager
import android.provider.OpenableColumns
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Size
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.R
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.main.home.AppState
import com.application.continuex.features.main.home.repository.MetricLevelBlock
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.utils.DateUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Copies every key whose value is non-null. Keys mapped to null in the bundle are dropped, so the
 * map can hold fewer entries than keySet().
 */
fun Bundle.toMap(): Map<String, Any> {
  val map = mutableMapOf<String, Any>()
  for (key in keySet()) {
    get(key)?.let { map[key] = it }
  }
  return map
}

/**
 * Each value goes through the typed putter for its runtime type, and the first matching branch
 * wins. A Bundle therefore takes putBundle even though Bundle is also Parcelable, because its
 * branch comes first. Null values and values of any unlisted type match no branch and are skipped
 * without error.
 */
fun Map<String, Any?>.toBundle(): Bundle = Bundle().apply {
  for ((key, value) in this@toBundle) {
    when(value) {
      is Int -> putInt(key, value)
      is Long -> putLong(key, value)
      is String -> putString(key, value)
      is Boolean -> putBoolean(key, value)
      is Float -> putFloat(key, value)
      is Double -> putDouble(key, value)
      is Char -> putChar(key, value)
      is Short -> putShort(key, value)
      is Byte -> putByte(key, value)
      is Bundle -> putBundle(key, value)
      is Array<*> -> {
        // isArrayOf checks the array's runtime element type, so an Array<String> matches only the
        // first putter. Boxed number arrays are unboxed into primitive arrays for their put call.
        // An Array<Any> matches none of the checks and is not stored.
        if(value.isArrayOf<String>()) putStringArray(key, value as Array<String>)
        if(value.isArrayOf<Parcelable>()) putParcelableArray(key, value as Array<Parcelable>)
        if(value.isArrayOf<Int>()) putIntArray(key, (value as Array<Int>).toIntArray())
        if(value.isArrayOf<Long>()) putLongArray(key, (value as Array<Long>).toLongArray())
        if(value.isArrayOf<Float>()) putFloatArray(key, (value as Array<Float>).toFloatArray())
        if(value.isArrayOf<Double>()) putDoubleArray(key, (value as Array<Double>).toDoubleArray())
        if(value.isArrayOf<Char>()) putCharArray(key, (value as Array<Char>).toCharArray())
        if(value.isArrayOf<Short>()) putShortArray(key, (value as Array<Short>).toShortArray())
        if(value.isArrayOf<Byte>()) putByteArray(key, (value as Array<Byte>).toByteArray())
      }
      is Parcelable -> putParcelable(key, value)
      is ArrayList<*> -> when {
        // all() is true on an empty list, so an empty ArrayList always lands here and is stored as
        // an empty string list. A list that mixes element types matches no branch and is skipped.
        value.all { it is String } -> {
          @Suppress("UNCHECKED_CAST")
          putStringArrayList(key, value as ArrayList<String>)
        }
        // Reached only when the String test fails, so a list of Ints arrives here.
        value.all { it is Int } -> {
          @Suppress("UNCHECKED_CAST")
          putIntegerArrayList(key, value as ArrayList<Int>)
        }
        value.all { it is Parcelable } -> {
          @Suppress("UNCHECKED_CAST")
          putParcelableArrayList(key, value as ArrayList<Parcelable>)
        }
      }
    }
  }
}

/**
 * Returns early when the app is already exempt, so the system prompt appears only when it is
 * needed. Otherwise the intent names this app through a package: URI.
 */
fun Activity.requestBatteryOptimizationExemptionIfNotAlreadyDone() {
  val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
  if (powerManager.isIgnoringBatteryOptimizations(packageName)) return

  // This will open a settings dialog for the user
  val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
    data = Uri.parse("package:$packageName")
  }
  startActivity(intent)
}

fun Context.showToast(message: String) {
  Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun String?.toDoubleSafe(): Double {
  return if (isNullOrEmpty()) 0.0 else this.toDouble()
}

fun View.fireHapticFeedback() {
  // FLAG_IGNORE_GLOBAL_SETTING asks for the tick even when the user's system-wide haptic setting
  // is off.
  this.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
}

/**
 * Truncates toward zero. For example, 10 dp at density 2.75 is 27.5 and returns 27, while
 * Context.dpToPx below rounds the same input to 28.
 */
fun Int.dpToPx(context: Context): Int {
  val density = context.resources.displayMetrics.density
  return (this * density).toInt()
}

fun BluetoothDevice.isBonded(): Boolean {
  return this.bondState == BluetoothDevice.BOND_BONDED
}

/**
 * Focus is requested at once, but the keyboard request waits 150 ms on the main looper. onEnd runs
 * right after that request, not once the keyboard is visible. If the context or the service is
 * missing, the safe cast gives null and no keyboard is requested, but onEnd is still invoked.
 */
fun View.showKeyboardWithDelay(onEnd: (() -> Unit)? = null) {
  this.requestFocus()
  Handler(Looper.getMainLooper()).postDelayed({
    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
      ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    onEnd?.invoke()
  }, 150)
}

/**
 * Same request as showKeyboardWithDelay, but it is made immediately after focusing and has no
 * callback.
 */
fun View.showKeyboard() {
  this.requestFocus()
  (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
    ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}


// Extension function to convert string to ARGB int
fun String.toSafeColorInt(): Int {
  // Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of color names. It throws
  // IllegalArgumentException on anything else, and runCatching turns that throw into the fallback
  // below.
  return kotlin.runCatching {
    Color.parseColor(this)
  }.getOrElse { Color.parseColor("#FFFFFF") } // fallback: white
}

/**
 * Blank strings such as "   " count as missing, as do null and empty strings. GONE removes the
 * view from layout, and the previous text stays in place while the view is hidden.
 */
fun TextView.setTextOrHide(value: String?) {
  if (value.isNullOrBlank()) {
    visibility = View.GONE
  } else {
    visibility = View.VISIBLE
    text = value
  }
}

/**
 * Same rule as setTextOrHide, but INVISIBLE keeps the view's space in the layout, so neighbouring
 * views don't shift.
 */
fun TextView.setTextOrInvisible(value: String?) {
  if (value.isNullOrBlank()) {
    visibility = View.INVISIBLE
  } else {
    visibility = View.VISIBLE
    text = value
  }
}

/**
 * A null resId clears the start drawable. The relative form puts "start" on the left or the right
 * according to layout direction.
 */
fun TextView.setStartDrawable(@DrawableRes resId: Int?) {
  val drawable = resId?.let { ContextCompat.getDrawable(context, it) }
  TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
    this, drawable, null, null, null
  )
}

/**
 * Throws instead of ignoring the call when the view lacks ConstraintLayout params. The bias is
 * clamped, so 1.4 becomes 1.0 and -0.2 becomes 0.0. Assigning layoutParams back makes the view
 * register the change.
 */
fun View.setHorizontalBias(bias: Float) {
  val params = layoutParams as? ConstraintLayout.LayoutParams
    ?: throw IllegalStateException("View is not inside a ConstraintLayout or does not have ConstraintLayout.LayoutParams")

  params.horizontalBias = bias.coerceIn(0f, 1f)
  layoutParams = params
  (parent as? ConstraintLayout)?.requestLayout()
}

/**
 * Same rules as setHorizontalBias, applied to the vertical axis.
 */
fun View.setVerticalBias(bias: Float) {
  val params = layoutParams as? ConstraintLayout.LayoutParams
    ?: throw IllegalStateException("View is not inside a ConstraintLayout or does not have ConstraintLayout.LayoutParams")

  params.verticalBias = bias.coerceIn(0f, 1f)
  layoutParams = params
  (parent as? ConstraintLayout)?.requestLayout()
}

fun View.hide() {
  this.visibility = View.GONE
}

fun View.invisible() {
  this.visibility = View.INVISIBLE
}

fun View.show() {
  this.visibility = View.VISIBLE
}

/**
 * The view must already have layout params, for example from being added to a parent. The height
 * is in raw pixels, so convert dp values with dpToPx first.
 */
fun View.setHeight(heightInPx: Int) {
  val params = layoutParams
  params.height = heightInPx
  layoutParams = params
}

/**
 * Adds 0.5 before truncating, so positive values round to the nearest pixel. For example, 10 dp at
 * density 2.75 gives 27.5 + 0.5 = 28.
 */
fun Context.dpToPx(dp: Int): Int {
  return (dp * resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * Acts only on a dialog that already exists; when dialog is null nothing happens. Setting the show
 * listener replaces any listener set before. When the dialog shows, the Material sheet container
 * becomes transparent, so only the fragment's own views draw a background.
 */
fun BottomSheetDialogFragment.setTransparentBackground() {
  dialog?.let { dialog ->
    dialog.setOnShowListener {
      val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
      sheet?.setBackgroundResource(android.R.color.transparent)
    }
  }
}

/**
 * Integer average of the first and last visible positions, so 3 and 8 give 5. When nothing is
 * visible, both are NO_POSITION (-1) and the result is -1.
 */
fun LinearLayoutManager.getMidVisiblePos(): Int {
  val firstVisible = findFirstVisibleItemPosition()
  return (firstVisible + findLastVisibleItemPosition())/2
}

/**
 * Does nothing when there is no adapter or the adapter is empty. scrollToPosition jumps to the
 * item without animating.
 */
fun RecyclerView.scrollToLastItem() {
  val adapter = this.adapter ?: return
  val lastIndex = adapter.itemCount - 1
  if (lastIndex >= 0) {
    this@scrollToLastItem.scrollToPosition(lastIndex)
  }
}

/**
 * Lowercases the whole string first, so "hELLO wORLD" becomes "Hello World". It splits on single
 * spaces only: repeated spaces survive as empty words, and tabs or newlines don't start a new
 * word.
 */
fun String.toTitleCase(): String {
  return this.lowercase().split(" ").joinToString(" ") { word ->
    word.replaceFirstChar {
      if (it.isLowerCase()) it.titlecase() else it.toString()
    }
  }
}

fun Any?.isNull(): Boolean {
  return this == null
}

fun Any?.isNotNull(): Boolean {
  return this != null
}

/**
 * ViewPropertyAnimator starts on its own, so no start() call is needed. The end action, and with
 * it onEnd, runs only if the animation ends normally, not if it is cancelled.
 */
fun View.animateAlpha(toAlpha: Float, duration: Long = 300, onEnd: (() -> Unit)? = null) {
  animate()
    .alpha(toAlpha)
    .setDuration(duration)
    .withEndAction { onEnd?.invoke() }
}

/**
 * mutate() gives this view its own drawable state, so the tint doesn't spread to other views that
 * share the same background resource. A null background is skipped.
 */
fun View.setBackgroundDrawableTint(color: Int) {
  background?.mutate()?.setTint(color)
}

/**
 * Resolves the theme's actionBarSize attribute and converts its dimension to pixels. Returns 0
 * when the theme doesn't define it.
 */
fun getActionBarHeight(context: Context): Int {
  val tv = TypedValue()
  return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
    TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics)
  } else 0
}

/**
 * The JvmName keeps this extension apart from the top-level getActionBarHeight(Context), which has
 * the same JVM signature.
 */
@JvmName("actionBarHeightOf") fun Context.getActionBarHeight(): Int = getActionBarHeight(this)

/**
 * The string is never fetched. It is only matched against keywords by getIconResFromUrl, so any
 * non-blank url shows a local drawable, and ic_default when no keyword matches.
 */
fun ImageView.setImageOrHide(url: String?) {
  if (url.isNullOrBlank()) {
    this.hide()
  } else {
    this.show()
    this.setImageResource(getIconResFromUrl(url))
  }
}

/**
 * Returns an Int when the float has no fractional part, so 5.0f gives 5 while 5.5f stays 5.5f. A
 * value outside the Int range, such as 3e9f, fails the comparison after toInt clamps it, and the
 * float is returned unchanged.
 */
fun Float.toIntIfWhole(): Number {
  return if (this == toInt().toFloat()) toInt() else this
}

/**
 * Colors only the first occurrence of target, and returns the text uncolored when target is
 * absent. EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the span uncolored.
 */
fun getColorSpan(fullText: String, target: String, color: Int): SpannableString {
  return SpannableString(fullText).apply {
    val start = fullText.indexOf(target)
    if (start != -1) {
      setSpan(
        ForegroundColorSpan(color),
        start,
        start + target.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }
  }
}

// Picks an icon by keyword in the url; the first matching keyword wins
fun getIconResFromUrl(url: String): Int {
  // Each test is a case-insensitive substring match, so a short key also matches inside longer
  // names. Where a longer key must win, it has to be listed above the shorter one, as "steps" is
  // above "step".
  return when {
    url.contains("longevity_quotient", ignoreCase = true) -> R.drawable.ic_glide
    url.contains("glide_score", ignoreCase = true) -> R.drawable.ic_glide
    url.contains("heart", ignoreCase = true) -> R.drawable.ic_heart_rate
    url.contains("hr", ignoreCase = true) -> R.drawable.ic_heart_rate
    url.contains("icon_hr", ignoreCase = true) -> R.drawable.ic_hr
    url.contains("icon_hero_brain_flow", ignoreCase = true) -> R.drawable.ic_hero_brain_flow
    url.contains("icon_hero_turbulence", ignoreCase = true) -> R.drawable.ic_hero_turbulence
    url.contains("cost_of_life", ignoreCase = true) -> R.drawable.ic_turbulence_line
    url.contains("friction", ignoreCase = true) -> R.drawable.ic_turbulence_line
    url.contains("turbulence", ignoreCase = true) -> R.drawable.ic_turbulence_line
    url.contains("icon_hero_glide_score", ignoreCase = true) -> R.drawable.ic_hero_glide_score
    url.contains("icon_hero_heart_rate", ignoreCase = true) -> R.drawable.ic_hero_heart_rate
    url.contains("right_chevron", ignoreCase = true) -> R.drawable.ic_right_button
    url.contains("true_age", ignoreCase = true) -> R.drawable.ic_temple_trueage
    url.contains("cbv", ignoreCase = true) -> R.drawable.ic_up_flow
    url.contains("cloud", ignoreCase = true) -> R.drawable.img_cloud
    url.contains("abstract", ignoreCase = true) -> R.drawable.img_abstract
    url.contains("respiratory_rate", ignoreCase = true) -> R.drawable.ic_lungs
    url.contains("spo2", ignoreCase = true) -> R.drawable.ic_stethoscope
    url.contains("stress", ignoreCase = true) -> R.drawable.ic_stress
    url.contains("steps", ignoreCase = true) -> R.drawable.ic_steps
    url.contains("step", ignoreCase = true) -> R.drawable.ic_steps
    url.contains("calories", ignoreCase = true) -> R.drawable.ic_calories
    url.contains("sleep_efficiency", ignoreCase = true) -> R.drawable.ic_sleep_efficiency
    url.contains("forest", ignoreCase = true) -> R.drawable.img_forest
    url.contains("bp_index_diastolic", ignoreCase = true) -> R.drawable.ic_dystolic_bpi
    url.contains("bp_index_systolic", ignoreCase = true) -> R.drawable.ic_systolic_bpi
    url.contains("art_est", ignoreCase = true) -> R.drawable.ic_vasolidation
    url.contains("eca", ignoreCase = true) -> R.drawable.ic_eca_flow
    url.contains("variability_index", ignoreCase = true) -> R.drawable.ic_vagal_tone
    url.contains("brain_variability_index", ignoreCase = true) -> R.drawable.ic_vagal_tone
    url.contains("ica", ignoreCase = true) -> R.drawable.ic_brain_flow
    url.contains("cbf", ignoreCase = true) -> R.drawable.ic_brain_flow
    url.contains("test_metric", ignoreCase = true) -> R.drawable.ic_brain_flow
    url.contains("brain", ignoreCase = true) -> R.drawable.ic_brain_flow
    url.contains("alpha", ignoreCase = true) -> R.drawable.ic_alpha_waves
    url.contains("gamma", ignoreCase = true) -> R.drawable.ic_gamma_wave
    url.contains("beta", ignoreCase = true) -> R.drawable.ic_beta_wave
    url.contains("delta", ignoreCase = true) -> R.drawable.ic_delta_waves
    url.contains("theta", ignoreCase = true) -> R.drawable.ic_theta_waves
    url.contains("temperature_index", ignoreCase = true) -> R.drawable.ic_thermometer
    url.contains("signal_quality", ignoreCase = true) -> R.drawable.ic_signal_quality
    // "very_bad" must stay above "bad", because every url containing it also contains "bad";
    // "very_good" and "good" below follow the same rule.
    url.contains("very_bad", ignoreCase = true) -> R.drawable.ic_very_bad_mood
    url.contains("bad", ignoreCase = true) -> R.drawable.ic_bad_mood
    url.contains("neutral", ignoreCase = true) -> R.drawable.ic_neutral_mood
    url.contains("very_good", ignoreCase = true) -> R.drawable.ic_very_good_mood
    url.contains("good", ignoreCase = true) -> R.drawable.iv_good_mood

    else -> R.drawable.ic_default
  }
}

// Data counts as fresh for 15 seconds
fun isDataFresh(dataTimeStamp: Long?, currentTimeStamp: Long?): Boolean {
  // A null on either side counts as stale. A data timestamp later than now gives a negative
  // difference, which counts as fresh. For example, current 100000 and data 90000 give 10000
  // (fresh), while data 80000 gives 20000 (stale).
  if(dataTimeStamp == null || currentTimeStamp == null) return false
  return (currentTimeStamp - dataTimeStamp) < 15000
}

fun buildDeepLinkUrl(url: String, params: Map<String, String?>): String {
  // Each entry is appended, encoded, after any query the url already carries, in the map's
  // iteration order.
  val builder = Uri.parse(url).buildUpon()

  params.forEach { (key, value) ->
    builder.appendQueryParameter(key, value)
  }

  return builder.build().toString()
}

/**
 * Copies the content behind this uri into cacheDir under a random 8-character name plus an
 * extension taken from its MIME type, for example "aB3x9QzK.jpg" for image/jpeg. When the type is
 * unknown, the name has no extension.
 */
fun Uri.fromContentUriToFile(context: Context): File {
  val fileExtension = getFileExtension(context, this)
  val fileName = getRandomString(8) + (if (fileExtension != null) ".$fileExtension" else "")
  val tempFile = File(context.cacheDir, fileName)
  // Sits outside the try, so an IOException here reaches the caller. If the random name already
  // exists, createNewFile returns false and FileOutputStream overwrites that file.
  tempFile.createNewFile()
  // A failed copy deletes the file, so its upload fails instead of sending an empty or partial
  // file; a copied file is written to the cache directory and not deleted here.
  try {
    FileOutputStream(tempFile).use { oStream ->
      context.contentResolver.openInputStream(this)?.use { inputStream ->
        copy(inputStream, oStream)
      }
      oStream.flush()
    }
  } catch (e: Exception) {
    tempFile.delete()
  }

  return tempFile
}

/**
 * Returns null when the resolver reports no type or MimeTypeMap knows no extension for it.
 */
private fun getFileExtension(context: Context, uri: Uri): String? {
  val fileType: String? = context.contentResolver.getType(uri)
  return MimeTypeMap.getSingleton().getExtensionFromMimeType(fileType)
}

@Throws(IOException::class)
private fun copy(source: InputStream, target: OutputStream) {
  // read() returns how many bytes it filled, or -1 at end of stream, which ends the loop. Only the
  // filled part of buf is written, so a final short read of 300 bytes writes just 300.
  val buf = ByteArray(8192)
  var length: Int
  while (source.read(buf).also { length = it } > 0) {
    target.write(buf, 0, length)
  }
}

/**
 * Draws from 62 characters, so 8 characters allow 62^8 names. A length of 0 or less gives an empty
 * range and an empty result.
 */
fun getRandomString(length: Int): String {
  val allowedChars = ('A'..'Z') + ('a'..'z') + ('0'..'9')
  return (1..length)
    .map { allowedChars.random() }
    .joinToString("")
}

/**
 * Chooses the preview by the resolver's MIME type. Images use the system thumbnail loader at
 * 200×200 on API 29 and later, and a placeholder before that. Videos use a frame picked by
 * MediaMetadataRetriever. Every "application/" type gets the PDF icon, and an unknown or null type
 * gets the placeholder. All of this runs on the calling thread.
 */
fun ImageView.loadThumbnail(context: Context, uri: Uri) {
  val contentResolver = context.contentResolver
  val mimeType = contentResolver.getType(uri)

  when {
    mimeType?.startsWith("image/") == true -> {
      val thumbSize = Size(200, 200)
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val bitmap = contentResolver.loadThumbnail(uri, thumbSize, null)
        this.setImageBitmap(bitmap)
      } else {
        this.setImageResource(R.drawable.ic_default_image)
      }
    }

    mimeType?.startsWith("video/") == true -> {
      val retriever = MediaMetadataRetriever()
      retriever.setDataSource(context, uri)
      val frame = retriever.frameAtTime
      if (frame != null) {
        this.setImageBitmap(frame)
      } else {
        this.setImageResource(R.drawable.ic_default_image)
      }
    }

    mimeType?.startsWith("application/") == true -> {
      this.setImageResource(R.drawable.ic_pdf_default)
    }

    else -> {
      this.setImageResource(R.drawable.ic_default_image)
    }
  }
}

/**
 * Uses the same substring-order rule as getIconResFromUrl. A url with none of the keys, including
 * an unrelated one, falls through to the good-mood animation.
 */
fun getRiveFromUrl(url: String): Int {
  return when {
    url.contains("very_bad", ignoreCase = true) -> R.raw.rive_very_bad
    url.contains("bad", ignoreCase = true) -> R.raw.rive_bad_mood
    url.contains("neutral", ignoreCase = true) -> R.raw.rive_neutral_mood
    url.contains("very_good", ignoreCase = true) -> R.raw.rive_very_good
    else -> R.raw.rive_good_mood
  }
}

/**
 * Returns the literal "default" when the resolver knows no type, so callers test for that string
 * rather than for null.
 */
fun getMimeType(contentResolver: ContentResolver, uri: Uri): String {
  return contentResolver.getType(uri) ?: "default"
}

/**
 * Reads OpenableColumns.SIZE from the first row the provider returns. It returns -1.0 when there
 * is no cursor, no row or no size column. For example, 5,242,880 bytes gives 5.0.
 */
fun getFileSizeInMB(contentResolver: ContentResolver, uri: Uri): Double {
  var fileSize: Long = -1
  val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
  cursor?.use {
    if (it.moveToFirst()) {
      val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
      if (sizeIndex != -1) {
        fileSize = it.getLong(sizeIndex)
      }
    }
  }
  return if (fileSize >= 0) fileSize / (1024.0 * 1024.0) else -1.0
}

/**
 * Strips a leading "v" and compares the dot-separated numbers from left to right, treating missing
 * parts as 0. So "v1.2" and "1.2.0" compare equal, and "1.10" is greater than "1.9" because 10 >
 * 9. The result is negative, zero or positive, like compareTo.
 */
fun compareVersions(v1: String, v2: String): Int {
  return try {
    val parts1 = v1.removePrefix("v").split(".").map { it.toInt() }
    val parts2 = v2.removePrefix("v").split(".").map { it.toInt() }

    val maxSize = maxOf(parts1.size, parts2.size)

    for (i in 0 until maxSize) {
      val p1 = parts1.getOrElse(i) { 0 }
      val p2 = parts2.getOrElse(i) { 0 }
      if (p1 != p2) return p1.compareTo(p2)
    }
    0
  } catch (e: Exception) {
    0 // fallback equal on parse error
  }
}

/**
 * Skips a view that is already VISIBLE, so a second call doesn't restart from transparent, and
 * onEnd isn't called in that case. An INVISIBLE or GONE view is set to alpha 0 and made visible
 * first, so the fade starts from nothing.
 */
fun View.fadeIn(duration: Long = 300, onEnd:(()->Unit)? = null) {
  if (visibility == View.VISIBLE) return
  alpha = 0f
  visibility = View.VISIBLE
  animate()
    .alpha(1f)
    .setDuration(duration)
    .withEndAction{
      onEnd?.invoke()
    }
    .start()
}

/**
 * Skips a view that is already GONE, and onEnd is not called then. An INVISIBLE view is still
 * animated and then set to GONE. Visibility changes only in the end action, so the view keeps
 * taking touches while it fades.
 */
fun View.fadeOut(duration: Long = 300, onEnd:(()->Unit)? = null) {
  if (visibility == View.GONE) return
  animate()
    .alpha(0f)
    .setDuration(duration)
    .withEndAction {
      visibility = View.GONE
      onEnd?.invoke()
    }
    .start()
}

/**
 * Uses the focused view's window token because the soft keyboard belongs to that window. With no
 * focused view, a new unattached View stands in.
 */
fun Activity.hideKeyboard() {
  val view = currentFocus ?: View(this)
  val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * A Group only forwards visibility, so each referenced view is faded on its own. The group turns
 * visible and onEnd runs at once, before the child fades finish. Nothing happens, not even onEnd,
 * when the parent isn't a ConstraintLayout.
 */
fun Group.fadeIn(duration: Long = 300, onEnd: (() -> Unit)? = null) {
  val parent = parent as? ConstraintLayout ?: return
  referencedIds.forEach { id ->
    parent.findViewById<View>(id)?.fadeIn(duration)
  }
  visibility = View.VISIBLE
  onEnd?.invoke()
}
/**
 * Resets each referenced view's alpha to 1, so a view left transparent by an earlier fade shows at
 * full opacity.
 */
fun Group.show() {
  val parent = parent as? ConstraintLayout ?: return
  referencedIds.forEach { id ->
    parent.findViewById<View>(id)?.alpha = 1f
  }
  visibility = View.VISIBLE
}

/**
 * Each child fades and turns GONE in its own end action, while the group is set GONE right away
 * and onEnd runs without waiting for the fades.
 */
fun Group.fadeOut(duration: Long = 300, onEnd:(()->Unit)? = null) {
  val parent = parent as? ConstraintLayout ?: return
  this.referencedIds.forEach { id ->
    parent.findViewById<View>(id)?.fadeOut(duration)
  }
  visibility = View.GONE
  onEnd?.invoke()
}

/**
 * Zero-based, matching Calendar.MONTH, so 0 gives "Jan" and 11 gives "Dec". Any value outside
 * 0..11 throws ArrayIndexOutOfBoundsException.
 */
fun getMonthName(month: Int): String {
  val monthName = arrayOf(
    "Jan",
    "Feb",
    "Mar",
    "Apr",
    "May",
    "Jun",
    "Jul",
    "Aug",
    "Sep",
    "Oct",
    "Nov",
    "Dec"
  )
  return monthName[month]
}

/**
 * Vertical gradient running from the first color at the top to the last at the bottom. cornerRadii
 * takes x,y pairs clockwise from the top-left corner. So radiusStart rounds the top-left and
 * bottom-left corners, and radiusEnd rounds the top-right and bottom-right ones, whatever the
 * layout direction. A stroke is drawn only when a color is given and the width is positive.
 */
fun createDrawable(
  colors: IntArray,
  radiusStart: Float = 0f,
  radiusEnd: Float = 0f,
  strokeColor: Int? = null,
  strokeWidth: Int = 0
): GradientDrawable {
  return GradientDrawable(
    GradientDrawable.Orientation.TOP_BOTTOM,
    colors
  ).apply {
    cornerRadii = floatArrayOf(
      radiusStart, radiusStart,
      radiusEnd, radiusEnd,
      radiusEnd, radiusEnd,
      radiusStart, radiusStart
    )
    if (strokeColor != null && strokeWidth > 0) {
      setStroke(strokeWidth, strokeColor)
    }
  }
}

// Same gradient with each corner's radius on its own (period calendar cells, workout countdown).
fun IntArray.createDrawable(
  topLeftCorner: Float = 0f,
  topRightCorner: Float = 0f,
  bottomRightCorner: Float = 0f,
  bottomLeftCorner: Float = 0f,
  borderColor: Int? = null,
  borderWidth: Int = 0
): GradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, this).apply {
  // Same clockwise order as createDrawable above, with each corner's value repeated for its x and
  // y radius.
  cornerRadii = floatArrayOf(
    topLeftCorner, topLeftCorner, topRightCorner, topRightCorner,
    bottomRightCorner, bottomRightCorner, bottomLeftCorner, bottomLeftCorner
  )
  if (borderColor != null && borderWidth > 0) setStroke(borderWidth, borderColor)
}

/**
 * Matches names case-insensitively, so "active" finds ACTIVE. With no match it returns
 * defaultValue instead of throwing as valueOf would. reified and inline let enumValues see T at
 * the call site.
 */
inline fun <reified T : Enum<T>> valueToEnum(value: String, defaultValue: T): T {
  return enumValues<T>().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: defaultValue
}

/**
 * Centers horizontally only. When the item is laid out, it scrolls by the gap between the item's
 * center and the list's center. For example, list width 1000 and an item spanning 600 to 800 give
 * 700 - 500 = 200 px. Otherwise it first jumps to the position so the item gets laid out, then
 * posts the same centering to run after that layout. If the item still isn't found, the list stays
 * where it jumped.
 */
fun RecyclerView.scrollToCenter(position: Int) {
  val layoutManager = this.layoutManager as? LinearLayoutManager ?: return

  val child = layoutManager.findViewByPosition(position)
  if (child != null) {
    val rvCenterX = this.width / 2
    val childCenterX = (child.left + child.right) / 2
    val offset = childCenterX - rvCenterX
    this.scrollBy(offset, 0)
  } else {
    this.scrollToPosition(position)
    this.post {
      val c = layoutManager.findViewByPosition(position)
      if (c != null) {
        val rvCenterX = this.width / 2
        val childCenterX = (c.left + c.right) / 2
        val offset = childCenterX - rvCenterX
        this.scrollBy(offset, 0)
      }
    }
  }
}

/**
 * Measures at the parent's exact width with unbounded height to find the wrap-content height, then
 * grows the view from 1 px to that height. Duration scales with height in dp: 300 px at density 3
 * with factor 2 gives 300 × 2 / 3 = 200 ms. At the end, the height goes back to WRAP_CONTENT so
 * later content changes still resize the view. The parent must be a View, and it should already be
 * laid out so its width is known.
 */
fun View.smoothExpand(animationFactor: Float = 2.0f) {
  val parent = this.parent as View
  this.measure(
    View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
  )
  val targetHeight = this.measuredHeight
  this.visibility = View.VISIBLE

  val valueAnimator = ValueAnimator.ofInt(1, targetHeight)
  valueAnimator.addUpdateListener { animator ->
    val value = animator.animatedValue as Int
    layoutParams.height = value
    requestLayout()
  }

  val duration = (targetHeight * animationFactor / context.resources.displayMetrics.density)
  valueAnimator.setDuration(duration.toLong())
  valueAnimator.addListener(object : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

  })
  valueAnimator.start()
}

/**
 * Same measuring and growth as smoothExpand, but with a fixed duration and a chosen interpolator
 * instead of a height-based duration.
 */
fun View.smoothExpandWithTime(
  durationMillis: Long = 200,
  interpolator: TimeInterpolator = LinearOutSlowInInterpolator(),
) {
  val parent = this.parent as View
  this.measure(
    View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
  )
  val targetHeight = this.measuredHeight

  val valueAnimator = ValueAnimator.ofInt(1, targetHeight)
  valueAnimator.addUpdateListener { animator ->
    val value = animator.animatedValue as Int
    layoutParams.height = value
    requestLayout()
  }
  this.visibility = View.VISIBLE
  valueAnimator.duration = durationMillis
  valueAnimator.interpolator = interpolator
  valueAnimator.addListener(object : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

  })
  valueAnimator.start()
}

/**
 * Rotates to an absolute angle, so calling rotate(180f) twice leaves the view at 180 degrees, not
 * 360.
 */
fun View.rotate(degree: Float, duration: Long = 100) {
  this.animate()
    .rotation(degree)
    .setDuration(duration)
    .start()
}

/**
 * Starts from the last measured height, so the view must have been laid out. The duration uses the
 * same formula as smoothExpand. At the end, the view turns GONE and its height is set back to that
 * fixed pixel value, not WRAP_CONTENT, before doOnEnd runs. A plain show() afterwards brings the
 * view back at that fixed height.
 */
fun View.smoothCollapse(animationFactor: Float = 2.0f, doOnEnd:()->Unit = {}) {
  val targetHeight = this.measuredHeight

  val valueAnimator = ValueAnimator.ofInt(targetHeight, 0)
  valueAnimator.addUpdateListener { animator ->
    val value = animator.animatedValue as Int
    layoutParams.height = value
    requestLayout()
  }

  val duration = (targetHeight * animationFactor / context.resources.displayMetrics.density)
  valueAnimator.setDuration(duration.toLong())
  valueAnimator.addListener(object : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
      visibility = View.GONE
      layoutParams.height = targetHeight
      doOnEnd()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

  })
  valueAnimator.start()
}

/**
 * Fixed-duration form of smoothCollapse with no end callback. It restores the same fixed pixel
 * height after hiding the view.
 */
fun View.smoothCollapseWithTime(
  durationMillis: Long = 200,
  interpolator: TimeInterpolator = LinearOutSlowInInterpolator(),
) {
  val targetHeight = this.measuredHeight

  val valueAnimator = ValueAnimator.ofInt(targetHeight, 0)
  valueAnimator.addUpdateListener { animator ->
    val value = animator.animatedValue as Int
    layoutParams.height = value
    requestLayout()
  }

  valueAnimator.duration = durationMillis
  valueAnimator.interpolator = interpolator
  valueAnimator.addListener(object : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
      visibility = View.GONE
      layoutParams.height = targetHeight
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

  })
  valueAnimator.start()
}

fun Int.toColorStateList(): ColorStateList {
  return ColorStateList.valueOf(this)
}

/**
 * Runs in two phases. First the old text slides up by the view's height while fading out. Then the
 * end action swaps in the new text, moves the view one height below and slides it back to 0 while
 * fading in. The whole change takes twice duration, 400 ms by default. Before layout the height is
 * 0, so the text only fades.
 */
fun TextView.animateTextChange(newText: String, duration: Long = 200) {
  animate()
    .translationY(-height.toFloat())
    .alpha(0f)
    .setDuration(duration)
    .setInterpolator(AccelerateInterpolator())
    .withEndAction {
      text = newText
      translationY = height.toFloat()
      alpha = 0f

      animate()
        .translationY(0f)
        .alpha(1f)
        .setDuration(duration)
        .setInterpolator(DecelerateInterpolator())
        .start()
    }
    .start()
}

/**
 * Converts with the truncating Int.dpToPx. Outside a ConstraintLayout it does nothing, unlike
 * setHorizontalBias, which throws.
 */
fun View.setTopMarginInConstraintLayout(marginInDp: Int) {
  val params = layoutParams as? ConstraintLayout.LayoutParams
  params?.let {
    it.topMargin = marginInDp.dpToPx(context)
    layoutParams = it
  }
}

/**
 * Returns false once a check-in is stored for the current day. Otherwise the answer comes from
 * DateUtils.isMorningMoodCheckinTime, so a null stored time leaves the decision to the time window
 * alone. "Now" comes from TimeProvider.getTimeMilli.
 */
fun shouldShowMorningMoodCheckin(
  appPreferences: AppPreferences,
  timeProvider: TimeProvider
): Boolean {
  val lastTime = appPreferences.moodCheckinTimeStamp
  val now = timeProvider.getTimeMilli()

  if (
    lastTime != null &&
    DateUtils.isSameDay(now, lastTime)
  ) {
    return false
  }

  return DateUtils.isMorningMoodCheckinTime(now)
}

/**
 * Takes the first hero metric whose id contains any of searchNames, ignoring case, then the first
 * level whose inclusive min..max range holds value. Levels missing either bound are skipped. With
 * levels 0–40 and 40–70, a value of 40 returns the first level because both ranges include it.
 * Returns null when heroMetrics is null, no metric matches, or no range holds the value.
 */
fun getMetricLevel(value: Int, vararg searchNames: String): MetricLevelBlock? {
  val metric = AppState.heroMetrics?.firstOrNull { metric ->
    metric.id?.containsAny(*searchNames) == true
  }
  val levels = metric?.metaData?.levels

  return levels?.firstOrNull { level ->
    level.min != null &&
      level.max != null &&
      value.toDouble() >= level.min!! &&
      value.toDouble() <= level.max!!
  }
}

/**
 * Case-insensitive substring test. With no keywords, any() is false.
 */
fun String.containsAny(vararg keywords: String): Boolean {
  return keywords.any { contains(it, ignoreCase = true) }
}

// Plain-call forms of the extensions above, for callers that pass the receiver first; the JVM
// names keep them apart from the extensions, which compile to the same signatures.
@JvmName("dpToPxOf") fun dpToPx(dp: Int, context: Context): Int = dp.dpToPx(context)
@JvmName("fadeInOf") fun fadeIn(view: View, duration: Long) = view.fadeIn(duration)
@JvmName("setTopMarginInConstraintLayoutOf") fun setTopMarginInConstraintLayout(view: View, marginInDp: Int) = view.setTopMarginInConstraintLayout(marginInDp)
@JvmName("hideOf") fun hide(view: View) = view.hide()
@JvmName("showOf") fun show(view: View) = view.show()
@JvmName("isNotNullOf") fun isNotNull(value: Any?): Boolean = value.isNotNull()
@JvmName("setTextOrInvisibleOf") fun setTextOrInvisible(textView: TextView, value: String?) = textView.setTextOrInvisible(value)
@JvmName("setTransparentBackgroundOf") fun setTransparentBackground(sheet: BottomSheetDialogFragment) = sheet.setTransparentBackground()
/**
 * A null context skips the toast silently.
 */
@JvmName("showToastOf") fun showToast(context: Context?, message: String) { context?.showToast(message) }
@JvmName("toTitleCaseOf") fun toTitleCase(value: String): String = value.toTitleCase()
@JvmName("requestBatteryOptimizationExemptionIfNotAlreadyDoneOf") fun requestBatteryOptimizationExemptionIfNotAlreadyDone(activity: Activity) = activity.requestBatteryOptimizationExemptionIfNotAlreadyDone()
