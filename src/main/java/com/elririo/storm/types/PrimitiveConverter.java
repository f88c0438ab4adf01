/*
 * An empty class that declares no members and carries no converter annotation.
 */
package com.elririo.storm.types;

@SuppressWarnings("unused")
public class PrimitiveConverter {

}
