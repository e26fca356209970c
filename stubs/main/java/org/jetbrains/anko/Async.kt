/*
 * Stand-in for Anko's async helpers (org.jetbrains.anko): no registry here serves Anko. Only what the app calls:
 * doAsync / doAsyncResult run the task on a background thread, uiThread and runOnUiThread post to the main looper.
 */
package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val executor = Executors.newCachedThreadPool { r -> Thread(r, "anko-async").apply { isDaemon = true } }

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

private fun onMain(f: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) f() else mainHandler.post(f)
}

/**
 * Unlike Anko's doAsync, which completes the future normally after a task fails, this stub
 * rethrows, so Future.get throws.
 */
fun <T> T.doAsync(exceptionHandler: ((Throwable) -> Unit)? = null, task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> =
    doAsyncResult(exceptionHandler, task)

fun <T, R> T.doAsyncResult(exceptionHandler: ((Throwable) -> Unit)? = null, task: AnkoAsyncContext<T>.() -> R): Future<R> {
    val context = AnkoAsyncContext(WeakReference(this))
    return executor.submit<R> {
        try {
            context.task()
        } catch (t: Throwable) {
            // Anko's doAsyncResult prints nothing without a handler.
            if (exceptionHandler != null) exceptionHandler(t) else t.printStackTrace()
            throw t
        }
    }
}

fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    onMain { f(ref) }
    return true
}

fun Context.runOnUiThread(f: Context.() -> Unit) = onMain { f() }

fun Fragment.runOnUiThread(f: () -> Unit) {
    activity?.runOnUiThread(f)
}
