/*
 * Subclasses IntuneHttpResponseListener unchanged, adding no fields or overrides.
 */
package app.viewmodel;

import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener;

public final class IntuneResponseHandler extends IntuneHttpResponseListener {
}
