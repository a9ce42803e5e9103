/*
 * Firebase component factory whose create call hands the component container to AbtRegistrar.a and
 * returns that call's result unchanged.
 */
package abt;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class AbtComponentFactory
    implements ComponentFactory
{

    @Override
    public final Object create(ComponentContainer componentContainer)
    {
        return AbtRegistrar.a(componentContainer);
    }
}
