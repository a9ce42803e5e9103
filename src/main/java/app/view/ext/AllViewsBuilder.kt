package app.view.ext

import android.view.View
import android.view.ViewGroup

/** This view followed by every view below it in the hierarchy. */
val View.allViews: Sequence<View>
    get() = sequence {
        yield(this@allViews)
        if (this@allViews is ViewGroup) {
            // Only view groups have descendants; other views yield just themselves.
            yieldAll(ViewTreeSequence(ViewGroupWrapper(this@allViews), asViewGroupChildren))
        }
    }
