package net.norvivia;

import com.android.volley.toolbox.HurlStack;

/**
 * Declares no members; all behavior comes from HurlStack.
 */
public final class ApiResponse extends HurlStack {
}
