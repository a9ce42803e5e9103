package app.bootstrap;

/**
 * Declares no members; it only combines ApplicationInjector with the other listed interfaces.
 */
public abstract class BaseApplicationComponent implements ApplicationInjector, ni.c_2.a_2, qi.a_2 {

}
