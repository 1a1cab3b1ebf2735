/*
 * Declares a class with no fields or methods, so it adds no behaviour.
 */
package com.caltelix.movienmasti.adapter.publicawareness;

public class AwarenessListRecyclerViewAdapter {
}
