/*
 * Holds stateless static helpers and one implementation each of several callback interfaces, each
 * of which returns from or forwards to outside calls. No fields are kept, so the methods can be
 * called in any order and from separate instances alike.
 */
package app.transition;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.microsoft.intune.mam.client.app.l_2;
import com.microsoft.intune.mam.client.app.o_2;
import com.microsoft.intune.mam.client.app.offline.k_2;
import com.microsoft.intune.mam.client.identity.IdentityParamConverterBase;
import com.microsoft.intune.mam.client.telemetry.BaseSharedPrefs;

import navigation.NavigationEventTypes;
import provider.ComponentProvider;

public final class ComponentRegistrar implements Transition.TransitionCallbacks, LibraryVersionComponent.VersionExtractor, BaseSharedPrefs.c_2, l_2.a_2, BaseSharedPrefs.b_2 {
    /**
     * Computes (hash + seed) * multiplier, and int overflow wraps silently; for example, hash 3,
     * seed 2 and multiplier 31 give 155.
     */
    public static int hashStep(NavigationEventTypes types, int seed, int multiplier) {
        return (types.hashCode() + seed) * multiplier;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * A new property object is made on each call; the tag must be set before zzb is read, because
     * withProperty receives whatever zzb returns at that moment.
     */
    public static void buildWithTag(int tag, FieldDescriptor.Builder builder) {
        zzfa property = new zzfa();
        property.zza(tag);
        builder.withProperty(property.zzb()).build();
    }

    // Any non-null value fails the cast.
    public static void requireNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    @Override
    public void a(SharedPreferences.Editor editor) {
        o_2.b(editor);
    }

    /**
     * The reverse flag is ignored: this callback always reports a cancel to the listener, whatever
     * the transition's state.
     */
    @Override
    public void notifyListener(Transition.TransitionListener transitionListener, Transition transition, boolean reverse) {
        transitionListener.onTransitionCancel(transition);
    }

    /**
     * The argument must be a Context, and any other type throws ClassCastException here.
     */
    @Override
    public String extract(Object obj) {
        return FirebaseCommonRegistrar.d((Context) obj);
    }

    /**
     * Returns a new converter on each call, built from two values read through static fields at
     * the moment of the call.
     */
    @Override
    public Object get() {
        ComponentProvider provider = k_2.a;
        return new IdentityParamConverterBase(k_2.f.a(), k_2.g.a());
    }
}
