package app.view.ext

import android.view.View
import android.view.ViewGroup

/** Maps a view to its children when it is a [ViewGroup], otherwise to null. */
internal val asViewGroupChildren: (View) -> ViewGroupWrapper? = { view ->
    (view as? ViewGroup)?.let { ViewGroupWrapper(it) }
}
