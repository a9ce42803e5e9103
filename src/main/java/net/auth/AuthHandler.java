package net.auth;

/**
 * Handles an authentication failure of a request.
 */
public interface AuthHandler {
}
