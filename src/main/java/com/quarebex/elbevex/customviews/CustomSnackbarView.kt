/*
 * Inflates the snackbar_error layout into this ConstraintLayout and makes links in its message
 * text respond to taps.
 */
package com.quarebex.elbevex.customviews

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarebex.elbevex.R

class CustomSnackbarView : ConstraintLayout {
    /**
     * Inflation from XML calls this two-argument form, which passes a zero defStyleAttr so both
     * paths run the same setup.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Passing this as root attaches the layout's children here, so the lookups below can find
        // them.
        View.inflate(context, R.layout.snackbar_error, this)
        this.findViewById<ImageView>(R.id.iv_icon)
        // The !! throws at construction if the layout has no tv_display_message.
        val mTextView = this.findViewById<TextView>(R.id.tv_display_message)!!
        val snackbarLayout = this.findViewById<ConstraintLayout>(R.id.snackbar_layout)
        // Without LinkMovementMethod, link spans in the message would draw but ignore taps.
        mTextView.movementMethod = LinkMovementMethod.getInstance()
    }
}
