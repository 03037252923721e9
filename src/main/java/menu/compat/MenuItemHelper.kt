package menu.compat

import android.content.Context
import android.content.IntentFilter
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.y_2
import androidx.appcompat.view.menu.MenuItemWrapperICS
import app.listeners.ReceiverDispatcher
import app.callback.k0_2
import collection.SimpleMap
import java.util.ArrayList

/**
 * [MenuItemHelper] keeps two untyped slots, [target] and [statusText], and offers helpers
 * for broadcast receivers, menu item wrappers and operation visibility checks built on them.
 */
abstract class MenuItemHelper {

    /**
     * What the slots hold depends on the constructor and the helpers used. target may be a
     * Context, a k0_2, or a ReceiverDispatcher. statusText may be an N.d_2, a list, a y_2, or a
     * SimpleMap cache.
     */
    var target: Any? = null
    var statusText: Any? = null

    constructor(target: Context) {
        this.target = target
    }

    constructor(operation: k0_2, signal: N.d_2) {
        this.target = operation
        this.statusText = signal
    }

    /**
     * A count of 0 gives an empty list.
     */
    constructor(numProcessors: Int) {
        this.statusText = ArrayList<Any>()
        for (i in 0 until numProcessors) {
            (statusText as ArrayList<Any?>).add(T2.m_2())
        }
    }

    constructor(delegate: y_2) {
        this.statusText = delegate
    }

    constructor()

    /**
     * Unregisters the receiver held in [target], if any.
     */
    open fun unregisterReceiver() {
        // A null target returns early. A non-null target of another type throws
        // ClassCastException.
        val receiver = target as ReceiverDispatcher? ?: return
        try {
            (statusText as y_2).u.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            // The receiver was not registered.
        }
        target = null
    }

    /**
     * Removes [statusText] from the set of the operation in [target] and calls the
     * operation's b() once that set is empty.
     */
    open fun removeListener() {
        val operation = target as k0_2
        val signal = statusText as N.d_2
        val signals = operation.e
        // b() runs only when this call removed an entry and left the set empty. Removing an absent
        // entry does nothing.
        if (signals.remove(signal) && signals.isEmpty()) {
            operation.b()
        }
    }

    /**
     * Returns the cached wrapper of an [L.a_2] item, creating it on first use;
     * other items are returned as they are.
     */
    open fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item is L.a_2) {
            var cache = statusText
            // The cache is created on first use and keyed by the item, so an item gets the same
            // wrapper each time.
            if (cache == null) {
                cache = SimpleMap<Any, Any>(0)
                statusText = cache
            }
            @Suppress("UNCHECKED_CAST")
            val wrapper = (cache as SimpleMap<Any, Any>)[item] as MenuItem?
            if (wrapper == null) {
                val newWrapper = MenuItemWrapperICS(target as Context, item)
                @Suppress("UNCHECKED_CAST")
                (statusText as SimpleMap<Any, Any>).put(item, newWrapper)
                return newWrapper
            }
            return wrapper
        }
        return item
    }

    /** Whether the visibility of the operation's view agrees with the operation's state. */
    open fun isVisibleState(): Boolean {
        val operation = target as k0_2
        val root = operation.c.S
        // 2: visible, 3: gone, 4: invisible or fully transparent
        val visibility = if (root.alpha == 0.0f && root.visibility == View.VISIBLE) {
            4
        } else {
            when (root.visibility) {
                View.VISIBLE -> 2
                View.INVISIBLE -> 4
                View.GONE -> 3
                else -> throw IllegalArgumentException("Unknown visibility ${root.visibility}")
            }
        }
        // True when the codes match, or when neither is 2, so 3 and 4 count as agreeing.
        return visibility == operation.a || visibility != 2 && operation.a != 2
    }

    abstract fun onRefresh()

    abstract fun createIntentFilter(): IntentFilter

    abstract fun getActionCount(): Int

    abstract fun onStart()

    abstract fun onResume()

    abstract fun onEvent(targetListener: T2.c_2)

    abstract fun onStop()

    abstract fun onDestroy()

    abstract fun onReset()

    /** Registers a receiver for the actions of [createIntentFilter], replacing the previous one. */
    open fun onPause() {
        unregisterReceiver()
        val intentFilter = createIntentFilter()
        // With no actions, no receiver is registered. The previous one was already unregistered
        // above.
        if (intentFilter.countActions() == 0) return
        if (target as ReceiverDispatcher? == null) {
            target = ReceiverDispatcher(1, this)
        }
        (statusText as y_2).u.registerReceiver(target as ReceiverDispatcher, intentFilter)
    }

    companion object {
        fun fraction(m: Int, start: Int, length: Int): Float {
            // Float division: m=15, start=10, length=20 gives 0.25. A length of 0 gives infinity
            // or NaN.
            return (m - start).toFloat() / length.toFloat()
        }
    }
}
