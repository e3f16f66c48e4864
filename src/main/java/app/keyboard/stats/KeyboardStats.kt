/*
 * Counts keyboard input events such as completions, corrections, deletions, candidates, emoji taps
 * and dictionary hits in process-wide companion counters, and writes each new count to the
 * "InputCommit" log tag when verbose logging is on for it. The completion loggers store a code in
 * lastEventType, and logDeleteEvent later reads that code to decide which delete counter to bump.
 * The companion also holds general helpers: collection-to-array copying, span replacement,
 * hashing, date and duration maths, Handler message scheduling, analytics bundles and input-method
 * status. Instances act as a Gson object constructor that makes concurrent sorted maps, and as a
 * StatsReporter that never has anything pending.
 */
package app.keyboard.stats

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Trace
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.analytics.EventLogger
import app.support.AppSupport
import app.support.LogTarget
import com.google.gson.internal.ObjectConstructor
import com.ikeyboard.theme.pink.roses.R
import kotlinx.coroutines.Job as ContextBase
import kotlinx.coroutines.Job as ContextImpl
import coroutines.ExceptionReporter
import imeutil.InputMethodChecks
import imeutil.LocaleTags
import state.DecisionState
import android.os.Build
import tasks.LogConfig
import tasks.LogEntry
import tasks.LogSource
import app.util3.ActivityLaunchers
import reporting.StatsReporter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext
import org.greenrobot.eventbus.EventBus
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import com.android.inputmethod.core.dictionary.internal.DictionaryInfo
import collision.KeyEntry

class KeyboardStats : ObjectConstructor<Any>, StatsReporter {
    /**
     * Always zero: none of the companion counters feed this value.
     */
    override val pendingCount: Int
        get() = 0

    /**
     * Leaves every companion counter and flag untouched.
     */
    override fun reset() {
        //no op
    }

    /**
     * Returns a new empty map on each call. Because the map is a ConcurrentSkipListMap, it sorts
     * keys by natural order, so the keys must be mutually comparable.
     */
    override fun construct(): Any = ConcurrentSkipListMap<Any, Any>()

    /**
     * Decides from the two filters whether the entries can interact. A shared non-zero group index
     * settles the result by its sign alone. Any other pair needs each side's mask to overlap the
     * other side's category bits.
     */
    fun isCompatibleKey(first: KeyEntry, second: KeyEntry): Boolean {
        val firstFilter = first.filter
        val secondFilter = second.filter
        val firstGroup = firstFilter.groupIndex
        val secondGroup = secondFilter.groupIndex
        // A shared group index below zero skips the bit test and falls through to false. Example:
        // both entries in group -1 return false even if their bits overlap.
        if (firstGroup == secondGroup && firstGroup != 0) {
            if (firstGroup > 0) {
                return true
            }
        } else if ((firstFilter.maskBits and secondFilter.categoryBits) != 0 && (firstFilter.categoryBits and secondFilter.maskBits) != 0) {
            return true
        }
        return false
    }

    companion object {
        @JvmStatic
        fun logInputCommit(msg: String?) {
            // The message string is built only when verbose logging is enabled for this tag, so
            // callers pay little when it is off. A null message prints as "null".
            if (Log.isLoggable("InputCommit", Log.VERBOSE)) {
                Log.v("InputCommit", msg.toString())
            }
        }

        var deleteCorrectSpaceCount = 0 // 回删-纠错空格 统计
        var deleteCorrectTapCount = 0 // 回删-纠错点击 统计
        var deleteCorrectSymbolCount = 0 // 回删-纠错符号 统计
        var deleteAssociateCount = 0 // 回删-联想词 统计
        var deleteBeforeAssociateCount = 0 // 回删-前-联想词 统计

        var pendingWordCount = 0
        var rejectedCount = 0
        var candidateCount = 0 // 候选词次数统计
        var separatorClickCount = 0 // 分隔符点击统计
        var emojiClickCount = 0 // Emoji点击
        var dlDictCount = 0 // dl 词库计数
        var ngramDictCount = 0 // ngram 词库计数
        var historyDictCount = 0 // history 词库计数
        var userDictCount = 0 // user 词库计数
        var hotDictCount = 0 // hot 词库计数
        /**
         * Only logCandidate sets this to true, and no member here sets it back to false.
         */
        var hasCandidates = false

        /**
         * Holds the last value passed to setLoggingEnabled.
         */
        @JvmField var eventBusRegistered = false
        @JvmField var isFirstEnter = true
        @JvmField var lastEnterAdShown = false
        @JvmField var isFirstExit = true

        /**
         * Shared zero-length array. toObjectArray returns this same instance for every empty
         * collection, so callers must not write to the result or rely on its identity.
         */
        val EMPTY_INT_ARRAY: IntArray = IntArray(0)
        val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOfNulls(0)

        @JvmStatic
        fun setLoggingEnabled(value: Boolean) {
            eventBusRegistered = value
            if (value) {
                // The event is posted only when the flag turns on. Turning it off only stores the
                // false value.
                EventBus.getDefault().post(event.ClipboardEvent(41, null))
            }
        }

        @JvmStatic
        fun logFormatted(
            candidate: LogEntry,
            label: LogSource,
            message: String
        ) {
            // Pads the message on the right to at least 22 characters so the candidate text lines
            // up in columns. Example: "scan" becomes "scan" plus 18 spaces, then ": " and the
            // entry's message.
            LogConfig.logger.fine(
                "${label.name} ${
                    String.format(
                        "%-22s",
                        message
                    )
                }: ${candidate.message}"
            )
        }

        @JvmStatic
        fun handleCoroutineException(handler: CoroutineContext, e: Throwable) {
            try {
                // Looks up an exception handler installed in the coroutine context. Only when that
                // lookup or the handler itself throws does the catch block run.
                val exceptionHandler = handler[CoroutineExceptionHandler.Key]
                if (exceptionHandler != null) {
                    exceptionHandler.handleException(handler, e)
                    return
                }
            } catch (e2: Throwable) {
                // If the handler threw a different throwable, the reporter gets a wrapper that
                // carries the handler's failure as its cause and the original exception as a
                // suppressed one. If the handler rethrew the same object, that object is reported
                // unchanged.
                ExceptionReporter.report(
                    handler, if (e !== e2) {
                        RuntimeException(
                            "Exception while trying to handle coroutine exception", e2
                        ).apply { addSuppressed(e) }
                    } else {
                        e
                    }
                )
                return
            }
            // Reached only when the context has no exception handler.
            ExceptionReporter.report(handler, e)
        }

        /**
         * 分隔符--完成统计
         */
        @JvmStatic
        fun logSeparatorCompletion() {
            // Sets lastEventType to 2, so a delete that follows is counted by logDeleteEvent's
            // case 2.
            separatorPatchCount++
            lastEventType = 2
            logInputCommit("分隔符--补全---上屏: $separatorPatchCount")
        }

        /**
         * 空格--补全统计
         */
        @JvmStatic
        fun logSpaceCompletion() {
            // Sets lastEventType to 1, so a delete that follows is counted by logDeleteEvent's
            // case 1.
            spacePatchCount++
            lastEventType = 1
            logInputCommit("空格--补全---上屏: $spacePatchCount")
        }

        /**
         * Starts at -1, meaning no event. Within this class only the two completion loggers assign
         * 1 and 2, and logDeleteEvent resets it to -1 for unknown codes.
         */
        var lastEventType = -1
        var perfectCount = 0 // 完美--- 点击 统计
        var sentenceStartCount = 0
        var spacePatchCount = 0 // 空格-补全-上屏
        var separatorPatchCount = 0 // 分隔符-补全-上屏
        var fillCountR = 0
        var fillCountS = 0
        var fillCountT = 0
        var fillCountU = 0
        var fillCountV = 0
        var fillCountW = 0
        var deleteSymbolCompleteCount = 0
        var deleteCompleteCount = 0
        var deleteSymbolCount = 0

        // 始终返回 false
        @JvmStatic
        fun isDefaultTrue(): Boolean = (null as Boolean?) == true

        /**
         * 回删 统计
         */
        @JvmStatic
        fun logDeleteEvent() {
            // Chooses the counter from the last recorded event code. Example: after
            // logSpaceCompletion sets the code to 1, a delete adds one to
            // deleteSymbolCompleteCount. Codes 0 to 7 keep their value, so repeated deletes keep
            // adding to the same counter.
            when (lastEventType) {
                0 -> {
                    deleteCompleteCount++
                    logInputCommit("回删--补全: $deleteCompleteCount")
                }

                1 -> {
                    deleteSymbolCompleteCount++
                    logInputCommit("回删--补全--符号: $deleteSymbolCompleteCount")
                }

                2 -> {
                    deleteSymbolCount++
                    logInputCommit("回删--补全--符号: $deleteSymbolCount")
                }

                3 -> {
                    deleteCorrectTapCount++
                    logInputCommit("回删--纠错--点击: $deleteCorrectTapCount")
                }

                4 -> {
                    deleteCorrectSpaceCount++
                    logInputCommit("回删--纠错--空格: $deleteCorrectSpaceCount")
                }

                5 -> {
                    deleteCorrectSymbolCount++
                    logInputCommit("回删--纠错--符号: $deleteCorrectSymbolCount")
                }

                6 -> {
                    deleteAssociateCount++
                    logInputCommit("回删--联想词: $deleteAssociateCount")
                }

                7 -> {
                    deleteBeforeAssociateCount++
                    logInputCommit("回删--前-联想词: $deleteBeforeAssociateCount")
                }

                else -> {
                    // Any code outside 0 to 7 is cleared back to -1 and nothing is counted or
                    // logged.
                    lastEventType = -1
                    return
                }

            }
        }

        var dictLoaded = false
        var appEventsLogger: com.facebook.appevents.j_2? = null
        var defaultOnFlag = true
        var secondDefaultOnFlag = true
        var defaultOffFlag = false

        val EMPTY = DecisionState("EMPTY")
        val OFFER_SUCCESS = DecisionState("OFFER_SUCCESS")
        val OFFER_FAILED = DecisionState("OFFER_FAILED")
        val POLL_FAILED = DecisionState("POLL_FAILED")
        val CONDITION_FALSE = DecisionState("CONDITION_FALSE")

        val INSTANCE = KeyboardStats()
        val SECOND_INSTANCE = KeyboardStats()

        @JvmStatic
            fun logDictType(dictInfo: DictionaryInfo?, z: Boolean) {
                // A null dictionary is logged without touching any counter.
                if (dictInfo == null) {
                    logInputCommit("dict type null")
                    return
                }
                var str: String
                // For "main" dictionaries the boolean chooses the counter: true counts toward dl,
                // false toward ngram. The other known types each have their own counter.
                when (dictInfo.mDictType) {
                    "main" -> {
                        if (z) {
                            dlDictCount++
                            str = "dict type dl: $dlDictCount"
                        } else {
                            ngramDictCount++
                            str = "dict type ngram: $ngramDictCount"
                        }
                    }

                    "user" -> {
                        userDictCount++
                        str = "dict type user: $userDictCount"
                    }

                    "history" -> {
                        historyDictCount++
                        str = "dict type history: $historyDictCount"
                    }

                    "hot" -> {
                        hotDictCount++
                        str = "dict type hot: $hotDictCount"
                    }

                    else -> str = "dict type other: ${dictInfo.mDictType}"
                }
                logInputCommit(str)
            }

        /**
         * Emoji--点击统计
         */
        @JvmStatic
        fun logEmojiClick() {
            emojiClickCount++
            logInputCommit("Emoji--点击: $emojiClickCount")
        }

        /**
         * 完美--点击--上屏统计
         */
        @JvmStatic
        fun logPerfectClick() {
            perfectCount++
            logInputCommit("完美--点击---上屏: $perfectCount")
        }

        /**
         * 分隔符--点击统计
         */
        @JvmStatic
        fun logSeparatorClick() {
            separatorClickCount++
            logInputCommit("分隔符--点击: $separatorClickCount")
        }

        /**
         * 候选词--次数统计
         */
        @JvmStatic
        fun logCandidate() {
            // Raises the shared hasCandidates flag along with the count.
            candidateCount++
            hasCandidates = true
            logInputCommit("候选词--次数: $candidateCount")
        }

        @JvmStatic
        fun isPrefixOf(prefix: String?, text: String?): Boolean {
            if (!TextUtils.isEmpty(prefix) && !TextUtils.isEmpty(text)) {
                // Tests for a strict prefix: equal strings return false. Example: ("ab", "abc")
                // gives true, while ("abc", "abc") and ("abcd", "abc") give false. A null or empty
                // argument also gives false.
                if (prefix!!.length >= text!!.length) {
                    return false
                }
                return text.startsWith(prefix)
            }
            return false
        }

        @JvmStatic
        fun getLanguageDisplayName(context: Context, languageTag: String?): String? {
            // A null or empty tag maps to the localized "all languages" string. Any other tag is
            // named in the language of the current configuration locale.
            return if (TextUtils.isEmpty(languageTag)) {
                context.resources
                    .getString(R.string.user_dict_settings_all_languages)
            } else {
                LocaleTags.localeOf(languageTag).getDisplayName(
                    context.resources
                        .configuration.locale
                )
            }
        }

        @JvmStatic
        fun replaceSpan(str: Spannable, span: Any, spanStart: Int, spanEnd: Int) {
            // Collects spans of the same class as the new span that overlap the range. Only the
            // ones with exactly this start, end and exclusive-exclusive flag are removed, so
            // calling this again does not stack duplicates, and same-class spans with other bounds
            // are kept.
            val spans = str.getSpans<Any>(spanStart, spanEnd, span.javaClass)
            for (existingSpan in spans) {
                if ((str.getSpanStart(existingSpan) == spanStart) && str.getSpanEnd(existingSpan) == spanEnd && str.getSpanFlags(
                        existingSpan
                    ) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ) {
                    str.removeSpan(existingSpan)
                }
            }
            str.setSpan(span, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        @JvmStatic
        fun mixHash(hash: Int): Int {
            // Multiplies, rotates left by 15 bits, then multiplies again. All of this is Int
            // arithmetic that wraps on overflow, so small input differences spread across all 32
            // bits.
            return Integer.rotateLeft(hash * -862048943, 15) * 461845907
        }

        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            // The reported size is only the starting length. The loop below trusts the iterator,
            // growing the array if the iterator yields more elements and trimming it if it yields
            // fewer.
            val size = collection.size
            if (size == 0) {
                return EMPTY_OBJECT_ARRAY
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                return EMPTY_OBJECT_ARRAY
            }
            var result = arrayOfNulls<Any?>(size)
            var i = 0
            while (true) {
                result[i] = iterator.next()
                ++i
                if (i >= result.size) {
                    if (iterator.hasNext()) {
                        // Grows by about 1.5 times. Example: i = 4 gives (4 * 3 + 1) ushr 1 = 13
                        // ushr 1 = 6. The infix ushr binds after the arithmetic.
                        var newLength = i * 3 + 1 ushr 1
                        // If the growth formula overflows, the new length is capped at 2147483645.
                        // If i has already reached that cap, OutOfMemoryError is thrown instead.
                        if (newLength <= i) {
                            if (i >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                            newLength = 2147483645
                        }
                        result = java.util.Arrays.copyOf(result, newLength)
                    } else {
                        return result
                    }
                } else if (!iterator.hasNext()) {
                    // The iterator ran out before the reported size was reached, so the array is
                    // trimmed to the i elements actually read.
                    return java.util.Arrays.copyOf(result, i)
                }
            }
        }

        @JvmStatic
        fun toTypedArray(
            collection: Collection<*>,
            array: Array<Any?>
        ): Array<Any?> {
            // Fills the given array if the collection's reported size fits in it. Otherwise it
            // allocates an array of the same component type. It follows the same grow and trim
            // steps as toObjectArray.
            java.util.Objects.requireNonNull(array)
            val size = collection.size
            var currentArray = array

            fun isEmptyOrAllNull(): Boolean {
                val iterator = collection.iterator()
                if (!iterator.hasNext()) {
                    return false
                }

                // A new array is created by reflection so that the result keeps the caller's
                // element type rather than becoming a plain Object array.
                var result: Array<Any?> =
                    if (size <= currentArray.size) currentArray else java.lang.reflect.Array.newInstance(
                        currentArray.javaClass.componentType,
                        size
                    ) as Array<Any?>
                var i = 0

                while (true) {
                    result[i] = iterator.next()
                    ++i
                    if (i >= result.size) {
                        if (iterator.hasNext()) {
                            var newLength = i * 3 + 1 ushr 1
                            if (newLength <= i) {
                                if (i >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newLength = 2147483645
                            }

                            result = java.util.Arrays.copyOf(result, newLength)
                        } else {
                            currentArray = result
                            return true
                        }
                    } else if (!iterator.hasNext()) {
                        // When the caller's array was filled in place, the slot right after the
                        // last element is set to null to mark the end. Example: 2 elements into an
                        // array of length 5 leaves index 2 null. Otherwise the copy is trimmed to
                        // length i.
                        if (result === currentArray) {
                            currentArray[i] = null
                        } else {
                            currentArray = java.util.Arrays.copyOf(result, i)
                        }

                        return true
                    }
                }
            }

            // An empty collection writes null into slot 0 of a non-empty array and returns that
            // array. The local function returns false only when the iterator is empty at the
            // start.
            if (size == 0 || !isEmptyOrAllNull()) {
                if (currentArray.size > 0) {
                    currentArray[0] = null
                }
            }

            return currentArray
        }

        @JvmStatic
        fun addKeyboardParams(bundle: Bundle, context: Context): EventLogger.EventParams {
            val params = ActivityLaunchers.installedKeyboardExtra(context)
            // Missing bundle values are sent as empty strings rather than being left out.
            params.put("name", bundle.getString("name") ?: "")
            params.put("key", bundle.getString("key") ?: "")
            params.put("source", bundle.getString("source") ?: "")
            // Adds the input-method status code from getImeStatus as text: "0", "1" or "2".
            params.put("n", getImeStatus(context).toString())
            return params
        }

        @JvmStatic
        fun createBundle(source: String, name: String, packageName: String): Bundle = Bundle(3).apply {
            putString("name", name)
            // The package name is stored under "key", and addKeyboardParams reads it back from
            // there.
            putString("key", packageName)
            putString("source", source)
        }

        @JvmStatic
        fun createDefaultBundle(): Bundle = Bundle(3).apply {
            putString("name", "keyboard")
            putString("key", "keyboard")
            putString("source", "keyboard")
        }

        @JvmStatic
        fun getTodayDate(): String? {
            val date = Date()
            // Formats in the device's default time zone and locale, so the day changes at local
            // midnight.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            return simpleDateFormat.format(date)
        }

        // 1: 输入法未启用, 2: 非默认输入法, 0: 已启用且为默认
        @JvmStatic
        fun getImeStatus(context: Context): Int {
            // Enabled is checked first: a disabled input method returns 1 even if it is also not
            // the default.
            val inputMethodManager: InputMethodManager? =
                ContextCompat.getSystemService(context, InputMethodManager::class.java)
            val enabled: Boolean =
                InputMethodChecks.isEnabled(context, inputMethodManager)
            val isDefaultIme: Boolean =
                InputMethodChecks.isDefault(context, inputMethodManager)
            return if (!enabled) {
                1
            } else if (!isDefaultIme) {
                2
            } else {
                0
            }
        }

        @JvmStatic
        fun daysBetween(fromSpecified: Date?, toSpecified: Date?): Int {
            val fromCal = Calendar.getInstance()
            fromCal.time = fromSpecified
            val toCal = Calendar.getInstance()
            toCal.time = toSpecified

            // Works with the day of the year and whole calendar years, so the time of day is
            // ignored. The result is negative when the "to" date comes first.
            val fromDay = fromCal[Calendar.DAY_OF_YEAR]
            val toDay = toCal[Calendar.DAY_OF_YEAR]
            var fromYear = fromCal[Calendar.YEAR]
            val toYear = toCal[Calendar.YEAR]
            // Adds or subtracts the length of each year crossed. A year counts as leap when it is
            // divisible by 4 but not by 100, or divisible by 400.
            if (fromYear != toYear) {
                var timeDistance = 0
                while (fromYear < toYear) {
                    if (fromYear % 4 == 0 && fromYear % 100 != 0 || fromYear % 400 == 0) {
                        timeDistance += 366
                    } else {
                        timeDistance += 365
                    }
                    fromYear++
                }
                // When going backwards, the year is decremented before its length is taken, so the
                // years actually crossed are the ones counted.
                while (fromYear > toYear) {
                    fromYear--
                    if (fromYear % 4 == 0 && fromYear % 100 != 0 || fromYear % 400 == 0) {
                        timeDistance -= 366
                    } else {
                        timeDistance -= 365
                    }
                }
                // Example: from day 365 of a non-leap year to day 1 of the next year gives 365 +
                // (1 - 365) = 1. The reverse order gives -365 + (365 - 1) = -1.
                return timeDistance + (toDay - fromDay)
            } else {
                return toDay - fromDay
            }
        }

        @JvmStatic
        fun beginTrace(msg: String?) {
            // Trace sections nest per thread, so each beginTrace must be matched by an endTrace on
            // the same thread. Both calls are skipped below API 18.
            if (Build.VERSION.SDK_INT >= 18) {
                Trace.beginSection(msg.toString())
            }
        }

        @JvmStatic
        fun endTrace() {
            if (Build.VERSION.SDK_INT >= 18) {
                Trace.endSection()
            }
        }

        @JvmStatic
        fun parseTimestamp(dateTime: String?): Long {

            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            var parsedDate = 0L

            try {
                // Returns epoch milliseconds read in the default time zone. A null or empty string
                // gives 0.
                parsedDate = if (!dateTime.isNullOrEmpty()) {
                    val date = simpleDateFormat.parse(dateTime)
                    date.time
                } else 0L

            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return parsedDate
        }

        @JvmStatic
        fun formatDuration(durationNanos: Long): String {
            val builder = StringBuilder()
            // Rounds half away from zero to the nearest whole s, ms or µs. Examples: 1,234,567 ns
            // becomes "1 ms" and -2,000,000 ns becomes "-2 ms". The limits use 999,500 so that
            // values which would round up to 1000 move to the next unit.
            if (durationNanos <= -999500000) {
                builder.append((durationNanos - 500000000) / 1000000000).append(" s ")
            } else if (durationNanos <= -999500) {
                builder.append((durationNanos - 500000) / 1000000).append(" ms")
            } else if (durationNanos <= 0) {
                builder.append((durationNanos - 500) / 1000).append(" \u00b5s")
            } else if (durationNanos < 999500) {
                builder.append((durationNanos + 500) / 1000).append(" \u00b5s")
            } else if (durationNanos < 999500000) {
                builder.append((durationNanos + 500000) / 1000000).append(" ms")
            } else {
                builder.append((durationNanos + 500000000) / 1000000000).append(" s ")
            }
            // Pads on the left to six characters. The trailing space after "s" keeps seconds the
            // same width as the two-letter units.
            return String.format("%6s", builder.toString())
        }

        @JvmStatic
        fun hashLong(value: Long): Int {
            // XORs the high 32 bits of the value into its low 32 bits, then keeps the low 32 bits.
            return (value xor value.ushr(32)).toInt()
        }

        @JvmStatic
        fun sendDelayedMessage(
            h: Handler,
            msg: Int,
            arg1: Int,
            obj: Any?,
            delay: Int,
        ) {
            // Removing any pending messages with the same code first means only the latest call
            // stays queued, so bursts of calls collapse into one delivery.
            h.removeMessages(msg)
            h.sendMessageDelayed(h.obtainMessage(msg, arg1, 0, obj), delay.toLong())
        }

        @JvmStatic
        fun scheduleMessage(h: Handler, msg: Int) {
            // Sends the message after a fixed 20 ms delay, with arg1 set to 0 and no object.
            sendDelayedMessage(h, msg, 0, null, 20)
        }

        @JvmStatic
        fun <K, V> newConcurrentMap(): ConcurrentHashMap<K, V> {
            return ConcurrentHashMap()
        }

        @JvmStatic
        fun <K, V> newHashMap(): HashMap<K, V> {
            return HashMap()
        }

        @JvmStatic
        public fun saveCloudCredentials(credentials: Map<String, Any>) {

            val context = AppSupport.applicationContext()
            val sharedPrefs = context.getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", 0)
                ?: return
            val datasetID = credentials["dataset_id"]
            val url = credentials["endpoint"]
            val accessKey = credentials["access_key"]
            // Stores the credentials only when all three entries are present, and writes each one
            // as its toString() value. An incomplete map changes nothing and triggers no refresh.
            if (datasetID != null && url != null && accessKey != null) {
                val e = sharedPrefs.edit()
                e.putString("dataset_id", datasetID.toString())
                e.putString("endpoint", url.toString())
                e.putString("access_key", accessKey.toString())
                e.apply()

                // Runs only after all three values have been written.
                AppSupport.refresh(LogTarget.APP_EVENTS)
            }
        }

        @JvmStatic
        fun createEmptyContext(): ContextBase {
            // Both imported aliases name the same coroutine Job type, so this returns a new Job
            // that has no parent.
            return ContextImpl(null)
        }

    }

}
