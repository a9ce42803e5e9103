package app.bootstrap;

/**
 * ActivityInjector extends this. It declares no members beyond the listed interfaces.
 */
public abstract class BaseActivityComponent implements ActivityMembersInjector, mi.a_2, mi.e_2, qi.a_2 {

}
