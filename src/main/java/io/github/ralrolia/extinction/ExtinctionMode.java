/*
 * Names the three extinction modes that the code shown matches as strings.
 */
package io.github.ralrolia.extinction;

public enum ExtinctionMode {
    NO_MINING,
    COUNTDOWN,
    IMMEDIATE
}
