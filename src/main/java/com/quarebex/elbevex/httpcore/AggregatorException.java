/*
 * Checked exception with only the implicit no-argument constructor, so it carries no message.
 */
package com.quarebex.elbevex.httpcore;

public class AggregatorException extends Exception {

}
