package com.caltelix.movienmasti.entity.sorting;

/**
 * The "config" block of the sorting filters (GET generals). The app keeps it with the filters but
 * reads none of it.
 */
public class Config {
}
