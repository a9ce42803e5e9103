/*
 * Runs one of five actions on target, chosen by mode. Mode 2 carries the main logic: it obtains a
 * font result from the loader, builds a typeface and a mapped buffer from it, and hands either a
 * new metadata repository or the failure to the loader's callback. Every read of that callback
 * happens under the loader's lock. Modes 0, 1 and the default each make a single call, and mode 3
 * always throws.
 */
package app.transform

import android.os.Trace
import checks.Target
import emojimeta.MetadataReader
import framecapture.FrameCaptureListener
import state.StateController
import typefaces.FileMapper
import typefaces.TypefaceFactory

class DelayedRunnable(val target: Any?, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> (this.target as FrameCaptureListener).onCancelled()
            1 -> (this.target as androidx.camera.core.f_2).b()
            2 -> {
                val loader = this.target as androidx.emoji2.text.g_2.b_2
                // If no callback is registered, the work is skipped entirely, because nothing
                // would receive the result.
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val fontResult = loader.d()
                    val resultCode = fontResult.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.d) {}
                    }
                    // Any non-zero code aborts. For example, code 1 throws here, and the catch
                    // below reports the exception to the callback instead of propagating it.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val metadataRepo: androidx.emoji2.text.h_2
                    try {
                        // The nested try/finally blocks pair each beginSection with an endSection,
                        // so both trace sections close even when building the typeface or the
                        // repository throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceFactory.create(loader.a, arrayOf(fontResult), 0)
                        val buffer = FileMapper.map(loader.a, fontResult.uri)
                        // A missing typeface and an unmapped file are both treated as failure and
                        // reach the callback through the same catch path.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            metadataRepo = androidx.emoji2.text.h_2(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock rather than reusing the earlier
                    // check, and a null callback means the repository is dropped.
                    synchronized(loader.d) {
                        val callback = loader.h
                        if (callback != null) {
                            callback.b(metadataRepo)
                        }
                    }
                    // loader.b() is called on the success path here and on the failure path below.
                    loader.b()
                } catch (throwable: Throwable) {
                    synchronized(loader.d) {
                        val callback = loader.h
                        if (callback != null) {
                            callback.a(throwable)
                        }
                    }
                    loader.b()
                }
            }
            3 -> {
                Target.requireNull(this.target)
                // The enclosing instance is always null here, so this path always throws.
                throw NullPointerException()
            }
            else -> (this.target as StateController).update(true)
        }
    }
}
