package net.auth;

/**
 * The handler HttpResponseDispatcher creates on its first error.
 */
public final class DefaultAuthHandler implements AuthHandler {
}
