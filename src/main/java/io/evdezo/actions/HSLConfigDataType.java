/*
 * The kinds of value a config lookup can ask a source for.
 */
package io.evdezo.actions;

public enum HSLConfigDataType {
    bool, num, str, json, array, list, color, image, rich_text, hashmap, linkedlist
}
