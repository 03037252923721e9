/*
 * Holds several unrelated helpers in one class whose untyped slots carry different objects
 * depending on the constructor that built it, with kind recording which constructor ran. Companion
 * helpers match queued media periods, build progress and tint drawables, and start turn-by-turn
 * navigation from a place object. Instance methods cast the slots back to the types their
 * constructor stored, so each method works only on an instance built the matching way. The voice
 * path begins in handleVoiceCommand, which matches a spoken query against word patterns and then
 * prompts the user, plays a clip or sends a place query through sendNeshanRequest.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri

import androidx.appcompat.widget.U0_2
import androidx.appcompat.widget.w_2
import androidx.appcompat.widget.z0_2

import app.voice.service.VoiceAssistantService
import app.voice3.CommandProcessor

import com.google.android.gms.internal.mlkit_vision_face_bundled.k0_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.r6
import com.galrora.shinadriver.MainNativeActivity
import com.galrora.shinadriver.PermissionGuideActivity
import com.galrora.shinadriver.R
import com.google.common.base.Objects
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap

import commands.VoiceCommand

import java.util.Collections
import java.util.concurrent.Executor
import java.util.regex.Pattern

import javax.inject.Provider

import o0.L_2
import o0.N_2

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.internal.concurrent.TaskRunner

import org.json.JSONException
import org.json.JSONObject

import v0.S_2

/**
 * Most slot names do not describe what the slot holds. Callers must know the kind, because every
 * instance method casts slots without checking and fails with a ClassCastException on the wrong
 * layout.
 */
class NavHelper : O1.b_2 {
    /**
     * Set once by each constructor: 11 (HTTP request), 12 (period tracker), 13 (task runner), 5
     * (resource id tables), 6 (set based) or a caller-chosen value. Only 11 changes toString.
     */
    @JvmField val kind: Int
    @JvmField var transportName: Any? = null
    @JvmField var code: Any? = null
    @JvmField var encodedPayload: Any? = null
    @JvmField var eventMillis: Any? = null
    @JvmField var uptimeMillis: Any? = null
    @JvmField var autoMetadata: Any? = null
    companion object {

        /**
         * Returns the first queue entry that matches the currently playing period. If the queue is
         * empty, it returns fallback when that matches. Otherwise it returns null. The period
         * argument is a scratch object that timeline.f fills in. Its e value is subtracted from
         * the position to get a position inside the period.
         */
        @JvmStatic
        fun findPlayingItem(player: R0.d_2, queue: ImmutableList<*>, fallback: E0.C_2?, period: L_2): E0.C_2? {
            val impl = player as v0.x_2
            val timeline: N_2 = impl.k()
            impl.y()
            val timelineEmpty = impl.U.a.p()
            // An empty timeline has no periods to look up, so index 0 is used. uid then becomes
            // null below, because that check reads the same emptiness flag.
            val periodIndex = if (timelineEmpty) {
                0
            } else {
                val state: S_2 = impl.U
                state.a.b(state.b.a)
            }
            val uid: Any? = if (timeline.p()) null else timeline.l(periodIndex)
            // The next ad group is needed only when no ad is playing and the timeline has periods.
            // In every other case it is -1, which matchesPeriod compares against id.e.
            val nextAdGroupIndex = if (!impl.o() && !timeline.p()) {
                val periodInfo = timeline.f(periodIndex, period, false)
                impl.y()
                periodInfo.b(r0.u_2.B(r0.u_2.J(impl.j(impl.U))) - period.e)
            } else
                -1

            // Queue order decides the result: the earliest matching entry wins, even if later
            // entries also match.
            for (i in 0 until queue.size) {
                val mediaPeriodId = queue[i] as E0.C_2
                if (matchesPeriod(mediaPeriodId, uid, impl.o(), impl.g(), impl.h(), nextAdGroupIndex))
                    return mediaPeriodId
            }
            // The fallback is tried only for an empty queue. With a non-empty queue and no match,
            // null is returned even when fallback would match.
            if (queue.isEmpty() && fallback != null && matchesPeriod(fallback, uid, impl.o(), impl.g(), impl.h(), nextAdGroupIndex))
                return fallback

            return null
        }

        /**
         * Compares one period id with the playing state. Example: with isPlayingAd false and
         * nextAdGroupIndex 2, an id with the same uid, b = -1 and e = 2 matches, while e = 3 does
         * not.
         */
        @JvmStatic
        fun matchesPeriod(
            id: E0.C_2,
            periodUid: Any?,
            isPlayingAd: Boolean,
            playingAdGroupIndex: Int,
            playingAdIndexInGroup: Int,
            nextAdGroupIndex: Int
        ): Boolean {
            // Kotlin != calls equals, so two distinct but equal uid objects still match. A null
            // periodUid matches only ids whose a is also null.
            if (id.a != periodUid) {
                return false
            }
            // In the ad case b and c must equal the playing ad's group and index. Otherwise b must
            // be -1 and e must equal the next ad group.
            return if (isPlayingAd) {
                id.b == playingAdGroupIndex && id.c == playingAdIndexInGroup
            } else {
                id.b == -1 && id.e == nextAdGroupIndex
            }
        }

        /**
         * Builds a three-layer drawable sized by the dimension resource i. The first manager
         * drawable supplies the background and progress layers, and the second supplies the
         * secondary-progress layer.
         */
        @JvmStatic
        fun createProgressDrawable(manager: z0_2, context: Context, i: Int): LayerDrawable {
            var bitmapDrawable2: BitmapDrawable
            var bitmapDrawable: BitmapDrawable
            val dimensionPixelSize: Int = context.getResources().getDimensionPixelSize(i)
            val drawable: Drawable = manager.c(context, 2131165289)
            val drawable2: Drawable = manager.c(context, 2131165290)
            // A bitmap drawable already at the exact target size is reused as is. Any other
            // drawable is rasterized once onto a square ARGB_8888 bitmap of that size.
            if (drawable is BitmapDrawable && drawable.getIntrinsicWidth() == dimensionPixelSize && drawable.getIntrinsicHeight() == dimensionPixelSize) {
                bitmapDrawable2 = drawable
                bitmapDrawable = BitmapDrawable(bitmapDrawable2.getBitmap())
            } else {
                val createBitmap: Bitmap = Bitmap.createBitmap(
                    dimensionPixelSize,
                    dimensionPixelSize,
                    Bitmap.Config.ARGB_8888
                )
                val canvas: Canvas = Canvas(createBitmap)
                drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize)
                drawable.draw(canvas)
                val bitmapDrawable3 = BitmapDrawable(createBitmap)
                bitmapDrawable = BitmapDrawable(createBitmap)
                bitmapDrawable2 = bitmapDrawable3
            }
            // Only the progress layer repeats horizontally. It is a separate BitmapDrawable over
            // the same bitmap, so setting its tile mode leaves the background layer untouched.
            bitmapDrawable.tileModeX = Shader.TileMode.REPEAT
            val bitmapDrawable4: BitmapDrawable =
                if (drawable2 is BitmapDrawable && drawable2.getIntrinsicWidth() == dimensionPixelSize && drawable2.getIntrinsicHeight() == dimensionPixelSize) {
                    drawable2
                } else {
                    val createBitmap2: Bitmap = Bitmap.createBitmap(
                        dimensionPixelSize,
                        dimensionPixelSize,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas2: Canvas =
                        Canvas(createBitmap2)
                    drawable2.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize)
                    drawable2.draw(canvas2)
                    BitmapDrawable(createBitmap2)
                }
            // Layer order matters: index 0 is drawn first, so the progress layer at index 2 is
            // drawn over the other two. The setId calls below must use the same indices.
            val layerDrawable: LayerDrawable =
                LayerDrawable(arrayOf<Drawable>(bitmapDrawable2, bitmapDrawable4, bitmapDrawable))
            layerDrawable.setId(0, android.R.id.background)
            layerDrawable.setId(
                1,
                android.R.id.secondaryProgress
            )
            layerDrawable.setId(2, android.R.id.progress)
            return layerDrawable
        }

        /**
         * Linear scan of ids for id. An empty array returns false.
         */
        @JvmStatic
        fun resourceIdEquals(ids: IntArray, id: Int): Boolean {
            for (candidate in ids) {
                if (candidate == id) {
                    return true
                }
            }
            return false
        }

        /**
         * Opens an external navigation view for the place's location. The URI puts y before x, so
         * a place with x = 51.3 and y = 35.7 yields q=35.7,51.3.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun startGoogleNavigation(helper: NavHelper, place: JSONObject) {
            // getJSONObject and getString throw JSONException when location, x or y is missing,
            // before any state is changed.
            val location = place.getJSONObject("location")
            val x = location.getString("x")
            val y = location.getString("y")
            // Sets the shared flag on PermissionGuideActivity before the activity starts.
            PermissionGuideActivity.closeShe = 2
            val iNavViaGPS = Intent("android.intent.action.VIEW", Uri.parse("google.navigation:q=$y,$x"))
            // transportName must hold a VoiceAssistantService. Starting an activity from a service
            // context requires FLAG_ACTIVITY_NEW_TASK, or Android throws.
            iNavViaGPS.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            (helper.transportName as VoiceAssistantService).startActivity(iNavViaGPS)
        }

        /**
         * Builds a four-entry tint list from baseColor and two theme attributes. The middle two
         * entries both use J.a_2.c(highlightColor, baseColor).
         */
        @JvmStatic
        fun createColorStateList(context: Context, baseColor: Int): ColorStateList {
            val highlightColor: Int = U0_2.c(context, R.attr.colorControlHighlight)
            val disabledColor: Int = U0_2.b(context, R.attr.colorButtonNormal)
            // ColorStateList picks the first entry whose state set matches, so the order of the
            // state arrays sets their precedence. Each state array lines up by index with the
            // color in the second array.
            return ColorStateList(arrayOf(U0_2.b, U0_2.d, U0_2.c, U0_2.f), intArrayOf(disabledColor, J.a_2.c(highlightColor, baseColor), J.a_2.c(highlightColor, baseColor), baseColor))
        }

        /**
         * Applies a color filter built from color and mode. A null mode is replaced with w_2.b.
         */
        @JvmStatic
        fun applyTint(drawable: Drawable, color: Int, mode: PorterDuff.Mode?) {
            var mode: PorterDuff.Mode? = mode
            if (mode == null) {
                mode = w_2.b
            }
            // mutate() stops the filter from spreading to other drawables that share the same
            // constant state.
            drawable.mutate().setColorFilter(w_2.c(color, mode))
        }
    }
    constructor(kind: Int) : super() {
        this.kind = kind
    }
    /**
     * Raw slot assignment in field order, with the caller choosing kind. No type is checked here,
     * so a wrong layout fails only later, when a method casts the slot.
     */
    constructor(o1: Any?, o2: Any?, o3: Any?, o4: Any?, o5: Any?, o6: Any?, kind: Int) : super() {
        this.kind = kind
        this.transportName = o1
        this.code = o2
        this.encodedPayload = o3
        this.eventMillis = o4
        this.uptimeMillis = o5
        this.autoMetadata = o6
    }
    /**
     * Request layout read by newRequestBuilder and by toString. autoMetadata is left null.
     */
    constructor(url: HttpUrl, method: String, headers: Headers, body: r6?, tags: Map<*, *>) : super() {
        this.kind = 11
        this.transportName = url
        this.code = method
        this.encodedPayload = headers
        this.eventMillis = body
        this.uptimeMillis = tags
    }
    constructor(taskRunner: TaskRunner) : super() {
        this.kind = 13
        this.transportName = taskRunner
        this.autoMetadata = y4.h.a
    }
    /**
     * Resource id tables for tintListForDrawable, which reads code, uptimeMillis and autoMetadata.
     */
    constructor() {
        kind = 5
        transportName = intArrayOf(2131165302, 2131165300, 2131165226)
        code = intArrayOf(2131165250, 2131165285, 2131165257, 2131165252, 2131165253, 2131165256, 2131165255)
        encodedPayload = intArrayOf(2131165299, 2131165301, 2131165243, 2131165295, 2131165296, 2131165297, 2131165298)
        eventMillis = intArrayOf(2131165275, 2131165241, 2131165274)
        uptimeMillis = intArrayOf(2131165293, 2131165303)
        autoMetadata = intArrayOf(2131165229, 2131165235, 2131165230, 2131165236)
    }
    /**
     * Period tracker layout. code holds the queue and encodedPayload the id-to-timeline map.
     * uptimeMillis, autoMetadata and eventMillis start null, which addTimelineItem treats as
     * nothing to add.
     */
    constructor(period: L_2) : super() {
        kind = 12
        transportName = period
        code = ImmutableList.of<Any>()
        encodedPayload = ImmutableMap.of<Any, Any>()
    }
    /**
     * A null set becomes the empty set. code then gets its own HashSet copy wrapped as
     * unmodifiable, so later changes to the caller's set do not reach code.
     */
    constructor(set: Set<*>?, positive: String?, negative: String?) : super() {
        kind = 6
        val unmodifiableSet: Set<*> =
            if (set == null) Collections.EMPTY_SET else Collections.unmodifiableSet(set)
        this.transportName = unmodifiableSet
        val emptyMap: Map<*, *> = Collections.EMPTY_MAP
        this.encodedPayload = positive
        this.eventMillis = negative
        this.uptimeMillis = r2.a_2.b
        val copy = HashSet<Any?>(unmodifiableSet)
        val iterator = emptyMap.values.iterator()
        if (iterator.hasNext()) {
            throw F.i_2.j(iterator)
        }
        this.code = Collections.unmodifiableSet(copy)
    }
    /**
     * Expects code and transportName to hold a VoiceAssistantService, uptimeMillis a PlaceQuery
     * with commands, and autoMetadata a list of VoiceCommand indexed like those commands. The
     * return values are "Okey", an empty string for an unrelated query, a single space when the
     * k0_2.c check fails, or a spoken prompt text.
     */
    fun handleVoiceCommand(query: String): String {
        val service = this.code as VoiceAssistantService
        // Zero-width non-joiners (U+200C) become spaces, so words joined by them split at \s+ and
        // (\S+) in the patterns.
        val queryEnd = query.replace("\u200C", " ")
        val commands = (uptimeMillis as PlaceQuery).commands as List<*>
        var commandMatchResult: CommandMatch? = null
        for (i in commands.indices) {
            val wordKeys = (commands[i] as VoiceCommand).pattern as List<String>
            var matchedLabels: HashMap<String, String?>? = HashMap()
            val expectedSequence = StringBuilder()
            val labelList: MutableList<String> = ArrayList()

            // Build expected sequence of words; labels become capture groups
            for (k in wordKeys.indices) {
                val wordPattern = wordKeys[k]
                // The prefixes "#", "*" and "+" are all treated the same: each becomes one group
                // matching a single run of non-space characters. The label keeps its prefix, so
                // lookups use keys such as "#city".
                if (wordPattern.startsWith("#")) {
                    expectedSequence.append("(\\S+)")
                    labelList.add(wordPattern)
                } else if (wordPattern.startsWith("*")) {
                    expectedSequence.append("(\\S+)")
                    labelList.add(wordPattern)
                } else if (wordPattern.startsWith("+")) {
                    expectedSequence.append("(\\S+)")
                    labelList.add(wordPattern)
                } else {
                    // Add regular word to expected sequence
                    expectedSequence.append(Pattern.quote(wordPattern))
                }
                expectedSequence.append("\\s+") // Allow flexible spacing between words
            }
            if (expectedSequence.length > 0) {
                // Drops the final "\\s+" (three characters). Example: ["go", "#city"] first builds
                // \Qgo\E\s+(\S+)\s+ and ends as \Qgo\E\s+(\S+).
                expectedSequence.setLength(expectedSequence.length - 3)
            }

            // The query is matched from its start, and the trailing ".*" lets extra words follow
            // the last pattern word without failing the match.
            // Every character up to and including ' ' is trimmed, including control characters.
            val matcher = Pattern.compile(expectedSequence.append(".*").toString()).matcher(queryEnd.trim { it <= ' ' })
            if (matcher.matches()) {
                for (j in labelList.indices) {
                    // Only labels add groups, and quoted words add none, so group j+1 belongs to
                    // labelList[j].
                    if (matcher.groupCount() > j) { // Ensure group exists
                        matchedLabels!![labelList[j]] = matcher.group(j + 1)
                    }
                }
            } else {
                matchedLabels = null
            }

            if (matchedLabels != null) {
                // the index of the command and the matched labels
                commandMatchResult = CommandMatch(i, matchedLabels)
                break
            }
        }
        // No matching command: index -1 with no labels
        if (commandMatchResult == null) {
            val noLabels = HashMap<String, String?>()
            commandMatchResult = CommandMatch(-1, noLabels)
        }
        val labels = commandMatchResult.labels as Map<String, String?>
        val index = commandMatchResult.index
        if (index != -1) {
            // The matched index is looked up in autoMetadata, not in the list the patterns came
            // from, so both lists must keep the same order.
            val command = (autoMetadata as ArrayList<*>)[index] as VoiceCommand
            if (!command.actions.isEmpty()) {
                val action = command.actions[0] as String
                // Only the "#loc" action sets the pending action and speaks a prompt. Any other
                // non-empty action list just returns "Okey".
                if (action == "#loc") {
                    CommandProcessor.pendingAction = "GoTo"
                    service.startTtsService("\u06a9\u062c\u0627 \u0645\u06cc\u062e\u0648\u0627\u06cc \u0628\u0631\u06cc \u0628\u06af\u0648 \u062a\u0627 \u0628\u0631\u0627\u062a \u0631\u0648 \u0646\u0642\u0634\u0647 \u0628\u06cc\u0627\u0631\u0645", true, true)
                }
                return "Okey"
            }
            // A label that did not match is null in the map, so the template inserts the text
            // "null" for it. The request sent, the command is handled.
            val typeLoc = labels["#loc_type"]
            sendNeshanRequest("${labels["#city"]} $typeLoc ${labels["*loc_name"]}")
            return "Okey"
        }
        // Needs both a place word and a request verb
        if (!(queryEnd.contains(" \u0644\u0648\u06a9\u06cc\u0634\u0646 ") || queryEnd.contains(" \u0622\u062f\u0631\u0633 ") ||
                    queryEnd.contains(" \u0645\u06a9\u0627\u0646 ") || queryEnd.contains(" \u0645\u0648\u0642\u0639\u06cc ") ||
                    queryEnd.contains(" \u0644\u0648\u06a9 ") || queryEnd.contains(" \u062c\u06cc \u067e\u06cc \u0627\u0633 ") ||
                    queryEnd.contains(" \u062c\u0627 ") || queryEnd.contains(" \u0646\u0642\u0634\u0647 ") ||
                    queryEnd.contains(" \u0645\u067e ") || queryEnd.contains(" \u0645\u0633\u06cc\u0631 ")) ||
            !(queryEnd.contains("\u062f\u0627\u0631\u0645") || queryEnd.contains("\u0645\u06cc \u062e\u0648\u0627\u0633\u062a\u0645") ||
                    queryEnd.contains("\u0645\u06cc\u062e\u0648\u0627\u0633\u062a\u0645") || queryEnd.contains("\u0628\u06cc\u0627\u0631") ||
                    queryEnd.contains("\u062f\u0627\u0634\u062a\u0645") || queryEnd.contains("\u0628\u06af\u06cc\u0631") ||
                    queryEnd.contains("\u0628\u0632\u0646") || queryEnd.contains("\u0645\u06cc \u062e\u0648\u0627\u0645") ||
                    queryEnd.contains("\u0645\u06cc \u062e\u0648\u0627\u0647\u0645") || queryEnd.contains(" \u0628\u062f\u0647") ||
                    queryEnd.contains("\u0628\u0632\u0646\u06cc") || queryEnd.contains(" \u0628\u0628\u0631") ||
                    queryEnd.contains("\u0645\u06cc\u0632\u0646\u06cc") || queryEnd.contains("\u0645\u06cc\u06af\u06cc\u0631\u06cc") ||
                    queryEnd.contains("\u0645\u06cc\u062f\u06cc"))
        ) {
            // Reached when either no place word or no request verb is present. The place words
            // need a space on both sides, so one at the very start or end of the untrimmed query
            // is not found.
            return ""
        }
        // When k0_2.c returns false for the service, the offline notice clip plays and no pending
        // action is set.
        if (!k0_2.c(transportName as VoiceAssistantService)) {
            service.playVoice(R.raw.offline_notice_2, true, false)
            return " "
        }
        // Sets the pending action to "GoTo" so the CommandProcessor can expect the next utterance,
        // then picks one of four prompt clips at random.
        CommandProcessor.pendingAction = "GoTo"
        // The index returned by randomIndex(4) must stay within 0..3 to fit the four clips.
        service.playVoice(intArrayOf(R.raw.ask_address_0, R.raw.ask_address_1, R.raw.ask_address_2, R.raw.ask_address_3)[util.NumberUtil.randomIndex(4)], true, true)
        return "\u0622\u062f\u0631\u0633 \u0631\u0648 \u0628\u06af\u0648"
    }
    /**
     * Sends a form with the user id, token, query text and this helper's coordinates. The call is
     * given a new PlaceQuery that carries this helper and the text.
     */
    fun sendNeshanRequest(text: String?) {
        val client = r4.q_2()
        val builder = androidx.slidingpanelayout.widget.d_2(20)
        builder.l("UserID", MainNativeActivity.UserID.toString())
        builder.l("Token", MainNativeActivity.Token)
        builder.l("Q", text)
        // encodedPayload and eventMillis must hold strings or null here, so an instance used for
        // sending keeps its coordinates in these two slots.
        builder.l("lat", encodedPayload as String?)
        builder.l("lng", eventMillis as String?)
        val formBody = r4.j_2(builder.l as ArrayList<*>, builder.m as ArrayList<*>)
        val requestBuilder = I2.b_2()
        requestBuilder.A("https://backend.example/neshan.php")
        requestBuilder.t(formBody)
        val request = requestBuilder.a()
        v4.j_2(client, request).e(PlaceQuery(this, 12, text))
    }

    /**
     * Adds id's timeline to builder. A null id adds nothing.
     */
    fun addTimelineItem(builder: ImmutableMap.Builder<Any, Any>, id: E0.C_2?, timeline: N_2) {
        if (id != null) {
            // If the current timeline still contains id's period uid, that timeline is used.
            if (timeline.b(id.a) != -1) {
                builder.put(id, timeline)
                return
            }
            // Otherwise the entry from the previous map is kept. When that entry is also missing,
            // the id is left out.
            val stored = (this.encodedPayload as ImmutableMap<*, *>).get(id) as N_2?
            if (stored != null) {
                builder.put(id, stored)
            }
        }
    }
    /**
     * autoMetadata must already hold a HashMap. A null slot throws IllegalStateException. A
     * repeated key overwrites its earlier value.
     */
    fun putMetadata(key: String?, value: String?) {
        val map =
            autoMetadata as HashMap<String?, String?>?
                ?: throw IllegalStateException("Property \"autoMetadata\" has not been set")
        map[key] = value
    }
    /**
     * Resolves all six slot providers in field order and copies the results, with a new Y1.f_2(4),
     * into a new L1.k_2. eventMillis is cast to A0.o_2 itself before its get() is called.
     */
    override fun get(): Any {
        val context = (this.transportName as Provider<*>).get() as Context
        val backends = (this.code as Provider<*>).get() as N1.d_2
        val store = (this.encodedPayload as Provider<*>).get() as R1.c_2
        val scheduler = (this.eventMillis as A0.o_2).get() as A0.o_2
        val executor = (this.uptimeMillis as Provider<*>).get() as Executor
        val guard = (this.autoMetadata as Provider<*>).get() as S1.c_2
        val clock = Y1.f_2(4)
        val result = L1.k_2()
        with(result) {
            this.a = context
            this.b = backends
            this.c = store
            this.d = scheduler
            this.e = executor
            this.f = guard
            this.g = clock
        }

        return result
    }
    /**
     * Maps a drawable resource id to its tint list and returns null for unknown ids. The table
     * lookups need an instance built by the no-argument constructor.
     */
    fun tintListForDrawable(context: Context, i: Int): ColorStateList? {
        if (i == 2131165246) {
            return F.b_2.b(context, R.color.abc_tint_edittext)
        }
        if (i == 2131165292) {
            return F.b_2.b(context, R.color.abc_tint_switch_track)
        }
        if (i == 2131165291) {
            val states = arrayOfNulls<IntArray>(3)
            val colors = IntArray(3)
            val list = U0_2.d(context, R.attr.colorSwitchThumbNormal)
            // When the theme's thumb color list is stateful, its disabled and default colors are
            // reused. Otherwise single colors are read from the theme. The activated color comes
            // from colorControlActivated in both branches.
            if (list != null && list.isStateful) {
                states[0] = U0_2.b
                colors[0] = list.getColorForState(states[0], 0)
                states[1] = U0_2.e
                colors[1] = U0_2.c(context, R.attr.colorControlActivated)
                states[2] = U0_2.f
                colors[2] = list.defaultColor
            } else {
                states[0] = U0_2.b
                colors[0] = U0_2.b(context, R.attr.colorSwitchThumbNormal)
                states[1] = U0_2.e
                colors[1] = U0_2.c(context, R.attr.colorControlActivated)
                states[2] = U0_2.f
                colors[2] = U0_2.c(context, R.attr.colorSwitchThumbNormal)
            }
            return ColorStateList(states, colors)
        }
        if (i == 2131165234) {
            return createColorStateList(context, U0_2.c(context, R.attr.colorButtonNormal))
        }
        if (i == 2131165228) {
            return createColorStateList(context, 0)
        }
        if (i == 2131165233) {
            return createColorStateList(context, U0_2.c(context, R.attr.colorAccent))
        }
        // The ids 2131165287 and 2131165288 skip the table checks and fall through to the spinner
        // tint at the end.
        if (i != 2131165287 && i != 2131165288) {
            if (resourceIdEquals(code as IntArray, i)) {
                return U0_2.d(context, R.attr.colorControlNormal)
            }
            if (resourceIdEquals(uptimeMillis as IntArray, i)) {
                return F.b_2.b(context, R.color.abc_tint_default)
            }
            if (resourceIdEquals(autoMetadata as IntArray, i)) {
                return F.b_2.b(context, R.color.abc_tint_btn_checkable)
            }
            if (i == 2131165284) {
                return F.b_2.b(context, R.color.abc_tint_seek_thumb)
            }
            return null
        }
        return F.b_2.b(context, R.color.abc_tint_spinner)
    }
    /**
     * Rebuilds the period-to-timeline map from the queue in code and the ids in uptimeMillis,
     * autoMetadata and eventMillis. The old map stays readable until the new one replaces it.
     */
    fun updateItems(timeline: N_2) {
        val builder = ImmutableMap.builderWithExpectedSize<Any, Any>(4)
        if ((code as ImmutableList<*>).isEmpty()) {
            addTimelineItem(builder, uptimeMillis as E0.C_2?, timeline)
            if (!Objects.equal(autoMetadata as E0.C_2?, uptimeMillis as E0.C_2?)) {
                addTimelineItem(builder, autoMetadata as E0.C_2?, timeline)
            }
            // buildOrThrow rejects duplicate keys, so each id is added only when it differs from
            // those already added. Example: when all three ids are equal, the map gets one entry.
            if (!Objects.equal(eventMillis as E0.C_2?, uptimeMillis as E0.C_2?) && !Objects.equal(
                    eventMillis as E0.C_2?,
                    autoMetadata as E0.C_2?
                )
            ) {
                addTimelineItem(builder, eventMillis as E0.C_2?, timeline)
            }
        } else {
            for (i in 0 until (code as ImmutableList<*>).size) {
                addTimelineItem(builder, (code as ImmutableList<*>)[i] as E0.C_2?, timeline)
            }
            // eventMillis is added last, and only when the queue does not already contain it.
            if (!(code as ImmutableList<Any?>).contains(eventMillis as E0.C_2?)) {
                addTimelineItem(builder, eventMillis as E0.C_2?, timeline)
            }
        }
        // Built after every addTimelineItem call, because those calls read the old map through
        // encodedPayload.
        encodedPayload = builder.buildOrThrow()
    }
    /**
     * Collects the name of each null required slot, each with a leading space, before any cast.
     * code alone may be null. Example: with transportName and eventMillis null, the message is
     * "Missing required properties: transportName eventMillis".
     */
    fun buildEvent(): M1.a_2 {
        var str = ""
        if (this.transportName == null) {
            str = " transportName"
        }
        if (this.encodedPayload == null) {
            str = "$str encodedPayload"
        }
        if (this.eventMillis == null) {
            str = "$str eventMillis"
        }
        if (this.uptimeMillis == null) {
            str = "$str uptimeMillis"
        }
        if (autoMetadata == null) {
            str = "$str autoMetadata"
        }
        if (str.isEmpty()) {
            return M1.a_2(transportName as String, code as Int?,
                encodedPayload as M1.e_2, eventMillis as Long, uptimeMillis as Long, autoMetadata as HashMap<Any, Any>)
        }
        throw IllegalStateException("Missing required properties:$str")
    }
    /**
     * Starts a fresh builder from the request layout. The tags are copied into a new LinkedHashMap
     * and the headers into their own builder, so changes to the builder do not touch this
     * instance.
     */
    fun newRequestBuilder(): I2.b_2 {
        val builder = I2.b_2(0)
        builder.k = transportName as HttpUrl
        builder.l = code as String?
        builder.n = eventMillis as r6?
        val tags = uptimeMillis as Map<*, *>
        builder.o = if (tags.isEmpty()) LinkedHashMap<Any?, Any?>() else LinkedHashMap<Any?, Any?>(tags)
        builder.m = (encodedPayload as Headers).newBuilder()
        return builder
    }
    /**
     * Only kind 11 has a custom form, for example Request{method=GET, url=…,
     * headers=[Accept:text/plain], tags={…}}. The headers part is left out when there are no
     * headers, and the tags part when there are no tags.
     */
    override fun toString(): String {
        when (kind) {
            11 -> {
                val tags = this.uptimeMillis as Map<*, *>
                val sb = StringBuilder("Request{method=")
                sb.append(this.code as String?)
                sb.append(", url=")
                sb.append(this.transportName)
                val headers = this.encodedPayload as Headers
                if (headers.size != 0) {
                    sb.append(", headers=[")
                    var i = 0
                    for ((name, value) in headers) {
                        if (i > 0) sb.append(", ")
                        sb.append(name)
                        sb.append(':')
                        sb.append(value)
                        i++
                    }
                    sb.append(']')
                }
                if (tags.isNotEmpty()) {
                    sb.append(", tags=")
                    sb.append(tags)
                }
                sb.append('}')
                return sb.toString()
            }
        }
        // Every kind other than 11 uses the inherited string form.
        return super.toString()
    }
}
