/*
 * Names three possible outcomes of a reload: enabled, disabled, or unchanged.
 */
package io.github.ralrolia.config.client;

public enum ReloadResult {
    ENABLED,
    DISABLED,
    UNCHANGED;
}
