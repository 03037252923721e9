/*
 * Runs one handler whose integer kind decides which methods apply and what the four untyped slots
 * ctx, voice, store and extra hold. Every method casts those slots to the types its role needs, so
 * a method called on a handler built for another role fails at the cast or works on the wrong
 * data. The voice roles take Persian command text and match it by substring keywords or through an
 * IntentMatcher. They then launch an installed package, switch the torch, open a search page, or
 * open or close the assistant, play a random confirmation clip and return a short reply. Other
 * roles track fragments by who, adapt action-mode callbacks, sort a dependency graph, schedule
 * async calls with global and per-host limits, decode bitmap subtitle blocks into cues, index
 * emoji metadata and refresh a pager's page-scroll accessibility actions.
 */
package app.voice

import accessibility.AccessibilityAction
import actionmode.ActionModeCallbacks
import actionmode.ActionModeHandle
import actionmode.ActionModeWrapper
import app.navigation.IntentMatcher
import app.navigation.StateController
import app.voice.service.VoiceAssistantService

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.appcompat.view.menu.MenuWrapperICS
import androidx.appcompat.view.menu.l_2
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.j_2

import buffer.ByteBuf
import buffer.ResultSink
import buffer.SdkVersion

import callbacks.ResultHandler

import com.google.android.gms.internal.mlkit_vision_face_bundled.n0_2
import com.galrora.shinadriver.PermissionGuideActivity
import com.galrora.shinadriver.R

import collection.IndexedMap
import collection.LongSparseList
import collection.SimpleMap

import commands.VoiceCommand

import compat.ViewCompat

import dagger.internal.Factory

import decoding.DecodeState

import emoji.CodePointTable
import emoji.TableEntry

import app.callback.FragmentHost
import fragment.FragmentLog
import fragment.FragmentState
import fragment.FragmentTransactions

import http.HttpUtil

import media.SampleTable

import menuitem.MenuItemImpl

import messaging.MessageDispatcher
import messaging.MessageHolder

import metadata.FlatTable

import app.listeners.MediaCompletionListener

import pool.ObjectPool

import app.voice3.CommandProcessor as CommandRegistry

import routing.RouteResolver

import scheduling.Scheduler

import app.voice2.VoiceListener

import subtitle.FrameInput
import subtitle.FrameParser
import subtitle.Subtitle

import text.Cue

import time.Clock

import util.NumberUtil

import v4.AsyncCall

import java.io.InterruptedIOException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import java.util.zip.Inflater

import javax.inject.Provider

import okhttp3.internal.threadFactory

import org.json.JSONException
import org.json.JSONObject

// One class serving several roles; kind selects the role and the four slots hold its state.
class VoiceCommandHandler : Factory<Any>, ActionModeCallbacks, FrameParser {
    /**
     * Fixed at construction. Among the methods, only processCommand reads it, and it sends kind 3
     * to the keyword dispatcher. The typed constructors set kinds 1, 2, 9, 10, 12 and 15
     * themselves. The single-int constructor prepares kinds 8, 11, 13 and 14 and gives every other
     * value the default layout, and get() always produces kind 6.
     */
    @JvmField
    val kind: Int

    /**
     * First slot. Depending on the role it holds the VoiceAssistantService, the active map from
     * who to FragmentState, the input ByteBuf for subtitle decoding, the wrapped
     * ActionMode.Callback, the flat emoji metadata, the forward pager action, the MessageHolder,
     * the SampleTable or an Executor provider. In the scheduler role it holds the
     * ThreadPoolExecutor, which stays null until promoteAndExecute first needs it.
     */
    @JvmField
    var ctx: Any? = null

    /**
     * Second slot. Depending on the role it holds the service again as a VoiceListener, the saved
     * Bundle map keyed by who, the scratch ByteBuf that receives inflated bytes, or the cache from
     * raw Menu to wrapped Menu. Other roles put here the edge map walked by visit, the ready-call
     * queue, the emoji char array, the backward pager action or the first ResultHandler.
     */
    @JvmField
    var voice: Any? = null

    /**
     * Third slot. Depending on the role it holds the VoiceCommand list indexed by IntentMatcher
     * results, the added-fragment list, the DecodeState, the ActionModeWrapper cache, the
     * CodePointTable or the running-call queue. A torch command also overwrites it with the first
     * camera id.
     */
    @JvmField
    var store: Any? = null

    /**
     * Fourth slot. Depending on the role it holds the IntentMatcher, the user-data map that
     * saveUserData writes, the FragmentTransactions used for retained fragments, or the Inflater
     * created on the first compressed subtitle payload. Other roles put here the Context for menu
     * and mode wrappers, the Typeface, the ViewPager2 or a third scheduler queue. A torch command
     * also overwrites it with the CameraManager.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Sets only kind. The flag argument is not read, and all four slots stay null until something
     * assigns them.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Assigns the four slots in argument order. get() uses this form with kind 6, passing an
     * Executor, a Scheduler, a StateController and a Clock.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        ctx = first
        voice = second
        store = third
        extra = fourth
    }

    /**
     * Pre-fills empty containers for the roles that start with no data. A kind not listed here
     * falls to the else layout.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                ctx = IndexedMap<Any?, Any?>(0)
                voice = SparseArray<Any?>()
                store = LongSparseList<Any?>()
                extra = IndexedMap<Any?, Any?>(0)
            }
            // Fragment-store layout: ctx is the active map read by findActiveFragment and
            // makeActive, voice is the Bundle map used by setSavedState, and store is the added
            // list. extra stays null, so makeActive and makeInactive can only handle retaining or
            // retain-pending fragments after FragmentTransactions has been assigned to extra.
            11 -> {
                store = ArrayList<Any?>()
                ctx = HashMap<Any?, Any?>()
                voice = HashMap<Any?, Any?>()
            }
            // Subtitle-decoder layout: ctx is the reusable input buffer, voice is the inflate
            // target and store is the DecodeState shared across calls. extra stays null until
            // decodeFrames meets its first compressed payload.
            13 -> {
                ctx = ByteBuf()
                voice = ByteBuf()
                store = DecodeState()
            }
            // Scheduler layout: voice is the ready queue, store is the running queue and extra is
            // a third queue whose size promoteAndExecute reads. ctx stays null, so
            // promoteAndExecute creates the executor on first use.
            14 -> {
                voice = ArrayDeque<Any?>()
                store = ArrayDeque<Any?>()
                extra = ArrayDeque<Any?>()
            }
            else -> {
                // Default layout: voice is the SimpleMap from node to dependency list that visit
                // walks, and the ObjectPool is built with capacity argument 10.
                ctx = ObjectPool<Any?>(10)
                voice = SimpleMap<Any?, Any?>(0)
                store = ArrayList<Any?>()
                extra = HashSet<Any?>()
            }
        }
    }

    /**
     * Kind 2 voice-service layout: the service fills ctx and the responder fills voice. extra ends
     * as the user-data map loaded below, which saveUserData later writes back.
     */
    constructor(service: VoiceAssistantService, responder: VoiceAssistantService) {
        kind = 2
        extra = HashMap<Any?, Any?>()
        store = ArrayList<Any?>()
        voice = responder
        ctx = service
        // The preference file name data and the key UserData are the same ones saveUserData uses,
        // so renaming either side breaks the round trip.
        val sharedPreferences = service.getSharedPreferences("data", Context.MODE_PRIVATE)
        val map = HashMap<Any?, Any?>()
        val userDataJson = sharedPreferences.getString("UserData", null)
        // With no saved string the map stays empty. Otherwise each top-level key is read through
        // getString, so every value in the map is a String.
        if (userDataJson != null) {
            try {
                val jsonObject = JSONObject(userDataJson)
                val iterator = jsonObject.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    map[key] = jsonObject.getString(key)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Replaces the empty HashMap assigned at the top, so extra holds the loaded map even after
        // a parse error.
        extra = map
    }

    /**
     * Builds an emoji index from flat metadata. Every entry gets two chars in voice for its code
     * point and is added to the CodePointTable in store.
     */
    constructor(typeface: Typeface, metadata: FlatTable) {
        kind = 10
        extra = typeface
        ctx = metadata
        store = CodePointTable(1024)
        // A zero field offset is treated as an absent list, giving count 0 and empty arrays.
        // Otherwise the list is found in two steps: for offset 8 at table position 100,
        // vectorPosition is 108. If the int at 108 is 20, the list starts at 128, and the int at
        // 128 is the element count.
        val listOffset = metadata.fieldOffset(6)
        val count: Int
        if (listOffset != 0) {
            val vectorPosition = listOffset + metadata.position
            val start = metadata.buffer.getInt(vectorPosition) + vectorPosition
            count = metadata.buffer.getInt(start)
        } else {
            count = 0
        }
        // Two chars are reserved per entry because Character.toChars writes one char for a Basic
        // Multilingual Plane code point and two for a supplementary one. A one-char code point
        // leaves its second slot as char 0.
        voice = CharArray(count * 2)
        // Reads the same list length again with the same offset arithmetic to bound the loop.
        val listOffset2 = metadata.fieldOffset(6)
        val entryCount: Int
        if (listOffset2 != 0) {
            val vectorPosition = listOffset2 + metadata.position
            val start = metadata.buffer.getInt(vectorPosition) + vectorPosition
            entryCount = metadata.buffer.getInt(start)
        } else {
            entryCount = 0
        }
        for (index in 0 until entryCount) {
            // Each entry is built from this handler and its index. entry.table() is called afresh
            // before each field read.
            val entry = TableEntry(this, index)
            val item = entry.table()
            // Field 4 supplies the code point passed to Character.toChars, or 0 when it is
            // missing. Entry 3 writes chars 6 and 7.
            val idOffset = item.fieldOffset(4)
            Character.toChars(
                if (idOffset != 0) item.buffer.getInt(idOffset + item.position) else 0,
                voice as CharArray,
                index * 2
            )
            val item2 = entry.table()
            // Field 16 is a list whose length is found with the same two-step arithmetic. n0_2.a
            // receives the message and whether that length is positive.
            val codePointsOffset = item2.fieldOffset(16)
            val codePointsLength: Int
            if (codePointsOffset != 0) {
                val vectorPosition = codePointsOffset + item2.position
                val start = item2.buffer.getInt(vectorPosition) + vectorPosition
                codePointsLength = item2.buffer.getInt(start)
            } else {
                codePointsLength = 0
            }
            n0_2.a("invalid metadata codepoint length", codePointsLength > 0)
            val table = store as CodePointTable
            val item3 = entry.table()
            val codePointsOffset2 = item3.fieldOffset(16)
            val length: Int
            if (codePointsOffset2 != 0) {
                val vectorPosition = codePointsOffset2 + item3.position
                val start = item3.buffer.getInt(vectorPosition) + vectorPosition
                length = item3.buffer.getInt(start)
            } else {
                length = 0
            }
            // Adds the entry with the range 0 to length - 1, so a sequence of two code points
            // passes 0 and 1.
            table.add(entry, 0, length - 1)
        }
    }

    /**
     * Action-mode adapter layout: extra is the Context for every wrapper, ctx is the framework
     * callback that receives wrapped objects, store caches one ActionModeWrapper per handle and
     * voice caches one wrapped Menu per raw Menu.
     */
    constructor(context: Context, callback: ActionMode.Callback) {
        kind = 12
        extra = context
        ctx = callback
        store = ArrayList<Any?>()
        voice = SimpleMap<Any?, Any?>(0)
    }

    /**
     * A null dispatcher falls back to MessageDispatcher.DEFAULT; otherwise MessageHolder.from
     * builds the holder. The three handlers go into voice, store and extra in argument order.
     */
    constructor(dispatcher: MessageDispatcher?, first: ResultHandler, second: ResultHandler, third: ResultHandler) {
        kind = 15
        val holder: MessageHolder
        if (dispatcher != null) {
            holder = MessageHolder.from(dispatcher)
        } else {
            holder = MessageDispatcher.DEFAULT
        }
        ctx = holder
        voice = first
        store = second
        extra = third
    }

    /**
     * voice keeps a reference to the caller's flags array, not a copy. store and extra get new
     * all-false arrays sized by table.count, so an empty table gives zero-length arrays.
     */
    constructor(table: SampleTable, flags: BooleanArray) {
        kind = 1
        ctx = table
        voice = flags
        val count = table.count
        store = BooleanArray(count)
        extra = BooleanArray(count)
    }

    /**
     * ctx and voice get j_2 objects built from this handler with 0 and 1. updatePageActions
     * attaches ctx to the forward page action and voice to the backward one.
     */
    constructor(pager: ViewPager2) {
        kind = 9
        extra = pager
        ctx = j_2(this, 0)
        voice = j_2(this, 1)
    }

    companion object {
        @JvmField
        var defaultText: String = ""

        /**
         * Splits text at every boundary between a run of commas, periods, colons or newlines and
         * other text. It drops parts made only of those marks and trims the rest. For "a, b." the
         * split gives a, comma, " b" and period, and the result is [a, b]. A part made only of
         * spaces is kept and trims to an empty string.
         */
        @JvmStatic
        fun splitPhrases(handler: VoiceCommandHandler?, text: String): Array<String> {
            // Both alternatives are zero-width lookarounds, so no character is consumed and the
            // delimiter runs come back as parts of their own.
            val parts = Pattern.compile("(?<=[,.:\\n])(?=[^,.:\\n])|(?<=[^,.:\\n])(?=[,.:\\n])").split(text)
            val list = ArrayList<String>()
            // Matches parts made only of delimiter marks. It would also match an empty string, but
            // empty parts are already skipped by the test below.
            val pattern = Pattern.compile("^[.,:\\n]*$")
            for (part in parts) {
                if (part != null && !part.isEmpty() && !pattern.matcher(part).matches()) {
                    // Trimming characters at or below a space removes spaces and control
                    // characters at both ends, the same rule as String.trim.
                    list.add(part.trim { it <= ' ' })
                }
            }
            val result = list.toTypedArray()
            // Prints a header and the whole array to standard output on every call.
            println("نتیجه نهایی تقسیم بندی:")
            println(Arrays.toString(result))
            return result
        }

        /**
         * Chooses a prefix by size: 7 takes "00", 42 takes "0", and 150 or any value of 100 or
         * more returns its plain digits without calling NumberUtil. Negative values are below 10,
         * so they also take "00".
         */
        @JvmStatic
        fun padNumber(value: Int): String {
            val prefix: String
            if (value < 10) {
                prefix = "00"
            } else {
                if (value >= 100) {
                    return value.toString()
                }
                prefix = "0"
            }
            return NumberUtil.withPrefix(value, prefix)
        }
    }

    /**
     * Keyword dispatcher for kind 3. It reads ctx as the service and voice as its VoiceListener,
     * then runs ordered substring tests in which the first hit plays a clip and returns. A command
     * that matches nothing returns the empty string.
     */
    private fun handleVoiceCommand(command: String): String {
        val context: Context = ctx as VoiceAssistantService
        val isEspeak: VoiceListener = voice as VoiceAssistantService

        // A command containing none of these three words is a device or app command. Any one of
        // them sends it to the else part. All tests use contains, so a keyword inside a longer
        // word also counts.
        if (!command.contains("شینا") && !command.contains("خودت") && !command.contains("خودتو")) {
            // 🔦 Torch on/off
            if (command.contains("چراغ ") || command.contains("فلش ") || command.contains("قوه ")) {
                if (command.contains("روشن") || command.contains(" آن ") || command.contains("فعال") || command.contains("باز ")) {
                    CommandRegistry.pendingAction = ""
                    // Keeps the CameraManager and the first camera id in extra and store,
                    // overwriting whatever those slots held before. The off branch repeats the
                    // same two steps.
                    val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                    extra = cameraManager
                    try {
                        // If the camera list is empty, the exception is swallowed and store keeps
                        // its previous value.
                        store = cameraManager.cameraIdList[0]
                    } catch (e: Exception) { }
                    // Picks one of five yes clips. The app branches use six, so the bound passed
                    // to NumberUtil.randomIndex must match each array's size.
                    isEspeak.playVoice(
                        arrayOf(
                            R.raw.yes_00, R.raw.yes_01, R.raw.yes_02, R.raw.yes_03, R.raw.yes_04
                        )[NumberUtil.randomIndex(5)], true, false
                    )
                    // A CameraAccessException is ignored, so the reply is the same whether or not
                    // the torch changed.
                    try {
                        (extra as CameraManager).setTorchMode(store as String, true)
                    } catch (e: CameraAccessException) {
                    }
                    return "باشه"
                }
                // Reached only when no on word matched. It mirrors the on case but calls
                // setTorchMode with false.
                if (command.contains("خاموش") || command.contains("ببند") || command.contains("غیر ") || command.contains("قطع") || command.contains("قطعش") || command.contains("خارج")) {
                    CommandRegistry.pendingAction = ""
                    val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                    extra = cameraManager
                    try {
                        store = cameraManager.cameraIdList[0]
                    } catch (e: Exception) {
                    }
                    isEspeak.playVoice(
                        arrayOf(
                            R.raw.yes_00, R.raw.yes_01, R.raw.yes_02, R.raw.yes_03, R.raw.yes_04
                        )[NumberUtil.randomIndex(5)], true, false
                    )
                    try {
                        (extra as CameraManager).setTorchMode(store as String, false)
                    } catch (e: CameraAccessException) {
                    }
                    return "باشه"
                }
            }

            // 📲 Open Apps
            if ((command.contains(" باز") || command.contains(" بیار") || command.contains("نشون")) &&
                (command.contains(" اپ ") || command.contains("اپلیکیشن") || command.contains("برنامه"))
            ) {
                // WhatsApp
                if (command.contains("واتساپ") || command.contains("واتس") || command.contains("واتسپ") || command.contains(
                        "واتس آپ"
                    ) || command.contains("واتس اپ")
                ) {
                    // Every app branch has this shape. It sets PermissionGuideActivity.closeShe to
                    // 2 and CommandRegistry.pendingAction to the empty string. If the package is
                    // installed, it launches it, plays one of six yes clips and returns Yes;
                    // otherwise it plays no_00 and returns No. Both assignments run before the
                    // install check, so they happen even when the answer is No.
                    PermissionGuideActivity.closeShe = 2;CommandRegistry.pendingAction = ""
                    // isPackageInstalled and launchApp both cast ctx to the service, so this path
                    // needs the kind 3 layout with the service in ctx.
                    if (isPackageInstalled("com.whatsapp")) {
                        // launchApp does nothing when the package has no launch intent, yet the
                        // branch still plays a yes clip and returns Yes.
                        launchApp("com.whatsapp");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        // no_00 is the only refusal clip. Callers tell the outcomes apart by the
                        // returned Yes or No.
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } // Telegram
                else if (command.contains("تلگرام") || command.contains("تل گرام")) {
                    // Branches are tested top to bottom and the first keyword hit wins, so a
                    // general keyword placed above a more specific one hides it.
                    PermissionGuideActivity.closeShe = 2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("org.telegram.messenger")) {
                        launchApp("org.telegram.messenger");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } // instagram
                else if (command.contains("اینستا") || command.contains("اینستاگرام") || command.contains("این استان")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.instagram.android")) {
                        launchApp("com.instagram.android");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("جعبه ابزار") || command.contains("ابزار") || command.contains(
                        "جبه ابزار"
                    )
                ) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("ir.shahbaz.SHZToolBox")) {
                        launchApp("ir.shahbaz.SHZToolBox");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("دراپ") || command.contains("میای دراپ") || command.contains("می آید دراپ")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.xiaomi.midrop")) {
                        launchApp("com.xiaomi.midrop");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("ترب") || command.contains("طرب") || command.contains("طرق")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("ir.torob")) {
                        launchApp("ir.torob");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("شاد")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("ir.medu.shad")) {
                        launchApp("ir.medu.shad");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("علی بابا")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("ir.alibaba")) {
                        launchApp("ir.alibaba");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                }
                // applications
                else if (command.contains("فیلمیو") || command.contains("فلیمو") || command.contains(
                        "فیلمو"
                    )
                ) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.aparat.filimo")) {
                        launchApp("com.aparat.filimo");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("این شات") || command.contains("اینشات") || command.contains(
                        "اینشاد"
                    )
                ) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.camerasideas.instashot")) {
                        launchApp("com.camerasideas.instashot");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("اسپاتی فای") || command.contains("اسپاتیفای")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.spotify.music")) {
                        launchApp("com.spotify.music");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("الوپیک") || command.contains("الو پیک")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.alopeyk.customer")) {
                        launchApp("com.alopeyk.customer");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("بیتپین") || command.contains("بیت پین") || command.contains(
                        "بیت بین"
                    )
                ) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("io.bitpin.app")) {
                        launchApp("io.bitpin.app");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("نوبیتکس") || command.contains("نوبی تکس") || command.contains(
                        "نابی تکس"
                    )
                ) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("market.nobitex")) {
                        launchApp("market.nobitex");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("باسلام") || command.contains("با سلام")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("ir.basalam.app")) {
                        launchApp("ir.basalam.app");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("جی میل") || command.contains("جیمیل")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.google.android.gm")) {
                        launchApp("com.google.android.gm");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("یاهو") || command.contains("ایمیل") || command.contains(
                        "یاهومیل"
                    )
                ) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.yahoo.mobile.client.android.mail")) {
                        launchApp("com.yahoo.mobile.client.android.mail");NumberUtil.randomIndex(6)
                            .let {
                                isEspeak.playVoice(
                                    arrayOf(
                                        R.raw.yes_00,
                                        R.raw.yes_01,
                                        R.raw.yes_02,
                                        R.raw.yes_03,
                                        R.raw.yes_04,
                                        R.raw.yes_05
                                    )[it], true, false
                                )
                            };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("مسنجر") || command.contains("پیامک") || command.contains(
                        "پیام"
                    )
                ) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.google.android.apps.messaging")) {
                        launchApp("com.google.android.apps.messaging");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("شماره ها") || command.contains("مخاطبین") || command.contains(
                        "لیست مخاطب"
                    )
                ) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.google.android.contacts")) {
                        launchApp("com.google.android.contacts");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("فایر فاکس") || command.contains("فایرفاکس")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("org.mozilla.firefox")) {
                        launchApp("org.mozilla.firefox");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("همراه من") || command.contains("همراه اول")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("ir.mci.ecareapp")) {
                        launchApp("ir.mci.ecareapp");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("دی جی کالا") || command.contains("دی جی")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.digikala")) {
                        launchApp("com.digikala");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("زاپیا") || command.contains("زابیا")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.dewmobile.kuaiya.play")) {
                        launchApp("com.dewmobile.kuaiya.play");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("شیرایت") || command.contains("شیر ایت") || command.contains(
                        "شیر این"
                    )
                ) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.lenovo.anyshare.gps")) {
                        launchApp("com.lenovo.anyshare.gps");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("دیوار")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("ir.divar")) {
                        launchApp("ir.divar");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("بازار") || command.contains("کافه بازار")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.farsitel.bazaar")) {
                        launchApp("com.farsitel.bazaar");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("اسنپ اکسپرس") || command.contains("اسمت اکسپرس")) {
                    // Sits above the single-word branch further down, which would otherwise take
                    // this two-word phrase.
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("express.snapp.app")) {
                        launchApp("express.snapp.app");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("اسنپ مارکت")) {
                    // Like the branch above, this two-word phrase must stay above the single-word
                    // branch that shares its first word.
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.snappmarket")) {
                        launchApp("com.snappmarket");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("اسنپ باکس") && !command.contains("اسنپ باکس راننده") && !command.contains("اسنپ باکس رانندگان")) {
                    // Excludes the two driver phrases so that they reach the driver branch further
                    // down. Without the exclusion, this earlier branch would take them.
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.snapp_box.android")) {
                        launchApp("com.snapp_box.android");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("بلد")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("ir.balad")) {
                        launchApp("ir.balad");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("نشان")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("org.rajman.neshan.traffic.tehran.navigator")) {
                        launchApp("org.rajman.neshan.traffic.tehran.navigator");NumberUtil.randomIndex(6)
                            .let {
                                isEspeak.playVoice(
                                    arrayOf(
                                        R.raw.yes_00,
                                        R.raw.yes_01,
                                        R.raw.yes_02,
                                        R.raw.yes_03,
                                        R.raw.yes_04,
                                        R.raw.yes_05
                                    )[it], true, false
                                )
                            };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("اسنپ چت")) {
                    // Another phrase starting with the shared first word, so it too must stay
                    // above the single-word branch.
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.snapchat.android")) {
                        launchApp("com.snapchat.android");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("تپ سی") || command.contains("تپسی")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("taxi.tap30.passenger")) {
                        launchApp("taxi.tap30.passenger");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("اسنپ فود") || command.contains("اسمپ فود")) {
                    // Both spellings start with the shared first word or a variant of it, and the
                    // branch sits above the single-word branch for the same reason.
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.zoodfood.android")) {
                        launchApp("com.zoodfood.android");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("اسنپ باکس رانندگان") || command.contains("اسنپ باکس راننده")) {
                    // Reached only by the two phrases that the earlier box branch excludes. Both
                    // also contain the single word tested two branches below, so this branch must
                    // stay above it.
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.snappbox.bikerapp")) {
                        launchApp("com.snappbox.bikerapp");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("اسنپ راننده") || command.contains("اسنپ رانندگان")) {
                    // Must stay above the single-word branch, whose word appears in both driver
                    // phrases.
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("cab.snapp.driver")) {
                        launchApp("cab.snapp.driver");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("اسنپ")) {
                    // Catch-all for the shared first word. Every longer phrase starting with it
                    // appears above, so those phrases are handled before this one.
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("cab.snapp.passenger")) {
                        launchApp("cab.snapp.passenger");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("وی پاد") || command.contains("ویپاد")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.dotin.wepod")) {
                        launchApp("com.dotin.wepod");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("تاپ")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("ir.tgbs.peccharge")) {
                        launchApp("ir.tgbs.peccharge");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("همراه کارت")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.adpdigital.mbs.ayande")) {
                        launchApp("com.adpdigital.mbs.ayande");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("همراه شهر پلاس") || command.contains("همراه شهرپلاس")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.citydi.hplus")) {
                        launchApp("com.citydi.hplus");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("آی کاپ") || command.contains("های کاپ")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("ir.partsoftware.cup")) {
                        launchApp("ir.partsoftware.cup");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("بانک رفاه") || command.contains("موبایل بانک رفاه")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.refahbank.dpi.android")) {
                        launchApp("com.refahbank.dpi.android");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("پارسیان من") || command.contains("همراه بانک پارسبان")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.parsmobapp")) {
                        launchApp("com.parsmobapp");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("همراه بانک صادرات") || command.contains("بانک صادرات")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.isc.bsinew")) {
                        launchApp("com.isc.bsinew");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("بانک تجارت") || command.contains("همراه بانک تجارت")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("ir.tejaratbank.tata.mobile.android.tejarat")) {
                        launchApp("ir.tejaratbank.tata.mobile.android.tejarat");NumberUtil.randomIndex(6)
                            .let {
                                isEspeak.playVoice(
                                    arrayOf(
                                        R.raw.yes_00,
                                        R.raw.yes_01,
                                        R.raw.yes_02,
                                        R.raw.yes_03,
                                        R.raw.yes_04,
                                        R.raw.yes_05
                                    )[it], true, false
                                )
                            };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("همراه بانک سپه") || command.contains("بانک سپه")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("mob.banking.android.sepah")) {
                        launchApp("mob.banking.android.sepah");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("بانک سامان") || command.contains("موبایلت")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("ir.mobillet.app")) {
                        launchApp("ir.mobillet.app");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("بانک پاسارگاد")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("mob.banking.android.pasargad")) {
                        launchApp("mob.banking.android.pasargad");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("بام") || command.contains("بانک ملی")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("ir.bmi.bam.nativeweb")) {
                        launchApp("ir.bmi.bam.nativeweb");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("انتن") || command.contains("آنتن")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.farakav.anten")) {
                        launchApp("com.farakav.anten");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("نت برگ")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.IranModernBusinesses.Netbarg")) {
                        launchApp("com.IranModernBusinesses.Netbarg");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("نمابا") || command.contains("نماوا")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.shatelland.namava.mobile")) {
                        launchApp("com.shatelland.namava.mobile");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("سکه")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.bpm.sekeh")) {
                        launchApp("com.bpm.sekeh");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("تلویبیون") || command.contains("تلویزیون")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("net.telewebion")) {
                        launchApp("net.telewebion");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("اپارات") || command.contains("آپارات")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.aparat")) {
                        launchApp("com.aparat");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("یوتیوب") || command.contains("یوتیوپ")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.google.android.youtube")) {
                        launchApp("com.google.android.youtube");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("فیلمنت") || command.contains("فیلم نت")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("ir.filmnet.android")) {
                        launchApp("ir.filmnet.android");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("لنز") && !command.contains("کلنز")) {
                    // Excludes the longer word that contains this keyword, so the game phrase
                    // tested further down can still be reached.
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.likotv")) {
                        launchApp("com.likotv");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("هف هشتاد") || command.contains("هفت هشتاد") || command.contains(
                        "780"
                    )
                ) {
                    // Matches the number written in digits as well as in words.
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("ir.hafhashtad.android780")) {
                        launchApp("ir.hafhashtad.android780");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("آپ") || command.contains("اپ")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.sibche.aspardproject.app")) {
                        launchApp("com.sibche.aspardproject.app");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("بانک ملت")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.pmb.mobile")) {
                        launchApp("com.pmb.mobile");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("روبیکا") || command.contains("روبی کا")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("app.rbmain.a")) {
                        launchApp("app.rbmain.a");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("ای تا") || command.contains("ایتا")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("ir.eitaa.messenger")) {
                        launchApp("ir.eitaa.messenger");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("بله")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("ir.nasim")) {
                        launchApp("ir.nasim");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("سابویسرف")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.kiloo.subwaysurf")) {
                        launchApp("com.kiloo.subwaysurf");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("کانتر") || command.contains("اسپشیال فورس")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.ForgeGames.SpecialForcesGroup2")) {
                        launchApp("com.ForgeGames.SpecialForcesGroup2");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("استنداف") || command.contains("استند آف")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.axlebolt.standoff2")) {
                        launchApp("com.axlebolt.standoff2");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("انگری برد") || command.contains("انگی برد")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.rovio.angrybirdsspace.ads")) {
                        launchApp("com.rovio.angrybirdsspace.ads");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("خدای جنگ")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.Matin.Gow4_2")) {
                        launchApp("com.Matin.Gow4_2");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("استیک وار") || command.contains("جنگ آدمک ها")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.maxgames.stickwarlegacy")) {
                        launchApp("com.maxgames.stickwarlegacy");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("کلش رویال")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.supercell.clashroyale")) {
                        launchApp("com.supercell.clashroyale");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("نبرد امپراتوری")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.leme.coe")) {
                        launchApp("com.leme.coe");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("کلش آف کلنز") || command.contains("کلش اف کلنز")) {
                    // Reachable because the earlier branch excludes the longer word that contains
                    // its keyword.
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.supercell.clashofclans")) {
                        launchApp("com.supercell.clashofclans");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("کالاف دیوتی") or command.contains("اف دیوتی")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.activision.callofduty.shooter")) {
                        launchApp("com.activision.callofduty.shooter");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("تام سخنگو")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.outfit7.herodash")) {
                        launchApp("com.outfit7.herodash");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("تپه نوردی") || command.contains("هیلکلام") || command.contains(
                        "پیلکلام"
                    )
                ) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.fingersoft.hillclimb")) {
                        launchApp("com.fingersoft.hillclimb");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("وکتور")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.nekki.vector")) {
                        launchApp("com.nekki.vector");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("ماینکرافت") || command.contains("ماینکرفت")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.mojang.minecraftpe")) {
                        launchApp("com.mojang.minecraftpe");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("دیریم لیگ") || command.contains("دریم لیگ")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.firsttouchgames.dls3")) {
                        launchApp("com.firsttouchgames.dls3");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("بال پول") || command.contains("بیلیارد")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.miniclip.eightballpool")) {
                        launchApp("com.miniclip.eightballpool");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("ساکر استار") || command.contains("ستارگان فوتبال")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.miniclip.soccerstars")) {
                        launchApp("com.miniclip.soccerstars");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("کلاج") || command.contains("کلاچ")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("ir.nomogame.ClutchGame")) {
                        launchApp("ir.nomogame.ClutchGame");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("اکستریم کار")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.aim.racing")) {
                        launchApp("com.aim.racing");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("پابحی") || command.contains("پاپجی") || command.contains(
                        "پابجی"
                    )
                ) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.tencent.igcloud")) {
                        launchApp("com.tencent.igcloud");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("اف سی")) {
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.ea.gp.fifamobile")) {
                        launchApp("com.ea.gp.fifamobile");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("گوگل") && command.contains("مپ ")) {
                    // Needs both words, and it must come before the next branch, which matches the
                    // first word alone.
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.google.android.apps.maps")) {
                        launchApp("com.google.android.apps.maps");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                } else if (command.contains("کروم") || command.contains("گوگل کروم") || command.contains(
                        "مرورگر"
                    ) || command.contains("گوگل") || command.contains("وب ")
                ) {
                    // Last app branch. If nothing up to here matched, the app block ends without
                    // returning and control reaches the final empty-string return.
                    PermissionGuideActivity.closeShe =
                        2;CommandRegistry.pendingAction = ""
                    if (isPackageInstalled("com.android.chrome")) {
                        launchApp("com.android.chrome");NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        };return "Yes"
                    } else {
                        isEspeak.playVoice(
                            R.raw.no_00, true, false
                        );return "No"
                    }
                }
            }
        } else {
            // Commands addressed to the assistant itself
            if (command.contains("روشن") || command.contains("بیار") || command.contains("فعال") || command.contains("باز")) {
                // On words are tested before off words, so a self command containing both takes
                // this branch.
                CommandRegistry.pendingAction = ""
                // When VoiceAssistantService.saActivity is set, only a yes clip plays and baze is
                // returned. onClose(true) runs only when it is null.
                if (VoiceAssistantService.saActivity != null) {
                    NumberUtil.randomIndex(6).let {
                        isEspeak.playVoice(
                            arrayOf(
                                R.raw.yes_00,
                                R.raw.yes_01,
                                R.raw.yes_02,
                                R.raw.yes_03,
                                R.raw.yes_04,
                                R.raw.yes_05
                            )[it], true, false
                        )
                    }
                    return "baze"
                }
                NumberUtil.randomIndex(6).let {
                    isEspeak.playVoice(
                        arrayOf(
                            R.raw.yes_00,
                            R.raw.yes_01,
                            R.raw.yes_02,
                            R.raw.yes_03,
                            R.raw.yes_04,
                            R.raw.yes_05
                        )[it], true, false
                    )
                }
                isEspeak.onClose(true)
                return "Yes"
            }
            if (command.contains("خاموش") || command.contains("خارج") || command.contains("ببند") || command.contains("بسته") || command.contains("قطع")) {
                CommandRegistry.pendingAction = ""
                // Unlike the other branches, this one plays through its own MediaPlayer so that a
                // MediaCompletionListener of kind 3, holding this handler, can run when the clip
                // ends. The array holds five clips.
                val player = MediaPlayer.create(
                    context,
                    arrayOf(
                        R.raw.yes_00, R.raw.yes_01, R.raw.yes_02, R.raw.yes_03, R.raw.yes_04
                    )[NumberUtil.randomIndex(5)]
                )
                player.start()
                player.setOnCompletionListener(MediaCompletionListener(3, this))
                return "باشه"
            }
        }
        // Reached when nothing matched. This includes an app command with no known app keyword and
        // a self command with neither an on nor an off word.
        return ""
    }

    /**
     * Kind 3 goes to the keyword dispatcher. Every other kind runs the IntentMatcher in extra
     * against the VoiceCommand list in store, and needs ctx and voice to be the
     * VoiceAssistantService.
     */
    fun processCommand(command: String): String {
        when (kind) {
            3 -> return handleVoiceCommand(command)
            else -> {
                val context: Context = ctx as VoiceAssistantService
                val isEspeak: VoiceListener = voice as VoiceAssistantService
                var reply = ""
                // Removes zero-width non-joiners (U+200C), so the matcher sees the same text
                // whether or not the input contained them.
                val normalized = command.replace("\u200c", "")
                // match returns the index of the matched VoiceCommand, -1 when nothing matched,
                // together with a slot map that is cast to HashMap.
                val match = (extra as IntentMatcher).match(normalized)
                val slots = match.slots as HashMap<*, *>
                val index = match.index
                // 🌐 وب و جستجو
                if (index != -1 && ((store as ArrayList<*>)[index] as VoiceCommand).response.isEmpty() && slots.containsKey("#search")) {
                    // Appends the captured pieces *q1 to *q7 in order, each followed by a space,
                    // and skips missing ones. With *q1 = a and *q3 = c the query is "a c ".
                    if (slots.containsKey("*q1")) {
                        reply = (slots["*q1"] as String?) + " "
                    }
                    if (slots.containsKey("*q2")) {
                        reply = reply + (slots["*q2"] as String?) + " "
                    }
                    if (slots.containsKey("*q3")) {
                        reply = reply + (slots["*q3"] as String?) + " "
                    }
                    if (slots.containsKey("*q4")) {
                        reply = reply + (slots["*q4"] as String?) + " "
                    }
                    if (slots.containsKey("*q5")) {
                        reply = reply + (slots["*q5"] as String?) + " "
                    }
                    if (slots.containsKey("*q6")) {
                        reply = reply + (slots["*q6"] as String?) + " "
                    }
                    if (slots.containsKey("*q7")) {
                        reply = reply + (slots["*q7"] as String?) + " "
                    }
                    // The joined query, trailing space included, is appended to the search URL
                    // unchanged.
                    val url = "https://html.duckduckgo.com/html/?q=" + reply
                    NumberUtil.randomIndex(6).let {
                        isEspeak.playVoice(
                            arrayOf(
                                R.raw.yes_00,
                                R.raw.yes_01,
                                R.raw.yes_02,
                                R.raw.yes_03,
                                R.raw.yes_04,
                                R.raw.yes_05
                            )[it], true, false
                        )
                    }
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // FLAG_ACTIVITY_NEW_TASK is needed because ctx is a Service. Starting an
                    // activity from a non-activity context without it throws.
                    browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(browserIntent)
                    reply = "شد"
                } else if (command.contains("اینترنت") || command.contains(" وب") || command.contains("وب ") || command.contains(
                        "سایت"
                    ) || command.contains("گوگل")
                ) {
                    // Fallback for commands the matcher did not turn into a search. It tests the
                    // raw command, not the normalized one. Without a search verb the cleaned text
                    // goes to RouteResolver on a new thread; with one it opens in the browser.
                    if (!command.contains("بگرد") && !command.contains("جستجو") && !command.contains("سرچ")) {
                        // Plain replace also removes these words from inside longer words, and the
                        // spaces around them stay in the query.
                        val query =
                            command.replace("اینترنت", "").replace("سایت", "").replace("سرچ", "")
                                .replace("وب", "").replace("بگرد", "").replace("جستجو", "")
                                .replace("برو", "")
                        val url = "https://html.duckduckgo.com/html/?q=" + query
                        // RouteResolver receives this handler, the code 2 and the URL, and runs on
                        // its own thread, off the caller's.
                        Thread(RouteResolver(this, 2, url)).start()
                        NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        }
                    } else {
                        // This removal list is shorter than the one above: two of the words that
                        // list strips stay in this query.
                        val query = command.replace("اینترنت", "").replace("وب", "").replace("بگرد", "")
                            .replace("جستجو", "").replace("برو", "")
                        val url = "https://html.duckduckgo.com/html/?q=" + query
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        NumberUtil.randomIndex(6).let {
                            isEspeak.playVoice(
                                arrayOf(
                                    R.raw.yes_00,
                                    R.raw.yes_01,
                                    R.raw.yes_02,
                                    R.raw.yes_03,
                                    R.raw.yes_04,
                                    R.raw.yes_05
                                )[it], true, false
                            )
                        }; context.startActivity(browserIntent)
                    }
                    // Both keyword paths end with the same reply, whichever way the URL was used.
                    reply = "آدرس رو بگو"
                }
                // Empty when neither the search-slot path nor the keyword fallback applied.
                return reply
            }
        }
    }

    // Map ActionModeHandle ->ActionModeWrapper
    fun getActionModeWrapper(mode: ActionModeHandle): ActionModeWrapper {
        // An identity search keeps one wrapper per handle, so the callback sees the same
        // ActionMode object across create, prepare, click and destroy. Null entries are skipped,
        // and wrappers are never removed here.
        val wrappers = store as ArrayList<ActionModeWrapper?>
        wrappers.forEach {
            if (it != null && it.mode === mode) return it
        }
        // extra must hold the Context. The new wrapper is cached before it is returned.
        val wrapper = ActionModeWrapper(extra as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    // Implement ActionModeCallbacks methods delegating to 'ctx' and wrapping params

    override fun onCreateActionMode(mode: ActionModeHandle, menu: Menu): Boolean {
        val callback = ctx as ActionMode.Callback
        val wrapper = getActionModeWrapper(mode)
        // Each raw menu maps to one MenuWrapperICS in voice, so repeated create and prepare calls
        // hand the callback the same wrapper. The raw menu must be an l_2, or the cast fails.
        val menus = voice as SimpleMap<Any?, Any?>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapperICS(extra as Context, menu as l_2)
            menus.put(menu, wrappedMenu)
        }
        return callback.onCreateActionMode(wrapper, wrappedMenu)
    }

    /**
     * Uses the same menu cache as onCreateActionMode, then forwards to onPrepareActionMode with
     * the cached mode wrapper.
     */
    override fun onPrepareActionMode(mode: ActionModeHandle, menu: Menu): Boolean {
        val callback = ctx as ActionMode.Callback
        val wrapper = getActionModeWrapper(mode)
        val menus = voice as SimpleMap<Any?, Any?>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapperICS(extra as Context, menu as l_2)
            menus.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(wrapper, wrappedMenu)
    }

    /**
     * Forwards the cached wrapper. The wrapper stays in store after the mode is destroyed.
     */
    override fun onDestroyActionMode2(mode: ActionModeHandle) {
        (ctx as ActionMode.Callback).onDestroyActionMode(getActionModeWrapper(mode))
    }

    /**
     * Items are wrapped anew on every click, unlike menus, and must be MenuItemImpl instances.
     */
    override fun onActionItemClicked2(mode: ActionModeHandle, item: MenuItem): Boolean {
        return (ctx as ActionMode.Callback).onActionItemClicked(
            getActionModeWrapper(mode), MenuItemWrapperICS(extra as Context, item as MenuItemImpl)
        )
    }

    /**
     * store must be the added list. A fragment already present throws IllegalStateException before
     * anything changes. The add itself holds the list's lock, the same lock addedFragments uses
     * for its copy, and fragment.added is set afterwards.
     */
    fun addFragment(fragment: FragmentHost) {
        val added = store as ArrayList<Any?>
        if (added.contains(fragment)) {
            throw IllegalStateException("Fragment already added: $fragment")
        }
        synchronized(added) {
            added.add(fragment)
        }
        fragment.added = true
    }

    // Depth-first topological visit over the edges kept in 'voice'
    fun visit(node: Any?, result: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // A node already in result is skipped, so a shared dependency appears once. With edges A
        // -> [B, C] and B -> [C], visit(A) yields C, B, A.
        if (result.contains(node)) {
            return
        }
        // A node still on the current path means a cycle, for example A -> B -> A. It throws
        // RuntimeException and leaves result holding whatever was added so far.
        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visiting.add(node)
        // A node with no entry in the edge map is a leaf.
        val edges = (voice as SimpleMap<Any?, Any?>).get(node) as ArrayList<*>?
        if (edges != null) {
            val size = edges.size
            for (i in 0 until size) {
                visit(edges[i], result, visiting)
            }
        }
        // Removed only after all its dependencies are placed, so a node reached again by another
        // path is found in result, not in visiting.
        visiting.remove(node)
        result.add(node)
    }

    /**
     * Decodes one sample into a Subtitle. Each block starts with a type byte and a two-byte size.
     * Palette, bitmap and plane blocks fill the DecodeState in store. A type 128 block turns a
     * complete state into one bitmap cue and then clears the state.
     */
    override fun decodeFrames(
        bytes: ByteArray,
        offset: Int,
        length: Int,
        input: FrameInput,
        output: ResultSink
    ) {
        val decodeState = store as DecodeState
        val buffer = ctx as ByteBuf
        // Points the reusable buffer at the caller's array with limit offset + length, then moves
        // to offset, so only the given slice is parsed.
        buffer.reset(bytes, offset + length)
        buffer.setPosition(offset)
        val scratch = voice as ByteBuf

        // zlib-compressed payloads start with 0x78 and are inflated first
        if (buffer.bytesLeft() > 0 && (buffer.data[buffer.position].toInt() and 0xFF) == 120) {
            // The Inflater is created once and reused for later payloads. If SdkVersion.inflate
            // reports failure, the original bytes are parsed as they are.
            if (extra as Inflater? == null) {
                extra = Inflater()
            }
            if (SdkVersion.inflate(buffer, scratch, extra as Inflater)) {
                // Parsing continues over the inflated bytes, from the start of scratch to its
                // limit.
                buffer.reset(scratch.data, scratch.limit)
            }
        }
        // Clears state left by the previous sample so a cue never mixes blocks from two samples.
        // The same clearing runs after each end block.
        decodeState.planeWidth = 0
        val colors = decodeState.colors
        val bitmapData = decodeState.bitmapData
        decodeState.planeHeight = 0
        decodeState.bitmapX = 0
        decodeState.bitmapY = 0
        decodeState.bitmapWidth = 0
        decodeState.bitmapHeight = 0
        bitmapData.reset(0)
        decodeState.colorsSet = false

        val cues = ArrayList<Cue>()
        // Each block needs its three header bytes. With fewer bytes left, the loop ends.
        while (buffer.bytesLeft() >= 3) {
            val limit = buffer.limit
            val type = buffer.readUnsignedByte()
            val size = buffer.readUnsignedShort()
            // Position just past the payload. Every block jumps here afterwards, so a handler that
            // reads fewer bytes than size still leaves the next header aligned.
            val nextBlockPosition = buffer.position + size
            val cue: Cue?
            if (nextBlockPosition > limit) {
                buffer.setPosition(limit)
                cue = null
            } else {
                if (type != 128) {
                    when (type) {
                        // Palette entries in YCrCb with alpha
                        20 -> if (size % 5 == 2) {
                            // Accepted only when size is 2 plus a multiple of 5: two skipped
                            // bytes, then five bytes per entry for index, Y, Cr, Cb and alpha. A
                            // size of 12 gives two entries; any other size leaves the palette as
                            // it was.
                            buffer.skipBytes(2)
                            // The palette is zeroed first, so any index not listed becomes 0,
                            // which is transparent black.
                            Arrays.fill(colors, 0)
                            val entryCount = size / 5
                            for (i in 0 until entryCount) {
                                val entryIndex = buffer.readUnsignedByte()
                                val luma = buffer.readUnsignedByte()
                                val chromaRed = buffer.readUnsignedByte()
                                val chromaBlue = buffer.readUnsignedByte()
                                val alpha = buffer.readUnsignedByte()
                                val y = luma.toDouble()
                                val cr = (chromaRed - 128).toDouble()
                                val cb = (chromaBlue - 128).toDouble()
                                // Converts with the factors 1.402, 0.34414, 0.71414 and 1.772 and
                                // clamps each channel to 0..255. Y, Cr and Cb of 128 with alpha
                                // 255 give 0xFF808080. Y = 255 with Cr = 255 gives red 255 + 1.402
                                // * 127, which clamps to 255.
                                val alphaRedGreen = (alpha shl 24) or
                                    (SdkVersion.constrain((1.402 * cr + y).toInt(), 0, 255) shl 16) or
                                    (SdkVersion.constrain((y - 0.34414 * cb - cr * 0.71414).toInt(), 0, 255) shl 8)
                                colors[entryIndex] = SdkVersion.constrain((cb * 1.772 + y).toInt(), 0, 255) or alphaRedGreen
                            }
                            // Marks that a palette arrived. A cue requires this even when every
                            // entry was zero.
                            decodeState.colorsSet = true
                        }
                        // Run-length encoded bitmap data
                        21 -> run bitmap@{
                            if (size < 4) {
                                return@bitmap
                            }
                            // Skips three bytes and reads a flag byte. Its top bit marks the first
                            // segment of the bitmap.
                            buffer.skipBytes(3)
                            val isFirstSection = (0x80 and buffer.readUnsignedByte()) != 0
                            var remaining = size - 4
                            if (isFirstSection) {
                                // A first segment also carries a 24-bit total length and a width
                                // and height, so it needs 7 more bytes. The total includes the 4
                                // width and height bytes, hence the subtraction.
                                if (remaining < 7) {
                                    return@bitmap
                                }
                                var totalLength = buffer.readUnsignedInt24()
                                if (totalLength < 4) {
                                    return@bitmap
                                }
                                decodeState.bitmapWidth = buffer.readUnsignedShort()
                                decodeState.bitmapHeight = buffer.readUnsignedShort()
                                totalLength -= 4
                                bitmapData.reset(totalLength)
                                // Four header bytes and seven first-segment bytes are used,
                                // leaving size - 11 for pixel data. With size 100 and a total
                                // length of 500, bitmapData is sized 496 and receives 89 bytes
                                // now.
                                remaining = size - 11
                            }
                            val position = bitmapData.position
                            val dataLimit = bitmapData.limit
                            // Later segments append where the previous one stopped and never pass
                            // the limit set by the first. The bitmap is complete once position
                            // equals limit. A continuation with no first segment finds limit 0 and
                            // copies nothing.
                            if (position < dataLimit && remaining > 0) {
                                val count = Math.min(remaining, dataLimit - position)
                                buffer.readBytes(bitmapData.data, position, count)
                                bitmapData.setPosition(position + count)
                            }
                        }
                        // Plane size and bitmap placement
                        22 -> if (size >= 19) {
                            // Reads exactly the 19 bytes it requires: plane width and height, 11
                            // skipped bytes, then bitmap x and y.
                            decodeState.planeWidth = buffer.readUnsignedShort()
                            decodeState.planeHeight = buffer.readUnsignedShort()
                            buffer.skipBytes(11)
                            decodeState.bitmapX = buffer.readUnsignedShort()
                            decodeState.bitmapY = buffer.readUnsignedShort()
                        }
                        else -> {
                        }
                    }
                    // Data blocks never yield a cue. Unknown types are skipped by the jump past
                    // their payload.
                    cue = null
                } else {
                    // A cue is built only when plane and bitmap sizes are nonzero, a bitmap buffer
                    // was allocated and completely filled, and a palette arrived. Otherwise the
                    // end block only clears the state.
                    if (decodeState.planeWidth != 0 && decodeState.planeHeight != 0 && decodeState.bitmapWidth != 0 &&
                        decodeState.bitmapHeight != 0 && bitmapData.limit != 0 && bitmapData.position == bitmapData.limit &&
                        decodeState.colorsSet
                    ) {
                        // Rewinds the filled buffer to decode it from the start.
                        bitmapData.setPosition(0)
                        val pixelCount = decodeState.bitmapWidth * decodeState.bitmapHeight
                        val argbPixels = IntArray(pixelCount)
                        var pixelIndex = 0
                        // Decoding stops once pixelIndex reaches width times height.
                        while (pixelIndex < pixelCount) {
                            val colorIndex = bitmapData.readUnsignedByte()
                            val nextIndex: Int
                            // A nonzero byte is one pixel of that palette color.
                            if (colorIndex != 0) {
                                nextIndex = pixelIndex + 1
                                argbPixels[pixelIndex] = colors[colorIndex]
                            } else {
                                // A zero byte starts an escape. A following zero flag byte writes
                                // nothing and only consumes the two bytes.
                                val flags = bitmapData.readUnsignedByte()
                                if (flags == 0) {
                                    continue
                                }
                                // Bit 0x40 selects a 14-bit length built from the low 6 bits and
                                // the next byte: 0x45 then 0x10 gives (5 shl 8) or 16 = 1296.
                                // Without that bit the length is flags and 0x3f, so 0x03 gives 3.
                                val runLength = if ((flags and 0x40) == 0) flags and 0x3f
                                else ((flags and 0x3f) shl 8) or bitmapData.readUnsignedByte()
                                // Bit 0x80 reads an explicit palette index, so 0x83 then 7 fills
                                // three pixels with colors[7]. Without that bit the run uses
                                // colors[0].
                                val runColor = if ((flags and 0x80) == 0) colors[0] else colors[bitmapData.readUnsignedByte()]
                                nextIndex = runLength + pixelIndex
                                // A run that reaches past the pixel array makes Arrays.fill throw.
                                Arrays.fill(argbPixels, pixelIndex, nextIndex, runColor)
                            }
                            pixelIndex = nextIndex
                        }
                        // Pixels are ARGB ints in row order, width by height.
                        val bitmap = Bitmap.createBitmap(
                            argbPixels, decodeState.bitmapWidth, decodeState.bitmapHeight, Bitmap.Config.ARGB_8888
                        )
                        val bitmapX = decodeState.bitmapX.toFloat()
                        val planeWidth = decodeState.planeWidth.toFloat()
                        val bitmapY = decodeState.bitmapY.toFloat()
                        val planeHeight = decodeState.planeHeight.toFloat()
                        // Sizes are fractions of the plane. A 960x120 bitmap at (480, 900) on a
                        // 1920x1080 plane gives x 0.25, y about 0.833, width 0.5 and height about
                        // 0.111.
                        val widthRatio = decodeState.bitmapWidth / planeWidth
                        val heightRatio = decodeState.bitmapHeight / planeHeight
                        cue = Cue(
                            null, null, null, bitmap, bitmapY / planeHeight, 0, 0, bitmapX / planeWidth, 0,
                            Int.MIN_VALUE, -Float.MAX_VALUE, widthRatio, heightRatio, false, Color.BLACK, Int.MIN_VALUE, 0.0f
                        )
                    } else {
                        cue = null
                    }
                    // Clears the state after every end block, so the next cue needs its own plane,
                    // bitmap and palette blocks.
                    decodeState.planeWidth = 0
                    decodeState.planeHeight = 0
                    decodeState.bitmapX = 0
                    decodeState.bitmapY = 0
                    decodeState.bitmapWidth = 0
                    decodeState.bitmapHeight = 0
                    bitmapData.reset(0)
                    decodeState.colorsSet = false
                }
                buffer.setPosition(nextBlockPosition)
            }
            if (cue != null) {
                cues.add(cue)
            }
        }
        // Long.MIN_VALUE + 1 is passed for both time arguments. The cue list can be empty.
        output.accept(Subtitle(cues, Long.MIN_VALUE + 1, Long.MIN_VALUE + 1))
    }

    /**
     * Factory get: each call unwraps the slot providers and builds a new kind 6 handler. ctx must
     * supply an Executor, voice a Scheduler and extra a Clock. store must be a StateController
     * whose own get() result is passed.
     */
    override fun get(): Any =
        VoiceCommandHandler(
            (ctx as Provider<*>).get() as Executor,
            (voice as Provider<*>).get() as Scheduler,
            (store as StateController).get() as StateController,
            (extra as Provider<*>).get() as Clock,
            6
        )

    fun findActiveFragment(who: String): FragmentHost? {
        // Direct lookup in the active map. It returns null both for an unknown who and for one
        // whose entry makeInactive set to null.
        val state = (ctx as HashMap<*, *>)[who] as FragmentState?
        if (state != null) {
            return state.fragment
        }
        return null
    }

    fun findFragmentByWho(who: String): FragmentHost? {
        // Checks each active fragment and, when it does not match, searches its child manager's
        // store recursively. The first hit in HashMap iteration order is returned, and null
        // entries are skipped.
        for (value in (ctx as HashMap<*, *>).values) {
            val state = value as FragmentState?
            if (state != null) {
                val fragment = state.fragment
                val found: FragmentHost? =
                    if (who != fragment.who) fragment.childManager.fragmentStore.findFragmentByWho(who) else fragment
                if (found != null) {
                    return found
                }
            }
        }
        return null
    }

    /**
     * Called when an async call ends. The per-host count drops before the lock is taken. Removal
     * from the running queue happens under the lock, and a call that was not running throws
     * AssertionError. promoteAndExecute then runs outside the lock to fill the freed slot.
     */
    fun finished(call: AsyncCall) {
        call.callsPerHost.decrementAndGet()
        val running = store as ArrayDeque<*>
        synchronized(this) {
            if (!running.remove(call)) {
                throw AssertionError("Call wasn't in-flight!")
            }
        }
        promoteAndExecute()
    }

    fun activeStates(): ArrayList<FragmentState> {
        // Snapshot of the non-null active states. Entries that makeInactive set to null are
        // skipped.
        val list = ArrayList<FragmentState>()
        for (value in (ctx as HashMap<*, *>).values) {
            val state = value as FragmentState?
            if (state != null) {
                list.add(state)
            }
        }
        return list
    }

    fun activeFragments(): ArrayList<FragmentHost?> {
        // Unlike activeStates, this keeps a null for each inactive entry, so the list is as long
        // as the active map.
        val list = ArrayList<FragmentHost?>()
        for (value in (ctx as HashMap<*, *>).values) {
            val state = value as FragmentState?
            if (state != null) {
                list.add(state.fragment)
                continue
            }
            list.add(null)
        }
        return list
    }

    fun addedFragments(): List<*> {
        // Returns the shared immutable Collections.EMPTY_LIST when nothing is added. Otherwise it
        // returns a copy made under the list's lock, so later adds do not change what the caller
        // holds.
        val added = store as ArrayList<*>
        if (added.isEmpty()) {
            return Collections.EMPTY_LIST
        }
        synchronized(added) {
            return ArrayList(added)
        }
    }

    fun isPackageInstalled(packageName: String): Boolean {
        // The PackageInfo is discarded. Only whether getPackageInfo throws NameNotFoundException
        // decides the answer.
        val packageManager = (ctx as VoiceAssistantService).packageManager
        return try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun makeActive(state: FragmentState) {
        // If the who is already present, nothing changes, including the retain bookkeeping.
        // Otherwise the state is stored, and a pending retain change is applied to the
        // FragmentTransactions in extra and then cleared, so it runs once.
        val fragment = state.fragment
        val who = fragment.who
        val active = ctx as HashMap<Any?, Any?>
        if (active[who] != null) {
            return
        }
        active[fragment.who] = state
        if (fragment.retainPending) {
            if (fragment.retaining) {
                (extra as FragmentTransactions).addRetained(fragment)
            } else {
                (extra as FragmentTransactions).removeRetained(fragment)
            }
            fragment.retainPending = false
        }
        if (FragmentLog.isLoggingEnabled(Log.VERBOSE)) {
            fragment.toString()
        }
    }

    fun makeInactive(state: FragmentState) {
        // Drops a retaining fragment from the retained set. The map entry becomes null only if it
        // is this exact state, and the who key stays in ctx, which is why activeFragments can
        // return nulls.
        val active = ctx as HashMap<Any?, Any?>
        val fragment = state.fragment
        if (fragment.retaining) {
            (extra as FragmentTransactions).removeRetained(fragment)
        }
        if (active[fragment.who] === state && active.put(fragment.who, null) != null && FragmentLog.isLoggingEnabled(Log.VERBOSE)) {
            fragment.toString()
        }
    }

    fun launchApp(packageName: String) {
        // Resolves the launch intent through the service's PackageManager. A package without one
        // is skipped without any signal to the caller.
        val context: Context = ctx as VoiceAssistantService
        val intent: Intent? = context.packageManager.getLaunchIntentForPackage(packageName)
        intent?.let {
            context.startActivity(it)
        }
    }

    // Moves ready calls to the running queue (max 64 in total, 5 per host) and runs them
    fun promoteAndExecute() {
        // Calls are selected under the lock and submitted outside it, so the lock is not held
        // while the executor runs.
        val executableCalls = ArrayList<AsyncCall>()
        synchronized(this) {
            val iterator = (voice as ArrayDeque<AsyncCall>).iterator()
            while (iterator.hasNext()) {
                val call = iterator.next()
                // Once 64 calls are running, the scan stops and the rest stay ready.
                if ((store as ArrayDeque<*>).size >= 64) {
                    break
                }
                // A call whose host already has 5 running stays where it is while the scan moves
                // on, so calls to other hosts can overtake it.
                if (call.callsPerHost.get() < 5) {
                    // Removing through the iterator keeps the scan valid as the ready queue
                    // shrinks. The per-host count rises here, and finished lowers it again.
                    iterator.remove()
                    call.callsPerHost.incrementAndGet()
                    executableCalls.add(call)
                    (store as ArrayDeque<AsyncCall>).add(call)
                }
            }
            synchronized(this) {
                (store as ArrayDeque<*>).size
                (extra as ArrayDeque<*>).size
            }
        }
        val size = executableCalls.size
        for (i in 0 until size) {
            val asyncCall = executableCalls[i]
            val executorService = synchronized(this) {
                // The executor is created on first submission and kept in ctx. It has no core
                // threads, no thread ceiling, a 60-second idle timeout and a SynchronousQueue, so
                // each task takes an idle or new non-daemon thread named after HttpUtil.clientName
                // instead of waiting.
                if (ctx as ThreadPoolExecutor? == null) {
                    val name = HttpUtil.clientName + " Dispatcher"
                    ctx = ThreadPoolExecutor(
                        0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(),
                        threadFactory(name, false)
                    )
                }
                ctx as ThreadPoolExecutor
            }
            val realCall = asyncCall.call
            try {
                try {
                    // On success the loop moves to the next call. finished runs below only for
                    // calls that could not be submitted.
                    executorService.execute(asyncCall)
                    continue
                } catch (e: RejectedExecutionException) {
                    val ioException = InterruptedIOException("executor rejected")
                    ioException.initCause(e)
                    realCall.noMoreExchanges(ioException)
                    asyncCall.callback.onFailure(ioException)
                }
            } catch (e: Throwable) {
                // Any other throwable still releases the slot through finished before being
                // rethrown, keeping the per-host counts and the running queue in step.
                realCall.client.dispatcher.finished(asyncCall)
                throw e
            }
            realCall.client.dispatcher.finished(asyncCall)
        }
    }

    /**
     * Writes every extra entry as one JSON string under UserData in the data preferences, where
     * the kind 2 constructor reads it. Keys must be Strings. apply() commits asynchronously, and
     * after a JSONException the string is not updated but apply still runs.
     */
    fun saveUserData() {
        val prefs = (ctx as VoiceAssistantService).getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = prefs.edit()

        val userDataJson = JSONObject()
        try {
            // Retrieve data from 'extra' and store it in a JSON object
            for ((key, value) in (extra as HashMap<*, *>)) {
                userDataJson.put(key as String, value)
            }
            // Save the JSON data as a string
            editor.putString("UserData", userDataJson.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        editor.apply()
    }

    fun setSavedState(state: Bundle?, who: String): Bundle? {
        // A non-null state is stored under who and the previous bundle is returned. Null removes
        // the entry and returns the removed bundle. Either way the result is null when who had
        // nothing saved.
        val saved = voice as HashMap<String, Bundle?>
        if (state != null) {
            return saved.put(who, state)
        }
        return saved.remove(who)
    }

    // Rebuilds the page-scroll accessibility actions of the pager
    fun updatePageActions() {
        // forward and backward are the j_2 objects from the pager constructor. All four page
        // actions are removed first, each followed by notifyStateChanged(pager, 0), so no old
        // action survives when no new one applies.
        val backward = voice as j_2
        val forward = ctx as j_2
        val pager = extra as ViewPager2
        var previousAction = android.R.id.accessibilityActionPageLeft
        ViewCompat.removeAction(pager, android.R.id.accessibilityActionPageLeft)
        var rtl = false
        ViewCompat.notifyStateChanged(pager, 0)
        ViewCompat.removeAction(pager, android.R.id.accessibilityActionPageRight)
        ViewCompat.notifyStateChanged(pager, 0)
        ViewCompat.removeAction(pager, android.R.id.accessibilityActionPageUp)
        ViewCompat.notifyStateChanged(pager, 0)
        ViewCompat.removeAction(pager, android.R.id.accessibilityActionPageDown)
        ViewCompat.notifyStateChanged(pager, 0)
        // New actions are added only when an adapter exists, its a() count is nonzero and pager.B
        // is true.
        if (pager.adapter != null) {
            val itemCount = pager.adapter.a()
            if (itemCount != 0 && pager.B) {
                if (pager.orientation == 0) {
                    // A horizontal pager swaps directions in RTL, so forward becomes page-left and
                    // backward page-right.
                    if (pager.q.C() == View.LAYOUT_DIRECTION_RTL) {
                        rtl = true
                    }
                    val nextAction = if (rtl) android.R.id.accessibilityActionPageLeft
                    else android.R.id.accessibilityActionPageRight
                    if (rtl) {
                        previousAction = android.R.id.accessibilityActionPageRight
                    }
                    // With itemCount 3, pager.n = 0 adds only forward, 1 adds both and 2 adds only
                    // backward.
                    if (pager.n < itemCount - 1) {
                        ViewCompat.replaceAction(pager, AccessibilityAction(nextAction, null), null, forward)
                    }
                    if (pager.n > 0) {
                        ViewCompat.replaceAction(pager, AccessibilityAction(previousAction, null), null, backward)
                        return
                    }
                } else {
                    // A vertical pager uses page-down for forward and page-up for backward, with
                    // the same bounds on pager.n.
                    if (pager.n < itemCount - 1) {
                        ViewCompat.replaceAction(
                            pager, AccessibilityAction(android.R.id.accessibilityActionPageDown, null), null, forward
                        )
                    }
                    if (pager.n > 0) {
                        ViewCompat.replaceAction(
                            pager, AccessibilityAction(android.R.id.accessibilityActionPageUp, null), null, backward
                        )
                    }
                }
            }
        }
    }
}
