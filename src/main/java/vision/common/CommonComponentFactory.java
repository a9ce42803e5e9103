/*
 * Firebase component factory shared through INSTANCE. On each create call it asks the container
 * for the set registered under a_2.a_3 and passes that set to a new a_2.
 */
package vision.common;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class CommonComponentFactory
    implements ComponentFactory
{
    public static final CommonComponentFactory INSTANCE = new CommonComponentFactory();

    @Override
    public final Object create(ComponentContainer componentContainer)
    {
        return new com.google.mlkit.vision.common.internal.a_2(componentContainer.setOf(com.google.mlkit.vision.common.internal.a_2.a_3.class));
    }

}
