package app.bootstrap;

/**
 * Declares no members, so subclasses supply every method of the listed interfaces.
 */
public abstract class BaseFragmentComponent implements mi.c_2.d_2, qi.a_2 {

}
