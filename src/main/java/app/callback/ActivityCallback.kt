/*
 * Routes each accepted value by type. Types 0 and 1 ignore the value, cast the target to
 * FragmentActivity and call l on its G. Any other type sends the value, cast to B_2, into the
 * target SendChannel.
 */
package app.callback

import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.channels.SendChannel

public class ActivityCallback(val type: Int, val target: Any?) : Q.a_2<Any?> {
    override fun accept(value: Any?) {
       when(type) {
           0 -> {
               val activity = target as FragmentActivity
               activity.G.l()
           }
           1 -> {
               val activity = target as FragmentActivity
               activity.G.l()
           }
           else -> {
               @Suppress("UNCHECKED_CAST")
               val scope = target as SendChannel<Any?>
               val info = value as androidx.window.layout.B_2
               // trySend does not suspend, and its result is ignored, so a value refused by a full
               // or closed channel is dropped.
               scope.trySend(info)
           }
       }
    }
}
