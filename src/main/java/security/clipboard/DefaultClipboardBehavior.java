/*
 * Implements the MAM ClipboardBehavior by passing every call straight to the given
 * ClipboardManager, with no filtering or change of data, so each result is exactly the manager's.
 */
package security.clipboard;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;

import com.microsoft.intune.mam.client.content.ClipboardBehavior;

public class DefaultClipboardBehavior implements ClipboardBehavior {
    @Override
    public CharSequence getText(ClipboardManager manager) {
        return manager.getText();
    }
    @Override
    public ClipData getPrimaryClip(ClipboardManager manager){
        return manager.getPrimaryClip();
    }
    @Override
    public ClipDescription getPrimaryClipDescription(ClipboardManager manager){
        return manager.getPrimaryClipDescription();
    }
    @Override
    public boolean hasText(ClipboardManager manager){
        return manager.hasText();
    }
    @Override
    public boolean hasPrimaryClip(ClipboardManager manager){
        return manager.hasPrimaryClip();
    }
    @Override
    public void setPrimaryClip(ClipboardManager manager,ClipData clip){
        manager.setPrimaryClip(clip);
    }

    @Override
    public void setText(ClipboardManager manager, CharSequence text) {
        manager.setText(text);
    }

}
