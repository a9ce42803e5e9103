/*
 * Adds the Serializable marker to NetworkResponse without declaring any members.
 */
package net.norvivia;

import java.io.Serializable;

public final class SerializableNetworkResponse extends NetworkResponse implements Serializable {
}
