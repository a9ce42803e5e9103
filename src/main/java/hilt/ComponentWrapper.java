/*
 * Holds a single public, mutable binding reference and declares no behavior.
 */
package hilt;

public final class ComponentWrapper {
    public y6.a_2 binding;
}
