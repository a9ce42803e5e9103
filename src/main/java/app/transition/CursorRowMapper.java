/*
 * Turns database cursor rows into event-context objects and supplies small callback
 * implementations that each forward to one outside call. The row mapping walks the cursor forward
 * once, so calling it again on the same cursor without repositioning gives an empty list.
 */
package app.transition;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdn;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.microsoft.intune.mam.client.app.l_2;
import com.microsoft.intune.mam.log.MAMLogHandlerWrapperImpl;

import encoding.EncodingType;
import events.EventContext;
import events.EventContextValue;
import levels.LevelMapping;
import storage.StringJoiner;

import java.util.ArrayList;

public final class CursorRowMapper implements Transition.TransitionCallbacks, StringJoiner.RowFunction, LibraryVersionComponent.VersionExtractor, l_2.a_2 {
    /**
     * Adds the value returned by zzA for value to the two other counts, with no overflow check.
     */
    public static int addEncodedSize(int value, int first, int second) {
        return zzdn.zzA(value) + first + second;
    }

    /**
     * A null first argument throws NullPointerException from the StringBuilder constructor, while
     * later nulls are appended as the text null.
     */
    public static String concat(String first, String second, String third, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    @Override // storage.StringJoiner.RowFunction
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        EncodingType encoding = StringJoiner.defaultEncoding;
        ArrayList arrayList = new ArrayList();
        // moveToNext starts from the cursor's current position, so rows already passed are
        // skipped, and an empty cursor yields an empty list; closing the cursor is left to the
        // caller.
        while (cursor.moveToNext()) {
            EventContextValue.Builder builder = EventContext.builder();
            // Column 0 is not read; columns 1 to 3 hold the name, the numeric level and the Base64
            // payload.
            builder.setName(cursor.getString(1));
            builder.setLevel(LevelMapping.fromValue(cursor.getInt(2)));
            String string = cursor.getString(3);
            // A null column leaves data null instead of decoding it; flag 0 is Base64.DEFAULT, and
            // malformed text throws IllegalArgumentException.
            builder.data = string == null ? null : Base64.decode(string, 0);
            arrayList.add(builder.build());
        }
        return arrayList;
    }

    /**
     * Reports a pause, ignoring both the transition and the reverse flag.
     */
    @Override
    public void notifyListener(Transition.TransitionListener transitionListener, Transition transition, boolean reverse) {
        transitionListener.onTransitionPause();
    }

    @Override
    public String extract(Object obj) {
        return FirebaseCommonRegistrar.a((Context) obj);
    }

    @Override
    public Object get() {
        return new MAMLogHandlerWrapperImpl();
    }
}
