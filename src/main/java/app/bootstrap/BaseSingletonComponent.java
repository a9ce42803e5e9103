package app.bootstrap;

/**
 * SingletonHolder extends this. It declares no members of its own.
 */
public abstract class BaseSingletonComponent implements ki.a_2, ni.a_2.a_3, ni.c_2.c_3, qi.a_2 {

}
